/*
 * Plain view with no drawing of its own; the one- and two-argument constructors pass null
 * attributes and a zero default style to the three-argument one.
 */
package cn.com.valderia.mvp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DenseWatermarkView extends View {

    public DenseWatermarkView(Context context) {
        this(context,null);
    }

    public DenseWatermarkView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DenseWatermarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


}
