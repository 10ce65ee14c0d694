/*
 * Drives the making of .pbb files end to end. A plain image reaches ConditionUseActivity from a
 * camera result or a path extra, the sliders and bind switch set its limits, and
 * MakeSmFileActivity produces the file. The test hands the make screen's result back to the
 * condition page itself. The made files are then found in EncFilesListActivity, and their detail
 * screens are checked against the StandInRule server. Each test starts signed in with an empty
 * encrypted folder, and every screen opened through start is destroyed after it. Assertions
 * compare the returned bean with the list rows and with counters read from the server API.
 */
package cn.com.valderia.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.media.StorageUtils;
import app.network.AuthRequests;
import app.network.RetrofitClient;
import app.network.StandInRule;
import app.network.api.FileCountApi;
import app.util.PrefsHelper;
import app.util.TimeUtil;

import cn.com.syvodor.drm.R;
import cn.com.syvodor.global.GlobalData;
import cn.com.syvodor.media.ImageGroups;
import cn.com.syvodor.media.MediaActivity;
import cn.com.syvodor.sm.MakeSmFileActivity;
import cn.com.syvodor.user.UserInfoActivity;
import cn.com.valderia.bean.ActiveStateBean;
import cn.com.valderia.bean.EncFilesTimesBean;
import cn.com.valderia.bean.EncryptedFilesBean;
import cn.com.valderia.mvp.ui.view.dialog.StatusNoticeDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sz.mobilesdk.util.PreferenceReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** Making bound and free .pbb files on the condition page, then listing and managing them with the server. */
@RunWith(RobolectricTestRunner.class)
public class EncryptJobsTest {
    /**
     * Holds the server whose accounts and reader file records the tests seed and inspect.
     */
    @Rule
    public StandInRule standIn = new StandInRule();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Controllers of every screen opened through start, destroyed together in closeScreens so that
     * no activity outlives its test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * The most recent condition page, kept so that tests can keep tapping its finish views after
     * make returns.
     */
    private ConditionUseActivity page;

    @Before
    public void signIn() throws Exception {
        standIn.server.accounts.addUser("maker1", "secret", "13800000001");
        PrefsHelper.putString2("pbbUserID", "maker1");
        PrefsHelper.putString2("password", "secret");
        // Both tokens are fetched from the server and stored before any screen opens: a user token
        // from a password login, and a client token.
        PrefsHelper.putString2("userToken", AuthRequests.getInstance().loginWithPassword().blockingFirst().getAccessToken());
        PrefsHelper.putString2("clientToken", AuthRequests.getInstance().fetchClientToken().blockingFirst().getAccessToken());
        PreferenceReader.put("accountId", "maker1");
        PreferenceReader.put("token", "t");
        File dir = new File(GlobalData.Sm.instance(context).getEncryptedDir());
        dir.mkdirs();
        // Empties the encrypted folder. The list tests wait for an exact row count, and the browse
        // limit reacts to the files kept there.
        for (File old : dir.listFiles()) {
            old.delete();
        }
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) {
            c.destroy();
        }
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // Records the controller before setup, so the screen is still destroyed in closeScreens if
        // setup or a later step fails.
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        opened.add(c);
        return c.setup().get();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Polls up to 500 times, 10 ms apart (about five seconds), idling the main looper between
        // checks, then asserts the condition one last time.
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling after the click runs whatever the handler posted before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent picked(String name) throws Exception {
        File plain = new File(context.getCacheDir(), name);
        // 20000 zero bytes in the cache dir, handed over in the startEncryptedFilePath extra that
        // opens the condition page.
        Files.write(plain.toPath(), new byte[20000]);
        return new Intent().putExtra("startEncryptedFilePath", plain.getPath());
    }

