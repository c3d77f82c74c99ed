/*
 * Shows a fixed, built-in list of seven sample items without any network request, using the same
 * list layout and item layout as the trends screen. Each entry is a map whose title, datetext and
 * description keys the SimpleAdapter binds to three text views by their position in the key and id
 * arrays.
 */
package com.meltenor.partyhome;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 界面：党建工作-党内动态
 * 
 * 
 */
public class PartyWorkTypicalFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.party_work_fragment, container,
				false);
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("title", "习近平召开华东七省市党委主要负责同志座谈会");
		// Dates are plain display strings and are never parsed, so entries may carry a time or
		// only a day.
		map.put("datetext", "2015/05/16  12:12:12");
		map.put("description", "央视网消息(新闻联播)： 中共中央总书记、国家主席、中央军委主席习近平27日在浙江召开华东7省市党委主要负责同志座谈会，听取对“十三五”时期经济社会发展的意见和建议");
		list.add(map);
		// A new map is needed for each row; putting new values into the same map would make every
		// row show the last entry's values.
		map = new HashMap<String, Object>();
		map.put("title", "[今日午盘]多空激战 上证早盘两百点深V");
		map.put("datetext", "2015/05/16  12:12:12");
		map.put("description", "昨日惊魂未定，沪指又坐“过山车”；权重砸盘，反攻遇阻，翻红艰难5月28日暴跌余震未了，29日沪指低开后遭重挫。开盘后仅12分钟，上证综指接连击穿4600、4500大关，最低4431.56点，狂泻逾4%。深市及创业板同现放量跳水，创业板指跌破3500点。随后行情回暖，沪指拉出V字走势，国防军工护盘，指数缓慢回升；深指、创业板成功翻红。");
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("title", "失守1999元：国产手机梦断高端背后");
		map.put("datetext", "2015/05/16  12:12:12");
		map.put("description", "继近日魅族MX4、华为荣耀6之后，小米手机4成为第三个加入1499元的2014年国产旗舰机型的厂商，再加上2015年发布的努比亚Z9 Mini和乐视乐1，国产手机厂商竟然集体失守国产高端旗舰机自定的1999元价位，这与之前国内厂商宣称的为了营收和利润，要在高端市场发力的策略形成了强烈的反差。那么究竟是什么原因，让国内手机厂商不约而同地纷纷下调旗舰机的价格？这背后反映了当下及未来中国手机厂商和产业怎样的竞争处境和特点？");
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("title", "美方证实1号嫌犯杨秀珠正听候被遣送回中国");
		map.put("datetext", "2015/05/16");
		map.put("description", "美国移民与海关执法局纽约办公室发言人马丁内斯(Lou Martinez)当地时间28日在接受中新社记者采访时确认，中国红色通缉令一号女嫌犯杨秀珠目前正被美方羁押，听候被遣送回中国。");
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("title", "网络能帮穷人拓宽眼界改变命运吗？");
		map.put("datetext", "2015/05/16");
		map.put("description",
				"有的人从小就生活在一个他周围的人比他富的多的环境中，而他自己只是一个温饱或小康之家。他的朋友同学们有很多开豪车，住洋房，身边帅哥美女如云。然后，他看惯了这样的生活，也知道要维持这种生活背后的辛苦和不容易。所以对于这样的生活，他们可能不会有什么太多的渴望。所谓“眼看他起朱楼，眼看他宴宾客，眼看他楼塌了”的人，一定要“眼看”才行，这点其实很容易被忽略。");
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("title", "日媒热议习近平接见日本...");
		map.put("datetext", "2015/05/16");
		map.put("description", "【环球时报综合报道】中国国家主席...");
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("title", "日媒热议习近平接见日本...");
		map.put("datetext", "2015/05/16");
		map.put("description", "【环球时报综合报道】中国国家主席中国国家主席...");
		list.add(map);
		ListView lvListView = (ListView) view
				.findViewById(R.id.textlistview);
		// The tapped position is ignored and no extras are added, so every row opens the
		// thought-report detail screen in the same way.
		lvListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(),
						ThoughtReportDetailActivity.class);
				startActivity(intent);
			}
		});
		SimpleAdapter saAdapter = new SimpleAdapter(getActivity(), list,
				R.layout.thought_report_item, new String[] { "title",
						"datetext", "description" }, new int[] { R.id.titletext,
						R.id.datetext, R.id.description });
		// The adapter is attached after the list is complete; rows appear in the order the maps
		// were added.
		lvListView.setAdapter(saAdapter);
		return view;
	}

}
