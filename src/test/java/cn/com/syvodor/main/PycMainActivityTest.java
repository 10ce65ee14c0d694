package cn.com.syvodor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.syvodor.drm.R;
import cn.com.syvodor.global.GlobalData;
import cn.com.syvodor.media.MediaActivity;
import cn.com.syvodor.sm.SendActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PycMainActivityTest {

    private static String rowText(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheMadeCountAndOpensMedia() throws Exception {
        File dir = new File(GlobalData.Sm.instance(RuntimeEnvironment.getApplication()).getEncryptedDir());
        dir.mkdirs();
        assertTrue(new File(dir, "a.jpg.pbb").createNewFile() && new File(dir, "b.pdf.pbb").createNewFile());
        ActivityController<PycMainActivity> controller = Robolectric.buildActivity(PycMainActivity.class).setup();
        PycMainActivity activity = controller.get();
        ListView list = (ListView) activity.findViewById(R.id.apa_lv_main);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("我制作的文件", rowText(list, 0, R.id.amm_txt_content));
        assertEquals("2", rowText(list, 0, R.id.amm_txt_count));

        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(SendActivity2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.apa_imb_cord).performClick();
        Intent media = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaActivity.class.getName(), media.getComponent().getClassName());
        MediaActivity mediaActivity = Robolectric.buildActivity(MediaActivity.class, media).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView totals = (ListView) mediaActivity.findViewById(R.id.fpt_lsv_total);
        assertEquals(4, totals.getAdapter().getCount());
        assertTrue(rowText(totals, 0, R.id.apt_txt_content).startsWith("图片（"));
        totals.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, mediaActivity.findViewById(R.id.fpis_grv_sort).getVisibility());
        controller.destroy();
    }
}
