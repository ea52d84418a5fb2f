/*
 * View that only holds tab settings read from XML: android:text, android:icon and android:layout
 * become the public final fields text, icon and layoutResId.
 */
package com.obdatix.common.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.obdatix.common.R;

public class XTabItem extends View {
    public final CharSequence text;
    public final Drawable icon;
    public final int layoutResId;

    public XTabItem(Context context) {
        this(context, null);
    }

    public XTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.XTabItem, 0, 0);
        text = typedArray.getText(R.styleable.XTabItem_android_text);
        icon = typedArray.getDrawable(R.styleable.XTabItem_android_icon);
        // layoutResId is 0 when android:layout is absent; text and icon are null when their
        // attributes are missing.
        layoutResId =
                typedArray.getResourceId(R.styleable.XTabItem_android_layout, 0);
        typedArray.recycle();
    }
}
