/*
 * Shows the screen reached after a file has been made, and lets the user send that file or share
 * an app link by WeChat, QQ or the clipboard. The `sm_info` and `path` intent extras feed the file
 * name and the file to send. Each send action also gets a token from the login endpoint by
 * password grant, then posts a usage log entry with that token. When the file-send chooser
 * returns, a dialog may offer link sharing; cancelling it stores a `dismiss` preference of false,
 * and later results then skip the dialog. Finishing always opens `SendActivity2`.
 */
package cn.com.syvodor.sm;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import app.account.AccountManager;
import app.media.FileUriUtils;

import cn.com.syvodor.base.ExtraBaseActivity;
import cn.com.syvodor.bean.DeviceIdentity;
import cn.com.syvodor.bean.SmInfo;
import cn.com.syvodor.bean.UserInfo2;
import cn.com.syvodor.drm.R;
import cn.com.syvodor.global.HttpClient;
import cn.com.syvodor.global.ObTag;
import cn.com.syvodor.pbbonline.widget2.ViewHelper;
import cn.com.syvodor.xcoder.XCoder;

import com.talralin.util.global.GlobalObserver;
import com.sz.mobilesdk.util.CryptoUtil;
import com.sz.mobilesdk.util.PreferenceReader;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class MakeSmFileDoneActivity2 extends ExtraBaseActivity implements View.OnClickListener {

	private SmInfo smInfo;
	private IWXAPI wxApi;
	private Tencent tencent;
	private ShareListener shareListener;
	/**
	 * Passed to `startActivityForResult` in `shareFile` and checked again in `onActivityResult`,
	 * so only the file-send result opens the link dialog.
	 */
	private int requestCode = 1010;

	/**
	 * Built at construction time with this activity; `onCreate` reads the current user from it
	 * before any button can call `login`.
	 */
	private AccountManager userManager = AccountManager.getInstance(this);
	private UserInfo2 userInfo;
	/**
	 * Mirrors the stored `dismiss` preference, which defaults to true when it has never been
	 * written.
	 */
	private boolean shareDismissed;
	private Dialog shareDialog = null;
	/**
	 * Holds the token from the last successful `login`; it is also passed straight to `reportLog`.
	 */
	private String accessToken;
	
	/**
	 * Needs the `sm_info` extra with a non-null file name; the two buttons handled by `onClick`
	 * are wired here.
	 */
	private void initView() {
		smInfo = (SmInfo) getIntent().getSerializableExtra("sm_info");

		String fileName = smInfo.getFileName();
		// Drops the extension for display, e.g. "report.pdf" becomes "report". A name with no dot
		// is shown as it is.
		int dot = fileName.lastIndexOf(".");
		if (dot >= 0) {
			fileName = fileName.substring(0, dot);
		}
		
		TextView txtName = (TextView) findViewById(R.id.apl_txt_name);
		txtName.setText(fileName);

		View btn = findViewById(R.id.asd_btn_send);
		btn.setOnClickListener(this);
		
		View sendURL = findViewById(R.id.btn_sendurl);
		sendURL.setOnClickListener(this);
	}
	
	/**
	 * Calls `super.finish()` first, then notifies observers with `ObTag.Make` and opens
	 * `SendActivity2` with `expand_group` 0. Leaving this screen by any call to `finish` always
	 * lands there, with a fade transition.
	 */
	@Override
	public void finish() {
		super.finish();
		GlobalObserver.getInstance().notifyObservers(ObTag.Make);

		Intent intent = new Intent(this, SendActivity2.class);
		intent.putExtra("expand_group", 0);
		startActivity(intent);

		this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.asd_btn_send:
			shareFile();
			break;
		case R.id.btn_sendurl:
			// `shareDialog` is still null unless the dialog was built earlier, so the popup
			// choices only dismiss themselves.
			showSharePopup(view, shareDialog);
			// The log request starts at the same time as the popup opens and does not wait for the
			// user to pick a target.
			login(userInfo, R.id.btn_sendurl);
			break;
		}
	}

	/**
	 * Offers the file from the `path` extra to any app that takes `ACTION_SEND` with a stream. The
	 * result comes back to `onActivityResult` under `requestCode`. The send log (type 1) is
	 * requested right away, whatever the user then picks.
	 */
	private void shareFile() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);

		final String filePath = getIntent().getStringExtra("path");
		intent.setType("*/*");
		intent.putExtra(Intent.EXTRA_STREAM, FileUriUtils.getUri(this, new File(filePath)));
		startActivityForResult(intent, requestCode);

		login(userInfo, R.id.asd_btn_send);
	}



	/**
	 * PNG is lossless, so the quality value 100 has no effect. With `needRecycle` true, the bitmap
	 * is recycled after compressing, so callers must not use it afterwards.
	 */
	private byte[] bitmapToBytes(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}

		// The bytes are copied out after compressing, so recycling the bitmap above does not
		// affect them.
		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Makes a transaction tag such as "webpage" followed by the current milliseconds, e.g.
	 * "webpage12345"; a null prefix yields the number alone.
	 */
	private String withTimestamp(String prefix) {
		return prefix == null ? String.valueOf(System.currentTimeMillis()) : prefix + System.currentTimeMillis();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_sm_done2);

		ViewHelper.applyFrameBackground(this);

		// Loaded before `initView` so that button clicks have a user for `login`.
		this.userInfo = this.userManager.getUserInfo();

		// The WeChat API is created and registered here, and the QQ instance and listener are
		// built before `initView`, so every share path has them ready.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");

		tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
		shareListener = new ShareListener();
		
		initView();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Once the link dialog's cancel button has stored false, every later result returns here
		// and the dialog is never shown again.
		shareDismissed = (Boolean) PreferenceReader.get("dismiss", Boolean.TRUE);
		if (!shareDismissed) {
			return;
		}

		if (tencent != null && this.requestCode == requestCode) {
			Tencent.onActivityResultData(resultCode, resultCode, data, shareListener);

			showShareUrlDialog();
		}
	}

	/**
	 * Every callback is left empty, so QQ share outcomes are accepted and not acted on.
	 */
	private class ShareListener implements IUiListener {
		@Override
		public void onComplete(Object response) {
		}

		@Override
		public void onError(UiError e) {
		}

		@Override
		public void onCancel() {
		}

		@Override
		public void onWarning(int arg0) {
		}
	}

	/**
	 * Built once and reused after that. Its button listeners are attached only on first build, and
	 * they capture the same dialog, so each reshow behaves the same.
	 */
	private void showShareUrlDialog() {
		if (shareDialog != null) {
			shareDialog.show();
			return;
		}

		shareDialog = new Dialog(this, R.style.share_url);
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.dialog_sendurl, null);
		shareDialog.setCanceledOnTouchOutside(false);
		shareDialog.setContentView(view);
		shareDialog.show();

		TextView btn_sure = (TextView) view.findViewById(R.id.btn_sure);
		TextView btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);

		btn_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Anchors the popup to the dialog's confirm button and passes the dialog, so
				// picking any share target also closes the dialog; this path logs as a link send
				// (type 2).
				showSharePopup(view, shareDialog);
				login(userInfo, R.id.btn_sendurl);
			}
		});

		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Persisted so that the choice outlives this activity; see `onActivityResult`.
				shareDismissed = false;
				PreferenceReader.put("dismiss", shareDismissed);
				shareDialog.cancel();
			}
		});
	}

	
	/**
	 * Each call inflates a new popup; `shareDialog` may be null, and then only the popup is
	 * dismissed after a choice.
	 */
	private void showSharePopup(View view, final Dialog shareDialog) {
		View contentView = View.inflate(getApplicationContext(), R.layout.pop_am, null);
		TextView weixin = (TextView) contentView.findViewById(R.id.weixin);
		TextView qq = (TextView) contentView.findViewById(R.id.qq);
		TextView btnCopy = (TextView) contentView.findViewById(R.id.btn_copy);

		final PopupWindow popup = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		qq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle params = new Bundle();
				// The default QQ share type sends a link card built from the title, summary and
				// target URL below.
				params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT); 
				params.putString(QQShare.SHARE_TO_QQ_TITLE, getString(R.string.share_qq_title));
				params.putString(QQShare.SHARE_TO_QQ_SUMMARY, getString(R.string.share_qq_summary));
				params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "http://www.vendor.example/sj/applink.aspx");
				tencent.shareToQQ(MakeSmFileDoneActivity2.this, params, shareListener);

				popup.dismiss();
				if (shareDialog != null)
					shareDialog.cancel();
			}
		});

		weixin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WXWebpageObject webpage = new WXWebpageObject();
				webpage.webpageUrl = "http://www.vendor.example/sj/applink.aspx";
				WXMediaMessage msg = new WXMediaMessage(webpage);
				msg.title = getString(R.string.share_qq_title);
				msg.description = getString(R.string.share_qq_summary);
				// The logo bitmap is only needed for its bytes, so `bitmapToBytes` recycles it.
				Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
				msg.thumbData = bitmapToBytes(thumb, true);

				SendMessageToWX.Req req = new SendMessageToWX.Req();
				// The transaction tag includes the time, so each request gets its own tag.
				req.transaction = withTimestamp("webpage");
				req.message = msg;
				// `WXSceneSession` sends the link to a chat, not to the timeline.
				req.scene = SendMessageToWX.Req.WXSceneSession;
				wxApi.sendReq(req);

				popup.dismiss();
				if (shareDialog != null)
					shareDialog.cancel();
			}
		});

		btnCopy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				clip.setText("http://www.vendor.example/sj/applink.aspx");
				Toast.makeText(MakeSmFileDoneActivity2.this, "APP链接复制成功", Toast.LENGTH_SHORT).show();

				popup.dismiss();
				if (shareDialog != null)
					shareDialog.cancel();
			}
		});
		// The popup is focusable so it takes input ahead of the screen behind it, and it has a
		// transparent background.
		popup.setFocusable(true);
		popup.setBackgroundDrawable(new ColorDrawable(0));
		popup.setAnimationStyle(android.R.anim.fade_in);
		// Shown below the anchor and shifted by 50 pixels right and 40 pixels up.
		popup.showAsDropDown(view, 50, -40);
	}


	/**
	 * Requests a token for the saved user by the password grant, with the client credentials sent
	 * as HTTP Basic. `viewId` is carried through to `reportLog` to choose the log type.
	 */
	private void login(UserInfo2 userInfo, final int viewId) {
		Bundle params = new Bundle();
		params.putString("grant_type", "password");
		params.putString("username", userInfo.getUserName());
		String password = userInfo.getPassword();
		// With no saved password, the request sends "n|" followed by a value `XCoder` derives from
		// the user name.
		if (!TextUtils.isEmpty(password)) {
			params.putString("password", password);
		} else {
			params.putString("password", "n|" + XCoder.getHttpEncryptText(userInfo.getUserName()));
		}
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Authorization", "Basic " + CryptoUtil.base64Encode("YOUR_CLIENT_ID:YOUR_CLIENT_SECRET"));
		headers.put("Content-Type", "application/x-www-form-urlencoded");
		HttpClient.post("https://login.vendor.example/token", params, headers, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String json) {
				String accessToken = null;
				try {
					JSONObject jsonObject = new JSONObject(json);

					// A response without `access_token` throws `JSONException`, which is caught,
					// so no log entry is sent.
					accessToken  = (String) jsonObject.get("access_token");
					MakeSmFileDoneActivity2.this.accessToken = accessToken;

					reportLog(accessToken,viewId);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// Only a failed request hides the loading state; success and cancel leave it as it
				// is.
				hideLoading();
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}

			@Override
			public void onFinished() {

			}
		});
	}

	/**
	 * Posts one log entry, authorized with the token as a Bearer header; its outcome is ignored.
	 */
	public void reportLog(String accessToken, int viewId) {

		// Log title: 1 for sending the file, 2 for sending the link, -1 otherwise
		int type = -1;
		switch (viewId) {
			case R.id.asd_btn_send:
				type = 1;
				break;
			case R.id.btn_sendurl:
				type = 2;
				break;
		}

		Bundle params = new Bundle();
		params.putString("appid", "YOUR_LOG_APP_ID");
		try {
			// If the package lookup fails, the request is sent without `appversion`.
			params.putString("appversion", getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		params.putString("logtype", "Info");
		// Sent as text, e.g. "1", "2" or "-1".
		params.putString("logtitle", type+"");
		params.putString("devhdid", DeviceIdentity.getDeviceId(this));
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Authorization","Bearer " +accessToken);
		headers.put("Content-Type","application/x-www-form-urlencoded");
		HttpClient.post("https://api.vendor.example/api/v1/pbblog", params, headers, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String json) {
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}

			@Override
			public void onFinished() {
			}
		});
	}
}
