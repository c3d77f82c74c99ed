/*
 * Exercises the my-applications screen: applications are seeded through the app's own
 * DataServiceMethod.Add call, the screen is opened from the title menu, and rows are found by the
 * applytitle entry of their adapter map. Titles carry a nanoTime tag, so rows left over from
 * earlier runs never match. open, position, row and text are shared with the other screen tests.
 * position returns -1 until an adapter exists, so it can be polled while the list is still
 * loading.
 */
package com.meltenor.partyhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meltenor.customcontrol.ExamDescriptionDialog;
import com.meltenor.dataservice.DataServiceMethod;
import com.meltenor.entity.Apply;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MyApplyTest extends AppTest {

	@Test
	public void myApplicationsShowReviewNoteAndDelete() {
		// Unique per run, so the assertions only match rows made by this test even if the server
		// still holds older ones.
		String tag = "" + System.nanoTime();
		addApply(1, 1, "待审" + tag, null);
		// Status 3 with a review note; this row is expected to read 申请已拒绝 and to show the note in
		// a dialog when clicked.
		addApply(1, 3, "已拒" + tag, "场地已约满" + tag);
		MyApplyActivity screen = open("zhangsan", R.id.applybtn, MyApplyActivity.class);
		ListView lv = (ListView) screen.findViewById(R.id.applylistview);
		waitFor(() -> position(lv, "已拒" + tag) >= 0 && position(lv, "待审" + tag) >= 0);

		View waiting = row(lv, "待审" + tag);
		assertEquals("西城区党员服务中心", text(waiting, R.id.applyaddress));
		assertEquals("申请中...", text(waiting, R.id.applystatus));
		assertEquals("申请已拒绝", text(row(lv, "已拒" + tag), R.id.applystatus));

		// a waiting application has no review note to show
		lv.performItemClick(waiting, position(lv, "待审" + tag), 0);
		// Only an ExamDescriptionDialog counts as the note dialog; any other latest dialog, or
		// none, passes this check.
		assertFalse(ShadowDialog.getLatestDialog() instanceof ExamDescriptionDialog);
		lv.performItemClick(row(lv, "已拒" + tag), position(lv, "已拒" + tag), 0);
		Dialog note = ShadowDialog.getLatestDialog();
		assertTrue(note instanceof ExamDescriptionDialog && note.isShowing());
		assertEquals("场地已约满" + tag, ((EditText) note.findViewById(R.id.apply_des)).getText().toString());

		row(lv, "待审" + tag).findViewById(R.id.deletebtn).performClick();
		// Deletion asks for confirmation first; only the positive button goes ahead, after which
		// the waiting row must leave the list while the refused one stays.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> position(lv, "待审" + tag) < 0);
		assertTrue(position(lv, "已拒" + tag) >= 0);
	}

	@Test
	public void myApplicationsToastOnErrorAndUnreadableReplies() {
		MyApplyActivity screen = open("zhangsan", R.id.applybtn, MyApplyActivity.class);
		for (String reply : new String[] {"error", "null"}) {
			// Cleared each round so the toast from the first reply cannot satisfy the wait for the
			// second.
			ShadowToast.reset();
			// Each reply goes straight to the screen's handler with what = 0; both the literal
			// error and the literal null strings must give the network toast.
			screen.handler.obtainMessage(0, reply).sendToTarget();
			waitForToast("连接出错，请检查网络！");
		}
	}

	/** Opens a screen from the launcher's title menu row after logging in. */
	static <T extends android.app.Activity> T open(String user, int menuRow, Class<T> type) {
		// Login comes after launch and before the menu click because the menu only opens for a
		// logged-in user; a guest's click starts LoginActivity instead.
		ShineSiteActivity home = launch();
		login(user, "123456");
		home.findViewById(R.id.menubtn).performClick();
		home.findViewById(menuRow).performClick();
		return next(home, type);
	}

	/** Files an application for a building-1 item through the app's own server call (as ApplyDialog does). */
	static void addApply(int user, int status, String title, String note) {
		// Builds an application of type 2 whose aors_id differs per run: nanoTime % 1000000000 +
		// 1000000 stays between 1000000 and 1000999999, which fits in an int, e.g. 5123456789012
		// gives 456789012 + 1000000 = 457789012.
		Apply apply = new Apply();
		apply.activity_or_service = 2;
		apply.aors_id = (int) (System.nanoTime() % 1000000000L) + 1000000;
		apply.apply_user_id = user;
		apply.apply_status = status;
		apply.apply_time = "/Date(1772676000000+0800)/";
		apply.use_time = "2026年05月01日 09:00";
		apply.apply_des = "测试申请";
		apply.item_name = title;
		apply.insert_user_id = 101;
		// Only a reviewed application carries an examiner and an explanation; a null note leaves
		// both unset, as for one still waiting.
		if (note != null) {
			apply.examine_user = 2;
			apply.examine_explain = note;
		}
		// A one-element array lets the anonymous handler store the reply where the lambda passed
		// to waitFor can read it.
		String[] reply = new String[1];
		// The handler is bound to the main looper, so the reply is queued on the main thread.
		new DataServiceMethod<Apply>(new Apply()).Add(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				reply[0] = (String) msg.obj;
			}
		}, apply);
		waitFor(() -> reply[0] != null);
		// Only a purely numeric reply counts as success; anything else fails with the reply itself
		// as the message.
		assertTrue(reply[0], reply[0].matches("\\d+"));
	}

	static int position(ListView lv, String title) {
		// The null check runs on every pass, so before the adapter is set the loop ends at once
		// and -1 is returned.
		for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
			if (title.equals(((Map<?, ?>) lv.getAdapter().getItem(i)).get("applytitle"))) {
				return i;
			}
		}
		return -1;
	}

	static View row(ListView lv, String title) {
		// Builds a fresh row view from the adapter rather than reading an on-screen child, so rows
		// that are not laid out can still be inspected.
		return lv.getAdapter().getView(position(lv, title), null, lv);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
