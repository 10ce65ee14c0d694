/*
 * Hosts fragments in the content area, starting with NickFragment and swapping in pages requested
 * through showFragment by tag. Each page shown goes on the back stack under its tag, so back
 * returns to the previous page; unknown tags do nothing.
 */
package cn.com.syvodor.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import cn.com.syvodor.user.key.NickFragment;
import cn.com.syvodor.user.key.QqFailureFragment;
import cn.com.syvodor.user.key.QqFragment;

import com.talralin.util.base.BaseFragment;

/**
 * The account page the free-use limit leads to: hosts the key pages by tag, opening on binding QQ or
 * a nickname; the QQ failure page takes the QQ step's place, back returns.
 */
public class UserInfoActivity extends FragmentActivity implements BaseFragment.FragmentHost {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores its fragments, so adding again would
        // stack a duplicate page.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NickFragment()).commit();
        }
    }

    @Override
    public void showFragment(String tag, Bundle args) {
        // Only "key_qq" and "key_qqfailure" are known, and any other tag yields null.
        Fragment fragment = "key_qq".equals(tag) ? new QqFragment()
                : "key_qqfailure".equals(tag) ? new QqFailureFragment() : null;
        if (fragment == null) {
            return;
        }
        fragment.setArguments(args);
        FragmentManager manager = getSupportFragmentManager();
        if (fragment instanceof QqFailureFragment) {
            // Popping first drops the top entry, so back from the failure page skips that step;
            // the pop is queued before the new transaction.
            manager.popBackStack();
        }
        manager.beginTransaction().replace(android.R.id.content, fragment, tag).addToBackStack(tag).commit();
    }
}
