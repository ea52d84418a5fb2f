package com.obdatix.common.component.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obdatix.common.util.DBUtil;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.Map;
import java.util.TreeMap;

/**
 * Shows guides: steps are collected with an order number (addStep) and shown one after another in
 * that order (showGuide) over a dimmed screen; a tap goes to the next step, and after the last the
 * guide is gone. While another popup is up (guidePopupEnabled false) showGuide keeps the steps for
 * a later call. The home and "less win more" guides are each shown once per install.
 */
public class GuideManager {

    private static final String KEY_HOME_GUIDE = "homeGuide";
    private static final String KEY_LESS_WIN_MORE_GUIDE = "lessWinMoreGuide";
    private static final int DIM_COLOR = 0xB3000000;
    private static final int HIGHLIGHT_PADDING_DP = 4;

    private static volatile GuideManager instance;

    /**
     * True while a guide is on screen.
     */
    public boolean guideShowing;
    /**
     * False while another popup (update dialog, red packet) is up: no guide is shown then.
     */
    public boolean guidePopupEnabled = true;
    /**
     * Set once the user has closed the new-user red packet popup.
     */
    public boolean redPacketClosed;

    private final TreeMap<Integer, GuideStep> steps = new TreeMap<>();
    private GuideLayer layer;

    private GuideManager() {
    }

    public static GuideManager getInstance() {
        if (instance == null) {
            synchronized (GuideManager.class) {
                if (instance == null) {
                    instance = new GuideManager();
                }
            }
        }
        return instance;
    }

    public boolean canShowHomeGuide(Context context) {
        return DBUtil.getGuidePopup(context, KEY_HOME_GUIDE);
    }

    public void setHomeGuideShow(Context context) {
        DBUtil.setGuidePopup(context, KEY_HOME_GUIDE, false);
    }

    public boolean canShowLessWinMore(Context context) {
        return DBUtil.getGuidePopup(context, KEY_LESS_WIN_MORE_GUIDE);
    }

    public void setLessWinMoreGuide(Context context) {
        DBUtil.setGuidePopup(context, KEY_LESS_WIN_MORE_GUIDE, false);
    }

    /**
     * Adds a step; steps are shown in ascending order. A step with the same order replaces the
     * earlier one.
     */
    public void addStep(GuideStep step, int order) {
        if (step != null && step.view != null) {
            steps.put(order, step);
        }
    }

    /**
     * Shows the collected steps over activity, unless a guide or another popup is showing.
     */
    public void showGuide(final Activity activity) {
        if (activity == null || activity.isFinishing() || guideShowing || !guidePopupEnabled || steps.isEmpty()) {
            return;
        }
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The steps' views are measured after the next layout pass.
        decor.post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing() || guideShowing || steps.isEmpty()) {
                    return;
                }
                guideShowing = true;
                layer = new GuideLayer(activity);
                decor.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                showNextStep(decor);
            }
        });
    }

    private void showNextStep(ViewGroup decor) {
        while (!steps.isEmpty()) {
            Map.Entry<Integer, GuideStep> first = steps.pollFirstEntry();
            GuideStep step = first.getValue();
            if (step.view.isShown() && step.view.getWidth() > 0) {
                layer.show(step);
                return;
            }
        }
        decor.removeView(layer);
        layer = null;
        guideShowing = false;
    }

    /**
     * The dimmed screen with the lit view and the step's picture.
     */
    private final class GuideLayer extends FrameLayout {
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final ImageView imageView;
        private final RectF hole = new RectF();
        private GuideStep step;

        GuideLayer(Context context) {
            super(context);
            setWillNotDraw(false);
            setClickable(true);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            imageView = new ImageView(context);
            addView(imageView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    showNextStep((ViewGroup) getParent());
                }
            });
        }

        void show(GuideStep step) {
            this.step = step;
            float density = getResources().getDisplayMetrics().density;
            int[] target = new int[2];
            int[] self = new int[2];
            step.view.getLocationOnScreen(target);
            getLocationOnScreen(self);
            int padding = (int) (HIGHLIGHT_PADDING_DP * density);
            Rect rect = new Rect(target[0] - self[0], target[1] - self[1],
                    target[0] - self[0] + step.view.getWidth(), target[1] - self[1] + step.view.getHeight());
            hole.set(rect.left - padding, rect.top - padding, rect.right + padding, rect.bottom + padding);

            imageView.setImageResource(step.imageRes);
            imageView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int imageWidth = imageView.getMeasuredWidth();
            int imageHeight = imageView.getMeasuredHeight();
            int offset = (int) (step.offsetDp * density);
            LayoutParams params = (LayoutParams) imageView.getLayoutParams();
            switch (step.position) {
                case GuideStep.ABOVE:
                    params.leftMargin = (int) hole.left + offset;
                    params.topMargin = (int) hole.top - imageHeight;
                    break;
                case GuideStep.LEFT:
                    params.leftMargin = (int) hole.left - imageWidth;
                    params.topMargin = (int) hole.top + offset;
                    break;
                case GuideStep.RIGHT:
                    params.leftMargin = (int) hole.right;
                    params.topMargin = (int) hole.top + offset;
                    break;
                case GuideStep.BELOW:
                default:
                    params.leftMargin = (int) hole.left + offset;
                    params.topMargin = (int) hole.bottom;
                    break;
            }
            params.leftMargin = Math.max(0, params.leftMargin);
            params.topMargin = Math.max(0, params.topMargin);
            imageView.setLayoutParams(params);
            invalidate();
        }

        /**
         * The screen went away while the guide was up: the guide ends with it.
         */
        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            if (layer == this) {
                layer = null;
                steps.clear();
                guideShowing = false;
            }
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            if (getWidth() > 0 && getHeight() > 0) {
                Bitmap dim = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                Canvas dimCanvas = new Canvas(dim);
                dimCanvas.drawColor(DIM_COLOR);
                if (step != null) {
                    if (step.shape == GuideStep.SHAPE_OVAL) {
                        dimCanvas.drawOval(hole, clearPaint);
                    } else {
                        float radius = 4 * getResources().getDisplayMetrics().density;
                        dimCanvas.drawRoundRect(hole, radius, radius, clearPaint);
                    }
                }
                canvas.drawBitmap(dim, 0, 0, null);
                dim.recycle();
            }
            super.dispatchDraw(canvas);
        }
    }
}
