/*
 * Full-screen popup of share targets that passes each tap to a caller-supplied ShareCallback. The
 * constructor inflates the layout and makes the window fill the screen, take focus and close on
 * outside touch. It then registers this popup as the click listener of five target rows and a
 * background view. onClick first checks that the matching app is installed before calling the
 * callback, and shows a toast if it is not. A tap on the background dismisses the window.
 */
package com.obdatix.common.component;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.obdatix.common.R;
import com.obdatix.common.util.ShareUtil;
import com.obdatix.lib.validate.ToastUtils;
import com.quanovan.tracking.hook.ClickTracker;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareBitmapPopupWindow extends PopupWindow implements View.OnClickListener {

    private Context context;
    private View contentView;
    private LinearLayout wechatLayout;
    private LinearLayout circleLayout;
    private LinearLayout qqLayout;
    private LinearLayout qZoneLayout;
    private LinearLayout sinaLayout;
    private View bgView;
    private ShareCallback callBack;

    public ShareBitmapPopupWindow(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(this.context).inflate(R.layout.share_bitmap_layout, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background is set so that outside touches and the back key can dismiss the
        // popup, which PopupWindow needs on older platforms.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        initViews();
    }

    private void initViews() {
        wechatLayout = (LinearLayout) contentView.findViewById(R.id.layWeChat);
        circleLayout = (LinearLayout) contentView.findViewById(R.id.layCircle);
        qqLayout = (LinearLayout) contentView.findViewById(R.id.layQQ);
        qZoneLayout = (LinearLayout) contentView.findViewById(R.id.layQZone);
        sinaLayout = (LinearLayout) contentView.findViewById(R.id.laySina);
        bgView = contentView.findViewById(R.id.viewBg);

        wechatLayout.setOnClickListener(this);
        circleLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        qZoneLayout.setOnClickListener(this);
        sinaLayout.setOnClickListener(this);
        // All six views share this one listener, so onClick tells them apart by reference to the
        // fields set above.
        bgView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        // Taps on share targets do nothing until setCallBack has supplied a callback.
        if (view == wechatLayout) {
            if (callBack != null){
                // If WeChat is missing, the toast asks the user to confirm it is installed, and
                // the callback is not called.
                if (ShareUtil.CheckPlatformInstalled(SHARE_MEDIA.WEIXIN, context)) {
                    callBack.clickWechat();
                }else {
                    ToastUtils.showShortStr("请确认是否安装了微信");
                }
            }
        } else if (view == circleLayout) {
            if (callBack != null){
                // Moments sharing checks the WEIXIN_CIRCLE platform but shows the same WeChat
                // message when it is missing.
                if (ShareUtil.CheckPlatformInstalled(SHARE_MEDIA.WEIXIN_CIRCLE, context)) {
                    callBack.clickCircle();
                }else {
                    ToastUtils.showShortStr("请确认是否安装了微信");
                }
            }
        } else if (view == qqLayout) {
            if (callBack != null){
                if (ShareUtil.CheckPlatformInstalled(SHARE_MEDIA.QQ, context)) {
                    callBack.clickQQ();
                }else {
                    ToastUtils.showShortStr("请确认是否安装了QQ");
                }
            }
        } else if (view == qZoneLayout) {
            if (callBack != null){
                if (ShareUtil.CheckPlatformInstalled(SHARE_MEDIA.QZONE, context)) {
                    callBack.clickQZone();
                }else {
                    // QZone reuses the QQ installation message.
                    ToastUtils.showShortStr("请确认是否安装了QQ");
                }
            }
        } else if (view == sinaLayout) {
            if (callBack != null){
                // Sina is the one target called without an installation check.
                callBack.clickSina();
            }
        } else if (view == bgView) {
            dismiss();
        }
    }

    /**
     * Implemented by the caller to do the actual sharing. Each method runs only after onClick's
     * installation check for that target passes.
     */
    public interface ShareCallback {
        void clickWechat();

        void clickCircle();

        void clickQQ();

        void clickQZone();

        void clickSina();
    }

    public void setCallBack(ShareCallback callBack) {
        this.callBack = callBack;
    }
}
