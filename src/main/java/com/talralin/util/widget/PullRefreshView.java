/*
 * Wraps SwipeRefreshLayout so that callers register its own listener interface, and clears the
 * refreshing indicator as soon as that listener returns.
 */
package com.talralin.util.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/** Pull-down-to-refresh around one scrolling child; it springs back as soon as the refresh is asked. */
public class PullRefreshView extends SwipeRefreshLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public PullRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
                // This runs right after onRefresh returns, so the spinner stops even if work
                // started by the listener is still going.
                setRefreshing(false);
            }
        });
    }
}
