/*
 * Adds the underline bit to the paint flags at inflation, keeping any flags already set, so all
 * text this view shows is drawn underlined.
 */
package cn.com.syvodor.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text link: underlined text.
 */
public class PycUnderLineTextView extends TextView {

    public PycUnderLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }
}
