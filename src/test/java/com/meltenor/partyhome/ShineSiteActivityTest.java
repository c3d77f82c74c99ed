/*
 * Launches the home activity and checks its title, the two footer tab labels and that the map
 * carries at least two building markers. Each label is followed by a space, so the expected string
 * ends in one; the printed title, tabs and markers only help read a failed run.
 */
package com.meltenor.partyhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapView;

import org.junit.Test;

public class ShineSiteActivityTest extends AppTest {

	@Test
	public void launcherShowsTitleTabsAndBuildingMarkers() {
		ShineSiteActivity home = launch();
		TextView title = (TextView) home.findViewById(R.id.title);
		GridView tabs = (GridView) home.findViewById(R.id.foot_gv);
		BaiduMap map = ((MapView) home.findViewById(R.id.bmapView)).getMap();
		System.out.println("title: " + title.getText());
		StringBuilder labels = new StringBuilder();
		for (int i = 0; i < tabs.getAdapter().getCount(); i++) {
			// Each grid item is a FootItemEntity whose GetText gives the tab label.
			labels.append(((com.meltenor.entity.FootItemEntity) tabs.getAdapter().getItem(i)).GetText()).append(' ');
		}
		System.out.println("tabs: " + labels);
		for (Marker marker : map.getMarkers()) {
			System.out.println("marker: " + marker.getTitle());
		}
		assertEquals("商务楼宇党员之家", title.getText().toString());
		assertEquals("楼宇地图 我的楼宇 ", labels.toString());
		// Checked with >= so that more buildings in the data still pass.
		assertTrue(map.getMarkers().size() >= 2);
	}
}
