/*
 * Keeps its own selected flag instead of the View one and exposes it as the selected drawable
 * state. Each change is also copied onto its third child.
 */
package com.renmevex.bnzpnew.greenbeanshop.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CheckableLinearLayout extends LinearLayout {
    private static final int[] STATE_SELECTED_ARRAY = {android.R.attr.state_selected};
    private boolean selected;

    public CheckableLinearLayout(Context context) {
        super(context);
    }

    public CheckableLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so that mergeDrawableStates has room for state_selected.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isSelected()) {
            mergeDrawableStates(drawableState, STATE_SELECTED_ARRAY);
        }
        return drawableState;
    }

    @Override
    public void setSelected(boolean selected) {
        // Skipping unchanged values avoids needless drawable refreshes. The layout must hold at
        // least three children whenever the value does change.
        if (this.selected != selected) {
            this.selected = selected;
            refreshDrawableState();
            // mirror the selected state onto the third child
            getChildAt(2).setSelected(selected);

        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Returns the local flag, which the View superclass never sees because super.setSelected is
     * not called.
     */
    @Override
    public boolean isSelected() {
        return selected;
    }
}
