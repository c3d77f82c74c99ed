/*
 * Fetches the current student's exam history once, when the view is created, and lists each exam's
 * paper title, start date and score. A progress dialog stays up from the request until the handler
 * receives the reply, whether or not that reply can be parsed.
 */
package com.meltenor.partyhome;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltenor.app.AppContext;
import com.meltenor.customcontrol.CustomProgressDialog;
import com.meltenor.dataservice.DataServiceMethod;
import com.meltenor.entity.ExamHistory;
import com.meltenor.tools.DateTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the current student's exam records.
 */
public class ExamFragment extends Fragment {

	View view;
	CustomProgressDialog cpd;
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A reply that comes after the fragment has left its screen, whose dialog went with it,
			// is dropped.
			if (getActivity() == null) return;
			String json = (String) msg.obj;
			List<ExamHistory> list = null;
			// A reply of "error", or one containing "DOCTYPE", skips parsing. list then stays null
			// and falls into the same error toast as an unparsable reply.
			if (!json.equals("error") && !json.contains("DOCTYPE")) {
				list = new Gson().fromJson(json,
						new TypeToken<List<ExamHistory>>() {
						}.getType());
			}
			if (list == null) {
				Toast.makeText(getActivity(), "连接出错，请检查网络！", Toast.LENGTH_SHORT).show();
			} else {
				List<Map<String, Object>> listmap = new ArrayList<Map<String, Object>>();
				Map<String, Object> map;
				for (ExamHistory item : list) {
					map = new HashMap<String, Object>();
					map.put("recordtitle", item.exam_papers_title);
					map.put("createdate", DateTools.getDateFromJson(item.exam_history_starttime));
					// The score is shown with the 分 suffix; a score of 85 shows as "85分".
					map.put("studytime", item.exam_history_score + "分");
					listmap.add(map);
				}
				// The view was inflated in onCreateView before the request was sent, so it is
				// available when the reply arrives.
				ListView lvListView = (ListView) view.findViewById(R.id.recordlistview);
				lvListView.setAdapter(new SimpleAdapter(getActivity(), listmap,
						R.layout.study_fragment_item, new String[] {
								"recordtitle", "createdate", "studytime" },
						new int[] { R.id.recordtitle, R.id.createdate,
								R.id.studytime }));
			}
			cpd.dismiss();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.study_fragment, container, false);
		cpd = CustomProgressDialog.show(getActivity(), "加载中...");
		DataServiceMethod<ExamHistory> dsm = new DataServiceMethod<>(new ExamHistory());
		// Requests "GetbyStudent/" plus the student id, so a student must be stored in AppContext
		// before this view is created.
		dsm.GetData(handler, "GetbyStudent/" + ((AppContext) getActivity().getApplication()).getStudent().getStudent_id());
		return view;
	}
}
