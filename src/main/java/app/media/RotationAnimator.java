/*
 * Spins an ImageView without end, reusing an animation already attached to the view or building a
 * new one. The last animation is kept in a static field. clearAnimation only drops that field; it
 * neither stops nor detaches the animation on the view.
 */
package app.media;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * 旋转动画.
 */
public class RotationAnimator {

    private static Animation rotateAnimation;

    /** Drops the cached animation. */
    public static void clearAnimation() {
        if (rotateAnimation != null) {
            rotateAnimation = null;
        }
    }

    /**
     * Starts an endless rotation on the image view, creating it if the view has none.
     */
    public static void startRotation(ImageView imageView) {
        rotateAnimation = imageView.getAnimation();
        if (rotateAnimation == null) {
            // Pivots at half the view's own width and height, so the view turns about its center,
            // one full turn per 1000 ms at constant speed.
            rotateAnimation = new RotateAnimation(0, 360,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setDuration(1000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            imageView.setAnimation(rotateAnimation);
        }
        rotateAnimation.startNow();
    }
}
