/*
 * Shows a single-column list of sort options in a full-width popup sized to its content and
 * reports the tapped option to a listener. The constructor copies the given options and marks one
 * as selected in the adapter. It then forwards each item click to whichever listener is set when
 * the click happens.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.component.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.famouscompany.adapter.filter.SortFilterAdapter;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.IFilterEntity;

import java.util.ArrayList;
import java.util.List;

public class SortPopup extends PopupWindow {
    private RecyclerView recyclerView;
    private SortFilterAdapter adapter;
    private View contentView;
    private Context context;
    /**
     * A separate ArrayList filled from entityList, so the caller's list object is not the one
     * handed to the adapter.
     */
    private List<IFilterEntity> entities;
    private OnSortSelectListener selectListener;

    public SortPopup(Context context, List<IFilterEntity> entityList, String selectedText) {
        this.context = context;
        contentView = LayoutInflater.from(this.context).inflate(R.layout.job_popup_item_sort_filter, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_job_filter_sort);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        entities = new ArrayList<>();
        adapter = new SortFilterAdapter(entities);
        // The first option is selected by default and is replaced by the first option whose text
        // equals selectedText. For example, with options A, B, C and selectedText B, index 1 ends
        // up selected. A null or empty list leaves nothing selected, and a null selectedText keeps
        // the default.
        if (entityList != null && !entityList.isEmpty()) {
            entities.addAll(entityList);
            adapter.setSelected(entities.get(0));
            for (int i = 0, size = entityList.size(); i < size; i++) {
                IFilterEntity entity = entityList.get(i);
                if (entity.showTxt().equals(selectedText)) {
                    adapter.setSelected(entities.get(i));
                    break;
                }
            }
        }
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SortFilterAdapter.SortItemClickListener() {
            @Override
            public void onItemClick(IFilterEntity entity) {
                // Clicks that happen before a listener is set are dropped.
                if (selectListener != null) {
                    selectListener.onSortSelect(entity);
                }
            }
        });
    }

    public interface OnSortSelectListener {

        public void onSortSelect(IFilterEntity entity);
    }

    /**
     * The listener can be replaced at any time, because the click handler reads the field on each
     * tap.
     */
    public void setOnSortSelectListener(OnSortSelectListener listener) {
        this.selectListener = listener;
    }

}
