/*
 * Checks UserConnect.queryInfo against StandInServer: the saved user name selects the server
 * account. A known user comes back with phone and nickname, and an unknown one fails with code 1.
 */
package cn.com.syvodor.conn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.account.AccountManager;
import app.network.StandInRule;

import cn.com.syvodor.bean.UserInfo2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserConnectTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * The name is saved into the account first, because queryInfo takes no argument and reads the
     * user from the stored state.
     */
    private ConnectResult query(String userName) {
        Context context = RuntimeEnvironment.getApplication();
        UserInfo2 user = AccountManager.getInstance(context).getUserInfo();
        user.setUserName(userName);
        AccountManager.getInstance(context).saveUserInfo(user);
        return new UserConnect(context).queryInfo();
    }

    @Test
    public void queryInfoReturnsTheServersUser() {
        // addUser returns the server-side record, and its nick is set directly on it.
        standIn.server.accounts.addUser("reader1", "secret", "13800000001").nick = "小明";
        ConnectResult result = query("reader1");
        assertTrue(result.isSuccess());
        assertEquals("reader1", result.getUserInfo().getUserName());
        assertEquals("13800000001", result.getUserInfo().getPhone());
        assertEquals("小明", result.getUserInfo().getNickName());
    }

    @Test
    public void anUnknownUserIsAnError() {
        ConnectResult result = query("nobody");
        assertFalse(result.isSuccess());
        assertEquals(1, result.getCode());
    }
}
