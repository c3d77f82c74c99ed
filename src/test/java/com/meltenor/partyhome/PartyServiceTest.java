/*
 * Tests the party-service screen reached from a building's home: eight category tiles enabled by
 * the building's service categories, the left/right building switch, the service list behind a
 * tile, and the ApplyDialog that files one application per member and service. Screens are opened
 * as a user does through ScreenTestBase.main. Server replies are faked by posting strings to the
 * screen's or the dialog's handler, with the dialog's private cpd and handler reached by
 * reflection. enabled turns the tiles into a 0/1 string so that one assertion covers all eight.
 */
package com.meltenor.partyhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.meltenor.customcontrol.ApplyDialog;
import com.meltenor.customcontrol.CustomProgressDialog;
import com.meltenor.entity.Apply;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PartyServiceTest extends ScreenTestBase {

	/**
	 * The order is fixed to match the character order of the string built by enabled.
	 */
	private static final int[] TILES = { R.id.wenti_btn, R.id.gongyi_btn, R.id.jiangzuo_btn, R.id.huiyi_btn,
			R.id.yundong_btn, R.id.tushu_btn, R.id.chayi_btn, R.id.qita_btn };

	private static PartyServiceActivity open() {
		MainActivity main = main(0);
		main.findViewById(R.id.partyservice).performClick();
		PartyServiceActivity services = next(main, PartyServiceActivity.class);
		// Tiles are read only after listnn is non-null.
		waitFor(() -> services.listnn != null);
		return services;
	}

	/** Which tiles are clickable, as a string of 0/1 in the order 文体 公益 讲座 会议 运动 图书 茶艺 其他. */
	private static String enabled(PartyServiceActivity services) {
		StringBuilder sb = new StringBuilder();
		for (int id : TILES) {
			// Clickability, not visibility, is what tells an enabled tile from a disabled one.
			sb.append(services.findViewById(id).isClickable() ? '1' : '0');
		}
		return sb.toString();
	}

	/** A finger's tap: down then up, through the tile's touch handling. */
	private static void touch(View tile) {
		// Sent through dispatchTouchEvent rather than performClick so that the tile's own touch
		// handling decides; the up comes 10 ms after the down at the same point.
		tile.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		tile.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
	}

	@Test
	public void tilesFollowTheBuildingsCategoriesAndRightButtonMovesToTheNextBuilding() {
		PartyServiceActivity services = open();
		assertEquals("西城区党员服务中心", text(services.buildname));
		// 1 means clickable: the first building offers 文体, 讲座, 会议 and 图书 only.
		assertEquals("10110100", enabled(services));
		touch(services.findViewById(R.id.gongyi_btn));
		assertNull("a disabled tile opens nothing", shadowOf(services).getNextStartedActivity());

		services.findViewById(R.id.right_btn).performClick();
		assertEquals("什刹海街道党群服务站", text(services.buildname));
		// The right button also changes the app-wide current building, here to id 2.
		assertEquals(2, app().getPartyBuilding().getbuild_id());
		// Waited for because the second building's tiles change only after its categories arrive:
		// 公益, 运动 and 茶艺.
		waitFor(() -> enabled(services).equals("01001010"));
	}

	@Test
	public void tileOpensItsServicesAndAMemberAppliesOnce() {
		PartyServiceActivity services = open();
		touch(services.findViewById(R.id.wenti_btn));
		// peek leaves the intent queued, so next below still finds the same launch.
		Intent intent = shadowOf(services).peekNextStartedActivity();
		assertEquals("文体活动", intent.getStringExtra("catename"));
		assertEquals("21", intent.getStringExtra("cateid"));
		PartyServiceListActivity listScreen = next(services, PartyServiceListActivity.class);
		ListView lv = list(listScreen.findViewById(R.id.imagelistview));
		String rows = rows(lv);
		// The trailing | marks the end of a whole TextView text, so these match complete titles,
		// not prefixes of longer ones.
		assertTrue(rows, rows.contains("周末合唱团排练|") && rows.contains("书法兴趣班|"));
		assertFalse(rows, rows.contains("党史知识讲座"));

		// While logged out, a tapped service redirects to the login screen with a toast instead of
		// opening the dialog.
		tapRow(lv, "书法兴趣班");
		assertEquals(LoginActivity.class.getName(),
				shadowOf(listScreen).getNextStartedActivity().getComponent().getClassName());
		assertEquals("您还没有登录！", ShadowToast.getTextOfLatestToast());

		// A freshly registered member has no applications, so the first request must succeed and
		// the second must be refused as a duplicate.
		loginNewMember();
		apply(lv, "已成功申请");
		apply(lv, "已经申请过该服务，无需重复申请！");
	}

	private static void apply(ListView lv, String toast) {
		tapRow(lv, "书法兴趣班");
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The tap must open an ApplyDialog; its note field is filled before OK is clicked.
		assertTrue(dialog instanceof ApplyDialog);
		((EditText) dialog.findViewById(R.id.yuyue_des)).setText("想参加");
		dialog.findViewById(R.id.okbtn).performClick();
		waitForToast(toast);
		// Success and the duplicate refusal both close the dialog.
		assertFalse(dialog.isShowing());
	}

	@Test
	public void serviceCountsErrorRepliesAndNoServicesCloseTheDialogAndTurnTilesOff() {
		PartyServiceActivity services = open();
		// The progress dialog is shown by hand so the test can see the reply handling dismiss it.
		services.cpd.show();
		// An empty reply means the building has no services: its own toast, and every tile off.
		reply(services.handler, "");
		assertEquals("该工作站无有效服务！", ShadowToast.getTextOfLatestToast());
		assertFalse(services.cpd.isShowing());
		assertEquals("00000000", enabled(services));

		services.findViewById(R.id.right_btn).performClick();
		waitFor(() -> enabled(services).equals("01001010"));
		// An error string and an HTML page both give the network toast and turn every tile off.
		for (String bad : new String[] { "error", "<!DOCTYPE html><html></html>" }) {
			ShadowToast.reset();
			services.cpd.show();
			reply(services.handler, bad);
			assertEquals("连接出错，请检查网络！", ShadowToast.getTextOfLatestToast());
			assertFalse(services.cpd.isShowing());
			assertEquals("00000000", enabled(services));
		}
		// An empty JSON array also leaves every tile off.
		reply(services.handler, "[]");
		assertEquals("00000000", enabled(services));
	}

	@Test
	public void applyDialogStaysOpenOnConnectionError() throws Exception {
		MainActivity main = main(0);
		String[] told = { null };
		// Built directly around a blank Apply; the callback records any result, so the test can
		// check that none arrives on an error.
		ApplyDialog dialog = new ApplyDialog(main, "服务申请", r -> told[0] = r, new Apply(), "提交申请", "取消");
		dialog.show();
		for (String bad : new String[] { "error", "<!DOCTYPE html><html></html>" }) {
			ShadowToast.reset();
			// A fresh progress dialog goes into the private cpd field each round, so one is
			// showing when the reply is handled.
			field("cpd").set(dialog, CustomProgressDialog.show(main, "提交中..."));
			reply((Handler) field("handler").get(dialog), bad);
			assertEquals("连接出错，请检查网络！", ShadowToast.getTextOfLatestToast());
			assertTrue(dialog.isShowing());
			assertNull(told[0]);
		}
	}

	private static Field field(String name) throws Exception {
		// getDeclaredField finds fields declared on ApplyDialog itself, not inherited ones;
		// setAccessible lifts the private access check.
		Field f = ApplyDialog.class.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}
}
