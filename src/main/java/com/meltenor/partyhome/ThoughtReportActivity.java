/*
 * Shows the logged-in student's thought reports and lets them submit a new one. onCreate adds the
 * title bar and wires the add button to open a ThinkDialog. It then shows a progress dialog and
 * requests the student's reports. The handler parses the reply into listReport and fills the list,
 * and each row opens a detail screen. When the dialog reports success, the same request runs again
 * to refresh the list.
 */
package com.meltenor.partyhome;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltenor.app.AppContext;
import com.meltenor.customcontrol.CustomProgressDialog;
import com.meltenor.customcontrol.ThinkDialog;
import com.meltenor.dataservice.DataServiceMethod;
import com.meltenor.entity.Apply;
import com.meltenor.entity.PartyBuilding;
import com.meltenor.entity.Report;
import com.meltenor.entity.Student;
import com.meltenor.tools.DateTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThoughtReportActivity extends BaseActivity {
	/**
	 * Read from the application in onCreate before the first request, and every request path here
	 * appends its id.
	 */
	Student student;
	List<Report> listReport;
	CustomProgressDialog cpd;
	List<PartyBuilding> listBuildings;
	/**
	 * Replies arrive as strings. Apart from error and HTML replies, a literal true is handled
	 * separately from a JSON array of reports.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String json = (String) msg.obj;
			if (json.equals("error")) {
				Toast.makeText(ThoughtReportActivity.this, "连接出错，请检查网络！",
						Toast.LENGTH_SHORT).show();
			} else if (json.contains("DOCTYPE")) {
				Toast.makeText(ThoughtReportActivity.this, "连接出错，请检查网络！",
						Toast.LENGTH_SHORT).show();
			} else {
				// A true reply sends another request through this same handler, and that second
				// reply passes through these branches in turn; cpd is dismissed at the end of this
				// call, before the second reply arrives.
				if (json.equals("true")) {// 添加成功后返回
					DataServiceMethod<Apply> dsm = new DataServiceMethod<>(
							new Apply());
					dsm.GetData(handler, "GetAllByUser/"
							+ student.getStudent_id());
				} else {
					Gson gson = new Gson();
					listReport = gson.fromJson(json,
							new TypeToken<List<Report>>() {
							}.getType());
					// A null parse result shows a no-data toast and leaves any list already shown
					// unchanged.
					if (listReport == null)
						Toast.makeText(ThoughtReportActivity.this, "没有任何数据！",
								Toast.LENGTH_SHORT).show();
					else
						setListView();
				}
			}
			// This runs for every reply, so cpd must already exist; onCreate and the dialog
			// callback both show it before they send a request.
			cpd.dismiss();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.thought_report_activity);
		FragmentManager fm = getFragmentManager();
		FragmentTransaction tr = fm.beginTransaction();
		TitleBackFragment titleBarFragment = new TitleBackFragment();
		titleBarFragment.SetTitle("思想汇报");
		tr.add(R.id.title_frame, titleBarFragment);
		tr.commit();

		Button add_btn = (Button) findViewById(R.id.add_btn);
		add_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				ThinkDialog dialog = new ThinkDialog(
						ThoughtReportActivity.this,
						new ThinkDialog.OnCustomDialogListener() {
							@Override
							public void back(String name) {
								// ThinkDialog reports its outcome as a string. Only success
								// reloads the list, and it shows a fresh progress dialog first so
								// the handler has one to dismiss.
								if (name.equals("success")) {
									Toast.makeText(ThoughtReportActivity.this,
											"已成功提交汇报！", Toast.LENGTH_SHORT).show();
									cpd = CustomProgressDialog.show(
											ThoughtReportActivity.this, "加载中...");
									DataServiceMethod<Report> dsm = new DataServiceMethod<>(
											new Report());
									dsm.GetData(handler, "GetAllByUid/"
											+ student.getStudent_id());
								} else {
									Toast.makeText(ThoughtReportActivity.this,
											"提交出现问题，未能提交！", Toast.LENGTH_SHORT)
											.show();
								}
							}
						});

				dialog.getWindow().setBackgroundDrawableResource(R.color.trans);
				dialog.show();

			}
		});
		// The student must be read before the request below, because the request path is built
		// from its id.
		student = ((AppContext) getApplication()).getStudent();
		cpd = CustomProgressDialog.show(ThoughtReportActivity.this, "加载中...");
		DataServiceMethod<Report> dsm = new DataServiceMethod<>(new Report());
		dsm.GetData(handler, "GetAllByUid/"
				+ student.getStudent_id());
	}

	private void setListView() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map;
		// Rows are built in listReport order, so the click position indexes listReport directly.
		for (Report report : listReport) {
			map = new HashMap<String, Object>();
			map.put("title", report.report_title);
			map.put("datetext",
					DateTools.getDateFromJson(report.inner_time));
			map.put("description", report.report_content);
			list.add(map);
		}

		ListView lvListView = (ListView) findViewById(R.id.textlistview);
		lvListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(ThoughtReportActivity.this,
						ThoughtReportDetailActivity.class);
				// The whole Report object is passed as an extra, so Report has to be Serializable
				// or Parcelable for putExtra to accept it.
				intent.putExtra("report", listReport.get(position));
				startActivity(intent);
			}
		});
		SimpleAdapter saAdapter = new SimpleAdapter(this, list,
				R.layout.thought_report_item, new String[] { "title",
						"datetext", "description" }, new int[] {
						R.id.titletext, R.id.datetext, R.id.description });
		lvListView.setAdapter(saAdapter);
	}

}
