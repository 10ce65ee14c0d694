/*
 * Builds the two tabs of the encrypted files screen. Each tab is a PbbEncFilesFragment whose
 * arguments say which make type to list and whether to load all.
 */
package cn.com.valderia.mvp.ui.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.com.valderia.mvp.ui.fragment.PbbEncFilesFragment;

/**
 * @describe ：支持查看界面的适配器
 */
public class EncryptedFilesAdapter extends FragmentPagerAdapter {
    private static final String[] titles = new String[]{"绑定设备", "可控传播"};

    /**
     * Read only when getItem creates a fragment, so setting it later does not reach fragments
     * already made.
     */
    public boolean loadAll = false;

    public EncryptedFilesAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment pbbEncFilesFragment = new PbbEncFilesFragment();
        Bundle params = new Bundle();
        // Tab 0 asks for make type 1 and every other tab for make type 0.
        if (position == 0)
            params.putInt("makeType",1);
        else
            params.putInt("makeType",0);
        params.putBoolean("isLoadAll",loadAll);
        pbbEncFilesFragment.setArguments(params);
        return pbbEncFilesFragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
