/*
 * Supplies a fixed list of fragments to a pager through FragmentPagerAdapter: page i is the
 * fragment at index i, and the page count is the list size.
 */
package cn.com.syvodor.pbbonline.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class LoginFragmentAdapter extends FragmentPagerAdapter {

    List<Fragment> fragments;

    public LoginFragmentAdapter(FragmentManager fm,List<Fragment> fragments) {
        super(fm);
        this.fragments=fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
