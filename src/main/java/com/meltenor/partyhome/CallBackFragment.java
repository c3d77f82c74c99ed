/*
 * Shows the party voices of the current building and lets the student add one or reply to one.
 * loadData opens a progress dialog and requests the building's list. The handler parses the JSON
 * reply into listpv, fills the list view and closes the dialog. Both the add dialog and the reply
 * dialog call loadData again when they report "success", so the list reloads after each post.
 */
package com.meltenor.partyhome;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltenor.app.AppContext;
import com.meltenor.customcontrol.CallBackDialog;
import com.meltenor.customcontrol.CustomProgressDialog;
import com.meltenor.customcontrol.ReCallBackDialog;
import com.meltenor.dataservice.DataServiceMethod;
import com.meltenor.entity.PartyVoice;
import com.meltenor.entity.PartyVoiceReplay;
import com.meltenor.tools.DateTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 党员心声：当前楼宇的心声列表，可写心声、点击评论
 *
 */
public class CallBackFragment extends Fragment {

	View view;
	/**
	 * Holds the last list received. setListView builds rows in the same order, so the click
	 * handler can index it by row position.
	 */
	List<PartyVoice> listpv;
	/**
	 * Replaced on every loadData call; the handler dismisses whichever dialog the latest call
	 * opened.
	 */
	CustomProgressDialog cpd;
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A reply that comes after the fragment has left its screen, whose dialog went with it,
			// is dropped.
			if (getActivity() == null) return;
			String json = (String) msg.obj;
			// The data service reports failure as the string "error", and a reply containing
			// "DOCTYPE" is an HTML page rather than JSON. Both count as connection errors.
			if (json.equals("error") || json.contains("DOCTYPE")) {
				Toast.makeText(getActivity(), "连接出错，请检查网络！", Toast.LENGTH_SHORT)
						.show();
			} else {
				Gson gson = new Gson();
				listpv = gson.fromJson(json,
						new TypeToken<List<PartyVoice>>() {
						}.getType());
				// Gson returns null for an empty reply, which is treated the same as a failed
				// request.
				if (listpv == null)
					Toast.makeText(getActivity(), "连接出错，请检查网络！", Toast.LENGTH_SHORT).show();
				else
					setListView();
			}
			// Runs on every path after the activity check, including errors, so the dialog closes
			// whenever a reply is handled.
			cpd.dismiss();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.callback_fragment, container, false);
		Button add_btn = (Button) view.findViewById(R.id.add_btn);
		add_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PartyVoice pv = new PartyVoice();
				// Needs a student in AppContext. The student's id becomes the author, and the
				// current time in the JSON date form becomes the post time.
				pv.voice_user_id = ((AppContext) getActivity().getApplication())
						.getStudent().getStudent_id();
				pv.voice_time = DateTools.getJsonDateCurrent();
				CallBackDialog dialog = new CallBackDialog(getActivity(),
						new CallBackDialog.OnCustomDialogListener() {
							@Override
							public void back(String result) {
								if (result.equals("success"))
									loadData();
							}
						}, pv);
				dialog.show();
			}
		});
		loadData();
		return view;
	}

	private void loadData() {
		cpd = CustomProgressDialog.show(getActivity(), "加载中...");
		DataServiceMethod<PartyVoice> dsm = new DataServiceMethod<PartyVoice>(
				new PartyVoice());
		// The request path is "GetAllByBuild/" followed by the building id; building 7 gives
		// "GetAllByBuild/7".
		dsm.GetData(handler, "GetAllByBuild/"
				+ ((AppContext) getActivity().getApplication())
						.getPartyBuilding().getbuild_id());
	}

	private void setListView() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map;
		for (PartyVoice pv : listpv) {
			map = new HashMap<String, Object>();
			map.put("titletext", pv.voice_content);
			map.put("datetext", DateTools.getDateFromJson(pv.voice_time));
			list.add(map);
		}
		ListView lvListView = (ListView) view.findViewById(R.id.textlistview);
		SimpleAdapter saAdapter = new SimpleAdapter(getActivity(), list,
				R.layout.thought_report_item, new String[] { "titletext",
						"datetext" }, new int[] { R.id.titletext, R.id.datetext });
		lvListView.setAdapter(saAdapter);
		lvListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				PartyVoiceReplay pvr = new PartyVoiceReplay();
				pvr.voice_id = listpv.get(position).voice_id;
				pvr.replay_user_id = ((AppContext) getActivity().getApplication())
						.getStudent().getStudent_id();
				pvr.replay_time = DateTools.getJsonDateCurrent();
				ReCallBackDialog dialog = new ReCallBackDialog(getActivity(),
						new ReCallBackDialog.OnCustomDialogListener() {
							@Override
							public void back(String a) {
								if (a.equals("success"))
									loadData();
							}
						}, pvr);
				dialog.show();
			}
		});
	}
}
