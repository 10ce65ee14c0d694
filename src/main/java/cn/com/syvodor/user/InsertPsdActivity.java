/*
 * Password gate shown before protected content. The "type" intent extra decides whether the screen
 * is needed at all, how it looks and where a correct password leads. On the startup path, initKey
 * may jump straight to HomeActivity. Otherwise the user types a password, and onClick checks it
 * against the stored account password. On a match, finishWithNavigation opens the screen that
 * matches the type and closes this one.
 */
package cn.com.syvodor.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import app.account.AccountManager;
import app.media.StorageUtils;

import cn.com.valderia.mvp.ui.activity.SZLoginActivity;
import cn.com.syvodor.base.ExtraBaseActivity;
import cn.com.syvodor.drm.HomeActivity;
import cn.com.syvodor.drm.R;
import com.sz.mobilesdk.util.PreferenceReader;
import cn.com.syvodor.media.MediaActivity;
import cn.com.syvodor.user.key.KeyFileWriter;
import cn.com.syvodor.widget.InputTypeHelper;
import cn.com.syvodor.widget.PycUnderLineYellowTextView;

import app.util.ToastUtil;

public class InsertPsdActivity extends ExtraBaseActivity implements
        CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private EditText mET_password;
    private Button mBtn_insert;
    private CheckBox mCbx_showPsd;
    private ImageView mIMV_insert;
    /**
     * Checked against "insert_start", "insert_cipher" and "insert_home". It must be set in
     * initIntent before initResId and finishWithNavigation read it.
     */
    private String type;
    private View cipherLayout;
    private PycUnderLineYellowTextView mTXT_forget;
    private View ll_insertPsdAct;

    private void initIntent() {
        type = getIntent().getStringExtra("type");
        // Only the startup path can skip the prompt; the other types always show it.
        if (type.equals("insert_start")) {
            initKey();
        }
    }

    /**
     * 判断用户是否已经登录了？
     * 如果登录了，或者没有设置需要密码，就直接进入首页
     * 否则停留在本页输入密码
     */
    private void initKey() {
        StorageUtils.init(this);
        // The prompt stays only when the user is not logged in and need_password is true, which
        // defaults to false when unset. For example, a logged-in user skips the prompt, and so
        // does a logged-out user with need_password unset.
        if (!AccountManager.getInstance(this).getUserInfo().isLogin()
                && (Boolean) PreferenceReader.getValue("need_password", Boolean.FALSE)) {
            return;
        }
        // The skip path writes the same key info (1) as a correct password on the startup path,
        // then goes to home.
        KeyFileWriter.saveKeyInfo(this, 1);
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }




    private void initResId() {
        setContentView(R.layout.activity_insert_psd);
        ll_insertPsdAct = findViewById(R.id.ll_insertPsdAct);
        mET_password = (EditText) findViewById(R.id.aip_edt_psd);
        mBtn_insert = (Button) findViewById(R.id.aip_btn_insert);
        mCbx_showPsd = (CheckBox) findViewById(R.id.aip_cbx_show);
        mIMV_insert = (ImageView) findViewById(R.id.aip_imv_insert);
        cipherLayout = findViewById(R.id.aip_lyt_cipher);

        mTXT_forget = (PycUnderLineYellowTextView) findViewById(R.id.aip_txt_forget);
        // Cipher entry hides the image and recolours the page and controls. Every other type hides
        // cipherLayout instead.
        if (type.equals("insert_cipher")) {
            mIMV_insert.setVisibility(View.GONE);
            ll_insertPsdAct.setBackgroundColor(getResources().getColor(R.color.function_bg));
            mBtn_insert.setTextColor(Color.WHITE);
            mBtn_insert.setBackgroundResource(R.drawable.xml_imb_green);
            mCbx_showPsd.setTextColor(getResources().getColor(R.color.black));
        } else {
            cipherLayout.setVisibility(View.GONE);
        }
    }

    private void setListener() {

        mBtn_insert.setOnClickListener(this);
        mCbx_showPsd.setOnCheckedChangeListener(this);
        mTXT_forget.setOnClickListener(this);

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The checkbox state sets whether the typed password is shown in plain text.
        InputTypeHelper.setPasswordVisible(mET_password, isChecked);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.aip_btn_insert:
                String result = AccountManager.getInstance(this).getUserInfo().getPsd();
                // Leading and trailing spaces in the input are ignored. A mismatch shows an error,
                // writes key info 0 and keeps the screen open for another try.
                if (!result.equals(mET_password.getText().toString().trim())) {
                    ToastUtil.showShort(this, getResources().getString(R.string.password_error));
                    KeyFileWriter.saveKeyInfo(this, 0);
                    return;
                } else {
                    finishWithNavigation();
                }
                break;
            case R.id.aip_txt_forget:
                // The login screen is opened on top; this screen is not finished.
                startActivity(new Intent(this, SZLoginActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initIntent runs first because initResId styles the views by type. finish() in initKey
        // does not end onCreate, so the views are still built.
        initIntent();
        initResId();
        setListener();
        showKeyboard();
    }

    private void finishWithNavigation() {
        if(type.equals("insert_cipher")) {
            Intent intent = new Intent(this, MediaActivity.class);
            intent.putExtra("type", "tag_cipher_total");
            intent.putExtra("cipher", true);
            intent.putExtra("from_sm", false);
            startActivity(intent);
        }else if(type.equals("insert_home")){
        }else if(type.equals("insert_start")) {
         KeyFileWriter.saveKeyInfo(this, 1);
        startActivity(new Intent(this, HomeActivity.class));
         }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
