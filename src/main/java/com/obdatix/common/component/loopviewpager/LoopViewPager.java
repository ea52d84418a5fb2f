package com.obdatix.common.component.loopviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager that pages round in a loop and can turn its pages by itself.
 * <p>
 * With boundary looping on (the default) the adapter is wrapped so that a copy of the last page
 * stands before the first and a copy of the first after the last; when a swipe comes to rest on a
 * copy, the pager jumps without animation to the page it copies. Positions given to and reported
 * by this pager (setCurrentItem, getCurrentItem, page change listeners) are the adapter's own.
 * A copy shows the same object as the page it copies, so view adapters need at least three pages.
 * <p>
 * setLooperPic(true) turns to the next page every setDelayLongDutation milliseconds (3000 unless
 * set), pausing while a finger is down. setScrollable(false) ignores swipes.
 */
public class LoopViewPager extends ViewPager {

    private static final int MSG_NEXT_PAGE = 1;

    private LoopPagerAdapterWrapper wrapper;
    private boolean boundaryCaching;
    private boolean boundaryLooping = true;
    private boolean scrollable = true;
    private boolean looperPic;
    private long delayLongDuration = 3000;
    private boolean touching;

    private final List<OnPageChangeListener> listeners = new ArrayList<>();

    private final Handler selfHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != MSG_NEXT_PAGE) {
                return;
            }
            PagerAdapter adapter = LoopViewPager.super.getAdapter();
            if (looperPic && !touching && adapter != null && adapter.getCount() > 1) {
                int next = LoopViewPager.super.getCurrentItem() + 1;
                if (next >= adapter.getCount()) {
                    next = 0;
                }
                LoopViewPager.super.setCurrentItem(next, true);
            }
            scheduleNext();
        }
    };

    private final OnPageChangeListener innerListener = new OnPageChangeListener() {
        private int previousPosition = -1;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int realPosition = wrapper == null ? position : wrapper.toRealPosition(position);
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPageScrolled(realPosition, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            int realPosition = wrapper == null ? position : wrapper.toRealPosition(position);
            if (previousPosition != realPosition) {
                previousPosition = realPosition;
                for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                    listener.onPageSelected(realPosition);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (wrapper != null && wrapper.looping()) {
                int position = LoopViewPager.super.getCurrentItem();
                int realPosition = wrapper.toRealPosition(position);
                if (state == SCROLL_STATE_IDLE && (position == 0 || position == wrapper.getCount() - 1)) {
                    LoopViewPager.super.setCurrentItem(realPosition + wrapper.offset(), false);
                }
            }
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPageScrollStateChanged(state);
            }
        }
    };

    public LoopViewPager(@NonNull Context context) {
        super(context);
        super.addOnPageChangeListener(innerListener);
    }

    public LoopViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        super.addOnPageChangeListener(innerListener);
    }

    /**
     * Position in the wrapped pager (copies at both ends) turned into the adapter position, for a
     * pager of count pages.
     */
    public static int toRealPosition(int position, int count) {
        if (count <= 0) {
            return 0;
        }
        int realPosition = (position - 1) % count;
        if (realPosition < 0) {
            realPosition += count;
        }
        return realPosition;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (adapter == null) {
            wrapper = null;
            super.setAdapter(null);
            return;
        }
        wrapper = new LoopPagerAdapterWrapper(adapter, boundaryLooping);
        wrapper.setBoundaryCaching(boundaryCaching);
        super.setAdapter(wrapper);
        super.setCurrentItem(wrapper.offset(), false);
        scheduleNext();
    }

    /**
     * The adapter given to setAdapter, not the wrapper around it.
     */
    @Override
    public PagerAdapter getAdapter() {
        return wrapper != null ? wrapper.getRealAdapter() : super.getAdapter();
    }

    @Override
    public int getCurrentItem() {
        return wrapper != null ? wrapper.toRealPosition(super.getCurrentItem()) : super.getCurrentItem();
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(wrapper != null ? item + wrapper.offset() : item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        if (getCurrentItem() != item) {
            setCurrentItem(item, true);
        }
    }

    @Override
    public void addOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void clearOnPageChangeListeners() {
        listeners.clear();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        clearOnPageChangeListeners();
        if (listener != null) {
            addOnPageChangeListener(listener);
        }
    }

    /**
     * Keeps the pages at both ends instead of destroying them when they leave the screen, so the
     * jump from a copy to the page it copies does not rebuild them. Takes effect on the adapter
     * set next, and on the current one.
     */
    public void setBoundaryCaching(boolean flag) {
        boundaryCaching = flag;
        if (wrapper != null) {
            wrapper.setBoundaryCaching(flag);
        }
    }

    /**
     * Whether the pages go round (a copy at each end). Takes effect on the next setAdapter.
     */
    public void setBoundaryLooping(boolean boundaryLooping) {
        this.boundaryLooping = boundaryLooping;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    /**
     * Turns automatic paging on or off.
     */
    public void setLooperPic(boolean looperPic) {
        this.looperPic = looperPic;
        selfHandler.removeMessages(MSG_NEXT_PAGE);
        scheduleNext();
    }

    /**
     * Time in milliseconds each page stays before automatic paging turns to the next.
     */
    public void setDelayLongDutation(long delay) {
        this.delayLongDuration = delay;
    }

    /**
     * The handler that drives automatic paging; removing its messages stops it.
     */
    public Handler getSelfHandler() {
        return selfHandler;
    }

    private void scheduleNext() {
        if (looperPic) {
            selfHandler.removeMessages(MSG_NEXT_PAGE);
            selfHandler.sendEmptyMessageDelayed(MSG_NEXT_PAGE, delayLongDuration);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            scheduleNext();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleNext();
    }

    @Override
    protected void onDetachedFromWindow() {
        selfHandler.removeMessages(MSG_NEXT_PAGE);
        super.onDetachedFromWindow();
    }
}
