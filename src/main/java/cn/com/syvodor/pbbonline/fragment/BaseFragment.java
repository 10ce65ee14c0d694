/*
 * Base fragment that shows a toast for a fixed set of server error codes and keeps one loading
 * dialog, created on first show and dropped on dismiss.
 */
package cn.com.syvodor.pbbonline.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.sz.mobilesdk.util.DialogUtil;
import com.sz.view.dialog.LoadingDialog;

public abstract class BaseFragment extends Fragment {

	protected void showErrorByCode(String errorCode) {
		// Codes not listed fall through to default and show nothing, and a null code throws
		// because a string switch cannot take null.
		switch (errorCode) {
		case "9101":
			DialogUtil.showToast(getActivity().getApplicationContext(), "密码错误");
			break;
		case "9102":
			DialogUtil.showToast(getActivity().getApplicationContext(), "用户未注册");
			break;
		case "9110":
			DialogUtil.showToast(getActivity().getApplicationContext(), "参数传递错误");
			break;
		case "9107":
			DialogUtil.showToast(getActivity().getApplicationContext(), "不能重复绑定");
			break;
		default:
			break;
		}
	}

	// 进度条
	private LoadingDialog loadingDialog;

	/**
	 * 显示等待条.
	 */
	public LoadingDialog showLoadingDialog(Activity context, String text) {
		// An existing dialog is reused, so the context and text of later calls are ignored until
		// dismissLoadingDialog clears it.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(context, text);

		}
		loadingDialog.show();
		return loadingDialog;
	}

	public void dismissLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			// Clearing the field makes the next show build a fresh dialog with the new text.
			loadingDialog = null;
		}
	}
}
