/*
 * Full-width bottom popup listing DrmFile items through PlaylistAdapter, with order and close
 * controls sent to one onClick. The constructor sorts the list before the views are built. The
 * activity window is dimmed to 0.6 opacity at construction and in show, and dismiss restores full
 * opacity before closing.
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
import android.widget.TextView;

import cn.com.valderia.mvp.ui.adapter.PlaylistAdapter;
import cn.com.syvodor.drm.R;
import cn.com.syvodor.suizhi.bean.DrmFile;

import java.util.Collections;
import java.util.List;

public class PlaylistPopup extends PopupWindow implements View.OnClickListener {
    private Activity activity;
    private List<DrmFile> playlist;
    private TextView orderView;

    private TextView closeView;
    public PlaylistPopup(Activity mActivity, List<DrmFile> playlist) {
        // Sorts the caller's list in place by DrmFile's natural order, so the caller sees the new
        // order too; a null list throws here before any field is set.
        Collections.sort(playlist);
        this.activity = mActivity;
        this.playlist = playlist;
        initView();
    }

    private void bindClicks() {
        orderView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    private void initView() {
        View contentView = View.inflate(activity, R.layout.popup_playlist, null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes key input such as back while shown.
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimation);
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = 0.6f;
        window.setAttributes(attributes);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setContentView(contentView);
        orderView = contentView.findViewById(R.id.tv_popup_order);
        closeView = contentView.findViewById(R.id.tv_popup_close);
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_popup_list);
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // Built after the sort, so rows appear in sorted order.
        PlaylistAdapter playlistAdapter = new PlaylistAdapter(activity, playlist);
        recyclerView.setAdapter(playlistAdapter);
        // Runs last because it needs orderView and closeView, found above.
        bindClicks();
    }

    @Override
    public void dismiss() {
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = 1.0f;
        // Restored before super.dismiss, since no dismiss listener is set in this class.
        window.setAttributes(attributes);
        super.dismiss();

    }

    public void show() {
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = 0.6f;
        window.setAttributes(attributes);
        // The anchor is a new view not attached to any window; the popup is placed at the bottom
        // edge with no offset.
        View anchorView = new View(activity);
        showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the close id is matched; any other click does nothing here.
        if (id == R.id.tv_popup_close) {
            dismiss();
        }
    }

}
