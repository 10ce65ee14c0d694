/*
 * Collects the details a file's maker requires before granting reading rights, then submits them.
 * The SmInfo extra supplies the limits and the labels of the custom fields, and the date limit is
 * shown in days as years*365+days, so 1 year and 10 days reads 375. Only a WaitForActive answer
 * leads on to the success screen.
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
import cn.com.syvodor.conn.SmConnect;
import cn.com.syvodor.conn.SmResult;
import cn.com.syvodor.drm.R;
import cn.com.syvodor.xcoder.XCoder;

import com.talralin.util.global.ProgressRunner;

/**
 * 申请阅读(NeedApply): 填写联系方式和制作者要求的自定义项, 写入文件并把申请交给服务器后等待制作者激活
 */
public class ApplyRightsActivity extends PbbBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_rights);
        SmInfo smInfo = (SmInfo) getIntent().getSerializableExtra("sm_info");
        // Without the file's info there is nothing to show or apply for, so the screen closes at
        // once.
        if (smInfo == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.aar_txt_file_name)).setText(smInfo.getFileName());
        ((TextView) findViewById(R.id.aar_txt_limits)).setText(getString(R.string.apply_rights_limits,
                smInfo.isCountLimit() ? String.valueOf(smInfo.getOpenCount()) : getString(R.string.unlimited),
                smInfo.isPayDataLimit() ? String.valueOf(smInfo.getYears() * 365 + smInfo.getDays()) : getString(R.string.unlimited)));
        ((TextView) findViewById(R.id.aar_txt_selfdefine1)).setText(smInfo.getSelfDefineKey1());
        ((TextView) findViewById(R.id.aar_txt_selfdefine2)).setText(smInfo.getSelfDefineKey2());
        EditText qq = findViewById(R.id.aar_edt_qq), email = findViewById(R.id.aar_edt_email),
                self1 = findViewById(R.id.aar_edt_selfdefine1), self2 = findViewById(R.id.aar_edt_selfdefine2);
        findViewById(R.id.aar_btn_next).setOnClickListener(v -> {
            // Contact counts as given when either QQ or email has text. A custom field counts as
            // missing only when the maker set a label for it and the field is empty.
            boolean noContact = TextUtils.isEmpty(qq.getText()) && TextUtils.isEmpty(email.getText());
            boolean noSelf = (!smInfo.getSelfDefineKey1().isEmpty() && TextUtils.isEmpty(self1.getText()))
                    || (!smInfo.getSelfDefineKey2().isEmpty() && TextUtils.isEmpty(self2.getText()));
            // A nonzero flag makes that group mandatory; zero lets the user go on with it empty.
            if ((smInfo.getContactMust() != 0 && noContact) || (smInfo.getSelfMust() != 0 && noSelf)) {
                ToastUtil.showShort(this, getString(R.string.apply_rights_must));
                return;
            }
            // The trimmed answers are stored in the same SmInfo object that is sent and later
            // handed to the success screen.
            smInfo.setQqBuyer(qq.getText().toString().trim());
            smInfo.setEmailBuyer(email.getText().toString().trim());
            smInfo.setSelfDefineValue1(self1.getText().toString().trim());
            smInfo.setSelfDefineValue2(self2.getText().toString().trim());
            XCoder.updateInspect(smInfo);
            ProgressRunner.run(this, () -> {
                SmResult sr = new SmConnect(getApplicationContext()).apply(smInfo);
                // Any outcome other than waiting for the maker's activation goes to handleInvalid,
                // and the user stays on this screen.
                if (sr.getOpenFailure() != SmResult.OpenFailure.WaitForActive) {
                    sr.handleInvalid();
                    return;
                }
                // Copying the incoming intent keeps extras such as txtMaker, which
                // ApplySuccessActivity reads; the updated SmInfo replaces sm_info.
                startActivity(new Intent(getIntent()).setClass(this, ApplySuccessActivity.class).putExtra("sm_info", smInfo));
                finish();
            });
        });
    }
}
