/*
 * Shows a fixed list of seven sample text entries under a title bar, with no data service call.
 * onCreate adds the title fragment to R.id.title_frame and builds one map per entry. It then binds
 * the maps to the ListView through a SimpleAdapter.
 */
package com.meltenor.partyhome;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TextListActivity extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.text_list_acitivy);	
		
		FragmentManager fm = getFragmentManager();
		FragmentTransaction tr = fm.beginTransaction();
		TitleFragment titleBarFragment = new TitleFragment();
		titleBarFragment.SetTitle("这是文字列表");
		tr.add(R.id.title_frame, titleBarFragment);
		tr.commit();
		
		// Each map's keys title, datetext and description must match the adapter's from-array
		// below. The adapter binds them in order to the titletext, datetext and description views
		// of the item layout.
		List<Map<String,Object>> list = new ArrayList<Map<String, Object>>();
		Map<String,Object> map = new HashMap<String, Object>();
		map.put("title","日媒热议习近平接见日本日媒热议习近平接见日本...");
		map.put("datetext", "2015/05/16");
		map.put("description", "【环球时报综合报道】中国国家主席中国国家主席...");
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("title","日媒热议习近平接见日本...");
		map.put("datetext", "2015/05/16");
		map.put("description", "【环球时报综合报道】中国国家主席...");
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("title","日媒热议习近平接见日本...");
		map.put("datetext", "2015/05/16");
		map.put("description", "【环球时报综合报道】中国国家主席...");
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("title","日媒热议习近平接见日本...");
		map.put("datetext", "2015/05/16");
		map.put("description", "【环球时报综合报道】中国国家主席...");
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("title","日媒热议习近平接见日本...");
		map.put("datetext", "2015/05/16");
		map.put("description", "【环球时报综合报道】中国国家主席...");
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("title","日媒热议习近平接见日本...");
		map.put("datetext", "2015/05/16");
		map.put("description", "【环球时报综合报道】中国国家主席...");
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("title","日媒热议习近平接见日本...");
		map.put("datetext", "2015/05/16");
		map.put("description", "【环球时报综合报道】中国国家主席中国国家主席...");
		list.add(map);
		ListView lvListView = (ListView) findViewById(R.id.textlistview);
		// The two arrays pair up by index, so the first key fills R.id.titletext, the second fills
		// R.id.datetext and the third fills R.id.description; adding a column means extending both
		// arrays together.
		SimpleAdapter saAdapter = new SimpleAdapter(this, list,R.layout.text_list_item, new String[] { "title", "datetext","description" }, new int[] {R.id.titletext,R.id.datetext,R.id.description});
		lvListView.setAdapter(saAdapter);
	}
	
}
