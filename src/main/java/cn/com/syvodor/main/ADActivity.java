/*
 * Shows a web page whose URL comes from the launching intent's "adLink" extra inside a
 * SuperWebView. onCreate sets the layout, reads the link, then bindViews finds the views, hands
 * the progress bar and chrome client to the web view and starts loading. setListeners then wires
 * the header icons and the scroll listener. The chrome client pushes each loading progress value
 * into the same progress bar.
 */
package cn.com.syvodor.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.com.syvodor.drm.R;
import cn.com.syvodor.widget.SuperWebView;

public class ADActivity extends FragmentActivity {
	private SuperWebView webView;
	private ProgressBar progressBar;
	private ImageView goBackView;
	private ImageView shareView;

	private String adLink;

	private WebChromeClient webChromeClient = new WebChromeClient() {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			// newProgress is the WebView's 0–100 loading value, written straight into the bar.
			if (progressBar != null) {
				progressBar.setProgress(newProgress);
			}
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
		}
	};

	private void setListeners() {
		goBackView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});

		shareView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

			}
		});

		webView.setMyOnScrollChangeListener(new SuperWebView.ScrollListener() {

			@Override
			public void onScrolled(int xOffset, int lastX, int yOffset, int lastY) {
			}

			@Override
			public void onScrollTop(int xOffset, int lastX, int yOffset, int lastY) {
			}

			@Override
			public void onScrollOffset(float offset) {

			}

			@Override
			public void onScrollBottom(int xOffset, int lastX, int yOffset, int lastY) {
			}
		});
	}

	private void bindViews() {
		webView = (SuperWebView) findViewById(R.id.swv_ad);
		progressBar = (ProgressBar) findViewById(R.id.pb_simple_bar);
		goBackView = (ImageView) findViewById(R.id.iv_go_back);
		shareView = (ImageView) findViewById(R.id.iv_ad_share);

		// The loading view and chrome client are attached before loadPage so progress from the
		// very first load reaches the bar.
		webView.setLoadingView(progressBar);
		webView.initWebSettings(this, webChromeClient);
		webView.loadPage(adLink);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_ad);
		// Read before bindViews, because bindViews loads this link; a missing extra leaves it
		// null.
		adLink = getIntent().getStringExtra("adLink");

		bindViews();
		setListeners();
	}
}
