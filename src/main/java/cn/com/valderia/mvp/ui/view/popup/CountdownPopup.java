/*
 * Full-width bottom popup with a close control and a vertical RecyclerView over CountdownAdapter's
 * items. The activity window is dimmed to 0.6 opacity both at construction and in show. The
 * overridden dismiss restores full opacity before closing, so the close button and any other
 * dismiss call through this class undo the dim.
 */
package cn.com.valderia.mvp.ui.view.popup;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.com.valderia.mvp.ui.adapter.CountdownAdapter;
import cn.com.syvodor.drm.R;

public class CountdownPopup extends PopupWindow {
    private Activity activity;

    public CountdownPopup(Activity mActivity) {
        activity = mActivity;
        initView();
    }

    private void initView() {
        View contentView = View.inflate(activity, R.layout.popup_countdown, null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable, so key input stays with the activity.
        setFocusable(false);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimation);
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = 0.6f;
        window.setAttributes(attributes);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setContentView(contentView);

        contentView.findViewById(R.id.tv_countdown_title);
        View closeView = contentView.findViewById(R.id.tv_countdown_close);
        closeView.setOnClickListener(this::onCloseClick);

        RecyclerView recyclerView = contentView.findViewById(R.id.rv_countdown);
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // The adapter gets only the activity; its rows come from the adapter itself.
        CountdownAdapter adapter = new CountdownAdapter(activity);
        recyclerView.setAdapter(adapter);
        afterInit();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    public void dismiss() {
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Alpha is restored here before super.dismiss, since no dismiss listener is set in this
        // class.
        attributes.alpha = 1.0f;
        window.setAttributes(attributes);
        super.dismiss();
    }

    private void afterInit() {
    }

    public void show() {
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = 0.6f;
        window.setAttributes(attributes);
        // The anchor is a new view not attached to any window; showAtLocation puts the popup at
        // the bottom edge with no offset.
        View anchorView = new View(activity);
        showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

}
