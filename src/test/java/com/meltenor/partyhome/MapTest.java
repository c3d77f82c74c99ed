/*
 * Tests the launcher's map fragment and the 我的楼宇 tab against the cached building list. Searches
 * rebuild the markers, and marker taps set the current building and may open MainActivity.
 * Location fixes move the map only once and only inside an area, and bad building replies neither
 * get cached nor toast after the screen is gone. Listeners are invoked directly on the BaiduMap
 * and on mLocClient instead of through touches.
 */
package com.meltenor.partyhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** The launcher's two tabs: the building map (search, marker taps, own location) and 我的楼宇. */
public class MapTest extends AppTest {

	private static ShineSitePartyMapFragment map(ShineSiteActivity home) {
		return (ShineSitePartyMapFragment) home.getFragmentManager().findFragmentById(R.id.container);
	}

	private static List<String> titles(BaiduMap map) {
		List<String> out = new ArrayList<String>();
		for (Marker m : map.getMarkers()) {
			out.add(m.getTitle());
		}
		return out;
	}

	private static void search(ShineSitePartyMapFragment f, String key) {
		f.editSearchKey.setText(key);
		f.view.findViewById(R.id.search).performClick();
	}

	/** Taps the marker titled name and then its info window. */
	static void tapMarker(BaiduMap map, String name) {
		// The marker listener runs first because it shows the info window whose click listener is
		// read next.
		for (Marker m : map.getMarkers()) {
			if (m.getTitle().equals(name)) {
				map.getOnMarkerClickListener().onMarkerClick(m);
				map.getInfoWindow().getOnInfoWindowClickListener().onInfoWindowClick();
				return;
			}
		}
		// A missing title fails the test instead of silently tapping nothing.
		throw new AssertionError("no marker " + name);
	}

	@Test
	public void searchShowsMatchingMarkersAndEmptyKeyRestoresAll() {
		ShineSitePartyMapFragment f = map(launch());
		// The full marker count is kept to check later that an empty key restores every marker.
		int all = f.mBaiduMap.getMarkers().size();
		search(f, "党员");
		assertEquals(List.of("西城区党员服务中心", "德胜门外党员之家"), titles(f.mBaiduMap));
		// A search with matches zooms to 16 and an empty key zooms back to 13; the test expects
		// these exact levels.
		assertEquals(16, f.mBaiduMap.getMapStatus().zoom, 0);
		search(f, "");
		assertEquals(all, f.mBaiduMap.getMarkers().size());
		assertTrue(titles(f.mBaiduMap).contains("什刹海街道党群服务站"));
		assertEquals(13, f.mBaiduMap.getMapStatus().zoom, 0);
		search(f, "无此楼宇");
		// With no match, the map still has a target even though no markers are left.
		assertTrue(f.mBaiduMap.getMarkers().isEmpty());
		assertNotNull(f.mBaiduMap.getMapStatus().target);
	}

