/*
 * Builds on the underlined link and then sets a fixed, fully opaque text colour, after the parent
 * constructor has applied the underline.
 */
package cn.com.syvodor.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A yellow text link: underlined yellow text.
 */
public class PycUnderLineYellowTextView extends PycUnderLineTextView {

    public PycUnderLineYellowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(0xFFFFA000);
    }
}
