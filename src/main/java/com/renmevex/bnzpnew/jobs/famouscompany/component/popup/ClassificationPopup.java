/*
 * Shows a two-level category picker in a full-width popup 220 dp tall: the left list holds
 * top-level classes and the right list holds the sub-classes of one of them. Both lists are filled
 * from the filter, with the right one starting from the first class's sub-classes. A tap on a
 * different left row swaps in a new right-hand adapter and list. A tap on a right row reports the
 * current left selection and the tapped sub-class to the registered listener.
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
import com.renmevex.bnzpnew.jobs.famouscompany.adapter.filter.ClassFilterAdapter;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.IFilterClass;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.IFilterEntityAdapter;
import com.obdatix.lib.validate.ScreenUtil2;

import java.util.ArrayList;
import java.util.List;

public class ClassificationPopup extends PopupWindow implements ClassFilterAdapter.ClassItemClickListener {
    private View contentView;
    private Context context;
    private RecyclerView firstRecycler, secondRecycler;
    /**
     * secondList must be the same list that the current secondAdapter shows, because onItemClick
     * indexes into it by that adapter's position.
     */
    private List<IFilterClass> firstList, secondList;
    private ClassFilterAdapter firstAdapter, secondAdapter;
    private OnFilterClassSelectListener selectListener;

    public ClassificationPopup(Context context, IFilterEntityAdapter filter) {
        this.context = context;
        contentView = LayoutInflater.from(this.context).inflate(R.layout.job_popup_filter_classification, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ScreenUtil2.dp2px(this.context, 220));
        setFocusable(true);
        // PopupWindow needs a non-null background drawable before outside touches dismiss it on
        // older Android releases.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        firstRecycler = (RecyclerView) contentView.findViewById(R.id.rv_job_filter_classification_first);
        secondRecycler = (RecyclerView) contentView.findViewById(R.id.rv_job_filter_classification_second);
        firstRecycler.setLayoutManager(new LinearLayoutManager(this.context));
        secondRecycler.setLayoutManager(new LinearLayoutManager(this.context));
        firstList = new ArrayList<>();
        secondList = new ArrayList<>();
        // With a null filter, or a filter with no classes, both lists stay empty and the popup has
        // nothing to pick.
        if (filter != null && filter.getFilterClass() != null && !filter.getFilterClass().isEmpty()) {
            firstList.addAll(filter.getFilterClass());
            List<IFilterClass> classes = filter.getFilterClass().get(0).getSecondClass();
            secondList.addAll(classes);
        }
        // Top-level rows use the background-highlight mode and sub-class rows use text only, so
        // the two columns look different.
        firstAdapter = new ClassFilterAdapter(firstList, ClassFilterAdapter.MODE_BACKGROUND);
        secondAdapter = new ClassFilterAdapter(secondList, ClassFilterAdapter.MODE_TEXT_ONLY);
        firstRecycler.setAdapter(firstAdapter);
        secondRecycler.setAdapter(secondAdapter);
        firstAdapter.setOnItemClickListener(new ClassFilterAdapter.ClassItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only a tap on a different top-level row rebuilds the right column. The new
                // adapter needs this popup set as its listener again, because the earlier
                // registration belongs to the replaced adapter.
                if (firstAdapter.getSelectedPosition() != position) {
                    secondAdapter = new ClassFilterAdapter(firstList.get(position).getSecondClass(), ClassFilterAdapter.MODE_TEXT_ONLY);
                    secondAdapter.setOnItemClickListener(ClassificationPopup.this);
                    secondList = firstList.get(position).getSecondClass();
                    secondRecycler.setAdapter(secondAdapter);
                }
            }
        });
        // Covers the adapter built in the constructor; adapters rebuilt later register inside the
        // click handler above.
        secondAdapter.setOnItemClickListener(this);
    }

    public interface OnFilterClassSelectListener {

        public void onFilterClassSelect(IFilterClass first, IFilterClass second);
    }

    @Override
    public void onItemClick(int position) {
        if (selectListener != null) {
            selectListener.onFilterClassSelect(firstList.get(firstAdapter.getSelectedPosition()), secondList.get(position));
        }
    }

    public void setOnFilterClassSelectListener(OnFilterClassSelectListener listener){
        this.selectListener = listener;
    }
}
