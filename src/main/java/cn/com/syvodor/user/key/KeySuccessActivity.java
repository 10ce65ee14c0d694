/*
 * Shows the unlock-success screen, or skips it at once when a RollBackKey is set. Its continue
 * button notifies GlobalObserver observers with ObTag.Key and posts ConductUIEvent(54) on the
 * EventBus. It then writes the key file with type 1 and closes. Each onCreate that shows the
 * screen also clears the first_login and first_function flags and refreshes the key state.
 */
package cn.com.syvodor.user.key;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import app.media.StorageUtils;

import cn.com.syvodor.base.ExtraBaseActivity;
import cn.com.syvodor.bean.event.ConductUIEvent;
import cn.com.syvodor.drm.R;
import cn.com.syvodor.global.ObTag;
import com.sz.mobilesdk.util.PreferenceReader;
import cn.com.syvodor.pbbonline.widget2.ViewHelper;

import com.talralin.util.global.GlobalObserver;

import de.greenrobot.event.EventBus;

/**
 * 解锁成功页面
 */
public class KeySuccessActivity extends ExtraBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // With a rollback target set, observers are told right away and the activity closes before
        // any layout is inflated. On this path the preference flags below are not reset.
        if (RollBackKey.curRollBackKey != null) {
            GlobalObserver.getInstance().notifyObservers(ObTag.Key);
            finish();
            return;
        }


        setContentView(R.layout.activity_key_success);

        ViewHelper.applyFrameBackground(this);

        findViewById(R.id.aks_btn_continue).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                GlobalObserver.getInstance().notifyObservers(ObTag.Key);
                EventBus.getDefault().post(new ConductUIEvent(54));
                // Type 1 becomes the second line of the key file.
                KeyFileWriter.saveKeyInfo(KeySuccessActivity.this, 1);
                finish();
            }
        });

        PreferenceReader.put("first_login", Boolean.FALSE);
        PreferenceReader.put("first_function", Boolean.FALSE);
        StorageUtils.refreshKeyState(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent event) {
        // Consuming the back key means back does not close this screen, so the user leaves through
        // the continue button.
        if (i == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(i, event);
    }
}
