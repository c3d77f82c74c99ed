/*
 * Drives the launcher's title-menu button and its sliding left menu through Robolectric, checking
 * what a guest and two logged-in members see and where each menu row leads. Each test launches the
 * home activity, may log in, clicks the menu button, and then reads the TitleFragment's menu and
 * left views. The helper started takes the next recorded launch each time it is called, so each
 * click that starts a screen must be followed by exactly one read, in the same order.
 */
package com.meltenor.partyhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** TitleFragment's left menu on the launcher. */
public class MenuTest extends AppTest {

	/**
	 * Fetches the fragment held in the title frame; the cast assumes it is a TitleFragment, whose
	 * menu and left fields the tests read.
	 */
	private static TitleFragment title(ShineSiteActivity home) {
		return (TitleFragment) home.getFragmentManager().findFragmentById(R.id.title_frame);
	}

	/**
	 * Takes the oldest recorded started intent off the shadow's queue, so two calls read two
	 * different launches; if nothing was started the intent is null and getComponent throws.
	 */
	private static String started(ShineSiteActivity home) {
		return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void menuButtonWithoutLoginOpensLogin() {
		ShineSiteActivity home = launch();
		home.findViewById(R.id.menubtn).performClick();
		assertEquals("您还没登陆！", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), started(home));
		// Without a login the click redirects to the login screen instead of opening the menu, so
		// the menu stays closed.
		assertFalse(title(home).menu.isMenuShowing());
	}

	@Test
	public void reviewRowShowsOnlyForPowerOne() {
		ShineSiteActivity home = launch();
		TitleFragment tf = title(home);
		login("lisi", "123456");
		home.findViewById(R.id.menubtn).performClick();
		assertTrue(tf.menu.isMenuShowing());
		assertEquals(View.VISIBLE, tf.left.findViewById(R.id.ishaspower).getVisibility());
		assertEquals(View.VISIBLE, tf.left.findViewById(R.id.ispowerline).getVisibility());

		// The menu is closed before switching user so that the following click opens it afresh for
		// the second login.
		tf.menu.toggle();
		login("zhangsan", "123456");
		home.findViewById(R.id.menubtn).performClick();
		assertTrue(tf.menu.isMenuShowing());
		assertEquals(View.GONE, tf.left.findViewById(R.id.ishaspower).getVisibility());
		assertEquals(View.GONE, tf.left.findViewById(R.id.ispowerline).getVisibility());
	}

	@Test
	public void eachRowStartsItsScreenAndExitLogsOut() {
		ShineSiteActivity home = launch();
		TitleFragment tf = title(home);
		login("lisi", "123456");
		home.findViewById(R.id.menubtn).performClick();
		// The order matters: each click is paired with the next started intent, so the expected
		// class list below lines up with these rows one to one.
		int[] rows = {R.id.person_info, R.id.study_and_exam, R.id.callback, R.id.applybtn, R.id.thoughtbtn,
				R.id.party_cost_btn, R.id.examinebtn};
		List<String> screens = new ArrayList<String>();
		for (int row : rows) {
			tf.left.findViewById(row).performClick();
			screens.add(started(home));
		}
		assertEquals(List.of(UserInfoActivity.class.getName(), StudyAndExamActivity.class.getName(),
				CallBackAndSurveyActivity.class.getName(), MyApplyActivity.class.getName(),
				ThoughtReportActivity.class.getName(), PartyCostActivity.class.getName(),
				ExamineRejectAndPassActivity.class.getName()), screens);

		// The exit row ends the session, sends the user to the login screen and leaves the menu
		// closed.
		tf.left.findViewById(R.id.exit_btn).performClick();
		assertFalse(app().isLogin());
		assertEquals(LoginActivity.class.getName(), started(home));
		assertFalse(tf.menu.isMenuShowing());
	}
}
