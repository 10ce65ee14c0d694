/*
 * Exercises the reading home's two shelves with files and server data created by the rule. The
 * .pbb test writes three encoded files and drives the shelf's type tabs, cover opening, history
 * order, the cover's counters, search and edit-mode deletion. The SuiZhi test signs in, adds two
 * bought products on the rule's server, and downloads them through services fed by runServices. It
 * then opens each one in its reader or player, searches, favourites a product and switches to
 * offline. Lists are read through shown and rows, which force a layout and poll until the expected
 * names appear, because loading runs off the main thread.
 */
package cn.com.valderia.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.event.EventMessage;
import app.media.StorageUtils;
import app.network.StandInRule;
import app.player.launcher.PlayerNavigatorTest;
import app.util.PrefsHelper;

import cn.com.syvodor.bean.SmInfo;
import cn.com.syvodor.drm.R;
import cn.com.syvodor.suizhi.SZPDFActivity;
import cn.com.syvodor.suizhi.help.DRMDBHelper;
import cn.com.syvodor.suizhi.help.LoadDataHelp;
import cn.com.syvodor.suizhi.model.LoginModel;
import cn.com.syvodor.xcoder.XCoder;
import cn.com.valderia.mvp.model.SZLoginModel;
import cn.com.valderia.mvp.ui.fragment.PbbEntranceFragment;
import cn.com.valderia.mvp.ui.fragment.SzEntranceFragment;
import cn.com.valderia.pycplayer.services.AudioPlayerService;

import com.squareup.picasso.PicassoProvider;
import com.sz.mobilesdk.util.DownloadIntents;
import com.sz.mobilesdk.util.PreferenceReader;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** The reading home: the .pbb shelf (types, history, edit and delete, search, cover) and the SuiZhi shelf (downloads, players, search). */
@RunWith(RobolectricTestRunner.class)
public class ReadingJobsTest {
    @Rule
    public StandInRule standIn = new StandInRule();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * One live instance per Service class, created on that class's first command and reused
     * afterwards.
     */
    private final Map<Class<?>, Service> services = new HashMap<>();

    /**
     * Polls up to 500 times, sleeping 10 ms and draining the main looper between checks, so both
     * background threads and posted UI work can advance. That gives about five seconds before the
     * final assert fails.
     */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    /** Waits until the shown rows are these names (in any order). */
    private static void rows(RecyclerView list, int[] ids, String... names) throws Exception {
        // Both sides are sorted so order is ignored; duplicates still count, because whole lists
        // are compared.
        List<String> want = new ArrayList<>(Arrays.asList(names));
        Collections.sort(want);
        waitFor(() -> {
            List<String> now = shown(list, ids);
            Collections.sort(now);
            return want.equals(now);
        });
    }

    private static void click(View v) {
        v.performClick();
        // Idling after the click runs what the click posted before the next assertion looks at the
        // views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A .pbb the file core makes: the image in the app's folder (as made here, listed by both scans), others received into Download. */
    private String pbb(String name, int opens) throws Exception {
        // 4000 zero bytes serve as the content; the open count, end date and nick wrapped here are
        // what the cover screen later shows.
        File src = new File(context.getCacheDir(), name);
        Files.write(src.toPath(), new byte[4000]);
        SmInfo info = new SmInfo();
        info.setOpenCount(opens);
        info.setEndTime("2099-12-31");
        info.setNick("小明");
        String out = (name.endsWith(".jpg") ? StorageUtils.resolveDir(StorageUtils.getRootDir()) : StorageUtils.getRootDir() + "/Download") + "/" + name + ".pbb";
        // Fails the test at once if encoding fails, rather than leaving an empty shelf to time
        // out.
        assertTrue(XCoder.makeSmFile(info, src.getPath(), out, null).isSuccess());
        return out;
    }

    /**
     * Returns the first attached fragment of the given type and throws an AssertionError naming
     * the class when there is none.
     */
    private static <F extends Fragment> F page(CoreReadingActivity home, Class<F> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getName());
    }

