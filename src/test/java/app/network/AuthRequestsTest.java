package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import app.network.api.UserApi;
import app.util.PrefsHelper;

import cn.com.valderia.base.BaseBean;
import cn.com.valderia.bean.UserMoneyBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
public class AuthRequestsTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void signInThenBalanceStartsUnpaid() {
        standIn.server.accounts.addUser("reader1", "secret", "13800000001");
        PrefsHelper.putString2("pbbUserID", "reader1");
        PrefsHelper.putString2("password", "secret");
        String token = AuthRequests.getInstance().loginWithPassword().blockingFirst().getAccessToken();
        assertNotNull(token);
        PrefsHelper.putString2("userToken", token);

        BaseBean<UserMoneyBean> money = RetrofitClient.getDefault().createService(UserApi.class)
                .getUserMoney(AuthRequests.getInstance().userTokenHeaders()).blockingFirst();
        assertEquals("1", money.getStatus());
        assertEquals("0", money.getResult().getMoney());
        assertEquals("0", money.getResult().getFreeMoney());
    }

    @Test
    public void wrongPasswordIsRefused() {
        standIn.server.accounts.addUser("reader1", "secret", "13800000001");
        PrefsHelper.putString2("pbbUserID", "reader1");
        PrefsHelper.putString2("password", "guess");
        try {
            AuthRequests.getInstance().loginWithPassword().blockingFirst();
            fail("signed in with a wrong password");
        } catch (HttpException e) {
            assertEquals(400, e.code());
        }
        PrefsHelper.putString2("userToken", "forged");
        try {
            RetrofitClient.getDefault().createService(UserApi.class)
                    .getUserMoney(AuthRequests.getInstance().userTokenHeaders()).blockingFirst();
            fail("balance read with a token never issued");
        } catch (HttpException e) {
            assertEquals(401, e.code());
        }
    }
}
