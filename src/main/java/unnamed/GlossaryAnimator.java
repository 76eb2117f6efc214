/*
 * Plays a card flip between a front and a back view and, once the flip ends, posts a ToggleEvent
 * on the default EventBus. Each call reloads the four flip animators from resources into the
 * static fields, so those fields hold the animators of the latest call. isBackVisible picks the
 * direction of the flip.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;

import com.garnofen.R;

import org.greenrobot.eventbus.EventBus;

public class GlossaryAnimator {
    private static AnimatorSet frontFlipOut;
    private static AnimatorSet backFlipIn;
    private static AnimatorSet frontFlipIn;
    private static AnimatorSet backFlipOut;
    private static String tag = "dkh";

    /**
     * Builds both animator pairs but starts only one: true plays front-out with back-in, false
     * plays back-out with front-in. Whichever runs posts the isBackVisible and index passed in
     * here.
     */
    public static void animateToggle(Context context, View frontView, View backView,boolean isBackVisible,int index){
        frontFlipOut = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.front_flip_out);
        backFlipIn = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.back_flip_in);
        frontFlipIn = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.front_flip_in);
        backFlipOut = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.back_flip_out);
        AnimatorSet flipFront = new AnimatorSet();
        AnimatorSet flipBack = new AnimatorSet();

        frontFlipOut.setTarget(frontView);
        backFlipIn.setTarget(backView);
        flipFront.playTogether(frontFlipOut, backFlipIn);
        flipFront.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                postToggleEvent(index,isBackVisible);
            }
        });

        frontFlipIn.setTarget(frontView);
        backFlipOut.setTarget(backView);
        flipBack.playTogether(backFlipOut, frontFlipIn);
        flipBack.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                postToggleEvent(index,isBackVisible);
            }
        });

        if (isBackVisible) {
            flipFront.start();
        }else {
            flipBack.start();
        }
    }

    /**
     * The event index is one-based, position plus one.
     */
    private static void postToggleEvent(int position, boolean isBackVisible) {
        ToggleEvent event = new ToggleEvent();
        event.setEnabled(isBackVisible);
        event.setIndex(position + 1);
        EventBus.getDefault().post(event);
    }
}
