/*
 * Tests the thought-report screen: the seeded report list, adding a report through ThinkDialog,
 * opening a report's detail, and the toasts for empty and failed replies. Replies are posted
 * straight to the screen's handler. reply works on any dialog that declares private cpd and
 * handler fields, and PartyCostTest reuses it for its dues dialog.
 */
package com.meltenor.partyhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Handler;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meltenor.customcontrol.CustomProgressDialog;
import com.meltenor.customcontrol.ThinkDialog;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ThoughtReportTest extends AppTest {

	@Test
	public void addedReportIsListedAndOpensItsDetail() {
		ThoughtReportActivity screen = MyApplyTest.open("zhangsan", R.id.thoughtbtn, ThoughtReportActivity.class);
		ListView lv = (ListView) screen.findViewById(R.id.textlistview);
		// Waits for a seeded report so the list has loaded before the add; the nanoTime title then
		// tells the new row apart from all others.
		waitFor(() -> position(lv, "2026年第一季度思想汇报") >= 0);

		String title = "学习体会" + System.nanoTime();
		screen.findViewById(R.id.add_btn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ThinkDialog);
		((EditText) dialog.findViewById(R.id.title_dia)).setText(title);
		((EditText) dialog.findViewById(R.id.think_des)).setText("坚持理论学习。");
		dialog.findViewById(R.id.okbtn).performClick();
		// After the success toast the new title must turn up in the list.
		waitForToast("已成功提交汇报！");
		waitFor(() -> position(lv, title) >= 0);

		int p = position(lv, title);
		// The position doubles as the id, as in ScreenTestBase.tapRow.
		lv.performItemClick(lv.getAdapter().getView(p, null, lv), p, p);
		ThoughtReportDetailActivity detail = next(screen, ThoughtReportDetailActivity.class);
		assertEquals(title, ((TextView) detail.findViewById(R.id.detailtitle)).getText().toString());
		assertEquals("坚持理论学习。", ((TextView) detail.findViewById(R.id.detailcontent)).getText().toString());
	}

	@Test
	public void reportErrorsToastAndDialogStaysOpen() throws Exception {
		ThoughtReportActivity screen = MyApplyTest.open("zhangsan", R.id.thoughtbtn, ThoughtReportActivity.class);
		// On this screen the literal null reply means no data, unlike the network toast other
		// screens show for it.
		screen.handler.obtainMessage(0, "null").sendToTarget();
		waitForToast("没有任何数据！");
		screen.handler.obtainMessage(0, "error").sendToTarget();
		waitForToast("连接出错，请检查网络！");

		screen.findViewById(R.id.add_btn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ShadowToast.reset();
		reply(dialog, "error");
		waitForToast("连接出错，请检查网络！");
		assertTrue(dialog.isShowing());
	}

	/** Hands a server reply to a dialog's handler, as its OK button's request would. */
	static void reply(Dialog dialog, String json) throws Exception {
		// getDeclaredField looks at the dialog's runtime class only, so cpd and handler must be
		// declared there, not inherited; a fresh progress dialog is set first so one is showing
		// when the reply is handled.
		Field cpd = dialog.getClass().getDeclaredField("cpd");
		cpd.setAccessible(true);
		cpd.set(dialog, CustomProgressDialog.show(dialog.getContext(), "提交中..."));
		// The reply is queued as what = 0 with the string as obj and is not run here; callers wait
		// for the resulting toast.
		Field handler = dialog.getClass().getDeclaredField("handler");
		handler.setAccessible(true);
		((Handler) handler.get(dialog)).obtainMessage(0, json).sendToTarget();
	}

	private static int position(ListView lv, String title) {
		for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
			// Rows here are maps keyed by title, unlike the applytitle key read by
			// MyApplyTest.position.
			if (title.equals(((Map<?, ?>) lv.getAdapter().getItem(i)).get("title"))) {
				return i;
			}
		}
		return -1;
	}
}
