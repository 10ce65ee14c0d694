package cn.com.syvodor.base;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sz.mobilesdk.common.SZApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PbbBaseApplicationTest {

    @Test
    public void manifestApplicationIsTheOneEveryAccessorAnswers() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof PbbBaseApplication);
        PbbBaseApplication app = (PbbBaseApplication) RuntimeEnvironment.getApplication();
        assertSame(app, PbbBaseApplication.getInstance());
        assertSame(app, PbbBaseApplication.getContext());
        assertSame(app, PbbBaseApplication.getAppContext());
        assertSame(app, SZApplication.getInstance());
        // the stores the SDK layer opens through it are the app's own
        assertSame(app.getSharedPreferences("appSettings", 0),
                SZApplication.getInstance().getSharedPreferences("appSettings", 0));
    }
}
