/*
 * A display-only dialog that reuses the review layout to show a title and a text, with both
 * buttons hidden, so closing it relies on the dialog's default cancel behaviour.
 */
package com.meltenor.customcontrol;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meltenor.partyhome.R;

public class ExamDescriptionDialog extends Dialog {

	public ExamDescriptionDialog(Context context, String name,
			OnCustomDialogListener customDialogListener,String s) {
		super(context);
		this.name = name;
		this.customDialogListener = customDialogListener;
		this.des=s;
		this.context=context;
	}
	Context context;
	String des;
	private String name;
	private OnCustomDialogListener customDialogListener;
	TextView titleTextView;
	EditText applydes;
	public interface OnCustomDialogListener {
		public void back(String result);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.examine_dialog);
		// The transparent background is applied after the content view is set, not in the
		// constructor as the other dialogs do.
		this.getWindow().setBackgroundDrawableResource(R.color.trans);
		titleTextView = (TextView) this.findViewById(R.id.title);
		titleTextView.setText(name);
		applydes=(EditText)this.findViewById(R.id.apply_des);
		// The text is placed in an EditText, so it shows in the same field the review dialog uses
		// for input.
		applydes.setText(des);
		Button clickBtn = (Button) this.findViewById(R.id.okbtn);
		// Hiding both buttons turns the review layout into a plain viewer.
		clickBtn.setVisibility(View.GONE);
		Button cancelBtn = (Button) this.findViewById(R.id.cancelbtn);
		cancelBtn.setVisibility(View.GONE);
	}
}
