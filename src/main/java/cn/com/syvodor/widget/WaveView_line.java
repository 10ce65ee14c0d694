/*
 * Draws a vertical marker line and a stored path, both shifted right by offsetX, and while playing
 * shows an elapsed-time label next to currentPoint. setCurState toggles playing and, only when the
 * value actually changes, resets the offset and clears the path. The geometry is captured once on
 * the first draw.
 */
package cn.com.syvodor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import app.resources.Color2;

import java.util.ArrayList;
import java.util.Locale;

public class WaveView_line extends View
{
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Path wavePath = new Path();
    private boolean initialized = false;
    private int waveWidth;
    private int viewHeight;
    private int centerY;
    private boolean playing = false;
    private int offsetX;
    private int lineX;

    public WaveView_line(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        paint.setColor(getResources().getColor(Color2.green));
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(20);
    }


    private int duration;
    private final Point2 startPoint = new Point2();
    private final Point2 currentPoint = new Point2();
    private final ArrayList<Float> timePoints = new ArrayList<Float>();

    private String formatElapsed()
    {
        // Takes 4 pixels per entry in timePoints: x / 4 is an entry index, and dividing by the
        // entry count gives a fraction of duration. Example: x 200 with 100 entries and 60000 ms
        // gives 50 / 100 * 60000 = 30000 ms, shown as 00:30.
        int second = (int) (((float) currentPoint.x) / 4 / timePoints.size() * duration) / 1000;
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
            waveWidth = (getWidth() / 4) / 2 * 2 * 4;
            viewHeight = getHeight();
            centerY = viewHeight / 2;
            startPoint.y = centerY;
            currentPoint.y = centerY;
            initialized = true;
        }

        // The translation applies to the marker, the path and the label alike.
        canvas.translate(offsetX, 0);
        canvas.drawLine(lineX, 0, lineX, getHeight(), paint);
        canvas.drawPath(wavePath, paint);
        // The label appears only while playing and while currentPoint lies left of startPoint.
        if (playing && currentPoint.isBefore(startPoint))
        {
            canvas.drawText(formatElapsed(), currentPoint.x + 10, 20, paint);
        }
    }


    private final class Point2
    {
        private int x;
        private float y;

        public boolean isBefore(Point2 p)
        {
            // Compares x only; y is ignored.
            return x < p.x;
        }
    }

    public void setCurState(boolean playing)
    {
        // Repeated calls with the same value leave the offset and the path untouched.
        if (playing != this.playing)
        {
            this.playing = playing;
            offsetX = 0;
            wavePath.reset();
        }
    }
}
