package com.sz.mobilesdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.sz.mobilesdk.models.FileData;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The queue of product files to download, by task id (the file's item id): "FileData" adds one,
 * Action_Stop_2 + "taskId" drops one, Action_All_Stop_2 drops all; it stops when the queue is empty.
 */
public class DownloadService2 extends Service {

    final Map<String, FileData> tasks = new LinkedHashMap<>();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        if ("cn.com.syvodor.pbb.Action_Stop_2".equals(action)) {
            tasks.remove(intent.getStringExtra("taskId"));
        } else if ("cn.com.syvodor.pbb.Action_All_Stop_2".equals(action)) {
            tasks.clear();
        } else if (intent != null && intent.getSerializableExtra("FileData") != null) {
            FileData data = (FileData) intent.getSerializableExtra("FileData");
            tasks.put(data.getItemId(), data);
        }
        if (tasks.isEmpty()) stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
