/*
 * Adds a header holding a filter view and two title labels to a ListView, then gives callers the
 * filter view and setters for the titles. The fields point at the views from the latest bindHeader
 * call, but the header is added to the list only once.
 */
package com.renmevex.bnzpnew.jobs.job.component;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;

/**
 * Header filter view.
 * 筛选view,放在列表的head
 */
public class HeaderFilterView extends ListViewFiller<Object> {

    private boolean headerAdded = false;
    private FilterView filterView;
    private TextView sortTitleView;
    private TextView categoryTitleView;


    public HeaderFilterView(Context context) {
        super(context);
    }

    @Override
    protected void bindHeader(Object entity, ListView listView) {
        View headerView = inflater.inflate(R.layout.header_filter_layout, listView, false);
        filterView = headerView.findViewById(R.id.fake_filterView);
        categoryTitleView = headerView.findViewById(R.id.tv_category_title);
        sortTitleView = headerView.findViewById(R.id.tv_sort_title);
        if(!headerAdded){
            listView.addHeaderView(headerView);
            headerAdded = true;
        }
    }

    /**
     * Returns null until bindHeader has run.
     */
    public FilterView getFilterView(){
        return filterView;
    }

    public void setTvSortTitle(String text) {
        // Before bindHeader runs, the label is null and the text is dropped without error.
        if(sortTitleView != null) {
            sortTitleView.setText(text);
        }
    }

    public void setTvCategoryTitle(String text) {
        if(categoryTitleView != null) {
            categoryTitleView.setText(text);
        }
    }
}
