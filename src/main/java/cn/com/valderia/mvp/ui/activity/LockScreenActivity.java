/*
 * Shows a lock-screen page for the saved player item. The window is allowed to appear over the
 * keyguard. The saved player bean is read from PlayerSettings, and the page closes at once if
 * neither its pbb nor its sz part holds data. The product name and album preview URL come only
 * from the sz part; they are kept in fields and then drawn into the title and background image.
 * Tapping the background closes the page, and the back key does nothing.
 */
package cn.com.valderia.mvp.ui.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.mvp.contract.ActivityCarrier;
import app.player.launcher.PlayerSettings;

import butterknife.BindView;

import cn.com.valderia.mvp.model.LockScreenModel;
import cn.com.valderia.mvp.presenter.LockScreenPresenter;
import cn.com.valderia.pycplayer.bean.PycPlayerBean;
import cn.com.valderia.pycplayer.bean.SzPlayerBean;
import cn.com.syvodor.drm.R;

import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.mvp.view.BaseMvpActivity;
import com.squareup.picasso.Picasso;

/**
 * Pycplayer上的锁屏界面页
 */
@ContentViewInject(contentViewID = R.layout.activity_lock_screen)
public class LockScreenActivity extends BaseMvpActivity<LockScreenPresenter> implements ActivityCarrier {
	@BindView(R.id.iv_lock_screen_bg)
	ImageView ivLockScreenBG;
	@BindView(R.id.tv_audio_title)
	TextView  tvAudioTitle;
	@BindView(R.id.iv_player_play)
	ImageView ivPlayerPlay;

	private String productName;
	private String albumPreview;

	@Override
	protected void initData() {
		// Lets this window show above the lock screen and dismiss a non-secure keyguard.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
				WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

		PycPlayerBean savedPlayer = PlayerSettings.getInstance().getSavedPlayer();
		// When both parts are empty there is nothing to show, so the page finishes; the return
		// keeps the code below from reading either bean.
		if (PlayerSettings.getInstance().isPbbEmpty(savedPlayer) && PlayerSettings.getInstance().isSzEmpty(savedPlayer)) {
			getActivity().finish();
			return;
		}

		if (!PlayerSettings.getInstance().isPbbEmpty(savedPlayer)) {
			savedPlayer.getPbbPlayerBean();
		}

		// Only the sz part fills productName and albumPreview; with just a pbb part saved, both
		// stay null.
		if (!PlayerSettings.getInstance().isSzEmpty(savedPlayer)) {
			SzPlayerBean szPlayerBean = savedPlayer.getSzPlayerBean();
			szPlayerBean.getMyproid();
			productName = szPlayerBean.getProductname();
			albumPreview = szPlayerBean.getSzAlbumPreview();
			szPlayerBean.getIntroductionPage();
			szPlayerBean.getIntroductionType();
		}
	}

	@Override
	protected void initViews() {
		// A null or empty preview URL, as when only a pbb part was saved, falls back to the
		// bundled audio picture instead of a Picasso load.
		if (TextUtils.isEmpty(albumPreview)) {
			ivLockScreenBG.setImageResource(R.mipmap.ic_pbb_facade_audio);
		} else {
			Picasso.get().load(albumPreview).into(ivLockScreenBG);
		}
		tvAudioTitle.setText(productName);
	}

	@Override
	protected void initListeners() {
		ivLockScreenBG.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
	}

	@Override
	public void createPresenter() {
		presenter = new LockScreenPresenter(new LockScreenModel(), LockScreenActivity.this);
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	/**
	 * 禁用返回键
	 */
	@Override
	public void onBackPressed() {
	}
}
