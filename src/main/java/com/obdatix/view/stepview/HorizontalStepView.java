package com.obdatix.view.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatix.view.stepview.bean.StepBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal step view: one column per step, its above-name over an indicator and its name
 * below, the indicators joined by a line. The indicator shows the step's state: the complete
 * icon for STEP_COMPLETED, the failure icon for STEP_FAILED, the attention icon for
 * STEP_UNCOMPLETED and a plain dot for STEP_PENDING. The line into a completed step takes the
 * completed colour. Setters return the view so calls chain; each redraws the steps.
 */
public class HorizontalStepView extends LinearLayout {

    public interface OnStepClickListener {
        void onStepClick(StepBean bean);
    }

    private List<StepBean> steps = new ArrayList<>();
    private int textSizeSp = 12;
    private int completedLineColor = 0xFFF66C6C;
    private int unCompletedLineColor = 0xFFE8E2E2;
    private int completedTextColor = 0xFF999999;
    private int unCompletedTextColor = 0xFF999999;
    private Drawable completeIcon;
    private Drawable failureIcon;
    private Drawable attentionIcon;
    private OnStepClickListener listener;
    private final List<ImageView> indicators = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HorizontalStepView(Context context) {
        this(context, null);
    }

    public HorizontalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        linePaint.setStrokeWidth(dp(2));
    }

    public HorizontalStepView setTextSize(int sp) {
        this.textSizeSp = sp;
        build();
        return this;
    }

    public HorizontalStepView setStepViewTexts(List<StepBean> steps) {
        this.steps = steps == null ? new ArrayList<StepBean>() : steps;
        build();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorCompletedLineColor(int color) {
        this.completedLineColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorUnCompletedLineColor(int color) {
        this.unCompletedLineColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepViewComplectedTextColor(int color) {
        this.completedTextColor = color;
        build();
        return this;
    }

    public HorizontalStepView setStepViewUnComplectedTextColor(int color) {
        this.unCompletedTextColor = color;
        build();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorCompleteIcon(Drawable icon) {
        this.completeIcon = icon;
        build();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorFailureIcon(Drawable icon) {
        this.failureIcon = icon;
        build();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorAttentionIcon(Drawable icon) {
        this.attentionIcon = icon;
        build();
        return this;
    }

    public HorizontalStepView setOnStepClickListener(OnStepClickListener listener) {
        this.listener = listener;
        return this;
    }

    private void build() {
        removeAllViews();
        indicators.clear();
        Context context = getContext();
        int iconSize = dp(20);
        for (final StepBean step : steps) {
            if (step == null) {
                continue;
            }
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(VERTICAL);
            column.setGravity(Gravity.CENTER_HORIZONTAL);
            boolean completed = step.getState() == StepBean.STEP_COMPLETED;
            int textColor = completed ? completedTextColor : unCompletedTextColor;

            TextView above = new TextView(context);
            above.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            above.setTextColor(textColor);
            above.setGravity(Gravity.CENTER);
            above.setText(step.getAboveName());
            column.addView(above, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            ImageView indicator = new ImageView(context);
            Drawable icon = iconFor(step.getState());
            if (icon != null) {
                indicator.setImageDrawable(icon);
            }
            LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
            iconParams.topMargin = dp(6);
            iconParams.bottomMargin = dp(6);
            column.addView(indicator, iconParams);
            indicators.add(indicator);

            TextView name = new TextView(context);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            name.setTextColor(textColor);
            name.setGravity(Gravity.CENTER);
            name.setText(step.getName());
            column.addView(name, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            column.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onStepClick(step);
                    }
                }
            });
            addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        invalidate();
    }

    private Drawable iconFor(int state) {
        switch (state) {
            case StepBean.STEP_COMPLETED:
                return completeIcon;
            case StepBean.STEP_FAILED:
                return failureIcon;
            case StepBean.STEP_UNCOMPLETED:
                return attentionIcon;
            default:
                return null;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Lines between the indicators first, then the columns over them.
        int radius = dp(4);
        for (int i = 0; i < indicators.size(); i++) {
            ImageView indicator = indicators.get(i);
            View column = (View) indicator.getParent();
            float cx = column.getLeft() + indicator.getLeft() + indicator.getWidth() / 2f;
            float cy = column.getTop() + indicator.getTop() + indicator.getHeight() / 2f;
            if (i + 1 < indicators.size()) {
                ImageView next = indicators.get(i + 1);
                View nextColumn = (View) next.getParent();
                float nx = nextColumn.getLeft() + next.getLeft() + next.getWidth() / 2f;
                boolean done = steps.size() > i + 1 && steps.get(i + 1) != null
                        && steps.get(i + 1).getState() == StepBean.STEP_COMPLETED;
                linePaint.setColor(done ? completedLineColor : unCompletedLineColor);
                canvas.drawLine(cx + indicator.getWidth() / 2f, cy, nx - next.getWidth() / 2f, cy, linePaint);
            }
            if (indicator.getDrawable() == null) {
                linePaint.setColor(unCompletedLineColor);
                canvas.drawCircle(cx, cy, radius, linePaint);
            }
        }
        super.dispatchDraw(canvas);
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
