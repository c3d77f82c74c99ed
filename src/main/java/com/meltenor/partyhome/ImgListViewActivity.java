/*
 * Builds a static image list screen. A TitleFragment is added into the title frame, then four
 * identical hard-coded rows are put into maps and bound to the list view with a SimpleAdapter. The
 * keys "img", "title", "info" and "unit" line up by position with the four view ids of the item
 * layout, so adding a key means adding an id at the same index.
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

public class ImgListViewActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.img_listview_activity);
		FragmentManager fm = getFragmentManager();
		FragmentTransaction trans = fm.beginTransaction();
		TitleFragment tf = new TitleFragment();
		tf.SetTitle("这是图片列表");
		// The fragment fills R.id.title_frame from the layout set just above, and it only takes
		// effect once the transaction is committed.
		trans.add(R.id.title_frame, tf);
		trans.commit();

		ListView lvListView = (ListView) findViewById(R.id.imagelistview);
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map;
		// Each row gets a fresh HashMap, because reusing one map object would make every row show
		// the last values put into it.
		map = new HashMap<String, Object>();
		map.put("img", R.drawable.tt);
		map.put("title", "老板强迫员工送葬");
		map.put("info",
				"本列表提供有关老板强迫员工送葬的相关资讯信息。... 5月22日,网曝浙江台州一名企业老板老板丈母娘去世,让全体员工吊念送葬,并每人发一件白衣服,不去的就算旷工罚款...");
		map.put("unit", "所属楼宇党建组织");
		list.add(map);

		map = new HashMap<String, Object>();
		map.put("img", R.drawable.tt);
		map.put("title", "老板强迫员工送葬");
		map.put("info",
				"本列表提供有关老板强迫员工送葬的相关资讯信息。... 5月22日,网曝浙江台州一名企业老板老板丈母娘去世,让全体员工吊念送葬,并每人发一件白衣服,不去的就算旷工罚款...");
		map.put("unit", "所属楼宇党建组织");
		list.add(map);

		map = new HashMap<String, Object>();
		map.put("img", R.drawable.tt);
		map.put("title", "老板强迫员工送葬");
		map.put("info",
				"本列表提供有关老板强迫员工送葬的相关资讯信息。... 5月22日,网曝浙江台州一名企业老板老板丈母娘去世,让全体员工吊念送葬,并每人发一件白衣服,不去的就算旷工罚款...");
		map.put("unit", "所属楼宇党建组织");
		list.add(map);

		map = new HashMap<String, Object>();
		map.put("img", R.drawable.tt);
		map.put("title", "老板强迫员工送葬");
		map.put("info",
				"本列表提供有关老板强迫员工送葬的相关资讯信息。... 5月22日,网曝浙江台州一名企业老板老板丈母娘去世,让全体员工吊念送葬,并每人发一件白衣服,不去的就算旷工罚款...");
		map.put("unit", "所属楼宇党建组织");
		list.add(map);
		// SimpleAdapter pairs from[i] with to[i]: the Integer drawable id goes to listpic as an
		// image resource, and the three strings become text.
		SimpleAdapter adapter = new SimpleAdapter(this, list,
				R.layout.img_listview_item, new String[] { "img", "title",
						"info", "unit" }, new int[] { R.id.listpic,
						R.id.listtitle, R.id.listdes, R.id.listunit });
		lvListView.setAdapter(adapter);
	}
}
