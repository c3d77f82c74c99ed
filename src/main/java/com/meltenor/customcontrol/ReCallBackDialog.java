/*
 * Shows a reply dialog for a caller-supplied PartyVoiceReplay, copies the typed text into its
 * replay_content and posts it to PartyVoiceReplay/Add through DataServiceMethod. OK opens a
 * progress dialog before submitting. The Handler then closes it and, going by the response string,
 * shows an error, closes quietly or reports success to the OnCustomDialogListener. Cancel reports
 * an empty string and closes.
 */
package com.meltenor.customcontrol;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.meltenor.app.AppContext;
import com.meltenor.dataservice.DataServiceMethod;
import com.meltenor.entity.PartyVoiceReplay;
import com.meltenor.partyhome.R;

public class ReCallBackDialog extends Dialog {
	private OnCustomDialogListener customDialogListener;
	EditText yuyue_des, yuyue_time;
	int build_id;
	private String initStartDateTime;
	Context context;
	PartyVoiceReplay pv;

	public ReCallBackDialog(Context context,
			OnCustomDialogListener customDialogListener, PartyVoiceReplay pv) {
		super(context);
		this.context = context;
		this.customDialogListener = customDialogListener;
		getWindow().setBackgroundDrawableResource(R.color.trans);
		setCanceledOnTouchOutside(false);
		this.pv = pv;
	}

	// 自定义回调函数
	public interface OnCustomDialogListener {
		public void back(String a);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recallback_dialog);

		yuyue_des = (EditText) findViewById(R.id.yuyue_des);

		SharedPreferences BuildPreferences = context.getSharedPreferences(
				"BuildList", Context.MODE_PRIVATE);
		String listvalue = BuildPreferences.getString("listvalue", "");
		
		//获取基层组织
		AppContext app = (AppContext) ((Activity) context).getApplication();
		// The cast above requires context to be an Activity; any other Context fails there.
		app.getPartyBuilding();
		
		Button clickBtn = (Button) findViewById(R.id.okbtn);
		clickBtn.setOnClickListener(OKListener);

		Button cancelbtn = (Button) findViewById(R.id.cancelbtn);
		cancelbtn.setOnClickListener(CancelListener);

	}

	private View.OnClickListener OKListener = new View.OnClickListener() {
		public void onClick(View v) {

			cpd = CustomProgressDialog.show(context, "提交中...");
			// pv belongs to the caller and is changed in place, even if the submission later
			// fails.
			pv.replay_content = yuyue_des.getText().toString();
			// 网络提交处理程序
			DataServiceMethod<PartyVoiceReplay> dsm = new DataServiceMethod<PartyVoiceReplay>(
					new PartyVoiceReplay());
			// The empty PartyVoiceReplay only supplies the class name used in the URL path.
			dsm.Add(handler, pv);

		}

	};
	CustomProgressDialog cpd;
	/**
	 * Created on the thread that builds the dialog, so the Toasts and dismiss calls in
	 * handleMessage run on that thread's looper.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			String rem = (String) msg.obj;
			// A body containing DOCTYPE is an HTML page rather than a service reply and counts as
			// a network failure, like "error"; the dialog stays open for another try.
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
			cpd.dismiss();
		}
	};

	private View.OnClickListener CancelListener = new View.OnClickListener() {
		public void onClick(View v) {

			customDialogListener.back("");
			dismiss();
		}

	};

	private View.OnClickListener editeListener = new View.OnClickListener() {
		public void onClick(View v) {

			DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
					(Activity) context, initStartDateTime);
			dateTimePicKDialog.dateTimePicKDialog(yuyue_time);

		}

	};

}
