/*
 * Lives only while DownloadReceiver.downloadingProIds has entries. Each start command may remove
 * one product id, then checks whether the set is empty; nothing here starts a download.
 */
package com.sz.mobilesdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.sz.mobilesdk.receiver.DownloadReceiver;

/**
 * The legacy per-product download service: com.sz.mobilesdk.Action_Stop + "myProId" ends that
 * product's download; it stops when no product is downloading.
 */
@Deprecated
public class DownloadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a different action removes nothing, but the emptiness check below still
        // runs.
        if (intent != null && "com.sz.mobilesdk.Action_Stop".equals(intent.getAction()))
            DownloadReceiver.downloadingProIds.remove(intent.getStringExtra("myProId"));
        if (DownloadReceiver.downloadingProIds.isEmpty()) {
            stopSelf();
        }
        // Not restarted by the system after being killed.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
