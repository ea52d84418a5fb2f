/*
 * Draws a horizontal step indicator: each step gets an icon chosen by its state, and consecutive
 * icons are joined by line segments colored by progress. setStepNum stores the steps and the
 * progress index, then onSizeChanged places the icon centers across the width in a shared list
 * that onDraw and the listener both read. The listener is called after every center rebuild and at
 * the start of every onDraw, so a label row can follow the current centers.
 */
package com.renmevex.bnzpnew.clockIn.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.renmevex.bnzpnew.clockIn.R;
import com.renmevex.bnzpnew.clockIn.entity.StepBean;
import com.obdatix.lib.validate.ScreenUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a horizontal row of step icons joined by line segments. Icon centers are computed on size
 * change and when steps are set, and exposed so a listener can align labels under them.
 */
public class StepView extends View {
    private float centerY;
    private float bottom;
    private float top;
    private Paint unselectedPaint;
    private Paint selectedPaint;
    private int uncompletedColor = Color.parseColor("#F3F4F5");
    private int completedColor = Color.parseColor("#FF8000");
    private int mCurrentStep;
    private int lineY;
    private float indicatorSize;
    private Path path;
    private OnDrawListener drawListener;
    private Paint textPaint;
    /**
     * These initializers can call getContext() because Java runs them after the View super
     * constructor has stored the context; onMeasure reads both drawables' intrinsic heights.
     */
    Drawable completeIcon = ContextCompat.getDrawable(getContext(), R.drawable.clockin_step_complete);//完成状态的drawable
    Drawable undoIcon = ContextCompat.getDrawable(getContext(), R.drawable.clockin_step_undo);//未完成状态的drawable
    /**
     * X of each icon center in pixels, one entry per step in step order, filled only by
     * onSizeChanged.
     */
    private List<Integer> circleCenterPoints;
    private List<StepBean> stepBeans = new ArrayList<>();
    private int iconRadius;
    private Context context;

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaints();
    }

    private void initPaints() {
        path = new Path();
        unselectedPaint = new Paint();
        selectedPaint = new Paint();
        textPaint = new Paint();

        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setStrokeWidth(2);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(24);

        unselectedPaint.setAntiAlias(true);
        unselectedPaint.setColor(uncompletedColor);
        unselectedPaint.setStyle(Paint.Style.STROKE);
        unselectedPaint.setStrokeWidth(4);

        selectedPaint.setAntiAlias(true);
        selectedPaint.setColor(completedColor);
        selectedPaint.setStyle(Paint.Style.STROKE);
        selectedPaint.setStrokeWidth(4);

        circleCenterPoints = new ArrayList<>();//圆心的X坐标
    }

    public void setOnDrawListener(OnDrawListener listener) {
        this.drawListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width is the spec size whatever the mode; the height spec is ignored, so the view is
        // exactly as tall as the complete icon.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = completeIcon.getIntrinsicHeight();
        // Half the undo icon's height sets the size of each icon square and how far line ends are
        // trimmed; onSizeChanged reads it when placing centers.
        iconRadius = undoIcon.getIntrinsicHeight() / 2;
        int finalHeight = height;
        setMeasuredDimension(width, finalHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        centerY = getHeight() * 0.5f;
        top = centerY - indicatorSize / 2;
        bottom = centerY + indicatorSize / 2;

        circleCenterPoints.clear();

        // 画最上面的线的Y坐标
        lineY = h / 2;

        // 线的X坐标  //画圆的圆心点
        int mSteps = stepBeans.size();
        // First and last centers are pinned at iconRadius plus 10dp from each edge, and inner ones
        // are spaced evenly between. Example: w=400, iconRadius=20 and 10dp=30px give 50 and 350;
        // with three steps the middle offset is (400-100)*1/2=150, so it sits at 200. A single
        // step takes only the first branch, so mSteps-1 is never zero as a divisor.
        if (mSteps != 0) {
            for (int i = 0; i < stepBeans.size(); i++) {
                if (i == 0) {
                    circleCenterPoints.add(iconRadius + ScreenUtil2.dp2px(context, 10));
                } else if (i == stepBeans.size() - 1) {
                    circleCenterPoints.add(w - iconRadius - ScreenUtil2.dp2px(context, 10));
                } else {
                    // Multiplying before dividing keeps the integer truncation under one pixel per
                    // center.
                    int offset = (w - ((iconRadius + ScreenUtil2.dp2px(context, 10)) * 2)) * i / (mSteps - 1);
                    circleCenterPoints.add(circleCenterPoints.get(0) + offset);
                }
            }
        }

        // Notifies after the centers are rebuilt so dependent labels can move to the new
        // positions.
        if (drawListener != null) {
            drawListener.ondrawIndicator();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs on every draw, before lines and icons are painted, so the listener's work repeats
        // each frame.
        if (drawListener != null) {
            drawListener.ondrawIndicator();
        }
        // 绘制 线
        if (stepBeans.size() != 0) {
            // Segment i joins icon i to icon i+1, trimmed by iconRadius at both ends so it meets
            // the icon edges, and uses the completed color when i is below mCurrentStep. Example:
            // with mCurrentStep=2, segments 0 and 1 are orange and the rest grey.
            for (int i = 0; i < stepBeans.size() - 1; i++) {
                float startSpace = circleCenterPoints.get(i);
                float endSpace = circleCenterPoints.get(i + 1);
                path.reset();
                if (i < mCurrentStep) {
                    // 绘制已经用户进度线条
                    path.moveTo(startSpace + iconRadius, lineY);
                    path.lineTo(endSpace - iconRadius, lineY);
                    canvas.drawPath(path, selectedPaint);
                } else {
                    // 绘制未到达线条
                    path.moveTo(startSpace + iconRadius, lineY);
                    path.lineTo(endSpace - iconRadius, lineY);
                    canvas.drawPath(path, unselectedPaint);
                }
            }
        }
        //绘制图标
        for (int j = 0; j < circleCenterPoints.size(); j++) {
            // The centers are built one per step, so index j matches in both lists. Each icon
            // fills a square of side 2*iconRadius centered on (cx, lineY); state 0 draws the undo
            // icon, state 1 the complete icon, and any other state draws nothing.
            if (stepBeans.get(j) != null) {
                float cx = circleCenterPoints.get(j);
                StepBean stepBean = stepBeans.get(j);
                Rect bounds = new Rect((int) (cx - iconRadius), lineY - iconRadius, (int) (cx + iconRadius), lineY + iconRadius);
                Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
                int baseline = (bounds.bottom + bounds.top - fontMetrics.bottom - fontMetrics.top) / 2;
                if (stepBean.getState() == 0) {
                    undoIcon.setBounds(bounds);
                    undoIcon.draw(canvas);
                } else if (stepBean.getState() == 1) {
                    completeIcon.setBounds(bounds);
                    completeIcon.draw(canvas);
                }
            }
        }
    }

    /**
     * 线段开始位置和结束位置的坐标
     */
    public List<Integer> getCircleCenterPointPositionList() {
        // Returns the live list, not a copy, and it is cleared and refilled on every size change
        // and every setStepNum.
        return circleCenterPoints;
    }

    public void setStepNum(List<StepBean> steps) {
        stepBeans = steps;
        // Reset first so a list with no completed step colors no segment.
        mCurrentStep = 0;
        if (stepBeans != null && stepBeans.size() > 0) {
            for (int i = 0; i < stepBeans.size(); i++) {
                // mCurrentStep ends up as the index of the last step whose state is 1. If no step
                // has state 1, it stays 0.
                if (stepBeans.get(i).getState() == 1) {
                    mCurrentStep = i;
                }
            }
        }
        // Schedules a new measure and layout pass for the new steps, and rebuilds the centers at
        // the current size, since a layout that keeps the size does not call onSizeChanged.
        requestLayout();
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
    }

    public interface OnDrawListener {
        void ondrawIndicator();
    }
}
