package com.renmevex.bnzpnew.jobs.job.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * A {@link android.support.v4.view.PagerAdapter} which recycles page views through a
 * {@link ViewRecycler}. When new views are created for pages, they
 * must be obtained by calling {@link #getView(int, android.view.View, android.view.ViewGroup)}. The parent
 * implementation of {@link #instantiateItem(android.view.ViewGroup, int)} handles all necessary reuse logic.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    /**
     * Returned by getItemViewType to keep a page's view out of the cache.
     */
    static final int NO_VIEW_TYPE = -1;

    private final ViewRecycler viewCache;

    /**
     * Constructor which initializes the adapter with a default {@link ViewRecycler}.
     */
    public RecyclingPagerAdapter() {
        this(new ViewRecycler());
    }

    /**
     * Constructor which allows sub-classes to supply their own {@link ViewRecycler}.
     */
    RecyclingPagerAdapter(final ViewRecycler viewCache) {
        this.viewCache = viewCache;
        // Called from the constructor before subclass fields are set, so overrides must not depend
        // on subclass instance state.
        viewCache.setViewTypeCount(getViewTypeCount());
    }

    @Override
    public void notifyDataSetChanged() {
        // Scrap all views that are currently on screen, they are about to be rebound.
        viewCache.scrapActiveViews();
        super.notifyDataSetChanged();
    }

    @Override
	public final Object instantiateItem(final ViewGroup container, final int position) {

        // With NO_VIEW_TYPE no scrap view is looked up, so getView gets null and must build a new
        // view.
        final int viewType = getItemViewType(position);
        final View recycledView = viewType != NO_VIEW_TYPE
                ? viewCache.getScrapView(position, viewType)
                : null;

        final View view = getView(position, recycledView, container);
        // The page view itself is the key object returned to the pager. isViewFromObject relies on
        // that identity.
        container.addView(view);

        return view;
    }

    @Override
	public final void destroyItem(final ViewGroup container, final int position, final Object object) {
        // The key object is the view, because instantiateItem returns the view itself.
        final View view = (View) object;
        container.removeView(view);

        // If the adapter says to ignore this item, don't recycle it.
        final int viewType = getItemViewType(position);
        if (viewType != NO_VIEW_TYPE) {
            viewCache.addScrapView(view, position, viewType);
        }
    }

    @Override
	public final boolean isViewFromObject(final View view, final Object object) {
        return view == object;
    }

    /**
     * Returns the number of view types used by this adapter. The default implementation returns 1.
     *
     * @return the number of view types
     *
     * @see #getItemViewType(int)
     */
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * <p>
     * Returns an integer indicating what type of {@link android.view.View} this position requires.
     * </p>
     * <p>
     * Note that the {@link #getViewTypeCount()} method must be overriden to return the maximum value
     * that this method could possibly return.
     * </p>
     * <p>
     * The default implementation returns a single value, 0.
     * </p>
     *
     * @param position the position in the adapter for which {@link #getView(int, View, ViewGroup)} is
     *            called.
     *
     * @return integer value between 0 and {@link #getViewTypeCount()} - 1 indicating the type of view
     *         required for the item at <code>position</code>.
     *         Return {@link #NO_VIEW_TYPE} to not store the view in the cache.
     */
    public int getItemViewType(final int position) {
        return 0;
    }

    /**
     * Get a View that displays the data at the specified position in the data set.
     *
     * @param position The position of the item within the adapter's data set of the item whose view
     *            we want.
     * @param recycledView A view that was previously returned by this method and can now be recycled.
     *            May be null if no such view is available.
     * @param container The parent that this view will eventually be attached to.
     *
     * @return A View corresponding to the data at the specified position.
     */
    public abstract View getView(int position, View recycledView, ViewGroup container);
}
