/*
 * Hosts a tabbed ViewPager of reading pages supplied by CoreReadingAdapter, starts on the second
 * page, and swaps two marker views as the user pages. initViews creates the adapter and
 * initListeners attaches it, so initViews must run first or the pager gets a null adapter. The
 * presenter is built with this activity as its RefreshView, and refresh returns the pager to page
 * 1.
 */
package cn.com.valderia.mvp.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import app.mvp.contract.RefreshView;

import butterknife.BindView;

import app.event.EventMessage;

import cn.com.valderia.mvp.presenter.CoreReadingPresenter;
import cn.com.valderia.mvp.ui.adapter.CoreReadingAdapter;
import cn.com.syvodor.drm.R;

import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.mvp.view.BaseMvpActivity;
import com.sz.mobilesdk.util.DialogUtil;

import org.greenrobot.eventbus.EventBus;

@ContentViewInject(contentViewID = R.layout.activity_core_reading)
public class CoreReadingActivity extends BaseMvpActivity<CoreReadingPresenter> implements RefreshView {
    @BindView(R.id.tl_cr_files)
    TabLayout tlCRFiles;
    @BindView(R.id.vp_cr_files)
    ViewPager vpCRFiles;
    @BindView(R.id.view_core_one)
    View viewCoreOne;
    @BindView(R.id.view_core_two)
    View viewCoreTwo;

    private CoreReadingAdapter adapter;

    @Override
    protected void initData() {

    }

    @Override
    public void refresh() {
        // Index 1 matches the start page chosen in initListeners.
        vpCRFiles.setCurrentItem(1);
    }

    @Override
    protected void initListeners() {
        vpCRFiles.setAdapter(adapter);
        tlCRFiles.setupWithViewPager(vpCRFiles);
        vpCRFiles.setCurrentItem(1);//默认初始显示第2个页面
        // ViewPager reports the leftmost visible page as i, so the markers flip as soon as page 0
        // enters view during a drag, not only when it is selected. Positions above 1 leave both
        // markers unchanged.
        vpCRFiles.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                if (i == 0) {
                    viewCoreOne.setVisibility(View.INVISIBLE);
                    viewCoreTwo.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    viewCoreOne.setVisibility(View.VISIBLE);
                    viewCoreTwo.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void initViews() {
        adapter = new CoreReadingAdapter(getSupportFragmentManager());
    }

    @Override
    public void onBackPressed() {
        // Subscribers on the default EventBus get a "returnKey" message with a null payload before
        // exit handling. super.onBackPressed is never called, so back does not finish the activity
        // by itself.
        EventBus.getDefault().post(EventMessage.create("returnKey", null));
        DialogUtil.exitOnDoubleBack(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void createPresenter() {
        presenter = new CoreReadingPresenter(this);
    }
}
