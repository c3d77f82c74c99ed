/*
 * Shared base for Robolectric tests that drive the app against a local HTTP server. The static
 * block runs once per JVM and points the app's service and image URLs at that server. The static
 * helpers then repeat the app's own start, login and navigation steps, pumping the main looper so
 * that replies arriving on background threads reach their handlers.
 */
package com.meltenor.partyhome;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.meltenor.app.AppContext;

import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * Base of the app's tests: one stand-in server per test JVM on 127.0.0.1, started from the shipped
 * seed before any app class reads its address; helpers to run the app as it starts and to wait for
 * the server's replies on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	static {
		// A URL already given as a system property wins, and then no server is started here.
		if (System.getProperty("partyhome.service.url") == null) {
			try {
				// The bound port is read back from the server and written into both URLs.
				int port = StandInServer.start("stubs/server/seed.json", 0).getPort();
				System.setProperty("partyhome.service.url", "http://127.0.0.1:" + port + "/");
				System.setProperty("partyhome.image.url", "http://127.0.0.1:" + port + "/UploadImages/");
			} catch (java.io.IOException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Runs the main looper until cond holds (the server answers on background threads). */
	static void waitFor(BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// Idling runs every message already queued on the main looper, which is how handler
			// callbacks from network replies get delivered in a test.
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return;
			}
			// The deadline is checked after the condition, so a condition that already holds
			// passes even past the deadline.
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	static void waitForToast(String text) {
		// Only the latest toast is compared, so callers reset ShadowToast before waiting for a
		// text that an earlier toast may already show.
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	static AppContext app() {
		return (AppContext) RuntimeEnvironment.getApplication();
	}

	/** Starts the launcher, whose map fetches and caches the building list. */
	static ShineSiteActivity launch() {
		ShineSiteActivity home = Robolectric.setupActivity(ShineSiteActivity.class);
		// Waits for the cached listvalue in the BuildList preferences to become non-empty, which
		// shows the building reply was stored.
		waitFor(() -> !home.getSharedPreferences("BuildList", 0).getString("listvalue", "").isEmpty());
		return home;
	}

	/** Logs in through LoginActivity as the app does (after the launcher). */
	static void login(String name, String password) {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		((EditText) login.findViewById(R.id.loginname)).setText(name);
		((EditText) login.findViewById(R.id.loginpass)).setText(password);
		login.findViewById(R.id.login_btn).performClick();
		// A refused login never finishes the screen, so this wait then ends in a timeout failure.
		waitFor(() -> login.isFinishing());
	}

	/** Starts the activity that `from` asked for last. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertTrue(intent.getComponent().getClassName().equals(type.getName()));
		// Building with the captured intent passes its extras on to the new activity.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Clicks the foot tab at position. */
	static void tab(Activity activity, int position) {
		GridView gv = (GridView) activity.findViewById(R.id.foot_gv);
		View item = gv.getChildAt(position);
		gv.performItemClick(item, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
