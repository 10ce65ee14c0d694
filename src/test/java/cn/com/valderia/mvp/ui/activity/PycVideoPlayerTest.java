/*
 * Opens a test .pbb video through the reader's intent into the video player activity, on a
 * 600x1000 dp screen, with media faked as ten minutes long. It checks three things: the watermark
 * shows the account nickname, the shared AnimatorHelper's animator targets that watermark, and the
 * seek buttons move the position by about ten seconds.
 */
package cn.com.valderia.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.account.AccountManager;
import app.common.AnimatorHelper;
import app.network.StandInRule;
import cn.com.syvodor.drm.R;
import cn.com.valderia.oldreader.sm.ReaderNewSmActivityTest;
import cn.com.valderia.pycplayer.media.PycVideoPlayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** A .pbb video opened from the reader plays with the user's moving watermark and seeks ±10 s. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w600dp-h1000dp")
public class PycVideoPlayerTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void playsSeeksAndShowsTheWatermark() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        // The nickname is set before the screen opens so the watermark can pick it up.
        AccountManager.getInstance(RuntimeEnvironment.getApplication()).getUserInfo().setNickname("读者甲");
        Intent next = ReaderNewSmActivityTest.open(ReaderNewSmActivityTest.make(standIn, "clip1.mp4", new byte[5000], 0, 0, 0));
        assertEquals(PycVideoPlayerActivity.class.getName(), next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(PycVideoPlayerActivity.class, next).setup().get();
        // Twelve seconds of looper time let the player prepare and start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        PycVideoPlayer video = screen.findViewById(R.id.pyc_video_view);
        assertTrue(video.isPlaying());
        TextView watermark = screen.findViewById(R.id.tv_watermark);
        assertEquals("读者甲", watermark.getText().toString());
        // assertSame proves the moving animation drives this very TextView, not a copy.
        assertSame(watermark, ((ObjectAnimator) AnimatorHelper.getInstance().animator).getTarget());

        long at = video.getCurrentPosition();
        screen.findViewById(R.id.civ_fast_forward).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(video.getCurrentPosition() >= at + 9_000);
        // Four rewinds go back further than the roughly 20 seconds reached, so the position is
        // expected near the start, under 1 000 ms.
        for (int i = 0; i < 4; i++) {
            screen.findViewById(R.id.civ_rewind).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(video.getCurrentPosition() < 1_000);
        screen.findViewById(R.id.iv_player_play).performClick();
        // The pause is checked without idling, so the click must stop playback at once.
        assertFalse(video.isPlaying());
    }
}
