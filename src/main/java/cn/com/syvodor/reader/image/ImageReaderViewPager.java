/*
 * A pager that takes over a touch only while a static flag, shared by all instances, is set.
 */
package cn.com.syvodor.reader.image;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 图片阅读的翻页: 只有当前图片(ImageZoomView)允许时才翻页, 每次按下重新判断
 */
public class ImageReaderViewPager extends ViewPager {
    public static boolean canSwipe = true;

    public ImageReaderViewPager(Context context) {
        super(context);
    }

    public ImageReaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The value before this event decides; a down event clears it, so something must set it
        // again for later moves to be intercepted.
        boolean swipe = canSwipe;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            canSwipe = false;
        }
        return swipe && super.onInterceptTouchEvent(ev);
    }
}
