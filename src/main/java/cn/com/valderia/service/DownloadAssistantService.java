/*
 * Runs one download at a time on a single background thread. A start request that arrives while a
 * task is still running is refused with a pleaseWaitDownloadTask event rather than queued. A
 * finished task asks the service to stop.
 */
package cn.com.valderia.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.event.EventMessage;
import cn.com.valderia.bean.BDFileListBean;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 网盘下载服务: 一次只下载一个文件 (DownloadTask), 下载中再次请求时提示等待, 空闲后停止
 */
public class DownloadAssistantService extends Service {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private Future<?> task;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // task is null before the first request, and a completed future counts as idle.
        if (task != null && !task.isDone()) {
            EventBus.getDefault().post(EventMessage.create("pleaseWaitDownloadTask", null));
            return START_NOT_STICKY;
        }
        DownloadTask downloadTask = new DownloadTask((BDFileListBean) intent.getSerializableExtra("downloadData"));
        task = executor.submit(() -> {
            downloadTask.run();
            // Stops using this request's id, so a newer start request keeps the service alive.
            stopSelf(startId);
        });
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown lets a running download finish but accepts no new tasks.
        executor.shutdown();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
