package cn.com.valderia.mvp.model;

import static org.junit.Assert.assertEquals;

import app.network.AuthRequests;
import app.network.StandInRule;
import app.util.PrefsHelper;

import cn.com.valderia.base.BaseBean;
import cn.com.valderia.bean.ActiveStateBean;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReaderApiModelsTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void madeFileCountsAndDeviceRequests() {
        standIn.server.accounts.addUser("maker1", "secret", "13800000002");
        PrefsHelper.putString2("pbbUserID", "maker1");
        PrefsHelper.putString2("password", "secret");
        PrefsHelper.putString2("userToken", AuthRequests.getInstance().loginWithPassword().blockingFirst().getAccessToken());
        PrefsHelper.putString2("clientToken", AuthRequests.getInstance().fetchClientToken().blockingFirst().getAccessToken());

        BaseBean made = new FSFileDetailsModel().uploadEncryptedFile("42", "5", "2026-01-01", "2099-12-31", "0").blockingFirst();
        assertEquals("1", made.getStatus());
        BaseBean count = new MinePageModel().submitMineInfo(PrefsHelper.getString2("userToken"), "maker1").blockingFirst();
        assertEquals(1, (int) Double.parseDouble(String.valueOf(count.getResult())));

        standIn.server.reader.deviceOpen(42, "phone-A", "Android 15", "");
        BDFileDetailsModel details = new BDFileDetailsModel();
        List<ActiveStateBean> waiting = details.loadActiveStateHistory("42").blockingFirst().getResult();
        assertEquals(1, waiting.size());
        assertEquals("Android 15", waiting.get(0).getSystemInfo());
        assertEquals(0, details.loadActiveStates("42").blockingFirst().getResult().size());

        // another user's file is not shown
        PrefsHelper.putString2("pbbUserID", "someone");
        assertEquals("0", details.loadActiveStateHistory("42").blockingFirst().getStatus());
    }
}
