// Replaces TagFlowLayout of the open flow layout library (com.zhy.view.flowlayout, not served):
// a FlowLayout filled from a TagAdapter, each tag wrapped in a TagView. A tap checks or unchecks
// the tag within the max select count (-1 no limit, 0 no selection, 1 moves the single choice),
// reports the checked positions to the OnSelectListener, then tells the OnTagClickListener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    private TagAdapter adapter;
    private int maxSelectCount = -1;
    private OnSelectListener onSelectListener;
    private OnTagClickListener onTagClickListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.setOnDataChangedListener(this);
        buildTags();
    }

    @Override
    public void onChanged() {
        buildTags();
    }

    @SuppressWarnings("unchecked")
    private void buildTags() {
        removeAllViews();
        Set<Integer> preset = adapter.getSelectedSet();
        int margin = Math.round(5 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            View view = adapter.getView(this, i, item);
            TagView tagView = new TagView(getContext());
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp != null) {
                tagView.setLayoutParams(lp);
            } else {
                MarginLayoutParams defaults = new MarginLayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                defaults.setMargins(margin, margin, margin, margin);
                tagView.setLayoutParams(defaults);
            }
            tagView.addView(view, new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (preset.contains(i) || adapter.setSelected(i, item)) {
                tagView.setChecked(true);
            }
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagTapped((TagView) v, position);
                }
            });
            addView(tagView);
        }
    }

    private void onTagTapped(TagView tagView, int position) {
        if (maxSelectCount != 0) {
            toggle(tagView, position);
        }
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(tagView.getTagView(), position, this);
        }
    }

    private void toggle(TagView tagView, int position) {
        Set<Integer> checked = checkedPositions();
        if (tagView.isChecked()) {
            tagView.setChecked(false);
        } else if (maxSelectCount == 1) {
            for (int i : checked) {
                ((TagView) getChildAt(i)).setChecked(false);
            }
            tagView.setChecked(true);
        } else if (maxSelectCount > 0 && checked.size() >= maxSelectCount) {
            return;
        } else {
            tagView.setChecked(true);
        }
        if (onSelectListener != null) {
            onSelectListener.onSelected(checkedPositions());
        }
    }

    private Set<Integer> checkedPositions() {
        Set<Integer> checked = new HashSet<Integer>();
        for (int i = 0; i < getChildCount(); i++) {
            if (((TagView) getChildAt(i)).isChecked()) {
                checked.add(i);
            }
        }
        return checked;
    }
}
