/*
 * Hosts the home screen: a NonSlipViewPager filled by a FragmentPagerAdapter, paired with an
 * AlphaTabsIndicator that follows the pager. The adapter is given a reference to the same HashMap
 * the activity holds, keyed by page position. Pages therefore come from whatever that map contains
 * when the pager asks for them.
 */
package cn.com.valderia.mvp.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import app.mvp.contract.PlainView;

import butterknife.BindView;

import cn.com.valderia.mvp.model.NewHomeModel;
import cn.com.valderia.mvp.presenter.NewHomePresenter;
import cn.com.valderia.mvp.ui.view.NonSlipViewPager;
import cn.com.valderia.mvp.ui.view.tab.AlphaTabsIndicator;
import cn.com.syvodor.drm.R;

import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.mvp.view.BaseMvpActivity;

import java.util.HashMap;

/**
 * 主页
 */
@ContentViewInject(contentViewID = R.layout.activity_new_home)
public class NewHomeActivity extends BaseMvpActivity<NewHomePresenter> implements PlainView {
	@BindView(R.id.vp_home_content)
	NonSlipViewPager  vpHomeContent;
	@BindView(R.id.ati_home_content)
	AlphaTabsIndicator atiHomeContent;

	/**
	 * Keys must run from 0 to size minus 1, because getCount is the map size and getItem uses the
	 * position as the key; a missing key makes getItem return null.
	 */
	private HashMap<Integer, Fragment> fragments = new HashMap<>();

	@Override
	protected void initViews() {
	}

	@Override
	protected void initData() {
		HomePagerAdapter homePagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), fragments);
		vpHomeContent.setAdapter(homePagerAdapter);
		atiHomeContent.setViewPager(vpHomeContent);
	}

	@Override
	protected void initListeners() {
	}

	@Override
	public void createPresenter() {
		presenter = new NewHomePresenter(new NewHomeModel(), NewHomeActivity.this);
		// Keeps up to five pages on each side of the current one alive, instead of the default of
		// one.
		vpHomeContent.setOffscreenPageLimit(5);
	}

	private class HomePagerAdapter extends FragmentPagerAdapter {
		private HashMap<Integer, Fragment> fragments;

		private HomePagerAdapter(FragmentManager fragmentManager, HashMap<Integer, Fragment> fragments) {
			super(fragmentManager);
			this.fragments = fragments;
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
}
