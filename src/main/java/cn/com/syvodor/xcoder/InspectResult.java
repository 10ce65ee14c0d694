/*
 * Holds the outcome of parsing a protected file: a code and, on success, its SmInfo. It also gives
 * a user message per code and can show that message as a toast on the main thread.
 */
package cn.com.syvodor.xcoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.com.syvodor.bean.SmInfo;

/**
 * 解析加密文件的结果: 0 成功, 1 不是加密文件, 2 巡检数据读取失败, 3 文件读取失败
 */
public class InspectResult {
	private SmInfo smInfo;
	private int resultCode;

	public void setSmInfo(SmInfo smInfo) {
		this.smInfo = smInfo;
	}

	public SmInfo getSmInfo() {
		return smInfo;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public boolean isSuccess() {
		// Code 0 alone is not enough: 0 is also the default, so a result whose SmInfo was never
		// set still reports failure.
		return resultCode == 0 && smInfo != null;
	}

	public boolean isSmFile() {
		return isSuccess();
	}

	public String getMessage() {
		switch (resultCode) {
			case 0: return "";
			case 1: return "不是有效的加密文件";
			case 2: return "文件校验数据读取失败";
			// Code 3 and any unknown code share this message.
			default: return "文件读取失败";
		}
	}

	/** 提示失败原因, 可在任何线程调用 */
	public void handleFailure(final Context context) {
		// Only the application context is captured by the posted task, so no activity is held
		// until the toast runs.
		final Context app = context.getApplicationContext();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(app, getMessage(), Toast.LENGTH_SHORT).show();
			}
		});
	}
}
