/*
 * Draws a rounded rectangle with its own radius at each corner, filled, outlined or both. The
 * outline path is rebuilt only in setBounds, so radius changes from setRadius or setRadii show
 * after the next setBounds, while setStrokeWidth re-runs setBounds itself with the saved edges.
 * draw fills the path when fillColor is nonzero and strokes it when strokeWidth is positive. Alpha
 * and color filters are ignored.
 */
package cn.com.syvodor.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class RoundRectDrawable extends Drawable
{
  private int left;
  private int top;
  private int right;
  private int bottom;
  private int topLeftRadius;
  private int topRightRadius;
  private int bottomLeftRadius;
  private int bottomRightRadius;
  private Path path;
  private int fillColor;
  private int strokeColor = Color.CYAN;
  private int strokeWidth = 0;
  private final Paint paint;
  /**
   * When true, the path is inset by half the stroke width on every side so the stroke, centred on
   * the path, stays inside the bounds.
   */
  private final boolean stroked;

  public RoundRectDrawable(boolean stroked) {
    // Starts with square corners.
    this(0, stroked);
  }

  public void setFillColor(int fillColor)
  {
    this.fillColor = fillColor;
  }

  public void setRadius(int radius)
  {
    this.bottomRightRadius = radius;
    this.bottomLeftRadius = radius;
    this.topRightRadius = radius;
    this.topLeftRadius = radius;

  }

  public void setRadii(int topLeft, int topRight, int bottomLeft, int bottomRight) {
    this.topLeftRadius = topLeft;
    this.topRightRadius = topRight;
    this.bottomLeftRadius = bottomLeft;
    this.bottomRightRadius = bottomRight;

  }

  public void setStrokeColor(int strokeColor) {
    this.strokeColor = strokeColor;

  }

  /**
   * Left empty, so alpha passed in here never changes what draw paints.
   */
  @Override
  public void setAlpha(int alpha) {
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
  }

  @Override
  public void draw(Canvas canvas) {
    int color = this.fillColor;
    // A fill color of 0 (fully transparent) skips the fill pass.
    if (color != 0) {
      this.paint.setColor(color);
      this.paint.setStyle(Paint.Style.FILL);
      canvas.drawPath(this.path, this.paint);

    }

    if (this.strokeWidth>0) {
      this.paint.setColor(this.strokeColor);
      this.paint.setStyle(Paint.Style.STROKE);
      this.paint.setStrokeJoin(Paint.Join.MITER);
      this.paint.setStrokeWidth(this.strokeWidth);
      canvas.drawPath(this.path, this.paint);
    }
  }

  public void setStrokeWidth(int strokeWidth)
  {
    this.strokeWidth = strokeWidth;
    // Re-applies the saved bounds so the stroked inset is worked out again for the new width.
    setBounds(this.left, this.top, this.right, this.bottom);
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }

  @Override
  public void setBounds(int left, int top, int right, int bottom) {
    super.setBounds(left, top, right, bottom);
    // The edges are saved before the inset so that a later setStrokeWidth rebuilds from the
    // original bounds and not from an already shrunk rectangle.
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
    if(stroked) {
      // Example: bounds 0,0,100,50 with strokeWidth 4 give a path on 2,2,98,48; with an odd width
      // the half pixel is lost to integer division.
      left += this.strokeWidth / 2;
      top += this.strokeWidth / 2;
      right -= this.strokeWidth / 2;
      bottom -= this.strokeWidth / 2;
    }
    this.path = new Path();
    this.path.moveTo(left+this.topLeftRadius, top);
    this.path.lineTo(right - this.topRightRadius, top);
    // Each arc sits in a square whose side is twice the corner radius; the start angles -90, 0, 90
    // and 180 trace the corners clockwise from top-right to top-left.
    this.path.arcTo(new RectF(right - 2 * this.topRightRadius, top, right, top + 2 * this.topRightRadius), -90, 90);
    this.path.lineTo(right, bottom - this.bottomRightRadius);
    this.path.arcTo(new RectF(right - 2 * this.bottomRightRadius, bottom - 2 * this.bottomRightRadius, right, bottom), 0, 90);
    this.path.lineTo(left +this.bottomLeftRadius, bottom);
    this.path.arcTo(new RectF(left, bottom - 2 * this.bottomLeftRadius, left + 2 * this.bottomLeftRadius, bottom), 90, 90);
    this.path.lineTo(left, top +this.topLeftRadius);
    this.path.arcTo(new RectF(left, top, left + 2 * this.topLeftRadius, top + 2 * this.topLeftRadius), 180, 90);
    this.path.close();
  }
  public RoundRectDrawable(int radius, boolean stroked) {
    setRadius(radius);
    // The paint is anti-aliased so the curved corners render smoothly.
    this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    this.stroked = stroked;
  }
}
