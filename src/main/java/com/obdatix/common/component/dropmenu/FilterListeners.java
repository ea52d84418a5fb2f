package com.obdatix.common.component.dropmenu;

/**
 * Callbacks of the drop-down filter menu.
 */
public interface FilterListeners {

    /**
     * A filter choice is done in the menu column position: positionTitle is the text for that
     * column's tab, urlValue the chosen value.
     */
    interface OnFilterDoneListener {
        void onFilterDone(int position, String positionTitle, String urlValue);
    }
}
