/*
 * A text view that is shown and hidden by fading. show makes it visible and fades alpha from 0 to
 * 1 over 500 ms. dismiss fades from the current alpha to 0 over 300 ms but leaves the view
 * VISIBLE, and clear hides it with GONE at once.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.component;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TalkView extends AppCompatTextView {
    public TalkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        this.setVisibility(VISIBLE);

        ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);
        alpha.setDuration(500);
        alpha.start();
    }

    public void dismiss() {
        if (this.getVisibility() != VISIBLE || this.getAlpha() == 0f) {
            return;
        }

        ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", this.getAlpha(), 0f);
        alpha.setDuration(300);
        alpha.start();
    }

    public void clear(){
        this.setVisibility(GONE);
    }
}
