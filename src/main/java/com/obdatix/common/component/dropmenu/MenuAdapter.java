package com.obdatix.common.component.dropmenu;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Columns of a DropDownMenu: a title for each column's tab, and the panel that drops down when
 * the tab is tapped.
 */
public interface MenuAdapter {
    int getMenuCount();

    String getMenuTitle(int position);

    /**
     * Space in pixels left between the panel's bottom and the menu's bottom (0 for a panel that
     * takes its own height).
     */
    int getBottomMargin(int position);

    View getView(int position, FrameLayout parentContainer);
}
