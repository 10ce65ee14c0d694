/*
 * Shows the discover web page in a web view, with an empty share text and the address passed
 * through ServerAddresses.resolve before it loads.
 */
package cn.com.syvodor.suizhi;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.network.ServerAddresses;
import cn.com.syvodor.drm.R;
import cn.com.syvodor.suizhi.util.SZAPIUtil;

/**
 * 发现页: 随知发现页的网页
 */
public class SZDiscoverActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sz_discover);
		WebView webView = (WebView) findViewById(R.id.wv_discover);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this view instead of handing links to
		// a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(ServerAddresses.resolve(SZAPIUtil.getDiscoverPageUrl("")));
	}
}
