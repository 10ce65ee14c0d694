package cn.com.valderia.oldreader.sm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import app.media.ImageLinkFetcher;
import app.network.AuthRequests;
import app.network.StandInRule;
import app.util.PrefsHelper;
import cn.com.syvodor.bean.SmInfo;
import cn.com.syvodor.conn.SmConnect;
import cn.com.syvodor.drm.R;
import cn.com.syvodor.reader.image.ImageReaderActivity;
import cn.com.syvodor.reader.image.ImageReaderViewPager;
import cn.com.syvodor.sm.MakeSmFileActivity;
import cn.com.syvodor.xcoder.XCoder;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;
import com.sz.mobilesdk.util.DateUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Date;

/** Opening a made .pbb as PbbFacadeActivity's "read" does: rights checked, the open counted, routed by type. */
@RunWith(RobolectricTestRunner.class)
public class ReaderNewSmActivityTest {
    @Rule
    public StandInRule standIn = new StandInRule();
    private final Context context = RuntimeEnvironment.getApplication();

    /** The maker signed in, so what it makes is recorded on the server. */
    public static void signIn(StandInRule standIn) {
        standIn.server.accounts.addUser("maker1", "secret", "13800000001");
        PrefsHelper.putString2("pbbUserID", "maker1");
        PrefsHelper.putString2("password", "secret");
        PrefsHelper.putString2("userToken", AuthRequests.getInstance().loginWithPassword().blockingFirst().getAccessToken());
        PrefsHelper.putString2("clientToken", AuthRequests.getInstance().fetchClientToken().blockingFirst().getAccessToken());
    }

    /** A .pbb made by the condition page's MakeSmFileActivity; its advert points at the stand-in. */
    public static String make(StandInRule standIn, String name, byte[] data, int makeType, int openCount, int days) throws Exception {
        return make(standIn, name, data, makeType, openCount, days, 0).getStringExtra("finishEncryptedFilePath");
    }

    /** The same with a series asking readers to apply (applyInfoId &gt; 0); the make screen's result. */
    public static Intent make(StandInRule standIn, String name, byte[] data, int makeType, int openCount, int days, int applyInfoId) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        signIn(standIn);
        File src = new File(context.getCacheDir(), name);
        Files.write(src.toPath(), data);
        SmInfo info = new SmInfo();
        info.setMakeType(makeType);
        info.setFilePath(src.getPath());
        info.setFileName(name + ".pbb");
        info.setEndTime("2099-12-31");
        info.setOpenCount(openCount);
        info.setDays(days);
        info.setApplyInfoID(applyInfoId);
        Activity maker = Robolectric.buildActivity(MakeSmFileActivity.class, new Intent(context, MakeSmFileActivity.class)
                .putExtra("sm_info", info).putExtra("pay_mode", true)).setup().get();
        wait(maker);
        String path = shadowOf(maker).getResultIntent().getStringExtra("finishEncryptedFilePath");
        standIn.server.misc.adverts.put(String.valueOf(XCoder.analysisSmFile(path).getSmInfo().getFid()), standIn.server.httpBase() + "/ad.png");
        return shadowOf(maker).getResultIntent();
    }

    public static void wait(Activity activity) throws InterruptedException {
        for (int i = 0; i < 3000 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The screen the reader goes on to, or null. */
    public static Intent open(String path) throws Exception {
        Activity reader = Robolectric.buildActivity(ReaderNewSmActivity.class, new Intent().putExtra("path", path).putExtra("txtMaker", "制作者")).setup().get();
        wait(reader);
        assertTrue(reader.isFinishing());
        return shadowOf(reader).getNextStartedActivity();
    }

    @Test
    public void boundImageOpensWhileOpensAreLeft() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String path = make(standIn, "photo.png", png.toByteArray(), 1, 1, 30);
        Intent next = open(path);
        assertEquals(ImageReaderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, XCoder.analysisSmFile(path).getSmInfo().getLeftCount());
        Activity image = Robolectric.buildActivity(ImageReaderActivity.class, next).setup().get();
        ImageReaderViewPager pager = image.findViewById(R.id.vp_image_reader);
        assertEquals(1, pager.getAdapter().getCount());
        assertNotNull(ReflectionHelpers.getField(pager.getChildAt(0), "bitmap"));

        assertNull(open(path));
        assertEquals("阅读次数已用完", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAdvertLinkThatCannotBeFetchedGivesTheBannerNotTheLastLink() {
        standIn.server.misc.adverts.put("7", standIn.server.httpBase() + "/ad.png");
        assertEquals(standIn.server.httpBase() + "/ad.png", new ImageLinkFetcher().fetchImageLink("http://www.ads.example/Handler/deployadvertshow.ashx?fid=7"));
        assertEquals("https://ads.example/fileoutexcel/ad/banner.jpg", new ImageLinkFetcher().fetchImageLink("http://127.0.0.1:1/Handler/deployadvertshow.ashx?fid=7"));
    }

    @Test
    public void fileThatIsPastItsDaysIsRefused() throws Exception {
        String path = make(standIn, "late.png", new byte[]{1, 2, 3}, 1, 0, 1);
        assertTrue(new SmConnect(context).openSmFile(XCoder.analysisSmFile(path).getSmInfo(), true, false).canOpen());
        SmInfo info = XCoder.analysisSmFile(path).getSmInfo();
        info.setFirstOpenTime(DateUtil.formatDateTime(new Date(System.currentTimeMillis() - 2 * 86400000L)));
        XCoder.updateInspect(info);
        assertNull(open(path));
        assertEquals("文件已过期", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOpenableFileOfAnotherKindIsRefusedAndTheScreenCloses() throws Exception {
        assertNull(open(make(standIn, "notes.txt", new byte[]{1, 2, 3}, 0, 0, 0)));
        assertEquals("不支持文件格式txt", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pdfOpensThroughMuPdf() throws Exception {
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        Document doc = new Document();
        PdfWriter.getInstance(doc, pdf);
        doc.open();
        doc.add(new Paragraph("one"));
        doc.newPage();
        doc.add(new Paragraph("two"));
        doc.close();
        Intent next = open(make(standIn, "book.pdf", pdf.toByteArray(), 0, 0, 0));
        assertEquals(MuPDFActivity.class.getName(), next.getComponent().getClassName());
        Activity reader = Robolectric.buildActivity(MuPDFActivity.class, next).setup().get();
        ListView pages = (ListView) ((ViewGroup) reader.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, pages.getAdapter().getCount());
    }
}
