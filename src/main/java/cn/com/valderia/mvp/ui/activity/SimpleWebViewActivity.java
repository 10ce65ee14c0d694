/*
 * Hosts a single web page in a SuperWebView and connects it to QQ and WeChat login. The link and
 * flags come from Intent extras in initData, which must run before initViews because initViews
 * loads that link and sets the share button from them. Pages call into the native side through the
 * JsInterface object. A QQ login goes through Tencent.login, then onActivityResult and then
 * QqLoginListener. WeChat profile data arrives as an EventBus message in wxBindPartyLogin. Both
 * paths store the profile in PrefsHelper and push it back to the page as a JS call. Separately,
 * the load-start callback watches for an authorization redirect and moves on to
 * WebDiskFilesActivity once one arrives.
 */
package cn.com.valderia.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.network.ServerAddresses;
import app.util.PrefsHelper;

import butterknife.BindView;
import butterknife.OnClick;

import app.event.EventMessage;

import lib.log.core.Logger;

import cn.com.syvodor.drm.R;
import cn.com.syvodor.widget.SuperWebView;

import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.mvp.view.BaseMvpActivity;
import com.sz.mobilesdk.util.NetworkUtil;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.Constants;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一个极其简单的web页
 */
@ContentViewInject(contentViewID = R.layout.activity_simple_web_view)
public class SimpleWebViewActivity extends BaseMvpActivity {

    //超文本的链接
    private String link;
    //是否显示分享按钮
    private boolean showShare;

    @BindView(R.id.tv_simple_title)
    TextView tvSimpleTitle;
    @BindView(R.id.iv_simple_share)
    ImageView ivSimpleShare;

    //进度条
    @BindView(R.id.pb_simple_bar)
    ProgressBar pbSimpleBar;
    //承载的WebView
    @BindView(R.id.swv_simple)
    SuperWebView swvSimpleWebView;

    /**
     * Read from the Intent and only passed on as an extra to WebDiskFilesActivity when an
     * authorization code is captured.
     */
    private boolean onlyDisplayPbb;

