/*
 * Starts HomeActivity and finishes itself at once, so this activity only forwards to the home
 * screen and never shows a layout.
 */
package cn.com.syvodor.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.syvodor.drm.HomeActivity;

public class TransferActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        startActivity(new Intent(TransferActivity.this, HomeActivity.class));
        finish();
        super.onCreate(savedInstanceState);
    }
}
