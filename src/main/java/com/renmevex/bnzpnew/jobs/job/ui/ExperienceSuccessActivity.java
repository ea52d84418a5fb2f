/*
 * Confirms a trial-evaluation application, shows recommended jobs and lets the user invite friends
 * through a WeChat mini-program share. It reads partJobId, miniPath and shareImage from the extras
 * sent by ExperienceEvaluationActivity.applySuccess, requests recommendations for that job, and
 * animates a progress bar to half its width. Leaving through the view-sign-info button or Back
 * posts FlagEvent(true), which makes the evaluation screen reload its record.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.adapter.RecommendWorkAdapter;
import com.renmevex.bnzpnew.jobs.job.contract.RecommendJobContract;
import com.renmevex.bnzpnew.jobs.job.entity.RecommendWorkEntity;
import com.renmevex.bnzpnew.jobs.job.event.FlagEvent;
import com.renmevex.bnzpnew.jobs.job.presenter.RecommendJobPresenter;
import com.obdatix.common.component.FullyLinearLayoutManager;
import com.obdatix.common.util.TextHelper;
import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.obdatix.lib.qtsrouterapi.route.util.BundleUtil;
import com.quanovan.qeventbus.EventBusProvider;
import com.quanovan.tracking.hook.ClickTracker;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.util.List;

@Route(path = "/jobs/experience_success",name = "体验测评申请成功")
public class ExperienceSuccessActivity extends AbsBackActivity<RecommendJobContract.RecommendJobPresenter> implements View.OnClickListener, RecommendJobContract.RecommendJobView {

    private View progressView;
    private TextView currentLuckyText, inviteFriendButton, viewSignInfoButton, recommendTitleText;
    private RecyclerView historyUserList, recommendList;
    private RecommendWorkAdapter recommendAdapter;
    private View recommendTitleView;
    /**
     * Filled from the extras: partJobId and miniPath default to "" and shareImage to null when a
     * key is absent, and all three stay null when there are no extras.
     */
    private String partJobId, miniPath, shareImage;
    private UMShareAPI shareApi;

    @Override
    protected int getLayoutId() {
        return R.layout.jobs_experience_success;
    }

    @Override
    protected void initView() {
        if (getSupportActionBar() != null) {
            //去除原有标题
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            setToolbarDividerVisible(false);
        }

        progressView = findViewById(R.id.vProgress);
        currentLuckyText = (TextView) findViewById(R.id.tvCurrentLucky);
        historyUserList = (RecyclerView) findViewById(R.id.rvHistoryUser);
        inviteFriendButton = (TextView) findViewById(R.id.tvInviteFriend);
        viewSignInfoButton = (TextView) findViewById(R.id.tvViewSignInfo);
        recommendList = (RecyclerView) findViewById(R.id.recommend_jianzhi_list);
        recommendTitleText = (TextView) findViewById(R.id.tvRecommendTitle);
        recommendList.setLayoutManager(new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recommendTitleView = findViewById(R.id.viewRecommendTitle);

        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            partJobId = BundleUtil.parse(bundle, "partJobId", "");
            miniPath = BundleUtil.parse(bundle, "miniPath", "");
            shareImage = BundleUtil.parse(bundle, "shareImage", null);
        }
        new RecommendJobPresenter(this);
        // Only requestCommendJob takes the job id, and its result arrives in showRecommendJob.
        presenter.task();
        presenter.requestCommendJob(partJobId);

        // Kept so that onActivityResult can forward results to the share SDK.
        shareApi = UMShareAPI.get(this);

        viewSignInfoButton.setOnClickListener(this);
        inviteFriendButton.setOnClickListener(this);

        // Formats the lucky-chance text with "50%" and colours just that part: the span starts at
        // its index in the formatted string and ends 3 characters later.
        String progressText = getString(R.string.jobs_experience_current_lucky, "50%");
        TextHelper.setFontType(progressText, getResources().getColor(R.color.qts_ui_scene_orange),
                progressText.indexOf("50%"), progressText.indexOf("50%") + "50%".length(), currentLuckyText);
        // Posted so it runs after layout, when getMeasuredWidth returns the real bar width instead
        // of 0.
        progressView.post(() -> {
            int maxLength = progressView.getMeasuredWidth();
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 0.5f);
            valueAnimator.addUpdateListener(animation -> {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) progressView.getLayoutParams();
                // Example: with a measured width of 600 px, the bar grows from 0 to 300 px over
                // 800 ms as the animated value runs from 0 to 0.5.
                params.width = (int) ((Float) animation.getAnimatedValue() * maxLength);
                progressView.setLayoutParams(params);
            });
            valueAnimator.setDuration(800);
            valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            valueAnimator.start();
        });
    }

    @Override
    public void showRecommendJob(List<RecommendWorkEntity> list) {
        // The title text leaves the layout while the title view is only hidden and keeps its
        // space; a null list still goes to the adapter below.
        if (list == null || list.isEmpty()) {
            recommendTitleText.setVisibility(View.GONE);
            recommendTitleView.setVisibility(View.INVISIBLE);
        } else {
            recommendTitleText.setVisibility(View.VISIBLE);
            recommendTitleView.setVisibility(View.VISIBLE);
        }
        // Each response gets a new adapter, which replaces the previous one.
        recommendAdapter = new RecommendWorkAdapter(list);
        recommendList.setAdapter(recommendAdapter);
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        // Posts FlagEvent(true) so that ExperienceEvaluationActivity.accept reloads the record,
        // then closes this screen.
        if (view == viewSignInfoButton) {
            //查看报名信息
            EventBusProvider.getEventBus().post(new FlagEvent(true));
            finish();
        } else if (view == inviteFriendButton) {
            shareToWeChat();
        }
    }

    /**
     * Back posts the same event as the sign-info button, so the evaluation screen refreshes on
     * this exit too.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBusProvider.getEventBus().post(new FlagEvent(true));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Drops a loading dialog left by shareToWeChat once the user returns.
        if (shareInProgress) {
            dismissLoadingDialog();
            shareInProgress = false;
        }
    }

    /**
     * Set when a share starts and read by onResume.
     */
    private boolean shareInProgress = false;

    /**
     * Same mini-program share as the evaluation screen builds, but taken from the extras; an empty
     * shareImage falls back to the fixed thumbnail.
     */
    private void shareToWeChat() {
        shareInProgress = true;
        UMMin webMiniProgramObject = new UMMin(miniPath);
        UMImage image;
        if (TextUtils.isEmpty(shareImage)) {
            image = new UMImage(this, "http://cdn.example/image/share_wechat_mini.png");
        } else {
            image = new UMImage(this, shareImage);
        }
        webMiniProgramObject.setThumb(image);//设置小程序底图
        webMiniProgramObject.setTitle("有人@你「我离被录取就差你的一份助力啦！」");
        webMiniProgramObject.setDescription("");
        webMiniProgramObject.setPath(miniPath);//设置小程序页面路径
        webMiniProgramObject.setUserName("YOUR_MINI_PROGRAM_ID");//原始小程序ID

        // The loading dialog shown at onStart is dismissed by the result, error and cancel
        // callbacks.
        new ShareAction(ExperienceSuccessActivity.this).withMedia(webMiniProgramObject).setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        ExperienceSuccessActivity.this.showLoadingDialog();
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ExperienceSuccessActivity.this.dismissLoadingDialog();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ExperienceSuccessActivity.this.dismissLoadingDialog();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ExperienceSuccessActivity.this.dismissLoadingDialog();
                    }
                }).share();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the share SDK can complete the WeChat flow.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }
}
