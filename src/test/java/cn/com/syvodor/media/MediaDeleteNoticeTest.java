/*
 * Checks that PycImage.delete removes the file and notifies GlobalObserver's observers with
 * ObTag.Delete. The observer is registered only around the first delete, so the second delete must
 * add nothing to the recorded tags. That second call targets a file already gone, so it also shows
 * that deleting a missing path does not throw.
 */
package cn.com.syvodor.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import cn.com.syvodor.global.ObTag;

import com.talralin.util.global.GlobalObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Deleting a media file tells every observer of the global observable, and only while it listens. */
@RunWith(RobolectricTestRunner.class)
public class MediaDeleteNoticeTest {

    @Test
    public void deleteReachesTheObserversOfTheGlobalObservable() throws Exception {
        File photo = File.createTempFile("photo", ".jpg");
        List<Object> got = new ArrayList<>();
        // Records the argument of each notification.
        Observer observer = (o, tag) -> got.add(tag);
        PycImage images = new PycImage(RuntimeEnvironment.getApplication());
        GlobalObserver.getInstance().addObserver(observer);
        images.delete(photo.getPath());
        GlobalObserver.getInstance().deleteObserver(observer);
        images.delete(photo.getPath());

        assertFalse(photo.exists());
        // Exactly one tag means only the first delete was heard.
        assertEquals(Collections.singletonList(ObTag.Delete), got);
    }
}
