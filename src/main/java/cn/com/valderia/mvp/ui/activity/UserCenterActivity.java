/*
 * A menu page with no presenter: initListeners registers the activity as click listener for every
 * id in ROWS, and onClick maps each id to finishing the page or starting another activity.
 */
package cn.com.valderia.mvp.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.com.syvodor.drm.R;
import cn.com.syvodor.user.PermissionSettingActivity;
import cn.com.syvodor.web.WebActivity;

import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.mvp.view.BaseMvpActivity;

/**
 * Settings, opened from the Mine page: permission settings, binding a WeChat account to a phone, the
 * privacy policy and the user agreement.
 */
@ContentViewInject(contentViewID = R.layout.activity_user_center)
public class UserCenterActivity extends BaseMvpActivity {
    /**
     * Every id here needs a case in onClick, or a tap on it only reaches super.onClick.
     */
    private static final int[] ROWS = {R.id.iv_go_back, R.id.tv_permission_setting, R.id.tv_bind_third_party,
            R.id.tv_privacy_policy, R.id.tv_user_agreement};

    /**
     * Left empty: this page makes no requests, so no presenter is created.
     */
    @Override
    protected void createPresenter() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_simple_title)).setText(R.string.user_center_title);
    }

    @Override
    protected void initListeners() {
        for (int id : ROWS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first, before the page's own switch.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_go_back:
                finish();
                break;
            case R.id.tv_permission_setting:
                startActivity(new Intent(this, PermissionSettingActivity.class));
                break;
            case R.id.tv_bind_third_party:
                startActivity(new Intent(this, BindThirdPartyActivity.class));
                break;
            case R.id.tv_privacy_policy:
                // Both web rows open WebActivity and differ only in the WebPage value under
                // "web_page": Privacy1 for the privacy policy row, Privacy2 for the user
                // agreement.
                startActivity(new Intent(this, WebActivity.class).putExtra("web_page", WebActivity.WebPage.Privacy1));
                break;
            case R.id.tv_user_agreement:
                startActivity(new Intent(this, WebActivity.class).putExtra("web_page", WebActivity.WebPage.Privacy2));
                break;
        }
    }
}
