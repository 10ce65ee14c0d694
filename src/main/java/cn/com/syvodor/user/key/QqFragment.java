package cn.com.syvodor.user.key;

import android.os.Bundle;

import app.account.AccountManager;

import cn.com.syvodor.base.PbbBaseFragment;
import cn.com.syvodor.bean.UserInfo2;

import com.tencent.tauth.Tencent;

/**
 * 绑定QQ
 */
public class QqFragment extends PbbBaseFragment {
    private Tencent tencent;
    private AccountManager userManager;
    private UserInfo2 userInfo;

    /**
     * getActivity() returns null while the constructor runs, so AccountManager is requested with a
     * null context here.
     */
    public QqFragment() {
        userManager = AccountManager.getInstance(getActivity());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfo = userManager.getUserInfo();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The QQ session is logged out only if one was created; the view is torn down either way.
        if (tencent != null) {
            tencent.logout(getActivity());
        }
    }


    private void initData() {
    }
}
