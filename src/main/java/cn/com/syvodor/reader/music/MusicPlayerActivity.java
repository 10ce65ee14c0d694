/*
 * Binds to MusicPlayerService on create and unbinds on destroy; the label shows whether its player
 * is playing and a tap pauses it.
 */
package cn.com.syvodor.reader.music;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.TextView;

import cn.com.syvodor.drm.R;

/**
 * 正在播放的音乐(由 MusicPlayerService 的通知打开): 显示播放状态, 点击暂停
 */
public class MusicPlayerActivity extends Activity {
    private MusicPlayerService service;
    /**
     * service is set on connect and cleared on disconnect; until it is set, the click and
     * showState treat the player as not playing.
     */
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = ((MusicPlayerService.LocalBinder) binder).getService();
            // The first real state appears only once bound, since binding is asynchronous.
            showState();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_player);
        findViewById(R.id.tv_music_state).setOnClickListener(v -> {
            if (service != null) {
                service.getMusicPlayer().pause();
            }
            // Re-read after pausing so the label follows the player.
            showState();
        });
        // BIND_AUTO_CREATE starts the service if it is not already running.
        bindService(new Intent(this, MusicPlayerService.class), connection, Context.BIND_AUTO_CREATE);
    }

    private void showState() {
        ((TextView) findViewById(R.id.tv_music_state)).setText(service != null && service.getMusicPlayer().isPlaying() ? "正在播放音乐" : "未播放");
    }

    @Override
    protected void onDestroy() {
        unbindService(connection);
        super.onDestroy();
    }
}
