package com.obdatix.mobile.qtsui.image.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds the image pager and lets the user drag it vertically to close the viewer: while dragging
 * the content follows the finger and onSwiping reports the distance; on release a long enough
 * downward drag gives downSwipe, anything else puts the content back and gives overSwipe.
 * A drag starts only when OnGestureListener.canSwipe answers true (the photo is not zoomed).
 */
public class QtsGestureView extends FrameLayout {

    private OnGestureListener onGestureListener;
    private OnSwipeListener onSwipeListener;

    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean swiping;

    public QtsGestureView(Context context) {
        this(context, null);
    }

    public QtsGestureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QtsGestureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnGestureListener(OnGestureListener onGestureListener) {
        this.onGestureListener = onGestureListener;
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getPointerCount() == 1 && canSwipe()) {
                    float dx = ev.getRawX() - downX;
                    float dy = ev.getRawY() - downY;
                    if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                        swiping = true;
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swiping) {
            return super.onTouchEvent(event);
        }
        float dy = event.getRawY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveContent(dy);
                if (onSwipeListener != null) {
                    onSwipeListener.onSwiping(dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                swiping = false;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && dy > getHeight() / 6f) {
                    if (onSwipeListener != null) {
                        onSwipeListener.downSwipe();
                    }
                } else {
                    moveContent(0);
                    if (onSwipeListener != null) {
                        onSwipeListener.overSwipe();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private boolean canSwipe() {
        return onGestureListener != null && onGestureListener.canSwipe();
    }

    private void moveContent(float dy) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationY(dy);
        }
    }

    public interface OnGestureListener {
        /**
         * Whether a vertical drag may start now.
         */
        boolean canSwipe();
    }

    public interface OnSwipeListener {
        /**
         * Released after dragging far enough down.
         */
        void downSwipe();

        /**
         * Released without closing; the content is back in place.
         */
        void overSwipe();

        /**
         * @param cancelio distance dragged in pixels (negative when upwards)
         */
        void onSwiping(float cancelio);
    }
}
