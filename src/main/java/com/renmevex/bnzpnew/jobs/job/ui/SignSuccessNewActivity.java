/*
 * Drives the screen shown after a job application succeeds. initView picks one of three layouts
 * from the launching intent's extras: a buying-pattern layout, an internship layout, or a
 * normal-job layout that may swap its resume prompt for a merchant contact. initView reads the
 * extras, builds the views and asks the presenter for page info and resume state. The presenter
 * answers through decoPageInfoTask, decoResume and onApplyBatch, which fill the banner carousel,
 * the selectable recommended-job list and the resume prompt. The flags, ids and contact data set
 * in initView steer every later click handler and statistics call, and the banner Timer is
 * cancelled whenever it is replaced and in onDestroy.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.adapter.HomeBannerAdapter;
import com.renmevex.bnzpnew.jobs.job.adapter.SelectableJobListAdapter;
import com.renmevex.bnzpnew.jobs.job.contract.SignSuccessContract;
import com.renmevex.bnzpnew.jobs.job.entity.ApplyResponseParam;
import com.renmevex.bnzpnew.jobs.job.entity.BatchApplyBean;
import com.renmevex.bnzpnew.jobs.job.entity.SignSuccessPageEntity;
import com.renmevex.bnzpnew.jobs.job.entity.SignSuccessResumeEntity;
import com.renmevex.bnzpnew.jobs.job.entity.WorkEntity;
import com.renmevex.bnzpnew.jobs.job.popup.PopupHelper;
import com.renmevex.bnzpnew.jobs.job.presenter.SignSuccessPresenterImpl;
import com.obdatix.common.component.NoScrollListView;
import com.obdatix.common.entity.TrackPositionIdEntity;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.common.util.AppUtil;
import com.obdatix.common.util.BroadcastUtil;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.common.util.EventStatistics;
import com.obdatix.common.util.ShareHelper;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.common.util.TextHelper;
import com.obdatix.common.util.log.AppLog;
import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.qtsrouterapi.route.util.BundleUtil;
import com.obdatix.lib.validate.ScreenUtil2;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.lib.validate.ToastUtils;
import com.quanovan.tracking.hook.ClickTracker;
import com.obdatix.common.entity.QTStatisticsBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 报名成功页
 */
