/*
 * Keeps pools of scrapped views keyed by adapter position, one pool per view type, so a list can
 * take back a used view instead of inflating a new one. setViewTypeCount has to run first because
 * it creates the pools; with a single type everything goes to the default pool. Views enter
 * through addScrapView or scrapActiveViews, which moves the active array into the pools and then
 * trims them, and leave through getScrapView.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

/**
 * View复用策略
 *
 */
public class ViewRecycler {

    /**
     * One pool per view type; index 0 is the same object as defaultViews.
     */
    private SparseArray<View>[] typeViews;
    private SparseArray<View> defaultViews;
    /**
     * ViewType的数量,如果支持多布局,ViewType就不止一种
     */
    private int viewTypeCount;
    /**
     * Parallel arrays indexed by position; the length of activeViews also caps each pool's size in
     * trimScrapViews.
     */
    private View[] activeViews = new View[0];
    private int[] activeViewTypes = new int[0];


    /**
     * 从SpareArray中取得view,优先取与position对应的view,否则取最后一个
     *
     * @param scrapViews 保存废弃的view的数组
     */
    static View getScrapViewFromArray(SparseArray<View> scrapViews, int position) {
        // Prefers an exact key match, else the highest key, since SparseArray keeps keys
        // ascending; e.g. keys {2,5,9}: position 5 takes key 5, position 7 takes key 9. The
        // returned view is removed, and an empty pool gives null.
        int size = scrapViews.size();

        if (size > 0) {

            View view;

            for (int i = 0; i < size; i++) {
                int id = scrapViews.keyAt(i);
                view = scrapViews.get(id);

                if (id == position) {
                    scrapViews.remove(id);
                    return view;
                }
            }

            int index = size - 1;
            view = scrapViews.valueAt(index);
            scrapViews.remove(scrapViews.keyAt(index));

            return view;
        } else {

            return null;
        }
    }

    /**
     * 设置ViewType的数量
     */
    public void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        } else {

            SparseArray<View>[] typedViewSparseArray = (SparseArray<View>[]) 
                new SparseArray[viewTypeCount];
            for (int index = 0; index < viewTypeCount; index++) {
                typedViewSparseArray[index] = new SparseArray<>();
            }
            
            this.viewTypeCount = viewTypeCount;
            // Pools are rebuilt here, so any views scrapped earlier are dropped.
            defaultViews = typedViewSparseArray[0];
            typeViews = typedViewSparseArray;
        }
    }

    protected boolean shouldRecycleViewType(int viewtype) {
        // Negative types, such as the -1 written into cleared slots, are never pooled.
        return viewtype >= 0;
    }

    View getScrapView(int position, int itemViewType) {
        // With one type the requested type is ignored; with several, an out-of-range type yields
        // null instead of throwing.
        if (this.viewTypeCount == 1) {
            return getScrapViewFromArray(this.defaultViews, position);
        } else {

            return itemViewType >= 0 && itemViewType < this.typeViews.length ? 
                    getScrapViewFromArray(this.typeViews[itemViewType], position) : null;
        }
    }

    /**
     * 保存废弃的View,并清除其辅助功能代理
     */
    void addScrapView(View scrap, int position, int viewType) {
        // A view already stored for the same position is replaced; with several types, viewType
        // must lie between 0 and count minus 1, since the array is indexed directly.
        if (this.viewTypeCount == 1) {
            this.defaultViews.put(position, scrap);
        } else {
            this.typeViews[viewType].put(position, scrap);
        }
        if (Build.VERSION.SDK_INT >= 14) {
            // Clearing the delegate keeps a pooled view from carrying accessibility handling over
            // from its old row.
            scrap.setAccessibilityDelegate((View.AccessibilityDelegate) null);
        }

    }

    void scrapActiveViews() {

        int activeView = activeViews.length ;
        SparseArray<View>[] typeViews = this.typeViews;
        boolean multipleType = this.viewTypeCount > 1;
        SparseArray<View> scrapViews = this.defaultViews;

        int positionIndex;
        // Walks from the last slot down; each non-null slot is emptied and its type reset to -1
        // before the view is pooled under that slot index.
        for(positionIndex = activeView - 1; positionIndex >= 0 ; --positionIndex) {

            View view = activeViews[positionIndex];

            if(view != null) {
                int activeViewType = activeViewTypes[positionIndex];
                this.activeViews[positionIndex] = null;
                this.activeViewTypes[positionIndex] = -1;

                if(!this.shouldRecycleViewType(activeViewType)) {
                } else {
                    if(multipleType) {
                        // scrapViews starts as the default pool and switches per view only when
                        // several types exist.
                        scrapViews = typeViews[activeViewType];
                    }

                    scrapViews.put(positionIndex, view);
                    if (android.os.Build.VERSION.SDK_INT >= 14) {
                        view.setAccessibilityDelegate((android.view.View.AccessibilityDelegate) null);
                    }

                }
            }
        }

        // Trimming after the move keeps each pool no larger than the active array.
        this.trimScrapViews();
    }

    /**
     * 每种ViewType的废弃view不超过activeViews的长度,多余的从末尾移除
     */
    private void trimScrapViews() {
        int viewTypeCout = this.viewTypeCount;
        int maxViews = this.activeViews.length;
        SparseArray<View>[] typeViews = this.typeViews;

        for (int i = 0; i < viewTypeCout; ++i) {
            SparseArray<View> scrapPile = typeViews[i];
            int size = scrapPile.size();

            // Removes size minus maxViews entries from the end, the highest positions; e.g. size 5
            // and maxViews 3 removes keyAt(4) then keyAt(3). When size is at most maxViews the
            // loop does not run.
            for (int j = size - maxViews, index = size - 1; j > 0; --j, --index) {
                scrapPile.remove(scrapPile.keyAt(index));
            }
        }
    }
}
