/*
 * Reads a tab's text, icon and layout resource id from its XML attributes once, when it is
 * constructed, and exposes them as final public fields for other code to read.
 */
package com.obdatix.grassgroup.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.obdatix.grassgroup.R;

public class XTabItem extends View {
    public final CharSequence text;
    public final Drawable icon;
    public final int layoutId;

    public XTabItem(Context context) {
        this(context, null);
    }

    public XTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.XTabItem, 0, 0);
        text = ta.getText(R.styleable.XTabItem_android_text);
        icon = ta.getDrawable(R.styleable.XTabItem_android_icon);
        // Absent attributes leave text and icon null and layoutId 0; the TypedArray is recycled
        // only after all three reads.
        layoutId = ta.getResourceId(R.styleable.XTabItem_android_layout, 0);
        ta.recycle();
    }
}
