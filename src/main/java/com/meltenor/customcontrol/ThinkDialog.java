/*
 * Collects a title and description, builds a Report stamped with the current time and with the
 * building and student ids held by AppContext, and posts it to Report/Add through
 * DataServiceMethod. A progress dialog opened on OK is closed on every reply. Errors keep the
 * dialog open, -1 closes it silently and any other reply reports success to the listener.
 */
package com.meltenor.customcontrol;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.meltenor.app.AppContext;
import com.meltenor.dataservice.DataServiceMethod;
import com.meltenor.entity.Report;
import com.meltenor.partyhome.R;
import com.meltenor.tools.DateTools;

public class ThinkDialog extends Dialog {
	private OnCustomDialogListener customDialogListener;
	EditText title, think_des;
	int build_id;

	private String initStartDateTime;
	Context context;

	public ThinkDialog(Context context,
			OnCustomDialogListener customDialogListener) {
		super(context);
		this.context = context;
		this.customDialogListener = customDialogListener;
		getWindow().setBackgroundDrawableResource(R.color.trans);
		setCanceledOnTouchOutside(false);
	}

	// 自定义回调函数
	public interface OnCustomDialogListener {
		public void back(String a);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.think_dialog);

		title = (EditText) findViewById(R.id.title_dia);
		think_des = (EditText) findViewById(R.id.think_des);

		Button clickBtn = (Button) findViewById(R.id.okbtn);
		clickBtn.setOnClickListener(OKListener);

		Button cancelbtn = (Button) findViewById(R.id.cancelbtn);
		cancelbtn.setOnClickListener(CancelListener);

	}

	private View.OnClickListener OKListener = new View.OnClickListener() {
		public void onClick(View v) {

			cpd = CustomProgressDialog.show(context, "提交中...");
			// 提交到服务器
			Report rep = new Report();
			rep.inner_time = DateTools.getJsonDateCurrent();
			// Both getPartyBuilding() and getStudent() are dereferenced directly, so AppContext
			// must already hold them when OK is pressed.
			rep.report_build_id = ((AppContext) context.getApplicationContext()).getPartyBuilding()
					.getbuild_id();
			rep.report_content = think_des.getText().toString();
			rep.report_title = title.getText().toString();
			rep.report_student_id = ((AppContext) context.getApplicationContext())
					.getStudent().getStudent_id();
			DataServiceMethod<Report> dsm = new DataServiceMethod<Report>(
					new Report());
			dsm.Add(handler, rep);

		}

	};
	CustomProgressDialog cpd;
	/**
	 * Bound to the looper of the thread that creates the dialog; the Toasts and dismiss calls run
	 * there.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			String rem = (String) msg.obj;
			// An HTML body (containing DOCTYPE) or the failure marker "error" leaves the dialog
			// open so the user can resubmit.
			if (rem.equals("error") || rem.contains("DOCTYPE")) {
				Toast.makeText(context,
						"连接出错，请检查网络！", Toast.LENGTH_SHORT).show();
			} else if (rem.equals("-1")) {
				Toast.makeText(context,
						"已经申请过该服务，无需重复申请！", Toast.LENGTH_SHORT).show();
				dismiss();
			} else {
				customDialogListener.back("success");
				dismiss();
			}
			// cpd is always set in OKListener before the request starts, so dismissing it here
			// covers every branch.
			cpd.dismiss();
		}
	};

	private View.OnClickListener CancelListener = new View.OnClickListener() {
		public void onClick(View v) {

			customDialogListener.back("");
			dismiss();
		}

	};

}
