/*
 * Shows a job detail page for a featured company and runs the sign-up and booking flows from that
 * page. On activity creation it finds the views, reads the job entity from the arguments, and
 * binds every section from that one shared workDetail object. It then asks the presenter for more
 * data and for recommended jobs, which come back through the view callbacks. Taps on sign,
 * booking, collect, map and company branch on the job's apply-status string. Server validation,
 * activity results with request code 100, a delayed Handler message and an AlarmManager reminder
 * decide which screen, dialog or toast comes next.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.famouscompany.adapter.WelfareAdapter;
import com.renmevex.bnzpnew.jobs.famouscompany.adapter.WorkPhotoAdapter;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.RequireEntity;
import com.renmevex.bnzpnew.jobs.homepage.component.QtsCountdownView;
import com.renmevex.bnzpnew.jobs.job.adapter.PhotosAdapter;
import com.renmevex.bnzpnew.jobs.job.adapter.RecommendWorkAdapter;
import com.renmevex.bnzpnew.jobs.job.component.MyCircleImageView;
import com.renmevex.bnzpnew.jobs.job.contract.AppBarStateChangeListener;
import com.renmevex.bnzpnew.jobs.job.contract.DerivedJobDetailContract;
import com.renmevex.bnzpnew.jobs.job.contract.ResultPageContract;
import com.renmevex.bnzpnew.jobs.job.dialog.QTSimpleDialog;
import com.renmevex.bnzpnew.jobs.job.entity.ApplyResponseParam;
import com.renmevex.bnzpnew.jobs.job.entity.RecommendWorkEntity;
import com.renmevex.bnzpnew.jobs.job.entity.SignUserEntity;
import com.renmevex.bnzpnew.jobs.job.entity.WorkDetailEntity;
import com.renmevex.bnzpnew.jobs.job.popup.CalendarEventHelper;
import com.renmevex.bnzpnew.jobs.job.popup.WorkDetailViewUtils;
import com.renmevex.bnzpnew.jobs.job.presenter.WorkDetailPresenterImpl;
import com.renmevex.bnzpnew.jobs.job.receiver.AlarmNotificationReceiver;
import com.renmevex.bnzpnew.jobs.job.service.JobApplyApiService;
import com.renmevex.bnzpnew.jobs.job.ui.BaseWorkDetailFragment;
import com.renmevex.bnzpnew.jobs.job.ui.NormalWorkDetailFragment;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obdatix.common.entity.ShareContentClassifys;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.common.route.RouteConfig;
import com.obdatix.common.util.AnimationUtil;
import com.obdatix.common.util.AppConfig;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.common.util.DBUtil;
import com.obdatix.common.util.EventStatistics;
import com.obdatix.common.util.NetworkUtil2;
import com.obdatix.common.util.SPUtil;
import com.obdatix.common.util.ShareHelper;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.common.util.TimeUtil;
import com.obdatix.common.util.ToastUtil;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.qtsrouterapi.route.util.BundleUtil;
import com.obdatix.lib.validate.ScreenUtil2;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.lib.validate.ToastUtils;
import com.obdatix.qtsconfigurationcenter.ConfigCenter;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.quanovan.tracking.hook.ClickTracker;
import com.umeng.socialize.UMShareAPI;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * Acts as the presenter's view, its own click listener for the ids handled in onClick, and the
 * callback of its own Handler, which only handles message 6.
 */
public class FamousWorkDetailNewFragment extends BaseWorkDetailFragment<DerivedJobDetailContract.DerivedPresenter> implements Handler.Callback, View.OnClickListener, DerivedJobDetailContract.DerivedView {
    /*** 默认的 */
    public static final int DEFAULT_FLAG = 0x1;
    /**
     * Reminder time built in booking() and read again by setAlarmPreferences() for the calendar
     * event, so booking must run first.
     */
    private Calendar alarmCalendar;
    /**
     * Created in onCreateView with this fragment as callback; bindSignButtonState posts message 6
     * on it and onDestroyView removes that message.
     */
    private Handler handler;
    /**
     * Built once on first use and then reused, so later calls only swap its message text.
     */
    private QTSimpleDialog tipDialog;

