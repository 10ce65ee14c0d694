/*
 * Screen that serves two flows picked by the inputType intent extra: 0 registers a new phone
 * account and 1 resets the password of an existing one. initViews relies on inputType having been
 * read in initData to label the confirm button, and the send-code and confirm clicks branch on it
 * to call different presenter methods with the same inputs. A text watcher recolours the confirm
 * button once all four fields have text, and onClick validates phone, code, passwords and
 * agreement before any presenter call. WeChat and QQ logins are offered too, gated only by the
 * agreement checkbox.
 */
package cn.com.valderia.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.mvp.contract.ActivityAccessor;
import app.util.ToastUtil;

import butterknife.BindView;

import cn.com.valderia.mvp.model.SZRegisterModel;
import cn.com.valderia.mvp.presenter.SZRegisterPresenter;
import cn.com.syvodor.drm.R;

import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.mvp.view.BaseMvpActivity;
import com.sz.mobilesdk.util.CheckUtil;
import com.sz.view.dialog.LoadingDialog;

@ContentViewInject(contentViewID = R.layout.activity_sz_register)
public class SZRegisterActivity extends BaseMvpActivity<SZRegisterPresenter> implements ActivityAccessor {
    @BindView(R.id.et_register_phone)
    EditText etRegisterPhone;
    @BindView(R.id.et_register_code)
    EditText etRegisterCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_confirm)
    EditText etPasswordConfirm;
    @BindView(R.id.cb_receive_agreement)
    CheckBox cbReceiveAgreement;
    @BindView(R.id.tv_receive_agreement1)
    TextView tvReceiveAgreement1;
    @BindView(R.id.tv_receive_agreement2)
    TextView tvReceiveAgreement2;
    @BindView(R.id.tv_verification_code)
    TextView tvVerificationCode;
    @BindView(R.id.tv_confirm_register)
    TextView tvConfirmRegister;
    @BindView(R.id.ll_we_chat_login)
    LinearLayout llWeChatLogin;
    @BindView(R.id.ll_qq_login)
    LinearLayout llQQLogin;
    @BindView(R.id.tv_to_login_sz)
    TextView tvToLoginSZ;
    private LoadingDialog progressDialog;//加载提示框
    private int inputType;//0 注册，1 找回并修改密码
    /**
     * Shared by the send-code and confirm branches of onClick; each branch overwrites it from the
     * phone field before use.
     */
    private String phone;

    @Override
    public void createPresenter() {
        presenter = new SZRegisterPresenter(new SZRegisterModel(), this);
    }

    @Override
    public Activity getActivity() {
        return this;
    }


    @Override
    public void hideLoading() {
        // Unlike the login screen there is no try/catch, so a call before initViews creates
        // progressDialog throws a NullPointerException.
        progressDialog.dismiss();
    }

    @Override
    public void onError2(@NonNull String error) {
        ToastUtil.showShort(getActivity(), error);
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Defaults to 0, the register flow, when the extra is absent; any value other than 0 or 1
        // leaves the button label unchanged and makes the send-code and confirm branches call
        // nothing.
        inputType = intent.getIntExtra("inputType", 0);
    }

    @Override
    protected void initListeners() {
        tvReceiveAgreement1.setOnClickListener(this);
        tvReceiveAgreement2.setOnClickListener(this);
        tvVerificationCode.setOnClickListener(this);
        tvConfirmRegister.setOnClickListener(this);
        tvToLoginSZ.setOnClickListener(this);
        llWeChatLogin.setOnClickListener(this);
        llQQLogin.setOnClickListener(this);

        etRegisterPhone.addTextChangedListener(registerTextWatcher);
        etRegisterCode.addTextChangedListener(registerTextWatcher);
        etPassword.addTextChangedListener(registerTextWatcher);
        etPasswordConfirm.addTextChangedListener(registerTextWatcher);
    }

    //输入框文本改变监听器
    private TextWatcher registerTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // This local phone shadows the field of the same name; the field is not touched here.
            String phone = String.valueOf(etRegisterPhone.getText());
            String code = String.valueOf(etRegisterCode.getText());
            String password = String.valueOf(etPassword.getText());
            String passwordConfirm = String.valueOf(etPasswordConfirm.getText());
            // Only colours change; the button is never disabled, so a click with empty fields
            // still reaches onClick, whose checks block the submit.
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)
                    || TextUtils.isEmpty(password) || TextUtils.isEmpty(passwordConfirm)) {
                tvConfirmRegister.setTextColor(getResources().getColor(R.color.grey_font));
                tvConfirmRegister.setBackgroundResource(R.drawable.bg_gray_radian);
            } else {
                tvConfirmRegister.setTextColor(getResources().getColor(R.color.white));
                tvConfirmRegister.setBackgroundResource(R.drawable.bg_orange_radian);
            }
        }
    };

    @Override
    protected void initViews() {
        if (inputType == 0) {
            tvConfirmRegister.setText(R.string.register);
        } else if (1 == inputType) {
            tvConfirmRegister.setText(R.string.retrieve_anc_change_password);
        }

        progressDialog = new LoadingDialog(getActivity(), "加载中...");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_receive_agreement1://隐私政策
                presenter.openPrivacyPolicy();
                break;
            case R.id.tv_receive_agreement2://用户协议
                presenter.openUserAgreement();
                break;
            case R.id.tv_verification_code://发送验证码
                phone = String.valueOf(etRegisterPhone.getText());
                // Emptiness is checked before format, so an empty number gets the cannot-be-empty
                // message.
                if (TextUtils.isEmpty(phone)) {
                    onError2(getString(R.string.phone_number_cannot_be_empty));//手机号码不能为空
                    return;
                }
                if (!CheckUtil.isMobilePhone(phone)) {
                    onError2(getString(R.string.please_enter_a_valid_phone_number));//请输入有效手机号
                    return;
                }
                // Flow 0 calls sendVerifyCode and flow 1 calls sendResetCode, both given the
                // same button and number.
                if (inputType == 0) {
                    presenter.sendVerifyCode(tvVerificationCode, phone);
                } else if (1 == inputType) {
                    presenter.sendResetCode(tvVerificationCode, phone);
                }
                break;
            case R.id.tv_confirm_register://确认注册
                // Re-read on confirm, so a number edited after the code was sent is what gets
                // submitted.
                phone = String.valueOf(etRegisterPhone.getText());
                String code = String.valueOf(etRegisterCode.getText());
                String password = String.valueOf(etPassword.getText());
                String passwordConfirm = String.valueOf(etPasswordConfirm.getText());
                // Format is checked before the emptiness check below, so the message an empty
                // phone produces depends on CheckUtil.isMobilePhone.
                if (!CheckUtil.isMobilePhone(phone)) {
                    onError2(getString(R.string.please_enter_a_valid_phone_number));//请输入有效手机号
                    return;
                }
                if (TextUtils.isEmpty(phone)
                        || TextUtils.isEmpty(password) || TextUtils.isEmpty(passwordConfirm)) {
                    onError2(getString(R.string.pbb_login_account_not_empty));//账号或密码不能为空
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    onError2(getString(R.string.please_enter_verification_code));//请输入验证码
                    return;
                }
                // TextUtils.equals compares contents: abc1 and abc1 pass, while abc1 and abc2 stop
                // here; both are already known to be non-empty.
                if (!TextUtils.equals(password, passwordConfirm)) {
                    onError2(getString(R.string.two_password_entries_are_different));//两次密码输入不一致
                    return;
                }
                // The agreement is checked last, after every field error.
                if (!cbReceiveAgreement.isChecked()) {
                    onError2(getString(R.string.please_consent));//请同意相关协议
                    return;
                }
                // Both flows pass phone, password and code in that order; only the presenter
                // method differs.
                if (inputType == 0) {
                    presenter.submitRegister(phone, password, code);
                } else if (1 == inputType) {
                    presenter.resetPassword(phone, password, code);
                }
                break;
            case R.id.tv_to_login_sz://已有账号，返回登录
                // Only finishes this screen; nothing is returned to the caller.
                getActivity().finish();
                break;
            case R.id.ll_we_chat_login://微信登录
                // Third-party login needs only the agreement, none of the form fields.
                if (!cbReceiveAgreement.isChecked()) {
                    onError2(getString(R.string.please_consent));//请同意相关协议
                    return;
                }
                presenter.loginByWeChat();
                break;
            case R.id.ll_qq_login://QQ登录
                if (!cbReceiveAgreement.isChecked()) {
                    onError2(getString(R.string.please_consent));//请同意相关协议
                    return;
                }
                presenter.loginByQq();
                break;
        }
    }
}
