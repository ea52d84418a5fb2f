/*
 * Pairs a StepView with a row of step-name labels inflated from one layout. It registers as the
 * StepView's draw listener and, on each callback, rebuilds one TextView per step inside a
 * RelativeLayout, horizontally centered under that step's icon. setStepViewTexts hands the steps
 * to the StepView, which recomputes the centers and triggers the callback. The color and size
 * setters only store values, which show on the next callback, at the StepView's next draw.
 */
package com.renmevex.bnzpnew.clockIn.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmevex.bnzpnew.clockIn.R;
import com.renmevex.bnzpnew.clockIn.entity.StepBean;

import java.util.List;

public class StepViewWithTv extends LinearLayout implements StepView.OnDrawListener {
    private StepView stepView;
    private RelativeLayout textContainer;
    private List<StepBean> stepBeans;
    private int stepCount;
    private int uncompletedTextColor = Color.parseColor("#9C9C9C");
    private int completedTextColor = Color.parseColor("#FF8000");
    private int textSize = 12;
    private TextView textView;

    public StepViewWithTv(Context context) {
        this(context, null);
    }

    public StepViewWithTv(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepViewWithTv(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout's views directly as children of this
        // LinearLayout.
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.clockin_horizontal_stepsview, this);
        stepView = (StepView) view.findViewById(R.id.steps_indicator);
        stepView.setOnDrawListener(this);
        textContainer = (RelativeLayout) view.findViewById(R.id.rl_text_container);
    }

    public StepViewWithTv setStepViewTexts(List<StepBean> steps) {
        stepBeans = steps;
        stepView.setStepNum(stepBeans);
        return this;
    }

    public StepViewWithTv setStepViewUnComplectedTextColor(int unCompletedTextColor) {
        this.uncompletedTextColor = unCompletedTextColor;
        return this;
    }

    public StepViewWithTv setStepViewComplectedTextColor(int completedTextColor) {
        this.completedTextColor = completedTextColor;
        return this;
    }

    public StepViewWithTv setTextSize(int textSize) {
        // Zero or negative sizes are ignored and the previous size is kept; the value is used in
        // sp.
        if (textSize > 0) {
            this.textSize = textSize;

        }
        return this;
    }

    @Override
    public void ondrawIndicator() {
        if (textContainer != null) {
            // Clears the old labels first, since the callback runs on every draw and would
            // otherwise stack duplicates.
            textContainer.removeAllViews();
            List<Integer> circleCenterPointPositionList = stepView.getCircleCenterPointPositionList();
            if (stepBeans != null && circleCenterPointPositionList != null && circleCenterPointPositionList.size() > 0) {
                // Iterates stepBeans but indexes the center list, which the StepView builds from
                // the same list with one entry per step.
                for (int i = 0; i < stepBeans.size(); i++) {

                    textView = new TextView(getContext());
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                    textView.setText(stepBeans.get(i).getName());
                    // Measuring with UNSPECIFIED gives the text's natural width, used to center
                    // it: a center at 200px with a 60px label gives X=170.
                    int unspecifiedSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                    textView.measure(unspecifiedSpec, unspecifiedSpec);
                    int measuredWidth = textView.getMeasuredWidth();

                    textView.setX(circleCenterPointPositionList.get(i) - measuredWidth / 2);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    textView.setLayoutParams(layoutParams);
                    // A state other than 0 or 1 leaves the TextView with its default color.
                    if (stepBeans.get(i).getState() == 0) {
                        textView.setTextColor(uncompletedTextColor);
                    }
                    if (stepBeans.get(i).getState() == 1) {
                        textView.setTextColor(completedTextColor);
                    }
                    textContainer.addView(textView);
                }
            }
        }
    }

}
