/*
 * Shows one portal page chosen by the WebPage enum in the intent. The enum gives the title bar
 * text and the page path, and url() appends the stored "aseToken" as the unionid parameter. The
 * address goes through ServerAddresses.resolve before loading, and back walks the web history
 * before leaving.
 */
package cn.com.syvodor.web;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import app.network.ServerAddresses;
import app.util.PrefsHelper;
import cn.com.syvodor.drm.R;
import cn.com.syvodor.widget.SuperWebView;

/**
 * The portal's pages named by the extra "web_page" (privacy, agreement, recharge, balance, pay record,
 * notices), shown in a web view for the signed-in user (the portal knows him by "aseToken").
 */
public class WebActivity extends Activity {
    /**
     * As an enum it is Serializable, so a caller puts one under "web_page" with putExtra.
     */
    public enum WebPage {
        Privacy1("隐私政策", "privacy.html"), Privacy2("用户协议", "agreement.html"), Recharge("充值", "myspace/recharge.aspx"),
        AccountBalance("账户余额", "myspace/balance.aspx"), PayRecord("消费记录", "myspace/payrecord.aspx"),
        MyNoticeRecord("我的消息", "myspace/notice.aspx");

        final String title, path;

        WebPage(String title, String path) {
            this.title = title;
            this.path = path;
        }

        public String url() {
            // The token is read at each call, so a changed token applies the next time a page
            // opens; it is appended without encoding.
            return "https://www.portal.example/sj/" + path + "?unionid=" + PrefsHelper.getString2("aseToken");
        }
    }

    private SuperWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_web_view);
        WebPage page = (WebPage) getIntent().getSerializableExtra("web_page");
        ((TextView) findViewById(R.id.tv_simple_title)).setText(page.title);
        // INVISIBLE keeps the share icon's space, so the title bar layout does not shift.
        findViewById(R.id.iv_simple_share).setVisibility(View.INVISIBLE);
        findViewById(R.id.iv_go_back).setOnClickListener(v -> onBackPressed());
        webView = findViewById(R.id.swv_simple);
        webView.setLoadingView(findViewById(R.id.pb_simple_bar));
        webView.initWebSettings(this, new WebChromeClient());
        webView.loadPage(ServerAddresses.resolve(page.url()));
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page's own history and closes the activity only when none
        // is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
