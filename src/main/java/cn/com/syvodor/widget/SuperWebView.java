/*
 * Extends WebView to load pages with optional headers, apply a fixed set of web settings, keep a
 * minimum measured height and report scroll position to a listener. initWebSettings installs
 * DefaultWebViewClient, which reads the loading view, error view and client listener held by the
 * outer view. It shows and hides those views as pages start, finish or fail. Until initWebSettings
 * runs, none of the overlay or load callbacks fire.
 */
package cn.com.syvodor.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;

/**
 * @desc 自定义WebView，在原版基础上加入了滚动到top、bottom及滚动偏移的回调，为上拉、下拉刷新提供方便
 */

public class SuperWebView extends WebView {

    /**
     * Floor for the measured height in onMeasure; zero or negative turns the floor off.
     */
    private int minHeight;

    /**
     * Shown by DefaultWebViewClient when a page starts and hidden when it finishes; null skips
     * both.
     */
    private View loadingView;

    /**
     * Hidden when a page starts and shown on a load error; null skips both.
     */
    private View loadErrorView;

    /**
     * When null, onScrollChanged computes the positions but reports nothing.
     */
    private ScrollListener scrollListener;

    /**
     * Called before the overlay views are updated, and only while DefaultWebViewClient is the
     * installed client.
     */
    private CustomWebViewClientListener customWebViewClientListener;

    /**
     * No settings or client are applied here; initWebSettings has to be called separately.
     */
    public SuperWebView(Context context) {
        super(context);
    }

    /**
     * Passing null headers always leads to the plain loadUrl(url) path.
     */
    public void loadPage(String url) {

        loadPageWithHeaders(url, null);
    }

    @Override
    public void destroy() {

        super.destroy();
    }

    /**
     * A null or empty map loads without headers; a map with one or more entries sends them with
     * the request.
     */
    public void loadPageWithHeaders(String url, HashMap<String, String> headers) {

        if (headers == null) {
            headers = new HashMap<String, String>();
        }

        if (headers.size() > 0) {
            loadUrl(url, headers);
        } else {
            loadUrl(url);
        }
    }

    /**
     * Replaces any earlier WebViewClient with a new DefaultWebViewClient; a null client leaves the
     * current WebChromeClient as it was.
     */
    public void initWebSettings(Activity activity, WebChromeClient client) {

        WebSettings settings = getSettings();

        settings.setAppCacheEnabled(true);

        settings.setAppCachePath(getContext().getCacheDir().getAbsolutePath());

        // Below KitKat images start off disabled and onPageFinished turns them back on, so images
        // load only after the page finishes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }

        settings.setAllowFileAccess(false);

        settings.setGeolocationEnabled(true);

        settings.setJavaScriptEnabled(true);

        // 支持JS 开启window.open功能
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setDomStorageEnabled(true);

        // 不支持页面缩放
        settings.setSupportZoom(false);

        // 加载的url如果有viewport标记，那么使用此标记，否则使用默认规则，默认使用宽视窗模式
        settings.setUseWideViewPort(true);

        // 响应viewport属性将页面放大到适合WebView的宽度，
        // 如果是页面本身宽度比WebView宽，则通过缩小页面以适用WebView的宽度
        settings.setLoadWithOverviewMode(true);

        // 设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setAllowUniversalAccessFromFileURLs(false);

        settings.setAllowFileAccessFromFileURLs(false);

        setWebViewClient(new DefaultWebViewClient());

        if (client != null) {
            setWebChromeClient(client);
        }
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

        // Example: minHeight 600 with a measured height of 400 gives 600, while a measured height
        // of 800 stays unchanged.
        if (minHeight > 0) {
            if (getMeasuredHeight() < minHeight) {
                setMeasuredDimension(getMeasuredWidth(), minHeight);
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldLeft, int oldTop) {

        super.onScrollChanged(l, t, oldLeft, oldTop);

        // Content height times scale gives the full page height in view pixels; the visible bottom
        // edge is view height plus scrollY.
        float webHeight = getContentHeight() * getScale();

        float webContent = getHeight() + getScrollY();

        if (null == scrollListener) {
            return;
        }

        // Bottom is tested first, so a page that fits exactly reports bottom even at scrollY 0.
        // Example: content 2000, height 800 and scrollY 1200 reach bottom. onScrollOffset gets
        // height plus scrollY, and only in the middle case.
        if (Math.abs(webHeight - webContent) < 1) {// 这里1是误差值
            scrollListener.onScrollBottom(l, t, oldLeft, oldTop);
        } else if (getScrollY() == 0) {
            scrollListener.onScrollTop(l, t, oldLeft, oldTop);
        } else {
            scrollListener.onScrolled(l, t, oldLeft, oldTop);
            scrollListener.onScrollOffset(webContent);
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

    /**
     * Passing null stops scroll callbacks.
     */
    public void setMyOnScrollChangeListener(ScrollListener listener) {

        scrollListener = listener;
    }

    public void setOnCustomWebViewClientListener(CustomWebViewClientListener customWebViewClientListener) {

        this.customWebViewClientListener = customWebViewClientListener;
    }

    /**
     * 该类是对原生WebViewClient进行扩展，定制了部分需求
     */
    public class DefaultWebViewClient extends WebViewClient {

        /**
         * The listener runs first, then image loading is re-enabled if it was off, then the
         * loading view is hidden.
         */
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);

            if (customWebViewClientListener != null) {

                customWebViewClientListener.onLoadFinished(view, url);
            }

            if (!view.getSettings().getLoadsImagesAutomatically()) {
                view.getSettings().setLoadsImagesAutomatically(true);
            }

            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);

            if (customWebViewClientListener != null) {

                customWebViewClientListener.onLoadStarted(view, url, favicon);
            }

            // URLs that start with javascript still notify the listener but leave both overlay
            // views unchanged.
            if (!url.startsWith("javascript")) {

                if (loadingView != null) {
                    loadingView.setVisibility(View.VISIBLE);
                }

                if (loadErrorView != null) {
                    loadErrorView.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Only shows the error view; the loading view is hidden later by onPageFinished.
         */
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            super.onReceivedError(view, errorCode, description, failingUrl);

            if (customWebViewClientListener != null) {

                customWebViewClientListener.onLoadError(view, errorCode, description, failingUrl);
            }

            if (loadErrorView != null) {
                loadErrorView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * The listener only observes; the return value comes from the superclass, so the listener
         * cannot stop the load.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (customWebViewClientListener != null) {

                customWebViewClientListener.onUrlIntercepted(view, url);
            }

            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Each scroll event produces one of top, bottom or scrolled, and scrolled is followed by
     * onScrollOffset.
     */
    public interface ScrollListener {

        public void onScrollTop(int l, int t, int oldLeft, int oldTop);

        public void onScrollBottom(int l, int t, int oldLeft, int oldTop);

        public void onScrolled(int l, int t, int oldLeft, int oldTop);

        public void onScrollOffset(float offset);
    }

    public interface CustomWebViewClientListener {

        public void onLoadStarted(WebView view, String url, Bitmap favicon);

        public void onLoadFinished(WebView view, String url);

        public void onLoadError(WebView view, int errorCode, String description, String failingUrl);

        public void onUrlIntercepted(WebView view, String url);
    }

    /**
     * Like the single-argument constructor, this applies no settings until initWebSettings is
     * called.
     */
    public SuperWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public SuperWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

}
