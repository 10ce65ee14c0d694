/*
 * Main screen for a logged-in user: it lists notice items from the server and offers photo, video,
 * audio and review entry points. loadData gets an access token, fetchNotice posts it as a bearer
 * header, and a successful reply replaces codeInfos and posts message 300 to RefreshHandler, whose
 * refreshList rebuilds the adapter. A photo or video capture records its target file in
 * lastMediaPath, which survives recreation through the saved state; a successful result opens
 * ConditionUseActivity with that path. EventBus is registered in initData and unregistered in
 * onDestroy, and its events update the pending-send count or trigger a reload.
 */
package cn.com.syvodor.main;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.account.AccountManager;
import shared.app.core.net.TokenRequester;
import app.media.FileUriUtils;
import app.media.LoginChecker;
import app.media.StorageUtils;

import cn.com.syvodor.base.ExtraBaseActivity;
import cn.com.syvodor.bean.UserInfo2;
import cn.com.syvodor.bean.event.ConductUIEvent;
import cn.com.syvodor.drm.R;
import cn.com.syvodor.global.GlobalData;
import cn.com.syvodor.global.HttpClient;
import cn.com.syvodor.main.adapter.CodeItemAdapter;
import cn.com.syvodor.media.MediaActivity;
import cn.com.syvodor.model.ClientCredentials_Model;
import cn.com.syvodor.model.CodeInfo;
import cn.com.syvodor.plain.record.MusicRecordActivity;
import cn.com.valderia.mvp.ui.activity.ConditionUseActivity;
import cn.com.syvodor.sm.SendActivity2;
import cn.com.syvodor.user.UserInfoActivity;

import com.alibaba.fastjson.JSON;
import com.talralin.util.event.PathsEvent;
import com.sz.mobilesdk.util.DialogUtil;
import com.sz.mobilesdk.util.PreferenceReader;

import de.greenrobot.event.EventBus;

