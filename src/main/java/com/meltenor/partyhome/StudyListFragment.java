/*
 * Shows the logged-in student's study page from the server in a WebView; the address is the
 * service URL, then the page path, then the student id. Links open inside the same WebView, and
 * onKeyDown lets BACK step back through that history before anything else handles the key.
 */
package com.meltenor.partyhome;

import android.app.Fragment;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meltenor.app.AppContext;
import com.meltenor.dataservice.HttpService;

/**
 * 学习天地：显示学员的学习页面
 *
 */
public class StudyListFragment extends Fragment {

	WebView webView;
	/**
	 * The server page shown, followed by the student id.
	 */
	String page = "StudyNotes/Page/";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.study_list_fragment, container, false);
		webView = (WebView) view.findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// Loading every link in this same WebView keeps the history that onKeyDown walks back
		// through.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		webView.loadUrl(HttpService.SERVICE_URL + page
				+ ((AppContext) getActivity().getApplication()).getStudent().getStudent_id());
		return view;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false when the key is not BACK, when onCreateView has not run yet, or on the
		// first page, so the caller can handle the key itself.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return false;
	}
}
