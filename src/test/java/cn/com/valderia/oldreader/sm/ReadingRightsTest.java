/*
 * Runs a maker's phone and a reader's phone against the rights server by switching ANDROID_ID
 * between opens. Each test makes a file, reads it as the reader, and acts on the maker's
 * made-files pages or on the server's records. It then checks that the next open follows, or is
 * refused with the right toast. read() always switches back to the maker's phone, so the list and
 * details pages act as the maker. A test that builds a screen from next as the reader must switch
 * phones again first.
 */
package cn.com.valderia.oldreader.sm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.network.ServerAddresses;
import app.network.StandInRule;
import cn.com.syvodor.drm.R;
import cn.com.syvodor.reader.image.ImageReaderActivity;
import cn.com.syvodor.xcoder.XCoder;
import cn.com.valderia.mvp.ui.activity.EncFilesListActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Two phones against the rights server: the maker's stop and allow on the made-files pages reach the reader, applying and activation, each phone's own SMS code, the server's start date. */
@RunWith(RobolectricTestRunner.class)
public class ReadingRightsTest {
    @Rule
    public StandInRule standIn = new StandInRule();
    private final Context context = RuntimeEnvironment.getApplication();
    private static final String IMAGE = ImageReaderActivity.class.getName();
    /**
     * The screen the last read() started, kept so a test can build that screen and go on from it.
     */
    private Intent next;

    @Before
    public void makersPhone() {
        phone("maker-phone");
    }

