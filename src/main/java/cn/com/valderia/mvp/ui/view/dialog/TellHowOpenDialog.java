/*
 * Reuses the notice base with its own layout: tv_tell_cancel closes the dialog and the tell button
 * runs the caller's listener.
 */
package cn.com.valderia.mvp.ui.view.dialog;

import android.content.Context;
import android.view.View;

import cn.com.syvodor.drm.R;

/**
 * After a first file is sent: offers to tell the receiver how to open it ("tell" runs the given listener).
 */
public class TellHowOpenDialog extends StatusNoticeDialog {

    public TellHowOpenDialog(Context context) {
        super(context, R.layout.dialog_tell_how_open, R.id.tv_tell_cancel);
    }

    public void showDialog() {
        show();
    }

    public void setTellClickListener(View.OnClickListener listener) {
        // Setting a listener replaces any earlier one on that view.
        findViewById(R.id.tv_tell_how_open).setOnClickListener(listener);
    }
}
