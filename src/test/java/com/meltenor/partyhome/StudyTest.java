/*
 * Covers the study-and-exam pages and records. A guest is asked to log in through a result
 * request; once logged in, two tabs with WebViews load the member's study and exam pages, links
 * load in place, and BACK walks the WebView's history before leaving the screen. The records
 * screen lists study sessions and exam scores of the logged-in member only. Page URLs are
 * HttpService.SERVICE_URL plus a path ending in a number that differs per member.
 */
package com.meltenor.partyhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.meltenor.dataservice.HttpService;
import com.meltenor.entity.FootItemEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class StudyTest extends ScreenTestBase {

	/**
	 * One key-down BACK event shared by all tests; no key-up is ever sent.
	 */
	private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

	private static StudyAndExamListActivity openPages(MainActivity main) {
		main.findViewById(R.id.studyexam).performClick();
		return next(main, StudyAndExamListActivity.class);
	}

	private static String tabs(Activity activity) {
		GridView gv = (GridView) activity.findViewById(R.id.foot_gv);
		String labels = "";
		// The gv != null check lets a screen without the grid give an empty string; each label is
		// followed by a space.
		for (int i = 0; gv != null && i < gv.getAdapter().getCount(); i++) {
			labels += ((FootItemEntity) gv.getAdapter().getItem(i)).GetText() + " ";
		}
		return labels;
	}

	@Test
	public void pagesAskForLoginThenShowTheStudentsStudyPageWithHistoryAndTheExamPage() {
		StudyAndExamListActivity pages = openPages(main(0));
		// The login screen is started for a result with request code 1, and receiveResult below
		// delivers that result back to the screen.
		IntentForResult asked = shadowOf(pages).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), asked.intent.getComponent().getClassName());
		assertEquals(1, asked.requestCode);
		shadowOf(pages).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
		assertEquals("no login, nothing shown", "", tabs(pages));

		login("zhangsan", "123456");
		// The same cancelled result is delivered again after logging in; the tabs now appear, so
		// it is the login and not the result code that decides.
		shadowOf(pages).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
		// Idling lets the fragments be created and their pages loaded before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("学习天地 课堂考试 ", tabs(pages));
		WebView web = pages.studyListFragment.webView;
		ShadowWebView shadow = shadowOf(web);
		String studyPage = HttpService.SERVICE_URL + "StudyNotes/Page/1";
		// The page number depends on the member: 1 here, 3 for the member of the next test.
		assertEquals(studyPage, shadow.getLastLoadedUrl());

		// Robolectric's WebView keeps a history only of the pages it is told were shown
		shadow.pushEntryToHistory(studyPage);
		// With a single history entry there is nothing to go back to, so the fragment leaves BACK
		// unhandled and the activity's BACK must not call goBack.
		assertFalse("no history: BACK left to the activity", pages.studyListFragment.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
		pages.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
		assertEquals(0, shadow.getGoBackInvocations());
		String link = HttpService.SERVICE_URL + "Class/Page/1";
		// Returning true after loading the URL into the same WebView means links stay inside the
		// page.
		assertTrue("a link opens in place", shadow.getWebViewClient().shouldOverrideUrlLoading(web, link));
		assertEquals(link, shadow.getLastLoadedUrl());
		// With the link pushed there are two entries, so BACK now goes back one page and is
		// consumed.
		shadow.pushEntryToHistory(link);
		assertTrue(pages.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
		assertEquals(1, shadow.getGoBackInvocations());
		// getUrl follows the current history entry, so after goBack it is the study page again.
		assertEquals(studyPage, web.getUrl());

		tab(pages, 1);
		assertEquals(HttpService.SERVICE_URL + "ExamHistory/Page/1",
				shadowOf(pages.examListFragment.webView).getLastLoadedUrl());
	}

	@Test
	public void pagesOfALoggedInMemberShowAtOnce() {
		MainActivity main = main(0);
		login("wangwu", "123456");
		StudyAndExamListActivity pages = openPages(main);
		assertNull("no login asked", shadowOf(pages).getNextStartedActivity());
		assertEquals("学习天地 课堂考试 ", tabs(pages));
		assertEquals(HttpService.SERVICE_URL + "StudyNotes/Page/3",
				shadowOf(pages.studyListFragment.webView).getLastLoadedUrl());
	}

	@Test
	public void recordsListStudyRowsThatReopenTheClassAndExamScores() {
		MainActivity main = main(0);
		login("zhangsan", "123456");
		// Opens the records screen from the building home's title menu rather than the launcher's.
		main.findViewById(R.id.menubtn).performClick();
		TitleFragment title = (TitleFragment) main.getFragmentManager().findFragmentById(R.id.title_frame);
		title.left.findViewById(R.id.study_and_exam).performClick();
		StudyAndExamActivity records = next(main, StudyAndExamActivity.class);

		ListView study = list(records.findViewById(R.id.recordlistview));
		String rows = rows(study);
		// A study row's texts in order: title, start time, duration.
		assertTrue(rows, rows.contains("中国共产党章程解读|2026-03-05 20:10|30分钟|"));
		assertFalse("another student's", rows.contains("2026-02-27"));
		tapRow(study, "中国共产党章程解读");
		StudyHistoryContinueActivity again = next(records, StudyHistoryContinueActivity.class);
		// The class page loads after the screen starts, so its URL is waited for.
		waitFor(() -> shadowOf(again.webView).getLastLoadedUrl() != null);
		assertEquals(HttpService.SERVICE_URL + "Class/Page/2", shadowOf(again.webView).getLastLoadedUrl());
		assertEquals("中国共产党章程解读", text(again.findViewById(R.id.title)));

		tab(records, 1);
		String exams = rows(list(records.findViewById(R.id.recordlistview)));
		// (?s) lets .* cross row lines; the title is followed by one non-empty text and then the
		// score.
		assertTrue(exams, exams.matches("(?s).*党章党规知识测试（一）\\|[^|]+\\|92分\\|.*"));
		assertTrue(exams, exams.contains("78分|"));
		assertFalse("another student's", exams.contains("96分"));
	}

	@Test
	public void studyRecordsErrorRepliesToast() {
		launch();
		login("zhangsan", "123456");
		// Set up directly, without the menu, after logging in so the records belong to a member.
		StudyAndExamActivity records = Robolectric.setupActivity(StudyAndExamActivity.class);
		ListAdapter shown = list(records.findViewById(R.id.recordlistview)).getAdapter();
		StudyFragment study = (StudyFragment) records.getFragmentManager().findFragmentById(R.id.container);
		for (String bad : new String[] { "error", "<!DOCTYPE html><html></html>", "null" }) {
			ShadowToast.reset();
			reply(study.handler, bad);
			assertEquals(bad, "连接出错，请检查网络！", ShadowToast.getTextOfLatestToast());
		}
		// Error replies leave the adapter that was already shown in place.
		assertSame(shown, ((ListView) records.findViewById(R.id.recordlistview)).getAdapter());
	}
}
