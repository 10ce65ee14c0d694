/*
 * Gates entry to HomeActivity. A privacy dialog is shown unless agreement was stored earlier, and
 * the user's choice is saved to preferences. HomeActivity opens only when the stored agreement is
 * true and SecurityUtil does not block. onCreate reads the stored flag before initViews runs this
 * logic, and the activity also listens on the legacy bus for one UI event.
 */
package cn.com.syvodor.drm;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import app.util.PrefsHelper;
import app.shared.main.common.SecurityUtil;

import cn.com.valderia.mvp.ui.view.dialog.PrivacyPolicyDialog;
import cn.com.syvodor.bean.event.ConductUIEvent;
import cn.com.syvodor.web.WebActivity;
import cn.com.syvodor.xcoder.XCoder;

import de.greenrobot.event.EventBus;

public class SplashActivity extends AppCompatActivity {
	private TextView skipText;
	/**
	 * Set by the first ConductUIEvent, so only one event is ever acted on, whatever its type.
	 */
	private boolean eventHandled;
	private boolean agreed = false;
	private PrivacyPolicyDialog privacyDialog;
	private void initViews() {
		showPrivacyDialog();
		skipText = (TextView) findViewById(R.id.tv_skip);
		skipText.setVisibility(View.INVISIBLE);
	}

	private void showPrivacyDialog(){
		XCoder.isDeviceRooted();
		// A previously stored agreement skips the dialog and goes straight to enterHome.
		if(!agreed){
			privacyDialog = new PrivacyPolicyDialog(this);
			privacyDialog.showDialog();
			privacyDialog.setAgreeListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					agreed = true;
					PrefsHelper.putBoolean2("isAgreeAgreement",agreed);
					privacyDialog.dismiss();
					enterHome();
				}
			});
			privacyDialog.setDisagreeListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Declining stores false and closes the splash without entering home.
					agreed = false;
					PrefsHelper.putBoolean2("isAgreeAgreement",agreed);
					finish();
				}
			});

		}else {
			enterHome();
		}
	}

	private void enterHome() {
		if (SecurityUtil.isBlocked()) {
			finish();
			return;
		}
		// Rereads the saved flag rather than the field, so entry depends on what was stored.
		agreed = PrefsHelper.getBoolean2("isAgreeAgreement");
		if(!agreed){
			return;
		}
		Intent intent = new Intent(this, HomeActivity.class);
		this.startActivity(intent);
		this.finish();

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		agreed = PrefsHelper.getBoolean2("isAgreeAgreement");
		// The activity is registered on the legacy bus and unregistered in onDestroy.
		EventBus.getDefault().register(this);
		initViews();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Only type 110 opens the web page, but an event of any type uses up the one-time flag.
	 */
	public void onEventMainThread(ConductUIEvent e) {
		if (eventHandled) {
			return;
		}
		eventHandled = true;
		if (e.getType() == 110){
			startActivity(new Intent(this, WebActivity.class).putExtra("web_page", WebActivity.WebPage.Recharge));
		}
	}

}