    /**
     * Created in createPresenter, so JS calls that reach gotoGetQQInfo_Android or
     * gotoGetWeiXinInfo_Android depend on createPresenter having already run.
     */
    private Tencent tencent;
    private IWXAPI wxApi;
    private UserInfo qqUserInfo;
    /**
     * Shared by the login call and onActivityResult, so the same instance gets the QQ login
     * result.
     */
    private QqLoginListener qqLoginListener;
    /**
     * Created while the activity is constructed, so it posts to the main looper; SDK callbacks and
     * EventBus events use it to get WebView calls back onto the UI thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void initData() {
        link = getIntent().getStringExtra("link");
        onlyDisplayPbb = getIntent().getBooleanExtra("onlyDisplayPbb", false);
        showShare = getIntent().getBooleanExtra("isShowShare", false);
        Logger.debug("SimpleWebViewActivity link is " + link);
    }

    @Override
    protected void initListeners() {
        swvSimpleWebView.setOnCustomWebViewClientListener(new SuperWebView.CustomWebViewClientListener() {
            @Override
            public void onLoadStarted(WebView view, String url, Bitmap favicon) {
                //处理授权回调返回的code
                Uri uri = Uri.parse(url);
                if (uri != null) {
                    String state = uri.getQueryParameter("state");
                    // Only a redirect whose state matches the Intent's "state" extra counts. If
                    // that extra is missing, the non-null query value never equals it. For
                    // example, a URL ending in ?code=abc&state=xyz, with extra "xyz", stores
                    // "abc".
                    if (state != null && state.equals(getIntent().getStringExtra("state"))) {
                        String code = uri.getQueryParameter("code");
                        // A matching redirect without a code is ignored and the page keeps
                        // loading.
                        if (TextUtils.isEmpty(code)) {
                            return;
                        }
                        // The code is kept under the key bdCode for whatever reads it after this
                        // activity closes.
                        PrefsHelper.putString2("bdCode", code);
                        // This page is finished before the file list is opened, so going back from
                        // that list skips this web page.
                        finish();
                        SimpleWebViewActivity.this.startActivity(new Intent(SimpleWebViewActivity.this, WebDiskFilesActivity.class).putExtra("onlyDisplayPbb", onlyDisplayPbb));
                    }
                }
            }

            @Override
            public void onUrlIntercepted(WebView view, String url) {

            }
            @Override
            public void onLoadFinished(WebView view, String url) {

            }
            @Override
            public void onLoadError(WebView view, int errorCode, String description, String failingUrl) {

            }
        });
    }

    @Override
    protected void initViews() {
        // INVISIBLE rather than GONE keeps the button's space, so the title layout stays the same
        // either way.
        ivSimpleShare.setVisibility(showShare ? View.VISIBLE : View.INVISIBLE);
        swvSimpleWebView.setLoadingView(pbSimpleBar);
        // chromeClient is a field initializer, so it already exists here; it drives the progress
        // bar and the title.
        swvSimpleWebView.initWebSettings(this, chromeClient);
        swvSimpleWebView.loadPage(ServerAddresses.resolve(link));

        // Turns off universal cross-origin access for scripts in file URLs before the page gets
        // the native bridge.
        swvSimpleWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        swvSimpleWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // Pages reach the JsInterface methods through the global JS object named androidJsControl.
        swvSimpleWebView.addJavascriptInterface(new JsInterface(), "androidJsControl");
    }

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Null checks guard against views that are not bound when a late WebView callback
            // arrives.
            if (pbSimpleBar != null) {
                pbSimpleBar.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (tvSimpleTitle != null) {
                tvSimpleTitle.setText(title);
            }
        }
    };

    @OnClick(R.id.iv_go_back)
    public void goBack() {
        onBackPressed();
    }

    /**
     * 在WebView里回退
     */
    public void goBackInWebView() {
        if (swvSimpleWebView.canGoBack()) {
            swvSimpleWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存
            swvSimpleWebView.goBack();
        } else {
            // With no WebView history left, this leaves the activity.
            this.onBackPressed();
        }
    }

    @OnClick(R.id.iv_simple_share)
    public void toShare() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the QQ login request code is forwarded; Tencent parses the result and calls
        // qqLoginListener.
        if (requestCode == Constants.REQUEST_LOGIN) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in createPresenter.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, so back navigation goes through goBackInWebView.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackInWebView();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void createPresenter() {
        // Builds both SDK clients and registers for EventBus; onDestroy undoes the registration.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID",this);
        qqLoginListener = new QqLoginListener();

        EventBus.getDefault().register(this);
    }

    /**
     * Handles QQ login in two steps: first it stores the openid and token on the Tencent instance,
     * then it uses that token to ask for the user's profile.
     */
    class QqLoginListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            try {
                JSONObject jsonObject = (JSONObject) o;
                String openID = jsonObject.getString("openid");
                String accessToken = jsonObject.getString("access_token");
                // The expiry is read as a string because setAccessToken takes it in that form.
                String expires = jsonObject.getString("expires_in");

                tencent.setOpenId(openID);
                tencent.setAccessToken(accessToken, expires);

                QQToken qqToken = tencent.getQQToken();

