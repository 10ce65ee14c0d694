package app.player.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.com.syvodor.suizhi.SZPDFActivity;
import cn.com.syvodor.suizhi.help.DRMDBHelper;
import cn.com.syvodor.suizhi.util.DB.SellerForbidDao;
import cn.com.valderia.pycplayer.bean.PycPlayerBean;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;
import com.sz.mobilesdk.util.CryptoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** A SuiZhi PDF opens through MuPDF and is saved as the last item; "recently played" reopens it unless the seller blocks it. */
@RunWith(RobolectricTestRunner.class)
public class PlayerNavigatorTest {

    @Test
    public void resumeReopensTheSavedPdfUnlessBlocked() throws Exception {
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        Document doc = new Document();
        PdfWriter.getInstance(doc, pdf);
        doc.open();
        for (int i = 0; i < 3; i++) {
            doc.newPage();
            doc.add(new Paragraph("page " + i));
        }
        doc.close();
        String key = "00112233445566778899aabbccddeeff";
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(CryptoUtil.hexToBytes(key), "AES"), new IvParameterSpec("0102030405060708".getBytes("UTF-8")));
        File book = new File(RuntimeEnvironment.getApplication().getFilesDir(), "book.drm");
        Files.write(book.toPath(), cipher.doFinal(pdf.toByteArray()));
        DRMDBHelper.destroyDBHelper();
        ContentValues row = new ContentValues();
        row.put("myproid", "p1");
        row.put("file_id", "f1");
        row.put("file_name", "课本");
        row.put("file_path", book.getPath());
        row.put("private_key", key);
        DRMDBHelper.db().insert("drm_file", null, row);

        Activity shelf = Robolectric.setupActivity(Activity.class);
        PlayerNavigator.openSzProduct(shelf, "BOOK", "课本", "p1", "", "f1", "", "");
        Robolectric.buildActivity(SZPDFActivity.class, shadowOf(shelf).getNextStartedActivity()).setup().destroy();

        PlayerNavigator.resumeLastPlayback(shelf);
        Intent resumed = shadowOf(shelf).getNextStartedActivity();
        assertEquals(SZPDFActivity.class.getName(), resumed.getComponent().getClassName());
        assertEquals("f1", ((PycPlayerBean) resumed.getSerializableExtra("playerData")).getSzPlayerBean().getFileID());
        Activity reader = Robolectric.buildActivity(SZPDFActivity.class, resumed).setup().get();
        assertEquals(3, ((ListView) ((ViewGroup) reader.findViewById(android.R.id.content)).getChildAt(0)).getAdapter().getCount());

        new SellerForbidDao().updateInsertDB("c1", "p1", "1", "该作品已被禁止阅读");
        PlayerNavigator.resumeLastPlayback(shelf);
        assertNull(shadowOf(shelf).getNextStartedActivity());
        assertEquals("该作品已被禁止阅读", ShadowToast.getTextOfLatestToast());
    }
}
