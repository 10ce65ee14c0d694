/*
 * Tints the image dark while it is pressed and clears the tint otherwise.
 */
package cn.com.syvodor.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image button that darkens while pressed.
 */
public class HighlightImageView extends ImageView {

    public HighlightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Being clickable makes the view receive the pressed state even without a click listener.
        setClickable(true);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (isPressed()) {
            // This is black at alpha 80 of 255, so about a third of the image darkens.
            setColorFilter(Color.argb(80, 0, 0, 0));
        } else {
            clearColorFilter();
        }
    }
}
