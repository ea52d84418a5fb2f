/*
 * Captures a category id, an area id and a keyword at construction. Each row tap is reported to
 * ClickTracker, then HomePageJianZhiFragment.onJobItemClick receives those three values followed
 * by the tap's parent, view, position and id.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;
import android.widget.AdapterView;

import com.quanovan.tracking.hook.ClickTracker;

final class HomePageJianZhiItemWithIdsClickListener implements AdapterView.OnItemClickListener {
    private final HomePageJianZhiFragment fragment;
    private final long categoryId;
    private final long areaId;
    private final String keyword;

    /**
     * The longs and the String are copied into final fields, so later changes elsewhere never
     * reach this listener. A new instance is needed for new values to apply.
     */
    HomePageJianZhiItemWithIdsClickListener(HomePageJianZhiFragment fragment, long categoryId, long areaId, String keyword) {
        this.fragment = fragment;
        this.categoryId = categoryId;
        this.areaId = areaId;
        this.keyword = keyword;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

        ClickTracker.onItemClick(this, parent, view, position, id);
    fragment.onJobItemClick(categoryId, areaId, keyword, parent, view, position, id);
    }
}
