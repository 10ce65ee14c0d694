/*
 * Downloads queued files one at a time on a single worker thread. onStartCommand only edits the
 * shared tasks map. The worker rechecks that map before, during and after each transfer, so
 * dropping an entry cancels the job at its next check. Data flows from the HTTP body into a .temp
 * file, which is renamed to the item id and then recorded, and the service stops itself whenever
 * the map empties.
 */
package com.sz.mobilesdk.service;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.IBinder;

import com.sz.mobilesdk.database.DBHelper;
import com.sz.mobilesdk.models.FileData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.common.NotificationUtil;
import app.request.RequestClient;
import app.util.FileHelper;
import app.util.PrefsHelper;
import cn.com.syvodor.suizhi.help.DRMDBHelper;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The queue of product files to download, by task id (the file's item id): "FileData" adds one,
 * Action_Stop_2 + "taskId" drops one, Action_All_Stop_2 drops all; it stops when the queue is empty.
 * One file at a time: it is written to the account's download folder, and only a whole file is recorded
 * (drm_file with its key, album with the product's name and category, album_content); a dropped one
 * leaves nothing. Progress, completion and errors show in the download notification.
 */
public class DownloadService2 extends Service {

    private static final boolean NOTIFY = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    /**
     * Written by onStartCommand on the main thread and read by the worker. Each value is the exact
     * FileData its job belongs to.
     */
    final Map<String, FileData> tasks = new ConcurrentHashMap<>();
    /**
     * A single thread, so files download in arrival order and never write at the same time.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        if ("cn.com.syvodor.pbb.Action_Stop_2".equals(action)) {
            tasks.remove(intent.getStringExtra("taskId"));
        } else if ("cn.com.syvodor.pbb.Action_All_Stop_2".equals(action)) {
            tasks.clear();
        } else if (intent != null && intent.getSerializableExtra("FileData") != null) {
            FileData data = (FileData) intent.getSerializableExtra("FileData");
            // Queuing an id again replaces its entry, so the older job for that id fails queued()
            // and drops out; only the newest one runs.
            tasks.put(data.getItemId(), data);
            worker.execute(() -> download(data));
        }
        if (tasks.isEmpty()) {
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    private boolean queued(FileData data) {
        // Compares identity, not equals: true only while this very object is queued under its id.
        return tasks.get(data.getItemId()) == data;
    }

    private void download(FileData data) {
        // Skips jobs that were cancelled or replaced while they waited behind others.
        if (!queued(data)) {
            return;
        }
        if (NOTIFY) {
            NotificationUtil.getInstance().createForegroundNotification();
            NotificationUtil.getInstance().showDownloadProgress(data, 100, 0);
        }
        // Bytes go to a .temp sibling first, so a partial file never carries the final name.
        File file = new File(FileHelper.getDownloadDir(PrefsHelper.getString2("szUserID")), data.getItemId());
        File temp = new File(file.getPath() + ".temp");
        file.getParentFile().mkdirs();
        try (Response response = RequestClient.getInstance().getClient().newCall(new Request.Builder().url(data.getUrl()).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            // contentLength is -1 when the length is unknown, and progress then stays at 0.
            long total = response.body().contentLength(), done = 0;
            try (InputStream in = response.body().byteStream();
                 OutputStream out = new FileOutputStream(temp)) {
                byte[] buf = new byte[64 * 1024];
                // The queue is checked before each read, so a stop takes effect within one 64 KB
                // buffer.
                for (int n; queued(data) && (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    done += n;
                    if (NOTIFY) {
                        // Multiplies in long before dividing: 500 000 of 2 000 000 bytes gives 50
                        // 000 000 / 2 000 000 = 25.
                        NotificationUtil.getInstance().showDownloadProgress(data, 100, total > 0 ? (int) (done * 100 / total) : 0);
                    }
                }
            }
            // Cancelled mid-transfer: nothing is renamed or recorded, and finally deletes the
            // partial file.
            if (!queued(data)) {
                if (NOTIFY) {
                    NotificationUtil.getInstance().cancelNotification(this, 111);
                }
                return;
            }
            // renameTo reports failure by returning false, so the failure is turned into an
            // IOException to reach the error notification.
            if (!temp.renameTo(file)) {
                throw new IOException("cannot write " + file);
            }
            record(data, file);
            if (NOTIFY) {
                NotificationUtil.getInstance().showDownloadComplete(data);
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (NOTIFY) {
                NotificationUtil.getInstance().showDownloadError(data);
            }
        } finally {
            // After a successful rename no temp file remains, so this only removes partial data.
            temp.delete();
            // The two-argument remove deletes the entry only if it still maps to this object,
            // keeping a newer FileData queued under the same id.
            tasks.remove(data.getItemId(), data);
            if (tasks.isEmpty()) {
                stopSelf();
            }
        }
    }

    /** The rows the shelf, LoadDataHelp and the players read; drm_file last, as it marks the file stored. */
    private void record(FileData data, File file) {
        ContentValues album = new ContentValues();
        album.put("myproduct_id", data.getMyProId());
        album.put("category", data.getCategory());
        album.put("product_name", data.getProductName());
        // myproduct_id is UNIQUE, so later files of the same product leave the first album row
        // unchanged.
        DBHelper.getInstance().getWritableDatabase().insertWithOnConflict("album", null, album, SQLiteDatabase.CONFLICT_IGNORE);
        ContentValues content = new ContentValues();
        content.put("content_id", data.getItemId());
        content.put("collection_id", data.getMyProId());
        content.put("name", data.getContent_name());
        DBHelper.getInstance().getWritableDatabase().insert("album_content", null, content);
        ContentValues row = new ContentValues();
        row.put("myproid", data.getMyProId());
        row.put("file_id", data.getItemId());
        row.put("file_name", data.getContent_name());
        row.put("file_path", file.getPath());
        row.put("private_key", data.getPrivateKey());
        DRMDBHelper.db().insert("drm_file", null, row);
    }

    @Override
    public void onDestroy() {
        worker.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
