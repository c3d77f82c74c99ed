/*
 * A dialog that collects a time and a description for an Apply supplied by the caller, sends it
 * through DataServiceMethod.Add and reports the outcome to the listener. Tapping the time field
 * opens a date-time picker seeded with the time captured at construction. OK shows a progress
 * dialog, and the handler closes it when the service replies with a string in msg.obj.
 */
package com.meltenor.customcontrol;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.meltenor.dataservice.DataServiceMethod;
import com.meltenor.entity.Apply;
import com.meltenor.partyhome.R;
import com.meltenor.tools.DateTools;

public class ApplyDialog extends Dialog{
	private OnCustomDialogListener customDialogListener;
	Apply apply;
	Context context;
	EditText yuyue_time,yuyue_des;
	CustomProgressDialog cpd;
	String okbtnString;
	String cancelString;
	/**
	 * The caller supplies the captions for both buttons. The picker's start time is captured once
	 * here, so showing the same dialog later still starts from the construction time.
	 */
	public ApplyDialog(
			Context context, String name,
			OnCustomDialogListener customDialogListener,Apply apply,String okbtn,String cancelstring) {
		super(context);
		this.context=context;
		this.name = name;
		this.customDialogListener = customDialogListener;
		this.getWindow().setBackgroundDrawableResource(R.color.trans);
		this.setCanceledOnTouchOutside(false);
		this.apply=apply;
		 initStartDateTime=DateTools.getCurrentTimeWithFormat("yyyy年MM月dd日 HH:mm");
		 this.okbtnString=okbtn;
		 this.cancelString=cancelstring;
	}

	private String name;
	
	public interface OnCustomDialogListener {
		public void back(String result);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apply_dialog);
		yuyue_time=(EditText)this.findViewById(R.id.yuyue_time);
		yuyue_time.setOnClickListener(editeListener);
		yuyue_des=(EditText)this.findViewById(R.id.yuyue_des);
		TextView tv = (TextView) this.findViewById(R.id.title);
		tv.setText(name);
		Button clickBtn = (Button) this.findViewById(R.id.okbtn);
		clickBtn.setText(okbtnString);
		clickBtn.setOnClickListener(OKListener);// 点击触发事件
		Button cancelbtn = (Button) this.findViewById(R.id.cancelbtn);
		cancelbtn.setText(cancelString);
		cancelbtn.setOnClickListener(CancelListener);// 点击触发事件
	}

	private View.OnClickListener OKListener = new View.OnClickListener() {
		public void onClick(View v) {
			// cpd is stored so the handler can close it. The caller's Apply object is changed in
			// place before it is sent.
			cpd = CustomProgressDialog.show(context, "提交中...");
			apply.setUse_time(yuyue_time.getText().toString());
			apply.set_apply_des(yuyue_des.getText().toString());
			
			DataServiceMethod<Apply> dsm=new DataServiceMethod<Apply>(new Apply());
			dsm.Add(handler, apply);	
		}
	};

	/**
	 * The reply is routed as follows. "error", or an HTML page (one containing DOCTYPE), shows a
	 * network toast and leaves the dialog open for a retry. "-1" shows an already-applied toast
	 * and closes without calling back. Any other reply calls back "success" and closes. The
	 * progress dialog is closed in every case.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String result = (String) msg.obj;
			if (result.equals("error")||result.contains("DOCTYPE")) {
				Toast.makeText(context, "连接出错，请检查网络！",
						Toast.LENGTH_SHORT).show();
			} else if(!result.equals("-1")){
				customDialogListener.back("success");
				dismiss();
			}else{
				Toast.makeText(context, "已经申请过该服务，无需重复申请！",
						Toast.LENGTH_SHORT).show();
				dismiss();
				}
			cpd.dismiss();
		}
	};

	private View.OnClickListener CancelListener = new View.OnClickListener() {
		public void onClick(View v) {
			// Cancel reports an empty string, so callers can tell it apart from "success".
			customDialogListener.back("");
			dismiss();
		}
	};
	
	private View.OnClickListener editeListener = new View.OnClickListener() {
		public void onClick(View v) {
			// The cast requires the dialog's context to be an Activity.
			DateTimePickDialogUtil dateTimePicKDialog =new DateTimePickDialogUtil(
					(Activity) context, initStartDateTime); dateTimePicKDialog.dateTimePicKDialog(yuyue_time);
		}
	};
	private String initStartDateTime;
	
}
