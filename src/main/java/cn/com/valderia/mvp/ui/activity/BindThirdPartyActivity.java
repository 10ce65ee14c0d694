/*
 * Screen for binding a third-party account with a phone number and a verification code. The code
 * link and the bind button pass the typed text to BindThirdPartyPresenter, and the back icon
 * finishes the activity. Errors from the presenter arrive through onError2 as a short toast, and
 * the loading callbacks do nothing.
 */
package cn.com.valderia.mvp.ui.activity;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.mvp.contract.ActivityHost;
import app.util.ToastUtil;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.valderia.mvp.model.BindThirdPartyModel;
import cn.com.valderia.mvp.presenter.BindThirdPartyPresenter;
import cn.com.syvodor.drm.R;

import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.mvp.view.BaseMvpActivity;

@ContentViewInject(contentViewID = R.layout.activity_bind_third_party)
public class BindThirdPartyActivity extends BaseMvpActivity<BindThirdPartyPresenter> implements ActivityHost {

    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.tv_verification_code)
    TextView tvVerCode;
    @BindView(R.id.btn_bind_third_party)
    Button btnBindThirdParty;

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {
        // Both go through onClick below; the back icon is wired separately through the @OnClick
        // goBack method.
        tvVerCode.setOnClickListener(this);
        btnBindThirdParty.setOnClickListener(this);
    }

    @OnClick(R.id.iv_go_back)
    public void goBack() {
        finish();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_bind_third_party:
                // Both fields are read as strings at click time. Nothing is checked here, so empty
                // input is passed to the presenter as it is.
                presenter.bindThirdParty(String.valueOf(etPhoneNumber.getText()), String.valueOf(etVerificationCode.getText()));
                break;
            case R.id.tv_verification_code:
                // tvVerCode is passed to the presenter along with the number.
                presenter.sendVerificationCode(String.valueOf(etPhoneNumber.getText()), tvVerCode);
                break;
        }
    }

    @Override
    protected void createPresenter() {
        presenter = new BindThirdPartyPresenter(new BindThirdPartyModel(), this);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onError2(@NonNull String error) {
        ToastUtil.showShort(this, error);
    }

    /**
     * Both loading callbacks are empty, so this screen shows no loading view.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }
}
