/*
 * A job-detail screen for a company job: it reads the job id and related extras from the launching
 * intent, asks the presenter for the detail and for recommended jobs, and fills its sections when
 * the presenter calls back through the View2 methods. The bind methods all read one shared
 * workDetail that showData stores, so it is set before any binding starts. Apply-status strings
 * from that entity decide three things: whether the bottom bar shows a sign button or a
 * booking/countdown panel, which share image is used, and where a tap on the sign button leads.
 * Starting an application goes through validateApply, a network check whose response code picks
 * the next screen or dialog.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.famouscompany.adapter.RecommendWorkAdapter;
import com.renmevex.bnzpnew.jobs.famouscompany.adapter.RequireAdapter;
import com.renmevex.bnzpnew.jobs.famouscompany.adapter.WelfareAdapter;
import com.renmevex.bnzpnew.jobs.famouscompany.adapter.WorkPhotoAdapter;
import com.renmevex.bnzpnew.jobs.famouscompany.contract.JobDetailContract;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.RequireEntity;
import com.renmevex.bnzpnew.jobs.famouscompany.presenter.JobDetailPresenter;
import com.renmevex.bnzpnew.jobs.homepage.component.QtsCountdownView;
import com.renmevex.bnzpnew.jobs.job.component.MyCircleImageView;
import com.renmevex.bnzpnew.jobs.job.contract.AppBarStateChangeListener;
import com.renmevex.bnzpnew.jobs.job.dialog.QTSimpleDialog;
import com.renmevex.bnzpnew.jobs.job.entity.ApplyResponseParam;
import com.renmevex.bnzpnew.jobs.job.entity.RecommendWorkEntity;
import com.renmevex.bnzpnew.jobs.job.entity.SignUserEntity;
import com.renmevex.bnzpnew.jobs.job.entity.WorkDetailEntity;
import com.renmevex.bnzpnew.jobs.job.popup.WorkDetailViewUtils;
import com.renmevex.bnzpnew.jobs.job.service.JobApplyApiService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obdatix.common.entity.ShareContentClassifys;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.common.util.AnimationUtil;
import com.obdatix.common.util.AppConfig;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.common.util.DBUtil;
import com.obdatix.common.util.EventStatistics;
import com.obdatix.common.util.SPUtil;
import com.obdatix.common.util.ShareHelper;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.common.util.TimeUtil;
import com.obdatix.common.util.ToastUtil;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.validate.ScreenUtil2;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.lib.validate.ToastUtils;
import com.obdatix.qtsconfigurationcenter.ConfigCenter;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * The router opens this screen by this path. Callers pass starJobId and may also pass activityId,
 * qtsRemark, applyTypeId and id. Any extra left out reads back as 0 or null.
 */
@Route(path = "/jobs/famous_company_detail")
public class FamousCompanyDetailActivity extends AbsBackActivity<JobDetailContract.Presenter> implements JobDetailContract.View2, Handler.Callback {
    /**
     * Intent key for the job id. That id is sent to getDetail, getRecommendJob and the
     * apply-validation request.
     */
    public static final String STAR_JOB_ID_EXTRA = "starJobId";
    /**
     * Added to the hidden-signup count in bindCompanyInfo because the last avatar slot is replaced
     * by an ellipsis. The slot it frees is counted as hidden too.
     */
    public static final int DEFAULT_VALUE = 1;
    /**
     * Stays 0 when the extra is missing. That 0 is still sent to the presenter and to the
     * validation request.
     */
    private long starJobId;
    private Context context;
    private ImageView bgImage;
    private ImageView companyLogoTop;
    private TextView jobNameTopText;
    private TextView jobPriceText;
    private TextView payTypeText;
    private TextView locationText;
    private RecyclerView requireRecycler;
    private RequireAdapter requireAdapter;
    private List<RequireEntity> requireList = new ArrayList<>();
    private WorkDetailEntity workDetail;
    private LinearLayout locationLayout;
    private TextView locationNameText;
    private TextView jobDescText;
    private RecyclerView photosRecycler;
    private LinearLayout photosLayout;
    private WorkPhotoAdapter photoAdapter;
    private LinearLayout welfareLayout;
    private WelfareAdapter welfareAdapter;
    private RecyclerView welfareRecycler;
    private TextView companyNameText;
    private ImageView companyLogo;
    private TextView noticeText;
    private LinearLayout noticeLayout;
    private RelativeLayout companyInfoLayout;
    private LinearLayout usersLayout;
    private LinearLayout usersContainer;
    private TextView userNumText;
    private RecyclerView recommendRecycler;
    private RecommendWorkAdapter recommendAdapter;
    private LinearLayout recommendLayout;
    private TextView titleText;
    private ImageView backButton;
    private ImageView shareButton;
    private LinearLayout submitLayout;
    private AppBarLayout appBar;
    private String title;
    private String jobContent;
    /**
     * These share fields start empty rather than null. They keep that value until bindBasicInfo
     * fills them from the detail.
     */
    private String iconUrl = "";
    private String targetUrl = "";
    private String miniAppShare = "";
    /**
     * Set only by the 4015 and 4064 branches of validateApply. showResumeDialog then reads its
     * apply counts from it.
     */
    private ApplyResponseParam applyResponseParam;
    /**
     * Created once in showRemindDialog and reused; only its message changes on later calls.
     */
    private QTSimpleDialog simpleDialog;
    /**
     * Always "OTHER". sign passes it to the apply flow, and showLocation sends the same literal to
     * store selection.
     */
    private String applySourceType = "OTHER";
    /**
     * Filled from the detail. A favourite counts as set only when this is greater than 0 and the
     * detail also says it has one.
     */
    private int favoriteId;
    /**
     * Any nonzero value hides the favourite button. It also makes a tap on the location open store
     * selection instead of the map.
     */
    private long jobTypeId;
    private long activityId;
    /**
     * Read from the "id" extra. It keys the alarm preference, and it is passed to the share helper
     * and to the presenter's collect call.
     */
    private long extraId;
    private String qtsRemark;
    private int applyTypeId;
    private RelativeLayout collectLayout;
    private ImageView collectIcon;
    private TextView signButton;
    private LinearLayout bottomLayout;

    /**
     * Copied from the detail in bindBasicInfo and handed to ShareHelper unchanged.
     */
    private ShareContentClassifys shareClassifys;