    /**
     * Each pair is the row's block id followed by its name TextView id, the order that shown reads
     * them in.
     */
    private static final int[] PBB = {R.id.rl_pbb_file_group, R.id.tv_pbb_file_name}, SZ = {R.id.rl_sz_file_group, R.id.tv_sz_project_name};

    /** The names of the rows whose block shows (ids: block, name). */
    private static List<String> shown(RecyclerView list, int[] ids) {
        // Laying out at 480x4000 makes the RecyclerView bind its children; only rows that fit are
        // created and counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        shadowOf(Looper.getMainLooper()).idle(); // the load-more request the footer posts
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i).findViewById(ids[0]);
            // Children without a visible block, such as a footer, are skipped.
            if (row != null && row.getVisibility() == View.VISIBLE) {
                names.add(((TextView) row.findViewById(ids[1])).getText().toString());
            }
        }
        return names;
    }

    @Test
    public void pbbShelf() throws Exception {
        // Both storage permissions are granted so the shelf's scans can read the files.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // b.jpg is made with 5 opens; its cover is later expected to read "5/5 次".
        String doc = pbb("a.pdf", 0), image = pbb("b.jpg", 5), song = pbb("c.mp3", 0);
        CoreReadingActivity home = Robolectric.buildActivity(CoreReadingActivity.class).setup().get();
        View shelf = page(home, PbbEntranceFragment.class).getView();
        RecyclerView list = shelf.findViewById(R.id.rv_pbb_entrance);
        rows(list, PBB, "a.pdf", "b.jpg", "c.mp3");
        click(shelf.findViewById(R.id.ll_menu_like));
        // The like tab is expected to narrow the shelf to the image alone.
        rows(list, PBB, "b.jpg");
        click(shelf.findViewById(R.id.ll_menu_all));
        rows(list, PBB, "a.pdf", "b.jpg", "c.mp3");

        // tapping a file opens its cover and records it in the history
        int row = shown(list, PBB).indexOf("b.jpg");
        click(list.getChildAt(row).findViewById(R.id.rl_pbb_file_group));
        Intent cover = shadowOf(home).getNextStartedActivity();
        // The cover intent carries the file's full path under "pbbFilePath".
        assertEquals(image, cover.getStringExtra("pbbFilePath"));
        click(shelf.findViewById(R.id.tv_pbb_history));
        RecyclerView history = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_popup_list);
        // After one opened file the history holds one entry.
        assertEquals(1, history.getAdapter().getItemCount());
        for (String name : new String[]{"a.pdf", "c.mp3"}) {
            click(list.getChildAt(shown(list, PBB).indexOf(name)).findViewById(R.id.rl_pbb_file_group));
            shadowOf(home).getNextStartedActivity();
        }
        click(shelf.findViewById(R.id.tv_pbb_history));
        history = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_popup_list);
        // History lists the most recently opened file first: c.mp3, then a.pdf, then b.jpg.
        assertEquals(Arrays.asList("c.mp3", "a.pdf", "b.jpg"), shown(history, PBB));
        PbbFacadeActivity facade = Robolectric.buildActivity(PbbFacadeActivity.class, cover).setup().get();
        TextView times = facade.findViewById(R.id.tv_pbb_facade_read_time), days = facade.findViewById(R.id.tv_pbb_facade_read_day);
        // The counter is filled in after the screen appears, so it is polled rather than read
        // once.
        waitFor(() -> times.getText().toString().equals("5/5 次"));
        assertTrue(days.getText().toString().startsWith(" 剩余 "));
        assertEquals("小明", ((TextView) facade.findViewById(R.id.tv_pbb_facade_user)).getText().toString());

        // search narrows the list as typed; an empty term shows all
        click(shelf.findViewById(R.id.et_pbb_search_entrance));
        SearchPbbSzActivity search = Robolectric.buildActivity(SearchPbbSzActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView found = search.findViewById(R.id.rv_search_pbb_sz);
        rows(found, PBB, "a.pdf", "b.jpg", "c.mp3");
        EditText term = search.findViewById(R.id.et_pbb_sz_search);
        term.setText("c.m");
        // No waitFor is used here; the idle inside shown is enough for typing to re-filter the
        // list.
        assertEquals(Arrays.asList("c.mp3"), shown(found, PBB));
        term.setText("");
        assertEquals(3, shown(found, PBB).size());

        // edit mode (once the shelf has reloaded after the search's rescan): check two, delete, confirm
        rows(list, PBB, "a.pdf", "b.jpg", "c.mp3");
        click(shelf.findViewById(R.id.tv_pbb_more));
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(more.getContentView().findViewById(R.id.tv_popup_redact));
        assertEquals(View.VISIBLE, shelf.findViewById(R.id.ll_redact_group).getVisibility());
        List<String> names = shown(list, PBB);
        // In edit mode a tap checks the row instead of opening its cover.
        click(list.getChildAt(names.indexOf("a.pdf")).findViewById(R.id.rl_pbb_file_group));
        click(list.getChildAt(names.indexOf("c.mp3")).findViewById(R.id.rl_pbb_file_group));
        click(shelf.findViewById(R.id.tv_redact_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.dialog_common_btn_positive));
        rows(list, PBB, "b.jpg");
        // Confirming the delete removes both checked files from disk, while the unchecked image
        // stays.
        assertFalse(new File(doc).exists() || new File(song).exists());
        assertTrue(new File(image).exists());
    }

    /** Signs reader1 in to the content server as the sign-in screen does. */
    public static void signIn(StandInRule standIn) {
        standIn.server.accounts.addUser("reader1", "secret", "13800000001");
        LoginModel login = new SZLoginModel().login("reader1", "secret").blockingFirst();
        PrefsHelper.putString2("szUserName", login.getData().getUsername());
        PrefsHelper.putString2("szToken", login.getData().getToken());
        PreferenceReader.put("accountId", "reader1");
        PreferenceReader.put("name", "reader1");
        PreferenceReader.put("token", login.getData().getToken());
    }

    /** Hands each started service its commands, one instance per service, as the system does. */
    private void runServices() throws Exception {
        Intent command;
        while ((command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            // The service class comes from the intent's component; a missing class throws
            // ClassNotFoundException.
            Class<? extends Service> type = Class.forName(command.getComponent().getClassName()).asSubclass(Service.class);
            if (!services.containsKey(type)) {
                services.put(type, Robolectric.buildService(type, command).create().get());
            }
            services.get(type).onStartCommand(command, 0, 1);
        }
    }

    private static Notification notice() {
        // Notification id 111, or null until one has been posted.
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getNotification(111);
    }

    /**
     * Finds the row by its shown name and clicks its block.
     */
    private static void tap(RecyclerView list, String name) {
        click(list.getChildAt(shown(list, SZ).indexOf(name)).findViewById(R.id.rl_sz_file_group));
    }

    @Test
    public void suiZhiShelf() throws Exception {
        signIn(standIn);
        // Product p1 holds a 4000-byte file f1; p2 holds a three-page PDF, which the PDF reader
        // later lists as 3 items.
        standIn.server.suizhi.addFile(standIn.server.suizhi.addProduct("reader1", "p1", "课程一", "2", "seller"), "f1", "第一集", new byte[4000]);
        standIn.server.suizhi.addFile(standIn.server.suizhi.addProduct("reader1", "p2", "课程二", "1", "seller"), "f2", "课本", PlayerNavigatorTest.pdf(3));
        Robolectric.setupContentProvider(PicassoProvider.class);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        CoreReadingActivity home = Robolectric.buildActivity(CoreReadingActivity.class).setup().get();
        View shelf = page(home, SzEntranceFragment.class).getView();
        RecyclerView list = shelf.findViewById(R.id.rv_sz_entrance);
        rows(list, SZ, "课程一", "课程二");

        // a bought product not on the phone downloads when tapped, in the notification; a stopped download records nothing
        tap(list, "课程一");
        // The tap starts the download service off the main thread, so the test waits for its
        // intent.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        synchronized (standIn.server.suizhi) { // the server answers once the stop is in
            runServices();
            waitFor(() -> notice() != null);
            assertEquals("正在下载 第一集", notice().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            // The progress maximum of 100 is read while the server is still held, before any data
            // arrives.
            assertEquals(100, notice().extras.getInt(Notification.EXTRA_PROGRESS_MAX));
            DownloadIntents.stopDownload(context, "f1");
            // This delivers the stop command queued by stopDownload.
            runServices();
        }
        tap(list, "课程一");
        tap(list, "课程二");
        // runServices runs inside the poll because the downloads keep queuing further commands.
        waitFor(() -> {
            runServices();
            return LoadDataHelp.firstFileId("p1") != null && LoadDataHelp.firstFileId("p2") != null;
        });
        // Exactly one file row exists for p1, so the stopped download left no record of its own.
        assertEquals(1, DatabaseUtils.queryNumEntries(DRMDBHelper.db(), "drm_file", "myproid=?", new String[]{"p1"}));
        waitFor(() -> notice().extras.getCharSequence(Notification.EXTRA_TITLE).toString().startsWith("下载完成 "));

        // the downloaded sheet lists them by name; each opens in its reader or player, decoded
        click(shelf.findViewById(R.id.tv_sz_downloaded));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        RecyclerView sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_popup_list);
        rows(sheet, SZ, "课程一", "课程二");
        tap(sheet, "课程二");
        Activity reader = Robolectric.buildActivity(SZPDFActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The reader's first content child is a ListView with one item per page.
        assertEquals(3, ((ListView) ((ViewGroup) reader.findViewById(android.R.id.content)).getChildAt(0)).getAdapter().getCount());
        tap(sheet, "课程一");
        Robolectric.buildActivity(PycAudioPlayerActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        // The play command reaches the service, and three seconds of looper time let playback
        // start.
        runServices();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(AudioPlayerService.getPlayer().isPlaying());

        // search finds a bought product by a word of its name
        click(shelf.findViewById(R.id.et_sz_search_entrance));
        ((EditText) shelf.findViewById(R.id.et_sz_search)).setText("二");
        // Search results use their own block id together with the shelf's name id.
        rows(shelf.findViewById(R.id.rv_sz_search), new int[]{R.id.rl_sz_search_file, R.id.tv_sz_project_name}, "课程二");

        // long press opens the bar; "like" favourites it on the server, the favourites tab shows it
        int row = shown(list, SZ).indexOf("课程二");
        list.getChildAt(row).findViewById(R.id.rl_sz_file_group).performLongClick();
        click(list.getChildAt(row).findViewById(R.id.tv_sz_project_like));
        // The row is looked up again because the click can rebind the list.
        waitFor(() -> list.getChildAt(shown(list, SZ).indexOf("课程二")).findViewById(R.id.tv_sz_project_no_like).getVisibility() == View.VISIBLE);
        // Index 1 is reader1's second added product, p2, whose favourite flag the server now
        // stores as "1".
        assertEquals("1", standIn.server.suizhi.products.get("reader1").get(1).get("favorite"));
        click(shelf.findViewById(R.id.ll_menu_like));
        rows(list, SZ, "课程二");

        // offline: the products stored on this device
        Bundle offline = new Bundle();
        offline.putBoolean("isConnect", false);
        // Posting isConnect=false makes the shelf list the products stored on this device; both
        // were downloaded, so both are expected to show.
        EventBus.getDefault().post(EventMessage.create("isConnect", offline));
        click(shelf.findViewById(R.id.ll_menu_all));
        rows(list, SZ, "课程一", "课程二");
    }
}
