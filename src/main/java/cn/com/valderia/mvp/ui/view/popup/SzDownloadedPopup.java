/*
 * Full-width bottom popup that lists the given SzSourceBean items through SzDownloadedAdapter,
 * with order and close controls sent to one onClick. The activity window is dimmed to 0.6 opacity
 * at construction and again in show, and dismiss restores full opacity before closing. initView
 * must find the list view before bindAdapter runs, and the buttons before bindClicks runs.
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

import cn.com.valderia.bean.SzSourceBean;
import cn.com.valderia.mvp.ui.adapter.SzDownloadedAdapter;
import cn.com.syvodor.drm.R;

import java.util.List;

public class SzDownloadedPopup extends PopupWindow implements View.OnClickListener {
    private Activity activity;
    private List<SzSourceBean> sourceData;
    private TextView orderView;
    private TextView closeView;
    /**
     * Assigned in initView; bindAdapter depends on it.
     */
    private RecyclerView listView;

    public SzDownloadedPopup(Activity mActivity, List<SzSourceBean> sourceData) {
        this.activity = mActivity;
        this.sourceData = sourceData;
        initView();
    }

    private void bindAdapter() {
        // Each call creates a new adapter over the list given to the constructor.
        listView.setAdapter(new SzDownloadedAdapter(activity, sourceData));
    }

    private void bindClicks() {
        orderView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    private void initView() {
        View contentView = View.inflate(activity, R.layout.popup_sz_downloaded, null);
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
        listView = contentView.findViewById(R.id.rv_popup_list);
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(manager);
        bindAdapter();
        bindClicks();
    }

    public void show() {
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = 0.6f;
        window.setAttributes(attributes);
        // Anchored to the activity's decor view, at the bottom edge with no offset.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void dismiss() {
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Restored before super.dismiss, since no dismiss listener is set in this class.
        attributes.alpha = 1.0f;
        window.setAttributes(attributes);
        super.dismiss();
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
