/*
 * Runs the account screens as Robolectric activities against the server held by StandInRule. Each
 * test checks the effects on PrefsHelper keys, the AccountManager user, toasts and the next
 * started activity. Results that are not ready right after a click are awaited with waitFor, which
 * idles the main looper between checks. The helpers fill EditTexts by id, tick the agreement box
 * and click the submit view as a user would, so they depend on those layout ids. Sign-in and the
 * register and reset flows share signIn and sendCode. Each test destroys the controllers it keeps.
 */
package cn.com.valderia.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.account.AccountManager;
import app.network.AuthRequests;
import app.network.StandInRule;
import app.util.PrefsHelper;

import cn.com.syvodor.bean.UserInfo2;
import cn.com.syvodor.drm.R;
import cn.com.syvodor.global.GlobalData;
import cn.com.syvodor.media.MediaActivity;
import cn.com.syvodor.suizhi.SZVoteActivity;
import cn.com.syvodor.user.InsertPsdActivity;
import cn.com.syvodor.user.UserInfoActivity;
import cn.com.syvodor.web.WebActivity;
import cn.com.valderia.bean.MinePageBean;

import com.squareup.picasso.PicassoProvider;
import com.sz.mobilesdk.util.PreferenceReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.Accounts;

/** Signing in and out, registering, resetting a password, the Mine page, the app password lock and the key pages, on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Holds the server whose accounts, SMS codes and reader data the tests seed and inspect.
     */
    @Rule
    public StandInRule standIn = new StandInRule();
    private final Context context = RuntimeEnvironment.getApplication();

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Polls up to 500 times, 20 ms apart, idling the main looper each time so posted callbacks
        // run. After about ten seconds the final assertTrue fails if the condition still does not
        // hold.
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    private <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        // setup runs the activity through create, start, resume and visible, so its views exist
        // when this returns.
        return Robolectric.buildActivity(screen, intent).setup();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private ActivityController<SZLoginActivity> signIn(String name, String password) {
        ActivityController<SZLoginActivity> c = open(SZLoginActivity.class, null);
        type(c.get(), R.id.et_user_login_name, name);
        type(c.get(), R.id.et_user_login_pwd, password);
        ((CheckBox) c.get().findViewById(R.id.cb_receive_agreement)).setChecked(true);
        // Only clicks. Callers decide what to await: isFinishing on success, or a toast on
        // failure.
        c.get().findViewById(R.id.tv_user_login).performClick();
        return c;
    }

    private ActivityController<SZRegisterActivity> sendCode(int inputType, String phone) throws Exception {
        // inputType picks the screen's mode. The tests show that 0 registers a new phone and 1
        // resets the password of an existing account.
        ActivityController<SZRegisterActivity> c = open(SZRegisterActivity.class,
                new Intent(context, SZRegisterActivity.class).putExtra("inputType", inputType));
        type(c.get(), R.id.et_register_phone, phone);
        c.get().findViewById(R.id.tv_verification_code).performClick();
        // The code request completes later, so the helper waits until the server has recorded a
        // code for this phone before typing it.
        waitFor(() -> standIn.server.accounts.smsCodes.containsKey(phone));
        type(c.get(), R.id.et_register_code, standIn.server.accounts.smsCodes.get(phone));
        // Both fields get new2024. The register test signs in with it, and the reset test finds it
        // stored on the user.
        type(c.get(), R.id.et_password, "new2024");
        type(c.get(), R.id.et_password_confirm, "new2024");
        ((CheckBox) c.get().findViewById(R.id.cb_receive_agreement)).setChecked(true);
        c.get().findViewById(R.id.tv_confirm_register).performClick();
        // The screen finishing is the sign that the server accepted the request, so callers can
        // read its toast straight away.
        waitFor(c.get()::isFinishing);
        return c;
    }

    @Test
    public void signInShowsTheUserOnTheMinePageAndLogoutClearsIt() throws Exception {
        standIn.server.accounts.addUser("reader1", "secret1", "13800000001").nick = "小明";
        // A client token is fetched from the server and stored under clientToken before the
        // sign-in screen opens.
        PrefsHelper.putString2("clientToken", AuthRequests.getInstance().fetchClientToken().blockingFirst().getAccessToken());
        ActivityController<SZLoginActivity> login = signIn("reader1", "secret1");
        waitFor(login.get()::isFinishing);
        // After a successful sign-in the name is under pbbUserID, and AccountManager holds a
        // logged-in user carrying the typed password.
        assertEquals("reader1", PrefsHelper.getString2("pbbUserID"));
        assertTrue(AccountManager.getInstance(context).getUserInfo().isLogin());
        assertEquals("secret1", AccountManager.getInstance(context).getUserInfo().getPsd());
        login.destroy();

        ActivityController<MinePageActivity> c = open(MinePageActivity.class, null);
        MinePageActivity mine = c.get();
        // userMoney becoming the string "0" marks that the Mine page has loaded the user. The
        // nickname set on the server is then shown.
        waitFor(() -> "0".equals(PrefsHelper.getString2("userMoney")));
        assertEquals("小明", text(mine, R.id.tv_mine_nickname));
        assertEquals("0", text(mine, R.id.tv_balance_points));

        // Logout takes effect within the click. pbbUserID is emptied, the user is logged out, the
        // nickname shows the not-logged-in text and the sign-in screen is started.
        mine.findViewById(R.id.tv_logout).performClick();
        assertEquals("", PrefsHelper.getString2("pbbUserID"));
        assertFalse(AccountManager.getInstance(context).getUserInfo().isLogin());
        assertEquals(context.getString(R.string.not_logged_in), text(mine, R.id.tv_mine_nickname));
        assertEquals(SZLoginActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        c.destroy();
    }

    @Test
    public void anEmptyFieldOrAWrongPasswordShowsTheScreensMessage() throws Exception {
        standIn.server.accounts.addUser("reader1", "secret1", "13800000001");
        // An empty password is rejected within the click: its toast is already present without
        // waiting.
        ActivityController<SZLoginActivity> c = signIn("reader1", "");
        assertEquals(context.getString(R.string.pbb_login_account_not_empty), ShadowToast.getTextOfLatestToast());
        type(c.get(), R.id.et_user_login_pwd, "wrong");
        c.get().findViewById(R.id.tv_user_login).performClick();
        // The wrong-password toast arrives later and is awaited. The screen stays open, and no
        // user ID is stored.
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", PrefsHelper.getString2("pbbUserID"));
        assertFalse(c.get().isFinishing());
        c.destroy();
    }

    @Test
    public void registerWithTheSentCodeThenSignIn() throws Exception {
        // Mode 0 creates the account with password new2024, which the sign-in below then uses.
        sendCode(0, "13900000002").destroy();
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        ActivityController<SZLoginActivity> login = signIn("13900000002", "new2024");
        waitFor(login.get()::isFinishing);
        assertEquals("13900000002", PrefsHelper.getString2("pbbUserID"));
        login.destroy();
    }

    @Test
    public void resetAPasswordWithTheSentCode() throws Exception {
        Accounts.User user = standIn.server.accounts.addUser("reader2", "old", "13900000003");
        // Mode 1 on an existing phone changes that user's stored password from old to new2024.
        sendCode(1, "13900000003").destroy();
        assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());
        assertEquals("new2024", user.password);
    }

    @Test
    public void mineBarsOpenTheirPages() throws Exception {
        standIn.server.accounts.addUser("reader1", "secret1", "13800000001");
        // The credentials and tokens are written directly, so the Mine page loads as signed in
        // without going through the sign-in screen.
        PrefsHelper.putString2("pbbUserID", "reader1");
        PrefsHelper.putString2("password", "secret1");
        PrefsHelper.putString2("clientToken", AuthRequests.getInstance().fetchClientToken().blockingFirst().getAccessToken());
        PreferenceReader.put("accountId", "1");
        PreferenceReader.put("token", "t");
        Map<String, Object> guide = new LinkedHashMap<>(), vote = new LinkedHashMap<>();
        guide.put("SedTitle", "制作指南");
        guide.put("ImgUrl", "http://127.0.0.1:1/g.png");
        vote.put("FirTitle", "投票");
        vote.put("ImgUrl", "http://127.0.0.1:1/v.png");
        vote.put("SysType", "toupiao");
        vote.put("SedClass", Collections.singletonList(guide));
        // The index holds an empty entry and then the vote entry. Only one bar is expected, titled
        // from the vote entry's FirTitle.
        standIn.server.reader.appIndex.add(new LinkedHashMap<>());
        standIn.server.reader.appIndex.add(vote);

        // Registers Picasso's content provider so that image loading for the bar icons can
        // initialise under Robolectric.
        Robolectric.setupContentProvider(PicassoProvider.class);
        ActivityController<MinePageActivity> c = open(MinePageActivity.class, null);
        MinePageActivity mine = c.get();
        ViewGroup bars = mine.findViewById(R.id.ll_mine_bar_group);
        waitFor(() -> bars.getChildCount() == 1);
        assertEquals("投票", text(mine, R.id.tv_mine_bar_title));
        // Each tap is checked through the next started intent. The bar opens SZVoteActivity, the
        // settings icon opens UserCenterActivity, and recharge and record both open WebActivity
        // with different web_page values.
        bars.findViewById(R.id.ll_mine_bar).performClick();
        assertEquals(SZVoteActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        mine.findViewById(R.id.iv_set_entrance).performClick();
        assertEquals(UserCenterActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        mine.findViewById(R.id.btn_recharge).performClick();
        assertEquals(WebActivity.WebPage.AccountBalance, shadowOf(mine).getNextStartedActivity().getSerializableExtra("web_page"));
        mine.findViewById(R.id.tv_make_record).performClick();
        assertEquals(WebActivity.WebPage.PayRecord, shadowOf(mine).getNextStartedActivity().getSerializableExtra("web_page"));

        // After showing a single default MinePageBean, the bar group still holds exactly one
        // child.
        mine.showMinePages(Collections.singletonList(new MinePageBean()));
        assertEquals(1, bars.getChildCount());
        c.destroy();
    }

    @Test
    public void passwordLockRefusesAWrongPasswordAndOpensWithTheRightOne() {
        UserInfo2 user = AccountManager.getInstance(context).getUserInfo();
        user.setPassword("lock123");
        // The lock password is saved on the AccountManager user. The screen's type extra decides
        // what a correct entry does.
        AccountManager.getInstance(context).saveUserInfo(user);
        ActivityController<InsertPsdActivity> c = open(InsertPsdActivity.class, new Intent(context, InsertPsdActivity.class).putExtra("type", "insert_home"));
        type(c.get(), R.id.aip_edt_psd, "wrong");
        c.get().findViewById(R.id.aip_btn_insert).performClick();
        // A wrong entry only shows the password_error toast and keeps the screen open.
        assertEquals(context.getString(R.string.password_error), ShadowToast.getTextOfLatestToast());
        assertFalse(c.get().isFinishing());
        type(c.get(), R.id.aip_edt_psd, "lock123");
        c.get().findViewById(R.id.aip_btn_insert).performClick();
        // With insert_home, a correct password just finishes the screen.
        assertTrue(c.get().isFinishing());
        c.destroy();
        c = open(InsertPsdActivity.class, new Intent(context, InsertPsdActivity.class).putExtra("type", "insert_cipher"));
        type(c.get(), R.id.aip_edt_psd, "lock123");
        c.get().findViewById(R.id.aip_btn_insert).performClick();
        // With insert_cipher, a correct password starts MediaActivity with type tag_cipher_total.
        // That screen finishes at once and forwards to EncFilesListActivity, which has two tabs.
        Intent media = shadowOf(c.get()).getNextStartedActivity();
        assertEquals("tag_cipher_total", media.getStringExtra("type"));
        MediaActivity cipher = open(MediaActivity.class, media).get();
        assertTrue(cipher.isFinishing());
        Activity list = open(EncFilesListActivity.class, shadowOf(cipher).getNextStartedActivity()).get();
        assertEquals(2, ((TabLayout) list.findViewById(R.id.tl_encrypted_files)).getTabCount());
    }

    @Test
    public void theFreeUseLimitLeadsToTheKeyPagesAndAPhoneWithoutQqToItsFailurePage() throws Exception {
        File dir = new File(GlobalData.Sm.instance(context).getEncryptedDir());
        dir.mkdirs();
        // Eleven empty .pbb files in the encrypted folder put browsing over its free limit, so the
        // browse button shows a dialog whose button starts UserInfoActivity.
        for (int i = 0; i < 11; i++) {
            assertTrue(new File(dir, i + ".pbb").createNewFile());
        }
        Activity home = open(EncryptedPageActivity.class, null).get();
        home.findViewById(R.id.tv_browse1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dcl_btn_goto_check).performClick();
        Activity keys = open(UserInfoActivity.class, shadowOf(home).getNextStartedActivity()).get();
        // The nick item shows the page with the QQ button. Tapping QQ here replaces it with the
        // failure page, so the QQ button is gone and the email button shows.
        keys.findViewById(R.id.fkn_txt_nick).performClick();
        keys.findViewById(R.id.fkn_btn_qq).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(keys.findViewById(R.id.fkn_btn_qq));
        assertTrue(keys.findViewById(R.id.fkq_btn_email).isShown());
        keys.findViewById(R.id.fkq_btn_email).performClick();
        // Back returns to the previous page after the looper runs, and the QQ button is shown
        // again.
        keys.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(keys.findViewById(R.id.fkn_btn_qq).isShown());
    }
}
