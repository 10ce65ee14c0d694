/*
 * Bottom popup that shows itself while it is built: construction dims the activity window to half
 * opacity and places the popup at the bottom of the decor view. A dismiss listener restores full
 * opacity, and the cancel control dismisses.
 */
package cn.com.valderia.mvp.ui.view.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.com.syvodor.drm.R;

public class SendFreePopup extends PopupWindow {

    private Activity activity;

    private LinearLayout wechatFriendLayout;

    public SendFreePopup(Activity activity) {
        this.activity = activity;
        initView();
    }

    private void initView() {
        View contentView = View.inflate(activity, R.layout.popup_send_free_files, null);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.PopupAnimation);
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = 0.5f;
        window.setAttributes(attributes);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Holds the same attributes object, so alpha returns to 1.0 on the dimmed window whichever
        // way the popup closes.
        setOnDismissListener(() -> {
            attributes.alpha = 1.0f;
            window.setAttributes(attributes);
        });
        setContentView(contentView);
        View layout = window.getDecorView();
        // Shown before the child views are looked up, so the constructor returns a popup that is
        // already visible.
        showAtLocation(layout, Gravity.BOTTOM, 0, 0);
        wechatFriendLayout = contentView.findViewById(R.id.ll_share_wc_friend);
        View mCancelView = contentView.findViewById(R.id.tv_share_cancel);
        mCancelView.setOnClickListener(this::onCancelClick);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    public void setOnWechatFriendClickListener(View.OnClickListener listener) {
        // The null check covers a layout without that id; a new listener replaces any earlier one
        // on that layout.
        if (wechatFriendLayout != null) wechatFriendLayout.setOnClickListener(listener);
    }

}
