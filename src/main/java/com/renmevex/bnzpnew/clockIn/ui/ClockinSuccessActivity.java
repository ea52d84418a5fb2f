/*
 * Shows the result of a clock-in and lets the user share it. initView reads the plan id and a
 * rewards flag from the intent, then asks the share presenter for the plan detail and, when
 * rewarded, for the reward info. The detail callback stores the entity and requests a mini-program
 * code, and showSharePic sizes any bitmap it receives to the screen. The heading comes from
 * showDetailData when there are no rewards and from showRewardInfo when there are. The share
 * button opens a popup: its WeChat choice is shared here through Umeng, while the other platforms
 * go to presenter.shareWithImage.
 */
package com.renmevex.bnzpnew.clockIn.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.clockIn.R;
import com.renmevex.bnzpnew.clockIn.contract.ShareContract;
import com.renmevex.bnzpnew.clockIn.presenter.ShareSignPresenter;
import com.renmevex.bnzpnew.clockIn.entity.ClockInCardsEntity;
import com.renmevex.bnzpnew.clockIn.entity.RewardEntity;
import com.obdatix.common.component.ShareBitmapPopupWindow;
import com.obdatix.lib.validate.ScreenUtil2;
import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.quanovan.tracking.hook.ClickTracker;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

@Route(path = "/clockin/success")
public class ClockinSuccessActivity extends AbsBackActivity<ShareContract.SharePresenterContract> implements ShareBitmapPopupWindow.ShareCallback, ShareContract.ShareViewContract {
    private TextView titleText;
    private TextView keepDaysText;
    private ImageView sharePicView;
    private Button shareButton;
    private TextView moodText;
    private LinearLayout rootLayout;
    private CardView imageCard;
    int clockinId;
    /**
     * Copied from the "clockin_rewards" extra. It decides whether reward info is requested and
     * which callback writes the heading.
     */
    boolean withRewards;
    /**
     * Stays null until showDetailData receives a detail. Until then the mood-record link passes
     * null, and WeChat sharing does nothing.
     */
    ClockInCardsEntity detailEntity;
    /**
     * Created on the first share tap and reused afterwards.
     */
    private ShareBitmapPopupWindow sharePopup;

    @Override
    protected int getLayoutId() {
        return R.layout.clockin_success_activity;
    }

    @Override
    protected void initView() {
        titleText = findViewById(R.id.tv_success_title);
        keepDaysText = findViewById(R.id.tv_keep_days);
        sharePicView = findViewById(R.id.iv_share_pic);
        shareButton = findViewById(R.id.btn_share);
        moodText = findViewById(R.id.tv_my_mood);
        rootLayout = findViewById(R.id.lay_root);
        imageCard = findViewById(R.id.card_img);
        // The share button is sized from the screen height. For a 1920px screen it is 138px tall
        // (7.2%) and 455px wide (3.3 × height).
        int buttonHeight = (int) (ScreenUtil2.getScreenHeight(this) * 0.072);
        int buttonWidth = (int) (buttonHeight * 3.3);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.setMargins(0, ScreenUtil2.dp2px(this, 24), 0, 0);
        shareButton.setLayoutParams(params);
        setTitle("打卡成功");
        new ShareSignPresenter(this);
        loadDetail();
        setClickListeners();
    }

