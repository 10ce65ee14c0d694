/*
 * Full-width bottom popup that lists the given PbbSourceBean items through PbbHistoryAdapter, with
 * order and close controls sent to one onClick. It dims the activity window to 0.6 opacity at
 * construction and again in show, and dismiss restores full opacity before closing. The list must
 * be stored before initView runs, because the adapter is built from it there.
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

import lib.log.core.Logger;
import cn.com.valderia.bean.PbbSourceBean;
import cn.com.valderia.mvp.ui.adapter.PbbHistoryAdapter;
import cn.com.syvodor.drm.R;

import java.util.List;

public class PbbHistoryPopup extends PopupWindow implements View.OnClickListener {
    private Activity activity;
    /**
     * Passed straight to the adapter; the popup itself never changes it.
     */
    private List<PbbSourceBean> mPbbSourceData;
    private TextView orderView;
    private TextView closeView;

    public PbbHistoryPopup(Activity mActivity, List<PbbSourceBean> mPbbSourceData) {
        this.activity = mActivity;
        this.mPbbSourceData = mPbbSourceData;
        // Logs the list's string form before any view is built.
        Logger.log("mPbbSourceData is " + mPbbSourceData);
        initView();
    }

    private void bindClicks() {
        orderView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    private void initView() {
        View contentView = View.inflate(activity, R.layout.popup_pbb_history, null);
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
        PbbHistoryAdapter pbbHistoryAdapter = new PbbHistoryAdapter(activity, mPbbSourceData);
        recyclerView.setAdapter(pbbHistoryAdapter);
        // Runs last because it needs orderView and closeView, found above.
        bindClicks();
    }

    @Override
    public void dismiss() {
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = 1.0f;
        window.setAttributes(attributes);
        // Alpha goes back to 1.0 before the popup closes, on every path that calls this method.
        super.dismiss();

    }

    public void show() {
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = 0.6f;
        window.setAttributes(attributes);
        // Anchored to the activity's decor view so the popup uses that window, at the bottom edge
        // with no offset.
        View decorView = activity.getWindow().getDecorView();
        showAtLocation(decorView, Gravity.BOTTOM, 0, 0);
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
