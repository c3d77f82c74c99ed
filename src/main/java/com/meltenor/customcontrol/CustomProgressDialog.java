/*
 * A ProgressDialog with a static helper that sets the message and shows it in one call, returning
 * the dialog so the caller can dismiss it later.
 */
package com.meltenor.customcontrol;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中对话框
 */
public class CustomProgressDialog extends ProgressDialog {

	public CustomProgressDialog(Context context) {
		super(context);
	}

	public static CustomProgressDialog show(Context context, String message) {
		CustomProgressDialog dialog = new CustomProgressDialog(context);
		dialog.setMessage(message);
		dialog.show();
		return dialog;
	}
}
