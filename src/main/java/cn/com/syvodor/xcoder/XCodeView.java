package cn.com.syvodor.xcoder;

import android.app.Activity;
import android.app.ProgressDialog;

import app.media.FileHelper;

import cn.com.syvodor.bean.SmInfo;
import cn.com.syvodor.global.GlobalData;
import cn.com.syvodor.global.ObTag;
import cn.com.syvodor.media.PycSm;

import com.talralin.util.global.GlobalObserver;

import java.io.File;

/**
 * 编码进度框: 在后台把文件制作成加密文件(放在当前用户的加密目录, 源文件复制到其 source 目录), 显示进度
 */
public class XCodeView {

	public enum XCodeType {
		/** 无条件加密 */
		Encrypt,
		/** 按阅读条件制作 */
		Make
	}

	public interface XCodeListener {
		void onProgress(int total);

		void onFinish(XCoder.XCodeResult result);
	}

	private final Activity activity;
	private XCodeListener listener;
	private ProgressDialog dialog;

	public XCodeView(Activity activity) {
		this.activity = activity;
	}

	public void setXCodeListener(XCodeListener listener) {
		this.listener = listener;
	}

	/**
	 * @param info   阅读条件, null 为无条件
	 * @param notify 完成后通知观察者(ObTag.Encrypt / ObTag.Make)
	 */
	public void startXCode(final XCodeType type, final SmInfo info, final boolean notify, final String... paths) {
		dialog = new ProgressDialog(activity);
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialog.setMessage(type == XCodeType.Encrypt ? "正在加密..." : "正在制作...");
		dialog.setCancelable(false);
		dialog.setMax(100);
		dialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				PycSm sm = GlobalData.Sm.instance(activity);
				XCoder.XCodeResult result = new XCoder.XCodeResult(false, null, info, "没有要加密的文件");
				// 各文件用调用方给的名字和 fid, 而不是上一个文件制作时写进 info 的
				final String givenName = info != null ? info.getFileName() : "";
				final int givenFid = info != null ? info.getFid() : 0;
				for (String path : paths) {
					SmInfo smInfo = info != null ? info : new SmInfo();
					smInfo.setFid(givenFid);
					String name = givenName.isEmpty() ? new File(path).getName() + ".pbb" : givenName;
					result = XCoder.makeSmFile(smInfo, path, sm.getEncryptedDir() + "/" + name, new XCoder.ProgressListener() {
						@Override
						public void onProgress(final int percent) {
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									dialog.setProgress(percent);
									if (listener != null) {
										listener.onProgress(percent);
									}
								}
							});
						}
					});
					if (!result.isSuccess()) {
						break;
					}
					FileHelper.copyFile(path, sm.getSourceDir());
					sm.insertPath(result.getPath());
				}
				final XCoder.XCodeResult done = result;
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (dialog.isShowing()) {
							dialog.dismiss();
						}
						if (notify) {
							GlobalObserver.getInstance().notifyObservers(type == XCodeType.Encrypt ? ObTag.Encrypt : ObTag.Make);
						}
						if (listener != null) {
							listener.onFinish(done);
						}
					}
				});
			}
		}).start();
	}
}
