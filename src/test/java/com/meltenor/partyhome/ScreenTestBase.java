/*
 * Shared helpers for the screen tests, built on AppTest: main walks from the launcher's map to a
 * building's MainActivity, loginNewMember registers and logs in a fresh member, and the list
 * helpers turn row views into '|'-joined text so assertions can match whole texts. reply posts a
 * message and then idles the main looper, so the handler has already run when it returns and
 * callers can assert at once.
 */
package com.meltenor.partyhome;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;

import org.robolectric.Robolectric;

/** Helpers of the screen tests: open a building's home as the map does, read and tap list rows. */
abstract class ScreenTestBase extends AppTest {

	/** Launches the app and taps the i-th building marker and its info window, as a user does. */
	static MainActivity main(int i) {
		ShineSiteActivity home = launch();
		BaiduMap map = ((MapView) home.findViewById(R.id.bmapView)).getMap();
		// Fires the map's own listeners in the order a user triggers them: the marker click, then
		// a click on the info window it leaves behind, which starts MainActivity.
		map.getOnMarkerClickListener().onMarkerClick(map.getMarkers().get(i));
		map.getInfoWindow().getOnInfoWindowClickListener().onInfoWindowClick();
		return next(home, MainActivity.class);
	}

	/** Registers a member of building 1 with a unique login (no applications yet) and logs in. */
	static void loginNewMember() {
		// nanoTime makes the login id unique per call, so the new account never has earlier data.
		String id = "t" + System.nanoTime();
		RegistUserActivity reg = Robolectric.setupActivity(RegistUserActivity.class);
		((EditText) reg.findViewById(R.id.loginid)).setText(id);
		((EditText) reg.findViewById(R.id.password)).setText("123456");
		((EditText) reg.findViewById(R.id.username)).setText("测试");
		reg.findViewById(R.id.regist_btn).performClick();
		// Login waits until the registration screen is finishing.
		waitFor(reg::isFinishing);
		login(id, "123456");
	}

	/** Waits for the list's adapter and returns the list. */
	static ListView list(View list) {
		// The cast happens inside the wait, so a view that is not a ListView fails with a
		// ClassCastException.
		waitFor(() -> ((ListView) list).getAdapter() != null);
		return (ListView) list;
	}

	/** The texts a row shows, separated by '|'. */
	static String row(ListView lv, int pos) {
		// getView with a null convertView builds a fresh row even for positions not on screen.
		return texts(lv.getAdapter().getView(pos, null, lv));
	}

	/** All rows, one a line. */
	static String rows(ListView lv) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			sb.append(row(lv, i)).append('\n');
		}
		return sb.toString();
	}

	/** Taps the first row showing text. */
	static void tapRow(ListView lv, String text) {
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			if (row(lv, i).contains(text)) {
				// The position doubles as the id; idling afterwards lets whatever the click posted
				// run before returning.
				lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		// Every row goes into the failure message, so a missing text is easy to spot.
		throw new AssertionError("no row " + text + " in\n" + rows(lv));
	}

	/** Hands a reply to a screen's handler as the server call would. */
	static void reply(Handler handler, String obj) {
		Message msg = Message.obtain();
		msg.obj = obj;
		handler.sendMessage(msg);
		// The handler must be on the main looper for this idle to run it before returning.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	private static String texts(View v) {
		// Any TextView, buttons and edit fields included, adds its text plus '|'; groups recurse
		// in child order and other views add nothing, e.g. a row with a title and a time gives
		// title|time|.
		if (v instanceof TextView) {
			return ((TextView) v).getText() + "|";
		}
		StringBuilder sb = new StringBuilder();
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				sb.append(texts(((ViewGroup) v).getChildAt(i)));
			}
		}
		return sb.toString();
	}
}
