/*
 * Plain ProgressBar subclass with only the XML inflation constructor; any round look must come
 * from its style or layout attributes.
 */
package com.sz.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A file's round download progress. */
public class RoundProgressBar extends ProgressBar {

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
