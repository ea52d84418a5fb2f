/*
 * Wraps a float ValueAnimator. The setters store the start, end, duration and interpolator, and
 * startAnimator copies them into a new animator and starts it. Each frame's value goes to a single
 * ProgressListener, and an optional EndListener is called when the run ends. The defaults run 0 to
 * 1 over 1000 ms with linear timing.
 */
package com.renmevex.bnzpnew.jobs.job.popup;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * 数值动画辅助类
 */
public class ValueAnimatorHelper {
    private ValueAnimator animator;

    //默认插入器
    private Interpolator interpolator = new LinearInterpolator();
    //默认动画时间
    private long duration = 1000;


    //默认动画起始位置
    private float startValue = 0f;
    //默认动画终点位置
    private float endValue = 1f;


    private ProgressListener progressListener;

    private EndListener endListener;


    public ValueAnimatorHelper() {
    }

    /**
     * 设置动画周期
     *
     * @param duration 单位：毫秒
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * @param startValue 起始位置
     * @param endValue   终点位置
     * @param duration   周期
     */
    public void setValueAnimator(float startValue, float endValue, long duration) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /**
     * Settings are read only here, so changing them later does not affect a running animation;
     * each call builds a fresh animator.
     */
    public void startAnimator() {
        if (animator != null) animator = null;
        animator = ValueAnimator.ofFloat(startValue, endValue);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The listener field is read on every frame, so a listener set after starting
                // still gets later values; with none set, frames are ignored.
                if (progressListener != null) {
                    float animatedValue = (float) animation.getAnimatedValue();
                    progressListener.progress(animatedValue);
                }
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Also reached after a cancel, because ValueAnimator calls onAnimationEnd after
                // onAnimationCancel.
                if (endListener != null) {
                    endListener.endUpdate(animation);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * Replaces any earlier listener rather than adding a second one.
     */
    public void addUpdateListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    public void addEndListner(EndListener listner) {
        this.endListener = listner;
    }

    public interface ProgressListener {
        void progress(float progress);
    }

    public interface EndListener {
        void endUpdate(Animator animation);
    }
}
