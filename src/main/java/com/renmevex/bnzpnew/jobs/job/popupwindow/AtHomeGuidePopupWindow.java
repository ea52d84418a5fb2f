package com.renmevex.bnzpnew.jobs.job.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.renmevex.bnzpnew.jobs.R;

public class AtHomeGuidePopupWindow extends PopupWindow {
    private View contentView;

    public AtHomeGuidePopupWindow(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_at_home_guide, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // A non-null background, with outside touch and focus on, lets a touch outside or Back
        // dismiss the window.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
    }
}
