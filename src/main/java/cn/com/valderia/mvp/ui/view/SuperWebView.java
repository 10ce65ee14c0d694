/*
 * WebView that enforces an optional minimum measured height and turns scroll changes into top,
 * bottom or in-between callbacks on a ScrollListener. The loading and error views are only stored
 * and handed back; nothing in this class shows them.
 */
package cn.com.valderia.mvp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

public class SuperWebView extends WebView {

    private View loadingView;
    private View loadErrorView;
    /**
     * Zero or less disables the minimum.
     */
    private int minHeight;
    private ScrollListener scrollListener;

    public SuperWebView(Context context) {
        super(context);
    }

    public SuperWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    public View getLoadErrorView() {
        return loadErrorView;
    }

    public View getLoadingView() {
        return loadingView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only raises the height: with minHeight 300 a measured 200 becomes 300, while 500 stays
        // 500.
        if (minHeight > 0 && getMeasuredHeight() < minHeight) {
            setMeasuredDimension(getMeasuredWidth(), minHeight);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        WebView contentView = this;
        // Content height is in unscaled units, so it is multiplied by the zoom scale to compare
        // with view pixels; 1000 at scale 2 gives 2000.
        final float contentHeight = contentView.getContentHeight() * contentView.getScale();
        final float visibleBottom = contentView.getHeight() + contentView.getScrollY();
        if (scrollListener == null) return;
        // Bottom is tested first, within one pixel: height 800 plus scrollY 1200 equals 2000 and
        // fires onBottom. Content exactly as tall as the view at scrollY 0 reports bottom, not
        // top.
        if (Math.abs(contentHeight - visibleBottom) < 1) {
            scrollListener.onBottom(l, t, oldl, oldt);
        } else if (contentView.getScrollY() == 0) {
            scrollListener.onTop(l, t, oldl, oldt);
        } else {
            scrollListener.onScrolling(l, t, oldl, oldt);
            // Only the in-between case reports the visible bottom offset.
            scrollListener.onBottomOffset(visibleBottom);
        }
    }

    public void setLoadErrorView(View loadErrorView) {
        this.loadErrorView = loadErrorView;
    }

    public void setLoadingView(View loadingView) {
        this.loadingView = loadingView;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public void setMyOnScrollChangeListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setOnCustomWebViewClientListener(WebClientListener mWebClientListener) {

    }

    public interface ScrollListener {

        void onBottom(int l, int t, int oldl, int oldt);

        void onBottomOffset(float visibleBottom);

        void onScrolling(int l, int t, int oldl, int oldt);

        void onTop(int l, int t, int oldl, int oldt);

    }

    public interface WebClientListener {

    }
}
