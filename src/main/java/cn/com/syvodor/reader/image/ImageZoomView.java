/*
 * Shows a bitmap that can be pinch-zoomed, dragged and double-tapped by drawing it into a
 * destination rectangle kept in view coordinates, rather than through the view's own image matrix.
 * onTouchEvent only records intent in fields (zoomSpeed, panX/panY and the snapBack, clampingZoom
 * and animating flags) and calls invalidate. onDraw applies those fields to the rectangle and,
 * while a flag still has work, invalidates again, so each follow-up step runs as one frame. onDraw
 * also sets the shared ImageReaderViewPager.canSwipe to true when the image fits the view or is
 * dragged past an edge.
 */
package cn.com.syvodor.reader.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class ImageZoomView extends ImageView {
	/**
	 * One static Paint with bitmap filtering shared by every instance, so scaled bitmaps are drawn
	 * smoothed.
	 */
	private static final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	/**
	 * Destination rectangle for the bitmap; it can extend past the view while zoomed in.
	 */
	private final Rect imageRect = new Rect();

    private Matrix rotateMatrix = new Matrix();
	private Bitmap bitmap;
	private boolean needsLayout = true;
	private double growX = 0.0;
	private double growY = 0.0;
	/**
	 * Fractional pixels left over from the last resize, carried into the next one so slow zooming
	 * still adds up to whole pixels.
	 */
	private double fractionX = 0.0;
	private double fractionY = 0.0;
	/**
	 * Set during layout and used to scale every zoom step in onDraw.
	 */
	private double fitScale;
	/** View width */
	private int viewWidth;
	/** View height */
	private int viewHeight;
	/** Bitmap width  */
	private int bitmapWidth;
	/** Bitmap height */
	private int bitmapHeight;
	/**
	 * Time of the last single tap; a second ACTION_UP within 250 ms counts as a double tap.
	 */
	private long lastTapTime;
	private float lastTouchX;
	private float lastTouchY;
	private float lastPinchDistance;
	/** Speed and direction (zoom in / out) */
	private double zoomSpeed;
	/**
	 * When true the double-tap animation shrinks the image, and when false it grows it; the value
	 * is set in onTouchEvent.
	 */
	private boolean tapZoomIn = false;
	private boolean allowPan = true;
	private boolean clampingZoom = false;
	private boolean snapBack = false;
	/**
	 * Pixel offset added to the rectangle on the next frame, from a drag delta or from edge
	 * alignment worked out in onDraw.
	 */
	private float panX;
	private float panY;
	private boolean animating = false;

	public ImageZoomView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

	public ImageZoomView(Context context) { super(context); }

    public void rotateBitmap(int degrees) {
        if (bitmap != null && !bitmap.isRecycled()) {
            rotateMatrix.setRotate(degrees);

            // Replaces the field with a rotated copy, so later rotations turn the result of
            // earlier ones, and the new size forces a fresh layout.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), rotateMatrix, true);
            needsLayout = true;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null && !bitmap.isRecycled()) {
            // Layout waits for a non-zero view size, so a draw before measuring keeps needsLayout
            // set and retries on the next frame.
            if(needsLayout && getWidth() != 0 && getHeight() != 0) {
                growX = growY = 0.0;
                fractionX = fractionY = 0.0;

                viewWidth = getWidth();
                viewHeight = getHeight();
                bitmapWidth = bitmap.getWidth();
                bitmapHeight = bitmap.getHeight();

                imageRect.left = (viewWidth - bitmapWidth) / 2;
                imageRect.top = (viewHeight - bitmapHeight) / 2;
                imageRect.right = (viewWidth + bitmapWidth) / 2;
                imageRect.bottom = (viewHeight + bitmapHeight) / 2;

                // Example: view 1080x1920, bitmap 800x600 gives left 140, top 660, right 940,
                // bottom 1260, and nudge 130, so growY is 130*600/800=97.5 and the result is 10,
                // 563, 1070, 1357. A negative nudge (bitmap wider than the view) shrinks the
                // rectangle the same way.
                int nudge = imageRect.left - 10;

                // Stretch the image to a 10 pixel horizontal margin, keeping its aspect ratio
                if (nudge != 0) {
                    growY = (double) nudge * bitmapHeight / bitmapWidth;
                    fractionY = growY % 1.0;

                    imageRect.left = 10;
                    imageRect.right = viewWidth - 10;
                    imageRect.top -= (int) growY;
                    imageRect.bottom += (int) growY;
                }

                // Ratio of bitmap aspect to view aspect, halved; scales each zoom step
                fitScale = bitmap.getWidth() / (double) bitmap.getHeight();
                // With the sizes above: (800/600)/(1080/1920)*0.5 is about 1.185.
                fitScale /= getWidth() / (double) getHeight();
                fitScale *= 0.5;

                needsLayout = false;
            }

            if (zoomSpeed != 0.0) {
                // Scaling by the current width makes each step proportional to the displayed size.
                // Example: 0.01*1.185*1060/800 is about 0.0157, so growX is about 12.56, the
                // rectangle widens by 12 px per side, and 0.56 carries over.
                zoomSpeed *= (fitScale * imageRect.width() / bitmapWidth);

                growX = zoomSpeed * bitmapWidth + fractionX;
                growY = zoomSpeed * bitmapHeight + fractionY;

                fractionX = growX % 1.0;
                fractionY = growY % 1.0;

                imageRect.left -= (int) growX;
                imageRect.top -= (int) growY;
                imageRect.right += (int) growX;
                imageRect.bottom += (int) growY;

                // After resizing, an edge pulled inside the view while the opposite edge hangs
                // outside is pushed back to the view edge through panX.
                if (imageRect.right < viewWidth && imageRect.left < 0) {
                    panX = viewWidth - imageRect.right;
                } else if (imageRect.left > 0 && imageRect.right > viewWidth) {
                    panX = 0 - imageRect.left;
                } else {
                    panX = 0;
                }

                if (imageRect.bottom < viewHeight && imageRect.top < 0) {
                    panY = viewHeight - imageRect.bottom;
                } else if (imageRect.top > 0 && imageRect.bottom > viewHeight) {
                    panY = 0 - imageRect.top;
                } else {
                    panY = 0;
                }

                // Set once the finger lifts: each frame nudges the width back toward 0.25 to 8
                // times the bitmap width, then stops.
                if (clampingZoom) {
                    if (imageRect.width() > bitmapWidth * 8) {
                        zoomSpeed = -0.06f;
                        invalidate();
                    } else if (imageRect.width() < bitmapWidth * 0.25) {
                        zoomSpeed = 0.06f;
                        invalidate();
                    } else {
                        clampingZoom = false;
                        zoomSpeed = 0.0;
                    }
                }
            }

            // When the whole rectangle lies inside the view, the pager may swipe and no pan is
            // applied.
            if (imageRect.left >= 0 && imageRect.top >= 0 &&
                    imageRect.right <= viewWidth && imageRect.bottom <= viewHeight)
            {
                ImageReaderViewPager.canSwipe = true;
            } else {
                imageRect.left += (int) panX;
                imageRect.top += (int) panY;
                imageRect.right += (int) panX;
                imageRect.bottom += (int) panY;

                // Dragging left (panX<0) with the right edge more than 10 px inside the view, or
                // right with the left edge past 10 px, lets the pager swipe.
                if (imageRect.right < viewWidth - 10 && imageRect.left < 0 && panX < 0) {
                    ImageReaderViewPager.canSwipe = true;
                }
                else if (imageRect.left > 10 && imageRect.right > viewWidth && panX > 0) {
                    ImageReaderViewPager.canSwipe = true;
                }

                // After a release, the next frame moves a gap at a horizontal edge back to a 10 px
                // margin and closes a vertical gap.
                if (snapBack) {
                    if (imageRect.right < viewWidth && imageRect.left < 0) {
                        panX = viewWidth - 10 - imageRect.right;
                    }
                    else if (imageRect.left > 0 && imageRect.right > viewWidth) {
                        panX = 10 - imageRect.left;
                    }

                    if (imageRect.bottom < viewHeight && imageRect.top < 0) {
                        panY = viewHeight - imageRect.bottom;
                    }
                    else if (imageRect.top > 0 && imageRect.bottom > viewHeight) {
                        panY = 0 - imageRect.top;
                    }

                    snapBack = false;

                    invalidate();
                } else {
                    // Cleared so this frame's drag delta is not applied again on later redraws.
                    panX = panY = 0;
                }
            }

            // Double tap: shrink by 0.2 per frame until the width is a quarter of the bitmap
            // width, or grow until the left edge is within 5 px, then lay out again at the fitted
            // size.
            if (animating) {
                if (tapZoomIn && imageRect.width() > bitmapWidth * 0.25) {
                    zoomSpeed = -0.2f;
                    invalidate();
                } else if (!tapZoomIn && imageRect.left > 5) {
                    zoomSpeed = 0.2f;
                    invalidate();
                } else {
                    animating = false;
                    zoomSpeed = 0.0;

                    if (!tapZoomIn) {
                        needsLayout = true;
                        invalidate();
                    }
                }
            }

            canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are ignored while the double-tap animation runs so they cannot change its fields
        // mid-animation.
        if (animating) {
            return true;
        }

		int action = event.getAction();
		int points = event.getPointerCount();
		
		if (points == 1 && allowPan) {
			float x = event.getX();
			float y = event.getY();
			
			switch (action) {
			case MotionEvent.ACTION_MOVE:
				// Stores only the change since the last event; onDraw adds it to the rectangle
				// once.
				panX = x - lastTouchX;
				panY = y - lastTouchY;
				lastTouchX = x;
				lastTouchY = y;
				
				if (panX != 0.0f || panY != 0.0f) {
					invalidate();
				}
				break;
				
			case MotionEvent.ACTION_DOWN:
				lastTouchX = x;
				lastTouchY = y;
				break;
				
			case MotionEvent.ACTION_UP:
				// A second tap within 250 ms toggles zoom
				if (System.currentTimeMillis() - lastTapTime < 250) {
					// An image narrower than half its bitmap width grows back; a larger one
					// shrinks.
					if (imageRect.width() < bitmapWidth * 0.5) {
						tapZoomIn = false;
						animating = true;
					} else {
						tapZoomIn = true;
						animating = true;
					}
				} else {
					lastTapTime = System.currentTimeMillis();
				}
			} // switch action
		}
		
		if (points == 2) {
			// Single-finger panning stays off until the gesture ends, so lifting one finger after
			// a pinch does not jump the image.
			allowPan = false;
			
			try {
				float x1 = event.getX(event.getPointerId(0));
				float y1 = event.getY(event.getPointerId(0));
				float x2 = event.getX(event.getPointerId(1));
				float y2 = event.getY(event.getPointerId(1));
				
				switch (action) {
				case MotionEvent.ACTION_POINTER_DOWN:
					lastPinchDistance = (float) Math.hypot(x1 - x2, y1 - y2);
					break;
					
				// getAction() here is not masked, so a second pointer going down arrives with its
				// pointer index encoded and is matched by this constant.
				case MotionEvent.ACTION_POINTER_2_DOWN:
					lastPinchDistance = (float) Math.hypot(x1 - x2, y1 - y2);
					break;
					
				case MotionEvent.ACTION_MOVE:
					float currentDistance = (float) Math.hypot(x1 - x2, y1 - y2);
					
					if (currentDistance != lastPinchDistance) {
						// Change in finger spacing as a fraction of view width, e.g. spreading 54
						// px on a 1080 px view gives 0.05; pinching in gives a negative value.
						zoomSpeed = (currentDistance - lastPinchDistance) / getWidth();
						lastPinchDistance = currentDistance;
						invalidate();
					}
					break;
					
				} // switch action
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// Ending the gesture starts the settle passes in onDraw: edge snap-back, zoom limits, and
		// panning enabled again.
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			snapBack = true;
			allowPan = true;
			clampingZoom = true;
			invalidate();
		}
		// Always consuming events keeps the rest of each gesture coming to this view.
		return true;
    }


    public void setBitmap(Bitmap bitmap) {
        // Layout is redone on the next draw from the new bitmap's size.
        this.bitmap = bitmap;
        needsLayout = true;
        this.invalidate();
    }
}
