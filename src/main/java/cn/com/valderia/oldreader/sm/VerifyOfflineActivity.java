/*
 * Lets the user confirm offline verification of the sm item passed in as "sm_info". The sure
 * button runs SmConnect.verifyOffline through ProgressRunner and reopens ReaderNewSmActivity when
 * the item can now be opened; cancel just closes the screen.
 */
package cn.com.valderia.oldreader.sm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.syvodor.base.PbbBaseActivity;
import cn.com.syvodor.bean.SmInfo;
import cn.com.syvodor.conn.SmConnect;
import cn.com.syvodor.conn.SmResult;
import cn.com.syvodor.drm.R;
import cn.com.syvodor.global.IntentHelper;

import com.talralin.util.global.ProgressRunner;

public class VerifyOfflineActivity extends PbbBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_offline);

        findViewById(R.id.avo_btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProgressRunner.run(VerifyOfflineActivity.this, new Runnable() {
                    @Override
                    public void run() {
                        // ReaderNewSmActivity puts this extra in when its open attempt returns
                        // NeedVerify.
                        SmInfo smInfo = (SmInfo) getIntent().getSerializableExtra("sm_info");

                        SmConnect smConnect = new SmConnect(getApplicationContext());
                        SmResult sr = smConnect.verifyOffline(smInfo, true);
                        // On success a fresh reader intent is built through IntentHelper, and this
                        // screen closes.
                        if (sr.canOpen()) {
                            Intent intent = IntentHelper.newIntentFor(
                                    VerifyOfflineActivity.this, ReaderNewSmActivity.class);
                            startActivity(intent);
                            finish();
                        } else if (sr.getCode() > 0) {
                            finish();
                        }


                    }
                });

            }
        });

        findViewById(R.id.avo_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
