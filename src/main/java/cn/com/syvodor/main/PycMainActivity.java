/*
 * Main screen that lists media through MainMediaAdapter and starts photo capture, video capture,
 * audio recording, a recharge page and a media browser from its buttons. Photo and video capture
 * share capturedFilePath: a capture method sets it before launching the camera, onActivityResult
 * reads it, and the saved instance state carries it across recreation. onCreate registers a wifi
 * receiver that starts or stops WifiServer, and onDestroy unregisters it and stops the server.
 * Observer updates tagged Delete, Refresh or Encrypt redraw the list.
 */
package cn.com.syvodor.main;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import app.account.AccountManager;
import app.media.FileUriUtils;
import app.media.StorageUtils;

import cn.com.syvodor.base.ExtraBaseActivity;
import cn.com.syvodor.bean.UserInfo2;
import cn.com.syvodor.drm.R;
import cn.com.syvodor.global.GlobalData;
import cn.com.syvodor.global.ObTag;
import cn.com.syvodor.main.adapter.MainMediaAdapter;
import cn.com.syvodor.media.MediaActivity;
import cn.com.syvodor.pbbonline.widget2.ViewHelper;
import cn.com.syvodor.plain.record.MusicRecordActivity;
import cn.com.valderia.mvp.ui.activity.ConditionUseActivity;
import cn.com.syvodor.sm.SendActivity2;
import cn.com.syvodor.user.UserInfoActivity;
import cn.com.syvodor.web.WebActivity;
import cn.com.syvodor.wifi.WifiServer;
import cn.com.syvodor.wifi.WifiUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Observable;

