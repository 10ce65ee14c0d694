/*
 * Draws a strip of filled diamonds along the view's horizontal centre line, one diamond added per
 * redraw. `setProgress` clamps the progress, unpauses and requests a redraw. Each `onDraw` moves
 * `origin.x` 4 px right and appends a diamond whose half-height is `progress` times half the view
 * height. The shared `wavePath` keeps growing until x passes `waveWidth`, then it is cleared.
 * `pause` redraws the existing path without adding to it.
 */
package cn.com.syvodor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import app.resources.Color2;

import java.util.ArrayList;
import java.util.Locale;

public class WaveView extends View
{
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Path wavePath = new Path();
    /**
     * Sizes are read only on the first draw, so later size changes are not picked up.
     */
    private boolean initialized = false;
    private int waveWidth;
    private int viewHeight;
    private int centerY;


    private float progress;

    public WaveView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        paint.setColor(getResources().getColor(Color2.orange_deep));
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(20);
    }

    boolean paused = false;

    public void pause()
    {
        paused = true;
        postInvalidate();
    }

    /**
     * A duration of 0 moves x back to 0 and clears the path. Progress is clamped, so 1.3 becomes 1
     * and -0.2 becomes 0.
     */
    public void setProgress(float progress, int duration)
    {
        paused = false;
        if (duration == 0)
        {
            origin.x = 0;
            wavePath.reset();
        }
        this.duration = duration;
        if (progress > 1)
        {
            progress = 1;
        }
        if (progress < 0)
        {
            progress = 0;
        }
        this.progress = progress;
        postInvalidate();
    }

    private boolean showTime = false;
    private int duration;

    private String formatElapsed()
    {
        // For example, 3725000 ms gives 3725 s, which is 62 min, so "01:02:05". 125000 ms gives
        // "02:05".
        int second = duration / 1000;
        int min = second / 60;
        int hour = min / 60;
        second = second % 60;
        min = min % 60;
        return hour > 0 ? String.format(Locale.CHINESE, "%02d:%02d:%02d", hour, min, second) : String.format(Locale.CHINESE, "%02d:%02d", min, second);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (!initialized)
        {
            // The integer divisions round the width down to a multiple of 8: a width of 1083 gives
            // 135 * 8 = 1080.
            waveWidth = (getWidth() / 4) / 2 * 2 * 4;
            viewHeight = getHeight();
            centerY = viewHeight / 2;
            origin.y = centerY;
            anchor.y = centerY;
            initialized = true;
        }

        if (showTime || paused)
        {
            // While paused, the path is drawn as it stands and x is not advanced, so the strip
            // stays frozen.
            if (paused)
            {
                canvas.drawPath(wavePath, paint);
                return;
            }
            canvas.drawText(formatElapsed(), origin.x + 4, centerY - 25, paint);
        }

        origin.x += 4;
        if (origin.x > waveWidth)
        {
            origin.x = 0;
            wavePath.reset();
        }
        // The amplitude runs from 0 to `centerY`, so full progress reaches the top and bottom
        // edges.
        buildWave(origin, 4, progress * centerY);
        canvas.drawPath(wavePath, paint);
    }

    private final Point2 origin = new Point2();
    private final Point2 anchor = new Point2();

    private final class Point2
    {
        private int x;
        private float y;
    }

    /**
     * 以当前点为中心画一个菱形：左、上、右、下四个顶点
     */
    private void buildWave(Point2 start, int widthPerWave, float amplitude)
    {
        // The x values come from `start` but the y values from `origin`. With x=40, width 4,
        // amplitude 30 and centre 100, the vertices are (36,100), (40,70), (44,100) and (40,130).
        // Each diamond is 8 px wide but steps 4 px, so neighbours overlap.
        leftPoint.x = start.x - widthPerWave;
        topPoint.x = start.x;
        rightPoint.x = start.x + widthPerWave;
        bottomPoint.x = start.x;
        leftPoint.y = origin.y;
        topPoint.y = origin.y - amplitude;
        rightPoint.y = origin.y;
        bottomPoint.y = origin.y + amplitude;
        wavePath.moveTo(leftPoint.x, leftPoint.y);
        wavePath.lineTo(topPoint.x, topPoint.y);
        wavePath.lineTo(rightPoint.x, rightPoint.y);
        wavePath.lineTo(bottomPoint.x, bottomPoint.y);
        wavePath.close();
    }

    private final ArrayList<Float> values = new ArrayList<Float>();
    private final Rect rect = new Rect();

    /**
     * These four points are reused on every call instead of being allocated each time.
     */
    private final Point2 leftPoint = new Point2();
    private final Point2 topPoint = new Point2();
    private final Point2 rightPoint = new Point2();
    private final Point2 bottomPoint = new Point2();


}
