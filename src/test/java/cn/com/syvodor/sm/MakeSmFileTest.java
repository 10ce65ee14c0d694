package cn.com.syvodor.sm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.network.StandInRule;
import cn.com.syvodor.bean.SmInfo;
import cn.com.syvodor.conn.SmConnect;
import cn.com.syvodor.conn.SmResult;
import cn.com.syvodor.db.sm.ReceiveDao;
import cn.com.syvodor.db.sm.SendDao;
import cn.com.syvodor.xcoder.XCoder;
import cn.com.valderia.oldreader.sm.ReaderNewSmActivityTest;

import com.sz.mobilesdk.util.DateUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;

/** Making a .pbb as the condition page starts it, reading it back, and opening it under its licence. */
@RunWith(RobolectricTestRunner.class)
public class MakeSmFileTest {
    @Rule
    public StandInRule standIn = new StandInRule();
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Fills the file with bytes of i*31 plus the name's length, truncated to a byte. For "a.jpg",
     * byte 0 is 5 and byte 1 is 36, so different names give different data.
     */
    private File plain(String name, int size) throws Exception {
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) {
            data[i] = (byte) (i * 31 + name.length());
        }
        File f = new File(context.getCacheDir(), name);
        Files.write(f.toPath(), data);
        return f;
    }

    /** The SmInfo ConditionUsePresenter.makeSmFile builds, started for result 16 with pay_mode. */
    private String make(File src, int makeType, int openCount, int days, String end) throws Exception {
        ReaderNewSmActivityTest.signIn(standIn);
        SmInfo info = new SmInfo();
        info.setMakeType(makeType);
        info.setFilePath(src.getPath());
        info.setFileName(src.getName() + ".pbb");
        info.setStartTime("2020-01-01 00:00");
        info.setEndTime(end);
        info.setOpenCount(openCount);
        info.setDays(days);
        info.setRemark("备注");
        // pay_mode true is what makes isPayFile true and isNeedApply false below.
        Intent intent = new Intent(context, MakeSmFileActivity.class).putExtra("sm_info", info).putExtra("pay_mode", true);
        Activity activity = Robolectric.buildActivity(MakeSmFileActivity.class, intent).setup().get();
        // Up to 500 rounds of 10 ms, about five seconds, for the background make to finish the
        // activity.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Any result code other than 17 means the make did not succeed.
        assertEquals(17, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent().getStringExtra("finishEncryptedFilePath");
    }

    @Test
    public void imageAndAudioAreMadeAndReadBack() throws Exception {
        // One image and one audio file; the asserts below expect file types 5 and 6 respectively.
        for (File src : new File[]{plain("photo.jpg", 70000), plain("song.mp3", 150000)}) {
            String path = make(src, 1, 5, 30, "2099-12-31");
            SmInfo info = XCoder.analysisSmFile(path).getSmInfo();
            assertEquals(src.getName().endsWith(".jpg") ? 5 : 6, info.getFileType());
            assertEquals(5, info.getOpenCount());
            assertEquals(30, info.getDays());
            assertEquals("2099-12-31", info.getEndTime());
            assertEquals("备注", info.getRemark());
            assertTrue(info.isPayFile() && !info.isNeedApply());
            File out = new File(context.getCacheDir(), "out");
            // The header supplies the key, code length, offset and body length needed to decode
            // into out, which is overwritten each round.
            assertTrue(XCoder.decodeFile(path, info.getRemarkKey(), info.getCodeLen(), info.getOffset(), info.getFileLen(), out.getPath()));
            assertArrayEquals(Files.readAllBytes(src.toPath()), Files.readAllBytes(out.toPath()));
            SmInfo sent = new SmInfo();
            sent.setFid(info.getFid());
            // queryByFid fills sent from the send table and returns true when a record is found.
            assertTrue(SendDao.getInstance(context).queryByFid(sent));
            assertEquals(5, sent.getOpenCount());
        }
    }

    @Test
    public void opensBeyondTheirCountOrDaysAreRefused() throws Exception {
        // makeType 0, limited to one open and no day limit.
        String path = make(plain("a.jpg", 5000), 0, 1, 0, "2099-12-31");
        // The first open is allowed, and it writes the opened count back into the file.
        assertTrue(new SmConnect(context).openSmFile(XCoder.analysisSmFile(path).getSmInfo(), true, false).canOpen());
        SmInfo info = XCoder.analysisSmFile(path).getSmInfo();
        assertEquals(1, info.getOpenedCount());
        // The re-parsed info shows 1 of 1 opens used, so the second open is refused.
        SmResult second = new SmConnect(context).openSmFile(info, true, false);
        assertEquals(SmResult.OpenFailure.Refused, second.getOpenFailure());
        assertEquals("阅读次数已用完", second.getMessage());
        SmInfo record = new SmInfo();
        record.setFid(info.getFid());
        // The receive table records the same opened count.
        assertTrue(ReceiveDao.getInstance(context).queryByFid(record));
        assertEquals(1, record.getOpenedCount());

        // An open count of 0, one day and no end date limit the file only by days since its first
        // open.
        path = make(plain("b.mp3", 5000), 1, 0, 1, "");
        assertTrue(new SmConnect(context).openSmFile(XCoder.analysisSmFile(path).getSmInfo(), true, false).canOpen());
        info = XCoder.analysisSmFile(path).getSmInfo();
        // Backdating the first open by 2 * 86400000 ms, two days, goes past the one-day limit.
        // updateInspect writes that change into the file.
        info.setFirstOpenTime(DateUtil.formatDateTime(new Date(System.currentTimeMillis() - 2 * 86400000L)));
        XCoder.updateInspect(info);
        SmResult late = new SmConnect(context).openSmFile(XCoder.analysisSmFile(path).getSmInfo(), true, false);
        assertEquals("文件已过期", late.getMessage());

        // The end date has already passed, so the open returns code 2.
        path = make(plain("c.jpg", 5000), 0, 0, 0, "2020-01-02");
        assertEquals(2, new SmConnect(context).openSmFile(XCoder.analysisSmFile(path).getSmInfo(), true, false).getCode());
    }
}
