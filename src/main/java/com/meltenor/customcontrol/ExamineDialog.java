/*
 * A review dialog for an Apply. OK sets status 2 and Cancel sets status 3; each also stamps the
 * current time and the typed explanation, sends the update through DataServiceMethod.Update and
 * closes at once. The handler gets the reply after the dialog is gone and calls back "success"
 * only when the reply is "true".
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

import com.meltenor.dataservice.DataServiceMethod;
import com.meltenor.entity.Apply;
import com.meltenor.partyhome.R;
import com.meltenor.tools.DateTools;

public class ExamineDialog extends Dialog {
	private OnCustomDialogListener customDialogListener;
	Apply apply;
	Context context;
	EditText applydes;
	public ExamineDialog(Context context, String name,
			OnCustomDialogListener customDialogListener,Apply apply) {
		super(context);
		this.name = name;
		this.customDialogListener = customDialogListener;
		this.apply=apply;
		this.context=context;
	}

	private String name;
	
	public interface OnCustomDialogListener {
		public void back(String result);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.examine_dialog);
		this.getWindow().setBackgroundDrawableResource(R.color.trans);
		applydes=(EditText)this.findViewById(R.id.apply_des);
		Button clickBtn = (Button) this.findViewById(R.id.okbtn);
		clickBtn.setOnClickListener(OKListener);// 点击触发事件
		Button cancelBtn = (Button) this.findViewById(R.id.cancelbtn);
		cancelBtn.setOnClickListener(CancelListener);// 点击触发事件
	}

	/**
	 * No progress dialog is shown; the dialog closes right after the request is started, not after
	 * the reply.
	 */
	private View.OnClickListener OKListener = new View.OnClickListener() {
		public void onClick(View v) {
			apply.examine_time=DateTools.getJsonDateCurrent();
			apply.examine_explain=applydes.getText().toString();
			// OK always submits 2 and Cancel always submits 3; the rest of the update is built the
			// same way.
			apply.apply_status=2;
			DataServiceMethod<Apply> dsm=new DataServiceMethod<Apply>(new Apply());
			dsm.Update(handler, apply);
			dismiss();
		}
	};

	/**
	 * A network failure shows a toast. Any reply other than "true" is ignored without a callback,
	 * so the caller hears only about confirmed updates.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String result = (String) msg.obj;
			if (result.equals("error")||result.contains("DOCTYPE")) {
				Toast.makeText(context, "连接出错，请检查网络！",
						Toast.LENGTH_SHORT).show();
			} else {
				if(result.equals("true")){
				customDialogListener.back("success");
				}
			}
		}
	};

	/**
	 * Cancel here is a decision, not a plain close: it submits the same update with status 3.
	 */
	private View.OnClickListener CancelListener = new View.OnClickListener() {
		public void onClick(View v) {
			apply.examine_time=DateTools.getJsonDateCurrent();
			apply.examine_explain=applydes.getText().toString();
			apply.apply_status=3;
			DataServiceMethod<Apply> dsm=new DataServiceMethod<Apply>(new Apply());
			dsm.Update(handler, apply);
			dismiss();
		}
	};
}
