/*
 * Asks for a time to jump to and shows the total length passed in at construction. Confirm reads
 * the three fields, posts them as one message on the default EventBus and closes the dialog;
 * cancel only closes it. No number is parsed here or checked against the total, so the subscriber
 * gets the raw text.
 */
package cn.com.valderia.mvp.ui.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import app.event.EventMessage;
import app.util.TimeUtil;
import cn.com.syvodor.drm.R;
import cn.com.valderia.base.BaseDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 跳转到指定进度: 输入时、分、秒, 确定后发出 jumpProgressFlag(hour, minute, second)
 */
public class JumpProgressDialog extends BaseDialog {
    /**
     * Total length given by the caller; it is used only to build the label in initViews.
     */
    private final long maxProgress;

    public JumpProgressDialog(Context context, long maxProgress) {
        super(context);
        this.maxProgress = maxProgress;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_jump_progress;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_jump_max)).setText("总时长 " + TimeUtil.formatDuration(maxProgress, maxProgress));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_jump_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_jump_confirm).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // Values are sent as trimmed strings under the keys hour, minute and second. An empty
            // field arrives as an empty string, so the receiver must parse each value and supply a
            // default.
            bundle.putString("hour", ((EditText) findViewById(R.id.et_jump_hour)).getText().toString().trim());
            bundle.putString("minute", ((EditText) findViewById(R.id.et_jump_minute)).getText().toString().trim());
            bundle.putString("second", ((EditText) findViewById(R.id.et_jump_second)).getText().toString().trim());
            EventBus.getDefault().post(EventMessage.create("jumpProgressFlag", bundle));
            dismiss();
        });
    }
}
