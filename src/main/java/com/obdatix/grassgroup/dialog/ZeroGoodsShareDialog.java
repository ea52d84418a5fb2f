/*
 * Shows a centered share dialog for a page whose content is shared as a link rather than as an
 * image. Each of the three share buttons passes the title, image, URL and content from a
 * PageShareEntity to the host GrassGroupShareActivity, logs a statistics code and dismisses.
 * setData supplies both the entity and the host activity, so it must run before any share button
 * is tapped.
 */
package com.obdatix.grassgroup.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.grassgroup.R;
import com.obdatix.grassgroup.activity.GrassGroupShareActivity;
import com.obdatix.grassgroup.entity.PageShareEntity;
import com.obdatix.lib.validate.DensityUtil;
import com.quanovan.tracking.hook.ClickTracker;

public class ZeroGoodsShareDialog extends Dialog {

    /**
     * Kept from every constructor for screen metrics, dp conversion and the host-activity check.
     */
    private Context context;
    /**
     * Assigned in setData only when the context is a GrassGroupShareActivity; every share and
     * statistics call goes through it.
     */
    private GrassGroupShareActivity shareActivity;
    /**
     * Provides title, img, shareUrl and content, always passed in that order to the host's share
     * methods.
     */
    private PageShareEntity shareEntity;

    public ZeroGoodsShareDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public ZeroGoodsShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected ZeroGoodsShareDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grassgroup_dialog_zero_share);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // The width works as in the goods dialog: screen width minus twice the 30dp margin, so
        // 1080px with a 90px margin gives 900px.
        params.width = context.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(context,30) *2;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // A touch outside the dialog does not close it, so it closes through the buttons or, when
        // cancelable, the back key.
        setCanceledOnTouchOutside(false);

        ImageView weixinBtn = findViewById(R.id.ShareWeixinBtn);
        ImageView weixinFriendsBtn = findViewById(R.id.ShareWeixinFriendsBtn);
        ImageView qqBtn = findViewById(R.id.ShareQQBtn);
        ImageView closeBtn = findViewById(R.id.ShareCloseBtn);

        weixinBtn.setOnClickListener(clickListener);
        weixinFriendsBtn.setOnClickListener(clickListener);
        qqBtn.setOnClickListener(clickListener);
        closeBtn.setOnClickListener(clickListener);
    }

    /**
     * Only stores the data; no view shows it, because this dialog's layout has no preview fields.
     */
    public void setData(PageShareEntity data) {
        this.shareEntity = data;
        if(context instanceof GrassGroupShareActivity){
            shareActivity = (GrassGroupShareActivity) context;
        }
    }

    /**
     * Each share branch calls the host first, then logs its statistics code, then dismisses. Close
     * only dismisses.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ClickTracker.onClick(v);

            if(v.getId() == R.id.ShareWeixinBtn){
                shareActivity.shareToWechat(shareEntity.title,shareEntity.img,shareEntity.shareUrl,shareEntity.content);
                StatisticsUtil.simpleStatisticsAction(shareActivity,"C1010002");
                dismiss();
            }else if(v.getId() == R.id.ShareWeixinFriendsBtn){
                shareActivity.shareToWechatMoment(shareEntity.title,shareEntity.img,shareEntity.shareUrl,shareEntity.content);
                StatisticsUtil.simpleStatisticsAction(shareActivity,"C1010003");
                dismiss();
            }else if(v.getId() == R.id.ShareQQBtn){
                shareActivity.shareToQQ(shareEntity.title,shareEntity.img,shareEntity.shareUrl,shareEntity.content);
                StatisticsUtil.simpleStatisticsAction(shareActivity,"C1010004");
                dismiss();
            }else if(v.getId() == R.id.ShareCloseBtn){
                dismiss();
            }
        }
    };
}