    /** A photo taken from the encrypt page: the camera app writes it where it was told, the page opens the conditions. */
    private Intent captured() throws Exception {
        EncryptedPageActivity home = start(EncryptedPageActivity.class, null);
        // The permissions are granted before the tap, so the tap launches the image-capture intent
        // that the next line expects.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(home, R.id.tv_take_picture1);
        Intent camera = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Acts as the camera app: the photo is written under the storage root using the last
        // segment of the EXTRA_OUTPUT URI, and RESULT_OK is then delivered to the page.
        Files.write(new File(StorageUtils.getAbsolutePath(StorageUtils.getRootDir()), out.getLastPathSegment()).toPath(), new byte[20000]);
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, null);
        // The page reacts to the result by starting the condition page, whose intent is returned
        // for make.
        return shadowOf(home).getNextStartedActivity();
    }

    /** The condition page opened on a plain image, days and opens set on the sliders, made through the make screen. */
    private EncryptedFilesBean make(Intent open, boolean bound, int days, int opens) throws Exception {
        return make(open, bound, days, opens, null);
    }

    private EncryptedFilesBean make(Intent open, boolean bound, int days, int opens, String series) throws Exception {
        // Slider progress is zero-based, so each value is set minus one. For example, 3 days
        // becomes progress 2 and 5 opens becomes progress 4.
        page = start(ConditionUseActivity.class, open);
        ((SeekBar) page.findViewById(R.id.sb_use_days)).setProgress(days - 1);
        ((SeekBar) page.findViewById(R.id.sb_use_times)).setProgress(opens - 1);
        if (!bound) {
            // A single ACTION_DOWN on the bind switch turns binding off. Bound files leave it
            // untouched.
            page.findViewById(R.id.sbv_bind_device).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        }
        click(page, R.id.btn_next_step);
        // Bound files get an extra advice step. They either skip it, or type a series name and
        // wait until the page starts the make screen.
        if (bound) {
            assertEquals(View.VISIBLE, page.findViewById(R.id.ll_select_bind_advice).getVisibility());
            if (series == null) {
                click(page, R.id.tv_skip);
            }
            else {
                ((EditText) page.findViewById(R.id.et_series_name)).setText(series);
                click(page, R.id.btn_next_step2);
                waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
            }
        }
        // Every path ends with MakeSmFileActivity started for a result. The test runs that screen
        // itself and passes its code and intent back, after which the page shows its finish panel.
        Intent started = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(MakeSmFileActivity.class.getName(), started.getComponent().getClassName());
        Activity maker = start(MakeSmFileActivity.class, started);
        waitFor(maker::isFinishing);
        shadowOf(page).receiveResult(started, shadowOf(maker).getResultCode(), shadowOf(maker).getResultIntent());
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_finish_condition_use).getVisibility());
        // The made file's details come from the encryptedFileInformation extra of the make
        // screen's result.
        EncryptedFilesBean made = (EncryptedFilesBean) shadowOf(maker).getResultIntent().getSerializableExtra("encryptedFileInformation");
        return made;
    }

    @SuppressWarnings("unchecked")
    private static List<EncryptedFilesBean> rows(Fragment f) throws Exception {
        // The adapter field is declared on the fragment's superclass and read through reflection,
        // so this breaks if that field is renamed or moved.
        Field field = f.getClass().getSuperclass().getDeclaredField("adapter");
        field.setAccessible(true);
        return ((BaseQuickAdapter<EncryptedFilesBean, ?>) field.get(f)).getData();
    }

    /** The made-files list, tab 0 bound, 1 free, once it holds count files. */
    private Fragment listTab(int tab, int count) throws Exception {
        // Fragments are taken by index from the list screen's fragment manager. Rows arrive later,
        // so it waits for the exact count.
        Fragment f = start(EncFilesListActivity.class, null).getSupportFragmentManager().getFragments().get(tab);
        waitFor(() -> rows(f).size() == count);
        return f;
    }

    /** Taps the listed row of the made file (or its preview button) and returns the screen it opens. */
    private Intent open(Fragment tab, EncryptedFilesBean made, int button) throws Exception {
        RecyclerView rv = tab.getView().findViewById(R.id.rv_pbb_enc_files);
        // A manual layout gives the RecyclerView a size so that view holders exist for the visible
        // rows.
        rv.layout(0, 0, 1000, 2000);
        // Rows are matched by fid, not position. If no row matches, nothing is clicked and the
        // returned intent is null.
        for (int i = 0; i < rows(tab).size(); i++)
            if (rows(tab).get(i).getSmInfo().getFid() == made.getSmInfo().getFid())
                rv.findViewHolderForAdapterPosition(i).itemView.findViewById(button).performClick();
        return shadowOf(tab.getActivity()).getNextStartedActivity();
    }

    private EncFilesTimesBean.ResultBean server(EncryptedFilesBean made) {
        Map<String, String> params = new HashMap<>();
        params.put("LogName", "maker1");
        // FileIds takes the fid followed by a semicolon. A null result means the server returned
        // no entry for the file.
        params.put("FileIds", made.getSmInfo().getFid() + ";");
        List<EncFilesTimesBean.ResultBean> r = RetrofitClient.getDefault().createService(FileCountApi.class)
                .getEncFilesTimes(AuthRequests.getInstance().userTokenHeaders(), params).blockingFirst().getResult();
        return r.isEmpty() ? null : r.get(0);
    }

    private static String device(RecyclerView rv) {
        List<?> data = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        // Returns the device field only when exactly one row is listed, so waiting on it also
        // checks the list length.
        return data.size() == 1 ? ((ActiveStateBean) data.get(0)).getField() : null;
    }

    @Test
    public void boundAndFreeFilesAreMadeSharedAndListedWithServerCounters() throws Exception {
        EncryptedFilesBean b = make(captured(), true, 3, 5);
        // Bound with 3 days and 5 opens: the bean records make type 1 and both limits as strings.
        assertEquals("1", b.getMakeType());
        assertEquals("5", b.getCanSeeTimes());
        assertEquals("3", b.getCanSeeDays());
        click(page, R.id.btn_send_file);
        // Sending opens a chooser for a result. After it returns, the dialog's how-to-open link
        // shows a popup whose WeChat share gives the not-installed toast here.
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tell_how_open).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_share_wc_friend).performClick();
        assertEquals(context.getString(R.string.we_chat_is_not_installed), ShadowToast.getTextOfLatestToast());

        EncryptedFilesBean f = make(picked("photo2.jpg"), false, 366, 101);
        // A free file made with 366 days and 101 opens records make type 0 and "0" opens.
        assertEquals("0", f.getMakeType());
        assertEquals("0", f.getCanSeeTimes());
        // One device open on the bound file. In the list its opens drop from 5 to 4, its days stay
        // 3, and the free file stays at 0.
        standIn.server.reader.deviceOpen(b.getSmInfo().getFid(), "dev-1", "Android 14", "13900000002");
        // Tab 0 is awaited with two rows. Each row is checked against its own kind by fid, and its
        // output name must equal its file's name.
        for (EncryptedFilesBean row : rows(listTab(0, 2))) {
            boolean isBound = row.getSmInfo().getFid() == b.getSmInfo().getFid();
            assertEquals(isBound ? "1" : "0", row.getMakeType());
            assertEquals(isBound ? "4" : "0", row.getCanSeeTimes());
            assertEquals(isBound ? "3" : "0", row.getCanSeeDays());
            assertEquals(new File(row.getFilePath()).getName(), row.getOutFileName());
        }
    }

    @Test
    public void boundFileShowsCodesAndDevicesAndIsDeletedHereAndOnTheServer() throws Exception {
        EncryptedFilesBean b = make(picked("photo.jpg"), true, 3, 5, "第一季");
        // A series name typed on the advice step comes back on the bean, together with a positive
        // table id.
        assertEquals("第一季", b.getSmInfo().getSeriesName());
        assertTrue(b.getSmInfo().getTableId() > 0);
        Map<String, Object> code = new HashMap<>();
        code.put("Code", "AC-7001");
        // An activation code is added straight to the server's record for the file. Two devices
        // then open it, the second with an empty phone.
        standIn.server.reader.files.get(b.getSmInfo().getFid()).codes.add(code);
        standIn.server.reader.deviceOpen(b.getSmInfo().getFid(), "dev-1", "Android 14", "13900000002");
        standIn.server.reader.deviceOpen(b.getSmInfo().getFid(), "dev-2", "Android 13", "");
        BDFileDetailsActivity details = start(BDFileDetailsActivity.class, open(listTab(0, 1), b, R.id.rl_pbb_enc_files_group));
        LinearLayout codes = details.findViewById(R.id.ll_code_carrier);
        RecyclerView devices = details.findViewById(R.id.rv_bdf_details);
        // The first device list holds only dev-1. Tapping tv_inactivated switches it to only
        // dev-2.
        waitFor(() -> codes.getChildCount() == 1 && "dev-1".equals(device(devices)));
        assertEquals("AC-7001", ((TextView) codes.findViewById(R.id.tv_ac_name)).getText().toString());
        // Copying puts the code on the clipboard and shows a StatusNoticeDialog.
        codes.findViewById(R.id.tv_ac_copy).performClick();
        assertEquals("AC-7001", ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        assertTrue(ShadowDialog.getLatestDialog() instanceof StatusNoticeDialog);
        click(details, R.id.tv_inactivated);
        waitFor(() -> "dev-2".equals(device(devices)));

        // Deletion needs the dialog's positive button. Afterwards the server returns no entry, the
        // local file is gone and tab 0 waits for zero rows.
        click(details, R.id.btn_bdf_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_btn_positive).performClick();
        waitFor(details::isFinishing);
        assertNull(server(b));
        assertTrue(!new File(b.getFilePath()).exists());
        listTab(0, 0);
    }

    @Test
    public void freeFileLimitsAreChangedAndItsViewLogShown() throws Exception {
        EncryptedFilesBean f = make(picked("photo2.jpg"), false, 366, 101);
        // One device open before the update, which the view log shows as its single entry.
        standIn.server.reader.deviceOpen(f.getSmInfo().getFid(), "dev-1", "Android 14", "13900000002");
        FSFileDetailsActivity details = start(FSFileDetailsActivity.class, open(listTab(1, 1), f, R.id.rl_pbb_enc_files_group));
        RecyclerView log = details.findViewById(R.id.rv_fs_view_log);
        waitFor(() -> log.getAdapter().getItemCount() == 1);
        ((EditText) details.findViewById(R.id.et_fs_see_num)).setText("7");
        ((EditText) details.findViewById(R.id.et_fs_see_days)).setText("10");
        // Updating to 7 opens and 10 days leaves a surplus of 6 on the server, since the earlier
        // device open already used one. The end day becomes TimeUtil.dateOffset(10).
        click(details, R.id.btn_fs_update);
        waitFor(() -> server(f).getSurplusNums() == 6);
        assertEquals(TimeUtil.dateOffset(10), standIn.server.reader.files.get(f.getSmInfo().getFid()).seeEDay);
        // Stop sets the server's canOpen to 0.
        click(details, R.id.btn_fs_stop);
        waitFor(() -> server(f).getCanOpen() == 0);
    }

    @Test
    public void previewShowsThePlainSource() throws Exception {
        EncryptedFilesBean f = make(picked("photo2.jpg"), false, 366, 101);
        // The preview button's intent carries the path of the plain photo2.jpg the file was made
        // from, and the preview screen shows the image with that name as title.
        Intent intent = open(listTab(1, 1), f, R.id.btn_preview_file);
        assertEquals("photo2.jpg", new File(intent.getStringExtra("sourcePath")).getName());
        PreviewSourcesActivity preview = start(PreviewSourcesActivity.class, intent);
        assertEquals(View.VISIBLE, preview.findViewById(R.id.iv_preview_source_img).getVisibility());
        assertEquals("photo2.jpg", ((TextView) preview.findViewById(R.id.tv_simple_title)).getText().toString());
    }

    @Test
    public void browsingPlainMediaIsLimitedAfterTenFreeFiles() throws Exception {
        EncryptedPageActivity home = start(EncryptedPageActivity.class, null);
        // With the folder empty, browse opens MediaActivity directly. After eleven one-byte .pbb
        // files it starts nothing and shows the limit dialog, which leads to UserInfoActivity.
        click(home, R.id.tv_browse1);
        assertEquals(MediaActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        File dir = new File(GlobalData.Sm.instance(context).getEncryptedDir());
        dir.mkdirs();
        for (int i = 0; i < 11; i++) {
            Files.write(new File(dir, i + ".pbb").toPath(), new byte[1]);
        }
        click(home, R.id.tv_browse1);
        assertNull(shadowOf(home).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.dcl_btn_goto_check).performClick();
        assertEquals(UserInfoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBrowsedImageOpensItsReadingConditions() throws Exception {
        String path = picked("photo.jpg").getStringExtra("startEncryptedFilePath");
        // Registers the one image with ImageGroups so that the sorted media screen has a folder
        // holding it. Folder 0, then file 0, opens the condition page for that path.
        ImageGroups.groupPaths(new ArrayList<>(Collections.singletonList(path)));
        MediaActivity media = start(MediaActivity.class, new Intent().putExtra("type", "tag_plain_image_sort"));
        GridView folders = media.findViewById(R.id.fpis_grv_sort);
        folders.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ((GridView) media.findViewById(R.id.fpf_grv_files)).performItemClick(null, 0, 0);
        Intent conditions = shadowOf(media).getNextStartedActivity();
        assertEquals(ConditionUseActivity.class.getName(), conditions.getComponent().getClassName());
        assertEquals(path, conditions.getStringExtra("startEncryptedFilePath"));
    }

    @Test
    public void aPageWithoutAFileOrWithAMadeFileCloses() {
        // Without a path the condition page closes. A path ending in .pbb also closes it, with the
        // not-supported toast.
        assertTrue(start(ConditionUseActivity.class, null).isFinishing());
        assertTrue(start(ConditionUseActivity.class, new Intent().putExtra("startEncryptedFilePath", "/sdcard/a.jpg.pbb")).isFinishing());
        assertEquals(context.getString(R.string.this_type_of_file_is_not_supported), ShadowToast.getTextOfLatestToast());
    }
}
