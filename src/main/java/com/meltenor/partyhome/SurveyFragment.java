/*
 * Lists published surveys and opens the chosen one in a detail screen. onCreateView inflates the
 * layout, shows a progress dialog and asks the data service for all surveys. The reply string
 * reaches the handler, which either reports a connection error or parses a JSON array into listpc
 * and calls setListView. setListView turns each survey into a row and makes a click send the whole
 * survey object to the detail activity.
 */
package com.meltenor.partyhome;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.meltenor.entity.PeopleCanvass;
import com.meltenor.tools.DateTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SurveyFragment extends Fragment {

	View view;
	/**
	 * Both setListView and the click handler read this field, so it must be assigned before
	 * setListView runs.
	 */
	List<PeopleCanvass> listpc;
	CustomProgressDialog cpd;
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A reply that comes after the fragment has left its screen, whose dialog went with it,
			// is dropped.
			if (getActivity() == null) return;
			String json = (String) msg.obj;
			// A literal error reply and an HTML reply containing DOCTYPE both count as connection
			// failures.
			if (json.equals("error")) {
				cpd.dismiss();
				Toast.makeText(getActivity(), "连接出错，请检查网络！", Toast.LENGTH_SHORT)
						.show();
			} else if(json.contains("DOCTYPE")){
				cpd.dismiss();
				Toast.makeText(getActivity(), "连接出错，请检查网络！", Toast.LENGTH_SHORT)
						.show();				
			}else {
				Gson gson = new Gson();
				listpc = gson.fromJson(json,
						new TypeToken<List<PeopleCanvass>>() {
						}.getType());
				// A null parse result gets the error toast and leaves the list unfilled; the
				// dialog is dismissed below on both outcomes.
				if(listpc==null)
					Toast.makeText(getActivity(), "连接出错，请检查网络！", Toast.LENGTH_SHORT).show();
				else
					setListView();
				cpd.dismiss();				
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.survey_fragment, container, false);		
		cpd = CustomProgressDialog.show(getActivity(), "加载中...");
		DataServiceMethod<PeopleCanvass> dsm = new DataServiceMethod<>(
				new PeopleCanvass());
		((AppContext) getActivity().getApplication()).getPartyBuilding();
		dsm.GetAll(handler);
		return view;
	}

	private void setListView() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map;
		for (PeopleCanvass pca : listpc) {
			map = new HashMap<String, Object>();
			map.put("surveytitle", pca.canvass_title);
			// Only the date part of the JSON-formatted publish time is shown, in the column bound
			// to the enddate view.
			map.put("enddate", DateTools.getOnlyDateFromJson(pca.publish_time));
			map.put("surveyuser", pca.publish_org);
			list.add(map);
		}
		ListView lvListView = (ListView) view.findViewById(R.id.recordlistview);
		SimpleAdapter saAdapter = new SimpleAdapter(this.getActivity(), list,
				R.layout.survey_fragment_item, new String[] { "surveytitle",
						"enddate", "surveyuser" }, new int[] {
						R.id.surveytitle, R.id.enddate, R.id.surveyuser });
		lvListView.setAdapter(saAdapter);
		lvListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Rows follow listpc order, so the click position indexes listpc directly.
				PeopleCanvass peCanvass = listpc.get(position);
				Intent intent = new Intent(getActivity(),
						SurveyDetailActivity.class);
				// The survey object itself is passed as an extra, so PeopleCanvass has to be
				// Serializable or Parcelable for putExtra to accept it.
				intent.putExtra("pc", peCanvass);
				startActivity(intent);
			}
		});
	}
}
