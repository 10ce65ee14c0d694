/*
 * Covers PycMainActivity, the maker's start page, and the whole making path it leads to. The long
 * test follows one recording from MusicRecordActivity through ConditionUseActivity, a sign-in the
 * conditions page forces, and MakeSmFileActivity. It then checks that the result opens in the
 * audio player and is listed by SendActivity2. Each screen is built from the intent the previous
 * one queued, so the builds must follow the app's own order. signIn is shared with
 * CodeActivityTest and needs the StandInRule server running.
 */
package cn.com.syvodor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import app.network.AuthRequests;
import app.network.StandInRule;
import app.util.PrefsHelper;

import cn.com.syvodor.drm.R;
import cn.com.syvodor.global.GlobalData;
import cn.com.syvodor.media.MediaActivity;
import cn.com.syvodor.plain.record.MusicRecordActivity;
import cn.com.syvodor.sm.MakeSmFileActivity;
import cn.com.syvodor.sm.SendActivity2;
import cn.com.valderia.mvp.ui.activity.ConditionUseActivity;
import cn.com.valderia.mvp.ui.activity.PycAudioPlayerActivity;
import cn.com.valderia.mvp.ui.activity.SZLoginActivity;
import cn.com.valderia.oldreader.sm.ReaderNewSmActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PycMainActivityTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * Builds the row fresh from the adapter, so positions that were never laid out still work.
     */
    private static String rowText(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /** Signs in with password "secret" on the sign-in screen (as the app opened it, or anew) and waits until it closes. */
    static void signIn(Intent opened, String name) throws Exception {
        PrefsHelper.putString2("clientToken", AuthRequests.getInstance().fetchClientToken().blockingFirst().getAccessToken());
        // A null intent builds the sign-in screen as though it were started fresh.
        Activity login = Robolectric.buildActivity(SZLoginActivity.class, opened).setup().get();
        ((EditText) login.findViewById(R.id.et_user_login_name)).setText(name);
        ((EditText) login.findViewById(R.id.et_user_login_pwd)).setText("secret");
        ((CheckBox) login.findViewById(R.id.cb_receive_agreement)).setChecked(true);
        login.findViewById(R.id.tv_user_login).performClick();
        // Blocks until the login's background work is done; after that the screen must be
        // finishing.
        ReaderNewSmActivityTest.wait(login);
        assertTrue(login.isFinishing());
    }

    @Test
    public void aSignedOutRecordingSignsInThenTheSamePageMakesAPbbThatPlaysAndIsListed() throws Exception {
        standIn.server.accounts.addUser("maker1", "secret", "13800000001");
        PycMainActivity main = Robolectric.buildActivity(PycMainActivity.class).setup().get();
        // apa_imb_chat starts the recorder.
        main.findViewById(R.id.apa_imb_chat).performClick();
        Activity recorder = Robolectric.buildActivity(MusicRecordActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Granted before the first click so that recording can start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The button has no id. It is found as the second child of the content root's first child,
        // so reordering that layout breaks this line.
        Button record = (Button) ((ViewGroup) ((ViewGroup) recorder.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // The first click starts recording; the second stops it and leads on to the conditions
        // page.
        record.performClick();
        record.performClick();
        ReaderNewSmActivityTest.wait(recorder);
        Intent conditions = shadowOf(recorder).getNextStartedActivity();
        // The recording's path, whose name the made file must reuse.
        File wav = new File(conditions.getStringExtra("startEncryptedFilePath"));
        ConditionUseActivity page = Robolectric.buildActivity(ConditionUseActivity.class, conditions).setup().get();
        // A bare ACTION_DOWN at (0, 0) is enough to switch sbv_bind_device.
        page.findViewById(R.id.sbv_bind_device).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        page.findViewById(R.id.btn_next_step).performClick();
        // While signed out, next step refuses with this toast and starts the sign-in screen.
        assertEquals("制作需要登录", ShadowToast.getTextOfLatestToast());
        // Signing in on that very intent lets the conditions page continue on its own.
        signIn(shadowOf(page).getNextStartedActivity(), "maker1");
        // Up to 300 rounds, each sleeping 10 ms and advancing the looper 100 virtual ms, until the
        // page starts the maker. peek leaves the intent queued for the next line.
        for (int i = 0; i < 300 && shadowOf(page).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Activity maker = Robolectric.buildActivity(MakeSmFileActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        ReaderNewSmActivityTest.wait(maker);
        // The maker reports the made file's path through its result intent.
        String path = shadowOf(maker).getResultIntent().getStringExtra("finishEncryptedFilePath");
        assertEquals(wav.getName() + ".pbb", new File(path).getName());
        assertEquals(PycAudioPlayerActivity.class.getName(), ReaderNewSmActivityTest.open(path).getComponent().getClassName());
        Activity sent = Robolectric.buildActivity(SendActivity2.class).setup().get();
        ExpandableListView list = (ExpandableListView) ((ViewGroup) sent.findViewById(android.R.id.content)).getChildAt(0);
        // The first child of the first group must be the file just made.
        assertEquals(wav.getName() + ".pbb", ((Map<?, ?>) list.getExpandableListAdapter().getChild(0, 0)).get("name"));
    }

    @Test
    public void listsTheMadeCountAndOpensMedia() throws Exception {
        // The same directory the page counts its made files from.
        File dir = new File(GlobalData.Sm.instance(RuntimeEnvironment.getApplication()).getEncryptedDir());
        dir.mkdirs();
        assertTrue(new File(dir, "a.jpg.pbb").createNewFile() && new File(dir, "b.pdf.pbb").createNewFile());
        ActivityController<PycMainActivity> controller = Robolectric.buildActivity(PycMainActivity.class).setup();
        PycMainActivity activity = controller.get();
        ListView list = (ListView) activity.findViewById(R.id.apa_lv_main);
        // Three rows; the first is the made-files entry, and its count must equal the two files
        // created above.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("我制作的文件", rowText(list, 0, R.id.amm_txt_content));
        assertEquals("2", rowText(list, 0, R.id.amm_txt_count));

        // Clicking that row opens SendActivity2.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(SendActivity2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.apa_imb_cord).performClick();
        Intent media = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaActivity.class.getName(), media.getComponent().getClassName());
        MediaActivity mediaActivity = Robolectric.buildActivity(MediaActivity.class, media).setup().get();
        // Lets the media page finish loading its totals.
        shadowOf(Looper.getMainLooper()).idle();
        ListView totals = (ListView) mediaActivity.findViewById(R.id.fpt_lsv_total);
        // Four type rows; the first is the images row, whose label starts with "图片（".
        assertEquals(4, totals.getAdapter().getCount());
        assertTrue(rowText(totals, 0, R.id.apt_txt_content).startsWith("图片（"));
        // A null view is passed, and the click must still show the sort grid.
        totals.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, mediaActivity.findViewById(R.id.fpis_grv_sort).getVisibility());
        controller.destroy();
    }
}
