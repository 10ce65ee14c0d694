/*
 * Plays audio as a foreground service that is driven by start intents and event-bus messages. One
 * static AudioPlayer is shared with other code through getPlayer and setPlayerListener, so it
 * outlives any single service instance. onStartCommand reads the playerData, operationMode and
 * updateEpisodes extras in that order, so one intent can prepare new data and then act on it.
 * Event messages either stop playback and the service, or arm a sleep countdown that posts the
 * remaining time and stops the player when it ends. A screen-off receiver, registered in onCreate
 * and removed in onDestroy, opens the lock screen page while audio plays.
 */
package cn.com.valderia.pycplayer.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import app.common.CountdownTimer;
import app.event.EventMessage;
import app.player.listener.PlayerEventListener;
import app.util.TimeUtil;

import lib.log.core.Logger;

import cn.com.valderia.mvp.ui.activity.LockScreenActivity;
import cn.com.valderia.mvp.ui.adapter.CountdownAdapter;
import cn.com.valderia.pycplayer.bean.PycPlayerBean;
import cn.com.valderia.pycplayer.media.AudioPlayer;
import cn.com.syvodor.base.PbbBaseApplication;
import cn.com.syvodor.drm.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AudioPlayerService extends Service {

    private PycPlayerBean playerData;
    /**
     * Sleep timer. Each countdown selection stops the previous timer, so at most one is active. It
     * stays null until the first nonzero selection.
     */
    private CountdownTimer countdownTimer;
    /**
     * Created at class load, so callers can reach the player before the service starts. onDestroy
     * releases this instance but does not replace it.
     */
    private static AudioPlayer player = new AudioPlayer();
    public static AudioPlayer getPlayer() {
        return player;
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Binding is refused, so the service is controlled only through start intents and events.
        return null;
    }

    /**
     * 根据播放数据准备播放器
     */
    private void preparePlayer() {
        // The player is created, given the bean and then prepared asynchronously, so it is not
        // ready to play when this method returns.
        player.createPlayer();
        player.setPlayerBean(playerData);
        player.prepareAsync();
    }

    /**
     * 暂停播放
     */
    private void pausePlayback() {
        player.pause();
    }

    /**
     * 开始播放
     */
    private void resumePlayback() {
        player.start();


    }


    private void startForegroundNotification() {
        // Notification channels exist only from Android O. The lookup first means the channel is
        // created once and reused on later starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = "cn.com.syvodor.sz.audioplayerservice";
            NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
            if (channel == null) {
                channel = new NotificationChannel(channelId, "随知音频播放", NotificationManager.IMPORTANCE_HIGH);
                channel.enableLights(true);
                channel.setLightColor(Color.RED);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(channel);
            }
        }
        int notificationId = (int) System.currentTimeMillis();
        // The channel id must match the channel created above for the notification to appear on O
        // and later.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(PbbBaseApplication.getContext(), "cn.com.syvodor.sz.audioplayerservice");
        notificationBuilder
                .setSmallIcon(R.mipmap.ic_sz_launcher)
                .setContentTitle("随知")
                .setContentText("随知音频播放")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setShowWhen(true);

        // This is called from onCreate, so the service enters the foreground as soon as it is
        // created.
        startForeground(notificationId, notificationBuilder.build());
    }

    /**
     * 设置播放监听
     * @param listener
     */
    public static void setPlayerListener(PlayerEventListener listener){
        player.setListener(listener);
    }

    /**
     * 处理停止播放和倒计时事件
     */
    @Subscribe
    public void eventBusPost(EventMessage message) {
        // Pausing and stopping come before stopSelf, and stopSelf leads to onDestroy, which
        // releases the player.
        if("stopAudioPlayback".equals(message.getEventName())) {
            pausePlayback();
            stopPlayer();
            stopSelf();
        }

        if ("countdownFlag".equals(message.getEventName())) {
            // The duration comes from the adapter's static selection, not from the message
            // payload.
            int selectedCountdown = CountdownAdapter.selectedCountdown;
            // A new selection replaces the running timer; 0 means no countdown.
            if (countdownTimer != null) {
                countdownTimer.stop();
            }
            if (selectedCountdown == 0) {
                return;
            }

            // The selection is in minutes and the timer takes seconds, for example 15 becomes 900.
            countdownTimer = new CountdownTimer(selectedCountdown * 60, new CountdownTimer.CountdownListener() {
                @Override
                public void onTick(int currentSecond, int remainingTime) {
                    // The remaining seconds are passed as both formatter arguments, and each
                    // tick's text is posted as "countDown" for display.
                    String time = TimeUtil.formatDuration(remainingTime, remainingTime);

                    Bundle bundle = new Bundle();
                    bundle.putString("countdownTime", time);
                    //传递倒计时的时间
                    EventBus.getDefault().post(EventMessage.create("countDown", bundle));

                }

                @Override
                public void onFinish() {
                    //倒计时结束
                    EventBus.getDefault().post(EventMessage.create("countdownOver", null));

                    //关闭后台模式
                    EventBus.getDefault().post(EventMessage.create("turnOffBackgroundPlayback", null));

                    // Unlike the stop event, the countdown end pauses and stops the player but
                    // leaves the service running.
                    pausePlayback();
                    stopPlayer();
                }
            });
            countdownTimer.start();
        }
    }

    /**
     * 播放中屏幕关闭时显示锁屏页；已显示的锁屏页收到事件后结束
     */
    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // This acts only while audio plays. NEW_TASK is required because the activity is
            // started from a receiver context rather than an activity.
            if (player.isPlaying()) {
                EventBus.getDefault().post(EventMessage.create(Intent.ACTION_SCREEN_OFF, null));
                startActivity(new Intent(context, LockScreenActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();

        // This must run before the @Subscribe method can receive messages, and it is paired with
        // the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));

        startForegroundNotification();
    }

    @Override
    public void onDestroy() {
        // The timer is stopped before the player is released, so no countdown callback runs
        // against the released player.
        if (countdownTimer != null) {
            countdownTimer.stop();
        }
        player.release();
        unregisterReceiver(screenOffReceiver);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug("AudioPlayerService onStartCommand");
        // A null intent can arrive when the system restarts the service, and then no player state
        // is changed.
        if (intent == null)
            return super.onStartCommand(null, flags, startId);

        if (intent.hasExtra("playerData")) {
            playerData = (PycPlayerBean)intent.getSerializableExtra("playerData");
            preparePlayer();
        }

        if (intent.hasExtra("operationMode")) {
            // The -1 default matches no case in handleOperatorMode, so no action is taken.
            int operationMode = intent.getIntExtra("operationMode", -1);
            handleOperatorMode(operationMode);
        }

        if (intent.hasExtra("updateEpisodes")) {
            int selectedIndex = intent.getIntExtra("updateEpisodes", 0);
            updateEpisodes(selectedIndex);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 根据操作模式控制播放：0 开始，1 暂停，2 停止，3-5 设置播放模式
     * @param operationMode
     */
    private void handleOperatorMode(int operationMode) {
        Logger.debug("setOperatorMode is " + operationMode);
        // Values outside 0 to 5 are ignored. Values 3, 4 and 5 go to the player unchanged as the
        // play mode.
        switch (operationMode) {
            case 0:
                resumePlayback();
                break;
            case 1:
                pausePlayback();
                break;
            case 2:
                stopPlayer();
                break;
            case 3:
            case 4:
            case 5:
                setPlayMode(operationMode);
                break;
        }
    }

    /**
     * 设置播放模式
     * @param playMode
     */
    private void setPlayMode(int playMode) {
        player.setPlayMode(playMode);
    }



    /**
     * 停止播放器
     */
    private void stopPlayer() {
        player.stop();
    }

    /**
     * 切换到选中的剧集
     */
    private void updateEpisodes(int selectedIndex) {
        player.setCurrentEpisode(selectedIndex);
    }


}
