/*
 * A text view that starts hidden at zero alpha and zero scale and pops in when startShowAnimator
 * runs. Alpha goes from 0 to 1 while both scales go from 0 to 1.2 and back to 1, all played
 * together over 200 ms with a bounce interpolator. When the set ends, the listener registered
 * through setOnAnimatorListener, if any, receives this view.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.BounceInterpolator;

public class WaterView extends AppCompatTextView {

    private StartAnimatorEndListener animationListener;

    public WaterView(Context context) {
        super(context);

        init();
    }

    public WaterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public WaterView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    /**
     * Every constructor calls this, so a view inflated from XML also stays invisible until
     * startShowAnimator runs.
     */
    public void init() {
        this.setAlpha(0f);
        this.setScaleX(0f);
        this.setScaleY(0f);
    }

    public void startShowAnimator() {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 0f, 1.2f, 1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 0f, 1.2f, 1f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator);

        animatorSet.setInterpolator(new BounceInterpolator());
        animatorSet.setDuration(200);
        animatorSet.start();

        // The end callback reads animationListener when the set finishes, so a listener registered
        // after startShowAnimator, but before the 200 ms run out, is still notified.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                if (animationListener != null) {
                    animationListener.onStartAnimatorEnd(WaterView.this);
                }
            }
        });
    }

    public void setOnAnimatorListener(StartAnimatorEndListener animationListener) {
        this.animationListener = animationListener;
    }

    public interface StartAnimatorEndListener {
        void onStartAnimatorEnd(View waterView);
    }
}
