/*
 * Adds a divider layout as a ListView header on the first bindHeader call and ignores the entity
 * it is given.
 */
package com.renmevex.bnzpnew.jobs.job.component;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.renmevex.bnzpnew.jobs.R;

/**
 * Header divider view.
 * 分割线view,放在列表的head
 */
public class HeaderDividerView extends ListViewFiller<String> {

    /**
     * Set after the first add so the divider is attached only once.
     */
    private boolean headerAdded = false;


    public HeaderDividerView(Context context) {
        super(context);
    }

    @Override
    protected void bindHeader(String entity, ListView listView) {
        View headerView = inflater.inflate(R.layout.header_divider_layout, listView, false);
        if(!headerAdded){
            listView.addHeaderView(headerView);
            headerAdded = true;
        }
    }
}
