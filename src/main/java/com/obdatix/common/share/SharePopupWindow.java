package com.obdatix.common.share;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.obdatix.common.R;
import com.obdatix.common.util.AppUtil;
import com.obdatix.lib.validate.ToastUtils;
import com.quanovan.tracking.hook.ClickTracker;

/**
 * Full-screen share panel offering WeChat. A tap on WeChat goes to the callback once WeChat is
 * found installed; a tap on cancel or on the dimmed background asks the callback to close it.
 */
public class SharePopupWindow extends PopupWindow implements View.OnClickListener {

    private final Context context;
    private final View wechatView;
    private final View cancelView;
    private final View bgView;
    private CallBack callBack;

    public SharePopupWindow(Context context) {
        super(context);
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.common_popup_share, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setFocusable(true);
        wechatView = contentView.findViewById(R.id.lay_share_wechat);
        cancelView = contentView.findViewById(R.id.tv_share_cancel);
        bgView = contentView.findViewById(R.id.view_share_bg);
        wechatView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        bgView.setOnClickListener(this);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        if (v == wechatView) {
            if (AppUtil.isWeixinAvilible(context)) {
                if (callBack != null) {
                    callBack.clickWechat();
                }
            } else {
                ToastUtils.showShortStr("请确认是否安装了微信");
            }
        } else if (v == cancelView || v == bgView) {
            if (callBack != null) {
                callBack.closeSharePopupWindow();
            } else {
                dismiss();
            }
        }
    }

    public interface CallBack {
        void clickWechat();

        void clickCircle();

        void clickQQ();

        void clickQZone();

        void clickSina();

        void closeSharePopupWindow();
    }
}
