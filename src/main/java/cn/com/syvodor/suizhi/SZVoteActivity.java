/*
 * Shows a vote web page inside a pull-to-refresh layout and switches to an offline view when there
 * is no network. Before loading, a signed-in user's account and password are each sent to a
 * decrypt service, and the two results are kept in shared fields. The page is loaded with both
 * values once both arrive, or with whatever is filled if a request comes back empty or fails.
 * Guests load the page at once with empty values. A type 1 event clears cookies and cache, reads
 * the current user again and reloads.
 */
package cn.com.syvodor.suizhi;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.network.HttpRequester;
import app.network.ServerAddresses;
import app.util.PrefsHelper;
import app.util.XmlStringParser;
import app.account.AccountManager;

import app.media.ViewUtils;

import app.request.listener.ResponseListener;

import cn.com.syvodor.bean.UserInfo2;
import cn.com.syvodor.bean.event.ConductUIEvent;
import cn.com.syvodor.drm.R;
import cn.com.syvodor.suizhi.util.SZAPIUtil;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.reflect.TypeToken;
import com.sz.mobilesdk.common.AppConstants;
import com.sz.mobilesdk.common.SZApplication;
import com.sz.mobilesdk.util.NetworkUtil;
import com.sz.view.widget.ProgressWebView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class SZVoteActivity extends FragmentActivity {

	private static final String TAG = "SZVote";
	private SwipeToLoadLayout mSwipeLayout;
	private ProgressWebView mWebView;
	private View mNoNetLayout;
	/**
	 * Both start empty and are reset by loadPage before each round, so the success path loads only
	 * after that round's pair has arrived.
	 */
	private String mEncryAccount = "";
	private String mEncryPwd = "";
	/**
	 * Null or a guest user means no decrypt requests are sent.
	 */
	private UserInfo2 userInfo;
	private AccountManager accountManager;
	private TextView mTitleTv;
	
	// The same decrypt request is sent twice; each response fills the account (type 0) or password (type 1).
	private void getEncryptedInfo(String userMd5, final int type){
		Map<String, String> params = new HashMap();
		params.put("UserMd5", userMd5);
		HttpRequester.getInstance().request("http://www.vote-service.example:8081/Decrypt.asmx/DecryptMethod", params, null, new TypeToken<String>(){}.getType(), new ResponseListener<String>() {
			@Override
			public void outputSuccess(String result) {
				// An empty response loads the page at once, even if the other field is still
				// empty.
				if (TextUtils.isEmpty(result)) {
					loadWebUI();
					return;
				}
				if (type == 0) {
					mEncryAccount = XmlStringParser.extractStringValue(result);
				}else {
					mEncryPwd = XmlStringParser.extractStringValue(result);
				}
				// Example: the account answer arrives first, the password is still "", so nothing
				// loads; when the password answer comes, both are set and the page loads.
				if (!TextUtils.isEmpty(mEncryAccount) && !TextUtils.isEmpty(mEncryPwd)) {
					loadWebUI();
				}
			}

			
			public void loadProgress(float num) {
				
			}

			

			// On error or failure the page still loads, with the login fields possibly empty.
			@Override
			public void outputError(Object response) {
				loadWebUI();
			}

			

			@Override
			public void resFailure(Object response) {
				loadWebUI();
			}
		});
		HttpRequester.getInstance().request("http://www.vote-service.example:8081/Decrypt.asmx/DecryptMethod", params, null, new TypeToken<String>(){}.getType(), new ResponseListener<String>() {
			@Override
			public void outputSuccess(String result) {
				if (TextUtils.isEmpty(result)) {
					loadWebUI();
					return;
				}
				if (type == 0) {
					mEncryAccount = XmlStringParser.extractStringValue(result);
				}else {
					mEncryPwd = XmlStringParser.extractStringValue(result);
				}
				if (!TextUtils.isEmpty(mEncryAccount) && !TextUtils.isEmpty(mEncryPwd)) {
					loadWebUI();
				}
			}

			
			public void loadProgress(float num) {
				
			}

			

			@Override
			public void outputError(Object response) {
				loadWebUI();
			}

			

			@Override
			public void resFailure(Object response) {
				loadWebUI();
			}
		});
	}
	
	/**
	 * Returns null when either stored username or token is missing; otherwise appends query
	 * parameters, e.g. "U" becomes
	 * "U?username=a&token=t&application_name=...&app_version=...&IMEI=...".
	 */
	public static String getFullUrlByToken(String url) {
		String userName = PrefsHelper.getString2("szUserName");
		String token = PrefsHelper.getString2("szToken");
		if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(token)) {
			return null;
		}
		return (new StringBuilder(String.valueOf(url))).append(
				"?username=").append(userName).append("&token=").append(token)
				.append("&application_name=SuiZhi_for_Android&app_version=")
				.append(NetworkUtil.getVersionName(SZApplication.getInstance()))
				.append("&IMEI=")
				.append(AppConstants.IMEI).toString();
	}
	
	/**
	 * Hides the web view and shows the failure layout; no request is made.
	 */
	private void loadOffUI() {
		ViewUtils.setGone(mWebView);
		ViewUtils.setVisible(mNoNetLayout);
	}
	
	/**
	 * Clears the previous round's values first, so a reload cannot combine an old account with a
	 * new password.
	 */
	private void loadPage(){
		mEncryAccount = "";
		mEncryPwd = "";
		if (userInfo == null || userInfo.isGuest()) {
			loadWebUI();
		}else {
			// Uses the login name when useLoginName is true, otherwise the account name, in both
			// cases prefixed with "PBB".
			getEncryptedInfo("PBB" + (userInfo.useLoginName() ? userInfo.getLoginName() : userInfo.getAccountName()), 0);
			getEncryptedInfo(userInfo.getPassword(), 1);
		}
	}
	
	/**
	 * Each call builds the vote login URL from the current field values and installs new clients,
	 * replacing those from earlier calls.
	 */
	private void loadWebUI() {	
		ViewUtils.setGone(mNoNetLayout);
		ViewUtils.setVisible(mWebView);
		mWebView.loadUrl(ServerAddresses.resolve(SZAPIUtil.getVoteLoginUrl(mEncryAccount, mEncryPwd)));
		
		mWebView.setWebViewClient(new WebViewClient() {     
            @Override     
            public boolean shouldOverrideUrlLoading(WebView view, String url) {     
                Log.i(TAG, "click url: " + url);   
                // Returning false lets the WebView load the link itself, so every click stays in
                // this page.
                return false;     
            }     
		});
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// Empty titles keep the current header text, which starts as the vote_home string.
				if (!TextUtils.isEmpty(title) && mTitleTv != null) {
					mTitleTv.setText(title);
				}
			}
		});
	}
	
	public void getDBUserInfo() {
		accountManager = AccountManager.getInstance(this);
		userInfo = accountManager.getCurrentUser();
	}
	
	@Override
	public void onBackPressed() {
		// Back first walks the web history and only closes the activity when there is none left.
		if (mWebView != null && mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vote);
		// Paired with the unregister in onDestroy, so events stop reaching a destroyed activity.
		EventBus.getDefault().register(this);
		mTitleTv = (TextView)findViewById(R.id.title_tv);
		mTitleTv.setText(R.string.vote_home);
		findViewById(R.id.back_img).setVisibility(View.INVISIBLE);
		mSwipeLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
		mWebView = (ProgressWebView) findViewById(R.id.swipe_target);
		WebSettings webSetting = mWebView.getSettings();
		webSetting.setAllowFileAccessFromFileURLs(false);
		webSetting.setAllowUniversalAccessFromFileURLs(false);
        webSetting.setBuiltInZoomControls(true);
		mNoNetLayout = findViewById(R.id.sd_ll_failure);
		// The network is checked on every pull; setRefreshing(false) runs right away, so the
		// spinner stops before the asynchronous requests finish.
		mSwipeLayout.setOnRefreshListener(new OnRefreshListener() {

			@Override
			public void onRefresh() {
				if (NetworkUtil.isNetworkConnected(SZVoteActivity.this)) {
					loadPage();
				}else {
					loadOffUI();
				}
				mSwipeLayout.setRefreshing(false);
			}

		});
		// Must run before loadPage, which reads userInfo to choose between the guest and decrypt
		// paths.
		getDBUserInfo();
		if (NetworkUtil.isNetworkConnected(this)) {
			loadPage();
		}else {
			loadOffUI();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mWebView.release();
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	protected void onRestart() {	
		super.onRestart();
		Log.e(TAG, "onRestart");
	}
	
	/**
	 * Only type 1 events act; the cache clear, user reload and page reload run inside the cookie
	 * callback, so the new page is not loaded with the old cookies.
	 */
	public void onEventMainThread(ConductUIEvent event){
		if (mWebView != null && event.getType() == 1) {
			mWebView.clearCookies(this, new ValueCallback<Boolean>() {
				@Override
				public void onReceiveValue(Boolean value) {
					mWebView.clearWebCache();
					getDBUserInfo();
					loadPage();
				}
			});
		}
	}
}
