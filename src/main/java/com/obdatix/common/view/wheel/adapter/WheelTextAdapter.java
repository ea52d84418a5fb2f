package com.obdatix.common.view.wheel.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter whose items show text: each item is the layout itemResource (a plain TextView
 * when 0) with the text of getItemText in its TextView itemTextResource (the layout itself when
 * 0). The item at currentItem is drawn at maxTextSize sp, the others at minTextSize sp.
 */
public abstract class WheelTextAdapter implements WheelViewAdapter {

    private static final int DEFAULT_TEXT_COLOR = 0xFF585858;
    private static final int DEFAULT_TEXT_SIZE = 16;

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResource;
    protected int itemTextResource;
    protected int currentItem;
    protected int maxTextSize;
    protected int minTextSize;
    private final int textColor = DEFAULT_TEXT_COLOR;
    private final DataSetObservable observable = new DataSetObservable();

    protected WheelTextAdapter(Context context) {
        this(context, 0, 0, 0, DEFAULT_TEXT_SIZE, DEFAULT_TEXT_SIZE);
    }

    protected WheelTextAdapter(Context context, int itemResource, int itemTextResource, int currentItem,
                               int maxTextSize, int minTextSize) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
        this.currentItem = currentItem;
        this.maxTextSize = maxTextSize;
        this.minTextSize = minTextSize;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    public abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = cachedView;
        if (view == null) {
            if (itemResource == 0) {
                TextView textView = new TextView(context);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(textColor);
                textView.setLines(1);
                int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
                textView.setPadding(0, padding, 0, padding);
                view = textView;
            } else {
                view = inflater.inflate(itemResource, parent, false);
            }
        }
        TextView textView = getTextView(view);
        if (textView != null) {
            CharSequence text = getItemText(index);
            textView.setText(text == null ? "" : text);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, index == currentItem ? maxTextSize : minTextSize);
            if (itemResource == 0) {
                textView.setTextColor(index == currentItem ? Color.BLACK : textColor);
            }
        }
        return view;
    }

    private TextView getTextView(View view) {
        if (itemTextResource == 0 && view instanceof TextView) {
            return (TextView) view;
        }
        View found = itemTextResource != 0 ? view.findViewById(itemTextResource) : null;
        if (found instanceof TextView) {
            return (TextView) found;
        }
        return view instanceof TextView ? (TextView) view : null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
