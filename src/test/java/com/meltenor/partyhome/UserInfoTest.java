/*
 * Drives the personal-info screen under Robolectric for a newly registered student. The first test
 * follows the left menu of the title fragment to the info screen and checks the shown fields. It
 * then edits the name in the update form and checks the new name twice: on screen after a pause
 * and resume, and in the student loaded by a second login. The second test never waits for a real
 * answer to the commit. It feeds canned replies straight into the update form's handler to check
 * each failure toast, and checks that the form stays open and the local student keeps its name.
 */
package com.meltenor.partyhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Message;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** 个人信息 from the menu and its edit form, on a student each test registers (the server keeps changes). */
public class UserInfoTest extends AppTest {

	/**
	 * The id gets System.nanoTime(), so runs against the same server never reuse an account. The
	 * test waits for the registration toast before logging in. The login with 123456 relies on
	 * register having given that password.
	 */
	private static String registerAndLogin(String name) {
		String id = "info" + System.nanoTime();
		LoginTest.register(id, name);
		waitForToast("注册成功！");
		login(id, "123456");
		return id;
	}

	/**
	 * Returns a view's text as a plain String. The cast throws if the id names something other
	 * than a TextView.
	 */
	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void personInfoShowsTheStudentAndAnEditedNameIsSaved() {
		ShineSiteActivity home = launch();
		String id = registerAndLogin("原名");
		home.findViewById(R.id.menubtn).performClick();
		TitleFragment tf = (TitleFragment) home.getFragmentManager().findFragmentById(R.id.title_frame);
		tf.left.findViewById(R.id.person_info).performClick();
		// The menu click only records the Intent in the shadow activity. The info activity is
		// built from that same Intent, so it receives whatever the menu put into it.
		Intent intent = shadowOf(home).getNextStartedActivity();
		ActivityController<UserInfoActivity> c = Robolectric.buildActivity(UserInfoActivity.class, intent).setup();
		UserInfoActivity info = c.get();
		assertEquals("姓名：原名", text(info, R.id.username));
		assertEquals("性别：女", text(info, R.id.usersex));
		assertEquals("楼宇：什刹海街道党群服务站", text(info, R.id.buildname));

		info.findViewById(R.id.update_btn).performClick();
		UserInfoUpdateActivity update = next(info, UserInfoUpdateActivity.class);
		((TextView) update.findViewById(R.id.username)).setText("新名");
		update.findViewById(R.id.commit).performClick();
		waitForToast("修改成功！");
		assertTrue(update.isFinishing());
		// The edited name is expected only after this pause and resume, the cycle the info screen
		// goes through on a device when the update form finishes over it.
		c.pause().resume();
		assertEquals("姓名：新名", text(info, R.id.username));
		assertEquals("楼宇：什刹海街道党群服务站", text(info, R.id.buildname));

		// Logging in again loads the student from the server. These checks therefore show the new
		// name was stored there and the building id 2 was left unchanged.
		login(id, "123456");
		assertEquals("新名", app().getStudent().getStudent_name());
		assertEquals(2, app().getStudent().getStudent_build_id());
	}

	@Test
	public void updateFailureAndOddRepliesToast() {
		launch();
		registerAndLogin("改不了");
		// Set up directly with no Intent. The commit click below starts a real request, and the
		// loop then hands replies to the handler on the test thread.
		UserInfoUpdateActivity update = Robolectric.setupActivity(UserInfoUpdateActivity.class);
		((TextView) update.findViewById(R.id.username)).setText("未保存");
		update.findViewById(R.id.commit).performClick();
		// Each pair is a reply and its expected toast. The text false gives the save-failure
		// message, while -1 and any other unknown text give the connection error.
		String[][] cases = {{"false", "修改失败,请查看网络！"}, {"-1", "连接出错，请检查网络！"},
				{"error", "连接出错，请检查网络！"}};
		for (String[] c : cases) {
			ShadowToast.reset();
			Message msg = new Message();
			msg.obj = c[0];
			update.handler.handleMessage(msg);
			// c[0] is the assertion message, so a failure names the reply that caused it.
			assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
			assertFalse(update.isFinishing());
			// No failed reply may change the name held by the app's current student.
			assertEquals("改不了", app().getStudent().getStudent_name());
		}
	}
}