@Route(path = "/jobs/sign_success")
public class SignSuccessNewActivity extends AbsBackActivity<SignSuccessContract.Presenter> implements
        View.OnClickListener, SignSuccessContract.View2 {

    /**
     * Created on the first non-empty banner list in showBanner and reused afterwards, so later
     * lists only replace its data through setBannerList.
     */
    private HomeBannerAdapter bannerAdapter;
    private static final String TAG = "SignSuccessActivity";

    /**
     * Set from the "buyingPatterns" extra; true selects the hot-work block, the "P030"/"C030"
     * recommendation event prefixes, and keeps batch apply hidden in updateBatchApplyView.
     */
    private boolean isBuyingPattern;
    /**
     * 申请ID
     */
    private long partJobApplyId;
    private String title;
    private String sharePicture;
    /**
     * 工作ID
     */
    private long partJobId;
    /**
     * 是否是实习工作
     */
    private boolean isIntern = false;
    /**
     * 二次投递的申请状态
     */
    private int secondStatus;
    private String jobContent;
    /**
     * 分享链接URL
     */
    private String targetUrl = "";
    /**
     * Passed unchanged with the other share fields to ShareHelper.showShareMoney in toShare.
     */
    private String miniAppShare = "";
    /**
     * 获得图像URL
     */
    private String iconUrl = "";
    /**
     * The whole launch bundle is kept so toSignDetail can forward it unchanged to the sign detail
     * or practice page.
     */
    private Bundle extras;
    private Context context;

    /**
     * 屏幕宽度
     */
    private int screenWidth;

    private LinearLayout containerLayout;
    private LinearLayout dotContainer;
    private TextView checkProcessView;
    private ViewPager bannerPager;
    private RelativeLayout bannerLayout;
    private TextView fillResumeTipsView;
    private LinearLayout recommendLayout;
    private ImageView resultIcon;
    //热兼职部分
    private String shareToast;
    /**
     * Read from the serialized "hotWorkSign" extra and may be null; then greenBeans stays 0 and
     * the buying block keeps its layout's default announce and share texts.
     */
    private ApplyResponseParam applyParam;
    private TextView completeResumeView;
    private TextView completeResumeGainView;
    private TextView oneClickRegisterBtn;
    private NoScrollListView recommendList;


    /**
     * Created in decoPageInfoTask only when recommended jobs arrive; updateBatchApplyView skips
     * its work while this is still null.
     */
    private SelectableJobListAdapter jobAdapter;
    private RelativeLayout completeLayout;

    /**
     * One dot view per banner, filled only when there are two or more banners; the array index
     * matches the pager page.
     */
    private View[] dotViews;
    /**
     * Index of the highlighted dot, shared by the page-change listener and the timer task so both
     * move the same highlight.
     */
    private int dotIndex = 0;
    /**
     * Auto-advance timer for the banner pager; showBanner cancels the old one before creating
     * another, and onDestroy cancels it.
     */
    private Timer timer;
    /**
     * Latest recommended jobs from decoPageInfoTask; onRecommendItemClick looks up the clicked job
     * here by list row position.
     */
    private List<WorkEntity> workList;

    /**
     * Overwritten in initView by the "success_count" extra, which reads 0 when absent;
     * toSignDetail opens the archive list only when this exceeds 1.
     */
    private int successCountDefault = 1;

    /**
     * 报名奖励青豆数
     */
    private int greenBeans;

    private View openAlarmLayout;
    private TextView resumeTipView;

    /**
     * Records which resume state decoResume last showed; when false, the complete-resume button
     * leads to the bean mall instead of the resume editor.
     */
    private boolean resumeShowed = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signsuceess;
    }

    /**
     * One position entity shared by the exposure and click tracking of recommended jobs sent
     * through EventStatistics.
     */
    TrackPositionIdEntity trackEntity = new TrackPositionIdEntity(1083L, 1001L);

    /**
     * Reads the extras first because every branch below depends on them. The buying flag, intern
     * flag, contactWay and secondStatus decide the title, the visible blocks, which presenter
     * requests run and which event ids are sent.
     */
    @Override
    public void initView() {

        this.context = this;
        // Later requests go through the inherited presenter field, so this construction has to
        // come before any presenter call below.
        new SignSuccessPresenterImpl(this);

        // Missing extras close the page and skip the setup below.
        extras = getIntent().getExtras();
        // Without extras the page shows an error toast, finishes and returns before touching any
        // view.
        if (extras != null) {
            applyParam = (ApplyResponseParam) extras.getSerializable("hotWorkSign");
            if (applyParam != null) {
                greenBeans = applyParam.getGreenBeans();
            }
            isBuyingPattern = extras.getBoolean("buyingPatterns", false);

            successCountDefault = extras.getInt("success_count");
            partJobApplyId = extras.getLong("partJobApplyId");
            partJobId = extras.getLong("partJobId");
            isIntern = extras.getBoolean("isIntern", false);
            // A missing secondStatus defaults to 30. Only the value 25 changes behaviour: it
            // switches to the queue message, suppresses the contact block and forces the resume
            // request.
            secondStatus = extras.getInt("secondStatus", 30);
            jobContent = extras.getString("jobContent");
            targetUrl = extras.getString("targetUrl");
            miniAppShare = extras.getString("miniAppShare");
            iconUrl = extras.getString("iconUrl");
            title = extras.getString("title", "");
            sharePicture = extras.getString("sharePicture");
            // contactWay 0 is treated below as no merchant contact; the values 1 to 4 each pick an
            // icon and a label for the contact block.
            contactWay = BundleUtil.parse(extras, "contactWay", 0);
            contactNo = BundleUtil.parse(extras, "contactNo", "");
            tips = BundleUtil.parse(extras, "tips", "添加商家时请备注示例平台+姓名");
            whiteCompany = BundleUtil.parse(extras, "whiteCompany", false);
        } else {
            showToast(getString(R.string.extras_error));
            finish();
            return;
        }

        containerLayout = findViewById(R.id.layContainerParent);
        screenWidth = ScreenUtil2.getScreenWidth(context);

        LinearLayout normalWorkItem = findViewById(R.id.normal_work_item);
        LinearLayout hotWorkItem = findViewById(R.id.hot_work_item);

        TextView announcedTimeView = findViewById(R.id.announcedTime);
        TextView shareDescView = findViewById(R.id.shareDesc);
        TextView toShareView = findViewById(R.id.to_share_tv);
        toShareView.setOnClickListener(this);


        TextView titleView = findViewById(R.id.sign_success_title);
        TextView tvContractTip = findViewById(R.id.tvContractTip);
        fillResumeTipsView = findViewById(R.id.tv_fill_resume_tips);
        fillResumeTipsView.setOnClickListener(this);

        bannerLayout = findViewById(R.id.banner_rl);

        // The banner keeps a 375:105 aspect ratio on every screen; a 1080 px wide screen gives
        // 1080 * 105 / 375 = 302 px of height after integer division.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                screenWidth,
                screenWidth * 105 / 375);
        bannerLayout.setLayoutParams(layoutParams);

        bannerPager = (ViewPager) findViewById(R.id.qvp_viewpager_ad);
        dotContainer = (LinearLayout) findViewById(R.id.ll_tips_dot);


        recommendLayout = findViewById(R.id.recommend_item);
        ((TextView) findViewById(R.id.recommend_title)).setText(R.string.sign_success_related_suggestion);
        findViewById(R.id.recommend_show_more_tv).setVisibility(View.GONE);
        recommendList = findViewById(R.id.recommend_jianzhi_list);


        // Tapping a recommended row runs onRecommendItemClick, which records the click and opens
        // that job's detail page.
        recommendList.setOnItemClickListener(this::onRecommendItemClick);
        openAlarmLayout = findViewById(R.id.layOpenAlarm);
        resumeTipView = findViewById(R.id.tvResumeTip);
        // The buying branch shows its own item block and never looks up the normal-layout views,
        // so those fields stay null on this path.
        if (isBuyingPattern) {//抢兼职
            hotWorkItem.setVisibility(View.VISIBLE);
            setTitle("报名抢兼职");

            //刷新详情页
            BroadcastUtil.sendBroadCast(this, "WorkDetailRefresh");

            // The answer arrives later in decoPageInfoTask, which fills the banners and the
            // recommendations.
            presenter.getSuccessPageInfo(partJobId, isBuyingPattern);

            if (applyParam != null) {
                announcedTimeView.setText(applyParam.getAnnouncedTime());
                shareDescView.setText(applyParam.getShareDesc());
                shareToast = applyParam.getShareToast();
            }
            statisticsEvent("P0290001");

        } else {
            normalWorkItem.setVisibility(View.VISIBLE);
            View layContract = findViewById(R.id.layContract);
            completeResumeView = findViewById(R.id.tv_sign_success_complete_resume);
            completeResumeGainView = findViewById(R.id.tv_sign_success_complete_resume_gain);
            oneClickRegisterBtn = findViewById(R.id.btn_one_click_registration);
            completeLayout = findViewById(R.id.rl_sign_success_complete_layout);
            checkProcessView = findViewById(R.id.tv_sign_success_check_process);
            resultIcon = findViewById(R.id.ivSignResultIcon);
            completeLayout.setVisibility(View.VISIBLE);
            checkProcessView.setOnClickListener(this);
            completeResumeView.setOnClickListener(this);
            // tipsLayout is only looked up here, so in the buying layout showWarning finds it null
            // and does nothing.
            tipsLayout = findViewById(R.id.sign_success_tips);
            // Internship applications skip the page-info request and the contact block; only the
            // resume request further down runs for them.
            if (isIntern) {
                setTitle("投递成功");
                BroadcastUtil.sendBroadCast(this, "WorkDetailRefresh");
                titleView.setText("HR 已收到简历");
                resultIcon.setImageResource(R.drawable.job_sign_success);
                layContract.setVisibility(View.GONE);
            } else {
                setTitle("报名成功");
                BroadcastUtil.sendBroadCast(this, "WorkDetailRefresh");
                AppLog.i(TAG, "GetSuccessPageInfoTask execute");
                presenter.getSuccessPageInfo(partJobId, isBuyingPattern);
                oneClickRegisterBtn.setOnClickListener(this);
                ImageView contractIcon = findViewById(R.id.ivContractIcon);
                TextView tvContractNum = findViewById(R.id.tvContractNum);
                // A merchant contact replaces the resume prompt only when a contact way exists and
                // the application is not in queue state 25. The button then reads "copy and go add
                // merchant", the progress link is hidden, and the resume request below is skipped.
                if (contactWay != 0 && secondStatus != 25) {
                    String contractWayStr = "";
                    if (contactWay == 1) {
                        contractIcon.setImageResource(R.drawable.jobs_contract_qq);
                        contractWayStr = "QQ";
                    } else if (contactWay == 2) {
                        contractIcon.setImageResource(R.drawable.jobs_contract_wechat);
                        contractWayStr = "微信";
                    } else if (contactWay == 3) {
                        contractIcon.setImageResource(R.drawable.jobs_contract_qq);
                        contractWayStr = "QQ群";
                    } else if (contactWay == 4) {
                        contractWayStr = "公众号";
                        contractIcon.setImageResource(R.drawable.jobs_contract_wechat);
                    }
                    tvContractNum.setText(contactNo);
                    // A long press copies the contact number; returning false leaves the
                    // long-press event unconsumed.
                    tvContractNum.setOnLongClickListener(v -> {
                        TextHelper.copyToCutBoard(SignSuccessNewActivity.this, contactNo);
                        ToastUtils.showShortStr("复制成功");
                        return false;
                    });
                    if (!StringUtils.isEmpty(tips)) {
                        tvContractTip.setText(tips);
                    }
                    completeResumeView.setText("复制并前往添加商家");
                    checkProcessView.setVisibility(View.GONE);
                    completeResumeView.setVisibility(View.VISIBLE);
                    completeResumeGainView.setVisibility(View.GONE);
                    layContract.setVisibility(View.VISIBLE);
                    tvContractTip.setVisibility(View.VISIBLE);
                    // Highlights the contact-way label inside the formatted title in the theme
                    // colour. The span starts where indexOf finds the label and runs for the
                    // label's length.
                    String signSuccessAddContract = getString(R.string.jobs_sign_success_add_contract, contractWayStr);
                    int color = getResources().getColor(R.color.qts_ui_theme_color);
                    int start = signSuccessAddContract.indexOf(contractWayStr);
                    int end = signSuccessAddContract.indexOf(contractWayStr);
                    TextHelper.setFontType(signSuccessAddContract, color, start, contractWayStr.length() + end, titleView);
                    resultIcon.setImageResource(R.drawable.job_sign_success);
                    StatisticsUtil.simpleStatisticsPartJobIdAction(SignSuccessNewActivity.this, "P1110002", partJobId);
                } else {
                    // Status 25 shows the queue message, queue icon and queue progress text; any
                    // other status shows the standard waiting-for-admission text and success icon.
                    if (secondStatus == 25) {
                        checkProcessView.setText(R.string.sign_success_check_queue_process);
                        titleView.setText("当前正在排队中，等待商家录取");
                        resultIcon.setImageResource(R.drawable.job_sign_in_line);
                    } else {
                        checkProcessView.setText(R.string.sign_success_check_process);
                        titleView.setText("报名成功，等待商家录取");
                        resultIcon.setImageResource(R.drawable.job_sign_success);
                    }
                    completeResumeView.setText(R.string.sign_success_complete_resume);
                    completeResumeGainView.setVisibility(View.VISIBLE);
                    layContract.setVisibility(View.GONE);
                }


                statisticsEvent("P0140001");
            }

            // The normal and intern layouts hide the toolbar, while the buying layout keeps it and
            // its title.
            findViewById(getToolbarId()).setVisibility(View.GONE);
        }

        // The resume request runs for every intern application. For other applications it runs
        // only when no contact block replaced the resume prompt, that is, when contactWay is 0 or
        // the status is 25.
        if (isIntern) {
            StatisticsUtil.simpleStatisticsInternIdAction(context, "P0370001", partJobApplyId);
            presenter.getResume();
        } else {
            if (!isBuyingPattern) {
                StatisticsUtil.simpleStatisticsPartJobIdAction(context, "P0130001", partJobId);
            }
            //获取简历接口
            if (contactWay == 0 || secondStatus == 25) {
                presenter.getResume();

            }
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // The bottom tip shows only for companies that are not whitelisted, have no contact way
        // and are outside the queue state. In the buying layout tipsLayout is null, so this call
        // has no effect.
        showWarning(!whiteCompany && contactWay == 0 && secondStatus != 25);
    }

    /**
     * The row position indexes workList, the list last delivered by decoPageInfoTask, and a null
     * entry is ignored. The click statistics are sent before the job detail page opens with the
     * job id and its remark.
     */
    void onRecommendItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        WorkEntity workEntity = workList.get(position);
        if (workEntity != null) {

            statisticsRecommendClick(workEntity, position);

            RouteNavigator.newInstance("/jobs/workdetail")
                    .withLong("partJobId", workEntity.getPartJobId())
                    .withString("clickList", "recommend")
                    .withString("qtsRemark", workEntity.qtsRemark)
                    .navigation(context);
        }
    }

    /**
     * Re-checks the notification setting on every resume, so returning from system settings hides
     * the prompt once notifications are on.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshAlarmLayout();
    }

    /**
     * Stops the banner timer so its task no longer posts view updates to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * The prompt is visible only while notifications are disabled; the click listener is set again
     * on each call and replaces the previous one.
     */
    private void refreshAlarmLayout() {
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            openAlarmLayout.setVisibility(View.GONE);
        } else {
            openAlarmLayout.setVisibility(View.VISIBLE);
        }
        openAlarmLayout.setOnClickListener(v -> openAppSettings(v));
    }

    /**
     * Opens the system app-details screen for this package, where notifications can be switched
     * on, then records the click.
     */
    void openAppSettings(View v) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getApplication().getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
        StatisticsUtil.simpleStatisticsAction(SignSuccessNewActivity.this, "C1110001");
    }

    /**
     * 刷新领取青豆弹出框
     *
     * @param isComplete 是否完成任务
     */
    private void showGreenBeanAwardDialog(boolean isComplete) {
        // The reward count is formatted into the resource text, and the popup's button calls
        // gotoResumeOrBeanMall with the same completion flag.
        statisticsEvent("P0130010");
        String beanTxt = String.valueOf(greenBeans);
        String content = String.format(getResources().getString(R.string.sign_up_award_green_bean_txt), beanTxt);
        PopupHelper.showSignUpAwardDialog(SignSuccessNewActivity.this, containerLayout, content, v -> gotoResumeOrBeanMall(isComplete, v), isComplete);
    }

    /**
     * isComplete comes from resumeEntity.isShowed(); true opens the resume editor and false opens
     * the bean mall.
     */
    void gotoResumeOrBeanMall(boolean isComplete, View v) {
        statisticsEvent("C0130010");
        if (isComplete) {
            RouteNavigator.newInstance("/me/resume_step_one").navigation(v.getContext());
        } else {
            RouteNavigator.newInstance("/bean/beanmall").navigation(v.getContext());
        }
    }

    private void showSignUpSuccessDialog() {
        PopupHelper.showOnClickSignUpSuccessDialog(this, containerLayout);
    }

    /**
     * Decides where "check progress" leads. For example, success_count 3 opens the archive at page
     * index 1. success_count 0 with partJobApplyId 42 and isIntern false opens the sign detail
     * with the original extras. partJobApplyId 0 falls back to the archive.
     */
    public void toSignDetail() {
        if (successCountDefault > 1) {
            RouteNavigator.newInstance("/jobs/sign_archive").withInt("page_index", 1).navigation(context);
        } else {
            if (partJobApplyId > 0) {
                if (isIntern) {
                    RouteNavigator.newInstance("/jobs/sign_practice").withBundle(extras).navigation(context);
                    StatisticsUtil.simpleStatisticsInternIdAction(context, "C0370002", partJobApplyId);
                } else {
                    RouteNavigator.newInstance("/jobs/sign_detail").withBundle(extras).navigation(context);
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("page_index", 1);
                RouteNavigator.newInstance("/jobs/sign_archive").withBundle(bundle).navigation(context);
            }
        }
        statisticsEvent("C0130001");
    }

    /**
     * Intern pages record their own event with the apply id; all others use the common page event
     * helper before the resume editor opens.
     */
    public void toResume(View v) {
        if (isIntern) {
            StatisticsUtil.simpleStatisticsInternIdAction(context, "C0370003", partJobApplyId);
        } else {
            statisticsEvent("C0140001");
        }
        RouteNavigator.newInstance("/me/resume_step_one")
                .navigation(context);
    }

    /**
     * Passes every share field read from the extras; the flag right after null is true for every
     * non-buying application.
     */
    public void toShare(View v) {
        ShareHelper.showShareMoney(this, iconUrl, title,
                jobContent, targetUrl, miniAppShare, isBuyingPattern, sharePicture,
                shareToast, partJobId,null,!isBuyingPattern,true);
    }

    /**
     * Records a back event chosen by layout: one for buying, one for intern and one for normal.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isBuyingPattern) {//抢兼职
            statisticsEvent("C0290002");
        } else {
            if (isIntern) {
                StatisticsUtil.simpleStatisticsInternIdAction(context, "C0370001", partJobApplyId);
            } else {
                statisticsEvent("C0130002");
            }
        }
    }

    /**
     * 解析banner广告数据
     */
    private void showBanner(final List<JumpEntity> banners) {
        // Rebuilds the dots from scratch on every call so their count matches the new list. Dot
        // size scales with width: 1080 px gives 1080 * 15 / 640 = 25 px squares, with 4 dp margins
        // on each side.
        dotContainer.removeAllViews();
        if (!CollectionUtil.isEmpty(banners)) {
            dotViews = new View[banners.size()];
            LinearLayout.LayoutParams layoutParams_dot = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(screenWidth * 15 / 640, screenWidth * 15 / 640));
            layoutParams_dot.rightMargin = layoutParams_dot.leftMargin = ScreenUtil2.dp2px(context, 4);
            // A single banner gets no dots here and no auto-advance timer below.
            if (banners.size() > 1) {
                for (int i = 0; i < dotViews.length; i++) {
                    View dotView = new View(context);
                    dotViews[i] = dotView;
                    if (i == 0) {
                        dotView.setBackgroundResource(R.drawable.common_banner_dot_selected);
                    } else {
                        dotView.setBackgroundResource(R.drawable.common_banner_dot_normal);
                    }
                    dotContainer.addView(dotView, layoutParams_dot);
                }
            }

            if (bannerAdapter == null) {
                bannerAdapter = new HomeBannerAdapter(context, banners);
                if (isIntern) {
                    bannerAdapter.setStatisticsType(3);
                } else {
                    bannerAdapter.setStatisticsType(1);
                }
                bannerPager.setAdapter(bannerAdapter);
            } else {
                bannerAdapter.setBannerList(banners);
            }

            // On each page change, the old dot is dimmed, the new one highlighted, and an event is
            // recorded for that banner position.
            bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    dotViews[dotIndex].setBackgroundResource(R.drawable.common_banner_dot_normal);
                    dotIndex = position;
                    dotViews[position].setBackgroundResource(R.drawable.common_banner_dot_selected);
                    statisticsBannerClick(position, banners);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            // Cancels any earlier timer before a new one starts, so two tasks never advance the
            // pager together.
            if (timer != null) {
                timer.cancel();
            }

            // After a 5-second delay and then every 5 seconds, the highlight advances and wraps:
            // with 3 banners, dotIndex goes 0, 1, 2, 0.
            if (banners.size() > 1) {
                dotIndex = 0;
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Timer tasks run on a background thread, so the view changes are posted
                        // to the UI thread.
                        runOnUiThread(() -> {
                            if (banners.size() > 1) {
                                dotViews[dotIndex].setBackgroundResource(R.drawable.common_banner_dot_normal);
                                if (dotIndex == dotViews.length - 1) {
                                    dotIndex = 0;
                                } else {
                                    dotIndex++;
                                }
                                dotViews[dotIndex].setBackgroundResource(R.drawable.common_banner_dot_selected);
                                bannerPager.setCurrentItem(dotIndex);
                            } else {
                                timer.cancel();
                            }
                        });
                    }
                }, 5000, 5000);
            }
        }
    }

    /**
     * 兼职推荐曝光埋点
     */
    private void statisticsRecommendExposure(List<WorkEntity> workList) {
        // Each job gets one bean whose event id comes from its 1-based position. With buying
        // pattern off, the third job gets "P015" + "0003" = "P0150003". Each job is also sent to
        // EventStatistics with its position, remark and distance.
        List<QTStatisticsBean> beanList = new ArrayList<>();


        for (int i = 0; i < workList.size(); i++) {
            QTStatisticsBean bean = new QTStatisticsBean();
            String number = String.format(Locale.getDefault(), "%04d", i + 1);
            if (isBuyingPattern) {// 抢兼职
                bean.setEventId("P030" + number);
            } else {
                bean.setEventId("P015" + number);
            }
            bean.setPartJobId(workList.get(i).getPartJobId());
            beanList.add(bean);
            EventStatistics.statisticPartimeNewEventActionP(trackEntity,i+1,workList.get(i).getPartJobId(),
                    workList.get(i).qtsRemark,workList.get(i).getDistance());
        }
        StatisticsUtil.simpleListStatisticsAction(context, beanList);
    }

    /**
     * 兼职推荐点击埋点
     */
    private void statisticsRecommendClick(WorkEntity workEntity, int position) {
        // The click event id follows the exposure scheme but with a "C" prefix: row 0 in the
        // buying layout gives "C0300001".
        StringBuilder builder = new StringBuilder();
        if (isBuyingPattern) {
            builder.append("C030");
        } else {
            builder.append("C015");
        }
        builder.append(String.format(Locale.getDefault(), "%04d", position + 1));
        StatisticsUtil.simpleStatisticsPartJobIdAction(context, builder.toString(), workEntity.getPartJobId());
        EventStatistics.statisticPatimeNewEventActionC(trackEntity,position+1,
                workEntity.getPartJobId(),workEntity.qtsRemark,workEntity.getDistance());
    }

    /**
     * 页面事件公共埋点
     */
    private void statisticsEvent(String eventId) {
        // Wraps one event id with the current partJobId into a single-element list, the form the
        // list statistics call takes.
        List<QTStatisticsBean> beanList = new ArrayList<>();
        QTStatisticsBean bean = new QTStatisticsBean();
        bean.setPartJobId(partJobId);
        bean.setEventId(eventId);
        beanList.add(bean);
        StatisticsUtil.simpleListStatisticsAction(context, beanList);
    }

    /**
     * 轮播接口事件埋点
     */
    private void statisticsBannerClick(int position, List<JumpEntity> banners) {
        // A position outside the list reports resourceId 0. The prefix depends on the intern flag:
        // position 1 for a normal job gives "P0490002".
        long resourceId = 0;
        if (position < banners.size()) {
            resourceId = banners.get(position).resourceId;
        }
        String eventId;
        if (isIntern) {//实习
            eventId = "P038" + String.format(Locale.getDefault(), "%04d", position + 1);
        } else {
            eventId = "P049" + String.format(Locale.getDefault(), "%04d", position + 1);
        }
        StatisticsUtil.simpleStatisticsResourceIdAction(context, eventId, resourceId);
    }

    /**
     * Routes clicks by view id. Listeners for views in one layout are only set in that branch of
     * initView, so their handlers are only reachable there.
     */
    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.tv_fill_resume_tips) {
            toResume(v);
        } else if (viewId == R.id.to_share_tv) {
            toShare(v);
            StatisticsUtil.simpleStatisticsPartJobIdAction(context, "P0290003", partJobId);
        } else if (viewId == R.id.btn_one_click_registration) {
            // Joins the selected job ids with commas, so ["12", "34"] becomes "12,34", then sends
            // one batch request and shows a loading dialog; the answer arrives in onApplyBatch. An
            // empty selection only shows a toast.
            List<String> partJobIds = jobAdapter.getSelectJob();
            statisticsEvent("C0140003");
            if (partJobIds.size() > 0) {
                StringBuilder stringBuilder = new StringBuilder();
                for (String partJobId : partJobIds) {
                    if (stringBuilder.length() != 0) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(partJobId);
                }
                presenter.applyBatch(stringBuilder.toString());
                showLoadingDialog(getResources().getString(R.string.sign_success_onclick_registration_loading));
            } else {
                showToast(getResources().getString(R.string.sign_success_oneclick_choose_atlist));
            }
        } else if (viewId == R.id.tv_sign_success_check_process) {
            toSignDetail();
        } else if (viewId == R.id.tv_sign_success_complete_resume) {
            // Uses the same condition as initView's contact block. The button copies the contact
            // number, then launches the messaging client that matches contactWay (1 and 3 share
            // one client, 2 and 4 the other) or asks the user to install it.
            if (contactWay != 0 && secondStatus != 25) {
                TextHelper.copyToCutBoard(this, contactNo);
                switch (contactWay) {
                    case 1:
                    case 3:
                        if (AppUtil.isQQClientAvailable(this)) {
                            AppUtil.launchQQ(this);
                            ToastUtils.showShortStr("复制成功");
                        } else {
                            ToastUtils.showShortStr("请先安装QQ");
                        }
                        break;
                    case 2:
                    case 4:
                        if (AppUtil.isWeixinAvilible(this)) {
                            AppUtil.launchWeixin(this);
                            ToastUtils.showShortStr("复制成功");
                        } else {
                            ToastUtils.showShortStr("请先安装微信");
                        }
                        break;
                    default:
                        break;
                }
                StatisticsUtil.simpleStatisticsPartJobIdAction(SignSuccessNewActivity.this, "C1110002", partJobId);
            } else {
                // Without a contact, the target follows the resume state that decoResume last set.
                if (resumeShowed) {
                    toResume(v);
                } else {
                    statisticsEvent("C0140002");
                    RouteNavigator.newInstance("/bean/beanmall").navigation(context);
                }
            }
        }
    }

    /**
     * 刷新一键报名按钮状态
     */
    private void updateBatchApplyView(boolean batchApply) {
        // Does nothing until both the button and the adapter exist. Batch apply (checkboxes plus
        // button) is offered only when the server allows it and the page is not in buying pattern.
        if (oneClickRegisterBtn != null && jobAdapter != null) {
            if (batchApply && !isBuyingPattern) {
                jobAdapter.showCheckBox(true);
                oneClickRegisterBtn.setVisibility(View.VISIBLE);
            } else {
                jobAdapter.showCheckBox(false);
                oneClickRegisterBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 得到简历完成后信息显示
     *
     * @param resumeEntity 简历信息实体类
     */
    @Override
    public void decoResume(SignSuccessResumeEntity resumeEntity) {
        // Normal non-buying and intern applications share the same two states. isShowed() true
        // shows the resume button with its score. False hides that button, shows the progress link
        // and switches the complete-resume target to the bean mall.
        if (!isIntern) {//正式工作
            if (!isBuyingPattern) {
                if (resumeEntity.isShowed()) {
                    completeResumeView.setText(R.string.sign_success_complete_resume);
                    completeResumeGainView.setText(resumeEntity.getScore());
                    statisticsEvent("P0140001");
                    resumeShowed = true;
                    resumeTipView.setVisibility(View.VISIBLE);
                    checkProcessView.setVisibility(View.GONE);
                    completeResumeView.setVisibility(View.VISIBLE);
                    completeResumeGainView.setVisibility(View.VISIBLE);
                } else {
                    completeResumeView.setText(R.string.sign_success_do_task);
                    statisticsEvent("P0140002");
                    resumeShowed = false;
                    resumeTipView.setVisibility(View.INVISIBLE);
                    checkProcessView.setVisibility(View.VISIBLE);
                    completeResumeView.setVisibility(View.GONE);
                    completeResumeGainView.setVisibility(View.GONE);
                }
            } else {
                // The buying layout only shows the resume finish message, and only when that
                // message is non-empty.
                if (fillResumeTipsView != null && !StringUtils.isEmpty(resumeEntity.resumeFinishMsg)) {
                    fillResumeTipsView.setVisibility(View.VISIBLE);
                    fillResumeTipsView.setText(resumeEntity.resumeFinishMsg);
                }
            }
        } else {//实习
            if (resumeEntity.isShowed()) {
                completeResumeView.setText(R.string.sign_success_complete_resume);
                completeResumeGainView.setText(resumeEntity.getScore());
                statisticsEvent("P0140001");
                resumeShowed = true;
                resumeTipView.setVisibility(View.VISIBLE);
                checkProcessView.setVisibility(View.GONE);
                completeResumeView.setVisibility(View.VISIBLE);
                completeResumeGainView.setVisibility(View.VISIBLE);
            } else {
                completeResumeView.setText(R.string.sign_success_do_task);
                statisticsEvent("P0140002");
                resumeShowed = false;
                resumeTipView.setVisibility(View.INVISIBLE);
                checkProcessView.setVisibility(View.VISIBLE);
                completeResumeView.setVisibility(View.GONE);
                completeResumeGainView.setVisibility(View.GONE);
            }

        }
        // A reward popup follows whenever the application carried green beans, with the resume
        // flag choosing where its button leads.
        if (greenBeans > 0) {//如果有青豆
            showGreenBeanAwardDialog(resumeEntity.isShowed());
        }
    }

    @Override
    public void decoPageInfoTask(SignSuccessPageEntity successPageEntity) {
        // A null entity leaves the page unchanged.
        if (successPageEntity != null) {
            List<JumpEntity> banners = successPageEntity.getResourceLocations();
            if (banners != null && banners.size() > 0 && !CollectionUtil.isEmpty(banners)) {
                showBanner(banners);
                bannerLayout.setVisibility(View.VISIBLE);
            }

            // Stored in the field so that row clicks can look up the job by position.
            workList = successPageEntity.getPartJobs();
            if (workList != null && workList.size() > 0) {

                // The adapter is created once; later deliveries refresh it and re-apply the
                // batch-apply state. Exposure events are sent on every delivery.
                if (jobAdapter == null) {
                    jobAdapter = new SelectableJobListAdapter(context, workList);
                    updateBatchApplyView(successPageEntity.isBatchApply());
                    recommendList.setAdapter(jobAdapter);
                } else {
                    updateBatchApplyView(successPageEntity.isBatchApply());
                    jobAdapter.notifyDataSetChanged();
                }
                statisticsRecommendExposure(workList);
                recommendLayout.setVisibility(View.VISIBLE);
            }


            // resultIcon exists only in the normal and intern layouts, hence the null check.
            if (resultIcon != null) {
                resultIcon.requestFocus();
            }
        }
    }

    /**
     * 一键报名成功后显示
     *
     * @param batchApplyBean 处理一键报名的实体类
     */
    @Override
    public void onApplyBatch(BatchApplyBean batchApplyBean) {
        // Shows the reward popup when the batch earned green beans, otherwise a plain toast. In
        // both cases the one-click button and the checkboxes are hidden afterwards.
        if (batchApplyBean.greenBeans > 0) {
            showSignUpSuccessDialog();
        } else {
            ToastUtils.showShortStr("报名成功");
        }
        oneClickRegisterBtn.setVisibility(View.GONE);
        jobAdapter.showCheckBox(false);
        jobAdapter.notifyDataSetChanged();
    }

    /**
     * 底部报名详情或报名提示框，根据条件决定展示与否
     */
    @Override
    public void showWarning(boolean show) {
        // 抢兼职页面没有该提示框
        if (tipsLayout != null) {
            // Shown or hidden as initView computed; the buying layout never assigns tipsLayout, so
            // nothing changes there.
            tipsLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * These are filled from the extras in initView; tipsLayout is found only in the normal and
     * intern layouts.
     */
    private View tipsLayout;
    private int contactWay;
    private String contactNo;
    private String tips;
    private Boolean whiteCompany;

    /**
     * 展示toast
     */
    @Override
    public void showToast(String message) {
        ToastUtils.showShortStr(message);
    }

    /**
     * Read in onPrepareOptionsMenu to show or hide the sign-record menu item.
     */
    private boolean showSignMenu = false;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.job_sign_success, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (showSignMenu) {
            menu.findItem(R.id.job_menu_see_sign).setVisible(true);
        } else {
            menu.findItem(R.id.job_menu_see_sign).setVisible(false);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The sign-record item leads where the progress link does, through toSignDetail; the
        // method returns true for every item.
        if (item.getItemId() == R.id.job_menu_see_sign) {
            toSignDetail();
        }
        return true;
    }
}
