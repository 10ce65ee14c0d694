/*
 * A ViewPager itself here; the library's UltraViewPager is a RelativeLayout that wraps its pager,
 * reached through getViewPager().
 */
package com.tmall.ultraviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * Stands in for UltraViewPager: a ViewPager that can show neighbouring pages (multi-screen),
 * scroll on its own and draw page dots (the indicator).
 */
public class UltraViewPager extends ViewPager {
    public enum ScrollMode { HORIZONTAL, VERTICAL }

    public enum Orientation { HORIZONTAL, VERTICAL }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Indicator indicator;
    private float pageRatio = 1f;
    private int autoScrollMs;
    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
            }
            postDelayed(this, autoScrollMs);
        }
    };

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToPadding(false);
    }

    /** Only horizontal paging is done. */
    public void setScrollMode(ScrollMode scrollMode) {
    }

    /** Each page takes this share of the width; the rest shows the pages beside it. */
    public void setMultiScreen(float ratio) {
        pageRatio = ratio;
        requestLayout();
    }

    /** Pages are not repeated: the pager runs from the first page to the last. */
    public void setInfiniteLoop(boolean infiniteLoop) {
    }

    public void setAutoScroll(int intervalInMillis) {
        autoScrollMs = intervalInMillis;
        removeCallbacks(autoScroll);
        if (intervalInMillis > 0) {
            postDelayed(autoScroll, intervalInMillis);
        }
    }

    public void initIndicator() {
        indicator = new Indicator();
    }

    public IUltraIndicatorBuilder getIndicator() {
        return indicator;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int side = (int) (MeasureSpec.getSize(widthMeasureSpec) * (1f - pageRatio) / 2);
        if (side != getPaddingLeft()) {
            setPadding(side, getPaddingTop(), side, getPaddingBottom());
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoScroll);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScrollMs > 0) {
            setAutoScroll(autoScrollMs);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        if (indicator == null || !indicator.built || count == 0) {
            return;
        }
        int r = indicator.radius, step = r * 4;
        boolean horizontal = indicator.orientation == Orientation.HORIZONTAL;
        int w = horizontal ? step * (count - 1) + 2 * r : 2 * r, h = horizontal ? 2 * r : step * (count - 1) + 2 * r;
        Rect out = new Rect();
        Gravity.apply(indicator.gravity, w, h, new Rect(r, r, getWidth() - r, getHeight() - r), out);
        for (int i = 0; i < count; i++) {
            paint.setColor(i == getCurrentItem() ? indicator.focusColor : indicator.normalColor);
            int cx = out.left + r + (horizontal ? i * step : 0), cy = out.top + r + (horizontal ? 0 : i * step);
            canvas.drawCircle(getScrollX() + cx, cy, r, paint);
        }
    }

    private class Indicator implements IUltraIndicatorBuilder {
        Orientation orientation = Orientation.HORIZONTAL;
        int focusColor = 0xff3399ff, normalColor = 0xffffffff, radius = 6;
        int gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        boolean built;

        @Override
        public IUltraIndicatorBuilder setOrientation(Orientation orientation) {
            this.orientation = orientation;
            return this;
        }

        @Override
        public IUltraIndicatorBuilder setFocusColor(int focusColor) {
            this.focusColor = focusColor;
            return this;
        }

        @Override
        public IUltraIndicatorBuilder setNormalColor(int normalColor) {
            this.normalColor = normalColor;
            return this;
        }

        @Override
        public IUltraIndicatorBuilder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        @Override
        public IUltraIndicatorBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        @Override
        public void build() {
            built = true;
            invalidate();
        }
    }
}
