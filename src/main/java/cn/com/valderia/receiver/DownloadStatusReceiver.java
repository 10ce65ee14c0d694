/*
 * Filters broadcasts down to "downloadStatusFlag" intents that carry a file bean and passes each
 * bean to the subclass hook. Null intents, other actions and missing beans are dropped silently.
 */
package cn.com.valderia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.valderia.bean.BDFileListBean;

public abstract class DownloadStatusReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        if (!"downloadStatusFlag".equals(action)) {
            return;
        }

        BDFileListBean bean = (BDFileListBean)intent.getSerializableExtra("downloadStatusData");
        if (bean == null) {
            return;
        }

        handleDownloadStatus(bean);
    }

    protected abstract void handleDownloadStatus(BDFileListBean bean);
}
