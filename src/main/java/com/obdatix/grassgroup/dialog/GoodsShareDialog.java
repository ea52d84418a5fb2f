/*
 * Shows a centered dialog that previews one goods item (title, original price, coupon price and
 * head image) and offers three share targets and a close button. A share tap inflates a separate,
 * off-screen share card and fills it from the same entity. It loads the card's head image and QR
 * code image at the same time. When the second of the two finishes, it captures the card as a
 * bitmap and passes it to the host share activity, then dismisses. The views are looked up in
 * onCreate, so setData relies on onCreate having already run.
 */
package com.obdatix.grassgroup.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.grassgroup.R;
import com.obdatix.grassgroup.activity.GrassGroupShareActivity;
import com.obdatix.lib.validate.PhotoUtil;
import com.obdatix.grassgroup.entity.GrassGroupShareEntity;
import com.obdatix.lib.validate.DensityUtil;
import com.quanovan.tracking.hook.ClickTracker;
import com.quanovan.qimageloader.ImageLoadCallback;
import com.quanovan.qimageloader.ImageLoaderProvider;

public class GoodsShareDialog extends Dialog{

    /**
     * Stored by every constructor and used for screen metrics, dp conversion, string resources and
     * the host-activity check in setData.
     */
    private Context context;
    /**
     * Assigned in setData only when the context is a GrassGroupShareActivity; statistics and all
     * three share calls go through this reference.
     */
    private GrassGroupShareActivity shareActivity;
    /**
     * Set by setData and read both by the preview and by each share card built in
     * renderShareImage.
     */
    private GrassGroupShareEntity shareEntity;
    private TextView titleView;
    private TextView originPriceView;
    private TextView couponPriceView;
    private SimpleDraweeView goodsImageView;

