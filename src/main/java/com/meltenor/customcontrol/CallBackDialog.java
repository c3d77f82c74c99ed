/*
 * A dialog for sending a PartyVoice message tied to a chosen station. onCreate fills a spinner
 * from the cached "BuildList" JSON and preselects the building held by the application context;
 * the selection listener keeps build_id current. OK copies the text and build_id into pv and sends
 * it through DataServiceMethod.Add, and the handler treats the reply the same way the apply dialog
 * does.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltenor.app.AppContext;
import com.meltenor.dataservice.DataServiceMethod;
import com.meltenor.entity.CItem;
import com.meltenor.entity.PartyBuilding;
import com.meltenor.entity.PartyVoice;
import com.meltenor.partyhome.R;

import java.util.ArrayList;
import java.util.List;

public class CallBackDialog extends Dialog {
	private OnCustomDialogListener customDialogListener;
	Context context;
	EditText yuyue_time,yuyue_des;
	Spinner siteSpinner;
	CustomProgressDialog cpd;
	PartyVoice pv;
	public CallBackDialog(Context context,
			OnCustomDialogListener customDialogListener,PartyVoice pv) {
		super(context);
		this.context=context;
		this.customDialogListener = customDialogListener;
		this.getWindow().setBackgroundDrawableResource(R.color.trans);
		this.setCanceledOnTouchOutside(false);
		this.pv=pv;
	}

	public interface OnCustomDialogListener {
		public void back(String result);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.callback_dialog);
		yuyue_des=(EditText)this.findViewById(R.id.yuyue_des);
		siteSpinner=(Spinner)findViewById(R.id.sitespinner);
		// This is the same store that AppConfig.getBuildingsList reads, parsed here inline.
		SharedPreferences sp=context.getSharedPreferences("BuildList", 0);
		String mes = sp.getString("listvalue", "");
		// Requires the context to be an Activity whose Application is an AppContext.
		PartyBuilding pb=((AppContext)((Activity)context).getApplication()).getPartyBuilding();
		int po=0;int i=0;
		if(!mes.equals("")){
			Gson g = new Gson();
			List<PartyBuilding> listpb=g.fromJson(mes,new TypeToken<List<PartyBuilding>>(){}.getType());
			List<CItem> lis = new ArrayList<CItem>();
			// po records the index of the entry whose name matches the current building. Matching
			// is by name, not id, and a later duplicate wins: with names A, B, A and current A, po
			// ends at 2.
			for (PartyBuilding partyBuilding : listpb) {
				if (pb.getbuild_name().equals(partyBuilding.getbuild_name())) {
					 po = i;
				}
				CItem cItem = new CItem();
				cItem.Value = partyBuilding.getbuild_name();
				cItem.ID = partyBuilding.getbuild_id();
				lis.add(cItem);
				i++;
			}
			ArrayAdapter<CItem> adapter = new ArrayAdapter<CItem>(
					context,
					android.R.layout.simple_spinner_item,
					lis);
			siteSpinner.setAdapter(adapter);
			siteSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
				 public void onItemSelected(AdapterView<?> parent,
				 View view, int position, long id) {
				 // build_id is taken from the spinner's selected item, which the listener fires
				 // for, so it always mirrors what is shown.
				 CItem ci=(CItem)siteSpinner.getSelectedItem();
				 build_id=ci.GetID();
				 }
				 public void onNothingSelected(AdapterView<?> parent) {
				 }
				 });
		}else{
			// With no cached list, the spinner gets no adapter and stays empty.
			Toast.makeText(context, "没有找到工作站！", Toast.LENGTH_SHORT).show();
		}
	    // The selection is applied after the adapter and listener are set, so build_id is filled
	    // in by the listener once the spinner reports this item.
	    siteSpinner.setSelection(po);
		
		Button clickBtn = (Button) this.findViewById(R.id.okbtn);
		clickBtn.setOnClickListener(OKListener);// 点击触发事件
		Button cancelbtn = (Button) this.findViewById(R.id.cancelbtn);
		cancelbtn.setOnClickListener(CancelListener);// 点击触发事件
	}
	/**
	 * Stays 0 until the spinner reports a selection.
	 */
	int build_id;
	private View.OnClickListener OKListener = new View.OnClickListener() {
		public void onClick(View v) {
			cpd = CustomProgressDialog.show(context, "提交中...");
			pv.voice_content=yuyue_des.getText().toString();
			pv.voice_build_id=build_id;
			DataServiceMethod<PartyVoice> dsm=new DataServiceMethod<PartyVoice>(new PartyVoice());
			dsm.Add(handler, pv);	
		}
	};

	/**
	 * "error" or an HTML page shows a network toast and keeps the dialog open. "-1" shows a
	 * duplicate toast and closes. Anything else calls back "success" and closes. cpd is closed in
	 * all three cases.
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
			// An empty string tells the caller that nothing was sent.
			customDialogListener.back("");
			dismiss();
		}
	};
	
	private View.OnClickListener editeListener = new View.OnClickListener() {
		public void onClick(View v) {
			DateTimePickDialogUtil dateTimePicKDialog =new DateTimePickDialogUtil(
					(Activity) context, initStartDateTime); dateTimePicKDialog.dateTimePicKDialog(yuyue_time);
		}
	};
	private String initStartDateTime;
	
}
