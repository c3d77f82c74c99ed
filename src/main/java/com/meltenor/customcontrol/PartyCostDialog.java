/*
 * A dialog that records a party fee payment. It reads the amount, the year and the start and end
 * months, and builds a PartyCost whose dates are converted through DateTools, with the current
 * student set as both payer and inserter. The record is sent through DataServiceMethod.Add. The
 * handler closes the progress dialog and either keeps the dialog open on an error or overlap, or
 * reports success and closes.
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
import android.widget.Toast;

import com.meltenor.app.AppContext;
import com.meltenor.dataservice.DataServiceMethod;
import com.meltenor.entity.PartyCost;
import com.meltenor.partyhome.R;
import com.meltenor.tools.DateTools;

public class PartyCostDialog extends Dialog {
	private OnCustomDialogListener customDialogListener;
	Context context;
	EditText yearText,startmonth,endmonth,costmoney;
	CustomProgressDialog cpd;

	public PartyCostDialog(Context context, String name, OnCustomDialogListener customDialogListener) {
		super(context);
		this.context = context;
		this.name = name;
		this.customDialogListener = customDialogListener;
		this.getWindow().setBackgroundDrawableResource(R.color.trans);
		this.setCanceledOnTouchOutside(false);
	}

	private String name;

	public interface OnCustomDialogListener {
		public void back(String result);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.party_cost_dialog);
		costmoney = (EditText) this.findViewById(R.id.costmoney);
		yearText = (EditText) this.findViewById(R.id.yeartext);
		startmonth = (EditText) this.findViewById(R.id.startmonth);
		endmonth = (EditText) this.findViewById(R.id.endmonth);
		Button okbtn = (Button) this.findViewById(R.id.okbtn);
		okbtn.setOnClickListener(OKListener);
		Button cancelbtn = (Button) this.findViewById(R.id.cancelbtn);
		cancelbtn.setOnClickListener(CancelListener);
	}

	/**
	 * The fields are read as raw text with no checks; the amount stays a string.
	 */
	private View.OnClickListener OKListener = new View.OnClickListener() {
		public void onClick(View v) {
			PartyCost pcCost=new PartyCost();
			pcCost.cost_money=costmoney.getText().toString();
			// Year Y and end month M give "Y-M-01 00:00:00". The month is not zero-padded, so "3"
			// stays "3", and both bounds fall on the first day of their month.
			String time_end=yearText.getText().toString()+"-"+
			endmonth.getText().toString()+"-01 00:00:00";
			pcCost.cost_time_end=DateTools.getJsonDate(time_end);
			String time_start=yearText.getText().toString()+"-"+
					startmonth.getText().toString()+"-01 00:00:00";
					pcCost.cost_time_start=DateTools.getJsonDate(time_start);
			pcCost.intime=DateTools.getJsonDateCurrent();
			// Both ids come from the same student, read from the AppContext behind the Activity
			// context.
			pcCost.cost_usercost_user_id=((AppContext) ((Activity) context).getApplication()).getStudent().getStudent_id();
			pcCost.insert_user_id=((AppContext) ((Activity) context).getApplication()).getStudent().getStudent_id();
			// The progress dialog appears only after the record is built, so a failure while
			// building it leaves no progress dialog open.
			cpd = CustomProgressDialog.show(context, "提交中...");
			DataServiceMethod<PartyCost> dsm = new DataServiceMethod<PartyCost>(new PartyCost());
			dsm.Add(handler, pcCost);
		}
	};

	/**
	 * "-1" means the chosen period includes months already paid; the dialog stays open so the
	 * months can be corrected. Any reply other than an error or "-1" counts as success.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String result = (String) msg.obj;
			if (result.equals("error") || result.contains("DOCTYPE")) {
				Toast.makeText(context, "连接出错，请检查网络！", Toast.LENGTH_SHORT).show();
			} else if(result.equals("-1")){
				Toast.makeText(context, "缴纳时间段内，包含已缴纳的时间！", Toast.LENGTH_SHORT).show();
			}else {
				customDialogListener.back("success");
				dismiss();
			}
			cpd.dismiss();
		}
	};

	private View.OnClickListener CancelListener = new View.OnClickListener() {
		public void onClick(View v) {
			// Unlike the other dialogs, cancel closes without calling the listener.
			dismiss();
		}
	};

}
