/*
 * Builds modal dialogs from shared layouts, changes window appearance, shows toasts and handles
 * press-back-twice-to-exit. Each dialog builder inflates a layout, sets the title to 73% of the
 * screen width, and replaces the layout's default texts only with non-empty arguments. Each makes
 * the dialog non-cancelable, wires button clicks to the listener before dismissing, and returns
 * the dialog already showing. The listener interfaces share the marker type DialogListener. The
 * exit helper keeps the last back-press time in a static field shared by every caller.
 */
package com.sz.mobilesdk.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.sz.mobilesdk.manager.StatusBarManager;

import app.common.ScreenUtil;

import app.resource2.LayoutIds;
import app.resource2.StyleIds;
import app.resource2.ViewIds;

public class DialogUtil {

	/**
	 * Time in milliseconds of the back press that last showed the exit toast. It starts at 0, so
	 * the first press never exits.
	 */
	private static long lastBackPressTime;

	public interface ConfirmListener extends DialogListener {
		public void onConfirm();
	}

	public interface ConfirmCancelListener extends DialogListener {
		public void onConfirm();

		public void onCancel();
	}

	/**
	 * 标记接口
	 *
	 */
	public interface DialogListener {
	}

	/**
	 * 设置win的透明度
	 */
	public static void setWindowAlpha(Activity activity, float alpha) {
		// Without a window nothing changes. Alpha 0 is fully transparent and 1 is opaque.
		if (activity.getWindow() != null) {
			WindowManager.LayoutParams params = activity.getWindow().getAttributes();
			params.alpha = alpha;
			activity.getWindow().setAttributes(params);
		}
	}

