package cn.com.valderia.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import app.media.StorageUtils;
import app.network.ServerAddresses;
import app.network.StandInRule;
import app.storage.StorageConfig;
import app.util.PrefsHelper;

import cn.com.syvodor.drm.R;
import cn.com.syvodor.global.GlobalData;
import cn.com.syvodor.media.PycSm;
import cn.com.valderia.bean.BDFileListBean;
import cn.com.valderia.mvp.ui.adapter.WebDiskFilesAdapter;
import cn.com.valderia.mvp.ui.view.popup.WebDiskPopup;
import cn.com.valderia.service.DownloadAssistantService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;

/** The web disk against the stand-in serving a folder with a .pbb and, in a sub-folder, a .jpg. */
@RunWith(RobolectricTestRunner.class)
public class WebDiskJobsTest {
    private static final File DISK = disk();
    @Rule
    public StandInRule standIn = new StandInRule(DISK);
    private final Application app = RuntimeEnvironment.getApplication();

    private static File disk() {
        try {
            File d = Files.createTempDirectory("disk").toFile();
            new File(d, "photos").mkdirs();
            Files.write(new File(d, "book.pbb").toPath(), new byte[30000]);
            Files.write(new File(d, "photos/pic.jpg").toPath(), new byte[2000]);
            return d;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1000 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    private static List<BDFileListBean> rows(Activity a, int list) {
        return ((WebDiskFilesAdapter) ((RecyclerView) a.findViewById(list)).getAdapter()).getData();
    }

    private static View row(Activity a, int list, String name) {
        for (BDFileListBean b : rows(a, list)) {
            if (b.getServerFilename().equals(name)) {
                return a.findViewById(list).findViewWithTag(b.getFsId());
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void signInBrowseDownloadOpenAndQuit() throws Exception {
        StorageConfig.rootPath = StorageUtils.resolveDir(StorageUtils.getRootDir()) + "/"; // this test's own storage
        Activity encryptPage = Robolectric.buildActivity(Activity.class).setup().get();
        new WebDiskPopup(encryptPage).openWebDisk();
        Intent auth = shadowOf(encryptPage).getNextStartedActivity();
        SimpleWebViewActivity web = Robolectric.buildActivity(SimpleWebViewActivity.class, auth).setup().get();
        HttpURLConnection c = (HttpURLConnection) new URL(ServerAddresses.resolve(auth.getStringExtra("link"))).openConnection();
        c.setInstanceFollowRedirects(false);
        WebView page = web.findViewById(R.id.swv_simple);
        // a reply that another sign-in started is not taken
        shadowOf(page).getWebViewClient().onPageStarted(page, "http://www.redirect.example?code=other&state=pycpengbaobao", null);
        assertTrue(TextUtils.isEmpty(PrefsHelper.getString2("bdCode")) && !web.isFinishing());
        shadowOf(page).getWebViewClient().onPageStarted(page, c.getHeaderField("Location"), null);
        assertFalse(TextUtils.isEmpty(PrefsHelper.getString2("bdCode")));

        WebDiskFilesActivity root = Robolectric.buildActivity(WebDiskFilesActivity.class, shadowOf(web).getNextStartedActivity()).setup().get();
        waitFor(() -> rows(root, R.id.rv_web_disk_files).size() == 2);
        assertFalse(TextUtils.isEmpty(PrefsHelper.getString2("bd_accessToken")));
        root.findViewById(R.id.iv_web_disk_switch_style).performClick();
        assertTrue(((RecyclerView) root.findViewById(R.id.rv_web_disk_files)).getLayoutManager() instanceof GridLayoutManager);
        assertEquals(1, rows(root, R.id.rv_web_disk_files).get(0).getItemType());
        shadowOf(Looper.getMainLooper()).idle();
        row(root, R.id.rv_web_disk_files, "photos").findViewById(R.id.rl_wd_folder_group).performClick();
        Intent folder = shadowOf(root).getNextStartedActivity();
        assertEquals("/photos", folder.getStringExtra("upperDirectoryPath"));
        WebDiskFilesActivity photos = Robolectric.buildActivity(WebDiskFilesActivity.class, folder).setup().get();
        waitFor(() -> rows(photos, R.id.rv_web_disk_files).size() == 1);
        assertEquals("pic.jpg", rows(photos, R.id.rv_web_disk_files).get(0).getServerFilename());

        row(root, R.id.rv_web_disk_files, "book.pbb").performClick();
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Robolectric.buildService(DownloadAssistantService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        File book = new File(StorageConfig.rootPath, "book.pbb");
        waitFor(() -> book.length() == 30000 && new File(book.getPath() + ".if").exists());
        assertFalse(new File(book.getPath() + ".temp").exists());
        PycSm shelf = GlobalData.Sm.instance(app);
        shelf.loadPaths(false);
        waitFor(() -> shelf.getPaths(false).contains(book.getPath()));

        root.findViewById(R.id.iv_web_disk_download).performClick();
        WebDiskDownloadActivity downloads = Robolectric.buildActivity(WebDiskDownloadActivity.class, shadowOf(root).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("book.pbb", rows(downloads, R.id.rv_web_disk_download).get(0).getServerFilename());
        row(downloads, R.id.rv_web_disk_download, "book.pbb").performClick();
        Intent open = shadowOf(downloads).getNextStartedActivity();
        assertEquals(PbbFacadeActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(book.getPath(), open.getStringExtra("pbbFilePath"));

        WebDiskFilesActivity pbbOnly = Robolectric.buildActivity(WebDiskFilesActivity.class,
                new Intent(app, WebDiskFilesActivity.class).putExtra("onlyDisplayPbb", true)).setup().get();
        waitFor(() -> rows(pbbOnly, R.id.rv_web_disk_files).size() == 1);
        assertEquals("book.pbb", rows(pbbOnly, R.id.rv_web_disk_files).get(0).getServerFilename());
        pbbOnly.findViewById(R.id.iv_go_homepage).performClick();
        assertTrue(root.isFinishing() && photos.isFinishing() && pbbOnly.isFinishing());

        root.findViewById(R.id.tv_web_disk_quit).performClick();
        assertTrue(TextUtils.isEmpty(PrefsHelper.getString2("bdCode")) && TextUtils.isEmpty(PrefsHelper.getString2("bd_accessToken")));
    }

    @Test
    public void invalidTokenLeadsToSignIn() throws Exception {
        PrefsHelper.putString2("bdCode", "stale");
        PrefsHelper.putString2("bd_accessToken", "stale");
        WebDiskFilesActivity root = Robolectric.buildActivity(WebDiskFilesActivity.class).setup().get();
        waitFor(() -> shadowOf(root).peekNextStartedActivity() != null);
        assertEquals(SimpleWebViewActivity.class.getName(), shadowOf(root).getNextStartedActivity().getComponent().getClassName());
        assertTrue(root.isFinishing() && TextUtils.isEmpty(PrefsHelper.getString2("bd_accessToken")));
    }
}
