/*
 * Popup sized to its popup_name_check content that takes focus and closes on outside touch. The
 * empty BitmapDrawable background matters because older Android versions only dismiss a
 * PopupWindow on outside touch or back when it has a background.
 */
package com.obdatix.common.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.obdatix.common.R;

public class NameWarnPopupWindow extends PopupWindow {

    private View contentView;
    public NameWarnPopupWindow(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_name_check,null);
        setContentView(contentView);

        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);

        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        this.setOutsideTouchable(true);

        this.setBackgroundDrawable(new BitmapDrawable());

        this.setFocusable(true);
    }

}