                // The UserInfo request reuses the token just set on tencent, so the two set calls
                // above must come first.
                qqUserInfo = new UserInfo(SimpleWebViewActivity.this, qqToken);
                qqUserInfo.getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        JSONObject userInfoJson = (JSONObject) o;
                        try {
                            final String nickname = userInfoJson.getString("nickname");
                            final String figureUrl = userInfoJson.getString("figureurl_qq_2");
                            final String gender = userInfoJson.getString("gender");

                            // The openID and access token are read from the enclosing callback's
                            // locals.
                            PrefsHelper.putString2("openID", openID);
                            PrefsHelper.putString2("nickname", nickname);
                            PrefsHelper.putString2("userGender", gender);
                            PrefsHelper.putString2("headPortrait", figureUrl);
                            PrefsHelper.putString2("ACCESSTION_TOKEN", accessToken);
                            final JSONObject json = new JSONObject();
                            json.put("openid", openID);
                            json.put("accessToken", accessToken);
                            json.put("nickname", nickname);
                            json.put("figureurl", figureUrl);
                            // Gender is read back from the value just stored: "m" becomes "1", and
                            // anything else, including a missing value, becomes "2".
                            json.put("gender", "m".equals(PrefsHelper.getString2("userGender")) ? "1" : "2");
                            // WebView calls must run on the UI thread, so the JS callback is
                            // posted through handler.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    //以转义后的JS字符串传入，避免昵称中的引号破坏脚本
                                    swvSimpleWebView.loadUrl("javascript:gotoBindQQInfo_Android(" + JSONObject.quote(json.toString()) + ")");
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(UiError uiError) {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onWarning(int i) {

                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onWarning(int i) {

        }
    }

    /**
     * Reacts only to messages with this exact event name. The bundle holds the WeChat profile
     * fields that are stored and sent to the page.
     */
    @Subscribe
    public void wxBindPartyLogin(EventMessage message) {
        if ("WEIXIN_EVETBUG_TYPE".equals(message.getEventName())) {
            Bundle bundle = message.getBundle();
            final String openId = bundle.getString("openId");
            String nickname = bundle.getString("nickname");
            String userGender = bundle.getString("sex");
            // unionID is stored and sent only on this path; the QQ path does not set it.
            String unionID = bundle.getString("unionid");
            String headPortrait = bundle.getString("headimgurl");

            PrefsHelper.putString2("openID", openId);
            PrefsHelper.putString2("unionID",  unionID);
            PrefsHelper.putString2("nickname", nickname);
            PrefsHelper.putString2("userGender",  userGender); //m  f
            PrefsHelper.putString2("headPortrait", headPortrait);

            try {
                final JSONObject json = new JSONObject();
                json.put("openid", openId);
                json.put("unionid", unionID);
                json.put("nickname", nickname);
                json.put("headimgurl", headPortrait);
                // Same mapping as the QQ path: "m" becomes "1", any other value becomes "2".
                json.put("sex", "m".equals(PrefsHelper.getString2("userGender")) ? "1" : "2");
                // Posted to the main thread because EventBus may deliver this event on the
                // poster's thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        //以转义后的JS字符串传入，避免昵称中的引号破坏脚本
                        swvSimpleWebView.loadUrl("javascript:gotoBindWeiXinInfo_Android(" + JSONObject.quote(json.toString()) + ")");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 在这里放WebView提供的接口的具体实现
     */
    private final class JsInterface {
        /**
         * H5页面调用，弹出QQ的授权页面
         */
        @JavascriptInterface
        public void gotoGetQQInfo_Android() {
            // Without a QQ client installed, the user gets a toast and no login is attempted.
            if(!NetworkUtil.isQQClientAvailable(SimpleWebViewActivity.this)){
                Toast.makeText(SimpleWebViewActivity.this, "没有安装QQ客户端", Toast.LENGTH_SHORT).show();
                return;
            }
            // With a valid session the code logs out first, so the authorization prompt is always
            // shown again and qqLoginListener gets a fresh token.
            if (tencent != null && !tencent.isSessionValid()) {
                tencent.login(SimpleWebViewActivity.this, "all", qqLoginListener);
            } else {
                tencent.logout(SimpleWebViewActivity.this);
                tencent.login(SimpleWebViewActivity.this, "all", qqLoginListener);
            }
        }

        /**
         * H5页面调用，弹出微信的授权页面
         */
        @JavascriptInterface
        public void gotoGetWeiXinInfo_Android() {
            // The request is only handed to the WeChat app. The profile data meant for the page
            // reaches this class separately through wxBindPartyLogin.
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // A fixed state value is sent with the request.
            req.state = "pycsz_wechat_login";
            wxApi.sendReq(req);
        }
    }

}
