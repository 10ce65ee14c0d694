/*
 * Connects the three view fields of LockScreenActivity to views in the given root by id, and
 * clears them again on unbind.
 */
package cn.com.valderia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.syvodor.drm.R;

public class LockScreenActivity_ViewBinding implements Unbinder {
	private LockScreenActivity target;

	@UiThread
	public LockScreenActivity_ViewBinding(LockScreenActivity target, View source) {
		this.target = target;

		// Each lookup throws if the id is absent or the view has another type, so the layout must
		// hold all three views.
		target.ivLockScreenBG = Utils.findRequiredViewAsType(source, R.id.iv_lock_screen_bg, "field 'ivLockScreenBG'", ImageView.class);
		target.tvAudioTitle = Utils.findRequiredViewAsType(source, R.id.tv_audio_title, "field 'tvAudioTitle'", TextView.class);
		target.ivPlayerPlay = Utils.findRequiredViewAsType(source, R.id.iv_player_play, "field 'ivPlayerPlay'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		LockScreenActivity target = this.target;
		// Because target is cleared on the first call, a second unbind call throws instead of
		// nulling the fields twice.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.ivLockScreenBG = null;
		target.tvAudioTitle = null;
		target.ivPlayerPlay = null;
	}
}
