/*
 * Covers the 党员心声 screen and its survey tab, reached from the main activity's left menu after
 * logging in as zhangsan. The voices test checks that only the member's own building is listed. It
 * then writes a voice through CallBackDialog and answers it through ReCallBackDialog, polling the
 * server-backed list after each step. The survey tests open a survey's detail, check that a blank
 * answer is refused and a real one submitted, and push bad replies into SurveyFragment's handler.
 * They check the error toast, the dismissed progress dialog, the kept list, and how /Date(...)/
 * times with and without an offset are shown.
 */
package com.meltenor.partyhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.meltenor.customcontrol.CallBackDialog;
import com.meltenor.customcontrol.ReCallBackDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class VoiceAndSurveyTest extends ScreenTestBase {

	/** Logged in as zhangsan (building 1), the menu's 党员心声 row. */
	private static CallBackAndSurveyActivity open() {
		MainActivity main = main(0);
		login("zhangsan", "123456");
		main.findViewById(R.id.menubtn).performClick();
		TitleFragment title = (TitleFragment) main.getFragmentManager().findFragmentById(R.id.title_frame);
		title.left.findViewById(R.id.callback).performClick();
		return next(main, CallBackAndSurveyActivity.class);
	}

	@Test
	public void voicesOfTheBuildingAreWrittenAndAnswered() {
		CallBackAndSurveyActivity voices = open();
		ListView lv = list(voices.findViewById(R.id.textlistview));
		String rows = rows(lv);
		// The trailing | ends a whole field, so a longer text that merely starts the same way does
		// not satisfy the check.
		assertTrue(rows, rows.contains("希望服务中心周六也能开放阅览室。|"));
		// This voice belongs to another building; its absence shows the list is filtered by the
		// logged-in member's building.
		assertFalse("other building", rows.contains("上周的助老活动很温暖。"));

		voices.findViewById(R.id.add_btn).performClick();
		Dialog write = ShadowDialog.getLatestDialog();
		assertTrue(write instanceof CallBackDialog);
		// The site spinner must start on the member's service centre without any selection by the
		// user.
		assertEquals("西城区党员服务中心", ((Spinner) write.findViewById(R.id.sitespinner)).getSelectedItem().toString());
		// The nanoTime suffix makes the voice unique on the shared server, so the wait below can
		// only be satisfied by this run's post.
		String mine = "心声" + System.nanoTime();
		((EditText) write.findViewById(R.id.yuyue_des)).setText(mine);
		write.findViewById(R.id.okbtn).performClick();
		// The post goes to the server and the list reloads later, so the test polls instead of
		// checking at once.
		waitFor(() -> rows(lv).contains(mine + "|"));
		assertFalse(write.isShowing());

		// The old adapter is kept because the answer's only visible effect checked here is a
		// reload that installs a new adapter object.
		ListAdapter before = lv.getAdapter();
		tapRow(lv, mine);
		Dialog answer = ShadowDialog.getLatestDialog();
		assertTrue(answer instanceof ReCallBackDialog);
		((EditText) answer.findViewById(R.id.yuyue_des)).setText("收到");
		answer.findViewById(R.id.okbtn).performClick();
		waitFor(() -> lv.getAdapter() != before);
		assertFalse(answer.isShowing());
	}

	@Test
	public void surveyNeedsAnAnswerThenIsSubmitted() {
		CallBackAndSurveyActivity voices = open();
		// Tab 1 is the survey list.
		tab(voices, 1);
		ListView lv = list(voices.findViewById(R.id.recordlistview));
		assertTrue(rows(lv).contains("社区养老服务需求调查|"));
		tapRow(lv, "党员活动时间安排意见征集");
		SurveyDetailActivity survey = next(voices, SurveyDetailActivity.class);
		assertEquals("党员活动时间安排意见征集", text(survey.findViewById(R.id.surveytitle)));
		assertEquals("发布机构：西城区党员服务中心", text(survey.findViewById(R.id.surveyuser)));

		((EditText) survey.findViewById(R.id.answer)).setText("  ");
		survey.findViewById(R.id.submitbtn).performClick();
		assertEquals("请填写您的意见！", ShadowToast.getTextOfLatestToast());
		assertFalse(survey.isFinishing());

		((EditText) survey.findViewById(R.id.answer)).setText("周末晚上更合适");
		survey.findViewById(R.id.submitbtn).performClick();
		waitForToast("提交成功！");
		assertTrue(survey.isFinishing());
	}

	@Test
	public void surveyListErrorRepliesToastAndCloseTheDialog() {
		CallBackAndSurveyActivity voices = open();
		tab(voices, 1);
		ListAdapter shown = list(voices.findViewById(R.id.recordlistview)).getAdapter();
		SurveyFragment surveys = (SurveyFragment) voices.getFragmentManager().findFragmentById(R.id.container);
		// An error text, an HTML page and the literal text null must all be treated as a failed
		// connection.
		for (String bad : new String[] { "error", "<!DOCTYPE html><html></html>", "null" }) {
			ShadowToast.reset();
			// The progress dialog is shown before each reply so the next check proves the handler
			// dismisses it on error.
			surveys.cpd.show();
			reply(surveys.handler, bad);
			assertEquals(bad, "连接出错，请检查网络！", ShadowToast.getTextOfLatestToast());
			assertFalse(bad, surveys.cpd.isShowing());
		}
		// Failed replies leave the previously shown adapter in place instead of clearing the list.
		assertEquals(shown, ((ListView) voices.findViewById(R.id.recordlistview)).getAdapter());

		// dates with no offset or a negative one
		reply(surveys.handler, "[{\"canvass_title\":\"无偏移\",\"publish_time\":\"/Date(1767268800000)/\"},"
				+ "{\"canvass_title\":\"负偏移\",\"publish_time\":\"/Date(1767268800000-0500)/\"}]");
		String rows = rows((ListView) voices.findViewById(R.id.recordlistview));
		// The millisecond value falls at 12:00 UTC. The shown day is therefore the same whether
		// the -0500 offset moves it to 07:00 or it is read in UTC+8 at 20:00.
		assertTrue(rows, rows.contains("无偏移|2026-01-01|") && rows.contains("负偏移|2026-01-01|"));
	}
}
