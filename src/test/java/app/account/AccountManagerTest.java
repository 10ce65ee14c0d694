/*
 * Checks that a user saved through the AccountManager singleton is read back by a new instance
 * once the static instance field is cleared, and that fields never set come back empty rather than
 * null.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import cn.com.syvodor.bean.UserInfo2;

@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {

    @Test
    public void savedUserIsKeptAcrossARestart() throws Exception {
        AccountManager manager = AccountManager.getInstance(RuntimeEnvironment.getApplication());
        // QqFragment asks with a null context and gets the same account
        assertSame(manager, AccountManager.getInstance(null));
        UserInfo2 user = manager.getUserInfo();
        user.setPycUserId("u-7");
        user.setNickname("小明");
        user.setPassword("secret");
        manager.saveUserInfo(user);

        // Clearing the private static field by reflection imitates a process restart, so the new
        // instance has to load the user from storage.
        Field instance = AccountManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AccountManager restarted = AccountManager.getInstance(RuntimeEnvironment.getApplication());
        assertNotSame(manager, restarted);
        UserInfo2 kept = restarted.getUserInfo();
        // The setters and getters use different names for the same fields, so these asserts also
        // tie each pair together.
        assertEquals("u-7", kept.getUserKey());
        assertEquals("小明", kept.getNickName());
        assertEquals("secret", kept.getPsd());
        // UserConnect writes these into its request with getBytes()
        assertEquals("", kept.getHardNo());
        assertEquals("", kept.getQq());
        // Clears the singleton again so later tests start from a fresh instance.
        instance.set(null, null);
    }
}
