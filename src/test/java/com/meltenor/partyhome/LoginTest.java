/*
 * Tests LoginActivity and RegistUserActivity against the shared server. A good login sets the
 * logged-in student and the current building, a bad one is refused, and registration works only
 * once per login id. Empty-field checks are asserted right after the click with no wait, so they
 * must happen before any request is sent.
 */
package com.meltenor.partyhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Message;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** LoginActivity and the registration it opens. */
public class LoginTest extends AppTest {

	/**
	 * Fills the fields without clicking, so each test decides when and how the submit happens.
	 */
	private static LoginActivity fill(String name, String password) {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		((TextView) login.findViewById(R.id.loginname)).setText(name);
		((TextView) login.findViewById(R.id.loginpass)).setText(password);
		return login;
	}

	@Test
	public void goodPasswordLogsInWithTheStudentsBuilding() {
		launch();
		login("wangwu", "123456");
		assertTrue(app().isLogin());
		assertEquals("wangwu", app().getStudent().getStudent_login_id());
		// The current building is taken from the student's own building, which is id 2 here.
		assertEquals(2, app().getPartyBuilding().getbuild_id());
	}

	@Test
	public void loginWithNoCachedBuildingListLogsInAndMyBuildingStaysEmpty() {
		ShineSiteActivity home = launch();
		// Clearing the cached building list after launch shows that login does not need it; the
		// 我的楼宇 tab then has no adapter.
		home.getSharedPreferences("BuildList", 0).edit().clear().commit();
		login("wangwu", "123456");
		assertTrue(app().isLogin());
		tab(home, 1);
		assertNull(((ListView) home.findViewById(R.id.imagelistview)).getAdapter());
	}

	@Test
	public void wrongPasswordOrEmptyFieldIsRefused() {
		launch();
		LoginActivity login = fill("wangwu", "654321");
		login.findViewById(R.id.login_btn).performClick();
		waitForToast("账号或密码错误，请重新输入！");
		// A refused login keeps the screen open and leaves the app logged out.
		assertFalse(login.isFinishing());
		assertFalse(app().isLogin());

		for (String[] pair : new String[][] {{"wangwu", ""}, {"", "123456"}}) {
			ShadowToast.reset();
			LoginActivity empty = fill(pair[0], pair[1]);
			empty.findViewById(R.id.login_btn).performClick();
			// There is no waitFor here: the toast must already be there when performClick returns.
			assertEquals("账号与密码不能为空！", ShadowToast.getTextOfLatestToast());
			assertFalse(empty.isFinishing());
		}
	}

	@Test
	public void newLoginIdRegistersAndLogsInButNotTwice() {
		launch();
		// nanoTime keeps the id unused on a server that other tests share.
		String id = "reg" + System.nanoTime();
		RegistUserActivity reg = register(id, "新学员");
		waitForToast("注册成功！");
		assertTrue(reg.isFinishing());
		login(id, "123456");
		assertEquals("新学员", app().getStudent().getStudent_name());
		assertEquals(2, app().getPartyBuilding().getbuild_id());

		// The same id a second time is refused by the server, and the form stays open.
		RegistUserActivity again = register(id, "又一个");
		waitForToast("该账号已存在！");
		assertFalse(again.isFinishing());

		ShadowToast.reset();
		RegistUserActivity empty = register(id + "x", "");
		assertEquals("账号、密码、姓名与楼宇不能为空！", ShadowToast.getTextOfLatestToast());
		assertFalse(empty.isFinishing());
	}

	/** Opens registration from LoginActivity's reg_btn and submits it for the second building. */
	static RegistUserActivity register(String id, String name) {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		login.findViewById(R.id.reg_btn).performClick();
		RegistUserActivity reg = next(login, RegistUserActivity.class);
		((TextView) reg.findViewById(R.id.loginid)).setText(id);
		((TextView) reg.findViewById(R.id.password)).setText("123456");
		((TextView) reg.findViewById(R.id.username)).setText(name);
		((Spinner) reg.findViewById(R.id.buildsp)).setSelection(1);
		reg.findViewById(R.id.regist_btn).performClick();
		return reg;
	}

	@Test
	public void failedOrHtmlReplyToastsNetworkError() {
		launch();
		LoginActivity login = fill("wangwu", "654321");
		login.findViewById(R.id.login_btn).performClick();
		// Replies are fed straight into the login handler; an HTML page counts as a network error,
		// just like the string error.
		for (String reply : new String[] {"error", "<!DOCTYPE html><html></html>"}) {
			ShadowToast.reset();
			Message msg = new Message();
			msg.obj = reply;
			login.handler.handleMessage(msg);
			assertEquals(reply, "连接出错，请检查网络！", ShadowToast.getTextOfLatestToast());
			assertFalse(login.isFinishing());
			assertFalse(app().isLogin());
		}
	}
}
