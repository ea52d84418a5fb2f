/*
 * Helpers that build popup windows around a given view. Both make the window focusable and
 * dismissible by outside touches, but only testShowPopWindow displays it.
 */
package com.obdatix.lib.component.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.obdatix.lib.R;

/**
 *@desc : PopupWindow的统一管理
 */
public class PopupWindowUtils {
    //创建popupWindow
    public static PopupWindow createCommonPopupWindow(View view) {
        // Sized to its content and returned unshown, so the caller chooses where to display it.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //必须设置背景才能监听
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(0,0,0,0)));
        //设置是否获得焦点
        popupWindow.setFocusable(true);
        //设置窗口外触摸也能被监听到
        popupWindow.setOutsideTouchable(true);
        //更新视图
        popupWindow.update();
        return popupWindow;
    }

    //显示 popowindow,showAsDropDown在下方
    public static void testShowPopWindow(Context context, View view, View anchor) {
        // Full height, with the popup_back colour filling the background.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //必须设置背景才能监听
        popupWindow.setBackgroundDrawable(new ColorDrawable(view.getResources().getColor(R.color.popup_back)));
        //设置是否获得焦点
        popupWindow.setFocusable(true);
        //设置窗口外触摸也能被监听到
        popupWindow.setOutsideTouchable(true);
        // Shown below the anchor and shifted 10 px to the left.
        popupWindow.showAsDropDown(anchor,-10,0);
        popupWindow.update();
    }

}
