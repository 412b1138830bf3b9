package com.quaderel.news.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

/**
 * Animates translationY only. slideDown goes 0 to range and slideUp goes range to 0, so slideUp
 * with the same range undoes slideDown. A negative range moves the view up instead.
 */
public class ViewSlideAnimator {

    /**
     * Slide down animation.
     *
     * @param view  the view which need to slide down
     * @param range the range of the slide down
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void slideDown(View view, float range) {
        // Lasts 500 ms; the other three methods use 200 ms.
        ObjectAnimator.ofFloat(view, "translationY", 0, range).setDuration(500).start();
    }

    /**
     * Slide down animation.
     *
     * @param view  the view which need to slide down
     * @param range the range of the slide down
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void slideDownWithListener(View view, float range, Animator.AnimatorListener animationListener) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", 0, range).setDuration(200);
        // The listener is attached before start so it also receives onAnimationStart.
        objectAnimator.addListener(animationListener);
        objectAnimator.start();
    }

    /**
     * Slide up animation.
     *
     * @param view  the view which need to slide up.
     * @param range the range of the slide up.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void slideUp(View view, float range) {
        ObjectAnimator.ofFloat(view, "translationY", range, 0).setDuration(200).start();
    }

    /**
     * Slide up animation.
     *
     * @param view  the view which need to slide up.
     * @param range the range of the slide up.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void slideUpWithListener(View view, float range, Animator.AnimatorListener animationListener) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", range, 0).setDuration(200);
        objectAnimator.addListener(animationListener);
        objectAnimator.start();
    }
}
