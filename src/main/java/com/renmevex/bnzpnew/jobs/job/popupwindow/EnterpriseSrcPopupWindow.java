package com.renmevex.bnzpnew.jobs.job.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;
import com.quanovan.tracking.hook.ClickTracker;

public class EnterpriseSrcPopupWindow extends PopupWindow {
    private View contentView;
    protected TextView sureButton;
    private ImageView srcImage;

    public EnterpriseSrcPopupWindow(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_enterprise_src, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Full screen in both directions, so the dim layer is part of the layout.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);

        sureButton = contentView.findViewById(R.id.tv_enterprise_sure);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is tracked before the window dismisses itself.
                ClickTracker.onClick(v);
                EnterpriseSrcPopupWindow.this.dismiss();
            }
        });
        srcImage = contentView.findViewById(R.id.iv_enterprise_src);
    }

    /**
     * Negative ids are ignored. 0 is not filtered here.
     */
    public void setSrcId(int id) {
        if (srcImage != null && id >= 0) {
            srcImage.setImageResource(id);
        }
    }
}
