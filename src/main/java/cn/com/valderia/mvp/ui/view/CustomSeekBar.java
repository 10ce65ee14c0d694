/*
 * Seek bar whose thumb can be replaced by a bitmap snapshot of any view; measuring is passed
 * straight to the parent class.
 */
package cn.com.valderia.mvp.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.View;

import app.common.ViewCapture;

public class CustomSeekBar extends AppCompatSeekBar {

    public CustomSeekBar(Context context) {
        super(context);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setThumbView(View view) {
        // The bitmap from ViewCapture is wrapped with this bar's resources, so the drawable's
        // density follows them; the new thumb replaces the old one.
        final Bitmap bitmap = ViewCapture.getInstance().captureView(view);
        Drawable drawable = new BitmapDrawable(getResources(), bitmap);
        setThumb(drawable);
    }

}
