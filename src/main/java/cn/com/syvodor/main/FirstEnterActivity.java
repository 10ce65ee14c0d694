/*
 * Two-step welcome screen. Tapping the first panel hides it and reveals the second, and tapping
 * the second closes the activity with a fade.
 */
package cn.com.syvodor.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import cn.com.syvodor.drm.R;

public class FirstEnterActivity extends Activity implements View.OnClickListener {
	private RelativeLayout encryptView;
	private RelativeLayout readerView;


	private void bindViews() {
		encryptView = (RelativeLayout) findViewById(R.id.encrypt);
		readerView = (RelativeLayout) findViewById(R.id.reader);

		encryptView.setOnClickListener(this);
		readerView.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.encrypt:
				// Both panels live in one layout; swapping their visibility moves to the second
				// step without a new screen.
				encryptView.setVisibility(View.GONE);
				readerView.setVisibility(View.VISIBLE);
				break;

			case R.id.reader:
				finish();
				// Called right after finish so the closing uses a fade instead of the default
				// transition.
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_first_enter);


		bindViews();
	}
}
