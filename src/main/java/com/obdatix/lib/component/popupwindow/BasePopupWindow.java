/*
 * Abstract base whose subclasses supply a layout resource id; the constructor does nothing with
 * its context.
 */
package com.obdatix.lib.component.popupwindow;

import android.content.Context;

/**
 *@desc :PopupWindow 适配器的基类
 */
public abstract class BasePopupWindow {


    public BasePopupWindow(Context context) {

    }

    public abstract int getLayoutId();
}