    /** This phone's id, as DeviceIdentity reads it. */
    private void phone(String id) {
        // Robolectric's secure settings hold the id, so each value here acts as a different device
        // to the app and the server.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    /** The reader's phone opens the file; the screen it goes on to (null: refused). */
    private String read(String path) throws Exception {
        return read(path, "reader-phone");
    }

    private String read(String path, String device) throws Exception {
        phone(device);
        next = ReaderNewSmActivityTest.open(path);
        phone("maker-phone");
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Polls up to 500 × 10 ms, about 5 s, idling the main looper, and then asserts.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    /** The row whose view id shows a text starting with text. */
    private static View find(RecyclerView rows, int id, String text) {
        // Lays the list out at 1000 × 2000 so that holders exist for the rows that fit. A row with
        // no holder is skipped, so the lookup gives null for it.
        rows.layout(0, 0, 1000, 2000);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rows.findViewHolderForAdapterPosition(i);
            TextView view = h == null ? null : h.itemView.findViewById(id);
            // Matches by prefix, so a label can be matched without its trailing text.
            if (view != null && view.getText().toString().startsWith(text)) {
                return h.itemView;
            }
        }
        return null;
    }

    /** The made-files list (tab 0 bound, 1 free): once the file's row shows the server's opens left, its details page. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T details(int tab, String name, String opensLeft) throws Exception {
        // A fresh EncFilesListActivity is built on every call, so each details page reflects the
        // server's current counts.
        Fragment list = Robolectric.buildActivity(EncFilesListActivity.class).setup().get().getSupportFragmentManager().getFragments().get(tab);
        RecyclerView rows = list.getView().findViewById(R.id.rv_pbb_enc_files);
        // Waits until both the row is bound and its opens-left text equals the expected value.
        // Earlier binds may still show older text.
        waitFor(() -> find(rows, R.id.tv_man_encryption_name, name) != null
                && opensLeft.equals(((TextView) find(rows, R.id.tv_man_encryption_name, name).findViewById(R.id.tv_can_see_times)).getText().toString()));
        find(rows, R.id.tv_man_encryption_name, name).findViewById(R.id.rl_pbb_enc_files_group).performClick();
        Intent next = shadowOf(list.getActivity()).getNextStartedActivity();
        // The row decides which details screen starts, so the class is read from the intent; the
        // caller's T must match it.
        return Robolectric.buildActivity((Class<T>) Class.forName(next.getComponent().getClassName()), next).setup().get();
    }

    /** Taps the device row's stop/allow button showing label, once the server has answered. */
    private static void toggle(Activity page, String label) throws Exception {
        RecyclerView devices = page.findViewById(R.id.rv_bdf_details);
        waitFor(() -> find(devices, R.id.tv_stop_reading, label) != null);
        find(devices, R.id.tv_stop_reading, label).findViewById(R.id.tv_stop_reading).performClick();
        // The button's label changes once the server has answered, so waiting for the old label to
        // go ensures the toggle took effect.
        waitFor(() -> find(devices, R.id.tv_stop_reading, label) == null);
    }

    @Test
    public void theMakerStopsAndAllowsTheReadersPhoneOnTheBoundFilePage() throws Exception {
        // Bound file (makeType 1) with no opens and no days set.
        String path = ReaderNewSmActivityTest.make(standIn, "bound.png", new byte[]{1, 2, 3}, 1, 0, 0);
        assertEquals(IMAGE, read(path));
        Activity page = details(0, "bound.png", "0");
        // Waits for the reader's phone to be listed, labelled with its model and Android release.
        waitFor(() -> find(page.findViewById(R.id.rv_bdf_details), R.id.tv_activate_device, Build.MODEL + " Android " + Build.VERSION.RELEASE) != null);
        toggle(page, "终止阅读");
        // One read so far, from the single read above.
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_number_of_times_read)).getText().toString());
        assertNull(read(path));
        assertEquals("制作者已停止本机的阅读", ShadowToast.getTextOfLatestToast());
        toggle(page, "允许阅读");
        assertEquals(IMAGE, read(path));
    }

    @Test
    public void theMakerStopsTheFreeFileOnItsDetailsPageWhichCountsTheReads() throws Exception {
        // Free file (makeType 0) with 5 opens.
        String path = ReaderNewSmActivityTest.make(standIn, "free.png", new byte[]{1, 2, 3}, 0, 5, 0);
        // Points the socket address at an unused local port, so the reader cannot reach the server
        // and goes to VerifyOfflineActivity. The next line restores the real address.
        ServerAddresses.useStandIn(standIn.server.httpBase(), "127.0.0.1:1");
        assertEquals(VerifyOfflineActivity.class.getName(), read(path));
        ServerAddresses.useStandIn(standIn.server.httpBase(), standIn.server.socketAddress());
        // read() switched back to the maker's phone; the verify step must run as the reader.
        phone("reader-phone");
        Activity verify = Robolectric.buildActivity(VerifyOfflineActivity.class, next).setup().get();
        verify.findViewById(R.id.avo_btn_sure).performClick();
        ReaderNewSmActivityTest.wait(verify);
        Activity reader = Robolectric.buildActivity(ReaderNewSmActivity.class, shadowOf(verify).getNextStartedActivity()).setup().get();
        ReaderNewSmActivityTest.wait(reader);
        assertEquals(IMAGE, shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, XCoder.analysisSmFile(path).getSmInfo().getOpenedCount());
        // The list shows 4 opens left: 5 allowed minus the one just used.
        Activity page = details(1, "free.png", "4");
        RecyclerView log = page.findViewById(R.id.rv_fs_view_log);
        waitFor(() -> log.getAdapter().getItemCount() == 1);
        page.findViewById(R.id.btn_fs_stop).performClick();
        waitFor(() -> context.getString(R.string.successfully_operation).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(read(path));
        assertEquals("制作者已停止文件的阅读", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCopyOfAPhoneVerifiedFileAsksTheOtherPhoneForItsOwnCode() throws Exception {
        String path = ReaderNewSmActivityTest.make(standIn, "phone.png", new byte[]{1, 2, 3}, 0, 5, 0);
        Activity page = details(1, "phone.png", "5");
        ((CheckBox) page.findViewById(R.id.cb_fs_need_phone)).setChecked(true);
        page.findViewById(R.id.btn_fs_update).performClick();
        waitFor(() -> context.getString(R.string.successfully_operation).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(SecurityCodeActivity.class.getName(), read(path));
        phone("reader-phone");
        Activity form = Robolectric.buildActivity(SecurityCodeActivity.class, next).setup().get();
        ((EditText) form.findViewById(R.id.asc_edt_phone)).setText("13900000001");
        form.findViewById(R.id.asc_btn_get_security).performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) form.findViewById(R.id.asc_edt_security)).setText(standIn.server.accounts.smsCodes.get("13900000001"));
        form.findViewById(R.id.asc_btn_read).performClick();
        Activity reader = Robolectric.buildActivity(ReaderNewSmActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        ReaderNewSmActivityTest.wait(reader);
        assertEquals(IMAGE, shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
        // The verified number is written into the file itself.
        assertEquals("13900000001", XCoder.analysisSmFile(path).getSmInfo().getPhoneBuyer());
        // A copy read on another phone still asks for its own code, while the verified phone opens
        // directly.
        assertEquals(SecurityCodeActivity.class.getName(), read(path, "second-phone"));
        assertEquals(IMAGE, read(path));
    }

    @Test
    public void theServerRefusesAnOpenBeforeTheReadingStartWhateverThePhonesDate() throws Exception {
        String path = ReaderNewSmActivityTest.make(standIn, "later.png", new byte[]{1, 2, 3}, 1, 0, 0);
        // the maker's record starts in 2098; the phone's own check passes, as with its date set ahead
        standIn.server.reader.files.get(XCoder.analysisSmFile(path).getSmInfo().getFid()).seeBDay = "2098-01-01";
        // Only the server's start date blocks this open.
        assertNull(read(path));
        assertEquals("文件还未到阅读时间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anApplicationReachesTheMakerAndOnceAllowedTheFileOpens() throws Exception {
        // applyInfoId 7 puts the file in a series that asks readers to apply, so the reader's
        // first open goes to ApplyRightsActivity.
        String path = ReaderNewSmActivityTest.make(standIn, "series.png", new byte[]{1, 2, 3}, 1, 0, 0, 7).getStringExtra("finishEncryptedFilePath");
        phone("reader-phone");
        Intent apply = ReaderNewSmActivityTest.open(path);
        assertEquals(ApplyRightsActivity.class.getName(), apply.getComponent().getClassName());
        Activity form = Robolectric.buildActivity(ApplyRightsActivity.class, apply).setup().get();
        form.findViewById(R.id.aar_btn_next).performClick();
        ReaderNewSmActivityTest.wait(form);
        assertEquals(ApplySuccessActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        // Until the maker allows it, a further open lands on ApplySuccessActivity again.
        assertEquals(ApplySuccessActivity.class.getName(), read(path));
        Activity page = details(0, "series.png", "0");
        page.findViewById(R.id.tv_inactivated).performClick();
        // The reader's device is then allowed, after which the file opens.
        toggle(page, "允许阅读");
        assertEquals(IMAGE, read(path));
    }
}
