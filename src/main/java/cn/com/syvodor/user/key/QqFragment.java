/*
 * Starts a QQ login through the Tencent SDK as soon as the fragment is created, then routes on the
 * result. Success opens KeySuccessActivity and finishes the host activity, an error shows the
 * key_qqfailure fragment, and a cancel pops the back stack. The account's user info is read in
 * onCreate just before login starts. The Tencent session is logged out when the fragment's view is
 * destroyed.
 */
package cn.com.syvodor.user.key;

import android.content.Intent;
import android.os.Bundle;

import app.account.AccountManager;

import cn.com.syvodor.base.PbbBaseFragment;
import cn.com.syvodor.bean.UserInfo2;

import com.talralin.util.base.BaseFragment;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * 绑定QQ
 */
public class QqFragment extends PbbBaseFragment {
    private Tencent tencent;
    private AccountManager userManager;
    private UserInfo2 userInfo;

    public QqFragment() {
        // The account manager is fetched once for each fragment instance and reused in onCreate.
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
        // tencent stays null if initData never ran, so the logout is guarded.
        if (tencent != null) {
            tencent.logout(getActivity());
        }
    }


    /**
     * QQ登录：成功进入解锁成功页，失败显示未找到QQ页，取消回到上一页
     */
    private void initData() {
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getActivity());
        tencent.login(getActivity(), "all", new IUiListener() {
            @Override
            public void onComplete(Object response) {
                // The host activity is finished after the success screen starts, so going back
                // from there does not return to this login.
                startActivity(new Intent(getActivity(), KeySuccessActivity.class));
                getActivity().finish();
            }

            // The cast requires the host activity to implement BaseFragment.FragmentHost,
            // otherwise it throws.
            @Override
            public void onError(UiError error) {
                ((BaseFragment.FragmentHost) getActivity()).showFragment("key_qqfailure", null);
            }

            @Override
            public void onCancel() {
                getFragmentManager().popBackStack();
            }

            // Warnings are ignored, which leaves the fragment on screen.
            @Override
            public void onWarning(int code) {
            }
        });
    }
}
