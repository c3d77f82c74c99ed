/*
 * Fetches the news items for the current party building from the data service and shows them as a
 * list, opening a detail screen when an item is tapped. onCreateView inflates the layout, reads
 * the building from the application object, shows a progress dialog and starts the request. The
 * reply comes back as a Message to handler. handler parses the JSON into the trends field and then
 * calls setListView. setListView must run only after trends is filled, because both the rows and
 * the click listener are built from it.
 */
package com.meltenor.partyhome;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltenor.app.AppContext;
import com.meltenor.customcontrol.CustomProgressDialog;
import com.meltenor.dataservice.DataServiceMethod;
import com.meltenor.entity.InfoTrends;
import com.meltenor.entity.PartyBuilding;
import com.meltenor.tools.DateTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 界面：党建工作-动态
 *
 */
public class PartyWorkTrendsFragment extends Fragment {
	View view;
	List<InfoTrends> trends;
	CustomProgressDialog cpd;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.party_work_fragment, container, false);
		PartyBuilding pBuilding=((AppContext) getActivity().getApplication()).getPartyBuilding();
		cpd = CustomProgressDialog.show(getActivity(), "加载中...");
		DataServiceMethod<InfoTrends> dsm=new DataServiceMethod<InfoTrends>(new InfoTrends());
		// The path joins the building's head value with a fixed trailing segment; the result
		// arrives later through handler, not as a return value.
		dsm.GetData(handler, "GetDataByBuildingId/"+pBuilding.getbuild_head()+"/11");
		return view;
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A reply that comes after the fragment has left its screen, whose dialog went with it,
			// is dropped.
			if (getActivity() == null) return;
			String json = (String) msg.obj;
			// Both a literal "error" reply and an HTML page, detected by DOCTYPE, are treated as a
			// connection failure.
			if (json.equals("error")||json.contains("DOCTYPE")) {
				Toast.makeText(getActivity(), "连接出错，请检查网络！", Toast.LENGTH_SHORT)
						.show();
			} else {
				Gson g = new Gson();
				// The TypeToken keeps the generic type so Gson builds a List of InfoTrends rather
				// than raw maps; Gson returns null for empty input, which the next check catches.
				trends = g.fromJson(json,new TypeToken<List<InfoTrends>>(){}.getType());
				if(trends==null){
					Toast.makeText(getActivity(), "连接出错，请检查网络！", Toast.LENGTH_SHORT)
					.show();
				}else{
					setListView();
				}
			}
			// Reached on every branch of an attached reply, so the dialog closes on success and on
			// failure alike.
			cpd.dismiss();
		}
	};

	/**
	 * 设置listview列表
	 */
	private void setListView() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (InfoTrends it : trends) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("title", it.info_title);
			map.put("datetext", DateTools.getDateFromJson(it.intime));
			// An empty summary falls back to the full content, converted from HTML markup to
			// styled text.
			if(it.info_summary.equals("")){
				map.put("description", Html.fromHtml(it.info_content));
			}else{
				map.put("description", it.info_summary);
			}
			list.add(map);
		}
		ListView lvListView = (ListView) view
				.findViewById(R.id.textlistview);
		lvListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(),
						PartyWorkDetailActivity.class);
				// Row positions match indices in trends because one map is added per item in the
				// same order.
				intent.putExtra("trends", trends.get(position));
				startActivity(intent);
			}
		});
		// Keys and view ids pair up by array position: title goes to titletext, datetext to
		// datetext, description to description.
		SimpleAdapter saAdapter = new SimpleAdapter(getActivity(), list,
				R.layout.thought_report_item, new String[] { "title",
						"datetext", "description" }, new int[] { R.id.titletext,
						R.id.datetext, R.id.description });
		lvListView.setAdapter(saAdapter);
	}

}
