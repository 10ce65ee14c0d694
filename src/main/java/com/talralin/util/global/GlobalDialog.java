/*
 * Adapts a DialogInfo to DialogUtil.showConfirmDialog with no title. onConfirm is read when the
 * button is pressed, not when the dialog is shown, and a null onConfirm runs nothing.
 */
package com.talralin.util.global;

import android.content.Context;

import com.sz.mobilesdk.util.DialogUtil;

/** A confirm dialog described by a DialogInfo, shown with the app's common dialog. */
public class GlobalDialog {
    public static class DialogInfo {
        public String message;
        public String buttonText;
        public Runnable onConfirm;
    }

    public static void show(Context context, final DialogInfo info) {
        DialogUtil.showConfirmDialog(context, null, info.message, info.buttonText, new DialogUtil.ConfirmListener() {
            @Override
            public void onConfirm() {
                if (info.onConfirm != null)
                    info.onConfirm.run();
            }
        });
    }
}
