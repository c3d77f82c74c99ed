/*
 * Base for the app's screens: it registers each activity with AppManager on creation and
 * unregisters it on destruction, so AppExit can finish every open screen.
 */
package com.meltenor.partyhome;

import android.app.Activity;
import android.os.Bundle;

import com.meltenor.app.AppManager;

/**
 * 所有界面的基类：打开时加入AppManager，关闭时移除
 */
public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getAppManager().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppManager.getAppManager().removeActivity(this);
	}
}
