/*
 * View animation helpers. slideOut and slideIn attach a 100 ms vertical TranslateAnimation and
 * change visibility from the animation listener. fadeIn and fadeOut run a 400 ms alpha
 * ObjectAnimator and set visibility through a post delayed by the same 400 ms on one shared
 * Handler. animateTranslationX jumps a view to a start offset and animates its horizontal
 * translation. The fade methods are instance methods, and the rest are static.
 */
package com.telralor.mentimunpay.helpers;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class Animator {

    /**
     * A no-argument Handler binds to the Looper of the thread that loads the class, so the class
     * must first be used on a thread that has one, such as the main thread.
     */
    private static Handler handler = new Handler();

    public static void slideOut(final View view){
        // Moves the view from its place down by 100 pixels. With fillAfter false the drawn offset
        // is dropped at the end, and the end listener hides the view instead.
        Animation a = new TranslateAnimation(0.0f, 0.0f, 0.0f, 100f);
        a.setDuration(100);
        a.setFillAfter(false);

        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only a visible view is switched to GONE, so an invisible view keeps its state.
                if(view.getVisibility() == View.VISIBLE){
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        view.setAnimation(a);
    }

    public static void slideIn(final View view){
        // Moves from 100 pixels below into the view's laid-out position.
        Animation a = new TranslateAnimation(0.0f, 0.0f, 100f, 0.0f);
        a.setDuration(100);
        a.setFillAfter(false);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if(view.getVisibility() == View.GONE){
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // A GONE view is not drawn, so the animation would never start; it is made visible first.
        view.setVisibility(View.VISIBLE);
        view.setAnimation(a);
    }

    /**
     * Animates alpha from its current value to 1, so a view already at full alpha shows no fade.
     */
    public void fadeIn(final View view){
        view.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1);
        animator.setDuration(400);
        animator.start();

        // The view is made visible before the fade starts so the fade can be seen; visibility
        // is set again after the 400ms fade ends.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.VISIBLE);
            }
        }, 400);
    }

    /**
     * The GONE is timed by the delayed post rather than by the animator's end, with both set to
     * 400 ms.
     */
    public void fadeOut(final View view){
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0);
        animator.setDuration(400);
        animator.start();

        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
            }
        }, 400);
    }

    /**
     * duration is unboxed for setDuration, so a null value throws NullPointerException.
     */
    public static void animateTranslationX(final View view, float startX, float endX, Integer duration){
        view.setVisibility(View.VISIBLE);
        // setTranslationX places the view relative to its layout position, the same frame in which
        // the animator moves translationX.
        view.setTranslationX(startX);

        // Only the end value is given, so the animator starts from the startX set just above.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view,"translationX", endX);
        animator.setDuration(duration);
        animator.start();

    }

}
