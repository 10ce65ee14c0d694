/*
 * Controls the audio player service from outside it. Each method builds an explicit Intent for
 * AudioPlayerService and sends it with Context.startService, so Android delivers the command to
 * the service's start-command path whether or not the service is already running. Starting
 * playback carries the playerData bean, while later commands carry only an int extra, either
 * operationMode or updateEpisodes. A single shared instance is reached through getInstance.
 */
package app.player.launcher;

import android.content.Context;
import android.content.Intent;

import app.player.listener.PlayerEventListener;
import cn.com.valderia.pycplayer.bean.PycDecryptBean;
import cn.com.valderia.pycplayer.services.AudioPlayerService;

public class PlayerLauncher {
    /**
     * The holder class is initialized on the first getInstance call, so the JVM's
     * class-initialization rules create the instance lazily and only once.
     */
    private static final class LauncherHolder {
        private static final PlayerLauncher INSTANCE = new PlayerLauncher();
    }
    private PlayerLauncher() { }

    public static PlayerLauncher getInstance() {
        return LauncherHolder.INSTANCE;
    }

    public void startPlayerService(Context context, PlayerEventListener listener, PycDecryptBean playData) {
        // The listener is stored statically on the service class before the intent goes out, so it
        // is already set when the service handles that intent.
        AudioPlayerService.setPlayerListener(listener);
        Intent intent = new Intent(context, AudioPlayerService.class);
        intent.putExtra("playerData", playData);
        context.startService(intent);
    }

    public void stopPlayerService(Context mContext) {
        Intent intent = new Intent(mContext, AudioPlayerService.class);
        intent.putExtra("operationMode", 3);
        mContext.startService(intent);
    }
    public void pausePlayerService(Context mContext) {
        Intent intent = new Intent(mContext, AudioPlayerService.class);
        intent.putExtra("operationMode", 1);
        mContext.startService(intent);
    }

    public void resumePlayerService(Context mContext) {
        Intent intent = new Intent(mContext, AudioPlayerService.class);
        intent.putExtra("operationMode", 0);
        mContext.startService(intent);
    }

    public void nextEpisodeService(Context mContext) {
        Intent intent = new Intent(mContext, AudioPlayerService.class);
        intent.putExtra("operationMode", 5);
        mContext.startService(intent);
    }

    public void updateEpisodesService(Context mContext, int currentEpisode) {
        Intent intent = new Intent(mContext, AudioPlayerService.class);
        intent.putExtra("updateEpisodes", currentEpisode);
        mContext.startService(intent);
    }
}
