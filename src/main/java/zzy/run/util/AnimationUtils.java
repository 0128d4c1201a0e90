package zzy.run.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Endless attention animations. Each call replaces the animation the view had, so calling again
 * on rebinding does not stack them.
 */
public class AnimationUtils {

    /**
     * Coin bubbles float up and down.
     */
    public static void startCoinAnim(View view) {
        Animation anim = new TranslateAnimation(0, 0, 0, -20);
        repeat(anim, 1200);
        view.startAnimation(anim);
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
