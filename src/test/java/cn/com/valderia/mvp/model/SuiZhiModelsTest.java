/*
 * Exercises the SuiZhi network models against the server the StandInRule provides, taking each
 * Observable's first value with blockingFirst so that replies are checked synchronously. Sign-in
 * stores the returned user name and token under szUserName and szToken, and these puts come before
 * checkLogin and the product loads. Registration is tried first with a made-up SMS code and then
 * with the code the server recorded.
 */
package cn.com.valderia.mvp.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.network.StandInRule;
import app.util.PrefsHelper;

import cn.com.syvodor.suizhi.model.LoginModel;
import cn.com.syvodor.suizhi.model.ProductListModel;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SuiZhiModelsTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * Replies typed as Object are parsed as JSON through their string form.
     */
    private static JSONObject json(Object reply) throws Exception {
        return new JSONObject(String.valueOf(reply));
    }

    @Test
    public void signInThenBoughtProductsInPages() throws Exception {
        standIn.server.accounts.addUser("reader1", "secret", "13800000001");
        for (int i = 1; i <= 12; i++) {
            // Twelve products for one user: p1 to p3 get type "2" and p4 to p12 get type "1".
            standIn.server.suizhi.addProduct("reader1", "p" + i, "课程" + i, i <= 3 ? "2" : "1", "seller");
        }
        SZLoginModel login = new SZLoginModel();
        assertFalse(login.login("reader1", "wrong").blockingFirst().isSuccess());
        LoginModel ok = login.login("reader1", "secret").blockingFirst();
        assertTrue(ok.isSuccess());
        assertEquals("reader1", ok.getData().getPbbLoginName());
        PrefsHelper.putString2("szUserName", ok.getData().getUsername());
        PrefsHelper.putString2("szToken", ok.getData().getToken());
        assertTrue(json(login.checkLogin().blockingFirst()).optBoolean("result"));

        SzEntranceModel shelf = new SzEntranceModel();
        // With filter "0" all twelve count. Two pages, with two items on page 2 starting at p11,
        // imply ten items per page. Filter "2" then yields only p1 to p3.
        ProductListModel page2 = shelf.loadProductsPage("0", 2).blockingFirst();
        assertEquals(2, page2.getData().getTotalPageNum());
        assertEquals(2, page2.getData().getItems().size());
        assertEquals("p11", page2.getData().getItems().get(0).getMyProId());
        assertEquals(3, shelf.loadProductsPage("2", 1).blockingFirst().getData().getItems().size());

        // Replacing the stored token makes the next load answer with code 14001 instead of data.
        PrefsHelper.putString2("szToken", "stale");
        assertEquals("14001", shelf.loadProductsPage("0", 1).blockingFirst().getCode());
    }

    @Test
    public void registerNeedsTheSmsCode() throws Exception {
        SZRegisterModel register = new SZRegisterModel();
        assertEquals(1000, json(register.sendRegisterCode("13900000009").blockingFirst()).optInt("code"));
        // A code the server never sent is refused with 1002, and no account is created, so the
        // login just below fails.
        JSONObject refused = json(register.register("13900000009", "pw123456", "000000").blockingFirst());
        assertEquals(1002, refused.optInt("code"));
        assertFalse(new SZLoginModel().login("13900000009", "pw123456").blockingFirst().isSuccess());

        register.sendRegisterCode("13900000009").blockingFirst();
        // The code is read from the server's smsCodes map for this phone after the second send.
        String code = standIn.server.accounts.smsCodes.get("13900000009");
        assertEquals(1000, json(register.register("13900000009", "pw123456", code).blockingFirst()).optInt("code"));
        assertTrue(new SZLoginModel().login("13900000009", "pw123456").blockingFirst().isSuccess());
    }
}