    public GoodsShareDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public GoodsShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context=context;
    }

    protected GoodsShareDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grassgroup_dialog_share);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // The dialog is the screen width minus a 30dp margin on each side; for example, if
        // dp2px(context,30) returns 90, a 1080px screen gives 1080 − 90 × 2 = 900px.
        params.width = context.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(context,30) *2;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        ImageView weixinBtn = findViewById(R.id.ShareWeixinBtn);
        ImageView weixinFriendsBtn = findViewById(R.id.ShareWeixinFriendsBtn);
        ImageView qqBtn = findViewById(R.id.ShareQQBtn);
        ImageView closeBtn = findViewById(R.id.ShareCloseBtn);
        titleView = findViewById(R.id.ShareGoodsTitle);
        originPriceView = findViewById(R.id.ShareGoodsOriginPrice);
        couponPriceView = findViewById(R.id.ShareGoodsCouponPrice);
        goodsImageView = findViewById(R.id.ShareGoodsImg);

        // All four buttons share one listener, which tells them apart by view id.
        weixinBtn.setOnClickListener(clickListener);
        weixinFriendsBtn.setOnClickListener(clickListener);
        qqBtn.setOnClickListener(clickListener);
        closeBtn.setOnClickListener(clickListener);
    }

    /**
     * Every click is first reported to ClickTracker. Each share id then starts an asynchronous
     * card render and logs its own statistics code right away, without waiting for the share to
     * finish. Close only dismisses.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ClickTracker.onClick(v);

            if (v.getId() == R.id.ShareWeixinBtn) {
                // The button id is passed through so that shareBitmap, which runs later from an
                // image callback, can pick the matching share target.
                renderShareImage(R.id.ShareWeixinBtn);
                StatisticsUtil.simpleStatisticsAction(shareActivity,"C0940002");
            } else if (v.getId() == R.id.ShareWeixinFriendsBtn) {
                renderShareImage(R.id.ShareWeixinFriendsBtn);
                StatisticsUtil.simpleStatisticsAction(shareActivity,"C0940004");
            } else if (v.getId() == R.id.ShareQQBtn) {
                renderShareImage(R.id.ShareQQBtn);
                StatisticsUtil.simpleStatisticsAction(shareActivity,"C0940003");
            } else if (v.getId() == R.id.ShareCloseBtn) {
                dismiss();
            }
        }
    };

    /**
     * Binds the preview views directly, so it must be called after the dialog has been created. It
     * also resolves the host activity that later clicks will use.
     */
    public void setData(GrassGroupShareEntity data){
        this.shareEntity = data;
        if(context instanceof GrassGroupShareActivity){
            shareActivity = (GrassGroupShareActivity) context;
        }

        titleView.setText(shareEntity.itemName);
        // The prices are formatted through string resources whose placeholder receives the display
        // strings prepared in the entity.
        originPriceView.setText(context.getString(R.string.share_origin_price,shareEntity.originPriceToShow));
        couponPriceView.setText(context.getString(R.string.share_coupon_price,shareEntity.promoPriceToShow));

        goodsImageView.setImageURI(shareEntity.headImg);
    }

    /**
     * Builds a fresh share card on each call. Inflating with a null parent keeps the card detached
     * from the dialog, so it is only ever drawn into a bitmap.
     */
    private void renderShareImage(final int btnViewId) {

        //动态view绑定数据填充内容
        final View shareView = LayoutInflater.from(getContext()).inflate(R.layout.grassgroup_share_layout, null);

        final ImageView shareImageView = shareView.findViewById(R.id.ShareImageView);
        final ImageView shareQrcodeView = shareView.findViewById(R.id.ShareQrcodeView);
        TextView shareTitleView = shareView.findViewById(R.id.ShareTitleView);
        TextView sharePriceView = shareView.findViewById(R.id.SharePriceView);
        TextView shareCouponView = shareView.findViewById(R.id.ShareCouponPriceView);

        shareTitleView.setText(shareEntity.itemName);
        // The card shows the promo price after a yuan sign, and the coupon amount inside a fixed
        // coupon label.
        sharePriceView.setText("￥" + shareEntity.promoPriceToShow);
        shareCouponView.setText("优惠券" + shareEntity.couponPriceToShow + "元");

        //两张图片都加载完成
        final boolean[] headImageLoad = {false};
        // One-element arrays let the anonymous callbacks change these flags, because Java lets
        // them capture only effectively final locals. Each callback sets its own flag and checks
        // the other one.
        final boolean[] qrcodeImageLoad = {false};

        ImageLoaderProvider.getLoader().displayImage(shareImageView, shareEntity.headImg, new ImageLoadCallback() {
            @Override
            public void onResourceReady(Bitmap resource) {
                shareImageView.setImageBitmap(resource);
                headImageLoad[0] = true;

                // Whichever image arrives second does the capture. For example, if the QR code
                // loads first, its callback sees headImageLoad false and only records itself; the
                // head callback then finds qrcodeImageLoad true and shares.
                if (qrcodeImageLoad[0]) {
                    //截图
                    Bitmap bitmap = PhotoUtil.createBitmap(shareView);

                    //分享
                    shareBitmap(btnViewId, bitmap);

                    // Both flags are cleared once the capture has run, so neither flag still reads
                    // true for this card afterwards.
                    headImageLoad[0] = false;
                    qrcodeImageLoad[0] = false;
                }
            }
        });

        // Mirrors the head-image callback with the roles swapped, so the order in which the two
        // loads finish does not matter.
        ImageLoaderProvider.getLoader().displayImage(shareQrcodeView, shareEntity.qrCodeImg, new ImageLoadCallback() {
            @Override
            public void onResourceReady(Bitmap resource) {
                shareQrcodeView.setImageBitmap(resource);
                qrcodeImageLoad[0] = true;

                if (headImageLoad[0]) {
                    //截图
                    Bitmap bitmap = PhotoUtil.createBitmap(shareView);

                    //分享
                    shareBitmap(btnViewId, bitmap);

                    headImageLoad[0] = false;
                    qrcodeImageLoad[0] = false;
                }
            }
        });

    }

    /**
     * Maps the original button id to a share method on the host activity. A null bitmap skips the
     * share but still dismisses. The moments target also receives the entity's shareText. An id
     * that matches none of the three does nothing and leaves the dialog open.
     */
    private void shareBitmap(int btnViewId,Bitmap bitmap){
        if (btnViewId == R.id.ShareWeixinBtn) {
            if (bitmap != null) {
                shareActivity.shareToWechatWithImage(bitmap);
            }
            dismiss();
        } else if (btnViewId == R.id.ShareWeixinFriendsBtn) {
            if (bitmap != null) {
                shareActivity.shareToWechatMomentWithImage(bitmap, shareEntity.shareText);
            }
            dismiss();
        } else if (btnViewId == R.id.ShareQQBtn) {
            if (bitmap != null) {
                shareActivity.shareToQQWithImage(bitmap);
            }
            dismiss();
        }
    }
}
