package com.obdatix.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.quanovan.tracking.hook.ClickTracker;
import com.renmevex.bnzpnew.R;

/**
 * Bubble over the messages tab pointing the user to the answers there. A tap on it or outside it
 * closes it.
 */
public class AnswerGuidePopup extends PopupWindow {

    public AnswerGuidePopup(Context context) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_answer_guide, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setFocusable(false);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                dismiss();
            }
        });
    }
}
