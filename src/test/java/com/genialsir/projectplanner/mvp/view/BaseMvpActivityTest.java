/*
 * Checks LockScreenActivity's start-up order: the saved player is read first, and only then are
 * the views filled and wired. With nothing saved, the data step finishes the screen, and the view
 * step neither sets the cover nor adds its click listener.
 */
package com.genialsir.projectplanner.mvp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import app.player.launcher.PlayerSettings;
import cn.com.syvodor.drm.R;
import cn.com.valderia.mvp.ui.activity.LockScreenActivity;
import cn.com.valderia.pycplayer.bean.PycPlayerBean;
import cn.com.valderia.pycplayer.bean.SzPlayerBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screens' start-up order, through the lock-screen card: its data first, then its views. */
@RunWith(RobolectricTestRunner.class)
public class BaseMvpActivityTest {

    @Test
    public void viewsShowWhatTheDataStepRead() {
        SzPlayerBean album = new SzPlayerBean();
        album.setProductname("晨读课程");
        album.setMyproid("p1");
        PycPlayerBean saved = new PycPlayerBean();
        saved.setSzPlayerBean(album);
        // Saving the player before the screen is built lets the data step find the album whose
        // name the title must show.
        PlayerSettings.getInstance().savePlayer(saved);

        LockScreenActivity screen = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        assertEquals("晨读课程", ((TextView) screen.findViewById(R.id.tv_audio_title)).getText().toString());
        assertTrue(screen.findViewById(R.id.iv_lock_screen_bg).hasOnClickListeners());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void nothingRunsAfterTheDataStepFinishes() {
        PlayerSettings.getInstance().clearSavedPlayer();
        // Only create() runs here, because the data step already finishes the screen.
        LockScreenActivity screen = Robolectric.buildActivity(LockScreenActivity.class).create().get();
        assertTrue(screen.isFinishing());
        ImageView cover = screen.findViewById(R.id.iv_lock_screen_bg);
        assertNull(cover.getDrawable());
        assertFalse(cover.hasOnClickListeners());
    }
}
