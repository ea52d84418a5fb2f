/*
 * Draws a square circular credit gauge: a radially filled disc, a translucent gradient ring, an
 * inner disc, twenty-four tick dots around the top edge and centred text for the score and its
 * level. applyLevel picks the level text and colours for a score and marks the gradients dirty;
 * onMeasure squares the view, computes the three bounds and rebuilds the gradients when dirty;
 * onDraw paints everything from that shared state. Callers set a score with setCreditValue or
 * setCreditValueWithAnim, and both request layout so that new colours reach the gradients.
 */
package com.renmevex.bnzpnew.me.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.renmevex.bnzpnew.me.R;

public class CreditDashboardView extends View {

    public static final String LABEL_CREDIT_SCORE = "信用分";
    public static final String LEVEL_EXCELLENT = "信用极好";
    public static final String LEVEL_GOOD = "信用一般";
    public static final String LEVEL_POOR = "信用较差";
    public static final String LABEL_RATING = "信用评级";
    /**
     * Inset in dp from the padded edge to the ring bounds; it also offsets the lower two text
     * lines below the centre.
     */
    public static final int RING_OUTER_OFFSET = 30;
    public static final int STROKE_WIDTH = 10;
    public static final int LEVEL_COUNT = 3;

    /**
     * Dots are spaced 15 degrees apart, so 24 of them make a full circle; MAX_SCORE is the score
     * at which every dot is lit, via litTickCount = score * TICK_COUNT / MAX_SCORE.
     */
    private static final int TICK_COUNT = 24;
    private static final int MAX_SCORE = 100;

    private Paint paint;
    private RectF outerBounds;
    private RectF ringBounds;
    private RectF innerBounds;

    private int centerX;
    private int centerY;
    private int padding;

    private int ringColorStart;
    private int ringColorEnd;
    private int fillCenterColor;
    private int fillEdgeColor;
    private int tickInactiveColor;

    private LinearGradient ringGradient;
    private RadialGradient fillGradient;

    /**
     * Score currently drawn; during an animation it climbs from 0 to the target that applyLevel
     * stored.
     */
    private int creditValue;
    /**
     * Number of dots, counted clockwise from the top, drawn in ringColorEnd instead of the
     * inactive colour.
     */
    private int litTickCount;
    private String levelText;
    /**
     * Set by applyLevel so the next onMeasure rebuilds both gradients with the new level colours.
     */
    private boolean gradientDirty;

    public CreditDashboardView(Context context) {
        this(context, null);
    }

    public CreditDashboardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CreditDashboardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * A score of 0 falls into the lowest level here, so levelText and all colours are set before
     * the first draw.
     */
    public void init() {
        innerBounds = new RectF();
        ringBounds = new RectF();
        outerBounds = new RectF();

        paint = new Paint();

        ringGradient = null;
        fillGradient = null;

        tickInactiveColor = getResources().getColor(R.color.c_e5e5e5);

        creditValue = 0;
        litTickCount = 0;
        applyLevel(creditValue);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The largest of the four paddings is applied to every side so the gauge stays centred;
        // for example paddings 8, 12, 8, 4 become 12 on all sides.
        int size = Math.max(getPaddingLeft(), getPaddingTop());
        size = Math.max(size, getPaddingRight());
        size = Math.max(size, getPaddingBottom());
        padding = size;

        setPadding(padding, padding, padding, padding);
        // Height is forced to the measured width, so the view is always square and centerY equals
        // centerX.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());

        centerX = centerY = getMeasuredWidth() / 2;

        outerBounds.set(padding, padding, getMeasuredWidth() - padding, getMeasuredWidth() - padding);
        ringBounds.set(
                padding + dpToPx(RING_OUTER_OFFSET),
                padding + dpToPx(RING_OUTER_OFFSET),
                getMeasuredWidth() - padding - dpToPx(RING_OUTER_OFFSET),
                getMeasuredWidth() - padding - dpToPx(RING_OUTER_OFFSET));

        innerBounds.set(
                padding + dpToPx(35),
                padding + dpToPx(35),
                getMeasuredWidth() - padding - dpToPx(35),
                getMeasuredWidth() - padding - dpToPx(35));

        // Gradients depend on both size and level colours, so they are built on the first measure
        // and again after applyLevel sets gradientDirty; a later size change with no level change
        // keeps the existing gradients.
        if (ringGradient == null || gradientDirty) {
            gradientDirty = false;
            // Vertical gradient running from the top to the bottom of the ring bounds, from
            // ringColorStart to ringColorEnd.
            ringGradient = new LinearGradient(
                    padding + dpToPx(RING_OUTER_OFFSET),
                    padding + dpToPx(RING_OUTER_OFFSET),
                    padding + dpToPx(RING_OUTER_OFFSET),
                    getMeasuredWidth() - padding - dpToPx(RING_OUTER_OFFSET),
                    new int[]{ringColorStart, ringColorEnd},
                    null, Shader.TileMode.CLAMP);

            // Radial fill centred in the view with a radius of half the measured width, going from
            // fillCenterColor to fillEdgeColor.
            fillGradient = new RadialGradient(centerX, centerY, centerY,
                    fillCenterColor, fillEdgeColor, Shader.TileMode.CLAMP);
        }
    }

