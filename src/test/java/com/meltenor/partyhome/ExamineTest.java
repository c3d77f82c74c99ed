/*
 * Drives the review screen ExamineRejectAndPassActivity end to end. Each test files its own
 * applications through MyApplyTest.addApply, opens the screen as a reviewer, and checks rows by
 * title in the reviewed tab (0) and the waiting tab (1). Titles carry a nanoTime tag because all
 * tests share one server and its data, so rows left by other tests never match.
 */
package com.meltenor.partyhome;

import static com.meltenor.partyhome.MyApplyTest.addApply;
import static com.meltenor.partyhome.MyApplyTest.position;
import static com.meltenor.partyhome.MyApplyTest.row;
import static com.meltenor.partyhome.MyApplyTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.meltenor.customcontrol.ExamineDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Reviews by lisi (power 1, building 1) of applications each test files itself. */
public class ExamineTest extends AppTest {

	@Test
	public void reviewerPassesAndRejectsWaitingApplications() {
		String tag = "" + System.nanoTime();
		addApply(1, 1, "通过" + tag, null);
		addApply(1, 1, "拒绝" + tag, null);
		ExamineRejectAndPassActivity screen = MyApplyTest.open("lisi", R.id.examinebtn, ExamineRejectAndPassActivity.class);
		tab(screen, 1);
		ListView hold = (ListView) screen.findViewById(R.id.applylistview);
		// The lists load asynchronously, so rows are found by waiting rather than read at once.
		waitFor(() -> position(hold, "通过" + tag) >= 0 && position(hold, "拒绝" + tag) >= 0);
		assertEquals("西城区党员服务中心", text(row(hold, "通过" + tag), R.id.applyaddress));

		// okbtn passes and cancelbtn rejects; after the reload, each review must take its row out
		// of the waiting list.
		review(hold, "通过" + tag, R.id.okbtn);
		waitForToast("审核成功！");
		waitFor(() -> position(hold, "通过" + tag) < 0);
		// Cleared so the second wait cannot be met by the first review's toast.
		ShadowToast.reset();
		review(hold, "拒绝" + tag, R.id.cancelbtn);
		waitForToast("审核成功！");
		waitFor(() -> position(hold, "拒绝" + tag) < 0);

		tab(screen, 0);
		ListView passed = (ListView) screen.findViewById(R.id.ehplistview);
		waitFor(() -> position(passed, "通过" + tag) >= 0 && position(passed, "拒绝" + tag) >= 0);
		assertEquals("申请已通过", text(row(passed, "通过" + tag), R.id.applystatus));
		assertEquals("申请已拒绝", text(row(passed, "拒绝" + tag), R.id.applystatus));
	}

	@Test
	public void deleteReloadsTheTabsOwnListAndReviewedAddressFollowsTheInsertingHead() {
		String tag = "" + System.nanoTime();
		addApply(1, 1, "待删" + tag, null);
		addApply(1, 1, "待留" + tag, null);
		// Applications filed with an opinion show up in the reviewed tab, and those filed with
		// null show up in the waiting tab.
		addApply(1, 2, "已删" + tag, "同意");
		addApply(1, 3, "已留" + tag, "不同意");
		ShineSiteActivity home = launch();
		login("lisi", "123456");
		// Reaches the screen through the home menu, as a user does, rather than through
		// MyApplyTest.open.
		home.findViewById(R.id.menubtn).performClick();
		home.findViewById(R.id.examinebtn).performClick();
		ExamineRejectAndPassActivity screen = next(home, ExamineRejectAndPassActivity.class);

		ListView passed = (ListView) screen.findViewById(R.id.ehplistview);
		waitFor(() -> position(passed, "已删" + tag) >= 0 && position(passed, "已留" + tag) >= 0);
		// This row was filed with a different second argument than the rows filed with 1, 1, yet
		// it still shows the same address; the test name ties that address to the inserting head.
		assertEquals("西城区党员服务中心", text(row(passed, "已留" + tag), R.id.applyaddress));
		delete(passed, "已删" + tag);
		waitFor(() -> position(passed, "已删" + tag) < 0);
		// The kept row proves that the reviewed tab's own list was reloaded and not emptied.
		assertTrue("reloads the reviewed list", position(passed, "已留" + tag) >= 0);

		tab(screen, 1);
		ListView hold = (ListView) screen.findViewById(R.id.applylistview);
		waitFor(() -> position(hold, "待删" + tag) >= 0 && position(hold, "待留" + tag) >= 0);
		delete(hold, "待删" + tag);
		waitFor(() -> position(hold, "待删" + tag) < 0);
		assertTrue("reloads the waiting list", position(hold, "待留" + tag) >= 0);
	}

	@Test
	public void reviewTabsToastOnErrorAndNullReplies() {
		ExamineRejectAndPassActivity screen = MyApplyTest.open("lisi", R.id.examinebtn, ExamineRejectAndPassActivity.class);
		FootFragment foot = (FootFragment) screen.getFragmentManager().findFragmentById(R.id.foot_frame);
		ExaminePassedFragment passed = (ExaminePassedFragment) foot.list.get(0).t;
		// Waits for the first real load so its reply cannot arrive later or be mistaken for the
		// injected ones.
		waitFor(() -> ((ListView) screen.findViewById(R.id.ehplistview)).getAdapter() != null);
		for (String reply : new String[] {"error", "null"}) {
			ShadowToast.reset();
			// Both the string error and the string null must be treated as a failed reply.
			passed.handler.obtainMessage(0, reply).sendToTarget();
			waitForToast("连接出错，请检查网络！");
		}
		tab(screen, 1);
		ExamineHoldPassFragment hold = (ExamineHoldPassFragment) foot.list.get(1).t;
		waitFor(() -> ((ListView) screen.findViewById(R.id.applylistview)).getAdapter() != null);
		for (String reply : new String[] {"error", "null"}) {
			ShadowToast.reset();
			hold.handler.obtainMessage(0, reply).sendToTarget();
			waitForToast("连接出错，请检查网络！");
		}
	}

	private static void review(ListView hold, String title, int button) {
		// applybtn opens an ExamineDialog; the opinion goes into apply_des before the chosen
		// button is clicked.
		row(hold, title).findViewById(R.id.applybtn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ExamineDialog);
		((EditText) dialog.findViewById(R.id.apply_des)).setText("审核意见");
		dialog.findViewById(button).performClick();
	}

	private static void delete(ListView lv, String title) {
		row(lv, title).findViewById(R.id.deletebtn).performClick();
		// The delete asks for confirmation, and the positive button confirms it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}
}
