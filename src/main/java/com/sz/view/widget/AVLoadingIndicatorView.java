/*
 * Adds nothing to ProgressBar. Only the two-argument constructor exists, so it is meant to be
 * inflated from XML.
 */
package com.sz.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The pull list's loading spinner. */
public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
