/*
 * Checks that the storage helpers agree on one root, the device's external storage directory, and
 * on one app folder beneath it. It also checks that per-user folders are created under that root,
 * and that the key file records the user key, a type number and a storage line.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import app.account.AccountManager;
import app.storage.StorageConfig;
import app.util.FileHelper;
import app.util.PrefsHelper;
import cn.com.syvodor.suizhi.util.SZPathUtil;
import cn.com.syvodor.user.key.KeyFileWriter;

@RunWith(RobolectricTestRunner.class)
public class StorageUtilsTest {

    @Test
    public void everyNameOfTheRootGivesOneAppFolder() {
        Context context = RuntimeEnvironment.getApplication();
        StorageUtils.init(context);
        String root = Environment.getExternalStorageDirectory().getPath();
        // All three root accessors must return the same path.
        assertEquals(root, StorageUtils.getRootDir());
        assertEquals(root, StorageUtils.getRootPath());
        assertEquals(root, StorageUtils.getRootPaths().get(0));
        // resolveDir both returns the app folder and creates it, as the isDirectory check shows.
        String app = StorageUtils.resolveDir(root);
        assertTrue(new File(app).isDirectory());
        // FileUtils and StorageConfig hold the same folder with a trailing slash, that is app +
        // "/".
        assertEquals(app + "/", FileUtils.rootDir);
        assertEquals(FileUtils.rootDir, StorageConfig.rootPath);
        assertEquals(app, StorageUtils.getDirectoryPath(StorageUtils.getDefaultStorage()));
        // a capture there is handed to the camera app through the manifest's provider
        Uri uri = FileUriUtils.getUriForFile(context, new File(app, "pbb_1.jpg"));
        // The expected uri ties the provider authority to the app folder's name, so renaming
        // either one breaks this check.
        assertEquals("content://cn.com.syvodor.drm.provider/external/.pyc/pbb_1.jpg", uri.toString());
    }

    @Test
    public void perUserFoldersAreMadeUnderTheSameRoot() {
        // The id stored under szUserID chooses the name of the per-user folder.
        PrefsHelper.putString2("szUserID", "13800000000");
        SZPathUtil.createFilePath();
        String user = StorageUtils.getRootDir() + "/SuiZhi/13800000000";
        assertEquals(user + "/download", FileHelper.getDownloadDir("13800000000"));
        assertTrue(new File(user + "/download").isDirectory());
        assertTrue(new File(FileHelper.getFileDir("13800000000")).isDirectory());
    }

    @Test
    public void keyFileHoldsUserKeyTypeAndStorage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StorageUtils.init(context);
        KeyFileWriter.saveKeyInfo(context, 1);
        String text = new String(Files.readAllBytes(new File(StorageUtils.getKeyFile()).toPath()), "UTF-8");
        String key = AccountManager.getInstance(context).getUserInfo().getUserKey();
        // The lines are separated by CRLF: the user key, then the type 1 passed above, then the
        // storage label with the root.
        assertTrue(text, text.startsWith(key + "\r\n1\r\n内部存储:" + StorageUtils.getRootDir()));
    }
}
