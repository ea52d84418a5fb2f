package com.obdatix.common.view.wheel.adapter;

import android.content.Context;

/**
 * WheelTextAdapter built from an item layout and the id of the TextView in it, the current item
 * and the text sizes (sp) of the current and the other items.
 */
public abstract class BaseWheelTextAdapter extends WheelTextAdapter {

    protected BaseWheelTextAdapter(Context context, int itemResource, int itemTextResource, int currentItem,
                                   int maxTextSize, int minTextSize) {
        super(context, itemResource, itemTextResource, currentItem, maxTextSize, minTextSize);
    }

    /**
     * Id of the TextView inside the item layout that shows the item's text.
     */
    public void setItemResource(int itemTextResource) {
        setItemTextResource(itemTextResource);
    }
}
