/*
 * Shows the logged-in student's study records as a list fetched from the data service.
 * onCreateView shows a progress dialog and then starts the request. The reply arrives as a string
 * on the handler, which either reports a connection error or parses a JSON array of records. It
 * then fills the list and makes each row open that record's class in the continue-study screen.
 * Once the handler gets past its null-activity check, every branch dismisses cpd, so the dialog
 * must be shown before the request starts.
 */
package com.meltenor.partyhome;

import android.app.Fragment;
import android.content.Context;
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
import com.meltenor.entity.StudyNotes;
import com.meltenor.entity.StudyNotesApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyFragment extends Fragment {

	/**
	 * Holds the parsed records for the row click handler. Rows are built in the same order, so row
	 * position n maps to list entry n.
	 */
	List<StudyNotesApp> list;
	View view;
	Context context;
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A reply that comes after the fragment has left its screen, whose dialog went with it,
			// is dropped.
			if (getActivity() == null) return;
			String json = (String) msg.obj;
			// The data service reports failure with the literal reply error. A reply containing
			// DOCTYPE is taken to be an HTML page rather than JSON. Both cases get the same toast.
			if(json.equals("error")){
				cpd.dismiss();
				Toast.makeText(getActivity(), "连接出错，请检查网络！", Toast.LENGTH_SHORT).show();
			}else if(json.contains("DOCTYPE")){
				cpd.dismiss();
				Toast.makeText(getActivity(), "连接出错，请检查网络！", Toast.LENGTH_SHORT).show();				
			}
			else{
				Gson gson = new Gson();				
				list = gson.fromJson(json,
						new TypeToken<List<StudyNotesApp>>() {
						}.getType());
				if (list != null) {
					// Each record becomes a map keyed by the names bound to the row layout's three
					// text views; the study rate is shown with a unit suffix appended.
					List<Map<String, Object>> listmap = new ArrayList<Map<String, Object>>();
					Map<String, Object> map;
					for (StudyNotesApp item : list) {
						map = new HashMap<String, Object>();
						map.put("recordtitle", item.Study_class);
						map.put("createdate", item.Study_start_time);
						map.put("studytime", item.Study_rate + "分钟");
						listmap.add(map);
					}
					ListView lvListView = (ListView) view
							.findViewById(R.id.recordlistview);
					SimpleAdapter saAdapter = new SimpleAdapter(context, listmap,
							R.layout.study_fragment_item, new String[] {
									"recordtitle", "createdate", "studytime" },
							new int[] { R.id.recordtitle, R.id.createdate,
									R.id.studytime });
					lvListView.setAdapter(saAdapter);
					lvListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							Intent intent = new Intent(getActivity(),StudyHistoryContinueActivity.class);
							intent.putExtra("sid", list.get(position)
									.getClass_id());
							startActivity(intent);
						}
					});
					// The dialog is dismissed only after the adapter and click listener are in
					// place.
					cpd.dismiss();
				} else {
					Toast.makeText(getActivity(), "连接出错，请检查网络！", Toast.LENGTH_SHORT)
							.show();
					cpd.dismiss();
				}
			}
		}
	};
	private CustomProgressDialog cpd;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.study_fragment, container, false);
		context = getActivity();
		cpd = CustomProgressDialog.show(getActivity(), "加载中...");
		DataServiceMethod<StudyNotes> dsm = new DataServiceMethod<>(new StudyNotes());
		// The request path is the student id followed by two fixed numeric segments; the reply
		// comes back through handler.
		dsm.GetData(handler, "GetbyStudent/" + ((AppContext)getActivity().getApplication()).getStudent().getStudent_id()+"/1/30");
		return view;
	}
}
