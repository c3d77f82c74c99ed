/*
 * Tests MainActivity, reached the way a user reaches it by tapping a building's marker on the
 * launcher map, and ShineSiteDetailActivity, opened from its shinesite tile. MapTest.tapMarker is
 * reused, so the names given must match the marker titles of the seeded buildings.
 */
package com.meltenor.partyhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Message;
import android.view.KeyEvent;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The home screen of a building (six tiles, BACK twice to exit) and its detail tile. */
public class MainActivityTest extends AppTest {

	/** Opens MainActivity as the map does, from the marker of the building named name. */
	private static MainActivity openMain(String name) {
		ShineSiteActivity home = launch();
		MapTest.tapMarker(((MapView) home.findViewById(R.id.bmapView)).getMap(), name);
		return next(home, MainActivity.class);
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void eachTileStartsItsScreen() {
		MainActivity main = openMain("西城区党员服务中心");
		// The tile order matches the expected screen list below, one for one.
		int[] tiles = {R.id.partywork, R.id.partyservice, R.id.weishow, R.id.shinesite, R.id.volunteer,
				R.id.studyexam};
		List<String> screens = new ArrayList<String>();
		for (int tile : tiles) {
			main.findViewById(tile).performClick();
			// getNextStartedActivity removes each intent as it reads it, so every click yields
			// exactly one entry.
			screens.add(shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
		assertEquals(List.of(PartyWorkActivity.class.getName(), PartyServiceActivity.class.getName(),
				WeiboShowActivity.class.getName(), ShineSiteDetailActivity.class.getName(),
				VolunteerCharityActivity.class.getName(), StudyAndExamListActivity.class.getName()), screens);
	}

	@Test
	public void backOnceWarnsAndBackAgainClosesEveryScreen() {
		MainActivity main = openMain("西城区党员服务中心");
		main.findViewById(R.id.shinesite).performClick();
		ShineSiteDetailActivity detail = next(main, ShineSiteDetailActivity.class);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

		// The first BACK is consumed with a warning toast; the second finishes MainActivity and
		// also the detail screen started from it.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(main.isFinishing());
		assertTrue(detail.isFinishing());
	}

	@Test
	public void detailShowsTheBuildingAndItsHead() {
		MainActivity main = openMain("什刹海街道党群服务站");
		main.findViewById(R.id.shinesite).performClick();
		ShineSiteDetailActivity detail = next(main, ShineSiteDetailActivity.class);
		assertEquals("什刹海街道党群服务站", text(detail, R.id.sitename));
		String des = text(detail, R.id.sitedes);
		// The description must keep its three leading tabs and contain no markup character.
		assertTrue(des, des.startsWith("\t\t\t什刹海街道党群服务站位于什刹海前海西街8号") && !des.contains("<"));
		// The head's name, contact and address come from a separate request, so they fill in
		// later.
		waitFor(() -> !text(detail, R.id.name).isEmpty());
		assertEquals("刘秀兰", text(detail, R.id.name));
		assertEquals("13801010102", text(detail, R.id.contact));
		assertEquals("什刹海前海西街8号", text(detail, R.id.address));
	}

	@Test
	public void detailToastsOnFailedOrEmptyHeadReply() {
		MainActivity main = openMain("什刹海街道党群服务站");
		main.findViewById(R.id.shinesite).performClick();
		ShineSiteDetailActivity detail = next(main, ShineSiteDetailActivity.class);
		// The real reply is awaited first, so the injected bad ones are the last to reach the
		// handler.
		waitFor(() -> !text(detail, R.id.name).isEmpty());
		for (String reply : new String[] {"error", "null"}) {
			ShadowToast.reset();
			Message msg = new Message();
			msg.obj = reply;
			detail.handler.handleMessage(msg);
			assertEquals(reply, "连接出错，请检查网络！", ShadowToast.getTextOfLatestToast());
			// A bad reply toasts but leaves the fields already shown untouched.
			assertEquals("刘秀兰", text(detail, R.id.name));
		}
	}
}
