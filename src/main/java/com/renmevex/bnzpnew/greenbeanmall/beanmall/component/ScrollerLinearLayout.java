/*
 * A LinearLayout that slides its content horizontally between two positions. In the collapsed
 * position it is scrolled to minus 150 dp, which shifts the content right by that width; in the
 * expanded position the scroll is zero. expand and collapse start a Scroller animation, and
 * computeScroll applies each step and redraws until the Scroller finishes. isExpand reports the
 * last requested state.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.component;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.obdatix.lib.validate.ScreenUtil2;

public class ScrollerLinearLayout extends LinearLayout {

    private Scroller scroller;
    private boolean expanded;
    private final int collapsedWidth = ScreenUtil2.dp2px(getContext(), 150);


    public ScrollerLinearLayout(Context context) {
        super(context);
        init();
    }

    public ScrollerLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrollerLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init(){
        scroller = new Scroller(getContext());
        scrollTo(-collapsedWidth,0);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if(scroller.computeScrollOffset()){
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    public void expand(){
        if(expanded || scroller.isFinished()){
            // Scrolls by minus the current offset so the move ends at scrollX 0; at 3x density,
            // from -450 px the dx is +450.
            scroller.startScroll(getScrollX(),0,-getScrollX(),0);
            invalidate();
            expanded = true;
        }
    }

    public void collapse(){
        if(!expanded || scroller.isFinished()){
            // Ends at -collapsedWidth; at 3x density, starting from 0 the dx is -450 px.
            scroller.startScroll(getScrollX(),0,-getScrollX()-collapsedWidth,0);
            invalidate();
            expanded = false;
        }
    }

    public boolean isExpand(){
        return expanded;
    }
}