    //    buyingPatterns begin

    private View bookingLayout;
    private TextView bookingCountdownText;
    private TextView bookingTimeText;
    private ImageView alarmImage;
    private QtsCountdownView countdownView;//倒计时
    private TextView alarmText;
    /**
     * Built with this activity as its Handler.Callback, so delayed messages posted to it arrive in
     * handleMessage.
     */
    private Handler handler;
    /**
     * Opened only for apply status "5". The int stored under extraId reads 1 once a reminder has
     * been set.
     */
    private SharedPreferences alarmPreferences;
    private Map<String, String[]> timeTypeMap;
    /**
     * Created at most once. Later status "6"/"7" bindings find it non-null and leave the running
     * countdown alone.
     */
    private CountDownTimer entryCountDownTimer;//报名截止倒计时
    /**
     * Built lazily by showNotice, closed by dismissNotice or hideNoticePop.
     */
    private PopupWindow noticePopup;

//    buyingPatterns end

    @Override
    protected int getLayoutId() {
        // The layout must contain every id looked up in initView.
        return R.layout.activity_famous_company_detail;
    }

    /**
     * Order matters here. The presenter must exist before loadDetail uses it, and the extras must
     * be read before loadDetail sends starJobId. The request is fired only after every view and
     * layout manager is in place, so callbacks like showData have views to bind into.
     */
    @Override
    protected void initView() {
        handler = new Handler(this);
        context = this;

        // The presenter receives this activity as its View2. Its results come back through
        // showData, showRecommendJob, showNotice, setCollection and showToast.
        presenter = new JobDetailPresenter(this);
        signButton = findViewById(R.id.to_sign);
        bookingLayout = findViewById(R.id.booking_layout);
        bookingCountdownText = findViewById(R.id.booking_time_countdown);
        bookingTimeText = findViewById(R.id.booking_time);
        countdownView = findViewById(R.id.cv_time);
        alarmImage = findViewById(R.id.booking_alarm_image);
        alarmText = findViewById(R.id.booking_alarm_text);

        collectLayout = findViewById(R.id.work_detail_collect_rl);
        collectIcon = findViewById(R.id.work_collect_icon);

        loadIntentExtras();

        bgImage = findViewById(R.id.iv_bg);
        companyLogoTop = findViewById(R.id.iv_company_logo_top);
        jobNameTopText = findViewById(R.id.tv_job_name_top);
        jobPriceText = findViewById(R.id.tv_job_price);
        payTypeText = findViewById(R.id.tv_pay_type_num);
        requireRecycler = findViewById(R.id.rv_require);


        locationLayout = findViewById(R.id.ll_location);
        locationText = findViewById(R.id.tv_job_location);
        locationNameText = findViewById(R.id.tv_job_location_name);

        jobDescText = findViewById(R.id.tv_job_desc);

        photosLayout = findViewById(R.id.ll_photos);
        photosRecycler = findViewById(R.id.rv_photos);

        welfareLayout = findViewById(R.id.ll_welfare);
        welfareRecycler = findViewById(R.id.rv_job_welfare);

        noticeText = findViewById(R.id.tv_notification);
        noticeLayout = findViewById(R.id.ll_notification);

        companyLogo = findViewById(R.id.iv_company_logo);
        companyNameText = findViewById(R.id.tv_company_name);
        companyInfoLayout = findViewById(R.id.rl_company_info);

        userNumText = findViewById(R.id.tv_user_num);
        usersLayout = findViewById(R.id.ll_users);
        usersContainer = findViewById(R.id.ll_users_contain);

        recommendRecycler = findViewById(R.id.rv_recommend);
        recommendLayout = findViewById(R.id.ll_recommend);

        titleText = findViewById(R.id.work_title);
        backButton = findViewById(R.id.perfect_back);
        shareButton = findViewById(R.id.perfect_share);
        submitLayout = findViewById(R.id.ll_submit);

        appBar = findViewById(R.id.app_bar);
        // The title starts white to match the white icons shown while the bar is expanded.
        titleText.setTextColor(Color.WHITE);
        // Switches the toolbar look as the header collapses. When COLLAPSED, it shows the title,
        // swaps to dark back/share icons and dark text, and runs the rise-in animation on the
        // submit bar. When IDLE, part-way, it puts back the white icons and white text. EXPANDED
        // changes nothing.
        appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED) {
                    //折叠状态
                    titleText.setVisibility(View.VISIBLE);
                    backButton.setImageResource(R.drawable.back_dark);
                    shareButton.setImageResource(R.drawable.share_dark);
                    titleText.setTextColor(Color.parseColor("#3c3c3c"));
                    submitLayout.setAnimation(AnimationUtil.getRiseInAnimation());
                } else if (state == State.IDLE) {
                    backButton.setImageResource(R.drawable.back_white);
                    shareButton.setImageResource(R.drawable.share_white);
                    titleText.setTextColor(Color.WHITE);

                    //中间状态
                } else if (state == State.EXPANDED) {
                    //展开状态

                }
            }
        });

        setupRecyclerViews();
        setupListeners();
        loadDetail();

    }

    /**
     * Requirement chips are laid out three per row and welfare items four per row. Photos scroll
     * sideways, and recommendations stack vertically.
     */
    private void setupRecyclerViews() {
        requireRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        photosRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        welfareRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        recommendRecycler.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Reads every launch parameter. Long extras default to 0, the int extra to 0, and qtsRemark to
     * null.
     */
    private void loadIntentExtras() {
        starJobId = getIntent().getLongExtra(STAR_JOB_ID_EXTRA, 0);
        activityId = getIntent().getLongExtra("activityId", 0);
        qtsRemark = getIntent().getStringExtra("qtsRemark");
        applyTypeId = getIntent().getIntExtra("applyTypeId", 0);
        extraId = getIntent().getLongExtra("id", 0);
    }

    /**
     * Two independent requests for the same job id. Each result arrives through its own callback,
     * showData or showRecommendJob, so either may come first.
     */
    private void loadDetail() {
        presenter.getDetail(starJobId);
        presenter.getRecommendJob(starJobId);
    }

    private void setupListeners() {
        backButton.setOnClickListener(v -> onBackClick(v));
        shareButton.setOnClickListener(v -> onShareClick(v));
    }

    void onBackClick(View view) {
        finish();
    }

    void onShareClick(View view) {
        shareContent(view);
    }

    /**
     * Does nothing until showData has stored a detail. Choosing the picture: a buying-pattern job
     * in status "5" shares the "before" image, and any other status, including those not listed,
     * shares the "after" image. Other jobs use the plain share picture. For example, title
     * "Cashier" with salary "150" gives the share title "Cashier , 150".
     */
    private void shareContent(View v) {
        if (workDetail != null) {
            String sharePicture = "";
            if (workDetail.isBuyingPatterns()) {
                switch (workDetail.getPartJobApplyStatus()) {
                    case "5":
                        sharePicture = workDetail.getShareImgBefore();
                        break;
                    case "2":
                    case "3":
                    case "4":
                    case "6":
                    case "7":
                    default:
                        sharePicture = workDetail.getShareImgAfter();
                        break;
                }
            } else {
                sharePicture = workDetail.getSharePicture();
            }
            StatisticsUtil.simpleStatisticsPartJobIdAction(context, "C0070004", workDetail.getPartJobId());
            // The 2nd and 3rd from last arguments are the inverse of each other. The first is the
            // buying-pattern flag itself, the second is its negation.
            ShareHelper.showShareMoney(FamousCompanyDetailActivity.this, iconUrl, title + " , " + workDetail.getSalary(), jobContent, targetUrl, miniAppShare,
                    workDetail.isBuyingPatterns(), sharePicture, workDetail.getShareToast(), extraId, shareClassifys, !workDetail.isBuyingPatterns(), false);
        }
    }

    @Override
    public void showData(WorkDetailEntity detail) {
        if (detail != null) {
            workDetail = detail;
            bindBasicInfo();
            bindHeader();
            bindRequires();
            bindLocation();
            bindDescription();
            bindPhotos();
            bindWelfare();
            bindCompanyInfo();
        }
    }

    /**
     * Copies the fields the share and sign flows need. For example, date "Mon–Fri", time
     * "9:00-18:00" and building "Tower A" become three lines joined by "\n", each with its own
     * label.
     */
    private void bindBasicInfo() {
        jobTypeId = workDetail.getJobTypeId();
        if (jobTypeId != 0) {
            collectLayout.setVisibility(View.GONE);
        }
        favoriteId = workDetail.getPartJobFavoriteId();
        title = workDetail.getTitle();
        jobContent = "工作日期：" + workDetail.getJobDateDesc() + "\n工作时间：" + workDetail.getJobTime() + "\n工作地点:" + workDetail.getAddressBuilding();

        //buyingPattern
        shareClassifys = workDetail.getShareContentClassifys();
        // An empty mini-app share value from the server keeps the previous value, which starts as
        // "".
        if (!StringUtils.isEmpty(workDetail.getMiniAppShare())) {
            miniAppShare = workDetail.getMiniAppShare();
        }
        // The job's own logo wins. The company logo is used only when the job logo is empty and a
        // company is present. Otherwise the job logo, even if empty, is kept.
        if (StringUtils.isEmpty(workDetail.getPartJobLogo()) && workDetail.getCompany() != null) {
            iconUrl = workDetail.getCompany().getLogo();
        } else {
            iconUrl = workDetail.getPartJobLogo();
        }

        if (workDetail.isHasFavorite() && favoriteId > 0) {
            collectIcon.setImageResource(R.drawable.collect_do);
        } else {
            collectIcon.setImageResource(R.drawable.collect_none);
        }

        // Buying-pattern jobs get the booking/countdown bar. Other jobs always show the sign
        // button, styled by WorkDetailViewUtils from the status, with the booking layout hidden.
        if (workDetail.isBuyingPatterns()) {
            bindBuyingPattern();
        } else {
            String status;
            // A non-null button status takes precedence over the apply status when styling the
            // button and checking for "6".
            if (workDetail.getButtonStatus() != null) {
                status = workDetail.getButtonStatus();
            } else {
                status = workDetail.getPartJobApplyStatus();
            }
            WorkDetailViewUtils.setWorkDetailSignButtonStatus(status, signButton);
            signButton.setVisibility(View.VISIBLE);
            bookingLayout.setVisibility(View.GONE);

            //buyingPatterns 添加报名倒计时
            if (status != null && status.equals("6")) {
                // Status "6" asks the presenter to run its notice timer. The popup itself is shown
                // and hidden through showNotice and hideNoticePop.
                presenter.noticeTimer();
            }
        }
    }

    /**
     * How each status ends up: "2", "3" and "4" return early after showing a styled sign button.
     * "5" and unknown statuses fall through to the block after the switch, which hides favourite
     * and sign and shows the booking layout. "6"/"7" also reach that block, but only the first
     * time, when the timer is created; on a rebind with a timer already running they return
     * without touching the layout.
     */
    private void bindBuyingPattern() {
        switch (workDetail.getPartJobApplyStatus()) {
            case "5":
                //预约监听
                bookingCountdownText.setText("即将开始");
                bookingTimeText.setText(workDetail.getBeginTime());
                bookingTimeText.setVisibility(View.VISIBLE);
                alarmPreferences = getSharedPreferences("qts_alarm", MODE_MULTI_PROCESS);
                // A missing key reads as 0, meaning no reminder set. If no reminder is set and 180
                // or more seconds remain, the alarm text keeps whatever it already showed.
                int alarmSetFlag = alarmPreferences.getInt(String.valueOf(extraId), 0);
                if (alarmSetFlag == 1) {
                    alarmText.setText("已设置提醒");
                } else {
                    if (workDetail.getApplyCountdown() < 180) {
                        alarmText.setText("马上开抢");
                    }
                }
                timeTypeMap = TimeUtil.getTimeType(workDetail.getApplyBeginTime(), false);
                // The countdown is in seconds and the handler wants milliseconds. For example, 120
                // s becomes 120000 ms. The 1000L makes the product a long before it is passed on.
                long remainTime = workDetail.getApplyCountdown() * 1000L;
                // After that delay the handler delivers a message with what == 6 to handleMessage.
                handler.sendEmptyMessageDelayed(6, remainTime);
                break;
            case "2":
                signButton.setVisibility(View.VISIBLE);
                bookingLayout.setVisibility(View.GONE);
                // Unlike the "3" and "4" branches, status "2" also hides the favourite button.
                collectLayout.setVisibility(View.GONE);
                signButton.setText("查看报名");
                signButton.setBackgroundResource(R.drawable.green_solid_gradient_bg_v44_50);
                return;
            case "3":
                //已结束
                signButton.setVisibility(View.VISIBLE);
                bookingLayout.setVisibility(View.GONE);
                signButton.setText("已结束");
                signButton.setBackgroundResource(R.color.grayC);
                return;
            case "6":
            case "7":
                //立即报名和报名截止
                countdownView.setVisibility(View.VISIBLE);
                alarmText.setText("立即报名");
                bookingCountdownText.setText("报名截止");
                bookingTimeText.setVisibility(View.GONE);
                alarmImage.setVisibility(View.GONE);
                if (entryCountDownTimer == null) {
                    // Total time is entryCountDown seconds in milliseconds, ticking once a second.
                    // For example, 90 s gives 90000 ms and about 90 ticks before onFinish.
                    entryCountDownTimer = new CountDownTimer(workDetail.getEntryCountDown() * 1000L, 1000L) {
                        StringBuilder builder = new StringBuilder();

                        @Override
                        public void onTick(long millisUntilFinished) {
                            // The same builder is reused on every tick, so it is cleared first;
                            // otherwise each tick would append to the last text.
                            builder.setLength(0);
                            builder.append(TimeUtil.convertSecond(millisUntilFinished));
                            countdownView.setTime(builder.toString());

                        }

                        @Override
                        public void onFinish() {
                            signButton.setVisibility(View.VISIBLE);
                            bookingLayout.setVisibility(View.GONE);
                            // Marking the cached detail as status "3" makes later taps behave as
                            // ended. sign then shows the ended toast, and shareContent falls to
                            // the "after" image.
                            workDetail.setPartJobApplyStatus("3");
                            signButton.setText("已结束");
                            signButton.setBackgroundResource(R.color.grayC);
                        }
                    };
                    entryCountDownTimer.start();
                    // Breaking, rather than returning, lets the shared block below hide the sign
                    // button and show the booking layout holding the countdown.
                    break;
                }
                return;
            case "4":
                //已暂停
                signButton.setVisibility(View.VISIBLE);
                bookingLayout.setVisibility(View.GONE);
                signButton.setText("已暂停");
                signButton.setBackgroundResource(R.color.grayC);
                return;
            default:
                break;
        }
        // Reached from "5", from unknown statuses, and from the first "6"/"7" binding.
        collectLayout.setVisibility(View.GONE);
        signButton.setVisibility(View.GONE);
        bookingLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void showRecommendJob(List<RecommendWorkEntity> recommendWorkEntities) {
        if (!CollectionUtil.isEmpty(recommendWorkEntities)) {
            recommendLayout.setVisibility(View.VISIBLE);

            recommendAdapter = new RecommendWorkAdapter(recommendWorkEntities);
            recommendRecycler.setAdapter(recommendAdapter);

            recommendRecycler.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        } else {
            recommendLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNotice() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.jobs_work_detail_notice_pop_layout, null);
        // Only the first call builds the PopupWindow and wires a tap on its root view to close it.
        if (noticePopup == null) {
            noticePopup = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            noticePopup.setOutsideTouchable(false);
            noticePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            rootView.findViewById(R.id.popRootView).setOnClickListener(v -> dismissNotice(v));
        }
        rootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int contentWidth = rootView.getMeasuredWidth();
        int contentHeight = rootView.getMeasuredHeight();
        int[] location = new int[2];
        signButton.getLocationOnScreen(location);
        if (!noticePopup.isShowing()) {
            noticePopup.showAtLocation(signButton, Gravity.NO_GRAVITY, location[0] + signButton.getWidth() / 2 - contentWidth / 2, location[1] - contentHeight);
        }
    }

    /**
     * Bound to a tap on the popup's root view, which exists only after showNotice has created the
     * popup.
     */
    void dismissNotice(View v) {
        noticePopup.dismiss();
    }

    @Override
    public void hideNoticePop() {
        if (noticePopup != null) {
            noticePopup.dismiss();
        }
    }

    /**
     * The event code is chosen from the favourite state before the toggle: an add event when not
     * yet a favourite, a remove event otherwise. The presenter then performs the toggle, and
     * setCollection updates the icon.
     */
    public void collect(View view) {
        if (!workDetail.isHasFavorite()) {
            // 统计 报名收藏
            EventStatistics.statisticNewEventAction(workDetail.getPartJobId(), 1, "106210031001", 2, qtsRemark);
        } else {
            // 统计 报名取消收藏
            EventStatistics.statisticNewEventAction(workDetail.getPartJobId(), 1, "106210031002", 2, qtsRemark);
        }
        presenter.collect(workDetail, extraId);
    }

    /**
     * Ignored until a detail is loaded. Buying-pattern jobs map apply status "2"/"3"/"4" to local
     * codes 0/1/2. Any other status stays -1, and the tap does nothing.
     */
    public void sign(View view) {
        if (workDetail != null) {
            hideNoticePop();
            if (workDetail.isBuyingPatterns()) {
                int status = -1;
                switch (workDetail.getPartJobApplyStatus()) {
                    case "2":
                        status = 0;
                        break;
                    case "3":
                        status = 1;
                        break;
                    case "4":
                        status = 2;
                        break;
                }
                switch (status) {
                    case 0:
                        // Status "2" on a buying-pattern job opens the signup result page. It
                        // passes the announcement and share texts, the apply and job ids, and the
                        // share fields bindBasicInfo filled. The company flag is added only when a
                        // company is present.
                        Bundle bundle = new Bundle();
                        ApplyResponseParam applyResponseParam = new ApplyResponseParam();
                        applyResponseParam.setAnnouncedTime(workDetail.getAnnouncedTime());
                        applyResponseParam.setShareDesc(workDetail.getShareDesc());
                        applyResponseParam.setShareToast(workDetail.getShareToast());
                        bundle.putSerializable("hotWorkSign", applyResponseParam);
                        bundle.putLong("partJobApplyId", workDetail.getPartJobApplyId());
                        bundle.putLong("partJobId", workDetail.getPartJobId());
                        bundle.putString("title", title);
                        bundle.putString("jobContent", jobContent);
                        bundle.putString("targetUrl", targetUrl);
                        bundle.putString("miniAppShare", miniAppShare);
                        bundle.putString("iconUrl", iconUrl);
                        bundle.putBoolean("buyingPatterns", workDetail.isBuyingPatterns());
                        bundle.putString("sharePicture", workDetail.getShareImgAfter());
                        if (workDetail.getCompany() != null) {
                            bundle.putBoolean("whiteCompany", workDetail.getCompany().companyWhite);
                        }
                        RouteNavigator.newInstance("/jobs/sign_success")
                                .withBundle(bundle).navigation(context);
                        break;
                    case 1:
                        showToast("该岗位已结束，看看其他岗位吧");
                        break;
                    case 2:
                        showToast("该岗位已暂停，看看其他岗位吧");
                        break;
                    default:
                        break;
                }
            } else {
                // Non-buying jobs: "2" opens the existing signup's detail. "1" goes to store
                // selection. "3" and "4" only toast. Every other status runs the login check and
                // then server validation.
                if (workDetail.getPartJobApplyStatus().equals("2")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putString("jobContent", jobContent);
                    bundle.putString("targetUrl", targetUrl);
                    bundle.putString("miniAppShare", miniAppShare);
                    bundle.putString("iconUrl", iconUrl);
                    bundle.putLong("partJobApplyId", workDetail.getPartJobApplyId());
                    RouteNavigator.newInstance("/jobs/sign_detail").withBundle(bundle).navigation(context);
                } else {

                    // The launch activityId is written into the cached detail before it is
                    // serialised into the bundle. The same entity is what later screens receive.
                    workDetail.setActivityId(activityId);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("detail", workDetail);
                    bundle.putString("applySourceType", applySourceType);

                    if ("1".equals(workDetail.getPartJobApplyStatus())) {
                        showLoadingDialog();
                        String token = DBUtil.getToken(context);
                        // "1" with no saved token goes to login. With a token it opens store
                        // selection for a result, request code 100, with the job type id.
                        if (StringUtils.isEmpty(token)) {
                            RouteNavigator.newInstance("/me/login").navigation(context);
                        } else {
                            bundle.putLong("partJobTypeId", jobTypeId);
                            RouteNavigator.newInstance("/jobs/choose_store")
                                    .withLong("partJobTypeId", jobTypeId)
                                    .navigation((Activity) context, 100);
                        }
                        dismissLoadingDialog();
                    } else if (workDetail.getPartJobApplyStatus().equals("3")) {
                        showToast("该岗位已结束，看看其他岗位吧");
                    } else if (workDetail.getPartJobApplyStatus().equals("4")) {
                        showToast("该岗位已暂停，看看其他岗位吧");
                    } else {
                        String token = DBUtil.getToken(context);
                        if (StringUtils.isEmpty(token)) {
                            // With no token, login is opened for a result, request code 1, and the
                            // tap ends there. With a token, validateApply decides the next screen.
                            RouteNavigator.newInstance("/me/login").navigation(this, 1);
                            // 统计 报名-未登录
                            EventStatistics.statisticNewEventAction(workDetail.getPartJobId(), 1, "106210011001", 2, qtsRemark);
                        } else {
                            showLoadingDialog();
                            validateApply(bundle);

                            // 统计 报名-已登录
                            EventStatistics.statisticNewEventAction(workDetail.getPartJobId(), 1, "106210011001", 2, qtsRemark);
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks the server whether this user may apply to starJobId. The apply-count flag goes as the
     * text "true" or "false". The result picks the next screen: success goes to the signup form,
     * 4015 to the resume/auth dialog, 4064 to the registration edit page, 4009 to a notice dialog,
     * and any other code to a toast. The caller's bundle already holds the detail and source type;
     * this method adds to it.
     */
    private void validateApply(Bundle bundle) {
        Map<String, String> params = new HashMap<>();
        params.put("expendApplyNum", workDetail.isExpendApplyNum() + "");
        params.put("partJobId", starJobId + "");

        HttpClient2.create(JobApplyApiService.class)
                .applyUserAppValidate(params)
                .compose(new DefaultTransformer<Response<BaseResponse<ApplyResponseParam>>, BaseResponse<ApplyResponseParam>>(context) {
                    @Override
                    public boolean isErrorResponse(Integer code, String msg, Boolean success) {
                        // Treats only a missing code as an error. The branches in onNext read the
                        // success flag and codes such as 4015 from the response itself.
                        return code == null;
                    }
                })
                .compose(this.bindToLifecycle())
                .doOnSubscribe(disposable -> {
                    showLoadingDialog();
                })
                .subscribe(new ToastObserver<BaseResponse<ApplyResponseParam>>(context) {
                    @Override
                    public void onNext(BaseResponse<ApplyResponseParam> result) {
                        if (result != null) {
                            if (result.getSuccess()) {
                                ApplyResponseParam applyResponseParam = result.getData();
                                if (applyResponseParam != null) {
                                    // -1 means no remaining-count line. For example, 3 is
                                    // formatted into the remaining_apply_count string and passed
                                    // as "count".
                                    if (applyResponseParam.getRemainingApplyCount() != -1) {
                                        String text = String.format(context.getResources().getString(R.string.remaining_apply_count), String.valueOf(applyResponseParam.getRemainingApplyCount()));
                                        bundle.putString("count", text);
                                    }
                                }
                                bundle.putInt("applyTypeId", applyTypeId);
                                bundle.putBoolean("expendApplyNum", applyResponseParam != null && applyResponseParam.isExpendApplyNum());
                                // method is 0 when signups have reached or passed the head count,
                                // e.g. 10 of 10, and 1 while places remain, e.g. 7 of 10.
                                if (workDetail.getEntryCount() >= workDetail.getJobCount()) {
                                    bundle.putInt("method", 0);
                                } else {
                                    bundle.putInt("method", 1);
                                }
                                // The extra location, time and requirement text is added only when
                                // a company is present and its white flag is false.
                                if (workDetail.getCompany() != null && !workDetail.getCompany().companyWhite) {
                                    // 非品牌，才需要以下信息
                                    fillSignBundle(bundle);
                                }
                                bundle.putString("qtsRemark", qtsRemark);
                                RouteNavigator.newInstance("/jobs/commit_sign")
                                        .withBundle(bundle).navigation((Activity) context, 100);
                                // Applied after the navigation so the signup form slides in from
                                // the bottom while this screen stays in place.
                                overridePendingTransition(R.anim.popup_bottom_in, R.anim.activity_stay);
                            } else {
                                if (result.getCode() == 4015) {
                                    //简历不完善 或者 未实名认证
                                    applyResponseParam = result.getData();
                                    SPUtil.setPerfectResume(context, applyResponseParam.isHasRemuse());
                                    SPUtil.setPerfectInternResume(context, applyResponseParam.isPracticeRemuse());
                                    if (applyResponseParam.isUserAuthenticate()) {
                                        SPUtil.setAuthStatus(context, "SUCCESS");
                                    } else {
                                        SPUtil.setAuthStatus(context, "FAIL");
                                    }
                                    showResumeDialog();
                                } else if (result.getCode() == 4064) {
                                    showToast(result.getMsg());
                                    // The registration edit page receives the server's data as
                                    // "info", together with the detail bundle, the apply type and
                                    // the remark.
                                    applyResponseParam = result.getData();
                                    bundle.putSerializable("info", applyResponseParam);
                                    bundle.putInt("applyTypeId", applyTypeId);
                                    bundle.putString("qtsRemark", qtsRemark);
                                    RouteNavigator.newInstance("/jobs/register_edit").withBundle(bundle).navigation((Activity) context, 100);
                                } else if (result.getCode() == 4009) {
                                    showRemindDialog(result.getMsg());
                                } else {
                                    ToastUtil.showCustomizeToast(context, result.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Closes the loading dialog opened in sign and again when the request is
                        // subscribed.
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * The dialog's title, button and single-button style are set once. Each call only replaces its
     * message.
     */
    private void showRemindDialog(String message) {
        if (simpleDialog == null) {
            simpleDialog = new QTSimpleDialog(context);
            simpleDialog.setPositiveText("知道了");
            simpleDialog.setTitle("提示");
            simpleDialog.hideCancel();
        }
        simpleDialog.setMsg(message);
        simpleDialog.show();
    }

    //用于从详情跳转到报名页
    void fillSignBundle(Bundle bundle) {
        bundle.putString("Location", workDetail.getAddressDetail());
        bundle.putString("Time", workDetail.getJobDateDesc());
        StringBuilder buffer = new StringBuilder();
        if (workDetail.getSexRequire() != null && workDetail.getSexRequire().getKey().equals("2")) {
            buffer.append("女");
            buffer.append(",");
        } else if (workDetail.getSexRequire() != null && workDetail.getSexRequire().getKey().equals("1")) {
            buffer.append("男");
            buffer.append(",");
        }
        if (workDetail.getDiploma() == 2) {
            buffer.append(getString(R.string.partime_detail_diploma_high));
            buffer.append(",");
        } else if (workDetail.getDiploma() == 3) {
            buffer.append(getString(R.string.partime_detail_diploma_college));
            buffer.append(",");
        } else if (workDetail.getDiploma() == 4) {
            buffer.append(getString(R.string.partime_detail_diploma_undergraduate));
            buffer.append(",");
        } else if (workDetail.getDiploma() == 6) {
            buffer.append(getString(R.string.partime_detail_diploma_master));
            buffer.append(",");
        } else if (workDetail.getDiploma() == 7) {
            buffer.append(getString(R.string.partime_detail_diploma_phd));
            buffer.append(",");
        }
        if (workDetail.isNeedHeight()) {
            buffer.append(workDetail.getHeightRequire());
            buffer.append(",");
        }
        if (workDetail.isNeedHealth()) {
            buffer.append("健康证,");
        }
        bundle.putString("Request", buffer.toString());
    }

    /**
     * Explains why the apply was refused and offers to complete the resume or verify identity. The
     * width is 269/375 of the screen, e.g. 1080 px gives 774 px. The window is centred and lifted
     * 40 dp. Each item is hidden once done. The heading is hidden only when both are done.
     */
    private void showResumeDialog() {
        Dialog dialog = new Dialog(context, R.style.TranslucentDialog);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ScreenUtil2.getScreenWidth(context) * 269 / 375, ViewGroup.LayoutParams.WRAP_CONTENT);
        View root = LayoutInflater.from(context).inflate(R.layout.pop_apply_use_out, null);

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            lp.y = -ScreenUtil2.dp2px(context, 40);
            dialogWindow.setAttributes(lp);
        }

        dialog.setContentView(root, layoutParams);

        TextView addChanceTitle = root.findViewById(R.id.add_chance_title);
        RelativeLayout resumeItem = root.findViewById(R.id.apply_out_resume_item);
        RelativeLayout authItem = root.findViewById(R.id.apply_out_auth_item);
        TextView resumeText = root.findViewById(R.id.apply_out_resume_text);
        TextView authText = root.findViewById(R.id.apply_out_auth_text);
        TextView goResumeText = root.findViewById(R.id.go_resume_tv);
        TextView goAuthText = root.findViewById(R.id.go_auth_tv);
        TextView sureText = root.findViewById(R.id.sure_tv);

        // Defaults to 2 each when no server data has been stored. A count of 0 or less leaves the
        // layout's own item text unchanged.
        int resumeCount = 2;
        int authCount = 2;
        if (applyResponseParam != null) {
            resumeCount = applyResponseParam.getResumrApply();
            authCount = applyResponseParam.getAuthApply();
        }

        boolean perfectResume = SPUtil.getPerfectResume(context);
        String authStatus = SPUtil.getAuthStatus(context);

        // The auth status compares case-insensitively with "SUCCESS", matching the values
        // validateApply stores.
        if (perfectResume && authStatus.equalsIgnoreCase("SUCCESS")) {
            //标题
            addChanceTitle.setVisibility(View.GONE);

        }
        //完善简历
        if (perfectResume) {
            resumeItem.setVisibility(View.GONE);
        } else {
            if (resumeCount > 0) {
                resumeText.setText("完善简历 +" + resumeCount + " 次");
            }
            resumeItem.setVisibility(View.VISIBLE);
        }
        //实名认证
        if (authStatus.equalsIgnoreCase("SUCCESS")) {
            authItem.setVisibility(View.GONE);
        } else {
            if (authCount > 0) {
                authText.setText("实名认证 +" + authCount + " 次");
            }
            authItem.setVisibility(View.VISIBLE);
        }
        goResumeText.setOnClickListener(v -> onResumeClick(v));
        goAuthText.setOnClickListener(v -> onAuthClick(v));
        sureText.setOnClickListener(v -> dismissDialog(dialog, v));
        dialog.show();
    }

    /**
     * With no saved token, the user is sent to login and this screen closes. Otherwise the first
     * resume step opens.
     */
    void onResumeClick(View v) {
        String token = DBUtil.getToken(this);
        if (TextUtils.isEmpty(token)) {
            RouteNavigator.newInstance("/me/login").navigation(context);
            finish();
        } else {
            RouteNavigator.newInstance("/me/resume_step_one").navigation(context);
        }
    }

    void onAuthClick(View v) {
        String token = DBUtil.getToken(this);
        if (TextUtils.isEmpty(token)) {
            RouteNavigator.newInstance("/me/login").navigation(context);
            finish();
        } else {
            Bundle bundle = new Bundle();
            //用户信用接口
            String authUrl = ConfigCenter.ConfigValues.getValue("AuthCredit", AppConfig.authUrl);
            String prdUrl = authUrl + DBUtil.getToken(context);
            bundle.putString("prdUrl", prdUrl);
            bundle.putString("from", "homeme_qtbao");
            RouteNavigator.newInstance("/common/baseweb").withBundle(bundle).navigation((Activity) context, 500);
        }
    }

    /**
     * Static because it needs nothing from the activity; it closes the dialog passed in from
     * showResumeDialog.
     */
    static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    public interface DetailContract {
        void getData();
    }

    /**
     * Shows the prompt banner only when the prompt text is non-empty. It then fills the company
     * row, whose tap closes this screen via to_company, and the signup count and avatar strip.
     */
    private void bindCompanyInfo() {
        if (TextUtils.isEmpty(workDetail.getContentPrompt())) {
            noticeLayout.setVisibility(View.GONE);
        } else {
            noticeLayout.setVisibility(View.VISIBLE);
            noticeText.setText(workDetail.getContentPrompt());
        }
        ImageLoaderProvider.getLoader().displayCircleImage(companyLogo,workDetail.getCompany().getLogo());
        companyNameText.setText(workDetail.getCompany().getName());
        companyInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                to_company(v);
            }
        });

        userNumText.setText(workDetail.getEntryCount() + "人已报名");
        List<SignUserEntity> users = workDetail.getUsers();
        if (CollectionUtil.isEmpty(users)) {
            usersLayout.setVisibility(View.GONE);
        } else {
            usersLayout.setVisibility(View.VISIBLE);
            // Fits as many 36 dp avatars as the width minus 32 dp allows. For example, at 3x
            // density on 1080 px: (1080 - 96) / 108 = 9.
            int maxUsersNumber = (ScreenUtil2.getScreenWidth(context) - ScreenUtil2.dp2px(context, 32)) / ScreenUtil2.dp2px(context, 36);
            int notLookNumber = 0;
            if (users.size() >= maxUsersNumber) {
                // When there are at least as many users as slots, the hidden count is entryCount -
                // slots + 1, because the last slot shows an ellipsis. For example, 20 signups and
                // 9 slots give 12. With fewer users, every user gets a slot and the count stays 0.
                notLookNumber = workDetail.getEntryCount() - maxUsersNumber + DEFAULT_VALUE;
            } else {
                maxUsersNumber = users.size();
            }
            // Cleared first so a second showData does not add a second row of avatars.
            usersContainer.removeAllViews();
            boolean last = false;
            for (int i = 0; i < maxUsersNumber; i++) {
                if (i == maxUsersNumber - 1) {
                    last = true;
                }
                usersContainer.addView(createUserAvatar(users.get(i).getLogo(), users.get(i).getName(), last, notLookNumber));
            }
        }
    }

    /**
     * Builds one avatar cell. The last cell becomes a grey "..." when users are hidden. Otherwise
     * the cell shows the image when a URL is given, or the first character of the name, with "青"
     * for an empty name.
     */
    private View createUserAvatar(String imageUrl, String name, boolean isLast, int notLookNumber) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.signuserhlistview_item, null);
        MyCircleImageView iconImage;
        iconImage = itemView.findViewById(R.id.img_userface);
        TextView subNameText = itemView.findViewById(R.id.sub_name_tv);
        if (isLast && notLookNumber != 0) {
            subNameText.setVisibility(View.VISIBLE);
            iconImage.setVisibility(View.GONE);
            subNameText.setText("...");
            subNameText.setTextColor(context.getResources().getColor(R.color.gray9));
            subNameText.setBackgroundResource(R.drawable.no_user_head_num_sign_bg);
        } else {
            if (StringUtils.isEmpty(imageUrl)) {
                subNameText.setVisibility(View.VISIBLE);
                iconImage.setVisibility(View.GONE);
                subNameText.setText(StringUtils.isEmpty(name) ? "青" : name.substring(0, 1));
            } else {
                subNameText.setVisibility(View.GONE);
                iconImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(imageUrl, iconImage);
            }
        }
        return itemView;
    }

    //点击商户区域，关闭当前页
    public void to_company(View view) {
        finish();
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShortStr(message);
    }

    @Override
    public void setCollection(boolean isCollect) {
        if (isCollect) {
            collectIcon.setImageResource(R.drawable.collect_do);
        } else {
            collectIcon.setImageResource(R.drawable.collect_none);
        }
    }

    /**
     * A null or empty welfare list hides the section. Otherwise a new adapter replaces any earlier
     * one.
     */
    private void bindWelfare() {
        if (!CollectionUtil.isEmpty(workDetail.getWelfareList())) {
            welfareLayout.setVisibility(View.VISIBLE);

            welfareAdapter = new WelfareAdapter(workDetail.getWelfareList());
            welfareRecycler.setAdapter(welfareAdapter);
        } else {
            welfareLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same show-or-hide rule as welfare, applied to the job photos in the horizontal list.
     */
    private void bindPhotos() {
        if (!CollectionUtil.isEmpty(workDetail.getJobPhotos())) {
            photosLayout.setVisibility(View.VISIBLE);

            photoAdapter = new WorkPhotoAdapter(this, workDetail.getJobPhotos());
            photosRecycler.setAdapter(photoAdapter);
        } else {
            photosLayout.setVisibility(View.GONE);
        }
    }

    private void bindDescription() {
        jobDescText.setText(workDetail.getJobDesc());
    }

    /**
     * Hidden when there is no address detail. The address appears on the second line only when
     * there is no distance text. Tapping the row opens showLocation.
     */
    private void bindLocation() {
        if (StringUtils.isEmpty(workDetail.getAddressDetail())) {
            locationLayout.setVisibility(View.GONE);
        } else {
            locationLayout.setVisibility(View.VISIBLE);

            locationNameText.setText(workDetail.getAddressDetail());
            if (TextUtils.isEmpty(workDetail.getDistanceText())) {
                locationText.setVisibility(View.VISIBLE);
                locationText.setText(workDetail.getAddressDetail());
            } else {
                locationText.setVisibility(View.GONE);
            }
            locationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    showLocation(v);
                }
            });
        }
    }

    /**
     * Chooses among three targets. A nonzero jobTypeId opens store selection for a result, request
     * code 100. Otherwise nonzero latitude and longitude open the map with the detail. Otherwise a
     * toast says there is no location. A coordinate of exactly 0 counts as missing.
     */
    public void showLocation(View view) {
        if (workDetail != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("detail", workDetail);
            bundle.putString("jobTitle", workDetail.getTitle());
            bundle.putDouble("latitude", workDetail.getLatitude());
            bundle.putDouble("longitude", workDetail.getLongitude());
            // The address is the building and detail joined by a space, or the detail alone when
            // the building is empty.
            bundle.putString("adr", StringUtils.isEmpty(workDetail.getAddressBuilding()) ? workDetail.getAddressDetail() : (workDetail.getAddressBuilding() + " " + workDetail.getAddressDetail()));

            if (jobTypeId != 0) {
                RouteNavigator.newInstance("/jobs/choose_store").withLong("partJobTypeId", jobTypeId).withString("applySourceType", "OTHER").navigation(this, 100);

            } else if (workDetail.getLatitude() != 0 && workDetail.getLongitude() != 0) {
                StatisticsUtil.simpleStatisticsPartJobIdAction(this, "C0070003", workDetail.getPartJobId());
                RouteNavigator.newInstance("/jobs/work_map").withBundle(bundle).navigation(this);
            } else {
                ToastUtils.showShortStr("我们还未收录该单位位置信息");
            }
        }
    }

    /**
     * Rebuilt from scratch each bind so repeated showData calls do not stack chips. Education is
     * always added, with "学历不限" for code 0. Sex is added only when a requirement object exists.
     * Health and height are added only when needed. So the grid holds one to four chips.
     */
    private void bindRequires() {
        requireList.clear();

        boolean isNeedDiploma = workDetail.getDiploma() != 0;
        RequireEntity requireEntityEducation = new RequireEntity();
        requireEntityEducation.setImageResource(R.drawable.icon_famous_education);
        if (isNeedDiploma) {
            if (workDetail.getDiploma() == 2) {
                requireEntityEducation.setName(getResources().getString(R.string.partime_detail_diploma_high));
            } else if (workDetail.getDiploma() == 3) {
                requireEntityEducation.setName(getResources().getString(R.string.partime_detail_diploma_college));
            } else if (workDetail.getDiploma() == 4) {
                requireEntityEducation.setName(getResources().getString(R.string.partime_detail_diploma_undergraduate));
            } else if (workDetail.getDiploma() == 6) {
                requireEntityEducation.setName(getResources().getString(R.string.partime_detail_diploma_master));
            } else if (workDetail.getDiploma() == 7) {
                requireEntityEducation.setName(getResources().getString(R.string.partime_detail_diploma_phd));
            }
        } else {
            requireEntityEducation.setName("学历不限");
        }
        requireList.add(requireEntityEducation);

        RequireEntity requireEntitySex = new RequireEntity();
        requireEntitySex.setImageResource(R.drawable.icon_famous_sex);
        if (workDetail.getSexRequire() != null) {
            if (workDetail.getSexRequire().getKey().equals("0")) {
                requireEntitySex.setName("性别不限");
            } else if (workDetail.getSexRequire().getKey().equals("2")) {
                requireEntitySex.setName("女生");
            } else if (workDetail.getSexRequire().getKey().equals("1")) {
                requireEntitySex.setName("男生");
            }
            requireList.add(requireEntitySex);
        }

        RequireEntity requireEntityCertificate = new RequireEntity();
        requireEntityCertificate.setImageResource(R.drawable.icon_famous_document);
        if (workDetail.isNeedHealth()) {
            requireEntityCertificate.setName("健康证");
            requireList.add(requireEntityCertificate);
        } else {
            requireEntityCertificate.setName("无需健康证");
        }

        if (workDetail.isNeedHeight()) {
            RequireEntity requireEntityHeight = new RequireEntity();
            requireEntityHeight.setImageResource(R.drawable.icon_famous_height);
            if (workDetail.isNeedHeight()) {
                requireEntityHeight.setName(workDetail.getHeightRequire());
                requireList.add(requireEntityHeight);
            } else {
                requireEntityHeight.setName("身高不限");
            }
        }

        // A new adapter is made over the same list object each time.
        requireAdapter = new RequireAdapter(requireList);
        requireRecycler.setAdapter(requireAdapter);
    }

    /**
     * Fills the header: background and logo from the company, the title, then payment form and
     * head count as "form | N人".
     */
    private void bindHeader() {
        ImageLoaderProvider.getLoader().displayImage(bgImage,workDetail.getCompany().getCompanyStarBgDetail());
        ImageLoaderProvider.getLoader().displayCircleImage(companyLogoTop,workDetail.getCompany().getLogo());

        jobNameTopText.setText(workDetail.getTitle());
        payTypeText.setText(workDetail.getClearingForm().getValue() + " | " + workDetail.getJobCount() + "人");

        // Salary type 1 shows currency per unit, e.g. scalar 150 and unit "天" give "150元/天". Any
        // other type keeps the default unit, e.g. "150青豆".
        String unit = "青豆";
        int salaryType = workDetail.getSalaryVO().getType();
        if (salaryType == 1) {
            unit = "元/" + workDetail.getSalaryVO().getUnit();
        }
        jobPriceText.setText(workDetail.getSalaryVO().getScalar() + "" + unit);
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 6:
                break;
        }
        return false;
    }

}
