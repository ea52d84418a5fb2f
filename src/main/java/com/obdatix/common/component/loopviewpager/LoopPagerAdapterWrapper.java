package com.obdatix.common.component.loopviewpager;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wraps the adapter of a LoopViewPager. When looping, page 0 shows the adapter's last page and
 * page count + 1 its first; pages 1..count are the adapter's pages. With boundary caching on, the
 * adapter's first and last pages are kept when they leave the screen and handed out again when
 * shown next.
 */
class LoopPagerAdapterWrapper extends PagerAdapter {

    private final PagerAdapter adapter;
    private final boolean looping;
    private boolean boundaryCaching;
    private final SparseArray<Object> cached = new SparseArray<>();

    LoopPagerAdapterWrapper(PagerAdapter adapter, boolean looping) {
        this.adapter = adapter;
        this.looping = looping;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                cached.clear();
                LoopPagerAdapterWrapper.super.notifyDataSetChanged();
            }
        });
    }

    void setBoundaryCaching(boolean boundaryCaching) {
        this.boundaryCaching = boundaryCaching;
    }

    PagerAdapter getRealAdapter() {
        return adapter;
    }

    boolean looping() {
        return looping && adapter.getCount() > 1;
    }

    /**
     * Wrapped position of the adapter's first page.
     */
    int offset() {
        return looping() ? 1 : 0;
    }

    int toRealPosition(int position) {
        return looping() ? LoopViewPager.toRealPosition(position, adapter.getCount()) : position;
    }

    private boolean isBoundary(int realPosition) {
        return realPosition == 0 || realPosition == adapter.getCount() - 1;
    }

    @Override
    public int getCount() {
        return looping() ? adapter.getCount() + 2 : adapter.getCount();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return adapter.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return adapter.getPageTitle(toRealPosition(position));
    }

    @Override
    public float getPageWidth(int position) {
        return adapter.getPageWidth(toRealPosition(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int realPosition = toRealPosition(position);
        if (boundaryCaching && isBoundary(realPosition)) {
            Object object = cached.get(realPosition);
            if (object != null) {
                cached.remove(realPosition);
                if (object instanceof View && ((View) object).getParent() == null) {
                    container.addView((View) object);
                }
                return object;
            }
        }
        return adapter.instantiateItem(container, realPosition);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        int realPosition = toRealPosition(position);
        if (boundaryCaching && isBoundary(realPosition)) {
            cached.put(realPosition, object);
            return;
        }
        adapter.destroyItem(container, realPosition, object);
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        adapter.startUpdate(container);
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        adapter.finishUpdate(container);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return adapter.isViewFromObject(view, object);
    }

    @Override
    public Parcelable saveState() {
        return adapter.saveState();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        adapter.restoreState(state, loader);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        adapter.setPrimaryItem(container, toRealPosition(position), object);
    }
}
