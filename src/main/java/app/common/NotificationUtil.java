/*
 * Drives one download notification through a single shared builder. createForegroundNotification
 * sets up a silent high-importance channel and the initial indeterminate notification, and the
 * show methods then retitle that same builder for progress, completion or error. The builder
 * exists only after createForegroundNotification, so it must run before any show method. Every
 * show call posts under id 111, so each one replaces the one before it.
 */
package app.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import app.player.launcher.PlayerNavigator;
import cn.com.syvodor.base.PbbBaseApplication;
import cn.com.syvodor.drm.R;
import com.sz.mobilesdk.models.FileData;

public class NotificationUtil {

    /**
     * Eager single instance; title, builder and notification are shared state that each call
     * overwrites.
     */
    private static final NotificationUtil INSTANCE = new NotificationUtil();
    private String title = "请求下载中";
    private String content = "";
    private String channelId = "NotificationUtil";
    private String channelName = "DownloadPatService";
    private Notification notification;
    private NotificationCompat.Builder builder;

    private NotificationUtil() {
    }

    /**
     * Stores the builder in the field as well as returning it; the notification stays ongoing with
     * an indeterminate bar until a progress update arrives.
     */
    private NotificationCompat.Builder createBuilder(Context context, String channelId) {
        builder = new NotificationCompat.Builder(context, channelId)
                .setPriority(4)
                .setSmallIcon(R.mipmap.ic_sz_launcher)
                .setContentTitle(title)
                .setContentText(this.content)
                .setDefaults(Notification.FLAG_ONLY_ALERT_ONCE)
                .setOngoing(true)
                .setProgress(0, 0, true);
        return builder;
    }

    public static NotificationUtil getInstance() {
        return INSTANCE;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void cancelNotification(Context context, int notifyID) {
        // Context可以是Acitivity，或者BroadcastReceiver，或者其它什么
        getNotificationManager(context).cancel(notifyID);
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    public NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification createForegroundNotification() {
        // High importance, but vibration and sound are turned off below, so progress updates make
        // no noise.
        NotificationChannel mChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
        mChannel.enableVibration(false);
        /**
         * 设置消息提示音
         */
        mChannel.setSound(null, null);
        getNotificationManager(PbbBaseApplication.getContext()).createNotificationChannel(mChannel);

        builder = createBuilder(PbbBaseApplication.getContext(), channelId);
        notification = builder.build();
        // Assigning flags replaces the ones build set, leaving the notification unclearable and
        // alerting only once.
        notification.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_ONLY_ALERT_ONCE;
        return notification;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void showDownloadComplete(FileData data) {
        title = "下载完成 " + data.getContent_name();
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setAutoCancel(true);
        Intent intent = PlayerNavigator.buildPlayIntent(
                data.getContent_name(),
                data.getMyProId(),
                data.getPicture(),
                data.getItemId(),
                data.getPreviewTotalPages(),
                data.getItemPreviewType()
        );
        // Request code 111 with FLAG_UPDATE_CURRENT reuses one pending intent and overwrites its
        // extras with this content's.
        PendingIntent pendingIntent = PendingIntent.getActivity(PbbBaseApplication.getContext(), 111, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        notification = builder.build();
        // This assignment drops the ongoing flag that build set from setOngoing(true), so the
        // finished notification can be swiped away and cancels when tapped.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // Same id as the progress updates, so this replaces the running notification.
        getNotificationManager(PbbBaseApplication.getContext()).notify(111, notification);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void showDownloadError(FileData data) {
        title = "下载异常 " + data.getContent_name();
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setAutoCancel(true);
        Intent intent = PlayerNavigator.buildPlayIntent(
                data.getContent_name(),
                data.getMyProId(),
                data.getPicture(),
                data.getItemId(),
                data.getPreviewTotalPages(),
                data.getItemPreviewType()
        );
        // Nothing of the product stored yet: no player to open.
        builder.setContentIntent(intent == null ? null : PendingIntent.getActivity(PbbBaseApplication.getContext(), 111, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        notification = builder.build();
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        getNotificationManager(PbbBaseApplication.getContext()).notify(111, notification);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void showDownloadProgress(FileData data, int max, int progress) {
        title = "正在下载 " + data.getContent_name();
        builder.setContentTitle(title);
        builder.setContentText(content);
        // Determinate bar: max 200 and progress 50 draw it a quarter full.
        builder.setProgress(max, progress, false);
        // Clears a tap action left by an earlier completion or error notification.
        builder.setContentIntent(null);
        notification = builder.build();
        notification.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_ONLY_ALERT_ONCE;
        getNotificationManager(PbbBaseApplication.getContext()).notify(111, notification);
    }


}
