/*
 * Shows two buttons: one opens the plain media list and one offers photo, video or audio capture.
 * Each button first checks hasFullAccess. When that fails, a limit dialog still lets the user
 * continue to the same action or go to the user info screen. The capture dialog sends photo and
 * video to CameraTakerActivity with a "media_type" extra and audio to MusicRecordActivity. Each of
 * these intents carries "from_sm" set to true.
 */
package cn.com.syvodor.plain;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;

import app.account.AccountManager;

import cn.com.syvodor.bean.UserInfo2;
import cn.com.syvodor.drm.R;
import cn.com.syvodor.global.GlobalData;
import cn.com.syvodor.media.MediaActivity;
import cn.com.syvodor.plain.record.MusicRecordActivity;
import cn.com.syvodor.user.UserInfoActivity;

import com.talralin.util.base.BaseFragment;
import app.common.ScreenUtil;

public class PlainChanelFragment extends BaseFragment implements
		OnClickListener {
	private ImageButton scanButton;
	private ImageButton photoButton;

	private void openMediaList() {
		Intent intent = new Intent(getActivity(), MediaActivity.class);
		// Opens MediaActivity with cipher set to false and from_sm set to true.
		intent.putExtra("type", "tag_plain_total");
		intent.putExtra("cipher", false);
		intent.putExtra("from_sm", true);
		startActivity(intent);
	}

	private void onScanClick() {
		if (hasFullAccess()) {
			openMediaList();
		} else {
			showScanLimitDialog();
		}
	}

	/**
	 * Each button cancels the dialog first. OK then opens the media list anyway, and the other
	 * button opens UserInfoActivity.
	 */
	private void showScanLimitDialog() {
		final Dialog dialog = new Dialog(getActivity(), R.style.no_frame_small);
		View contentView = getActivity().getLayoutInflater().inflate(
				R.layout.dialog_click_limit, null);
		dialog.setContentView(contentView);
		dialog.show();

		contentView.findViewById(R.id.dcl_btn_ok).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						dialog.cancel();
						openMediaList();
					}
				});

		contentView.findViewById(R.id.dcl_btn_goto_check).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						dialog.cancel();
						startActivity(new Intent(getActivity(),
								UserInfoActivity.class));
					}
				});
	}

	private void onPhotoClick() {
		if (hasFullAccess()) {
			showCaptureDialog();
		} else {
			showPhotoLimitDialog();
		}
	}

	/**
	 * Uses the same layout as the scan limit dialog, but OK goes on to the capture dialog.
	 */
	private void showPhotoLimitDialog() {
		final Dialog dialog = new Dialog(getActivity(), R.style.no_frame_small);
		View contentView = getActivity().getLayoutInflater().inflate(
				R.layout.dialog_click_limit, null);
		dialog.setContentView(contentView);
		dialog.show();

		contentView.findViewById(R.id.dcl_btn_ok).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						dialog.cancel();
						showCaptureDialog();
					}
				});

		contentView.findViewById(R.id.dcl_btn_goto_check).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						dialog.cancel();
						startActivity(new Intent(getActivity(),
								UserInfoActivity.class));
					}
				});
	}

	private void bindClickListeners() {
		scanButton.setOnClickListener(this);
		photoButton.setOnClickListener(this);
	}

	private void initViews(View view) {
		scanButton = (ImageButton) view.findViewById(R.id.fpc_imb_scancode);
		photoButton = (ImageButton) view.findViewById(R.id.fpc_imb_takephoto);
	}

	/**
	 * Access is granted if the user is registered, bound or a VIP, or if GlobalData.getTotalCount
	 * for true is below 11. For example, a count of 10 passes and 11 leads to the limit dialog.
	 */
	private boolean hasFullAccess() {
		UserInfo2 user = AccountManager.getInstance(getActivity())
				.getUserInfo();
		return user.isRegistered() || user.isBound() || user.isVip()
				|| GlobalData.getTotalCount(getActivity(), true) < 11;
	}

	private void showCaptureDialog() {
		final Dialog dialog = new Dialog(getActivity(), R.style.net_connect_dialog_main);
		View contentView = getActivity().getLayoutInflater().inflate(
				R.layout.dialog_camera, null);
		dialog.setContentView(contentView);

		// Sets the dialog window's width and height to the screen size before it is shown.
		ViewGroup.LayoutParams p = dialog.getWindow().getAttributes();
		p.width = ScreenUtil.getScreenWidth(getActivity());
		p.height = ScreenUtil.getScreenHeight(getActivity());

		dialog.show();

		// One listener serves all three buttons, which it tells apart by view id.
		OnClickListener clickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent();
				intent.putExtra("from_sm", true);

				switch (v.getId()) {
				case R.id.da_btn_music:
					intent.setClass(getActivity(), MusicRecordActivity.class);
					break;
				case R.id.da_btn_photo:
				case R.id.da_btn_video:
					intent.setClass(getActivity(), CameraTakerActivity.class);
					// The same activity handles both photo and video; the media_type extra tells
					// it which one to capture.
					intent.putExtra(
							"media_type",
							v.getId() == R.id.da_btn_photo ? GlobalData.Image
									: GlobalData.Video);
					break;
				}

				// The intent is started first and the dialog is cancelled afterwards.
				startActivity(intent);
				dialog.cancel();
			}
		};

		contentView.findViewById(R.id.da_btn_photo).setOnClickListener(
				clickListener);

		contentView.findViewById(R.id.da_btn_video).setOnClickListener(
				clickListener);

		contentView.findViewById(R.id.da_btn_music).setOnClickListener(
				clickListener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fpc_imb_scancode:
			onScanClick();
			break;
		case R.id.fpc_imb_takephoto:
			onPhotoClick();
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_plain_chanel, container,
				false);

		// initViews must run first, because bindClickListeners uses the fields it sets; in the
		// other order they would still be null and throw.
		initViews(view);
		bindClickListeners();

		return view;
	}
}