@Deprecated
public class PycMainActivity extends ExtraBaseActivity implements OnClickListener, OnItemClickListener {
	private ListView mainListView;
	private MainMediaAdapter mediaAdapter;
	private AccountManager dataManager;
	private ImageButton settingButton;
	private TextView rechargeText;
	private Button photoButton;
	private Button videoButton;
	private Button audioButton;
	private Button mediaButton;
	/**
	 * Set just before a camera intent starts and read when the result comes back; stored under
	 * "media_path" so it survives the activity being recreated while the camera app is in front.
	 */
	private String capturedFilePath;
	// Starts or stops the local wifi server as the wifi state changes
	private BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent arg1) {
			boolean isWifiConnected = WifiUtils.isWifiConnected(context);
			if (isWifiConnected) {
				startService(new Intent(PycMainActivity.this, WifiServer.class));
			} else {
				stopService(new Intent(PycMainActivity.this, WifiServer.class));
			}
		}
	};

	/**
	 * Opens MediaActivity with fixed extras: "type" set to "tag_plain_total", "cipher" false and
	 * "from_sm" true.
	 */
	private void startMediaActivity() {
		Intent i = new Intent(this, MediaActivity.class);
		i.putExtra("type", "tag_plain_total");
		i.putExtra("cipher", false);
		i.putExtra("from_sm", true);
		startActivity(i);
	}

	/**
	 * When isLimitReached is true, the media screen opens directly. Otherwise the dialog is shown,
	 * and its OK button still opens the media screen after closing the dialog.
	 */
	private void checkLimitAndOpenMedia() {
		if (isLimitReached()) {
			startMediaActivity();
		} else {
			showLimitDialog();
		}
	}

	private void showLimitDialog() {
		// The dialog is final so the anonymous listeners can cancel it before they start the next
		// activity.
		final Dialog dialog = new Dialog(this, R.style.no_frame_small);
		View dialogView = getLayoutInflater().inflate(R.layout.dialog_click_limit, null);
		dialog.setContentView(dialogView);
		dialog.show();

		dialogView.findViewById(R.id.dcl_btn_ok).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.cancel();
				startMediaActivity();
			}
		});
		dialogView.findViewById(R.id.dcl_btn_goto_check).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.cancel();
				startActivity(new Intent(PycMainActivity.this, UserInfoActivity.class));
			}
		});
	}

	/**
	 * Uses mainListView, so initViews must already have run.
	 */
	private void initAdapter() {
		mediaAdapter = new MainMediaAdapter(this);
		mainListView.setAdapter(mediaAdapter);
	}

	/**
	 * Runs after initViews and bindListeners in onCreate, because initAdapter needs the list view.
	 */
	private void initData() {
		GlobalData.searchTotal(this, true);
		dataManager = AccountManager.getInstance(this);
		dataManager.getUserInfo();
		initAdapter();
	}

	private void bindListeners() {
		rechargeText.setOnClickListener(this);
		photoButton.setOnClickListener(this);
		videoButton.setOnClickListener(this);
		settingButton.setOnClickListener(this);
		audioButton.setOnClickListener(this);
		mediaButton.setOnClickListener(this);
		mainListView.setOnItemClickListener(this);
	}

	private void initViews() {
		setContentView(R.layout.activity_main);
		ViewHelper.applyFrameBackground(this);

		settingButton = (ImageButton) findViewById(R.id.apa_imb_setting);
		rechargeText = (TextView) findViewById(R.id.apa_imb_chongzhi);
		photoButton = (Button) findViewById(R.id.apa_imb_photo);
		videoButton = (Button) findViewById(R.id.apa_imb_medio);
		audioButton = (Button) findViewById(R.id.apa_imb_chat);
		mediaButton = (Button) findViewById(R.id.apa_imb_cord);
		mainListView = (ListView) findViewById(R.id.apa_lv_main);
	}

	/**
	 * True for a member, certified or verified user, or when the total count is under 11. For a
	 * plain user, a count of 10 gives true and opens media directly, while a count of 11 gives
	 * false and shows the dialog.
	 */
	private boolean isLimitReached() {
		UserInfo2 userInfo2 = AccountManager.getInstance(this).getUserInfo();
		return userInfo2.isMember() || userInfo2.isCertified() || userInfo2.isVerified() || GlobalData.getTotalCount(this, true) < 11;
	}

	private void registerWifiReceiver() {
		IntentFilter filter = new IntentFilter();
		// Listening for both wifi state and network state changes makes the receiver run when the
		// radio is toggled and also when a connection is made or lost.
		filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		registerReceiver(wifiStateReceiver, filter);
	}

	private void capturePhoto() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
		// The name is a second-resolution timestamp, so two captures started within the same
		// second get the same path.
		String photoFileName = dateFormat.format(new Date()) + ".jpg";
		capturedFilePath = StorageUtils.getPath(StorageUtils.getRootDir()) + "/pbb_" + photoFileName;
		// A content URI of the path is passed as EXTRA_OUTPUT, so the camera app writes
		// straight to capturedFilePath.
		Uri uri = FileUriUtils.getUriForFile(this, new File(capturedFilePath));
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		// Request code 0 marks a photo and 1 marks a video, but onActivityResult ignores
		// requestCode, so both follow the same path.
		startActivityForResult(intent, 0);
	}

	private void recordVideo() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
		String videoFileName = dateFormat.format(new Date()) + ".mp4";
		capturedFilePath = StorageUtils.getPath(StorageUtils.getRootDir()) + "/pbb_" + videoFileName;
		Uri uri = FileUriUtils.getUriForFile(this, new File(capturedFilePath));
		Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		// In MediaStore, a quality value of 1 asks the camera for high-quality video; 0 would ask
		// for low quality.
		intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
		startActivityForResult(intent, 1);
	}

	private void unregisterWifiReceiver() {
		unregisterReceiver(wifiStateReceiver);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any successful result from either capture goes on to ConditionUseActivity. A
		// cancelled capture does nothing.
		if (resultCode == RESULT_OK) {
			Intent i = new Intent(this, ConditionUseActivity.class);
			i.putExtra("startEncryptedFilePath", capturedFilePath);
			startActivity(i);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.apa_imb_chongzhi:
			startActivity(new Intent(this, WebActivity.class).putExtra("web_page", WebActivity.WebPage.Recharge));
			break;
		case R.id.apa_imb_photo:
			capturePhoto();
			break;
		case R.id.apa_imb_medio:
			recordVideo();
			break;
		case R.id.apa_imb_setting:
			finish();
			break;
		case R.id.apa_imb_chat:
			startActivity(new Intent().setClass(this, MusicRecordActivity.class));
			break;
		case R.id.apa_imb_cord:
			checkLimitAndOpenMedia();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the pending capture path so a result that arrives after recreation still refers
		// to the right file.
		if (savedInstanceState != null) {
			capturedFilePath = savedInstanceState.getString("media_path");
		}
		initViews();
		bindListeners();
		initData();
		// Registered once per creation and paired with unregisterWifiReceiver in onDestroy.
		registerWifiReceiver();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("media_path", capturedFilePath);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterWifiReceiver();
		// Stops the server whatever the wifi state is, so the service started by the receiver is
		// shut down along with this screen.
		stopService(new Intent(this, WifiServer.class));
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Only the row at position 0 responds; clicks on other rows are ignored.
		if (arg2 == 0) {
			startActivity(new Intent(this, SendActivity2.class));
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		super.update(observable, data);
		// Each notification's data is cast to ObTag, so it must be an ObTag; a null tag would
		// throw when the switch reads it.
		ObTag tag = (ObTag) data;
		switch (tag) {
		case Delete:
		case Refresh:
		case Encrypt:
			// Tags may come from a scan thread; the list is redrawn on the main thread.
			runOnUiThread(new Runnable() {
				public void run() {
					mediaAdapter.notifyDataSetChanged();
				}
			});
			break;
		default:
			break;
		}
	}
}
