/*
 * Shows a sign-in result card built from the SignResultEntity passed in the launching intent and
 * lets the user share it. initView fills the card from that entity and the current date, and wires
 * the share button to ask the presenter for a mini-program code. showMiniCode stores the code's
 * URL on the result and opens the share popup, whose choices call back into the click methods.
 * WeChat sends a mini-program card; the other platforms send a bitmap rendered by SignShareHelper
 * and cached in shareBitmap. All share paths read result, so the screen closes at once when the
 * intent carries none.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevex.bnzpnew.greenbeanmall.R;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.exchange.MiniCodeContract;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.callback.BitmapCallback;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.SignResultEntity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.util.SignShareHelper;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.presenter.MiniCodePresenter;
import com.obdatix.common.component.ShareBitmapPopupWindow;
import com.renmevex.bnzpnew.clockIn.entity.MiniCodeEntity;
import com.obdatix.lib.validate.ToastUtils;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.quanovan.tracking.hook.ClickTracker;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.util.Calendar;
import java.util.Locale;

public class SignResultShareActivity extends BeanShareActivity<MiniCodeContract.MiniCodePresenter> implements ShareBitmapPopupWindow.ShareCallback, MiniCodeContract.MiniCodeView {
    private ImageView ivLogo, ivClose;
    private TextView tvDay, tvMonth, tvWeek, tvTitle, tvShare;
    /**
     * Set only from the "signResult" extra in initView and read by every share path; showMiniCode
     * also writes the mini code URL into it.
     */
    private SignResultEntity result;
    private ConstraintLayout layBg;
    /**
     * Created on the first showMiniCode call and reused afterwards; each share choice dismisses
     * it.
     */
    private ShareBitmapPopupWindow sharePopup;
    private View rootView;
    /**
     * Null until the first image share renders it, then reused for every later platform without
     * rendering again.
     */
    private Bitmap shareBitmap;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_result_share;
    }

    @Override
    protected void initView() {

        ivLogo = findViewById(R.id.ivLogo);
        tvDay = findViewById(R.id.tvDay);
        tvMonth = findViewById(R.id.tvMonth);
        tvWeek = findViewById(R.id.tvWeek);
        tvTitle = findViewById(R.id.tvTitle);
        tvShare = findViewById(R.id.tvShare);
        rootView = findViewById(R.id.layRoot);
        layBg = findViewById(R.id.layBg);
        // The new instance is not kept here; the share click reaches the presenter through the
        // inherited presenter field.
        new MiniCodePresenter(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            result = (SignResultEntity) bundle.getSerializable("signResult");
        }
        if (result!=null){
            ImageLoaderProvider.getLoader().displayImage(ivLogo,result.headImage);

            // The date shown is the device's current date, not a value from the result.
            Calendar calendar = Calendar.getInstance();
            int year  = calendar.get(Calendar.YEAR);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            String month = calendar.getDisplayName(Calendar.MONTH,Calendar.SHORT, Locale.ENGLISH);
            // The month is an English short name joined to the year with a dot, while the weekday
            // below uses the Chinese locale's long name.
            tvMonth.setText(month +"."+year);
            String week = calendar.getDisplayName(Calendar.DAY_OF_WEEK,Calendar.LONG,Locale.CHINA)  ;
            tvWeek.setText(week);
            // "%2d" pads single-digit days with a leading space, so day 5 shows as " 5" and day 15
            // as "15".
            tvDay.setText(String.format(Locale.ENGLISH,"%2d",day));
            ImageLoaderProvider.getLoader().displayImage(layBg,result.url);
            tvTitle.setText(String.format(Locale.getDefault(),"签到成功，恭喜获得%d青豆",result.number));
            tvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    // Tapping share does not share yet; the popup opens only when the presenter
                    // answers through showMiniCode.
                    presenter.getMiniCodeUrl(result.miniAppShareUrl,result.urlKey);
                }
            });
            findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    finish();
                }
            });
        }else {
            // Without a result nothing can be shown or shared, so the screen closes and a short
            // toast reports the parameter error.
            finish();
            ToastUtils.showShortStr("参数出错");
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0,R.anim.bottom_translate_out);
    }

    @Override
    public void clickWechat() {
        // WeChat gets a mini-program card instead of the rendered image, and the popup is
        // dismissed right after the share starts.
        shareMiniProgram();
        sharePopup.dismiss();
    }

    private void shareMiniProgram(){
        // The same string, the share URL with urlKey and isShare=1 appended as query parameters,
        // serves both as the card's URL and as its page path.
        UMMin web = new UMMin(result.miniAppShareUrl+"?urlKey="+result.urlKey+"&isShare=1");
        UMImage thumb =  new UMImage(this, "http://images.example/image/share_wechat_mini.png");  //分享小程序的小图
        web.setThumb(thumb);
        web.setTitle("我正在参加每日签到，快来和我一起签到吧");
        web.setDescription("签到领青豆，兑商城好礼");
        web.setPath(result.miniAppShareUrl+"?urlKey="+result.urlKey+"&isShare=1"); //小程序页面路径
        web.setUserName("MINI_PROGRAM_ORIGINAL_ID"); //小程序原始id
        // All four listener callbacks are empty, so the share outcome has no effect on this
        // screen.
        new ShareAction(this)
                .withMedia(web)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                })
                .share();
    }

    @Override
    public void clickCircle() {
         shareImage(SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    /**
     * The first image share shows a loading dialog and renders asynchronously; the callback caches
     * the bitmap, shares it and dismisses the popup. Later shares, on any platform, reuse the
     * cached bitmap straight away and dismiss the popup the same way.
     */
    private void shareImage(SHARE_MEDIA shareMedia){
        if (shareBitmap==null){
            showLoadingDialog();
            SignShareHelper.ShareSignResult(SignResultShareActivity.this, result, new BitmapCallback() {
                @Override
                public void createBitmap(Bitmap bitmap) {
                    shareBitmap = bitmap;
                    dismissLoadingDialog();
                    shareWithImage(shareBitmap,shareMedia);
                    if (sharePopup!=null){
                        sharePopup.dismiss();
                    }
                }
            });
        }else {
            shareWithImage(shareBitmap,shareMedia);
            if (sharePopup!=null){
                sharePopup.dismiss();
            }

        }
    }

    @Override
    public void clickQQ() {
        shareImage(SHARE_MEDIA.QQ);
    }

    @Override
    public void clickQZone() {
        shareImage(SHARE_MEDIA.QZONE);
    }

    @Override
    public void clickSina() {
        shareImage(SHARE_MEDIA.SINA);
    }


    @Override
    public void showMiniCode(MiniCodeEntity entity) {

        if (sharePopup==null){
            sharePopup = new ShareBitmapPopupWindow(this);
            sharePopup.setCallBack(this);
        }
        result.miniCodeUrl = entity.qrCodeUrl;
        sharePopup.showAtLocation(rootView, Gravity.TOP,0,0);
    }
}