import org.xutils.common.Callback;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class CodeActivity extends ExtraBaseActivity implements View.OnClickListener {
	private ListView codeListView;
	private ArrayList<CodeInfo.CodeItemInfo> codeInfos = new ArrayList<>();
	private CodeItemAdapter codeAdapter;
	private ImageView emptyView;
	private LinearLayout sendCountsLayout;//待发送数目布局
	private TextView sendCountsText;//待发送数目

	/**
	 * Created with the activity on the main thread, so its messages are handled on the main
	 * thread.
	 */
	private RefreshHandler refreshHandler = new RefreshHandler(this);

	private String lastMediaPath;

	private static class RefreshHandler extends Handler {
		/**
		 * A weak reference lets a destroyed activity be collected while a message is still queued;
		 * such messages are then dropped.
		 */
		private WeakReference<CodeActivity> activityRef;
		private RefreshHandler(CodeActivity activity) {
			this.activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			CodeActivity activity = activityRef.get();
			if (activity == null)
				return;
			// 300 is the code fetchNotice sends after it replaces the list.
			if (msg.what == 300) {
				// 刷新内容数据
				activity.refreshList();
			}
		}
	}

	/**
	 * Shows the empty image when the user is logged out or the list is empty. Otherwise it builds
	 * a new adapter, because fetchNotice assigns a new list object, so an older adapter still
	 * holds the previous list.
	 */
	private void refreshList() {
		emptyView.setVisibility(View.VISIBLE);
		if (LoginChecker.isLoggedIn()) {
			if (codeInfos.size() <= 0) {
				emptyView.setVisibility(View.VISIBLE);
				codeListView.setVisibility(View.GONE);
				return;
			}
			emptyView.setVisibility(View.GONE);
			codeListView.setVisibility(View.VISIBLE);
			codeAdapter = new CodeItemAdapter(codeInfos, this);
			codeListView.setAdapter(codeAdapter);
		} else {
			emptyView.setVisibility(View.VISIBLE);
			codeListView.setVisibility(View.GONE);
		}
	}

	private void initView() {
		codeListView = (ListView) findViewById(R.id.swipe_code_target);
		View rlSendCounts = findViewById(R.id.rl_send_counts);
		TextView llTakePhoto = (TextView) findViewById(R.id.ll_take_photo);
		TextView llTakeVideo = (TextView) findViewById(R.id.ll_take_video);
		TextView llTakeAudio = (TextView) findViewById(R.id.ll_take_audio);
		TextView llTakeReview = (TextView) findViewById(R.id.ll_take_review);
		sendCountsLayout = (LinearLayout) findViewById(R.id.ll_send_counts);
		sendCountsText = (TextView) findViewById(R.id.tv_send_counts);
		emptyView = (ImageView) findViewById(R.id.iv_encryption_empty);

		rlSendCounts.setOnClickListener(this);
		llTakePhoto.setOnClickListener(this);
		llTakeVideo.setOnClickListener(this);
		llTakeAudio.setOnClickListener(this);
		llTakeReview.setOnClickListener(this);

		// refreshList runs before the adapter is set, so the screen starts in the empty state, and
		// an adapter exists even before any data arrives.
		refreshList();
		codeAdapter = new CodeItemAdapter(codeInfos, this);
		codeListView.setAdapter(codeAdapter);
	}

	private void fetchNotice(String accessToken) {
		Bundle params = new Bundle();
		// The server receives the username saved under "visitname", or an empty string if none is
		// stored.
		params.putString("username", (String) PreferenceReader.getValue("visitname", ""));

		HashMap<String, String> headParams = new HashMap<>();
		headParams.put("Authorization", "Bearer " + accessToken);
		headParams.put("Content-Type", "application/x-www-form-urlencoded");

		final String url = "https://api.app-server.example/api/v1/notice";
		HttpClient.requestWithHeaders(url, params, headParams, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
			}


			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String result) {
				CodeInfo codeInfo = JSON.parseObject(result, CodeInfo.class);
				// Only status "1" replaces the list; any other status or a request error keeps the
				// current items.
				if (TextUtils.equals(codeInfo.getStatus(), "1")) {
					codeInfos = codeInfo.getResult();
					// The refresh goes through the handler instead of a direct call, so
					// refreshList runs on the main thread.
					refreshHandler.sendEmptyMessage(300);
				}
			}
		});
	}

	private void initData() {
		// Registered before the first load and paired with unregister in onDestroy, so the event
		// handlers below are live for the activity's whole lifetime.
		EventBus.getDefault().register(this);
		loadData();
	}

	/**
	 * True for VIP, pro or team users, or when the total count is below 11. For example, a plain
	 * user with 10 sends may continue, and with 11 sends gets the limit dialog.
	 */
	private boolean hasSendQuota() {
		UserInfo2 userInfo = AccountManager.getInstance(this).getUserInfo();
		// 有特殊权限或发送总数少于11时不受限制
		if (userInfo.isVip()
				|| userInfo.isProUser()
				|| userInfo.isTeamUser()
				|| GlobalData.getTotalCount(this, true) < 11) {

			return true;
		}
		return false;
	}

	private void loadData() {
		// Logged-out users make no request, so the list keeps whatever it already holds.
		if (!LoginChecker.isLoggedIn()) {
			return;
		}


		// 请求accesstoken
		TokenRequester.requestToken(new TokenRequester.TokenCallback() {

			@Override
			public void onSuccess(String jsonData) {
				try {
					// A token reply that fails to parse is only printed, and no notice request is
					// made.
					ClientCredentials_Model ccModel = JSON.parseObject(jsonData, ClientCredentials_Model.class);
					String accessToken = ccModel.getAccess_token();
					fetchNotice(accessToken);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			@Override
			public void onError(Exception cause) {
				hideLoading();
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onStart() {
			}
		});
	}

	private void openMediaList() {
		Intent intent = new Intent(this, MediaActivity.class);
		intent.putExtra("type", "tag_plain_total");
		intent.putExtra("cipher", false);
		intent.putExtra("from_sm", true);

		startActivity(intent);
	}

	/**
	 * The OK button closes the dialog and still opens the media list, so the dialog informs
	 * without blocking. The other button leads to the user info screen.
	 */
	private void showLimitDialog() {
		final Dialog dialog = new Dialog(this, R.style.no_frame_small);
		View contentView = getLayoutInflater().inflate(R.layout.dialog_click_limit, null);
		dialog.setContentView(contentView);
		dialog.show();

		contentView.findViewById(R.id.dcl_btn_ok)
		.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.cancel();
				openMediaList();
			}
		});

		contentView.findViewById(R.id.dcl_btn_goto_check)
		.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.cancel();
				Intent intent = new Intent(CodeActivity.this, UserInfoActivity.class);
				startActivity(intent);
			}
		});
	}

	private void openReview() {
		if (hasSendQuota()) {
			openMediaList();
		} else {
			showLimitDialog();
		}
	}

	/**
	 * The file is named "pbb_" plus a yyyyMMdd_HHmmss stamp. Two captures in the same second
	 * therefore get the same path.
	 */
	private void takePhoto() {
			// 获取时间
			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
			// 创建图片名称
			String filename = timeStamp + ".jpg";
			// 创建地址
			String pathname = StorageUtils.getRootPath();
			// 记录路径
			this.lastMediaPath = StorageUtils.resolveDir(pathname) + "/pbb_" + filename;
			// 将File对象转换为Uri并启动照相程序
			Uri imageUri = FileUriUtils.getUriForFile(this, new File(lastMediaPath));

			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

			// 調用系統相機
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			// Request code 0 marks a photo and 1 a video, but onActivityResult checks only the
			// result code, so both are handled the same way.
			startActivityForResult(intent, 0);

	}

	private void recordVideo() {
			String filename = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA)
					.format(new Date()) + ".mp4";
			String pathname = StorageUtils.getRootPath();

			// Same naming and storage scheme as takePhoto, with an .mp4 extension.
			this.lastMediaPath = StorageUtils.resolveDir(pathname) + "/pbb_" + filename;

			Uri mediaUri = FileUriUtils.getUriForFile(this, new File(lastMediaPath));

			// starts recording
			Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, mediaUri);// 设置视频文件保存的路径
			intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);// 0:低质量，1:高质量
			startActivityForResult(intent, 1);

	}
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
		// Switches on the result code; the request code is ignored.
		switch (arg1) {
		// A cancelled capture does nothing. lastMediaPath is kept across a recreation.
		case RESULT_OK:
				Intent intent = new Intent(this, ConditionUseActivity.class);
				intent.putExtra("startEncryptedFilePath", lastMediaPath);
				startActivity(intent);
			break;
		default:
			break;
		}

	}

	@Override
	public void onBackPressed() {
		// super is not called, so the decision to leave the screen rests with DialogUtil.
		DialogUtil.exitOnDoubleBack(CodeActivity.this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The camera app can cause this activity to be recreated, so the pending capture path is
		// restored under the same "media_path" key that onSaveInstanceState writes.
		if (savedInstanceState != null) {
			lastMediaPath = savedInstanceState.getString("media_path");
		}
		setContentView(R.layout.activity_code);
		// initData comes first: EventBus is registered and the fetch is started before the views
		// exist. The fetched data reaches the views only later, through the handler message.
		initData();
		initView();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("media_path", lastMediaPath);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 更新待发送数目
	 * @param event
	 */
	public void onEventMainThread(PathsEvent event){
		// Type 11 recounts the encrypted paths; for example, 3 paths show the badge with "3", and
		// 0 hides it.
		if (event.getType()==11){
			final int count = GlobalData.Sm.instance(this).getEncryptedPaths(true).size();
			sendCountsLayout.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
			sendCountsText.setText(count+"");
		}
	}
	/**
	 * 重新加载数据事件
	 * @param event
	 */
	public void onEventMainThread(ConductUIEvent event){
		// Type 56 reruns the whole token-and-fetch sequence.
		if (event.getType()==56){
			loadData();
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.rl_send_counts:
				Intent intent = new Intent(this,SendActivity2.class);
				startActivity(intent);
				break;
			case R.id.ll_take_photo:
				takePhoto();
				break;
			case R.id.ll_take_video:
				recordVideo();
				break;
			case R.id.ll_take_audio:
				startActivity(new Intent(this, MusicRecordActivity.class));
				break;
			case R.id.ll_take_review:
				openReview();
				break;
			// Tapping this view retries the whole load, as for event type 56.
			case R.id.vep_lyt_emptyservice:
				loadData();
				break;
		}
	}
}
