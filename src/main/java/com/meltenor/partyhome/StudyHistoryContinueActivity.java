/*
 * Opens the course behind a study record. It fetches one class by the int extra "sid", then shows
 * the class name in the title and loads the class URL in a WebView. The progress dialog covers the
 * time from the request in onCreate to the reply in the handler.
 */
package com.meltenor.partyhome;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.meltenor.customcontrol.CustomProgressDialog;
import com.meltenor.dataservice.DataServiceMethod;
import com.meltenor.entity.Class;

/**
 * 继续学习：打开学习记录对应课程的页面
 *
 */
public class StudyHistoryContinueActivity extends BaseActivity {

	WebView webView;
	CustomProgressDialog cpd;
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String json = (String) msg.obj;
			cpd.dismiss();
			// Stays null for "error" or HTML replies, so those share the error toast with a class
			// that has no URL.
			Class cls = null;
			if (!json.equals("error") && !json.contains("DOCTYPE")) {
				cls = new Gson().fromJson(json, Class.class);
			}
			if (cls == null || cls.getClass_url() == null) {
				Toast.makeText(StudyHistoryContinueActivity.this, "连接出错，请检查网络！",
						Toast.LENGTH_SHORT).show();
			} else {
				// The title fragment was committed in onCreate, before this reply was posted.
				((TextView) findViewById(R.id.title)).setText(cls.getClass_name());
				webView.loadUrl(cls.getClass_url());
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weibo_show_activity);
		FragmentManager fm = getFragmentManager();
		FragmentTransaction trans = fm.beginTransaction();
		TitleBackFragment tf = new TitleBackFragment();
		trans.add(R.id.title_frame, tf);
		trans.commit();

		webView = (WebView) findViewById(R.id.weishow);
		webView.getSettings().setJavaScriptEnabled(true);
		// Loading the URL in the same view and returning true keeps followed links inside this
		// WebView.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		cpd = CustomProgressDialog.show(StudyHistoryContinueActivity.this, "加载中...");
		DataServiceMethod<Class> dsm = new DataServiceMethod<Class>(new Class());
		// A missing "sid" extra sends id 0. The id is passed as text, so 15 becomes "15".
		dsm.Get(handler, String.valueOf(getIntent().getIntExtra("sid", 0)));
	}

}
