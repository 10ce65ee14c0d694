/*
 * Covers the activity with a modal spinner dialog that the user cannot cancel, runs the task on
 * GlobalExecutor, and dismisses the dialog on the UI thread once the task returns or throws.
 */
package com.talralin.util.global;

import android.app.Activity;
import android.app.ProgressDialog;

/** Runs a task off the main thread while a progress dialog covers the activity. */
public class ProgressRunner {
    public static void run(final Activity activity, final Runnable task) {
        final ProgressDialog dialog = ProgressDialog.show(activity, null, "请稍候...", true, false);
        GlobalExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    // The finally block dismisses even after an exception, and the isShowing check
                    // skips a dialog that is already gone.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (dialog.isShowing())
                                dialog.dismiss();
                        }
                    });
                }
            }
        });
    }
}
