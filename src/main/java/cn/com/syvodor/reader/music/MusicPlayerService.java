/*
 * Bound service that owns a lazily created MusicPlayer and reacts to tags from a process-wide
 * observable. Clients bind, get the service from LocalBinder, then call getMusicPlayer. A Home tag
 * makes the service foreground with a notification, and a PhoneOn tag pauses any player. onDestroy
 * undoes onCreate's registration and releases the player.
 */
package cn.com.syvodor.reader.music;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import app.resources.DrawableIds;
import app.resources.StringIds;

import cn.com.syvodor.global.ObTag;

import com.talralin.util.global.GlobalObserver;

import java.util.Observable;
import java.util.Observer;

public class MusicPlayerService extends Service implements Observer{
    /**
     * Null until getMusicPlayer is first called, so each use checks for null first.
     */
    private MusicPlayer musicPlayer;

    private NotificationManager notificationManager;

    private static final int NOTIFICATION_ID = 1;

    @Override
    public IBinder onBind(Intent intent) {
	// Each bind gets a new binder, but every binder returns this same service instance.
	return new LocalBinder();
    }

    @Override
    public void onCreate() {
	super.onCreate();
	this.notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	// Paired with deleteObserver in onDestroy; without that, the destroyed service would stay
	// registered and keep handling tags.
	GlobalObserver.getInstance().addObserver(this);
    }

    @Override
    public void onDestroy() {
	super.onDestroy();
	this.stopForeground(true);
	if (this.musicPlayer != null)
	    this.musicPlayer.release();
	notificationManager.cancel(NOTIFICATION_ID);
	GlobalObserver.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object data) {
	// Assumes every notifier passes an ObTag; other data types throw ClassCastException, and null
	// throws NullPointerException at the switch.
	ObTag obTag = (ObTag) data;
	switch (obTag) {
	case Home:
	    showNotification();
	    break;
	case PhoneOn:
	    if (musicPlayer != null)
		musicPlayer.pause();
	    break;
	default:
	    break;
	}
    }

    private void showNotification() {
	// With no player yet, this is false, so the notification gets no title or tap action.
	boolean isPlaying = this.musicPlayer == null ? false : this.musicPlayer.isPlaying();
	NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
	// Notification channels are required from Android 8.0 (API 26).
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
	    NotificationChannel channel = new NotificationChannel("10006", "PBB", NotificationManager.IMPORTANCE_DEFAULT);
	    channel.setLightColor(Color.GREEN);
	    notificationManager.createNotificationChannel(channel);
	    builder.setChannelId("10006");
	}
	builder.setAutoCancel(true);
	builder.setSmallIcon(DrawableIds.app_logo);
	builder.setOngoing(true);
	// Only while playing does tapping reopen MusicPlayerActivity; SINGLE_TOP reuses an instance
	// already on top instead of stacking another.
	if (isPlaying) {
	    Intent intent = new Intent(this, MusicPlayerActivity.class);
	    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
	    builder.setTicker(this.getResources().getString(StringIds.app_name) + "正在播放音乐");
	    builder.setWhen(System.currentTimeMillis());
	    builder.setContentTitle(this.getResources().getString(StringIds.app_name) + "正在播放音乐");
	    builder.setContentIntent(pendingIntent);
	    builder.setDefaults(Notification.DEFAULT_ALL);
	}
	Notification notification = builder.build();
	notification.flags |= Notification.FLAG_ONGOING_EVENT;
	if (notification != null) {
	    // Foreground status lets playback continue with the app in the background; notify then
	    // posts under the same id.
	    startForeground(NOTIFICATION_ID, notification);
	    notificationManager.notify(NOTIFICATION_ID, notification);
	}

    }

    public MusicPlayer getMusicPlayer() {
	if (this.musicPlayer == null)
	    this.musicPlayer = new MusicPlayer(this);
	return musicPlayer;
    }

    public class LocalBinder extends Binder {

	public MusicPlayerService getService() {
	    return MusicPlayerService.this;
	}

    }

    /**
     * Only removes the notification; it does not take the service out of the foreground.
     */
    public void cancelNotification() {
	NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	notificationManager.cancel(NOTIFICATION_ID);
    }

}
