/*
 * Login screen that takes an account and password or starts a WeChat or QQ login, handing each
 * action to a presenter built in createPresenter. A text watcher keeps the password-login button
 * disabled and greyed until both fields have text, and onClick rechecks that and also requires the
 * agreement checkbox before any login call. The presenter reports back through showLoading,
 * hideLoading and onError2. Back presses are intercepted so that two presses within two seconds
 * close both this screen and the activity held in HomeActivity.currentActivity.
 */
package cn.com.valderia.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.mvp.contract.ActivityHolder;
import app.util.ToastUtil;

import butterknife.BindView;

import cn.com.valderia.mvp.model.SZLoginModel;
import cn.com.valderia.mvp.presenter.SZLoginPresenter;
import cn.com.syvodor.drm.HomeActivity;
import cn.com.syvodor.drm.R;

import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.mvp.view.BaseMvpActivity;
import com.sz.view.dialog.LoadingDialog;
import com.tencent.tauth.Tencent;

@ContentViewInject(contentViewID = R.layout.activity_sz_login)
public class SZLoginActivity extends BaseMvpActivity<SZLoginPresenter> implements ActivityHolder {
    @BindView(R.id.et_user_login_name)
    EditText etUserLoginName;
    @BindView(R.id.et_user_login_pwd)
    EditText etUserLoginPwd;
    @BindView(R.id.cb_receive_agreement)
    CheckBox cbReceiveAgreement;
    @BindView(R.id.tv_receive_agreement1)
    TextView tvReceiveAgreement1;
    @BindView(R.id.tv_receive_agreement2)
    TextView tvReceiveAgreement2;
    @BindView(R.id.tv_user_login)
    TextView tvUserLogin;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.tv_unregistered)
    TextView tvUnregistered;
    @BindView(R.id.ll_we_chat_login)
    LinearLayout llWeChatLogin;
    @BindView(R.id.ll_we_chat_login2)
    LinearLayout llWeChatLogin2;
    @BindView(R.id.ll_qq_login)
    LinearLayout llQQLogin;
    @BindView(R.id.ll_sz_login)
    LinearLayout llSzLogin;
    private LoadingDialog progressDialog;//加载提示框

    @Override
    public void createPresenter() {
        // The activity passes itself as the view side, so the presenter can call back into
        // showLoading, hideLoading, onError2 and getActivity.
        presenter = new SZLoginPresenter(new SZLoginModel(), this);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Static, so the time of the last back press is shared by every instance of this screen within
     * the process.
     */
    private static long lastBackPressTime = 0;

    private void exitApp() {
        long currentBackPressTime = System.currentTimeMillis();
        // Example: a press at 10,000 ms after one at 8,500 ms gives 1,500, under 2,000, and exits;
        // a press at 11,000 ms after 8,500 gives 2,500 and only records the time and shows the
        // hint.
        if (currentBackPressTime - lastBackPressTime < 2000) {
            this.finish();
            // Also finishes the activity held in HomeActivity.currentActivity; if that static is
            // null here, this line throws.
            HomeActivity.currentActivity.finish();
        } else {
            lastBackPressTime = currentBackPressTime;
            Toast.makeText(this, "再按一次退出应用!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default back handling never runs and the
        // screen closes only through exitApp.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void hideLoading() {
        // progressDialog is created in initViews; the catch swallows any exception, including a
        // NullPointerException if this runs first, and only prints the trace.
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError2(@NonNull String error) {
        ToastUtil.showShort(getActivity(), error);
    }

    @Override
    public void showLoading() {
        try {
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // The agreement always starts unchecked, so it must be ticked on each visit before any
        // login.
        cbReceiveAgreement.setChecked(false);
    }

    @Override
    protected void initListeners() {
        tvReceiveAgreement1.setOnClickListener(this);
        tvReceiveAgreement2.setOnClickListener(this);
        tvUserLogin.setOnClickListener(this);
        // This button is not a bound field, so it is found here by id; it shares the WeChat branch
        // in onClick with llWeChatLogin2.
        findViewById(R.id.btn_we_chat_login).setOnClickListener(this);
        llWeChatLogin2.setOnClickListener(this);
        llQQLogin.setOnClickListener(this);
        llSzLogin.setOnClickListener(this);
        tvForgetPwd.setOnClickListener(this);
        tvUnregistered.setOnClickListener(this);

        etUserLoginName.addTextChangedListener(loginTextWatcher);
        etUserLoginPwd.addTextChangedListener(loginTextWatcher);
    }

    //账号和密码输入改变监听器
    private TextWatcher loginTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads both fields on every edit, whichever field fired, so the button state always
            // reflects the pair; the Editable argument is ignored.
            String account = String.valueOf(etUserLoginName.getText());
            String password = String.valueOf(etUserLoginPwd.getText());
            // TextUtils.isEmpty only checks for null or zero length, so a single space counts as
            // text and enables the button.
            if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                tvUserLogin.setTextColor(getResources().getColor(R.color.grey_font));
                tvUserLogin.setBackgroundResource(R.drawable.bg_gray_radian);
                // Disabling, not only greying, stops clicks on the button while either field is
                // empty; onClick still repeats the check.
                tvUserLogin.setEnabled(false);
            } else {
                tvUserLogin.setTextColor(getResources().getColor(R.color.white));
                tvUserLogin.setBackgroundResource(R.drawable.bg_orange_radian);
                tvUserLogin.setEnabled(true);
            }
        }
    };

    @Override
    protected void initViews() {
        progressDialog = new LoadingDialog(getActivity(), "加载中...");
        // Starts disabled because the watcher only runs after the first edit.
        tvUserLogin.setEnabled(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results with request code 11101 are handed to the Tencent SDK together with the
        // presenter's QQ listener; every result, including those, still reaches the superclass.
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, presenter.getQqListener());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // The superclass handler runs first for every click, before the branch for the clicked id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_receive_agreement1://隐私政策
                presenter.openPrivacyPolicy();
                break;
            case R.id.tv_receive_agreement2://用户协议
                presenter.openUserAgreement();
                break;
            case R.id.tv_user_login://普通登录
                String account = String.valueOf(etUserLoginName.getText());
                String password = String.valueOf(etUserLoginPwd.getText());
                // Repeats the watcher's check; empty fields are reported before a missing
                // agreement.
                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                    onError2(getString(R.string.pbb_login_account_not_empty));//账号或密码不能为空
                    return;
                }
                if (!cbReceiveAgreement.isChecked()) {
                    onError2(getString(R.string.please_consent));//请同意相关协议
                    return;
                }
                // Reached only with both fields non-empty and the agreement ticked.
                presenter.loginByPassword(account, password);
                break;
            case R.id.tv_forget_pwd://忘记密码
                presenter.openPhoneRegister();
                break;
            case R.id.tv_unregistered://未注册
                presenter.openRegister();
                break;
            case R.id.btn_we_chat_login://微信登录
            case R.id.ll_we_chat_login2:
                if (!cbReceiveAgreement.isChecked()) {
                    onError2(getString(R.string.please_consent));//请同意相关协议
                    return;
                }
                presenter.loginWeChat();
                break;
            case R.id.ll_qq_login://QQ登录
                if (!cbReceiveAgreement.isChecked()) {
                    onError2(getString(R.string.please_consent));//请同意相关协议
                    return;
                }
                presenter.loginQq();
                break;
            // Hides llWeChatLogin and this option and shows llWeChatLogin2 instead; no branch here
            // switches them back.
            case R.id.ll_sz_login:
                llWeChatLogin.setVisibility(View.GONE);
                llSzLogin.setVisibility(View.GONE);
                llWeChatLogin2.setVisibility(View.VISIBLE);
                break;
        }
    }
}
