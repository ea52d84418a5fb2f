package com.renmevex.bnzpnew.me.widget;

import android.content.Context;
import android.view.View;

import com.renmevex.bnzpnew.me.R;
import com.obdatix.common.component.guide.BaseGuidePopupWindow;

/**
 * Guide popup that gives BaseGuidePopupWindow the me_popup_new_qq_tips layout and returns the
 * inherited contentView field as its content view.
 */
public class ResumeWeChatGuidePopupWindow extends BaseGuidePopupWindow {
    public ResumeWeChatGuidePopupWindow(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.me_popup_new_qq_tips;
    }

    @Override
    public View getContentView() {
        return contentView;
    }
}
