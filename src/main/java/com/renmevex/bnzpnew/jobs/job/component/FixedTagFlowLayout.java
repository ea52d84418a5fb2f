package com.renmevex.bnzpnew.jobs.job.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.HashSet;
import java.util.Set;

/**
 * Flow layout filled from this package's {@link TagAdapter}: each tag is wrapped in a checkable
 * {@link TagView}. A tap checks or unchecks the tag within the max select count (-1 no limit, 0 no
 * selection, 1 moves the single choice), then tells the OnTagClickListener.
 */
public class FixedTagFlowLayout extends FlowLayout implements TagAdapter.DataChangedListener {
    private TagAdapter adapter;
    private int maxSelectCount = -1;
    private OnTagClickListener onTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public FixedTagFlowLayout(Context context) {
        super(context);
    }

    public FixedTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedTagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.setChangeListener(this);
        buildTags();
    }

    @Override
    public void onChanged() {
        buildTags();
    }

    @SuppressWarnings("unchecked")
    private void buildTags() {
        removeAllViews();
        Set<Integer> preset = adapter.getSelectedPositions();
        int margin = Math.round(5 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            View view = adapter.getView(this, i, item);
            TagView tagView = new TagView(getContext());
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp instanceof MarginLayoutParams) {
                tagView.setLayoutParams(new MarginLayoutParams((MarginLayoutParams) lp));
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
            toggle(tagView);
        }
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(tagView.getTagView(), position, this);
        }
    }

    private void toggle(TagView tagView) {
        Set<Integer> checked = checkedPositions();
        if (tagView.isChecked()) {
            tagView.setChecked(false);
        } else if (maxSelectCount == 1) {
            for (int i : checked) {
                ((TagView) getChildAt(i)).setChecked(false);
            }
            tagView.setChecked(true);
        } else if (maxSelectCount < 0 || checked.size() < maxSelectCount) {
            tagView.setChecked(true);
        }
    }

    private Set<Integer> checkedPositions() {
        Set<Integer> checked = new HashSet<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (((TagView) getChildAt(i)).isChecked()) {
                checked.add(i);
            }
        }
        return checked;
    }
}
