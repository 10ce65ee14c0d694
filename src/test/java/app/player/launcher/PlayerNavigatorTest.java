/*
 * Signs in against StandInServer, adds a product with a three-page PDF, downloads it through
 * DownloadService2 and opens it once in SZPDFActivity. It then checks that
 * PlayerNavigator.resumeLastPlayback reopens the same file with all its pages. Next it blocks the
 * product on the server, and later removes it from the user's products, refreshing
 * PycSingleRequest each time. It checks that both resume and the file list then start nothing and
 * show the matching toast.
 */
package app.player.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import app.network.StandInRule;
import cn.com.syvodor.suizhi.SZPDFActivity;
import cn.com.syvodor.suizhi.help.LoadDataHelp;
import cn.com.syvodor.suizhi.model.ProductInfo;
import cn.com.syvodor.suizhi.util.DB.PycSingleRequest;
import cn.com.syvodor.suizhi.util.OpenUIUtil;
import cn.com.valderia.mvp.ui.activity.ReadingJobsTest;
import cn.com.valderia.pycplayer.bean.PycPlayerBean;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;
import com.sz.mobilesdk.service.DownloadService2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.Map;

/** A downloaded SuiZhi PDF opens through MuPDF and is saved as the last item; "recently played" and its row reopen it unless the seller blocks it or it is not bought (canRead). */
@RunWith(RobolectricTestRunner.class)
public class PlayerNavigatorTest {
    /**
     * As a rule field, it gives each test a fresh server and fresh addresses.
     */
    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * Builds an in-memory PDF with iText, one paragraph per page, so the reader's page count can
     * be checked.
     */
    public static byte[] pdf(int pages) throws Exception {
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        Document doc = new Document();
        PdfWriter.getInstance(doc, pdf);
        doc.open();
        for (int i = 0; i < pages; i++) {
            doc.newPage();
            doc.add(new Paragraph("page " + i));
        }
        doc.close();
        return pdf.toByteArray();
    }

    @Test
    public void resumeReopensTheDownloadedPdfUnlessBlocked() throws Exception {
        ReadingJobsTest.signIn(standIn);
        // The ids p1, c1 and f1 set up here are what the later lookups and forbid checks use.
        Map<String, Object> book = standIn.server.suizhi.addProduct("reader1", "p1", "课本", "1", "c1");
        standIn.server.suizhi.addFile(book, "f1", "课本", pdf(3));
        ProductInfo info = new ProductInfo();
        info.setMyProId("p1");
        info.setProductName("课本");
        Activity shelf = Robolectric.setupActivity(Activity.class);
        OpenUIUtil.openFileListPage(shelf, info);
        // openFileListPage starts the download service in the background; the test waits for the
        // start and then runs the service by hand, because Robolectric does not run started
        // services itself.
        ReadingJobsTest.waitFor(() -> shadowOf(shelf.getApplication()).peekNextStartedService() != null);
        Robolectric.buildService(DownloadService2.class, shadowOf(shelf.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        ReadingJobsTest.waitFor(() -> LoadDataHelp.firstFileId("p1") != null);
        // Once the file is known locally, this second open launches the reader instead of a
        // download.
        OpenUIUtil.openFileListPage(shelf, info);
        // Setting up and then destroying the reader leaves the record that resumeLastPlayback
        // reads.
        Robolectric.buildActivity(SZPDFActivity.class, shadowOf(shelf).getNextStartedActivity()).setup().destroy();

        PlayerNavigator.resumeLastPlayback(shelf);
        Intent resumed = shadowOf(shelf).getNextStartedActivity();
        assertEquals(SZPDFActivity.class.getName(), resumed.getComponent().getClassName());
        assertEquals("f1", ((PycPlayerBean) resumed.getSerializableExtra("playerData")).getSzPlayerBean().getFileID());
        Activity reader = Robolectric.buildActivity(SZPDFActivity.class, resumed).setup().get();
        // Three list rows mean all three generated pages reached the reader's adapter.
        assertEquals(3, ((ListView) ((ViewGroup) reader.findViewById(android.R.id.content)).getChildAt(0)).getAdapter().getCount());

        book.put("forbidAndroid", true);
        // The block only takes effect after the request round trip stores the new state, which is
        // why the test waits.
        PycSingleRequest.getInstance().requestForbid("c1", "p1");
        ReadingJobsTest.waitFor(() -> PycSingleRequest.getInstance().forbidState("p1").isResult());
        PlayerNavigator.resumeLastPlayback(shelf);
        // A blocked product starts no activity and shows the block message instead.
        assertNull(shadowOf(shelf).getNextStartedActivity());
        assertEquals("卖家禁止在Android设备上登录，请联系卖家", ShadowToast.getTextOfLatestToast());
        // Resetting the toasts makes the next check see only the file list's own toast.
        ShadowToast.reset();
        OpenUIUtil.openFileListPage(shelf, info);
        assertNull(shadowOf(shelf).getNextStartedActivity());
        assertEquals("卖家禁止在Android设备上登录，请联系卖家", ShadowToast.getTextOfLatestToast());

        // the product's row refuses one no longer bought
        standIn.server.suizhi.products.get("reader1").remove(book);
        // Asking again after removing the product replaces the stored state with the not-bought
        // message.
        PycSingleRequest.getInstance().requestForbid("c1", "p1");
        ReadingJobsTest.waitFor(() -> "您未购买该作品".equals(PycSingleRequest.getInstance().forbidState("p1").getMsg()));
        OpenUIUtil.openFileListPage(shelf, info);
        assertNull(shadowOf(shelf).getNextStartedActivity());
        assertEquals("您未购买该作品", ShadowToast.getTextOfLatestToast());
    }
}
