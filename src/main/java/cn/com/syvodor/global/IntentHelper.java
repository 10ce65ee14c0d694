/*
 * Builds an intent to another screen that carries over the current screen's extras and data.
 */
package cn.com.syvodor.global;

import android.app.Activity;
import android.content.Intent;

public class IntentHelper {
	/** 带上当前界面收到的全部参数(path、sm_info...)打开 cls */
	public static Intent newIntentFor(Activity from, Class<?> cls) {
		Intent intent = new Intent(from, cls);
		// Extras are copied only when present; data is copied even when null.
		if (from.getIntent().getExtras() != null) {
			intent.putExtras(from.getIntent().getExtras());
		}
		intent.setData(from.getIntent().getData());
		return intent;
	}
}