	@Test
	public void markerOfMarkOneOpensMainAndMarkZeroOnlyToasts() {
		ShineSiteActivity home = launch();
		ShineSitePartyMapFragment f = map(home);
		// After a search the one marker left must stand for the found building, not the list's first.
		search(f, "德胜门外");
		tapMarker(f.mBaiduMap, "德胜门外党员之家");
		// Tapping a building without details only toasts, but it still becomes the current
		// building, id 4 here.
		assertEquals("该工作站无详细内容！", ShadowToast.getTextOfLatestToast());
		assertEquals(4, app().getPartyBuilding().getbuild_id());
		assertNull(shadowOf(home).getNextStartedActivity());
		assertFalse(home.isFinishing());

		search(f, "");
		tapMarker(f.mBaiduMap, "什刹海街道党群服务站");
		assertEquals(MainActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertEquals(2, app().getPartyBuilding().getbuild_id());
		// Opening MainActivity also finishes the launcher.
		assertTrue(home.isFinishing());
	}

	@Test
	public void locationFixCentresTheMapOnlyInsideTheAreaAndHeadingKeepsItsAccuracy() {
		SensorManager sensors = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
		// An orientation sensor is registered so the fragment's heading listener has something to
		// receive events from.
		Sensor compass = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		shadowOf(sensors).addSensor(compass);
		ShineSitePartyMapFragment f = map(launch());
		MapStatus before = f.mBaiduMap.getMapStatus();
		BDLocation far = fix(31.2304, 121.4737);
		far.setRadius(35);
		// A fix outside the area updates the shown location but leaves the same MapStatus object
		// in place, so the camera did not move.
		f.mLocClient.receiveLocation(far);
		assertEquals(31.2304, f.mBaiduMap.getLocationData().latitude, 1e-9);
		assertTrue(before == f.mBaiduMap.getMapStatus());
		// A heading event rebuilds the location data, and the accuracy of 35 from the last fix
		// must survive it.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(compass, new float[3]).build());
		assertEquals(35, f.mBaiduMap.getLocationData().accuracy, 0);

		// The first fix inside the area centres the map on that fix at zoom 15.
		f.mLocClient.receiveLocation(fix(39.93, 116.37));
		MapStatus centred = f.mBaiduMap.getMapStatus();
		assertEquals(15, centred.zoom, 0);
		assertEquals(39.93, centred.target.latitude, 1e-9);
		assertEquals(116.37, centred.target.longitude, 1e-9);
		// Only the first fix inside the area moves the map.
		f.mLocClient.receiveLocation(fix(39.95, 116.38));
		assertTrue(centred == f.mBaiduMap.getMapStatus());
	}

	/**
	 * Builds a fix with only latitude and longitude set; all other fields are left as BDLocation
	 * creates them.
	 */
	private static BDLocation fix(double lat, double lng) {
		BDLocation l = new BDLocation();
		l.setLatitude(lat);
		l.setLongitude(lng);
		return l;
	}

	@Test
	public void myBuildingTabAsksForLoginThenShowsTheStudentsBuilding() {
		ShineSiteActivity home = launch();
		tab(home, 1);
		// Before login, the tab refuses with a toast and starts LoginActivity.
		assertEquals("还未登陆!", ShadowToast.getTextOfLatestToast());
		LoginActivity login = next(home, LoginActivity.class);
		((TextView) login.findViewById(R.id.loginname)).setText("wangwu");
		((TextView) login.findViewById(R.id.loginpass)).setText("123456");
		login.findViewById(R.id.login_btn).performClick();
		waitFor(() -> login.isFinishing());
		// Another building opened from the map first must not stay the current one.
		tapMarker(map(home).mBaiduMap, "西城区党员服务中心");
		// Consumed so that the next read gets the intent started from the 我的楼宇 row.
		shadowOf(home).getNextStartedActivity();

		tab(home, 1);
		ListView lv = (ListView) home.findViewById(R.id.imagelistview);
		assertEquals(1, lv.getAdapter().getCount());
		// Measuring and laying out the ListView makes it create its row views; without this,
		// getChildAt would return null.
		lv.measure(0, 0);
		lv.layout(0, 0, 480, 800);
		TextView name = (TextView) lv.getChildAt(0).findViewById(R.id.sitename);
		assertEquals("什刹海街道党群服务站", name.getText().toString());
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		assertEquals(MainActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// The row click makes the student's own building, id 2, the current one again.
		assertEquals(2, app().getPartyBuilding().getbuild_id());
	}

	@Test
	public void failedOrEmptyBuildingReplyToastsAndCachesNothing() {
		ShineSiteActivity home = launch();
		ShineSitePartyMapFragment f = map(home);
		home.getSharedPreferences("BuildList", 0).edit().clear().commit();
		// Covers the string error, an HTML page and the string null; each must toast and leave the
		// cache empty.
		for (String reply : new String[] {"error", "<!DOCTYPE html><html></html>", "null"}) {
			ShadowToast.reset();
			Message msg = new Message();
			msg.obj = reply;
			f.handler.handleMessage(msg);
			assertEquals(reply, "连接出错，请检查网络！", ShadowToast.getTextOfLatestToast());
			assertEquals(reply, "", home.getSharedPreferences("BuildList", 0).getString("listvalue", ""));
		}
		// with no list had, a search does nothing
		search(f, "");
		search(f, "党员");

		// a reply that comes after the map's screen has gone is dropped
		ActivityController<ShineSiteActivity> gone = Robolectric.buildActivity(ShineSiteActivity.class).setup();
		ShineSitePartyMapFragment g = map(gone.get());
		// Destroying the activity first means the reply arrives after the screen is gone, and it
		// must not toast.
		gone.pause().stop().destroy();
		ShadowToast.reset();
		Message msg = new Message();
		msg.obj = "error";
		g.handler.handleMessage(msg);
		assertNull(ShadowToast.getLatestToast());
	}
}
