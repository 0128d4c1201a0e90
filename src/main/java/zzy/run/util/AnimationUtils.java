package zzy.run.util;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

/**
 * Endless attention animations. Each call replaces the animation the view had, so calling again
 * on rebinding does not stack them.
 */
public class AnimationUtils {

    /**
     * Coin bubbles float up and down. A property animation: a bubble hidden once collected is no
     * longer drawn, as a view tween would keep drawing it.
     */
    public static void startCoinAnim(View view) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0, -20);
        anim.setDuration(1200);
        anim.setRepeatMode(ValueAnimator.REVERSE);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setAutoCancel(true);
        anim.start();
    }

    /**
     * The "hot" badge shakes around its centre.
     */
    public static void startShakeByViewAnim(View view) {
        Animation anim = new RotateAnimation(-12, 12, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        repeat(anim, 150);
        view.startAnimation(anim);
    }

    /**
     * The check-in cell's top label pulses.
     */
    public static void setHeadlineAnimation(View view) {
        Animation anim = new ScaleAnimation(1f, 1.15f, 1f, 1.15f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        repeat(anim, 600);
        view.startAnimation(anim);
    }

    private static void repeat(Animation anim, long duration) {
        anim.setDuration(duration);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
    }
}
