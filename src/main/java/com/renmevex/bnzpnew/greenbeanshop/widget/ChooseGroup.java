/*
 * Shows a titled group of GoodAttributeEntity tags in a TagFlowLayout limited to one selection.
 * setItemList stores the caller's list and builds the adapter, which draws each tag's selected
 * look from the entity's hasSelect flag. Tag clicks and setChooseItem write the selection back
 * into those flags. getChooseString then reads the first flagged attribute, so the entities
 * themselves hold the selection state.
 */
package com.renmevex.bnzpnew.greenbeanshop.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmevex.bnzpnew.greenbeanshop.R;
import com.renmevex.bnzpnew.greenbeanshop.entity.GoodAttributeEntity;
import com.obdatix.common.util.CollectionUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.List;
import java.util.Set;

public class ChooseGroup extends LinearLayout {
    private Context context;
    private TextView titleView;
    private TagFlowLayout tagLayout;
    private TagAdapter<GoodAttributeEntity> adapter;
    /**
     * The same list passed to setItemList; the hasSelect flags are written straight into the
     * caller's entities.
     */
    private List<GoodAttributeEntity> items;

    public ChooseGroup(Context context) {
        this(context, null);
    }

    public ChooseGroup(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChooseGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflated without a parent, so the layout's root params are dropped. That is why
        // MATCH_PARENT by WRAP_CONTENT is set by hand before adding the view.
        View view = LayoutInflater.from(context).inflate(R.layout.beanshop_choose_item, null);
        titleView = view.findViewById(R.id.tv_choose_title);
        tagLayout = view.findViewById(R.id.taglayout);
        tagLayout.setMaxSelectCount(1);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(view);

        tagLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

            }
        });
        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout flowLayout) {
                // Mirrors the click into the flags: the clicked item takes the checked state of
                // the clicked view's parent TagView, and every other item is cleared. Example:
                // with three items and position 1 reading checked, the flags become false, true,
                // false. If that tag reads unchecked, all flags end false.
                if (!CollectionUtil.isEmpty(items)) {
                    for (int i = 0; i < items.size(); i++) {
                        if (i == position) {
                            items.get(position).setHasSelect(((TagView) view.getParent()).isChecked());
                        } else {
                            items.get(i).setHasSelect(false);

                        }
                    }

                }

                return false;
            }
        });
    }

    /**
     * Returns the attribute of the first item whose flag is set, or null when none is set.
     */
    public String getChooseString() {
        String chosenAttribute = null;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isHasSelect()) {
                chosenAttribute = items.get(i).getAttribute();
                break;
            }
        }
        return chosenAttribute;
    }

    public void setChooseTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * Does nothing until setItemList has created the adapter. It sets exactly one flag, or none if
     * index is out of range, and then asks the adapter to select that position.
     */
    public void setChooseItem(int index) {
        if (adapter != null) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setHasSelect(i == index);
            }
            adapter.setSelectedList(index);
        }
    }

    public void setItemList(final List<GoodAttributeEntity> items) {
        this.items = items;
        adapter = new TagAdapter<GoodAttributeEntity>(items) {
            @Override
            public View getView(FlowLayout parent, int position, GoodAttributeEntity item) {
                // Each tag view is inflated into the flow layout, and its text is marked selected
                // from the entity's flag, so a redraw reflects the current flags.
                View view = LayoutInflater.from(context).inflate(R.layout.beanshop_choose_item_textview, parent, false);
                TextView textView = view.findViewById(R.id.tv_choose_item);
                textView.setText(getItem(position).getAttribute());
                textView.setSelected(getItem(position).isHasSelect());
                return view;
            }
        };
        tagLayout.setAdapter(adapter);
    }
}
