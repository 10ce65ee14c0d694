/*
 * Sends download commands to the background services as startService intents. Commands are told
 * apart by the intent action and carry their target in extras. The current service is
 * DownloadService2. The deprecated path targets DownloadService and also updates
 * DownloadReceiver's static set of in-progress ids.
 */
package com.sz.mobilesdk.util;

import android.content.Context;
import android.content.Intent;

import com.sz.mobilesdk.models.FileData;
import com.sz.mobilesdk.receiver.DownloadReceiver;
import com.sz.mobilesdk.service.DownloadService;
import com.sz.mobilesdk.service.DownloadService2;

public class DownloadIntents {

    public static void startDownload(Context context, FileData fileData) {
        // No action is set, so the service gets a null action with the FileData extra under the
        // key "FileData".
        Intent intent = new Intent(context, DownloadService2.class);
        intent.putExtra("FileData", fileData);
        context.startService(intent);
    }

    public static void stopDownload(Context context, String taskId) {
        Intent intent = new Intent(context, DownloadService2.class);
        intent.setAction("cn.com.syvodor.pbb.Action_Stop_2");
        intent.putExtra("taskId", taskId);
        context.startService(intent);
    }

    public static void stopAllDownloads(Context context) {
        Intent intent = new Intent(context, DownloadService2.class);
        intent.setAction("cn.com.syvodor.pbb.Action_All_Stop_2");
        context.startService(intent);
    }

    @Deprecated
    public static void stopLegacyDownload(Context context, String proId) {
        // The id leaves the receiver's shared collection before the stop request is sent, on the
        // caller's thread.
        DownloadReceiver.downloadingProIds.remove(proId);
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction("com.sz.mobilesdk.Action_Stop");
        intent.putExtra("myProId", proId);
        context.startService(intent);
    }
}
