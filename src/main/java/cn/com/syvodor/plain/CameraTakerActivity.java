/*
 * Launches the system camera to take a photo or record a video into a new file, then previews the
 * result with either a send button or an encrypt button. onCreate picks photo or video from the
 * "media_type" extra and starts capture. onActivityResult shows the preview on success and
 * otherwise closes the activity. mediaPath and awaitingResult are saved in the instance state, so
 * an activity recreated while the camera is open waits for the pending result instead of starting
 * a second capture.
 */
package cn.com.syvodor.plain;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import app.media.FileUriUtils;
import app.media.StorageUtils;

import cn.com.syvodor.base.ExtraBaseActivity;
import cn.com.syvodor.drm.R;
import cn.com.syvodor.global.GlobalData;
import cn.com.syvodor.global.ObTag;
import cn.com.syvodor.media.BitmapDecoder;
import cn.com.syvodor.media.PycImage;
import cn.com.valderia.mvp.ui.activity.ConditionUseActivity;
import cn.com.syvodor.xcoder.XCodeView;
import cn.com.syvodor.xcoder.XCoder;

import app.common.ScreenUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Observable;

public class CameraTakerActivity extends ExtraBaseActivity {

	/**
	 * Absolute path of the captured file. It is set before the camera starts and read by the
	 * preview, send and encrypt steps.
	 */
	private String mediaPath;
	private boolean isImageMode;
	private boolean fromSm;
	/**
	 * True from the moment capture is launched until onActivityResult runs.
	 */
	private boolean awaitingResult;

	private void showPreview() {
		// Registers the captured file with GlobalData at index 0 before the preview is built.
		GlobalData.ensure(this, mediaPath).addPath(0, mediaPath, false);

		setContentView(R.layout.activity_camera_preview);

		// When fromSm is true only the send button stays visible; otherwise only the encrypt
		// button does.
		if (fromSm) { //仅安全传输
			findViewById(R.id.acp_imb_encrypt).setVisibility(View.GONE);
		} else { // 加密传输
			findViewById(R.id.acp_imb_send).setVisibility(View.GONE);
		}

		final ImageView imv_bm = (ImageView) findViewById(R.id.acp_imv_bm);

		// 发送安全传输
		findViewById(R.id.acp_imb_send).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent detailIntent = new Intent(
								CameraTakerActivity.this,
								ConditionUseActivity.class);
						// Hands the captured file's path to ConditionUseActivity.
						detailIntent.putExtra("startEncryptedFilePath", mediaPath);
						startActivity(detailIntent);
					}
				});

		// Images are decoded scaled to the screen size. Anything else is treated as video, shown
		// by a thumbnail at screen width with the play overlay made visible.
		if (PycImage.isImageFile(mediaPath)) {
			imv_bm.setImageBitmap(BitmapDecoder.decodeFile(mediaPath,
					ScreenUtil.getScreenWidth(this), ScreenUtil.getScreenHeight(this)));
		} else {
			imv_bm.setImageBitmap(BitmapDecoder.createVideoThumbnail(mediaPath,
					ScreenUtil.getScreenWidth(this)));
			findViewById(R.id.acp_imv_play).setVisibility(View.VISIBLE);
		}

		findViewById(R.id.acp_imb_encrypt).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						startEncrypt();
					}
				});
	}

	private void startEncrypt() {
		XCodeView coder = new XCodeView(this);
		coder.startXCode(XCodeView.XCodeType.Encrypt, null, true,
				mediaPath);
		coder.setXCodeListener(new XCodeView.XCodeListener() {

			@Override
			public void onProgress(int total) {

			}

			@Override
			public void onFinish(XCoder.XCodeResult result) {
				// Closes the activity once encryption finishes, whatever the result.
				finish();
			}
		});
	}

	private void takePhoto() {
		String name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA)
				.format(new Date()) + ".jpg";
		// The file goes in the storage root as "pbb_" plus a timestamp to the second, e.g.
		// pbb_yyyyMMdd_HHmmss.jpg. Two captures within the same second therefore get the same
		// path.
		mediaPath = StorageUtils.resolveDir(StorageUtils
				.getRootDir())
				+ "/pbb_" + name;
		// The camera app writes its output to this URI, built by FileUriUtils from the file path.
		Uri mediaUri = FileUriUtils.getUriForFile(this, new File(mediaPath));
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, mediaUri);
		startActivityForResult(intent, 0);
	}

	private void recordVideo() {
		String name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA)
				.format(new Date()) + ".mp4";
		mediaPath = StorageUtils.resolveDir(StorageUtils
				.getRootDir())
				+ "/pbb_" + name;
		Uri mediaUri = FileUriUtils.getUriForFile(this, new File(mediaPath));
		Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, mediaUri);
		// For MediaStore, a value of 1 asks for high-quality video.
		intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
		// Request codes 0 and 1 are not told apart in onActivityResult; both lead to the same
		// preview.
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		awaitingResult = false;

		// A cancelled or failed capture closes the activity without a preview.
		if (resultCode == RESULT_OK) {
			showPreview();
		} else {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Defaults to true when the extra is missing, which means the preview shows the send
		// button only.
		fromSm = getIntent().getBooleanExtra("from_sm", true);

		isImageMode = GlobalData.Image.equals(getIntent()
				.getSerializableExtra("media_type"));
		// On recreation while a capture is pending, only the path is restored and no new capture
		// starts; onActivityResult then shows the preview.
		if (savedInstanceState != null
				&& savedInstanceState.getBoolean("awaiting_result")) {
			mediaPath = savedInstanceState.getString("media_path");
			awaitingResult = true;
			return;
		}
		awaitingResult = true;
		if (isImageMode) {
			takePhoto();
		} else {
			recordVideo();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Both values are read back in onCreate when the activity is recreated.
		outState.putString("media_path", mediaPath);
		outState.putBoolean("awaiting_result", awaitingResult);
	}

	@Override
	public void update(Observable observable, Object data) {
		super.update(observable, data);

		// Closes the activity when an Encrypt or Make notification arrives.
		if (ObTag.Encrypt.equals(data) || ObTag.Make.equals(data)) {
			finish();
		}
	}
}
