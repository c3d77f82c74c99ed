/*
 * Shows a web page inside the app under a "微社区" title bar. Link taps stay in the same WebView, and
 * the Back key steps back through the page history before leaving the screen.
 */
package com.meltenor.partyhome;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WeiboShowActivity extends  BaseActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weibo_show_activity);

        FragmentManager fm = getFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        TitleBackFragment tf = new TitleBackFragment();
        tf.SetTitle("微社区");
        trans.add(R.id.title_frame, tf);
        trans.commit();

        webView = (WebView) findViewById(R.id.weishow);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDefaultFontSize(15);
        // A cached copy is used whenever one exists, even if stale; the network is used only when
        // nothing is cached.
        webView.getSettings().setCacheMode(webView.getSettings().LOAD_CACHE_ELSE_NETWORK);
        webView.loadUrl("http://weixin.sogou.com/gzhwap?openid=YOUR_OPENID");
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading every link in this WebView, not in an outside browser, builds the
                // history that onKeyDown steps back through.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while there is one; with no history, the default handling
        // applies and normally closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) { // 表示按返回键
            webView.goBack(); // 后退
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

}