    private RecyclerView recommendRecycler;
    private RecommendWorkAdapter recommendAdapter;
    private LinearLayout recommendLayout;
    private WelfareAdapter welfareAdapter;
    private TagAdapter requireFlowAdapter;
    /**
     * Chips for the requirement flow layout; bindRequirements clears and refills it, and the tag
     * adapter reads from this same list by position.
     */
    private List<RequireEntity> requireList = new ArrayList<>();  //需要的东西
    /**
     * Read from the arguments; any non-zero value hides collecting and sends location and status-1
     * sign taps to store selection with this id.
     */
    private long partJobTypeId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_famous_work_detail_new, container, false);
        // The Handler must exist before onActivityCreated binds data, because bindSignButtonState
        // can post to it straight away.
        handler = new Handler(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Drops a pending status-5 refresh so handleMessage cannot call into the host activity
        // after this view is gone.
        handler.removeMessages(6);
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The new object is not kept here; the next lines use the inherited presenter field, so
        // construction must leave it set for this view.
        new WorkDetailPresenterImpl(this);
        // Views must be found before initArguments, because initArguments calls loadWorkDetail,
        // which writes into them.
        initViews(savedInstanceState);
        initArguments();
        initRecyclerViews();
        bindListeners();
        presenter.task();
        //请求推荐的工作列表
        String jobId = String.valueOf(workDetail.getPartJobId());
        presenter.getRecommendJob(jobId);
    }

    private void initArguments() {
        Bundle extras = getArguments();
        if(extras != null) {
            partJobTypeId = extras.getLong("partJobTypeId");
            // The whole job entity arrives serialized in the arguments; every bind method and both
            // sign flows read from it.
            workDetail = (WorkDetailEntity) extras.getSerializable("workDetailBean");
            partJobId = extras.getLong("id");
            remark = extras.getString("qtsRemark", "");
        }
        // An empty entity keeps the bind methods free of null checks on workDetail when the
        // arguments hold no job.
        if (workDetail == null) {
            workDetail = new WorkDetailEntity();
        }
        // activityId is copied onto workDetail in sign() before the entity is passed on.
        activityId = BundleUtil.parse(extras, "activityId", 0);
        applyTypeId = BundleUtil.parse(extras, "applyTypeId", 0);
        // A store-type job cannot be collected, so the collect button is hidden before the data is
        // bound.
        if(partJobTypeId!=0){
            collectLayout.setVisibility(View.GONE);
        }
        // Fills every section from workDetail; the sign button's click listener is attached just
        // after this.
        loadWorkDetail();
        signButton.setOnClickListener(this);
        //有partJobTypeId时不显示收藏
        if(partJobTypeId!=0){
            collectLayout.setVisibility(View.GONE);
        }
    }

    private void initRecyclerViews(){
        requireFlowLayout.setMaxSelectCount(0);
        // Job photos scroll sideways, welfare items sit in a four-column grid, and recommended
        // jobs form a plain vertical list.
        photoRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        welfareRecycler.setLayoutManager(new GridLayoutManager(getContext(),4));

        recommendRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private LinearLayout bookingLayout;
    private View contentRoot;
    private TextView titleView;
    private ImageView topBgImage;
    private ImageView topCompanyLogo;
    private TextView locationText;
    private TextView distanceLabel;
    private TextView companyContentText;
    private ImageView collectIcon;
    private View collectLayout;
    private TextView signButton;
    private View bookingInfoLayout;
    private TextView bookingCountdownText;
    private TextView bookingTimeText;
    private QtsCountdownView countdownView;
    private ImageView alarmImage;
    private TextView alarmText;
    private TextView salaryText;
    private TextView countText;
    private ImageView companyLogoImage;
    private TextView companyNameView;
    private ImageView topLayerImage;
    private LinearLayout topLayout;
    private TextView titleText;
    private ImageView backButton;
    private ImageView shareButton;
    private LinearLayout submitLayout;
    private AppBarLayout appBar;
    private TagFlowLayout requireFlowLayout;
    private LinearLayout locationLayout;
    private TextView distanceText;
    private TextView locationNameText;

    private LinearLayout photosLayout;
    private RecyclerView photoRecycler;
    private LinearLayout welfareLayout;
    private RecyclerView welfareRecycler;
    private TextView noticeText;
    private LinearLayout noticeLayout;
    private ImageView companyLogo;
    private TextView companyNameText;
    private RelativeLayout companyInfoLayout;
    private TextView userNumText;
    private LinearLayout usersLayout;
    private LinearLayout usersContainer;

    private PopupWindow bookingPopup;
    /**
     * Created lazily by showNotice and then reused; hideNoticePop and onNoticeCloseClick dismiss
     * it.
     */
    private PopupWindow noticePopup;

    private PhotosAdapter userAdapter;

    /**
     * Last apply data from the server or from a returned result; showApplyOutDialog reads its
     * resume and auth counts.
     */
    private ApplyResponseParam applyResponse;

    /**
     * Only bindSignButtonState's status-5 branch assigns this, and booking() reads it without a
     * null check, so the reminder path assumes the job was bound in status 5.
     */
    private SharedPreferences alarmPreferences;
    //作为分享
    private String iconUrl = "";
    /**
     * These share values are filled in bindBaseInfo and passed to the share sheet and to the
     * sign-success and sign-detail screens.
     */
    private String targetUrl = "";
    private String miniAppShare = "";
    private long partJobId;
    /**
     * Must be positive together with hasFavorite for the collected icon to show.
     */
    private int favoriteId;
    private String remark;
    /**
     * Both are built in bindCompanyInfo; jobContent joins date, time and place into a three-line
     * text used as the share body.
     */
    private String title ;
    private String jobContent ;

    // 工作详情实体bean
    private WorkDetailEntity workDetail;

    /**
     * Kept so the deadline countdown starts only once; on a second bind in status 6 or 7 the
     * existing timer is left running.
     */
    private CountDownTimer countDownTimer;

    /**
     * Taken from workDetail in bindBaseInfo and passed unchanged to ShareHelper.
     */
    private ShareContentClassifys shareContentClassifys;

    private long activityId;
    private int applyTypeId;
    /**
     * Built from the apply start time in the status-5 branch and handed to the calendar event when
     * a reminder is saved.
     */
    private Map<String, String[]> timeType;

    /**
     * Sent along with sign and store-selection navigation; nothing in this class changes it.
     */
    private String applySourceType = "OTHER";


    /**
     * 初始化控件
     */
    private void initViews(Bundle savedInstanceState) {

        //预约按钮
        bookingLayout = rootView.findViewById(R.id.lay_workdetail_booking);
        // Routed through onClick to booking(), which either sets a reminder or falls back to
        // sign().
        bookingLayout.setOnClickListener(this);

        contentRoot = rootView.findViewById(R.id.lay_work_root);
        titleView = rootView.findViewById(R.id.tv_title);
        titleView.setFocusableInTouchMode(true);
        // Gives the title focus in touch mode as soon as the views are found.
        titleView.requestFocus();

        topBgImage = rootView.findViewById(R.id.iv_bg);
        topCompanyLogo = rootView.findViewById(R.id.iv_company_logo_top);
        locationText = rootView.findViewById(R.id.tv_location_name);
        distanceLabel = rootView.findViewById(R.id.tv_distance);

        companyContentText = rootView.findViewById(R.id.tv_company_content);
        collectIcon = rootView.findViewById(R.id.work_collect_icon);


        collectLayout = rootView.findViewById(R.id.work_detail_collect_rl);
        signButton = rootView.findViewById(R.id.to_sign);



        bookingInfoLayout = rootView.findViewById(R.id.booking_layout);
        bookingCountdownText = rootView.findViewById(R.id.booking_time_countdown);
        bookingTimeText = rootView.findViewById(R.id.booking_time);
        countdownView = rootView.findViewById(R.id.cv_time);
        alarmImage = rootView.findViewById(R.id.booking_alarm_image);
        alarmText = rootView.findViewById(R.id.booking_alarm_text);

        salaryText = rootView.findViewById(R.id.tv_work_salary);
        countText = rootView.findViewById(R.id.tv_count);
        companyLogoImage = rootView.findViewById(R.id.iv_company_logo);
        companyNameView = rootView.findViewById(R.id.tv_company_name);

        topLayerImage = rootView.findViewById(R.id.iv_layer);
        topLayout = rootView.findViewById(R.id.ll_top);

        // The header background and overlay images are only sized once topLayout has been
        // measured, because its width and height are zero before the first layout pass.
        topLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams bgParams = topBgImage.getLayoutParams();
                bgParams.width = topLayout.getWidth();
                bgParams.height = topLayout.getHeight();
                topBgImage.setLayoutParams(bgParams);

                ViewGroup.LayoutParams layoutParams = topLayerImage.getLayoutParams();
                layoutParams.width = topLayout.getWidth();
                layoutParams.height = topLayout.getHeight();
                topLayerImage.setLayoutParams(layoutParams);
                // Removing the listener keeps each later layout pass from resetting the image
                // sizes again.
                topLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        titleText = rootView.findViewById(R.id.work_title);
        backButton = rootView.findViewById(R.id.perfect_back);
        shareButton = rootView.findViewById(R.id.perfect_share);
        submitLayout = rootView.findViewById(R.id.ll_submit);
        appBar = rootView.findViewById(R.id.app_bar);

        titleText.setTextColor(Color.WHITE);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText("职位详情");

        // Icons and title colour follow the bar: collapsed gives a light bar with dark icons and
        // dark title, idle switches back to white; the expanded state changes nothing.
        appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED) {
                    titleText.setVisibility(View.VISIBLE);
                    backButton.setImageResource(R.drawable.back_dark);
                    shareButton.setImageResource(R.drawable.share_dark);
                    titleText.setTextColor(Color.parseColor("#3c3c3c"));
                    // The bottom submit bar gets the rise-in animation only when the header
                    // collapses.
                    submitLayout.setAnimation(AnimationUtil.getRiseInAnimation());
                } else if (state == State.IDLE) {
                    backButton.setImageResource(R.drawable.back_white);
                    shareButton.setImageResource(R.drawable.share_white);
                    titleText.setTextColor(Color.WHITE);
                } else if (state == State.EXPANDED) {

                }
            }
        });

        requireFlowLayout = rootView.findViewById(R.id.rv_require);

        locationLayout = rootView.findViewById(R.id.ll_location);
        distanceText = rootView.findViewById(R.id.tv_job_location);
        locationNameText = rootView.findViewById(R.id.tv_job_location_name);

        photosLayout = rootView.findViewById(R.id.ll_photos);
        photoRecycler = rootView.findViewById(R.id.rv_photos);

        welfareLayout = rootView.findViewById(R.id.ll_welfare);
        welfareRecycler = rootView.findViewById(R.id.rv_job_welfare);

        noticeText = rootView.findViewById(R.id.tv_notification);
        noticeLayout = rootView.findViewById(R.id.ll_notification);

        // These ids are the same as companyLogoImage and companyNameView, so both pairs of fields
        // hold the same two views, and bindCompanyInfo and bindNoticeAndUsers each write to them.
        companyLogo = rootView.findViewById(R.id.iv_company_logo);
        companyNameText = rootView.findViewById(R.id.tv_company_name);
        //去企业介绍
        companyInfoLayout = rootView.findViewById(R.id.rl_company_info);

        userNumText = rootView.findViewById(R.id.tv_user_num);
        usersLayout = rootView.findViewById(R.id.ll_users);
        usersContainer = rootView.findViewById(R.id.ll_users_contain);

        recommendRecycler = rootView.findViewById(R.id.rv_recommend);
        recommendLayout = rootView.findViewById(R.id.ll_recommend);

    }

    private void bindListeners() {
        // Each handler first reports the click to ClickTracker and then runs the real action.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                onBackClick(view);
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                onShareClick(view);
            }
        });
    }
    //返回按钮点击事件
     final void onBackClick(View target) {
        // Closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    //分享按钮点击事件
     final void onShareClick(View target) {
        toShare();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShortStr(msg);
    }


    @Override
    public void setCollection(boolean hasCollected) {
        if (hasCollected) {
            collectIcon.setImageResource(R.drawable.collect_do);
        } else {
            collectIcon.setImageResource(R.drawable.collect_none);
        }
    }


    @Override
    public void showRecommendJob(List<RecommendWorkEntity> list) {
        //职位推荐列表
        if(!CollectionUtil.isEmpty(list)) {
            recommendLayout.setVisibility(View.VISIBLE);
            recommendAdapter = new RecommendWorkAdapter(list);
            recommendRecycler.setAdapter(recommendAdapter);
        } else {
            recommendLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNotice() {
        // A fresh view is inflated on every call for measuring; after the first call the popup
        // keeps its first content view, and because both come from the same layout their measured
        // sizes match.
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.jobs_work_detail_notice_pop_layout, null);
        if (noticePopup == null) {
            noticePopup = new PopupWindow(popView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            noticePopup.setOutsideTouchable(false);
            noticePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popView.findViewById(R.id.popRootView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickTracker.onClick(view);
                    onNoticeCloseClick(view);
                }
            });
        }

        // measure(0, 0) passes unspecified specs, so the measured size is the popup's natural
        // wrap-content size, and that size is needed for centring.
        popView.measure(0, 0);
        int popWidth = popView.getMeasuredWidth();
        int popHeight = popView.getMeasuredHeight();

        int[] location = new int[2];
        signButton.getLocationOnScreen(location);

        // Centres the bubble over the sign button with its bottom on the button's top. Example:
        // button left 100, width 200, popup width 120 gives x = 100 + 100 - 60 = 140, and y =
        // button top minus popup height.
        if (!noticePopup.isShowing()) {
            noticePopup.showAtLocation(signButton, Gravity.NO_GRAVITY,
                    location[0] + signButton.getWidth() / 2 - popWidth / 2,
                    location[1] - popHeight);
        }
    }
    /***
     * 关闭掉气泡
     **/
    final void onNoticeCloseClick(View target) {
        // Only reachable from a click inside the popup, so the popup is never null here.
        noticePopup.dismiss();
    }

    @Override
    public void hideNoticePop() {
        // The popup may never have been created, because showNotice only runs on presenter
        // request.
        if (noticePopup != null) {
            noticePopup.dismiss();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message 6 is posted by bindSignButtonState when the apply window opens; it asks the host
        // to reload the page data.
        switch (msg.what) {
            case 6:
                ((ResultPageContract.View2)getActivity()).getData();
                break;
        }
        // Returning false leaves the message unconsumed, so the Handler's own handleMessage runs
        // after this.
        return false;
    }
    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        // Dispatches by view id; the collect layout, sign button and booking layout register this
        // fragment as their listener.
        int id = view.getId();
        if (id == R.id.work_detail_collect_rl) {
            collect();
        } else if (id == R.id.to_sign) {
            sign();
        } else if (id == R.id.lay_workdetail_company) {
            to_company(view);
        } else if (id == R.id.work_detail_location_item) {
            //点击在地图上看
            showLocation(view);
        } else if (id == R.id.lay_workdetail_booking) {
            //预约
            booking(view);
        }
    }


    // 加载页面数据
    private void loadWorkDetail() {
        // Each bind method reads workDetail and writes one screen section; bindBaseInfo goes first
        // because it sets the share fields and the sign-button state.
        bindBaseInfo();
        bindCompanyInfo();
        bindRequirements();
        bindAddress();
        bindJobDesc();
        bindJobPhotos();
        bindWelfare();
        bindNoticeAndUsers();
    }


    // 绑定基本信息
    private void bindBaseInfo() {
        shareContentClassifys = workDetail.getShareContentClassifys();
        //企业logo
        if (StringUtils.isEmpty(workDetail.getPartJobLogo()) && workDetail.getCompany() != null) {
            iconUrl = workDetail.getCompany().getLogo();
        } else {
            iconUrl = workDetail.getPartJobLogo();
        }
        //分享链接
        if (StringUtils.isEmpty(workDetail.getShareUrl())) {
            // With no share URL from the job, a fixed default link is used so sharing always has a
            // target.
            targetUrl = "http://www.share.example";
        } else {
            targetUrl = workDetail.getShareUrl();
        }
        // miniAppShare keeps its empty default when the job has none.
        if (!StringUtils.isEmpty(workDetail.getMiniAppShare())) {
            miniAppShare = workDetail.getMiniAppShare();
        }

        favoriteId = workDetail.getPartJobFavoriteId();
        // Both conditions must hold for the collected icon; a favourite flag with id 0 still shows
        // as not collected.
        if(workDetail.isHasFavorite() && favoriteId > 0){
            collectIcon.setImageResource(R.drawable.collect_do);
        }else {
            collectIcon.setImageResource(R.drawable.collect_none);
        }
        // Buying-pattern jobs use the local status switch in bindSignButtonState; others take text
        // and style from WorkDetailViewUtils.
        if (workDetail.isBuyingPatterns()) {
            bindSignButtonState();
        } else {
            // A server-sent button status overrides the apply status when present.
            String status = workDetail.getButtonStatus() != null ? workDetail.getButtonStatus() : workDetail.getPartJobApplyStatus();

            WorkDetailViewUtils.setWorkDetailSignButtonStatus(status, signButton);
            signButton.setVisibility(View.VISIBLE);
            bookingInfoLayout.setVisibility(View.GONE);
            // Status "6" also starts the presenter's notice timer, which can later call
            // showNotice.
            if (status != null && status.equals("6")) {
                presenter.noticeTimer();
            }
        }

    }


    // 绑定企业信息
    private void bindCompanyInfo() {
        //头部背景图
        if (workDetail.getCompany() != null) {
            // Without a company the header keeps its layout defaults for background and logo.
            ImageLoaderProvider.getLoader().displayImage(topBgImage, workDetail.getCompany().getCompanyStarBgDetail());
            ImageLoaderProvider.getLoader().displayCircleImage(topCompanyLogo, workDetail.getCompany().getLogo());
        }
        title = workDetail.getTitle();

        jobContent = "工作日期：" + workDetail.getJobDateDesc() + "\n"
                + "工作时间：" + workDetail.getJobTime() + "\n"
                + "工作地点:" + workDetail.getAddressBuilding();

        collectLayout.setOnClickListener(this);

        titleView.setText(workDetail.getTitle());
        //收款方式 | 招聘人数
        if(workDetail.getClearingForm() != null) {
            // Gives e.g. "daily pay  |  5人" when a clearing form exists, otherwise just "5人".
            countText.setText(workDetail.getClearingForm().getValue() + "  |  " + workDetail.getJobCount() + "人");
        }else{
            countText.setText(workDetail.getJobCount() + "人");
        }
        //薪资
        if (workDetail.getSalaryVO() != null) {
            // Type 1 is a cash rate such as "150元/天" from scalar 150 and unit 天; any other type
            // shows the scalar with the 青豆 unit.
            if (workDetail.getSalaryVO().getType() == 1) {
                salaryText.setText(workDetail.getSalaryVO().getScalar() + "元/" + workDetail.getSalaryVO().getUnit());
            } else {
                salaryText.setText(workDetail.getSalaryVO().getScalar() + "青豆");
            }
        }

        //企业logo
        if (workDetail.getCompany() != null) {
            ImageLoaderProvider.getLoader().displayImage(companyLogoImage, workDetail.getCompany().getLogo());
        }

        //企业名称
        if (workDetail.getCompany() != null) {
            companyNameView.setText(workDetail.getCompany().getName());
        }
    }


    //动态创建报名用户的头像
    private View createSignUserView(String userHead, String name, boolean isLast, int less) {
        // Inflates one sign-up avatar cell; the caller adds it to the users row.
        View user = LayoutInflater.from(getContext()).inflate(R.layout.signuserhlistview_item, null);
        MyCircleImageView userIcon = user.findViewById(R.id.img_userface);
        TextView userNameView = user.findViewById(R.id.sub_name_tv);
        // The last visible slot turns into a grey "..." marker when more people signed up than
        // fit; less is the hidden count plus one.
        if (isLast && less != 0) {
            userNameView.setVisibility(View.VISIBLE);
            userIcon.setVisibility(View.GONE);
            userNameView.setText("...");
            userNameView.setTextColor(this.getContext().getResources().getColor(R.color.gray9));
            userNameView.setBackgroundResource(R.drawable.no_user_head_num_sign_bg);
        } else {
            if (StringUtils.isEmpty(userHead)) {
                userNameView.setVisibility(View.VISIBLE);
                userIcon.setVisibility(View.GONE);
                // With no avatar URL, the first character of the name is shown, or 青 when the name
                // is empty.
                userNameView.setText(StringUtils.isEmpty(name) ? "青" : name.substring(0, 1));
            } else {
                userNameView.setVisibility(View.GONE);
                userIcon.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(userHead, userIcon);
            }
        }
        return user;
    }


    /**
     * 绑定地址信息
     */
    private void bindAddress(){
        // Without a detailed address the whole location row is hidden and gets no click handler.
        if(StringUtils.isEmpty(workDetail.getAddressDetail())){
            locationLayout.setVisibility(View.GONE);
        } else {
            locationLayout.setVisibility(View.VISIBLE);
            locationNameText.setText(workDetail.getAddressDetail());
            // The distance text shows only when the job carries one.
            if(!TextUtils.isEmpty(workDetail.getDistanceText())){
                distanceText.setVisibility(View.VISIBLE);
                distanceText.setText(workDetail.getDistanceText());
            } else {
                distanceText.setVisibility(View.GONE);
            }
            locationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickTracker.onClick(view);
                    showLocation(view);
                }
            });
        }
    }

    private void bindJobDesc(){
        // Shows the job description in the company-content text view.
        companyContentText.setText(workDetail.getJobDesc());
    }

    /**
     * 绑定职位照片
     */
    private void bindJobPhotos(){
        // The photo section shows only when the job has photos; a new adapter is set on each bind.
        if(!CollectionUtil.isEmpty(workDetail.getJobPhotos())) {
            photosLayout.setVisibility(View.VISIBLE);
            photoAdapter = new WorkPhotoAdapter(getContext(), workDetail.getJobPhotos());
            photoRecycler.setAdapter(photoAdapter);
        } else {
            photosLayout.setVisibility(View.GONE);
        }
    }
    //工作照
    private WorkPhotoAdapter photoAdapter;
    /**
     * 绑定福利信息
     */
    private void bindWelfare(){
        // The welfare grid follows the same rule: a new adapter when the list has items, hidden
        // otherwise.
        if(!CollectionUtil.isEmpty(workDetail.getWelfareList())) {
            welfareLayout.setVisibility(View.VISIBLE);
            welfareAdapter = new WelfareAdapter(workDetail.getWelfareList());
            welfareRecycler.setAdapter(welfareAdapter);
        } else {
            welfareLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定招聘提示和用户报名信息
     */
    private void bindNoticeAndUsers(){
        // The recruiting notice block hides when the prompt text is empty.
        if(TextUtils.isEmpty(workDetail.getContentPrompt())) {
            noticeLayout.setVisibility(View.GONE);
        } else {
            noticeLayout.setVisibility(View.VISIBLE);
            noticeText.setText(workDetail.getContentPrompt());
        }

        if (workDetail.getCompany() != null) {
            ImageLoaderProvider.getLoader().displayCircleImage(companyLogo, workDetail.getCompany().getLogo());
            companyNameText.setText(workDetail.getCompany().getName());
        }
        // The company row always gets the handler, even without a company; to_company then shows
        // the error toast.
        companyInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                to_company(view);
            }
        });

        // The count comes from entryCount, which can be larger than the users list the server
        // sends.
        userNumText.setText(workDetail.getEntryCount() + "人已报名");
        List<SignUserEntity> users = workDetail.getUsers();
        if(CollectionUtil.isEmpty(users)) {
            usersLayout.setVisibility(View.GONE);
        } else {
            usersLayout.setVisibility(View.VISIBLE);
            // Avatars are 36dp wide within the screen width minus 32dp. Example: width 1080px at
            // density 3 gives (1080 - 96) / 108 = 9 slots by integer division.
            int showUserCount = (ScreenUtil2.getScreenWidth(getActivity()) - ScreenUtil2.dp2px(getActivity(),32))
                                    /ScreenUtil2.dp2px(getActivity(),36);
            // With 9 slots and 12 users hasMore is true; with 5 users only 5 cells are drawn and
            // less stays 0.
            boolean hasMore = users.size() >= showUserCount;
            int less = 0;
            if(!hasMore){
                showUserCount = users.size();
            } else {
                // Example: entryCount 20 and 9 slots give less = 12, so the ninth cell shows "..."
                // instead of an avatar.
                less = (workDetail.getEntryCount() - showUserCount) + 1 ;
            }
            // Clearing first keeps a second bind from doubling the avatar row.
            usersContainer.removeAllViews();
            View userView;
            for (int i = 0; i < showUserCount ; i++) {
                boolean isLast = false;
                if(i == showUserCount -1)
                    isLast = true;
                userView = createSignUserView(users.get(i).getLogo(), users.get(i).getName(), isLast, less);
                usersContainer.addView(userView);
            }
        }
    }

    /**
     * 绑定报名按钮状态和文案
     */
    private void bindSignButtonState(){
        // Switching on a String throws NullPointerException when the apply status is null, so
        // buying-pattern jobs must carry one.
        switch (workDetail.getPartJobApplyStatus()) {
            // Ended, viewing an existing sign-up and paused each show the sign button and return
            // early, skipping the booking panel at the end.
            case "3":
                //已结束
                signButton.setVisibility(View.VISIBLE);
                bookingInfoLayout.setVisibility(View.GONE);
                signButton.setText("已结束");
                signButton.setBackgroundResource(R.color.grayC);
                return;
            case "2":
                //查看报名
                signButton.setVisibility(View.VISIBLE);
                bookingInfoLayout.setVisibility(View.GONE);
                collectLayout.setVisibility(View.GONE);
                signButton.setText("查看报名");
                signButton.setBackgroundResource(R.drawable.green_solid_gradient_bg_v44_50);
                return;
            // Status 5 (not yet open) falls through to the end, which hides the sign button and
            // collect and shows the booking panel with the start time.
            case "5":
                bookingCountdownText.setText("即将开始");
                bookingTimeText.setText(workDetail.getBeginTime());
                bookingTimeText.setVisibility(View.VISIBLE);
                // The reminder flag is stored per job id under the qts_alarm preferences;
                // booking() and setAlarmPreferences use the same object.
                alarmPreferences = getContext().getSharedPreferences("qts_alarm", Context.MODE_MULTI_PROCESS);
                if (alarmPreferences.getInt(String.valueOf(partJobId), 0) == 1) {
                    alarmText.setText("已设置提醒");
                } else {
                    // Under 180 seconds to opening the reminder can no longer be set, so the label
                    // switches to grab-now text.
                    if(workDetail.getApplyCountdown() < 180L){
                        alarmText.setText("马上开抢");
                    }
                }
                timeType = TimeUtil.getTimeType(workDetail.getApplyBeginTime(), false);
                // 开始报名时刷新数据
                handler.sendEmptyMessageDelayed(6, workDetail.getApplyCountdown() * 1000L);
                break;
            case "4":
                //已暂停
                signButton.setVisibility(View.VISIBLE);
                bookingInfoLayout.setVisibility(View.GONE);
                signButton.setText("已暂停");
                signButton.setBackgroundResource(R.color.grayC);
                return;
            // Statuses 6 and 7 show a deadline countdown in the booking panel, with the sign text
            // on the alarm label.
            case "6":
            case "7":
                // 报名截止倒计时
                countdownView.setVisibility(View.VISIBLE);
                alarmText.setText("立即报名");
                bookingCountdownText.setText("报名截止");
                bookingTimeText.setVisibility(View.GONE);
                alarmImage.setVisibility(View.GONE);
                if (countDownTimer == null) {
                    // Counts down entryCountDown seconds in one-second ticks; the StringBuilder is
                    // reused for each tick's text.
                    countDownTimer = new CountDownTimer(workDetail.getEntryCountDown() * 1000L, 1000L) {

                        StringBuilder time = new StringBuilder();

                        @Override
                        public void onTick(long millisUntilFinished) {
                            time.setLength(0);
                            time.append(TimeUtil.convertSecond(millisUntilFinished));
                            countdownView.setTime(time.toString());
                        }
                        @Override
                        public void onFinish() {
                            signButton.setVisibility(View.VISIBLE);
                            bookingInfoLayout.setVisibility(View.GONE);
                            // When time runs out the entity is marked ended ("3"), so later sign
                            // taps show the ended toast instead of applying.
                            workDetail.setPartJobApplyStatus("3");
                            signButton.setText("已结束");
                            signButton.setBackgroundResource(R.color.grayC);
                        }
                    };
                    countDownTimer.start();
                    // Only the call that creates the timer reaches the shared panel setup below;
                    // later calls return and leave the current views as they are.
                    break;
                }
                return;
            default:
                break;
        }
        // Reached by status 5, a freshly started 6/7 countdown and any unknown status: the booking
        // panel replaces the sign button.
        collectLayout.setVisibility(View.GONE);
        signButton.setVisibility(View.GONE);
        bookingInfoLayout.setVisibility(View.VISIBLE);
    }
    /**
     * 绑定要求信息
     */
    private void bindRequirements(){
        // Clearing first makes rebinding produce one set of chips.
        requireList.clear();
        boolean hasDiploma = false;
        // Diploma 0 means no requirement; 2, 3, 4, 6 and 7 map to string resources, and any other
        // non-zero value leaves the chip name unset.
        if (workDetail.getDiploma() == 0)
            hasDiploma = false;
        else
            hasDiploma = true;
            RequireEntity educationBean = new RequireEntity();
            educationBean.setImageResource(R.drawable.icon_famous_education);
            if (hasDiploma) {
                if (workDetail.getDiploma() == 2)
                    educationBean.setName(getResources().getString(R.string.partime_detail_diploma_high));
                else if (workDetail.getDiploma() == 3)
                    educationBean.setName(getResources().getString(R.string.partime_detail_diploma_college));
                else if (workDetail.getDiploma() == 4)
                    educationBean.setName(getResources().getString(R.string.partime_detail_diploma_undergraduate));
                else if (workDetail.getDiploma() == 6)
                    educationBean.setName(getResources().getString(R.string.partime_detail_diploma_master));
                else if (workDetail.getDiploma() == 7)
                    educationBean.setName(getResources().getString(R.string.partime_detail_diploma_phd));
            } else {
                educationBean.setName("学历不限");
            }
            requireList.add(educationBean);
            RequireEntity sexBean = new RequireEntity();
            sexBean.setImageResource(R.drawable.icon_famous_sex);
            // The sex chip is added only when a requirement object exists; key 0 is any, 1 male, 2
            // female, and other keys add a chip with no name.
            if (workDetail.getSexRequire() != null) {
                if (workDetail.getSexRequire().getKey().equals("0")) {
                    sexBean.setName("性别不限");
                } else if (workDetail.getSexRequire().getKey().equals("2")) {
                    sexBean.setName("女生");
                } else if (workDetail.getSexRequire().getKey().equals("1")) {
                    sexBean.setName("男生");
                }
                requireList.add(sexBean);
            }
            RequireEntity healthBean = new RequireEntity();
            healthBean.setImageResource(R.drawable.icon_famous_document);
            // The health chip is added only when a certificate is needed; the no-certificate name
            // is built but never listed.
            if (workDetail.isNeedHealth()) {
                healthBean.setName("健康证");
                requireList.add(healthBean);
            } else {
                healthBean.setName("无需健康证");
            }
            // The height chip appears only when a height is required, labelled with the server's
            // height text.
            if(workDetail.isNeedHeight()) {
                RequireEntity heightBean = new RequireEntity();
                heightBean.setImageResource(R.drawable.icon_famous_height);
                if(workDetail.isNeedHeight()) {
                    heightBean.setName(workDetail.getHeightRequire());
                    requireList.add(heightBean);
                } else {
                    heightBean.setName("身高不限");
                }
            }
            // A new adapter is built on every bind; getView reads requireList by position, which
            // holds the same items the adapter was given.
            requireFlowAdapter = new TagAdapter<RequireEntity>(requireList){

                @Override
                public View getView(FlowLayout parent, int position, RequireEntity requireEntity) {
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.item_require, parent, false);
                    TextView textView = (TextView) view.findViewById(R.id.tv_require_name);
                    ImageView requireIcon = (ImageView) view.findViewById(R.id.iv_require);
                    textView.setText(requireList.get(position).getName());
                    // A bad image id is only logged, so the chip still shows its text.
                    try {
                        requireIcon.setImageResource(requireList.get(position).getImageResource());
                    } catch (Exception e) {
                        Log.e("debug", "必须传入resouse的int值");
                    }
                    return view;
                }
            };
            requireFlowLayout.setAdapter(requireFlowAdapter);

    }

    /***
     * 收藏
     */
    private void collect() {
        // Sends one event code when adding a favourite and another when removing it; the presenter
        // does the actual toggle and reports back through setCollection.
        if(!workDetail.isHasFavorite()) {
            EventStatistics.statisticNewEventAction(workDetail.getPartJobId(), 1, "106210031001", 2, remark);
        } else {
            EventStatistics.statisticNewEventAction(workDetail.getPartJobId(), 1, "106210031002", 2, remark);
        }
        presenter.collect(workDetail, partJobId);
    }
    /**
     * 报名
     */
    public void sign() {
        if (workDetail != null) {
            // Any open notice bubble is closed before navigating away.
            hideNoticePop();
            if (workDetail.isBuyingPatterns()) {
                switch (workDetail.getPartJobApplyStatus()) {
                    // For buying-pattern jobs already signed up, the success screen opens again
                    // with share data and apply ids instead of applying again.
                    case "2":
                        Bundle bundle = new Bundle();
                        ApplyResponseParam info = new ApplyResponseParam();
                        info.setAnnouncedTime(workDetail.getAnnouncedTime());
                        info.setShareDesc(workDetail.getShareDesc());
                        info.setShareToast(workDetail.getShareToast());
                        bundle.putSerializable("hotWorkSign", info);
                        bundle.putLong("partJobApplyId", workDetail.getPartJobApplyId());
                        bundle.putLong("partJobId", workDetail.getPartJobId());
                        bundle.putString("title", title);
                        bundle.putString("jobContent", jobContent);
                        bundle.putString("targetUrl", targetUrl);
                        bundle.putString("miniAppShare", miniAppShare);
                        bundle.putString("iconUrl", iconUrl);
                        bundle.putBoolean("buyingPatterns", workDetail.isBuyingPatterns());
                        bundle.putString("sharePicture", workDetail.getShareImgAfter());
                        if (workDetail.getCompany() != null)
                            bundle.putBoolean("whiteCompany", workDetail.getCompany().companyWhite);
                        RouteNavigator.newInstance("/jobs/sign_success").withBundle(bundle).navigation(getContext());
                        return;
                    // Any other buying-pattern status leaves this switch and goes on to the
                    // general flow below.
                    case "3":
                        showToast("该岗位已结束，看看其他岗位吧");
                        return;
                    case "4":
                        showToast("该岗位已暂停，看看其他岗位吧");
                        return;
                }
            } else {
                // Normal jobs already signed up open the sign-up detail page; this equals call
                // needs a non-null status.
                if(workDetail.getPartJobApplyStatus().equals("2")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putString("jobContent", jobContent);
                    bundle.putString("targetUrl", targetUrl);
                    bundle.putString("miniAppShare", miniAppShare);
                    bundle.putString("iconUrl", iconUrl);
                    bundle.putLong("partJobApplyId", workDetail.getPartJobApplyId());
                    RouteNavigator.newInstance("/jobs/sign_detail").withBundle(bundle).navigation(getContext());
                    return;
                }
            }
            // activityId from the arguments is carried on the entity passed to the next screen.
            workDetail.setActivityId(activityId);

            Bundle bundle = new Bundle();
            bundle.putSerializable("detail", workDetail);
            bundle.putString("applySourceType", applySourceType);
            // Status "1" means store selection: without a token the user goes to login, otherwise
            // to store choice with request code 100, handled in onActivityResultSelf.
            if ("1".equals(workDetail.getPartJobApplyStatus())) {
                showLoadingDialog();
                if (StringUtils.isEmpty(DBUtil.getToken(getContext()))) {
                    RouteNavigator.newInstance("/me/login").navigation(getContext());
                } else {
                    bundle.putLong("partJobTypeId", partJobTypeId);
                    RouteNavigator.newInstance("/jobs/choose_store").withLong("partJobTypeId", partJobTypeId).navigation((Activity) getContext(), 100);
                }
                // The loading dialog only covers the synchronous navigation call and is dismissed
                // straight after.
                dismissLoadingDialog();
            } else if (workDetail.getPartJobApplyStatus().equals("3")) {
                showToast("该岗位已结束，看看其他岗位吧");
            } else if (workDetail.getPartJobApplyStatus().equals("4")) {
                showToast("该岗位已暂停，看看其他岗位吧");
            } else {
                // Without a token the login page opens with request code 1, and only while the
                // activity is still alive; the sign-up click event is recorded either way.
                if(StringUtils.isEmpty(DBUtil.getToken(getContext()))) {
                    Activity   activity  = getActivity();
                    if(activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        RouteNavigator.newInstance("/me/login").navigation(getActivity(), 1);
                    }
                    EventStatistics.statisticNewEventAction(workDetail.getPartJobId(), 1, "106210011001", 2, remark);
                } else {
                    showLoadingDialog();
                    //校验报名资格
                    requestApplyValidate(bundle);
                    //点击立即报名的埋点
                    EventStatistics.statisticNewEventAction(workDetail.getPartJobId(), 1, "106210011001", 2, remark);
                }
            }
        }
    }
    /***
     * 从服务器端校验报名资格，通过则跳转到提交报名页面，否则按错误码处理
     * **/
    private void requestApplyValidate(Bundle bundle) {
        Map<String, String> params = new HashMap<>();
        // Both values are sent as strings, e.g. "true" and "12345".
        params.put("expendApplyNum", workDetail.isExpendApplyNum() + "");
        params.put("partJobId", partJobId + "");
        HttpClient2.create(JobApplyApiService.class)
                .applyUserAppValidate(params)
                .compose(new DefaultTransformer<Response<BaseResponse<ApplyResponseParam>>, BaseResponse<ApplyResponseParam>>(getContext()) {
                    @Override
                    public boolean isErrorResponse(Integer errorCode, String msg, Boolean emptyData) {
                        // Only a missing error code counts as a transport error, so business
                        // failure codes still reach onNext for the handling below.
                        if (errorCode == null)
                            return true;
                        return false;
                    }
                })
                .compose(bindToLifecycle())
                .doOnSubscribe(disposable -> showLoadingDialog())
                .subscribe(new ToastObserver<BaseResponse<ApplyResponseParam>>(getContext()) {
                    @Override
                    public void onNext(BaseResponse<ApplyResponseParam> response) {
                        if (response != null) {
                            if (response.getSuccess()) {
                                ApplyResponseParam data = response.getData();
                                //剩余报名次数
                                if (data != null && data.getRemainingApplyCount() != -1) {
                                    String count = String.format(getViewActivity().getResources().getString(R.string.remaining_apply_count), String.valueOf(data.getRemainingApplyCount()));
                                    bundle.putString("count", count);
                                }
                                bundle.putInt("applyTypeId", applyTypeId);
                                if (data != null) {
                                    bundle.putBoolean("expendApplyNum", data.isExpendApplyNum());
                                }
                                // method is 0 when sign-ups have reached the job count (e.g. 10 of
                                // 10) and 1 while places remain.
                                if (workDetail.getEntryCount() >= workDetail.getJobCount()) {
                                    bundle.putInt("method", 0);
                                } else {
                                    bundle.putInt("method", 1);
                                }
                                // Location, time and requirement extras are added only when a
                                // company is present and not marked white.
                                if (workDetail.getCompany() != null && !workDetail.getCompany().companyWhite) {
                                    putSignRequireExtras(bundle);
                                }
                                bundle.putString("qtsRemark", remark);
                                // Opens the commit page with request code 100, so its result
                                // returns to onActivityResultSelf.
                                RouteNavigator.newInstance("/jobs/commit_sign").withBundle(bundle).navigation((Activity) getViewActivity(), 100);
                                // 点击立即报名统计
                                StatisticsUtil.simpleStatisticsPartJobIdAction(getContext(), "C0080001", partJobId);

                                getActivity().overridePendingTransition(R.anim.popup_bottom_in,R.anim.activity_stay);

                            } else {
                                // Code 4015 means the apply chances are used up: resume and auth
                                // flags are stored first, because showApplyOutDialog reads them
                                // back from preferences.
                                if (response.getCode() == 4015) {
                                    applyResponse = response.getData();
                                    SPUtil.setPerfectResume(getContext(), applyResponse.isHasRemuse());
                                    SPUtil.setPerfectInternResume(getContext(), applyResponse.isPracticeRemuse());
                                    if (applyResponse.isUserAuthenticate()) {
                                        SPUtil.setAuthStatus(getContext(), "SUCCESS");
                                    } else {
                                        SPUtil.setAuthStatus(getContext(), "FAIL");
                                    }
                                    showApplyOutDialog();
                                } else if (response.getCode() == 4064) {
                                    showToast(response.getMsg());
                                    applyResponse = response.getData();
                                    bundle.putSerializable("info", applyResponse);
                                    bundle.putInt("applyTypeId", applyTypeId);
                                    bundle.putString("qtsRemark", remark);
                                    RouteNavigator.newInstance("/jobs/register_edit").withBundle(bundle).navigation((Activity) getViewActivity(), 100);
                                } else if (response.getCode() == 4009) {
                                    showRegisterTipDialog(response.getMsg());
                                } else {
                                    ToastUtil.showCustomizeToast(getContext(), response.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Closes the loading dialog shown when the request was subscribed.
                        dismissLoadingDialog();
                    }
                });
    }
    private void showRegisterTipDialog(String msg) {
        if (tipDialog == null) {
            tipDialog = new QTSimpleDialog(getContext());
            tipDialog.setPositiveText("知道了");
            tipDialog.setTitle("提示");
            tipDialog.hideCancel();
        }
        tipDialog.setMsg(msg);
        tipDialog.show();
    }
    /***
     * 底部固定按钮,立即预约
     **/
    public void booking(View view) {
        // Any status other than 5 behaves like the sign button.
        if (workDetail == null) {
            showToast(getString(R.string.extras_error));
        } else if (!workDetail.getPartJobApplyStatus().equals("5")) {
            sign();
        } else if (workDetail.getApplyCountdown() < 180) {
            showToast("即将开始");
        } else if (alarmPreferences.getInt(String.valueOf(partJobId), 0) == 1) {
            showToast("已设置过提醒");
        } else {
            Intent intent = new Intent(getContext(), AlarmNotificationReceiver.class);
            intent.putExtra("WORK_DETAIL", workDetail);
            intent.putExtra("WORK_ID", partJobId);
            // The job id cast to int is the request code, so each job has its own alarm;
            // FLAG_UPDATE_CURRENT replaces the extras of an existing one for the same job.
            PendingIntent sender = PendingIntent.getBroadcast(getContext(), (int) partJobId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmCalendar = Calendar.getInstance();
            alarmCalendar.setTimeInMillis(System.currentTimeMillis());
            // Fires 180 s before applying opens; e.g. a countdown of 600 s sets the alarm 420 s
            // from now.
            alarmCalendar.add(Calendar.SECOND, ((int) workDetail.getApplyCountdown()) - 180); // 提前3分钟提醒！
            AlarmManager am = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
            // RTC_WAKEUP uses wall-clock time and wakes the device when it fires.
            am.set(AlarmManager.RTC_WAKEUP, alarmCalendar.getTimeInMillis(), sender);
            //Android6.0以上要动态申请日历的权限
            if(Build.VERSION.SDK_INT >= 23) {
                int readCalendar = ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.WRITE_CALENDAR);
                if(readCalendar != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_CALENDAR}, 102);
                } else {
                    setAlarmPreferences(alarmPreferences);
                }
            } else {
                setAlarmPreferences(alarmPreferences);
            }
        }
    }
    /***
     * 进入企业页面
     **/
    public void to_company(View view) {
        // Without a network only a toast is shown.
        if (!NetworkUtil2.isNetWork(getContext())) {
            showToast(getString(R.string.net_work_msg));
            return;
        }
        // Company type key "2" makes the tap do nothing; other types open the company page URL
        // when one exists.
        if (workDetail != null && (workDetail.getCompanyType() == null || !workDetail.getCompanyType().getKey().equals("2"))) {
            if (workDetail.getCompany() != null && !TextUtils.isEmpty(workDetail.getCompany().getCompanyStarUrl())) {
                // 统计企业页面
                StatisticsUtil.simpleStatisticsPartJobIdAction(getContext(), "C0070002", workDetail.getPartJobId());

                RouteConfig.WebRoutes.routeToBaseWebActivity(getActivity(), workDetail.getCompany().getCompanyStarUrl());
            } else {
                showToast(getString(R.string.extras_error));
            }
        }
    }
    public void showLocation(View view) {
        if (workDetail != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("detail", workDetail);
            bundle.putString("jobTitle", workDetail.getTitle());
            bundle.putDouble("latitude", workDetail.getLatitude());
            bundle.putDouble("longitude", workDetail.getLongitude());
            // The address text is building plus detail, or detail alone when the building is
            // empty.
            bundle.putString("adr",
                    StringUtils.isEmpty(workDetail.getAddressBuilding()) ? workDetail.getAddressDetail() : workDetail.getAddressBuilding() + " " + workDetail.getAddressDetail());
            // Store-type jobs open store selection instead of the map; the bundle built above is
            // then not used.
            if(partJobTypeId != 0){
                RouteNavigator.newInstance("/jobs/choose_store").withLong("partJobTypeId", partJobTypeId).withString("applySourceType", applySourceType).navigation((Activity) getContext(), 100);
            }else {
                // The map opens only when both coordinates are non-zero; otherwise the user is
                // told the place is not on record.
                if (workDetail.getLatitude() != 0.0 && workDetail.getLongitude() != 0.0) {
                    StatisticsUtil.simpleStatisticsPartJobIdAction(getContext(), "C0070003", workDetail.getPartJobId());

                    RouteNavigator.newInstance("/jobs/work_map").withBundle(bundle).navigation(getContext());
                } else {
                    ToastUtils.showShortStr("我们还未收录该单位位置信息");
                }
            }

        }
    }
    /**
     * 放入报名所需的地点、时间和要求信息
     */
    void putSignRequireExtras(Bundle bundle) {
        // 工作地点
        bundle.putString("Location", workDetail.getAddressDetail());
        // 工作时间
        bundle.putString("Time", workDetail.getCycleType() != null ?
                "1".equals(workDetail.getCycleType().getKey()) ?
                        NormalWorkDetailFragment.getSimpleDate(workDetail.getJobDate().split(",")) : workDetail.getJobDateDesc()
                : ""
        );
        // Every part ends with a comma, in the order sex, diploma, height, health; e.g. female
        // plus health certificate gives "女,健康证,".
        StringBuilder request = new StringBuilder();
        if (workDetail.getSexRequire() != null && workDetail.getSexRequire().getKey().equals("2")) {
            request.append("女,");
        } else if (workDetail.getSexRequire() != null && workDetail.getSexRequire().getKey().equals("1")) {
            request.append("男,");
        }
        if (workDetail.getDiploma() == 2) {
            request.append(getString(R.string.partime_detail_diploma_high));
            request.append(",");
        } else if (workDetail.getDiploma() == 3) {
            request.append(getString(R.string.partime_detail_diploma_college));
            request.append(",");
        } else if (workDetail.getDiploma() == 4) {
            request.append(getString(R.string.partime_detail_diploma_undergraduate));
            request.append(",");
        } else if (workDetail.getDiploma() == 6) {
            request.append(getString(R.string.partime_detail_diploma_master));
            request.append(",");
        } else if (workDetail.getDiploma() == 7) {
            request.append(getString(R.string.partime_detail_diploma_phd));
            request.append(",");
        }
        if (workDetail.isNeedHeight()) {
            request.append(workDetail.getHeightRequire());
            request.append(",");
        }
        if (workDetail.isNeedHealth())
            request.append("健康证,");
        bundle.putString("Request", request.toString());
    }
    /**
     * 展示完善简历、实名认证的弹窗
     */
    private void showApplyOutDialog() {
        final Dialog dialog = new Dialog(getContext(), R.style.TranslucentDialog);
        // The dialog is 269/375 of the screen width; e.g. 1080 px gives 1080 * 269 / 375 = 774 by
        // integer division.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ScreenUtil2.getScreenWidth(getContext()) * 269 / 375, ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_apply_use_out, null);

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            // A negative y moves the centred dialog up by 40dp.
            lp.y = -ScreenUtil2.dp2px(getContext(), 40);

            dialogWindow.setAttributes(lp);
        }
        dialog.setContentView(contentView, layoutParams);

        TextView addChanceTitleView = contentView.findViewById(R.id.add_chance_title);
        RelativeLayout resumeItemLayout = contentView.findViewById(R.id.apply_out_resume_item);
        RelativeLayout authItemLayout = contentView.findViewById(R.id.apply_out_auth_item);
        TextView resumeTextView = contentView.findViewById(R.id.apply_out_resume_text);
        TextView authTextView = contentView.findViewById(R.id.apply_out_auth_text);
        TextView goResumeView = contentView.findViewById(R.id.go_resume_tv);
        TextView goAuthView = contentView.findViewById(R.id.go_auth_tv);
        TextView sureView = contentView.findViewById(R.id.sure_tv);

        // Each reward count defaults to 2 when no apply data is stored.
        int resumeCount = 2;
        int authCount = 2;
        if (applyResponse != null) {
            resumeCount = applyResponse.getResumrApply();
            authCount = applyResponse.getAuthApply();
        }
        // Both flags come from the values stored when the 4015 response arrived.
        boolean isPerResume = SPUtil.getPerfectResume(getContext());
        String authStatus = SPUtil.getAuthStatus(getContext());
        //如果简历、认证都完善了，隐藏标题
        if (isPerResume && authStatus.equalsIgnoreCase("SUCCESS")) {
            addChanceTitleView.setVisibility(View.GONE);
        }
        //简历已完善时隐藏该选项
        if (isPerResume) {
            resumeItemLayout.setVisibility(View.GONE);
        } else {
            // A count of 0 or less keeps the layout's default text.
            if (resumeCount > 0)
                resumeTextView.setText("完善简历 +" + resumeCount + " 次");

            resumeItemLayout.setVisibility(View.VISIBLE);
        }
        //已实名认证时隐藏该选项
        if (authStatus.equalsIgnoreCase("SUCCESS")) {
            authItemLayout.setVisibility(View.GONE);
        } else {
            if (authCount > 0)
                authTextView.setText("实名认证 +" + authCount + " 次");

            authItemLayout.setVisibility(View.VISIBLE);
        }

        goResumeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                onResumeClick(view);
            }
        });
        goAuthView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                onAuthClick(view);
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                dismissDialog(dialog, view);
            }
        });
        dialog.show();
    }
    /**
     * 跳转至完善简历页面
     */
    final void onResumeClick(View target) {
        // Without a token the user goes to login and the host activity closes; otherwise the
        // resume editor opens.
        if (TextUtils.isEmpty(DBUtil.getToken(getContext()))) {
            RouteNavigator.newInstance("/me/login").navigation(getContext());
            getActivity().finish();
        } else {
            RouteNavigator.newInstance("/me/resume_step_one").navigation(getContext());
        }
    }
    final void onAuthClick(View target) {
        if (TextUtils.isEmpty(DBUtil.getToken(getContext()))) {
            RouteNavigator.newInstance("/me/login").navigation(getContext());
            getActivity().finish();
        } else {
            Bundle bundle = new Bundle();
            // The auth page URL comes from the config center, with AppConfig.authUrl as fallback,
            // and the login token appended directly.
            bundle.putString("prdUrl", ConfigCenter.ConfigValues.getValue("AuthCredit", AppConfig.authUrl) +
                    DBUtil.getToken(getContext()));
            bundle.putString("from", "homeme_qtbao");
            // Request code 500 falls to the share API in onActivityResultSelf.
            RouteNavigator.newInstance("/common/baseweb").withBundle(bundle).navigation((Activity) getContext(), 500);
        }
    }

    static final void dismissDialog(Dialog dialog, View target) {
        dialog.dismiss();
    }
    public void setAlarmPreferences(SharedPreferences alarmPreferences) {
        // Uses the timeType and alarmCalendar set earlier by bindSignButtonState and booking().
        CalendarEventHelper.addCalendarEvent(getContext(),workDetail,timeType,alarmCalendar);
        SharedPreferences.Editor editor = alarmPreferences.edit();
        editor.putInt(String.valueOf(partJobId), 1);
        // commit writes synchronously; only on success does the label change and the presenter get
        // told about the focus.
        if (editor.commit()) {
            showToast("设置提醒成功，团团将在开抢前3分钟提醒你");
            alarmText.setText("已设置提醒");
            if(presenter != null) {
                presenter.jobFlashFocus();
            }
        }
    }
    /**
     * 将工作分享到各种渠道
     */
    public void toShare() {
        if (workDetail != null) {
            String sharePicture = "";
            // Buying-pattern jobs share the before-image while status is 5 and the after-image
            // otherwise; other jobs share their own picture.
            if (workDetail.isBuyingPatterns()) {
                switch (workDetail.getPartJobApplyStatus()) {
                    case "5":
                        sharePicture = workDetail.getShareImgBefore();
                        break;
                    default:
                        sharePicture = workDetail.getShareImgAfter();
                }
            } else {
                sharePicture = workDetail.getSharePicture();
            }
            // 点击分享的统计
            StatisticsUtil.simpleStatisticsPartJobIdAction(getContext(), "C0070004", workDetail.getPartJobId());
            // The share title joins the job title and salary, e.g. "Cashier , 150元/天".
            ShareHelper.showShareMoney(getActivity(), iconUrl, title + " , " + workDetail.getSalary(), jobContent, targetUrl, miniAppShare, workDetail.isBuyingPatterns(),
                    sharePicture, workDetail.getShareToast(), partJobId, shareContentClassifys, !workDetail.isBuyingPatterns(), false);
        }
    }


    @Override
    public void onActivityResultSelf(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; anything else is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Code 100 comes back from store selection, commit and registration edit; the
                // result flags are checked in order: blocked, sex limit, apply data, missing user
                // info, then success.
                case 100:
                  Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        boolean isLock = bundle.getBoolean("blocked", false);
                        boolean isSexualLimited = bundle.getBoolean("sexualLimited", false);
                        //查看用户信息是否完善的
                        boolean isUserInfoNotFilled = bundle.getBoolean("userInfoNotFilled", false);
                        // Returned apply data means the chances ran out, and it is kept for
                        // showApplyOutDialog.
                        applyResponse = (ApplyResponseParam) bundle.getSerializable("param");

                        if (isLock) {
                            showRegisterTipDialog(bundle.getString("message", "报名受限"));
                        } else if (isSexualLimited) {
                            String msg = bundle.getString("message");
                            ToastUtil.showCustomizeToast(getContext(), msg);
                        } else if (applyResponse != null) {
                            showApplyOutDialog();
                        } else if (isUserInfoNotFilled) {
                            // Missing user info opens registration editing, prefilled with the
                            // stored name and the job.
                            Bundle registerBundle = new Bundle();
                            ApplyResponseParam info = new ApplyResponseParam();
                            info.setName(DBUtil.getName(getContext()));
                            registerBundle.putSerializable("info", info);
                            registerBundle.putSerializable("detail", workDetail);
                            RouteNavigator.newInstance("/jobs/register_edit").withBundle(registerBundle).navigation(getContext());
                        } else {
                            // On success the returned bundle is reused, with share data added, to
                            // open the sign-success page.
                            bundle.putString("title", title);
                            bundle.putString("jobContent", jobContent);
                            bundle.putString("targetUrl", targetUrl);
                            bundle.putString("miniAppShare", miniAppShare);
                            bundle.putString("iconUrl", iconUrl);
                            if (workDetail != null) {
                                bundle.putBoolean("buyingPatterns", workDetail.isBuyingPatterns());
                                String sharePicture = "";
                                // Same image rule as toShare: the before-image for status 5, the
                                // after-image otherwise.
                                switch (workDetail.getPartJobApplyStatus()) {
                                    case "5":
                                        sharePicture = workDetail.getShareImgBefore();
                                        break;
                                    default:
                                        sharePicture = workDetail.getShareImgAfter();
                                }
                                bundle.putString("sharePicture", sharePicture);
                                bundle.putBoolean("buyingPatterns", workDetail.isBuyingPatterns());
                                if (workDetail.getCompany() != null)
                                    bundle.putBoolean("whiteCompany", workDetail.getCompany().companyWhite);
                            }
                            RouteNavigator.newInstance("/jobs/sign_success").withBundle(bundle).navigation(getContext());
                        }
                    }
                    break;

                default:
                    // Any other request code is passed to the share SDK so its callbacks complete.
                    UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }
}
