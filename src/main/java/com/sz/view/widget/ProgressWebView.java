/*
 * Installs its own WebChromeClient in the constructor to drive a horizontal progress bar added as
 * a child view. It overrides setWebChromeClient so a caller's client is stored rather than
 * replacing the internal one. The internal client forwards progress and title events to that
 * stored client. It also offers cookie and cache clearing, and a teardown that detaches the view
 * before destroying it.
 */
package com.sz.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/** A WebView with a thin loading bar along its top. */
public class ProgressWebView extends WebView {

    private final ProgressBar progressBar;
    private WebChromeClient chromeClient;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The height 6 is in raw pixels, not dp.
        addView(progressBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 6));
        // Calls super because this class's own override only stores the client.
        super.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Hidden once loading reaches 100, and shown again when a new load reports less.
                progressBar.setVisibility(newProgress < 100 ? VISIBLE : GONE);
                // Only progress and title reach the caller's client; its other overrides are never
                // invoked, because the internal client does not forward them.
                if (chromeClient != null) {
                    chromeClient.onProgressChanged(view, newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (chromeClient != null) {
                    chromeClient.onReceivedTitle(view, title);
                }
            }
        });
    }

    /** The page's own chrome client still hears progress and titles. */
    @Override
    public void setWebChromeClient(WebChromeClient client) {
        chromeClient = client;
    }

    public void clearCookies(Context context, ValueCallback<Boolean> callback) {
        // Clears cookies for every WebView in the process, not only this one.
        CookieManager.getInstance().removeAllCookies(callback);
    }

    public void clearWebCache() {
        // Passing true also deletes the disk cache, not just memory.
        clearCache(true);
        clearHistory();
    }

    /** Detaches and destroys the view. */
    public void release() {
        // Removes the view from its parent before destroy, so the destroyed view does not stay in
        // the hierarchy.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        destroy();
    }
}
