/*
 * Checks that login state written through PreferenceReader is seen by LoginChecker, SPUtil and
 * AccountManager alike, and that both accountId and token are required. It also checks that
 * LoginCleaner.clearAll empties the state everywhere, and that PreferenceReader.get returns values
 * in the type of the default.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sz.mobilesdk.util.PreferenceReader;
import com.sz.mobilesdk.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.AccountManager;

@RunWith(RobolectricTestRunner.class)
public class LoginStateStoreTest {

    @Test
    public void loginWrittenThroughOneNameIsReadThroughTheOtherAndClearedOnLogout() {
        assertFalse(LoginChecker.isLoggedIn());
        // the login writes accountId and token (SZLoginPresenter), the home screen reads it (HomeActivity)
        PreferenceReader.putString("accountId", "42");
        assertFalse("a token is needed too", LoginChecker.isLoggedIn());
        PreferenceReader.putString("token", "t-1");
        // SPUtil sees the value written through PreferenceReader, so both names reach one store.
        assertEquals("42", String.valueOf(SPUtil.get("accountId", "")));
        assertTrue(LoginChecker.isLoggedIn());
        // AccountManager's user follows the same preference state.
        assertTrue(AccountManager.getInstance(null).getUserInfo().isLogin());

        LoginCleaner.clearAll();
        assertFalse(LoginChecker.isLoggedIn());
        // After clearing, the key reads back as the given default.
        assertEquals("", SPUtil.get("accountId", ""));
        assertTrue(AccountManager.getInstance(null).getUserInfo().isNotLoggedIn());
    }

    @Test
    public void valuesComeBackInTheTypeOfTheDefault() {
        // MakeSmFileDoneActivity2 casts the "dismiss" flag to Boolean
        assertEquals(Boolean.TRUE, PreferenceReader.get("dismiss", Boolean.TRUE));
        PreferenceReader.put("dismiss", false);
        assertEquals(Boolean.FALSE, PreferenceReader.get("dismiss", Boolean.TRUE));
    }
}
