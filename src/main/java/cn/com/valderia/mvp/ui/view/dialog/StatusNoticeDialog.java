/*
 * Base notice dialog. The layout and the one view that closes it are fixed at construction. A
 * touch outside also closes it, and the close view gets a dismiss listener when the listeners are
 * set up.
 */
package cn.com.valderia.mvp.ui.view.dialog;

import android.content.Context;

import cn.com.syvodor.drm.R;
import cn.com.valderia.base.BaseDialog;

/**
 * Tells that the activation code was copied; a touch anywhere closes it.
 * Subclasses closed the same way (outside or by one view) pass their layout and that view.
 */
public class StatusNoticeDialog extends BaseDialog {
    private final int layoutId, closeId;

    public StatusNoticeDialog(Context context) {
        // android.R.id.content is the window's content root, so a tap anywhere on the plain
        // notice's content closes it.
        this(context, R.layout.dialog_status_notice, android.R.id.content);
    }

    protected StatusNoticeDialog(Context context, int layoutId, int closeId) {
        super(context);
        this.layoutId = layoutId;
        this.closeId = closeId;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    protected int getContentViewId() {
        return layoutId;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initListener() {
        findViewById(closeId).setOnClickListener(v -> dismiss());
    }
}
