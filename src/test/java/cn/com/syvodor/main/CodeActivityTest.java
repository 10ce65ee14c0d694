package cn.com.syvodor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.network.StandInRule;

import cn.com.syvodor.drm.R;
import cn.com.syvodor.global.GlobalData;
import cn.com.syvodor.media.MediaActivity;
import cn.com.syvodor.user.UserInfoActivity;

import com.sz.mobilesdk.util.PreferenceReader;
import com.talralin.util.event.PathsEvent;

import de.greenrobot.event.EventBus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CodeActivityTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void showsTheServersNoticeAndThePendingSendCount() throws Exception {
        // Keys as the server's notice carries them; only Content and FileName are checked on the
        // row.
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("Person", "reader1");
        notice.put("Addtime", "2024-05-01 10:00");
        notice.put("Content", "您的文件已被激活");
        notice.put("FileName", "合同.pdf.pbb");
        notice.put("ButtonText", "查看");
        notice.put("OrderID", "3");
        standIn.server.reader.notices.add(notice);
        // With accountId, token and visitname stored, the page counts as signed in and fetches
        // notices.
        PreferenceReader.put("accountId", "a1");
        PreferenceReader.put("token", "t1");
        PreferenceReader.put("visitname", "reader1");

        ActivityController<CodeActivity> controller = Robolectric.buildActivity(CodeActivity.class).setup();
        CodeActivity activity = controller.get();
        ListView list = (ListView) activity.findViewById(R.id.swipe_code_target);
        // Up to 100 rounds of 50 ms, about five seconds. The sleep lets the network thread answer,
        // and idle runs what it posted to the main thread.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getCount() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list.getAdapter().getCount());
        // Builds the row straight from the adapter, with no recycled view.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("您的文件已被激活", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("合同.pdf.pbb", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_encryption_empty).getVisibility());

        File dir = new File(GlobalData.Sm.instance(activity).getEncryptedDir());
        dir.mkdirs();
        assertTrue(new File(dir, "a.jpg.pbb").createNewFile() && new File(dir, "b.mp3.pbb").createNewFile());
        // The event makes the page recount the .pbb files in the directory; with the two just
        // created, the badge reads "2".
        EventBus.getDefault().post(new PathsEvent(11));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_send_counts).getVisibility());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_send_counts)).getText().toString());
        controller.destroy();
    }

    @Test
    public void reviewAsksFirstOnceElevenFilesAreMadeUnlessTheAccountIsATeam() throws Exception {
        ActivityController<CodeActivity> controller = Robolectric.buildActivity(CodeActivity.class).setup();
        CodeActivity activity = controller.get();
        // With no files made yet, review opens MediaActivity directly.
        activity.findViewById(R.id.ll_take_review).performClick();
        assertEquals(MediaActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        File dir = new File(GlobalData.Sm.instance(activity).getEncryptedDir());
        dir.mkdirs();
        // Eleven files puts review behind a dialog, as the asserts below show.
        for (int i = 0; i < 11; i++) {
            new File(dir, i + ".pbb").createNewFile();
        }
        activity.findViewById(R.id.ll_take_review).performClick();
        // Null means a dialog was shown instead of an activity being started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The dialog's button leads on to UserInfoActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.dcl_btn_goto_check).performClick();
        assertEquals(UserInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        standIn.server.accounts.addUser("solo", "secret", "13800000001");
        // enterpriseChild "0" on the second account is what lets it pass the gate.
        standIn.server.accounts.addUser("team", "secret", "13800000002").enterpriseChild = "0";
        for (String user : new String[]{"solo", "team"}) {
            // A null intent builds a fresh sign-in screen, which replaces the signed-in account in
            // each round.
            PycMainActivityTest.signIn(null, user);
            activity.findViewById(R.id.ll_take_review).performClick();
            // Only the team account's click starts an activity; the solo account meets the dialog
            // again.
            assertEquals(user.equals("team"), shadowOf(activity).getNextStartedActivity() != null);
        }
        controller.destroy();
    }

    @Test
    public void loggedOutShowsTheEmptyState() {
        ActivityController<CodeActivity> controller = Robolectric.buildActivity(CodeActivity.class).setup();
        // With no credentials stored, the empty image shows and the list is hidden.
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.iv_encryption_empty).getVisibility());
        assertEquals(View.GONE, controller.get().findViewById(R.id.swipe_code_target).getVisibility());
        controller.destroy();
    }
}
