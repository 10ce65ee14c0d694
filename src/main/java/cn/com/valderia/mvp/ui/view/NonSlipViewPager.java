/*
 * Both touch hooks return false, so the pager neither intercepts its children's touches nor turns
 * them into swipes.
 */
package cn.com.valderia.mvp.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能滑动翻页的ViewPager, 只由代码切换页面
 */
public class NonSlipViewPager extends ViewPager {

    /**
     * Only the attribute constructor exists, so the view is created from a layout.
     */
    public NonSlipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
