/*
 * Saves an SmInfo through ReceiveDao and reads the raw first_open column through SmDatabaseHelper
 * to confirm the plain time is absent. It then loads the row by file id and checks every field.
 */
package cn.com.syvodor.db.sm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import cn.com.syvodor.bean.SmInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The receive table keeps its licence columns encrypted, and the DAO reads back what it saved. */
@RunWith(RobolectricTestRunner.class)
public class ReceiveCipherTest {

    @Test
    public void savedRowIsStoredEncryptedAndReadBackWhole() {
        Context context = RuntimeEnvironment.getApplication();
        SmInfo info = new SmInfo();
        info.setFid(42);
        info.setNeedApply(1);
        info.setFirstOpenTime("2021-03-04 05:06:07");
        info.setOutData("2031-03-04 05:06:07");
        ReceiveDao.getInstance(context).save(info);

        Cursor cursor = SmDatabaseHelper.getInstance(context).acquire()
                .query("receive", new String[]{"first_open"}, "file_id=42", null, null, null, null);
        assertTrue(cursor.moveToFirst());
        // The stored blob must not contain the year of the saved time, which shows the value is
        // not kept as plain text.
        assertFalse(new String(cursor.getBlob(0)).contains("2021"));
        cursor.close();

        SmInfo read = new SmInfo();
        // queryByFid fills the object passed in, keyed by its fid, and returns whether a row was
        // found.
        read.setFid(42);
        assertTrue(ReceiveDao.getInstance(context).queryByFid(read));
        assertEquals(1, read.getNeedApply());
        assertEquals("2021-03-04 05:06:07", read.getFirstOpenTime());
        assertEquals("2031-03-04 05:06:07", read.getOutData());
    }
}
