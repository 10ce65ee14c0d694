package cn.com.syvodor.drm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import app.network.StandInRule;
import app.util.PrefsHelper;

import cn.com.syvodor.drm.tools.ShowLauncher;
import cn.com.valderia.mvp.ui.activity.MinePageActivity;
import cn.com.valderia.mvp.ui.activity.PbbFacadeActivity;
import cn.com.valderia.mvp.ui.activity.SZLoginActivity;
import cn.com.valderia.mvp.ui.view.dialog.PrivacyPolicyDialog;

import com.sz.mobilesdk.util.PreferenceReader;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** The start: privacy consent on the splash, then the four-tab home with its login gate and handed-in files. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    @Rule
    public StandInRule standIn = new StandInRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void host() throws Exception {
        ShowLauncher.noSdkSandbox();
    }

    private static Dialog privacyDialog(Activity splash) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof PrivacyPolicyDialog && d.isShowing());
        return d;
    }

    /** The home after its split splash has played; the screens it started, by class name. */
    private static String afterSplash(HomeActivity home) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        StringBuilder started = new StringBuilder();
        for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; ) {
            started.append(i.getComponent().getClassName()).append(' ');
        }
        return started.toString();
    }

    @Test
    public void agreeingReachesTheReadingTabWithTheLoginOverIt() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        privacyDialog(splash).findViewById(R.id.tv_privacy_agree).performClick();
        assertTrue(PrefsHelper.getBoolean2("isAgreeAgreement"));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        assertEquals(1, HomeActivity.slideTabHost.getCurrentTabIndex());
        assertTrue(afterSplash(home).contains(SZLoginActivity.class.getName()));
    }

    @Test
    public void disagreeingFinishesAndAsksAgainNextTime() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        privacyDialog(splash).findViewById(R.id.tv_privacy_disagree).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(PrefsHelper.getBoolean2("isAgreeAgreement"));
        privacyDialog(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    @Test
    public void aSignedInStartSwitchesTabsAndOpensAPbbHandedInByContentUri() throws Exception {
        PrefsHelper.putBoolean2("isAgreeAgreement", true);
        PrefsHelper.putString2("pbbUserID", "reader1");
        PreferenceReader.putString("accountId", "reader1");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        // The host's external files dir lacks a phone's "/files" level, so the provider path carries the separator.
        File shared = new File(app.getExternalFilesDir("").getParent(), "com.tencent.mm/MicroMsg/Download/a.pbb");
        shared.getParentFile().mkdirs();
        Files.write(shared.toPath(), new byte[]{1, 2, 3});
        next.setAction(Intent.ACTION_VIEW).setData(Uri.parse("content://com.tencent.mm.external.fileprovider/external/Android/data//com.tencent.mm/MicroMsg/Download/a.pbb"));
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, next).setup();
        HomeActivity home = controller.get();
        String started = afterSplash(home);
        assertFalse(started.contains(SZLoginActivity.class.getName()));
        assertTrue(started.contains(PbbFacadeActivity.class.getName()));

        // a file shared from QQ while the home is open comes in as a new intent
        Intent qq = new Intent(Intent.ACTION_VIEW, Uri.parse("content://com.tencent.mobileqq.fileprovider/external/Android/data//com.tencent.mm/MicroMsg/Download/a.pbb"));
        controller.pause().newIntent(qq).resume();
        assertEquals(PbbFacadeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        int[] menus = {R.id.home_menu_code_layout, R.id.home_menu_content_layout, R.id.home_menu_vote_layout, R.id.home_menu_personal_layout};
        for (int tab = 0; tab < 4; tab++) {
            home.findViewById(menus[tab]).performClick();
            assertEquals(tab, HomeActivity.slideTabHost.getCurrentTabIndex());
        }
        assertEquals(4, HomeActivity.slideTabHost.getChildCount());
        assertTrue(home.getLocalActivityManager().getCurrentActivity() instanceof MinePageActivity);
    }
}
