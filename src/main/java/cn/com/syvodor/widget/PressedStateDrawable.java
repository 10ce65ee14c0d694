/*
 * Wraps one drawable in a single-layer LayerDrawable and restyles it from the view state: a
 * light-gray lighting filter while enabled and pressed, reduced alpha when disabled, and full
 * alpha otherwise.
 */
package cn.com.syvodor.widget;

import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public class PressedStateDrawable extends LayerDrawable
{
  private int disabledAlpha;
  private int enabledAlpha;
  /**
   * The lighting filter multiplies each color channel by light gray, which dims the wrapped image
   * while it is pressed.
   */
  ColorFilter pressedFilter = new LightingColorFilter(Color.LTGRAY, 1);

  public PressedStateDrawable(Drawable d)
  {
    super(new Drawable[] { d });
    disabledAlpha = 150;
    enabledAlpha = 255;
  }

  @Override
  protected boolean onStateChange(int[] states)
  {
    boolean enabled = false;
    boolean pressed = false;
    for (int state : states)
    {
      if (state == android.R.attr.state_enabled)
      {
        enabled = true;
        continue;
      }
      if (state == android.R.attr.state_pressed)
        pressed = true;
    }

    // mutate() comes before the filter and alpha changes so they do not spread to other drawables
    // that share the same constant state.
    mutate();

    if ((enabled) && (pressed))
    {
      //choose pressed state
      setColorFilter(pressedFilter);
    }
    else if (!enabled)
    {
        setColorFilter(null);
      setAlpha(disabledAlpha);
    }
    else
    {
        setColorFilter(null);
      setAlpha(enabledAlpha);
    }
    invalidateSelf();

    return super.onStateChange(states);
  }

  @Override
  public boolean isStateful()
  {
    // Always stateful, so the view passes its state changes to onStateChange.
    return true;
  }
}