    private void setClickListeners(){
        moodText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                RouteNavigator.newInstance("/clockin/mood_record").withSerializable("clockin_detail_info", detailEntity).navigation(ClockinSuccessActivity.this);
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                showSharePopup();
            }
        });
    }

    private void loadDetail(){
        // getExtras() must be non-null. Missing keys give 0 and false.
        clockinId = getIntent().getExtras().getInt("clockin_id");
        withRewards = getIntent().getExtras().getBoolean("clockin_rewards");
        presenter.getDetail(clockinId);
        // Reward info is requested only for a rewarded clock-in, and showRewardInfo checks the
        // flag again itself.
        if(withRewards)
            presenter.getRewardInfo(clockinId);
    }

    @Override
    public void showDetailData(ClockInCardsEntity clockInCardsEntity) {
        if(clockInCardsEntity != null) {
            this.detailEntity = clockInCardsEntity;
            int keep = detailEntity.getKeep();
            // Passes the plan id, the sharer's own user id, the mini-program address and the
            // streak in days, all as strings.
            presenter.getMiNiCode(String.valueOf(detailEntity.getCardPunchVO().getId()), String.valueOf(detailEntity.getShareUserIdSelf()), detailEntity.getCardPunchVO().getWechatMiniAppUrl(), String.valueOf(keep));
            if(!withRewards) {
                titleText.setText("恭喜您，打卡成功");
                keepDaysText.setText("连续打卡" + keep + "天");
            }
        }else{
            // With no detail there is nothing to show, so only the loading indicator is hidden.
            hideProgress();
        }
    }

    @Override
    public void showSharePic(Bitmap miniCode) {
        // Keeps the bitmap's aspect ratio at 55% of screen height. An 800×1200 bitmap on a 1920px
        // screen gives ratio 1.5, height 1056px and width 704px.
        double ratio = (double)miniCode.getHeight() / (double) miniCode.getWidth();
        int height = (int) (ScreenUtil2.getScreenHeight(this) * 0.55);
        int width = (int) (height / ratio);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.setMargins(0, ScreenUtil2.dp2px(this, 16), 0, 0);
        imageCard.setLayoutParams(params);
        sharePicView.setImageBitmap(miniCode);
    }

    @Override
    public void closeSharePopupWindow() {
        // Also part of the view contract, so it can be called outside the popup flow. It does
        // nothing before the popup exists.
        if(sharePopup != null)
            sharePopup.dismiss();
    }

    @Override
    public void showRewardInfo(RewardEntity rewardEntity) {
        if(withRewards) {
            titleText.setText("恭喜您完成21打卡计划");
            String rewardString = "获得" + rewardEntity.getRewardCount() + "青豆";
            SpannableString rewardSpan = new SpannableString(rewardString);
            // The amount is coloured from the character after "得" up to the first "青". For 666 the
            // text is "获得666青豆", and the span covers indices 2 to 5, which is "666".
            int indexOfDe = rewardString.indexOf("得");
            int indexOfDou = rewardString.indexOf("青");
            rewardSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8000")), indexOfDe + 1, indexOfDou, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            keepDaysText.setText(rewardSpan);
        }
    }

    private void showSharePopup(){
        if(sharePopup == null) {
            sharePopup = new ShareBitmapPopupWindow(this);
            sharePopup.setCallBack(this);
        }

        // The isShowing check stops a second tap from showing the same popup twice.
        if(!sharePopup.isShowing())
            sharePopup.showAtLocation(rootLayout, Gravity.TOP, 0, 0);
    }

    private void shareToWechat(){
        if(detailEntity != null) {

            // The same address plus query string serves as the UMMin URL and as its mini-program
            // path below.
            String url = detailEntity.getCardPunchVO().getWechatMiniAppUrl() + "?urlKey=punch/dailyPunch/punchDetail/punchDetail&isShare=1";
            UMMin miniProgramObject = new UMMin(url);
            UMImage umImage = new UMImage(this, detailEntity.getCardPunchVO().getShareUrl());
            miniProgramObject.setThumb(umImage);

            // Fills the share-title template: {{title}} becomes the main title with full-width
            // commas removed, and {{day}} becomes the streak. A template "Day {{day}}: {{title}}"
            // with a streak of 5 yields "Day 5: " followed by the title.
            String title = detailEntity.getCardPunchVO().getPunchShareTitle().replace("{{title}}", detailEntity.getCardPunchVO().getMainTitle().replace("，", "")).replace("{{day}}", String.valueOf(detailEntity.getKeep()));
            miniProgramObject.setTitle(title);
            miniProgramObject.setDescription(detailEntity.getCardPunchVO().getPunchShareTitle());
            miniProgramObject.setPath(detailEntity.getCardPunchVO().getWechatMiniAppUrl() + "?urlKey=punch/dailyPunch/punchDetail/punchDetail&isShare=1");
            //小程序原始id,在微信平台查询
            miniProgramObject.setUserName("MINI_PROGRAM_ORIGINAL_ID");

            // The Umeng callbacks only log the outcome; nothing on this screen changes on success,
            // error or cancel.
            new ShareAction(this)
                    .withMedia(miniProgramObject)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                            Log.e("TAG", "onStart");
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            Log.e("TAG", "onResult : ");
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            Log.e("TAG", "onError : " + throwable);
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            Log.e("TAG", "onCancel : ");

                        }
                    }).share();
        }
    }

    @Override
    public void clickWechat() {
        shareToWechat();
        // The WeChat path dismisses the popup itself after starting the share; the other platform
        // handlers below do not dismiss it here.
        closeSharePopupWindow();
    }

    @Override
    public void clickCircle() {
        presenter.shareWithImage(SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    @Override
    public void clickQQ() {
        presenter.shareWithImage(SHARE_MEDIA.QQ);
    }

    @Override
    public void clickQZone() {
        presenter.shareWithImage(SHARE_MEDIA.QZONE);
    }

    @Override
    public void clickSina() {
        presenter.shareWithImage(SHARE_MEDIA.SINA);
    }
}
