package com.obdatix.common.component.dropmenu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of filter tabs over the content. Tapping a tab drops its panel (from the MenuAdapter) down
 * over the content with a dimmed mask behind; tapping the same tab or the mask closes it, another
 * tab switches panels. The views declared inside the menu in XML are the content.
 */
public class DropDownMenu extends LinearLayout {

    private static final int TAB_TEXT_COLOR = 0xff333333;
    private static final int TAB_SELECTED_COLOR = 0xff00c853;
    private static final int MASK_COLOR = 0x88000000;

    private final LinearLayout tabRow;
    private final FrameLayout frameContainer;
    private final View maskView;
    private final List<TextView> tabs = new ArrayList<>();
    private final List<View> panels = new ArrayList<>();
    private MenuAdapter menuAdapter;
    private int openPosition = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        tabRow = new LinearLayout(context);
        tabRow.setOrientation(HORIZONTAL);
        tabRow.setBackgroundColor(Color.WHITE);
        addView(tabRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));
        frameContainer = new FrameLayout(context);
        addView(frameContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        maskView = new View(context);
        maskView.setBackgroundColor(MASK_COLOR);
        maskView.setVisibility(GONE);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                close();
            }
        });
    }

    /**
     * Moves the children declared in XML into the content area under the tab row.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        List<View> content = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != tabRow && child != frameContainer) {
                content.add(child);
            }
        }
        for (View child : content) {
            ViewGroup.LayoutParams params = child.getLayoutParams();
            removeView(child);
            frameContainer.addView(child, new FrameLayout.LayoutParams(
                    params != null ? params.width : ViewGroup.LayoutParams.MATCH_PARENT,
                    params != null ? params.height : ViewGroup.LayoutParams.MATCH_PARENT));
        }
        frameContainer.addView(maskView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMenuAdapter(MenuAdapter adapter) {
        close();
        for (View panel : panels) {
            frameContainer.removeView(panel);
        }
        panels.clear();
        tabs.clear();
        tabRow.removeAllViews();
        menuAdapter = adapter;
        if (maskView.getParent() == null) {
            frameContainer.addView(maskView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getMenuCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTextColor(TAB_TEXT_COLOR);
            tab.setText(adapter.getMenuTitle(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    switchPosition(position);
                }
            });
            tabRow.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            tabs.add(tab);

            View panel = adapter.getView(i, frameContainer);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = adapter.getBottomMargin(i);
            if (panel.getParent() instanceof ViewGroup) {
                ((ViewGroup) panel.getParent()).removeView(panel);
            }
            panel.setVisibility(GONE);
            panel.setClickable(true);
            frameContainer.addView(panel, params);
            panels.add(panel);
        }
    }

    private void switchPosition(int position) {
        if (openPosition == position) {
            close();
            return;
        }
        for (int i = 0; i < panels.size(); i++) {
            boolean open = i == position;
            panels.get(i).setVisibility(open ? VISIBLE : GONE);
            tabs.get(i).setTextColor(open ? TAB_SELECTED_COLOR : TAB_TEXT_COLOR);
        }
        maskView.setVisibility(VISIBLE);
        openPosition = position;
    }

    /**
     * Sets the title of the tab at position, e.g. to the choice made in its panel.
     */
    public void setPositionIndicatorText(int position, String text) {
        if (position >= 0 && position < tabs.size()) {
            tabs.get(position).setText(text);
        }
    }

    /**
     * Closes the open panel, if any.
     */
    public void close() {
        for (int i = 0; i < panels.size(); i++) {
            panels.get(i).setVisibility(GONE);
            tabs.get(i).setTextColor(TAB_TEXT_COLOR);
        }
        maskView.setVisibility(GONE);
        openPosition = -1;
    }
}
