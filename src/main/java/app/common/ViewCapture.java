/*
 * Draws a view into a new ARGB_8888 bitmap of its measured size, through one shared instance.
 */
package app.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 截图
 * 公共类
 */
public class ViewCapture {

    private static final ViewCapture INSTANCE = new ViewCapture();

    public static ViewCapture getInstance() {
        return INSTANCE;
    }

    private ViewCapture() {
    }

    public Bitmap captureView(View captureView) {
        int w = captureView.getMeasuredWidth();
        int h = captureView.getMeasuredHeight();
        // An unmeasured view reports 0, and createBitmap rejects sizes below 1, so a fixed 153 by
        // 58 fallback is used.
        if (w <= 0) {
            w = 153;
        }
        if (h <= 0) {
            h = 58;
        }
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        captureView.draw(canvas);
        return bmp;
    }

}
