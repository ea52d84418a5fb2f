/*
 * Extends ScrollView so a listener learns the scroll offset both while the finger moves and after
 * it lifts. Each touch event reports the current offset. On release, a handler polls every 150 ms
 * and re-posts itself while the offset keeps changing, stopping after the first poll that sees no
 * change.
 */
package com.renmevex.bnzpnew.jobs.job.component;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class AbleListenerScrollView extends ScrollView {

    /**
     * Offset at the last report; each poll compares against it to decide whether scrolling is
     * still going.
     */
    private int lastScrollY;
    // Keeps polling the scroll position after the finger lifts until scrolling stops
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int scrollY = getScrollY();

            if (lastScrollY != scrollY) {
                lastScrollY = scrollY;
                scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 150);
            }

            // The last poll, which finds the offset unchanged, still reports it, so the listener
            // sees the resting offset.
            if (listener != null) {
                listener.onScroll(scrollY);
            }
        }
    };
    private OnScrollListener listener;

    public AbleListenerScrollView(Context context) {
        super(context);
    }

    public AbleListenerScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbleListenerScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (listener != null) {
            lastScrollY = getScrollY();
            listener.onScroll(lastScrollY);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // Only ACTION_UP starts the polling loop, so a cancelled gesture starts no polls.
                scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 5);
                break;
        }

        return super.onTouchEvent(ev);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
}
