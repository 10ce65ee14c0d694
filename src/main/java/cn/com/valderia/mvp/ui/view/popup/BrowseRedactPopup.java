/*
 * Wrap-content popup with three text actions; callers attach their click listeners through
 * chainable setters. Building it dims the host activity window to half opacity at once, before any
 * show call. A dismiss listener set here restores full opacity on any dismissal.
 */
package cn.com.valderia.mvp.ui.view.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.syvodor.drm.R;

public class BrowseRedactPopup extends PopupWindow {

    private Activity activity;
    private TextView browseView;
    private TextView redactView;
    private TextView webDiskView;

    public BrowseRedactPopup(Activity activity) {
        this.activity = activity;
        initView();
    }

    private void initView() {
        View contentView = View.inflate(activity, R.layout.popup_browse_redact, null);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable, so key input stays with the activity.
        setFocusable(false);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(android.R.style.Animation_Dialog);
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = 0.5f;
        window.setAttributes(attributes);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Holds the same attributes object, so restoring sets alpha back to 1.0 on the window that
        // was dimmed.
        setOnDismissListener(() -> {
            attributes.alpha = 1.0f;
            window.setAttributes(attributes);
        });
        setContentView(contentView);
        browseView = contentView.findViewById(R.id.tv_popup_browse);
        webDiskView = contentView.findViewById(R.id.tv_popup_web_disk);
        redactView = contentView.findViewById(R.id.tv_popup_redact);
    }

    public BrowseRedactPopup setOnBrowseClickListener(View.OnClickListener listener) {
        // initView assigns these, but findViewById returns null when the layout lacks the id,
        // which this check covers.
        if (browseView != null) browseView.setOnClickListener(listener);
        return this;
    }

    public BrowseRedactPopup setOnRedactClickListener(View.OnClickListener listener) {
        if (redactView != null) redactView.setOnClickListener(listener);
        return this;
    }

    public BrowseRedactPopup setOnWebDiskClickListener(View.OnClickListener listener) {
        if (webDiskView != null) webDiskView.setOnClickListener(listener);
        return this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setRedactTextColor(int colorId) {
        if (redactView != null) {
            // colorId is a color resource id resolved through the activity's resources, not a
            // color value.
            redactView.setTextColor(activity.getResources().getColor(colorId));
        }
    }
}
