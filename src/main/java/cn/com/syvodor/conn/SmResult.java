/*
 * Extends a request result with the reason a file may not open; refuse sets reason, code and
 * message together and returns the same object so a caller can return it directly.
 */
package cn.com.syvodor.conn;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 打开加密文件的结果。有效(得到了答复)时, 能否打开由 canOpen 给出, 不能时 getOpenFailure 说明原因
 */
public class SmResult extends ConnectResult {

	public enum OpenFailure {
		/** 已自动激活, 重新打开即可 */
		AutoActive,
		/** 文件中的阅读记录与本机记录不一致, 需确认后按本机记录离线校验 */
		NeedVerify,
		/** 需要手机验证码 */
		NeedPhone,
		/** 需要申请阅读 */
		NeedApply,
		/** 文件已绑定其他设备 */
		DeviceChanged,
		/** 等待制作者激活 */
		WaitForActive,
		/** 需要升级程序 */
		NeedUpdate,
		/** 未到阅读时间、已过期或次数已用完 */
		Refused
	}

	private final Context context;
	private OpenFailure openFailure;

	public SmResult(Context context, int type) {
		super(type);
		this.context = context;
	}

	/**
	 * Only negative codes, set on communication or reply-check failures, are invalid; every
	 * refusal uses a code of 0 or more and stays valid.
	 */
	public boolean isValid() {
		return getCode() >= 0;
	}

	public boolean canOpen() {
		return isValid() && openFailure == null;
	}

	public boolean isOpenable() {
		return canOpen();
	}

	public OpenFailure getOpenFailure() {
		return openFailure;
	}

	/** 拒绝打开: 原因和提示 */
	public SmResult refuse(OpenFailure failure, int code, String message) {
		openFailure = failure;
		setCode(code);
		setErrorMessage(message);
		return this;
	}

	public String getMessage() {
		return getErrorMessage();
	}

	/** 提示无效结果的原因 */
	public void handleInvalid() {
		// Posts to the main looper so it may be called from any thread, and uses the application
		// context to show the toast.
		final Context app = context.getApplicationContext();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(app, getMessage(), Toast.LENGTH_SHORT).show();
			}
		});
	}
}