	public static final Dialog showConfirmDialog(final Context context, String title, String msg, String btnText,
			final ConfirmListener listener) {
		// Uses the two-button common layout. In this dialog the negative button only dismisses and
		// never calls the listener.
		final Dialog dialog = new Dialog(context, StyleIds.SZ_LoadBgDialog);
		View view = View.inflate(context, LayoutIds.sz_dialog_common, null);
		final Button btnConfirm = (Button) view.findViewById(ViewIds.dialog_common_btn_positive);
		Button btnCancel = (Button) view.findViewById(ViewIds.dialog_common_btn_negative);
		TextView txtMsg = (TextView) view.findViewById(ViewIds.dialog_common_content);
		TextView txtTitle = (TextView) view.findViewById(ViewIds.dialog_common_title);
		if (txtTitle.getLayoutParams() != null) {
			int screenWidth = ScreenUtil.getScreenWidth(context);
			// On a 1080-pixel-wide screen this gives (int)(1080 * 0.73) = 788 pixels.
			txtTitle.getLayoutParams().width = (int) (screenWidth * (0.73));
		}

		// A null or empty text keeps whatever the layout defines.
		if (!TextUtils.isEmpty(title)) {
			txtTitle.setText(title);
		}
		if (!TextUtils.isEmpty(msg)) {
			txtMsg.setText(msg);
		}
		if (!TextUtils.isEmpty(btnText)) {
			btnConfirm.setText(btnText);
		}
		dialog.setContentView(view);
		btnConfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener runs before dismiss, so the dialog is still showing while onConfirm
				// executes.
				if (listener != null) {
					listener.onConfirm();
				}
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		});
		// With both flags false, back presses and outside touches are ignored, and the buttons are
		// the only way to close the dialog.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		return dialog;
	}

	public static final Dialog showConfirmCancelDialog(final Context context, String title, String msg, String btnText,
			String btnCancelText, final ConfirmCancelListener listener) {
		final Dialog dialog = new Dialog(context, StyleIds.SZ_LoadBgDialog);
		View view = View.inflate(context, LayoutIds.sz_dialog_common, null);
		Button btnConfirm = (Button) view.findViewById(ViewIds.dialog_common_btn_positive);
		Button btnCancel = (Button) view.findViewById(ViewIds.dialog_common_btn_negative);
		TextView txtMsg = (TextView) view.findViewById(ViewIds.dialog_common_content);
		TextView txtTitle = (TextView) view.findViewById(ViewIds.dialog_common_title);
		if (txtTitle.getLayoutParams() != null) {
			int screenWidth = ScreenUtil.getScreenWidth(context);
			txtTitle.getLayoutParams().width = (int) (screenWidth * (0.73));
		}

		if (!TextUtils.isEmpty(title)) {
			txtTitle.setText(title);
		}
		if (!TextUtils.isEmpty(msg)) {
			txtMsg.setText(msg);
		}
		if (!TextUtils.isEmpty(btnText)) {
			btnConfirm.setText(btnText);
		}
		if (!TextUtils.isEmpty(btnCancelText)) {
			btnCancel.setText(btnCancelText);
		}
		dialog.setContentView(view);
		btnConfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (listener != null) {
					listener.onConfirm();
				}
				dialog.dismiss();
			}
		});
		// Unlike showConfirmDialog, the negative button here reports to the listener through
		// onCancel before dismissing.
		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (listener != null) {
					listener.onCancel();
				}
				dialog.dismiss();
			}
		});
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		return dialog;
	}

	public static void exitOnDoubleBack(Activity activity) {

		long nowTime = System.currentTimeMillis();
		// A second press within 2000 ms of the press that showed the toast finishes the activity;
		// otherwise this press becomes the new reference. Presses at t and t+1500 exit, while
		// presses at t and t+2500 only show the toast twice.
		if (nowTime - lastBackPressTime < 2000) {
			activity.finish();
		} else {
			lastBackPressTime = nowTime;
			Toast.makeText(activity.getApplicationContext(), "再按一次退出应用!", Toast.LENGTH_SHORT).show();
		}
	}

	public static final Dialog showSingleButtonDialog(final Context context, String title, String msg, String btnText,
			final ConfirmListener listener) {
		final Dialog dialog = new Dialog(context, StyleIds.SZ_LoadBgDialog);
		// The single-button layout has no negative button, so only the positive one is wired.
		View view = View.inflate(context, LayoutIds.sz_dialog_common_single, null);
		Button btnConfirm = (Button) view.findViewById(ViewIds.dialog_common_btn_positive);
		TextView txtMsg = (TextView) view.findViewById(ViewIds.dialog_common_content);
		TextView txtTitle = (TextView) view.findViewById(ViewIds.dialog_common_title);
		if (txtTitle.getLayoutParams() != null) {
			int screenWidth = ScreenUtil.getScreenWidth(context);
			txtTitle.getLayoutParams().width = (int) (screenWidth * (0.73));
		}
		if (!TextUtils.isEmpty(title)) {
			txtTitle.setText(title);
		}
		if (!TextUtils.isEmpty(msg)) {
			txtMsg.setText(msg);
		}
		if (!TextUtils.isEmpty(btnText)) {
			btnConfirm.setText(btnText);
		}
		dialog.setContentView(view);
		btnConfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onConfirm();
				}
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		});
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		return dialog;
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static void setStatusBarTranslucent(Activity activity, int statusBarColor) {
		try {
			// The translucent window flags need KitKat or later, so older versions return with
			// nothing changed.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				return;
			}
			if (activity.getWindow() == null) {
				return;
			}
			// 透明状态栏
			int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			// 透明导航栏
			int flagTranslucentNavigation = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;

			// Both the status bar and the navigation bar become translucent, which lets content
			// draw beneath them.
			activity.getWindow().addFlags(flagTranslucentStatus);
			activity.getWindow().addFlags(flagTranslucentNavigation);

			// The first child of android.R.id.content is the activity's own root view.
			// fitsSystemWindows pads it clear of the bars, and clipToPadding keeps its children
			// out of that padding. If no content view has been set, accessing this child fails and
			// the catch below handles it.
			ViewGroup contentFrameLayout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

			contentFrameLayout.setFitsSystemWindows(true);
			contentFrameLayout.setClipToPadding(true);

			// 创建状态栏的管理实例
			StatusBarManager tintManager = new StatusBarManager(activity);
			// StatusBarManager is told to paint the status bar in the given color, with navigation
			// bar tinting turned off.
			tintManager.setTranslucentStatusBar(true);
			tintManager.setNavigationBarTintEnabled(false);
			tintManager.setStatusBarColor(statusBarColor);
		} catch (Exception ex) {
			// A failure is only printed, and any window flags already added stay in place.
			ex.printStackTrace();
		}
	}

	public static void showToast(Context ctx, String msg) {
		Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
	}
}