    /**
     * Converts with the system display metrics and truncates to int; for example 30 dp at density
     * 2.0 gives 60 px.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics());
    }

    private int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                Resources.getSystem().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The paint is reset before each layer so that shader, alpha and stroke settings from one
        // layer do not carry into the next.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(fillGradient);
        canvas.drawArc(outerBounds, 0, 360, true, paint);

        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dpToPx(STROKE_WIDTH));
        paint.setShader(ringGradient);
        paint.setAlpha(20);
        // Alpha 20 of 255 keeps this ring pass faint; the second ring pass below, at alpha 40, is
        // drawn over it.
        canvas.drawArc(ringBounds, 0, 360, true, paint);

        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(fillGradient);
        paint.setShader(ringGradient);
        canvas.drawArc(innerBounds, 0, 360, true, paint);

        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dpToPx(STROKE_WIDTH));
        paint.setShader(ringGradient);
        paint.setAlpha(40);
        canvas.drawArc(ringBounds, 0, 360, true, paint);

        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        canvas.save();
        // Each dot is drawn at the top centre and the canvas is then rotated 15 degrees about the
        // centre, so dots run clockwise from twelve o'clock; save and restore undo the full turn
        // before the text is drawn.
        for (int i = 0; i < TICK_COUNT; i++) {
            // Dots with an index below litTickCount are lit; for a score of 75, litTickCount is 75
            // * 24 / 100 = 18, so dots 0 to 17 are lit.
            paint.setColor(i >= litTickCount ? tickInactiveColor : ringColorEnd);
            canvas.drawCircle(centerX, dpToPx(4), dpToPx(3), paint);
            canvas.rotate(15, centerX, centerY);
        }
        canvas.restore();

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(getResources().getColor(R.color.white));

        paint.setTextSize(spToPx(10));
        // Text is placed by baselines relative to centerY: this label sits 45 dp above the centre,
        // the score just below it, and the rating label and level text are stacked lower.
        canvas.drawText(
                LABEL_CREDIT_SCORE,
                centerX,
                centerY - dpToPx(40) - dpToPx(5),
                paint);

        paint.setTextSize(spToPx(48));
        paint.setFakeBoldText(true);
        canvas.drawText(String.valueOf(creditValue), centerX, centerY + dpToPx(5), paint);

        paint.setTextSize(spToPx(10));
        paint.setFakeBoldText(false);
        // RING_OUTER_OFFSET / 2 gives 15 dp, which puts this baseline below the score.
        canvas.drawText(
                LABEL_RATING,
                centerX,
                centerY + dpToPx(RING_OUTER_OFFSET / 2) + spToPx(10) + dpToPx(5),
                paint);

        paint.setTextSize(spToPx(14));
        paint.setFakeBoldText(true);
        // RING_OUTER_OFFSET / 3 * 2 uses integer arithmetic, 30 / 3 * 2 = 20 dp, and the added
        // text sizes place this line under the rating label.
        canvas.drawText(
                levelText,
                centerX,
                centerY + dpToPx(RING_OUTER_OFFSET / 3 * 2) + spToPx(10) + spToPx(14) + dpToPx(5),
                paint);
    }

    /**
     * Level text and colours are fixed for the target value up front, so only the number and the
     * dots change while animating.
     */
    public void setCreditValueWithAnim(int value) {
        applyLevel(value);
        // Animates from 0 to value over 1000 ms with deceleration; each frame recomputes
        // creditValue and litTickCount and calls postInvalidate.
        ValueAnimator animator = ValueAnimator.ofInt(0, value);
        animator.addUpdateListener(animation -> {
            creditValue = (int) animation.getAnimatedValue();
            litTickCount = creditValue * TICK_COUNT / MAX_SCORE;
            postInvalidate();
        });
        animator.setDuration(1000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
        // requestLayout makes onMeasure run and rebuild the gradients that applyLevel marked
        // dirty; without it the ring and fill would keep the previous level's colours.
        requestLayout();
    }

    public void setCreditValue(int value) {
        applyLevel(value);
        // applyLevel has just set creditValue to value, so the dots match at once; for example 50
        // gives 50 * 24 / 100 = 12 lit dots.
        litTickCount = creditValue * TICK_COUNT / MAX_SCORE;
        requestLayout();
    }

    private void applyLevel(int credit) {
        // 80 and above is the top level, 60 to 79 the middle, and anything lower, negatives
        // included, the bottom; for example 80 selects LEVEL_EXCELLENT and 59 selects LEVEL_POOR,
        // and every level uses the same fill edge colour.
        if (credit >= 80) {
            levelText = LEVEL_EXCELLENT;
            ringColorStart = getResources().getColor(R.color.c_blue_s);
            ringColorEnd = getResources().getColor(R.color.c_blue_e);
            fillCenterColor = getResources().getColor(R.color.c_r_b_s);
            fillEdgeColor = getResources().getColor(R.color.c_e);
        } else if (credit >= 60) {
            levelText = LEVEL_GOOD;
            ringColorStart = getResources().getColor(R.color.c_g_s);
            ringColorEnd = getResources().getColor(R.color.c_g_e);
            fillCenterColor = getResources().getColor(R.color.c_r_g_s);
            fillEdgeColor = getResources().getColor(R.color.c_e);
        } else {
            levelText = LEVEL_POOR;
            ringColorStart = getResources().getColor(R.color.c_red_s);
            ringColorEnd = getResources().getColor(R.color.c_red_e);
            fillCenterColor = getResources().getColor(R.color.c_r_r_s);
            fillEdgeColor = getResources().getColor(R.color.c_e);
        }
        this.creditValue = credit;
        gradientDirty = true;
    }
}
