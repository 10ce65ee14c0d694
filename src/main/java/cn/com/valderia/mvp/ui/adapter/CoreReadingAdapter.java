/*
 * Supplies the two pages of the reading entry screen. The title array sets both the page count and
 * the tab labels, and getItem creates the fragment for each page.
 */
package cn.com.valderia.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.com.valderia.mvp.ui.fragment.PbbEntranceFragment;
import cn.com.valderia.mvp.ui.fragment.SzEntranceFragment;

/**
 * @describe ：阅读入口页面的适配器
 */
public class CoreReadingAdapter extends FragmentPagerAdapter{
    private static final String[] titles = new String[]{"阅读.pbb格式文件", "阅读随知内容"};

    public CoreReadingAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 gives the pbb file page; every other position gives the other entry page.
        if (position == 0)
            return new PbbEntranceFragment();
        else
            return new SzEntranceFragment();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
