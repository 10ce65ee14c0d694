/*
 * Drives the audio player end to end under Robolectric. A test .pbb is opened through the reader's
 * intent, and the player activity is built from it. Start commands are fed by hand to a single
 * AudioPlayerService instance. After each click, run delivers the queued commands and then
 * advances the main looper clock, so that playback, seeks and delayed timers actually fire.
 * ShadowMediaPlayer reports every source as one hour long, which leaves room for the seeks, the
 * minute-5 jump and the 11-minute waits.
 */
package cn.com.valderia.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import app.network.StandInRule;
import cn.com.syvodor.drm.R;
import cn.com.valderia.oldreader.sm.ReaderNewSmActivityTest;
import cn.com.valderia.pycplayer.media.AudioPlayer;
import cn.com.valderia.pycplayer.services.AudioPlayerService;

import com.squareup.picasso.PicassoProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** A .pbb audio opened from the reader plays in the service: pause, ±10 s, jump, the sleep timer, and the lock-screen card. */
@RunWith(RobolectricTestRunner.class)
public class PycAudioPlayerTest {
    @Rule
    public StandInRule standIn = new StandInRule();
    /**
     * Built lazily from the first started-service intent and reused for every later command, the
     * way the system keeps one instance; each test destroys it at the end because nothing else
     * will.
     */
    private ServiceController<AudioPlayerService> service;

    /**
     * A click only queues a start intent, so every queued command is handed to the service, in
     * order, before time moves; without this loop the service would never see play, pause or seek.
     */
    private void run(long millis) {
        Intent command;
        while ((command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (service == null) {
                service = Robolectric.buildService(AudioPlayerService.class, command).create();
            }
            // Every command gets flags 0 and startId 1.
            service.get().onStartCommand(command, 0, 1);
        }
        // Moves the main looper's clock forward by millis and runs whatever falls due; run(0) only
        // flushes tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The popup's list is never laid out on its own, so it is measured and laid out at 600x2000 to
     * create child rows; row indexes those created children, and a row that does not fit would
     * give null.
     */
    private void pickTimer(int row) {
        RecyclerView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_countdown);
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 2000);
        list.getChildAt(row).findViewById(R.id.rl_countdown).performClick();
    }

    @Test
    public void playsPausesSeeksAndSleeps() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        String path = ReaderNewSmActivityTest.make(standIn, "song1.mp3", new byte[4000], 1, 0, 0);
        Intent next = ReaderNewSmActivityTest.open(path);
        assertEquals(PycAudioPlayerActivity.class.getName(), next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(PycAudioPlayerActivity.class, next).setup().get();
        // Three seconds of looper time let the service prepare and start playback before isPlaying
        // is checked.
        run(3000);
        AudioPlayer player = AudioPlayerService.getPlayer();
        assertTrue(player.isPlaying());

        screen.findViewById(R.id.iv_player_play).performClick();
        run(2000);
        assertFalse(player.isPlaying());
        // Base position taken while paused; the one second played after resuming is why the later
        // bounds are not exact.
        long at = player.getCurrentPosition();
        screen.findViewById(R.id.iv_player_play).performClick();
        run(1000);
        assertTrue(player.isPlaying());
        screen.findViewById(R.id.civ_fast_forward).performClick();
        run(0);
        // Fast-forward must land at least 10 000 ms past the paused position.
        assertTrue(player.getCurrentPosition() >= at + 10_000);
        screen.findViewById(R.id.civ_rewind).performClick();
        run(0);
        // Rewinding from at least at + 10 000 must land below at + 5 000, which puts it back near
        // the paused point.
        assertTrue(player.getCurrentPosition() < at + 5_000);
        screen.findViewById(R.id.tv_jump).performClick();
        Dialog jump = ShadowDialog.getLatestDialog();
        ((EditText) jump.findViewById(R.id.et_jump_minute)).setText("5");
        jump.findViewById(R.id.tv_jump_confirm).performClick();
        run(0);
        long jumped = player.getCurrentPosition();
        // Entering 5 minutes means 300 000 ms; the 310 000 ceiling allows for the short play after
        // the jump.
        assertTrue(jumped >= 300_000 && jumped < 310_000);

        screen.findViewById(R.id.tv_timing).performClick();
        pickTimer(1);
        run(5_000);
        // Row 0 is picked five seconds after row 1, and playback is still expected after 11
        // minutes, so row 0 must undo row 1's countdown.
        pickTimer(0);
        run(11 * 60_000);
        assertTrue(player.isPlaying());
        pickTimer(1);
        run(11 * 60_000);
        // With row 1 left in place, the countdown ends within 11 minutes: playback stops and the
        // player screen finishes.
        assertFalse(player.isPlaying());
        assertTrue(screen.isFinishing());
        service.destroy();
    }

    @Test
    public void screenOffWhilePlayingShowsTheLockCardAndANewOneReplacesIt() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        String path = ReaderNewSmActivityTest.make(standIn, "song2.mp3", new byte[4000], 1, 0, 0);
        ActivityController<PycAudioPlayerActivity> screen = Robolectric.buildActivity(PycAudioPlayerActivity.class, ReaderNewSmActivityTest.open(path)).setup();
        run(3000);
        // Background play, then destroying the activity, must leave the service's player running.
        screen.get().findViewById(R.id.iv_background_play).performClick();
        screen.destroy();
        assertTrue(AudioPlayerService.getPlayer().isPlaying());
        Activity[] cards = new Activity[2];
        // Each screen-off broadcast while playing starts a LockScreenActivity, which is built by
        // hand from the started intent.
        for (int i = 0; i < 2; i++) {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
            run(0);
            Intent card = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(LockScreenActivity.class.getName(), card.getComponent().getClassName());
            cards[i] = Robolectric.buildActivity(LockScreenActivity.class, card).setup().get();
            assertFalse(cards[i].isFinishing());
        }
        // The second card finishes the first, so only the newest card stays open.
        assertTrue(cards[0].isFinishing());
        service.destroy();
        // With the service destroyed, a further screen-off must leave the remaining card open.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        run(0);
        assertFalse(cards[1].isFinishing());
    }
}
