/*
 * One shared helper builds an alpha animation for a given view and keeps the latest in the public
 * animator field, replacing the previous one on each call.
 */
package app.common;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * The video watermark's fade; {@link #animator} is the latest one (an idle set before the first).
 */
public class AnimatorHelper {

    private static final AnimatorHelper instance = new AnimatorHelper();
    public Animator animator = new AnimatorSet();

    public static AnimatorHelper getInstance() {
        return instance;
    }

    /** Fades the view in and out. */
    public Animator createAnimator(View view) {
        // The animation is not started here; the caller must start it.
        animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f, 0f);
        return animator;
    }
}
