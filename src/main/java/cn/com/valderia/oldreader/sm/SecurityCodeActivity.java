/*
 * Runs the phone check in two steps. The phone number goes to fetchInfo, whose successful answer
 * supplies a message id. The code the user types, together with that id, then reopens the file in
 * ReaderNewSmActivity, with the path and maker name passed on from the incoming intent.
 */
package cn.com.valderia.oldreader.sm;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import app.util.ToastUtil;
import cn.com.syvodor.base.PbbBaseActivity;
import cn.com.syvodor.bean.SmInfo;
import cn.com.syvodor.drm.R;
import cn.com.valderia.mvp.model.BindThirdPartyModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 阅读前验证手机号(NeedPhone): 发送短信验证码, 带验证码和短信id重新打开文件
 */
public class SecurityCodeActivity extends PbbBaseActivity {
    /**
     * Id from the most recent successful code request. It stays null until a request succeeds, and
     * each new success replaces it.
     */
    private String msgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_code);
        SmInfo smInfo = (SmInfo) getIntent().getSerializableExtra("sm_info");
        ((TextView) findViewById(R.id.asc_txt_maker)).setText(smInfo == null ? "" : smInfo.getFileName() + "  " + smInfo.getNick());
        EditText phone = findViewById(R.id.asc_edt_phone), code = findViewById(R.id.asc_edt_security);
        findViewById(R.id.asc_btn_get_security).setOnClickListener(v -> {
            if (TextUtils.isEmpty(phone.getText())) {
                ToastUtil.showShort(this, getString(R.string.phone_number_cannot_be_empty));
                return;
            }
            // The request runs on the IO scheduler, and its answer is handled on the main thread,
            // where toasts can be shown.
            new BindThirdPartyModel().fetchInfo(phone.getText().toString().trim()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(bean -> {
                        // Status "1" means success: getMessage then carries the id and getResult
                        // the text shown to the user. Any other status shows the message as the
                        // error.
                        if ("1".equals(bean.getStatus())) {
                            msgId = bean.getMessage();
                            ToastUtil.showShort(this, String.valueOf(bean.getResult()));
                        } else {
                            ToastUtil.showShort(this, bean.getMessage());
                        }
                    }, e -> ToastUtil.showShort(this, getString(R.string.operation_failed)));
        });
        findViewById(R.id.asc_btn_read).setOnClickListener(v -> {
            // Reading is refused until a code request has succeeded and the user has typed a code.
            if (TextUtils.isEmpty(msgId) || TextUtils.isEmpty(code.getText())) {
                ToastUtil.showShort(this, getString(R.string.please_enter_verification_code));
                return;
            }
            Intent intent = new Intent(this, ReaderNewSmActivity.class);
            intent.putExtra("path", getIntent().getStringExtra("path"));
            intent.putExtra("txtMaker", getIntent().getStringExtra("txtMaker"));
            // from_security, security_code and msg_id carry the result of this check to the
            // reader.
            intent.putExtra("from_security", true);
            intent.putExtra("security_code", code.getText().toString().trim());
            intent.putExtra("msg_id", msgId);
            startActivity(intent);
            finish();
        });
        findViewById(R.id.asc_btn_abort).setOnClickListener(v -> finish());
    }
}
