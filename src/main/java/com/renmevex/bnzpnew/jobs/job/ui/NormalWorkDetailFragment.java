/*
 * Shows the detail page of one part-time job. initViews reads a serialized WorkDetailEntity and
 * ids from the fragment arguments, and bindWorkDetail writes them into the text, image and layout
 * views. onClick sends taps on the sign, booking, company, location, favorite and photo views to
 * other screens, popups or presenter calls. The sign flow either opens a result page, asks for
 * login, or runs an apply-validation request whose reply picks the next screen, and results with
 * request code 100 come back through onActivityResultSelf. Timed-sale jobs replace the sign button
 * with a booking bar driven by a CountDownTimer, a delayed Handler message and an AlarmManager
 * reminder recorded in SharedPreferences.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.homepage.component.QtsCountdownView;
import com.renmevex.bnzpnew.jobs.job.adapter.RecommendWorkAdapter;
import com.renmevex.bnzpnew.jobs.job.component.MyCircleImageView;
import com.renmevex.bnzpnew.jobs.job.contract.DelegateContract;
import com.renmevex.bnzpnew.jobs.job.contract.ResultPageContract;
import com.renmevex.bnzpnew.jobs.job.dialog.QTSimpleDialog;
import com.renmevex.bnzpnew.jobs.job.entity.ApplyResponseParam;
import com.renmevex.bnzpnew.jobs.job.entity.CompanyImage;
import com.renmevex.bnzpnew.jobs.job.entity.RecommendWorkEntity;
import com.renmevex.bnzpnew.jobs.job.entity.SignUserEntity;
import com.renmevex.bnzpnew.jobs.job.entity.WorkDetailEntity;
import com.renmevex.bnzpnew.jobs.job.popup.CalendarEventHelper;
import com.renmevex.bnzpnew.jobs.job.popup.WorkDetailViewUtils;
import com.renmevex.bnzpnew.jobs.job.popupwindow.EnterpriseSrcPopupWindow;
import com.renmevex.bnzpnew.jobs.job.presenter.PlaceholderPresenter;
import com.renmevex.bnzpnew.jobs.job.receiver.AlarmNotificationReceiver;
import com.renmevex.bnzpnew.jobs.job.service.JobApplyApiService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obdatix.common.component.FullyLinearLayoutManager;
import com.obdatix.common.entity.ShareContentClassifys;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.common.route.RouteConfig;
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
import com.obdatix.mobile.qtsui.image.QtsViewImage;
import com.obdatix.qtsconfigurationcenter.ConfigCenter;
import com.quanovan.qimageloader.ImageLoadCallback;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.quanovan.tracking.hook.ClickTracker;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * Acts as its own Handler.Callback so the delayed message 6 reaches handleMessage, as the single
 * click dispatcher for every view given `this` as listener, and as the View2 target for presenter
 * callbacks such as setCollection, showRecommendJob, showNotice and hideNoticePop.
 */
public class NormalWorkDetailFragment extends BaseWorkDetailFragment<DelegateContract.Presenter>
        implements Handler.Callback, View.OnClickListener, DelegateContract.View2 {


    /**
     * Sent with the choose-store and commit-sign navigations; nothing in this class changes it
     * from its initial value.
     */
    private String applySourceType = "OTHER";
    public static final int SIGN_MODE_APPLY = 1;
    public static final int SIGN_MODE_BOOKING = 4;
    private LinearLayout bookingLayout;
    private TextView workNameText;
    private TextView salaryText, salaryUnitText, clearingUnitText, peopleNumText;
    private TextView dateText, dateDescText;
    private TextView workTimeText, workTimeDescText;
    private TextView bonusText, bonusDescText;
    private TextView extraText, extraDescText;
    private TextView loadMoreText;
    private View protocolView;
    private ImageView companyLogoView;
    private ImageView processView;
    private TextView companyTitleText;
    private View companyAuthView;
    private View goArrowView;
    private View pAuthView;
    private LinearLayout companyLayout;
    private RelativeLayout locationLayout;
    private TextView locationText, distanceText, detailText;
    private LinearLayout couponLayout;
    private TextView couponTipText;
    private LinearLayout interviewLayout;
    private TextView interviewTimeText, interviewAddressText;
    private LinearLayout demandLayout;
    private LinearLayout sexHeightLayout;
    private TextView sexText, heightText;
    private TextView healthText;
    private TextView educationText;
    private View photoContainer;
    private LinearLayout galleryLayout;
    private View entryCountLayout;
    private LinearLayout signUserLayout;
    private TextView entryCountText;
    private ImageView collectIcon;

    private RelativeLayout collectLayout;
    private TextView signButton;

    private LinearLayout bookingContainer;
    private TextView bookingCountdownText;
    private TextView bookingTimeText;
    private TextView bookingAlarmText;
    private ImageView bookingAlarmImage;
    private QtsCountdownView countdownView;

    /**
     * The five share fields are filled by bindWorkDetail and reused by toShare, sign and the
     * success branch of onActivityResultSelf, so they hold whatever the last bind produced.
     */
    private String shareIconUrl = "";
    private String shareContent;
    private String shareTitle;
    private String shareTargetUrl = "";
    private String miniAppShareUrl = "";
    /**
     * Read from the "activityId" argument (0 when absent) and copied onto workDetail just before
     * sign builds its bundle.
     */
    private long activityId;
    /**
     * Taken from the "id" argument and kept apart from workDetail.getPartJobId(); it is the key in
     * the alarm preferences, the PendingIntent request code and the partJobId sent to the
     * validation request.
     */
    private long partJobId;
    private WorkDetailEntity workDetail;
    private int applyTypeId;
    private String qtsRemark;

    private ShareContentClassifys shareClassifys;
    private int favoriteId;
    private long partJobTypeId;
    private View rootView;
    private PopupWindow healthPopup;
    private PopupWindow noticePopup;
    /**
     * Created at most once per fragment in bindBuyingStatus, so re-binding does not start a second
     * countdown; onDestroyView cancels it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Filled only by the status "5" branch of bindBuyingStatus and read later by
     * setAlarmPreferences when the calendar event is added.
     */
    private Map<String, String[]> timeTypeMap;
    /**
     * Set by booking to the reminder time and read by setAlarmPreferences, so booking has to run
     * first.
     */
    private Calendar bookingCalendar;
    private Handler handler;
    /**
     * Assigned only in the status "5" branch of bindBuyingStatus; booking reads it only on its
     * status "5" path, which depends on that assignment having happened.
     */
    private SharedPreferences alarmPrefs;
    private Context context;

    /**
     * One LayoutParams object shared by every gallery thumbnail: a 136dp square with a 12dp left
     * margin, built once in initViews.
     */
    private LinearLayout.LayoutParams layoutParams;
    private float imageRadius;

    private RelativeLayout rootLayout;
    private EnterpriseSrcPopupWindow enterpriseSrcPopup;
    private TextView recommendTitleText;
    private RecyclerView recommendRecycler;
    private RecommendWorkAdapter recommendAdapter;

    /**
     * Holds the last apply response from the result bundle or from a 4015 or 4064 reply;
     * showApplyUseOutDialog reads its bonus counts and falls back to 2 when it is null.
     */
    private ApplyResponseParam applyParam;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is only inflated here; no lookups happen until onActivityCreated, so every view
        // field stays null until initViews runs.
        rootView = inflater.inflate(R.layout.activity_jianzhi_detail_v2, container, false);
        // Passing `this` as the callback sends every message posted on this handler, including the
        // delayed message 6, to handleMessage on the main thread.
        handler = new Handler(this);

        Log.e("TAG", "NormalWorkDetailFragment");

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // create presenter
        new PlaceholderPresenter(this);

        // initViews calls presenter.task() and, for status "6", presenter.noticeTimer(), so the
        // presenter line above has to run before it.
        initViews(savedInstanceState);

        // workDetail is non-null here because initViews replaces a missing "workDetailBean"
        // argument with an empty entity; the request sends the entity's own part-job id, not the
        // partJobId field.
        presenter.getRecommendJob(String.valueOf(workDetail.getPartJobId()));
    }

    /**
     * Finds every view, reads the arguments, binds the detail and then sets up the date-text
     * toggle; the order matters because bindWorkDetail writes into the found views and the toggle
     * measures the text that bind has set.
     */
    private void initViews(Bundle savedInstanceState) {
        context = getActivity();
        // Thumbnails are 136dp square with a 12dp left gap; on a 3x density screen that is 408px
        // square with a 36px margin.
        int imageWidth = ScreenUtil2.dp2px(context, 136);
        layoutParams = new LinearLayout.LayoutParams(imageWidth, imageWidth);
        layoutParams.setMargins(ScreenUtil2.dp2px(context, 12), 0, 0, 0);

        // Corner radius for the rounded gallery thumbnails made in createPhotoView.
        imageRadius = ScreenUtil2.dp2px(context, 8);

        bookingLayout = rootView.findViewById(R.id.lay_workdetail_booking);
        bookingLayout.setOnClickListener(this);

        workNameText = rootView.findViewById(R.id.work_name);
        workNameText.setFocusableInTouchMode(true);
        workNameText.requestFocus();

        // location layout
        locationLayout = rootView.findViewById(R.id.work_detail_location_item);
        locationText = rootView.findViewById(R.id.work_detail_location_text);
        distanceText = rootView.findViewById(R.id.work_detail_distance_tv);

        detailText = rootView.findViewById(R.id.details);
        couponLayout = rootView.findViewById(R.id.work_detail_coupon_item);

        couponTipText = rootView.findViewById(R.id.detail_coupon_tip);

        interviewLayout = rootView.findViewById(R.id.work_detail_interview_item);
        interviewTimeText = rootView.findViewById(R.id.interview_time);
        interviewAddressText = rootView.findViewById(R.id.interview_address);

        demandLayout = rootView.findViewById(R.id.work_detail_demand_item);
        sexHeightLayout = rootView.findViewById(R.id.work_detail_sex_height_item);
        sexText = rootView.findViewById(R.id.tv_sex);
        heightText = rootView.findViewById(R.id.tv_height);
        healthText = rootView.findViewById(R.id.need_health_text);
        // A tap on the health requirement label opens or closes the full-screen health popup.
        healthText.setOnClickListener((view) -> showHealthKnowMore(view));

        photoContainer = rootView.findViewById(R.id.relayout1);
        galleryLayout = rootView.findViewById(R.id.ll_gallery);
        entryCountLayout = rootView.findViewById(R.id.layout_entryCount);
        signUserLayout = rootView.findViewById(R.id.hlistview_signuser);
        entryCountText = rootView.findViewById(R.id.tv_entryCount);

        collectIcon = rootView.findViewById(R.id.work_collect_icon);
        collectLayout = rootView.findViewById(R.id.work_detail_collect_rl);
        signButton = rootView.findViewById(R.id.to_sign);

        bookingContainer = rootView.findViewById(R.id.booking_layout);
        bookingCountdownText = rootView.findViewById(R.id.booking_time_countdown);
        bookingTimeText = rootView.findViewById(R.id.booking_time);
        countdownView = rootView.findViewById(R.id.cv_time);
        bookingAlarmImage = rootView.findViewById(R.id.booking_alarm_image);
        bookingAlarmText = rootView.findViewById(R.id.booking_alarm_text);

        educationText = rootView.findViewById(R.id.tv_education);

        salaryText = rootView.findViewById(R.id.tv_work_salary);
        salaryUnitText = rootView.findViewById(R.id.tv_work_salary_unit);
        clearingUnitText = rootView.findViewById(R.id.tv_clearing_unit);
        peopleNumText = rootView.findViewById(R.id.tv_work_people_num);
        dateText = rootView.findViewById(R.id.tv_work_date);
        dateDescText = rootView.findViewById(R.id.tv_work_date_desc);
        workTimeText = rootView.findViewById(R.id.tv_work_time);
        workTimeDescText = rootView.findViewById(R.id.tv_work_time_desc);
        bonusText = rootView.findViewById(R.id.tv_work_bonus);
        bonusDescText = rootView.findViewById(R.id.tv_work_bonus_desc);
        extraText = rootView.findViewById(R.id.tv_work_extra);
        extraDescText = rootView.findViewById(R.id.tv_work_extra_desc);
        protocolView = rootView.findViewById(R.id.iv_work_protocol);
        companyLogoView = rootView.findViewById(R.id.iv_company_logo);
        processView = rootView.findViewById(R.id.iv_work_process);
        companyTitleText = rootView.findViewById(R.id.tv_company_title);
        goArrowView = rootView.findViewById(R.id.go_iv);
        loadMoreText = rootView.findViewById(R.id.tv_load_more);
        companyAuthView = rootView.findViewById(R.id.tv_company_auth);

        rootLayout = rootView.findViewById(R.id.lay_work_root);

        recommendTitleText = rootView.findViewById(R.id.tvRecommend);
        recommendRecycler = rootView.findViewById(R.id.rvRecommend);

        pAuthView = rootView.findViewById(R.id.iv_p_auth);

        // loadMoreLayout is a field declared further down; it must be assigned here because
        // setupDescriptionToggle stores its first tag on it.
        loadMoreLayout = rootView.findViewById(R.id.layout_load_more);
        loadMoreLayout.setOnClickListener(this);

        // FullyLinearLayoutManager is used for the recommend list, which sits inside the scrolling
        // detail page.
        recommendRecycler.setLayoutManager(new FullyLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // The arguments may be null; in that case the ids stay 0, qtsRemark stays null and
        // workDetail is replaced by an empty entity below.
        Bundle aBundle = getArguments();
        if (aBundle != null) {
            partJobTypeId = aBundle.getLong("partJobTypeId");
            workDetail = (WorkDetailEntity) aBundle.getSerializable("workDetailBean");
            partJobId = aBundle.getLong("id");
            qtsRemark = aBundle.getString("qtsRemark", "");
        }
        // An empty entity keeps every later workDetail call from failing on the object itself,
        // though its getters then return their defaults.
        if (workDetail == null) {
            workDetail = new WorkDetailEntity();
        }

        // BundleUtil.parse is given the possibly null bundle and a default of 0 for both ids.
        activityId = BundleUtil.parse(aBundle, "activityId", 0);
        applyTypeId = BundleUtil.parse(aBundle, "applyTypeId", 0);

        // A nonzero partJobTypeId hides the favorite control; bindWorkDetail only ever hides
        // collectLayout or sets its listener, so it stays hidden after the bind.
        if (partJobTypeId != 0) {
            collectLayout.setVisibility(View.GONE);
        }
        this.companyLayout = rootView.findViewById(R.id.lay_workdetail_company);

        // Must follow all the findViewById calls above, including companyLayout on the previous
        // line, because it writes into those views.
        bindWorkDetail();

        signButton.setOnClickListener(this);
        this.companyLayout.setOnClickListener(this);
        locationLayout.setOnClickListener(this);

        if (this.partJobTypeId != 0) {
            this.collectLayout.setVisibility(View.GONE);
        }

        this.companyAuthView.setOnClickListener(this);

        presenter.task();

        // Runs after bindWorkDetail so that the pre-draw check measures the bound date text rather
        // than an empty view.
        setupDescriptionToggle();

        // setCompoundDrawables uses each drawable's current bounds, so both arrows get their
        // intrinsic size here; without setBounds they would draw with zero size in the load-more
        // label.
        loadMoreUpDrawable = getResources().getDrawable(R.drawable.load_more_up);
        loadMoreDownDrawable = getResources().getDrawable(R.drawable.load_more_down);
        loadMoreUpDrawable.setBounds(0, 0, loadMoreUpDrawable.getIntrinsicWidth(), loadMoreUpDrawable.getIntrinsicHeight());
        loadMoreDownDrawable.setBounds(0, 0, loadMoreDownDrawable.getIntrinsicWidth(), loadMoreDownDrawable.getIntrinsicHeight());
    }

    /**
     * One-shot flag so the pre-draw listener measures the date text only once after each setup.
     */
    private boolean linesChecked = false;

    /**
     * Lets the date text lay out with up to 500 lines, then on the first pre-draw reads its line
     * count: 7 lines clamps it to 4 and shows the toggle, while 3 lines hides the toggle. The
     * listener stays registered and returns true to let every draw go ahead, but the cleared flag
     * turns later calls into no-ops. The tag true means the next toggle tap expands.
     */
    private void setupDescriptionToggle() {
        dateDescText.setMaxLines(500);
        linesChecked = true;
        loadMoreLayout.setTag(true);
        dateDescText.getViewTreeObserver().addOnPreDrawListener(
                () -> {
                    if (linesChecked) {
                        linesChecked = false;
                        int lineCount = dateDescText.getLineCount();
                        if (lineCount > 4) {
                            dateDescText.setMaxLines(4);
                            loadMoreLayout.setVisibility(View.VISIBLE);
                        } else {
                            loadMoreLayout.setVisibility(View.GONE);
                        }
                    }
                    return true;
                });
    }

    /**
     * The tapped view is ignored; it only forwards to showHealthPopup.
     */
    final void showHealthKnowMore(View view) {
        showHealthPopup();
    }

    /**
     * Copies every field of workDetail into the views. It is called from initViews and again from
     * onResume when needRefresh is set, so the avatar and gallery rows are cleared with
     * removeAllViews before they are refilled to avoid duplicates.
     */
    private void bindWorkDetail() {
        this.shareTitle = workDetail.getTitle();
        // The share text is three lines in the fixed order job date, job time and address
        // building; null values appear as the text "null".
        this.shareContent = "工作日期：" + workDetail.getJobDateDesc()
                + "\n工作时间：" + workDetail.getJobTime() + "\n工作地点:" + workDetail.getAddressBuilding();
        this.shareClassifys = workDetail.getShareContentClassifys();

        // The company logo is used only when the job logo is empty and a company exists; otherwise
        // the job logo is used even if it is empty.
        if (StringUtils.isEmpty(workDetail.getPartJobLogo()) && workDetail.getCompany() != null) {
            shareIconUrl = workDetail.getCompany().getLogo();
        } else {
            shareIconUrl = workDetail.getPartJobLogo();
        }
        // An empty share URL is replaced by a fixed site address so the share target is never
        // blank.
        if (StringUtils.isEmpty(workDetail.getShareUrl())) {
            shareTargetUrl = "http://www.parttime-jobs.example";
        } else {
            shareTargetUrl = workDetail.getShareUrl();
        }
        // miniAppShareUrl keeps its initial empty string when the detail has none.
        if (!StringUtils.isEmpty(workDetail.getMiniAppShare())) {
            miniAppShareUrl = workDetail.getMiniAppShare();
        }

        favoriteId = workDetail.getPartJobFavoriteId();
        // The filled favorite icon needs both the flag and a positive favorite id; a flag with id
        // 0 still shows the empty icon.
        if (workDetail.isHasFavorite() && favoriteId > 0) {
            collectIcon.setImageResource(R.drawable.collect_do);
        } else {
            collectIcon.setImageResource(R.drawable.collect_none);
        }

        // Timed-sale jobs take the booking-bar path in bindBuyingStatus; every other job shows the
        // plain sign button, whose label comes from WorkDetailViewUtils.
        if (workDetail.isBuyingPatterns()) {
            bindBuyingStatus();
        } else {
            String status;
            // buttonStatus takes priority when the server sends it, and partJobApplyStatus is used
            // only when it is null.
            if (workDetail.getButtonStatus() == null) {
                status = workDetail.getPartJobApplyStatus();
            } else {
                status = workDetail.getButtonStatus();
            }
            WorkDetailViewUtils.setWorkDetailSignButtonStatus(status, signButton);
            signButton.setVisibility(View.VISIBLE);
            bookingContainer.setVisibility(View.GONE);

            // Status "6" on a normal job asks the presenter to start its notice timer; showNotice
            // and hideNoticePop are the matching View2 callbacks.
            if (status != null) {
                if (status.equals("6")) {
                    presenter.noticeTimer();
                }
            }
        }

        collectLayout.setOnClickListener(this);

        workNameText.setText(workDetail.getTitle());

        peopleNumText.setText("招聘人数：" + workDetail.getJobCount() + "人");

        if (workDetail.getClearingForm() != null) {
            clearingUnitText.setText(workDetail.getClearingForm().getValue());
        }

        if (workDetail.getSalaryVO() != null) {
            salaryText.setText(workDetail.getSalaryVO().getScalar());

            // Salary type 1 shows "元/" plus the unit; any other type shows the fixed 青豆 label.
            if (workDetail.getSalaryVO().getType() == 1) {
                salaryUnitText.setText("元/" + workDetail.getSalaryVO().getUnit());
            } else {
                salaryUnitText.setText("青豆");
            }
        }

        // The protocol icon gets its click listener only when the URL exists, so a hidden icon
        // never opens an empty page.
        if (TextUtils.isEmpty(workDetail.getQingtuanbaoProctionUrl())) {
            protocolView.setVisibility(View.GONE);
        } else {
            protocolView.setVisibility(View.VISIBLE);
            protocolView.setOnClickListener(this);
        }

        if (workDetail.getCompany() != null) {
            ImageLoaderProvider.getLoader().displayImage(companyLogoView, workDetail.getCompany().getLogo());
        }

        // The banner height keeps a 375:172 ratio to the screen width: on a 1080px-wide screen the
        // height is 1080 / 375 * 172 = 495.36, cut to 495px.
        if (!TextUtils.isEmpty(workDetail.secureTipsImage)) {
            processView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) processView.getLayoutParams();
            Float width = Float.valueOf(ScreenUtil2.getScreenWidth(context));
            layoutParams.height = (int) (width / 375 * 172);

            // Only failure is handled; a failed load hides the banner so no empty block is left in
            // the page.
            ImageLoaderProvider.getLoader().displayImage(processView, workDetail.secureTipsImage, new ImageLoadCallback() {
                @Override
                public void onResourceReady(Bitmap bitmap) {
                }

                @Override
                public void onLoadFailed(Exception e) {
                    super.onLoadFailed(e);
                    processView.setVisibility(View.GONE);
                }
            });
        } else {
            processView.setVisibility(View.GONE);
        }

        // Company type key "2" shows the personal-auth badge and hides the arrow with INVISIBLE,
        // which keeps its space; key "1" shows the company-auth badge and arrow; any other or null
        // type hides all three. to_company also ignores taps for key "2", which matches the hidden
        // arrow.
        if (workDetail.getCompanyType() != null && workDetail.getCompanyType().getKey().equals("2")) {
            pAuthView.setVisibility(View.VISIBLE);
            companyAuthView.setVisibility(View.GONE);
            goArrowView.setVisibility(View.INVISIBLE);
        } else if (workDetail.getCompanyType() != null && workDetail.getCompanyType().getKey().equals("1")) {
            pAuthView.setVisibility(View.GONE);
            goArrowView.setVisibility(View.VISIBLE);
            companyAuthView.setVisibility(View.VISIBLE);
        } else {
            pAuthView.setVisibility(View.GONE);
            goArrowView.setVisibility(View.INVISIBLE);
            companyAuthView.setVisibility(View.GONE);
        }

        pAuthView.setOnClickListener(this);

        if (workDetail.getCompany() != null) {
            companyTitleText.setText(workDetail.getCompany().getName());
        }

        // bindJobDate writes the date text only when a cycle type exists; the second check below
        // then makes both date views visible whenever a job date exists, whatever the cycle type.
        if (StringUtils.isEmpty(workDetail.getJobDate())) {
            this.dateDescText.setVisibility(View.GONE);
            this.dateText.setVisibility(View.GONE);
        } else {
            bindJobDate();
        }

        if (StringUtils.isEmpty(workDetail.getJobDate())) {
            this.dateDescText.setVisibility(View.GONE);
            this.dateText.setVisibility(View.GONE);
        } else {
            this.dateDescText.setVisibility(View.VISIBLE);
            this.dateText.setVisibility(View.VISIBLE);
        }

        // 工作时间
        if (StringUtils.isEmpty(workDetail.getJobTime())) {
            this.workTimeText.setVisibility(View.GONE);
            this.workTimeDescText.setVisibility(View.GONE);
        } else {
            this.workTimeDescText.setVisibility(View.VISIBLE);
            this.workTimeText.setVisibility(View.VISIBLE);
            this.workTimeDescText.setText(workDetail.getJobTime());
        }

        // Hiding the location row also removes its tap target, so showLocation is reachable only
        // when an address detail exists.
        if (StringUtils.isEmpty(workDetail.getAddressDetail())) {
            this.locationLayout.setVisibility(View.GONE);
        } else {
            this.locationLayout.setVisibility(View.VISIBLE);
            this.locationText.setText(workDetail.getAddressDetail());
        }

        // The distance view is only shown here, never hidden, and each bind with a distance
        // records the statistics event again.
        if (!TextUtils.isEmpty(workDetail.getDistance())) {
            distanceText.setText(workDetail.getDistance());
            distanceText.setVisibility(View.VISIBLE);
            StatisticsUtil.simpleStatisticsPartJobIdAction(context, "P0070003", workDetail.getPartJobId());
        }

        this.detailText.setText(workDetail.getJobDesc());

        if (!StringUtils.isEmpty(workDetail.getBonus())) {
            this.bonusText.setVisibility(View.VISIBLE);
            this.bonusDescText.setVisibility(View.VISIBLE);
            this.bonusDescText.setText(workDetail.getBonus());
        } else {
            this.bonusDescText.setVisibility(View.GONE);
            this.bonusText.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(workDetail.getWelfare())) {
            this.extraText.setVisibility(View.VISIBLE);
            this.extraDescText.setText(workDetail.getWelfare());
            this.extraDescText.setVisibility(View.VISIBLE);
        } else {
            this.extraDescText.setVisibility(View.GONE);
            this.extraText.setVisibility(View.GONE);
        }

        //显示红包
        if (TextUtils.isEmpty(workDetail.getSalaryTicketDesc())) {
            couponLayout.setVisibility(View.GONE);
        } else {
            couponTipText.setText(workDetail.getSalaryTicketDesc());
            couponLayout.setVisibility(View.VISIBLE);
        }

        // The interview row hides only when both fields are empty; otherwise each of its two lines
        // shows or hides on its own.
        if (StringUtils.isEmpty(workDetail.getInterviewAddress())
                && StringUtils.isEmpty(workDetail.getInterviewTime())) {
            interviewLayout.setVisibility(View.GONE);
        } else {
            if (StringUtils.isEmpty(workDetail.getInterviewTime())) {
                interviewTimeText.setVisibility(View.GONE);
            } else {
                interviewTimeText.setVisibility(View.VISIBLE);
                interviewTimeText.setText("面试时间：" + workDetail.getInterviewTime());
            }
            if (StringUtils.isEmpty(workDetail.getInterviewAddress())) {
                interviewAddressText.setVisibility(View.GONE);
            } else {
                interviewAddressText.setVisibility(View.VISIBLE);
                interviewAddressText.setText("面试地点：" + workDetail.getInterviewAddress());
            }
            interviewLayout.setVisibility(View.VISIBLE);
        }

        // Any nonzero diploma code counts as an education requirement, even codes that have no
        // label below.
        boolean hasEducation = workDetail.getDiploma() != 0;
        //工作要求
        if (workDetail.getSexRequire() != null && !workDetail.getSexRequire().getKey().equals("0") || workDetail.isNeedHeight()
                || workDetail.isNeedHealth() || hasEducation) {
            if (workDetail.getSexRequire() != null && !workDetail.getSexRequire().getKey().equals("0") || workDetail.isNeedHeight() || hasEducation) {
                if (workDetail.getSexRequire() != null && !workDetail.getSexRequire().getKey().equals("0")) {
                    sexText.setVisibility(View.VISIBLE);
                    // Key "2" shows the female-only text and key "1" the male-only text; any other
                    // nonzero key makes the view visible without changing its text.
                    if (workDetail.getSexRequire().getKey().equals("2")) {
                        sexText.setText(" 仅限女生");
                    } else if (workDetail.getSexRequire().getKey().equals("1")) {
                        sexText.setText(" 仅限男生");
                    }
                } else {
                    sexText.setVisibility(View.GONE);
                }
                if (workDetail.isNeedHeight()) {
                    heightText.setVisibility(View.VISIBLE);
                    heightText.setText(" " + workDetail.getHeightRequire());
                } else {
                    heightText.setVisibility(View.GONE);
                }

                // Codes 2, 3, 4, 6 and 7 map to string resources; any other nonzero code, such as
                // 5, hides the education text while hasEducation still keeps the row visible.
                if (workDetail.getDiploma() == 2) {
                    showDiplomaText(R.string.partime_detail_diploma_high);
                } else if (workDetail.getDiploma() == 3) {
                    showDiplomaText(R.string.partime_detail_diploma_college);
                } else if (workDetail.getDiploma() == 4) {
                    showDiplomaText(R.string.partime_detail_diploma_undergraduate);
                } else if (workDetail.getDiploma() == 6) {
                    showDiplomaText(R.string.partime_detail_diploma_master);
                } else if (workDetail.getDiploma() == 7) {
                    showDiplomaText(R.string.partime_detail_diploma_phd);
                } else {
                    educationText.setVisibility(View.GONE);
                }

                sexHeightLayout.setVisibility(View.VISIBLE);
            } else {
                sexHeightLayout.setVisibility(View.GONE);
            }

            if (workDetail.isNeedHealth()) {
                healthText.setVisibility(View.VISIBLE);
            } else {
                healthText.setVisibility(View.GONE);
            }

            demandLayout.setVisibility(View.VISIBLE);
        } else {
            demandLayout.setVisibility(View.GONE);
        }

        List<SignUserEntity> signUsers = workDetail.getUsers();
        boolean canShowUsers = !CollectionUtil.isEmpty(signUsers);
        if (canShowUsers) {
            entryCountText.setText(workDetail.getEntryCount() + "人已报名");
            entryCountLayout.setVisibility(View.VISIBLE);

            // The avatar row is the screen width minus 24dp, and each avatar frame takes 38dp.
            int screenWidth = ScreenUtil2.getScreenWidth(context);
            int avatarContainerWidth = screenWidth - ScreenUtil2.dp2px(context, 24);
            int frameWidth = ScreenUtil2.dp2px(context, 38);
            int remain = 0;

            // On a 360dp-wide screen, (360 - 24) / 38 gives 8 slots. With 5 users, first becomes 5
            // and remain stays 0, so every avatar shows. With 20 users and an entry count of 30,
            // first stays 8 and remain = 30 - 8 + 1 = 23, so the eighth slot becomes the "..."
            // cell.
            int first = avatarContainerWidth / frameWidth;
            if (signUsers.size() < first) {
                first = signUsers.size();
            } else {
                remain = workDetail.getEntryCount() - first + 1;
            }

            signUserLayout.removeAllViews();

            // Only the last slot gets showNumber, and it becomes "..." only when remain is
            // nonzero, i.e. when more users exist than slots.
            boolean showNumber = false;
            for (int i = 0; i < first; i++) {
                if (i == first - 1) {
                    showNumber = true;
                }
                signUserLayout.addView(
                        createSignUserView(signUsers.get(i).getLogo(), signUsers.get(i).getName(), showNumber, remain));
            }
            StatisticsUtil.simpleStatisticsPartJobIdAction(context, "P0240002", workDetail.getPartJobId());
        } else {
            entryCountLayout.setVisibility(View.GONE);
        }

        // Thumbnails are built in list order, so each index passed to createPhotoView matches its
        // position in the full-size preview list.
        if (!CollectionUtil.isEmpty(workDetail.getJobPhotos())) {
            if (workDetail.getJobPhotos().size() > 0) {
                galleryLayout.removeAllViews();
                for (int i = 0; i < workDetail.getJobPhotos().size(); i++) {
                    galleryLayout.addView(createPhotoView(workDetail.getJobPhotos().get(i).getImageMin(), i));
                }
            } else {
                photoContainer.setVisibility(View.GONE);
            }
        } else {
            photoContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The leading space separates the label from the icon or text that comes before it in the row.
     */
    private void showDiplomaText(int text) {
        educationText.setVisibility(View.VISIBLE);
        educationText.setText(" " + getString(text));
    }

    /**
     * Builds one avatar cell in one of three forms: the "..." overflow cell when showNumber is set
     * and number is nonzero; a text cell with the first character of the name, or 青 when the name
     * is empty, when there is no photo; otherwise the loaded photo.
     */
    private View createSignUserView(String photo, String name, boolean showNumber, int number) {
        // Inflating with a null parent means the item root's layout_ attributes are not applied;
        // addView in bindWorkDetail then gives the cell default params.
        View convertView = LayoutInflater.from(context).inflate(R.layout.signuserhlistview_item, null);

        MyCircleImageView imgView = convertView.findViewById(R.id.img_userface);
        TextView textView = convertView.findViewById(R.id.sub_name_tv);
        if (showNumber && number != 0) {
            textView.setVisibility(View.VISIBLE);
            imgView.setVisibility(View.GONE);
            textView.setText("...");
            textView.setTextColor(context.getResources().getColor(R.color.gray9));
            textView.setBackgroundResource(R.drawable.no_user_head_num_sign_bg);
        } else if (StringUtils.isEmpty(photo)) {
            textView.setVisibility(View.VISIBLE);
            imgView.setVisibility(View.GONE);
            textView.setText(StringUtils.isEmpty(name) ? "青" : name.substring(0, 1));
        } else {
            textView.setVisibility(View.GONE);
            imgView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(photo, imgView);
        }
        return convertView;
    }

    /**
     * Every thumbnail shares the same LayoutParams and 8dp rounding; an empty path leaves the
     * image unset, but the view still opens the preview at its index.
     */
    private View createPhotoView(String imagePath, int position) {
        SimpleDraweeView imageView = new SimpleDraweeView(context);
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(imageRadius);
        imageView.getHierarchy().setRoundingParams(roundingParams);
        imageView.setLayoutParams(layoutParams);
        if (!StringUtils.isEmpty(imagePath))
            imageView.setImageURI(Uri.parse(imagePath));

        imageView.setOnClickListener((view) -> showPhotoPreview(position, imageView, view));
        return imageView;
    }

    /**
     * Rebuilds the full-size URL list in the same order as the thumbnails so that position picks
     * the tapped photo, and passes the tapped thumbnail to the viewer; the view argument is not
     * used.
     */
    final void showPhotoPreview(int position, SimpleDraweeView imageView, View view) {
        List<String> urls = new ArrayList<>();
        for (int k = 0; k < workDetail.getJobPhotos().size(); k++) {
            urls.add(workDetail.getJobPhotos().get(k).getImageMax());
        }
        QtsViewImage.Companion.with(getContext()).images(urls).index(position).show(imageView);

    }

    /**
     * The popup is built once and reused, so later calls only toggle it. It fills the screen,
     * takes focus and closes on outside touch; the transparent background drawable gives
     * PopupWindow something to handle those outside touches with.
     */
    private void showHealthPopup() {
        if (healthPopup == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.popup_health_know_more, null);
            healthPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            healthPopup.setAnimationStyle(R.style.popupWindowAnimationToDown);
            healthPopup.setFocusable(true);
            healthPopup.setOutsideTouchable(true);
            healthPopup.setBackgroundDrawable(new ColorDrawable(0));
            ((ImageView) view.findViewById(R.id.popup_health_close_iv))
                    .setOnClickListener((closeView) -> dismissHealthPopup(closeView));
        }
        // A second tap on the health label while the popup is open closes it instead of showing it
        // again.
        if (healthPopup.isShowing()) {
            healthPopup.dismiss();
        } else {
            healthPopup.showAtLocation(healthText, Gravity.BOTTOM, 0, 0);
        }
    }

    final void dismissHealthPopup(View view) {
        healthPopup.dismiss();
    }

    /**
     * Picks the booking-bar state from the apply status. "7" and "6" start the sale countdown, "5"
     * shows the start time and reminder state, and "4", "3" and "2" fall back to the plain sign
     * button and return early. Only the cases that reach the end of the switch (a newly created
     * timer, "5" and unknown statuses) hide the sign button and favorite and show the booking bar.
     */
    private void bindBuyingStatus() {
        switch (workDetail.getPartJobApplyStatus()) {
            case "7":
            case "6":
                countdownView.setVisibility(View.VISIBLE);
                bookingAlarmText.setText("立即报名");
                bookingCountdownText.setText("报名截止");
                bookingTimeText.setVisibility(View.GONE);
                bookingAlarmImage.setVisibility(View.GONE);
                // When the timer already exists, as on a re-bind, the case returns at once and
                // skips the visibility lines at the end, leaving the bar as it was.
                if (countDownTimer == null) {
                    // The countdown is given in seconds: 90 gives a 90,000 ms timer that ticks
                    // every 1,000 ms.
                    countDownTimer = new CountDownTimer(workDetail.getEntryCountDown() * 1000L, 1000L) {
                        StringBuilder time = new StringBuilder();

                        @Override
                        public void onFinish() {
                            // When the countdown ends, the view switches to the ended state and
                            // the local status becomes "3", so a later sign tap shows the ended
                            // toast instead of applying.
                            signButton.setVisibility(View.VISIBLE);
                            bookingContainer.setVisibility(View.GONE);
                            workDetail.setPartJobApplyStatus("3");
                            signButton.setText("已结束");
                            signButton.setBackgroundResource(R.color.grayC);
                        }

                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // One StringBuilder per timer is cleared and refilled on each tick
                            // before the formatted remaining time is handed to the countdown view.
                            time.setLength(0);
                            time.append(TimeUtil.convertSecond(millisUntilFinished));
                            countdownView.setTime(time.toString());
                        }
                    };
                    countDownTimer.start();
                    break;
                }
                return;
            case "5":
                bookingCountdownText.setText("即将开始");
                bookingTimeText.setText(workDetail.getBeginTime());
                bookingTimeText.setVisibility(View.VISIBLE);

                //判断是否已经订阅过
                alarmPrefs = context.getSharedPreferences("qts_alarm",
                        Context.MODE_MULTI_PROCESS);
                int alarm = alarmPrefs.getInt(String.valueOf(partJobId), 0);
                if (alarm == 1) {
                    bookingAlarmText.setText("已设置提醒");
                } else {
                    // Under 180 seconds to the start, the label changes to the start-now text;
                    // otherwise it keeps the layout's default text.
                    if (workDetail.getApplyCountdown() < 60 * 3) {
                        bookingAlarmText.setText("马上开抢");
                    }
                }
                timeTypeMap = TimeUtil.getTimeType(workDetail.getApplyBeginTime(), false);
                //即将信息截止
                handler.sendEmptyMessageDelayed(6, workDetail.getApplyCountdown() * 1000L);

                break;
            case "4":
                //已暂停
                signButton.setVisibility(View.VISIBLE);
                bookingContainer.setVisibility(View.GONE);
                signButton.setText("已暂停");
                signButton.setBackgroundResource(R.color.grayC);
                return;
            case "3":
                signButton.setVisibility(View.VISIBLE);
                bookingContainer.setVisibility(View.GONE);
                signButton.setText("已结束");
                signButton.setBackgroundResource(R.color.grayC);
                return;
            case "2":
                signButton.setVisibility(View.VISIBLE);
                bookingContainer.setVisibility(View.GONE);
                collectLayout.setVisibility(View.GONE);
                signButton.setText("查看报名");
                signButton.setBackgroundResource(R.drawable.green_solid_gradient_bg_v44_50);
                return;
            default:
                break;
        }
        collectLayout.setVisibility(View.GONE);
        signButton.setVisibility(View.GONE);
        bookingContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Cycle type key "1" means the job date is a comma-separated list that getSimpleDate filters
     * to today and later; any other cycle type shows the server's date description as it is. With
     * no cycle type, nothing is written.
     */
    private void bindJobDate() {
        if (workDetail != null && workDetail.getCycleType() != null) {
            if ("1".equals(workDetail.getCycleType().getKey())) {
                String date = workDetail.getJobDate();
                String[] dates = date.split(",");
                String newDate = getSimpleDate(dates);

                this.dateDescText.setVisibility(View.VISIBLE);
                this.dateText.setVisibility(View.VISIBLE);
                this.dateDescText.setText(newDate);
            } else {
                this.dateText.setVisibility(View.VISIBLE);
                this.dateDescText.setVisibility(View.VISIBLE);
                this.dateDescText.setText(workDetail.getJobDateDesc());
            }
        }
    }

    /**
     * Keeps only the entries from today onward, turns each yyyy-MM-dd entry into MM.dd and joins
     * them with 、. Each kept entry adds six characters, so two kept entries build twelve, trimmed
     * to eleven by dropping the last separator. The string comparison works only for zero-padded
     * yyyy-MM-dd entries, and no kept entries give an empty string.
     */
    public static String getSimpleDate(String[] date) {
        String today = TimeUtil.formatDate("yyyy-MM-dd", new Date());
        List<String> newDateList = new ArrayList<>();
        String newDate = "";
        StringBuilder builder = new StringBuilder();
        for (String mdate : date) {
            // Spaces are removed first so that entries such as ", yyyy-MM-dd" compare and slice
            // the same way as unspaced ones.
            mdate = mdate.replace(" ", "");
            if (mdate.compareTo(today) >= 0) {
                newDateList.add(mdate);
                mdate = mdate.replaceAll("-", ".");
                builder.append(mdate.substring(5, mdate.length())).append("、");
            }
        }

        int lenght = builder.toString().length();
        newDate = builder.toString();
        if (lenght > 1) {
            newDate = builder.toString().substring(0, lenght - 1);
        }
        return newDate;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only message 6 from bindBuyingStatus is handled; the host activity must implement
        // ResultPageContract.View2, or the cast throws.
        switch (msg.what) {
            case 6:
                //开抢信息截止
                ((ResultPageContract.View2) getActivity()).getData();
                break;
        }
        // Returning false also lets the Handler run its own handleMessage, which does nothing in a
        // plain Handler.
        return false;
    }

    /**
     * The choose-store, commit-sign and register-edit navigations all use request code 100. With
     * RESULT_OK, the checks run in the order blocked, sex limit, returned apply param, missing
     * user info and success. Any other request code is passed to UMShareAPI so share callbacks
     * finish.
     */
    @Override
    public void onActivityResultSelf(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    boolean blocked = bundle.getBoolean("blocked", false);
                    boolean limited = bundle.getBoolean("sexualLimited", false);
                    boolean userInfoIsNotFilled = bundle.getBoolean("userInfoNotFilled", false);
                    // applyParam is overwritten on each result, so a later use-out dialog shows
                    // the counts from this result.
                    applyParam = (ApplyResponseParam) bundle.getSerializable("param");
                    if (blocked) {
                        showMessageDialog(bundle.getString("message", "报名受限"));
                    } else if (limited) {
                        String msg = bundle.getString("message");
                        ToastUtil.showCustomizeToast(context, msg);
                    } else if (applyParam != null) {
                        showApplyUseOutDialog();
                    } else if (userInfoIsNotFilled) {
                        Bundle aBundle = new Bundle();
                        ApplyResponseParam responseParam = new ApplyResponseParam();
                        responseParam.setName(DBUtil.getName(context));
                        aBundle.putSerializable("info", responseParam);
                        aBundle.putSerializable("detail", workDetail);
                        RouteNavigator.newInstance("/jobs/register_edit")
                                .withBundle(aBundle)
                                .navigation(context);
                    } else {
                        // The success branch reuses the returned bundle, adds the share fields and
                        // opens the sign-success screen.
                        bundle.putString("title", shareTitle);
                        bundle.putString("jobContent", shareContent);
                        bundle.putString("targetUrl", shareTargetUrl);
                        bundle.putString("miniAppShare", miniAppShareUrl);
                        bundle.putString("iconUrl", shareIconUrl);
                        if (workDetail != null) {
                            bundle.putBoolean("buyingPatterns", workDetail.isBuyingPatterns());
                            // Status "5" (not yet started) shares the before image; every other
                            // status shares the after image, matching the choice in toShare.
                            switch (workDetail.getPartJobApplyStatus()) {
                                case "5":
                                    bundle.putString("sharePicture", workDetail.getShareImgBefore());
                                    break;
                                default:
                                    bundle.putString("sharePicture", workDetail.getShareImgAfter());
                                    break;
                            }
                            bundle.putBoolean("buyingPatterns", workDetail.isBuyingPatterns());
                            if (workDetail.getCompany() != null) {
                                bundle.putBoolean("whiteCompany", workDetail.getCompany().companyWhite);
                            }
                        }

                        RouteNavigator.newInstance("/jobs/sign_success")
                                .withBundle(bundle)
                                .navigation(context);
                    }
                }
            } else {
                UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled so onTick and onFinish stop touching views that are gone, and
        // removeCallbacksAndMessages(null) drops a pending message 6 before it can call into the
        // activity.
        presenter.destroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShortStr(msg);
    }

    /**
     * Only the icon changes; workDetail.isHasFavorite() stays as bound, and collect() still picks
     * its statistics event from that flag.
     */
    @Override
    public void setCollection(boolean collect) {
        if (collect) {
            collectIcon.setImageResource(R.drawable.collect_do);
        } else {
            collectIcon.setImageResource(R.drawable.collect_none);
        }
    }

    private View loadMoreLayout;
    private Drawable loadMoreUpDrawable, loadMoreDownDrawable;

    @Override
    public void onClick(View v) {
        // The tracking hook sees every click before dispatch by view id.
        ClickTracker.onClick(v);
        int i = v.getId();
        if (i == R.id.work_detail_collect_rl) {
            collect();

        } else if (i == R.id.to_sign) {
            sign();

        } else if (i == R.id.lay_workdetail_company) {
            to_company(v);

        } else if (i == R.id.work_detail_location_item) {
            showLocation(v);

        } else if (i == R.id.lay_workdetail_booking) {
            booking(v);

        } else if (i == R.id.iv_work_protocol) {
            RouteConfig.WebRoutes.routeToBaseWebActivity(getActivity(), workDetail.getQingtuanbaoProctionUrl());

        } else if (i == R.id.tv_company_auth) {
            // One enterprise popup is shared by both badges; only its image changes between the
            // company-auth and personal-auth taps.
            if (enterpriseSrcPopup == null) {
                enterpriseSrcPopup = new EnterpriseSrcPopupWindow(getContext());
            }
            enterpriseSrcPopup.setSrcId(R.drawable.enterprise_auth);
            enterpriseSrcPopup.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);

        } else if (i == R.id.iv_p_auth) {
            if (enterpriseSrcPopup == null) {
                enterpriseSrcPopup = new EnterpriseSrcPopupWindow(getContext());
            }
            enterpriseSrcPopup.setSrcId(R.drawable.p_auth_bg);
            enterpriseSrcPopup.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);

        } else if (i == R.id.layout_load_more) {
            // The tag is the Boolean stored by setupDescriptionToggle: true expands to 500 lines
            // with the up arrow, false collapses to 4 lines with the down arrow, and each tap
            // flips it.
            boolean expand = (boolean) v.getTag();
            if (expand) {
                dateDescText.setMaxLines(500);
                loadMoreText.setText("点击收起");
                loadMoreText.setCompoundDrawables(null, null, loadMoreUpDrawable, null);
                loadMoreText.setCompoundDrawablePadding(ScreenUtil2.dp2px(getContext(), 8));
            } else {
                dateDescText.setMaxLines(4);
                loadMoreText.setText("点击展开");
                loadMoreText.setCompoundDrawables(null, null, loadMoreDownDrawable, null);
                loadMoreText.setCompoundDrawablePadding(ScreenUtil2.dp2px(getContext(), 8));
            }
            v.setTag(!expand);
        }
    }

    /**
     * With a nonzero partJobTypeId, the store chooser opens for request 100 instead of the map,
     * and the bundle built here is not passed. Otherwise the map opens only when both coordinates
     * are nonzero; an exact 0 in either one shows the no-location toast.
     */
    public void showLocation(View v) {
        if (workDetail != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("detail", workDetail);
            bundle.putString("jobTitle", workDetail.getTitle());
            bundle.putDouble("latitude", workDetail.getLatitude());
            bundle.putDouble("longitude", workDetail.getLongitude());
            // The address is building plus a space plus detail, or the detail alone when the
            // building is empty.
            bundle.putString("adr", StringUtils.isEmpty(workDetail.getAddressBuilding()) ? workDetail.getAddressDetail() : workDetail.getAddressBuilding() + " " + workDetail.getAddressDetail());

            if (partJobTypeId != 0) {
                //到选择页面
                RouteNavigator.newInstance("/jobs/choose_store")
                        .withLong("partJobTypeId", partJobTypeId)
                        .withString("applySourceType", applySourceType)
                        .navigation((Activity) context, 100);
            } else {
                if (workDetail.getLatitude() == 0 || workDetail.getLongitude() == 0) {
                    ToastUtils.showShortStr("我们还未收录该单位位置信息");
                } else {
                    StatisticsUtil.simpleStatisticsPartJobIdAction(context, "C0070003", workDetail.getPartJobId());
                    RouteNavigator.newInstance("/jobs/work_map")
                            .withBundle(bundle).navigation(context);
                }
            }
        }
    }

    /**
     * With no network, only a toast is shown. Personal-type (key "2") companies do nothing, which
     * matches the hidden arrow; other types need a company with a nonzero id, or the extras-error
     * toast appears.
     */
    public void to_company(View v) {
        if (!NetworkUtil2.isNetWork(context)) {
            showToast(getString(R.string.net_work_msg));
        } else {
            if (workDetail != null && (workDetail.getCompanyType() == null || !workDetail.getCompanyType().getKey().equals("2"))) {
                if (workDetail.getCompany() != null && workDetail.getCompany().getCompanyId() != 0) {
                    StatisticsUtil.simpleStatisticsPartJobIdAction(context, "C0070002", workDetail.getPartJobId());

                    RouteNavigator.newInstance("/jobs/company_home")
                            .withLong("companyId", workDetail.getCompany().getCompanyId())
                            .withString("companyAccountId", workDetail.getCompany().getCompanyUuid())
                            .navigation(context);
                } else {
                    showToast(getString(R.string.extras_error));
                }
            }

        }
    }

    /**
     * Any notice popup is dismissed first. Timed-sale jobs handle "2", "3" and "4" here and pass
     * every other status to the shared apply path below. Normal jobs with status "2" open the
     * sign-detail page instead. The shared path sends status "1" to login or the store chooser,
     * shows toasts for "3" and "4", and for any other status either asks for login or runs
     * requestApplyValidate.
     */
    public void sign() {
        if (workDetail != null) {
            hideNoticePop();

            if (workDetail.isBuyingPatterns()) {
                switch (workDetail.getPartJobApplyStatus()) {
                    case "2":
                        //查看报名
                        Bundle bundle = new Bundle();
                        ApplyResponseParam responseParam = new ApplyResponseParam();
                        responseParam.setAnnouncedTime(workDetail.getAnnouncedTime());
                        responseParam.setShareDesc(workDetail.getShareDesc());
                        responseParam.setShareToast(workDetail.getShareToast());
                        bundle.putSerializable("hotWorkSign", responseParam);
                        bundle.putLong("partJobApplyId", workDetail.getPartJobApplyId());
                        bundle.putLong("partJobId", workDetail.getPartJobId());
                        bundle.putString("title", shareTitle);
                        bundle.putString("jobContent", shareContent);
                        bundle.putString("targetUrl", shareTargetUrl);
                        bundle.putString("miniAppShare", miniAppShareUrl);
                        bundle.putString("iconUrl", shareIconUrl);
                        bundle.putBoolean("buyingPatterns", workDetail.isBuyingPatterns());
                        bundle.putString("sharePicture", workDetail.getShareImgAfter());
                        if (workDetail.getCompany() != null) {
                            bundle.putBoolean("whiteCompany", workDetail.getCompany().companyWhite);
                        }
                        RouteNavigator.newInstance("/jobs/sign_success")
                                .withBundle(bundle)
                                .navigation(context);
                        return;
                    case "3":
                        showToast("该岗位已结束，看看其他岗位吧");
                        return;
                    case "4":
                        showToast("该岗位已暂停，看看其他岗位吧");
                        return;
                    default:
                        break;
                }
            } else if (workDetail.getPartJobApplyStatus().equals("2")) {
                Bundle bundle = new Bundle();
                bundle.putString("title", shareTitle);
                bundle.putString("jobContent", shareContent);
                bundle.putString("targetUrl", shareTargetUrl);
                bundle.putString("miniAppShare", miniAppShareUrl);
                bundle.putString("iconUrl", shareIconUrl);
                bundle.putLong("partJobApplyId", workDetail.getPartJobApplyId());
                RouteNavigator.newInstance("/jobs/sign_detail")
                        .withBundle(bundle).navigation(context);
                return;
            }

            // activityId is written into the entity because the whole entity is passed as "detail"
            // to the next screen.
            workDetail.setActivityId(activityId);
            Bundle bundle = new Bundle();
            bundle.putSerializable("detail", workDetail);
            bundle.putString("applySourceType", applySourceType);

            if ("1".equals(workDetail.getPartJobApplyStatus())) {
                // The loading dialog is shown and dismissed around a navigation call that returns
                // at once, so it covers only the call itself.
                showLoadingDialog();
                if (StringUtils.isEmpty(DBUtil.getToken(context))) {
                    RouteNavigator.newInstance("/me/login")
                            .navigation(context);
                } else {
                    bundle.putLong("partJobTypeId", partJobTypeId);
                    //做出选择门店的逻辑
                    RouteNavigator.newInstance("/jobs/choose_store")
                            .withLong("partJobTypeId", partJobTypeId)
                            .navigation((Activity) context, 100);
                }
                dismissLoadingDialog();
            } else if (workDetail.getPartJobApplyStatus().equals("3")) {
                showToast("该岗位已结束，看看其他岗位吧");
            } else if (workDetail.getPartJobApplyStatus().equals("4")) {
                showToast("该岗位已暂停，看看其他岗位吧");
            } else {
                if (StringUtils.isEmpty(DBUtil.getToken(context))) {
                    Activity activity = getActivity();
                    // Login opens with request code 1 only while the activity is alive; the
                    // statistics event is recorded either way.
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        RouteNavigator.newInstance("/me/login")
                                .navigation(getActivity(), 1);
                    }
                    /**
                     * 登录前报名为登录前报名
                     */
                    EventStatistics.statisticNewEventAction(workDetail.getPartJobId(), 1, "106210011001", 2, qtsRemark);
                } else {
                    // requestApplyValidate shows the loading dialog again on subscribe and hides
                    // it in onComplete.
                    showLoadingDialog();
                    requestApplyValidate(bundle);

                    /**
                     * 登录后报名为登录后报名
                     */
                    EventStatistics.statisticNewEventAction(workDetail.getPartJobId(), 1, "106210011001", 2, qtsRemark);
                }
            }
        }
    }

    /**
     * Any status other than "5" is treated as a sign tap. For status "5": under 180 seconds to the
     * start, a toast appears; an existing flag shows the already-set toast; otherwise a wake-up
     * alarm fires 3 minutes before the start and a calendar entry is added.
     */
    public void booking(View v) {
        if (workDetail == null) {
            showToast(getString(R.string.extras_error));
        } else {
            if (!workDetail.getPartJobApplyStatus().equals("5")) {
                sign();
                return;
            } else {
                if (workDetail.getApplyCountdown() < 60 * 3) {
                    showToast("即将开始");
                } else {
                    int alarm = alarmPrefs.getInt(String.valueOf(partJobId), 0);
                    if (alarm == 1) {
                        showToast("已设置过提醒");
                    } else {
                        Intent intent = new Intent(context, AlarmNotificationReceiver.class);
                        intent.putExtra("WORK_DETAIL", workDetail);
                        intent.putExtra("WORK_ID", partJobId);
                        // The request code is the job id and FLAG_UPDATE_CURRENT is set, so
                        // booking the same job again replaces the earlier alarm intent instead of
                        // adding another.
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                                (int) partJobId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                        bookingCalendar = Calendar.getInstance();
                        bookingCalendar.setTimeInMillis(System.currentTimeMillis());
                        // The trigger is now plus applyCountdown minus 180 seconds: a 3600-second
                        // countdown rings in 3420 seconds.
                        bookingCalendar.add(Calendar.SECOND, (int) workDetail.getApplyCountdown() - 3 * 60);
                        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                        alarmManager.set(AlarmManager.RTC_WAKEUP,
                                bookingCalendar.getTimeInMillis(),
                                pendingIntent);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            int hasWriteCalendarPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_CALENDAR);

                            // The alarm is already set at this point; without the calendar
                            // permission, the calendar entry and the saved flag are not written
                            // here, and permission is requested with code 102.
                            if (hasWriteCalendarPermission != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(getActivity(),
                                        new String[]{Manifest.permission.WRITE_CALENDAR},
                                        102);
                            } else {
                                setAlarmPreferences(alarmPrefs);
                            }
                        } else {
                            setAlarmPreferences(alarmPrefs);
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds the calendar event using timeTypeMap and bookingCalendar from bindBuyingStatus and
     * booking, then saves the flag with a synchronous commit. The success toast, the label change
     * and presenter.jobFlashFocus happen only when that commit returns true.
     */
    public void setAlarmPreferences(SharedPreferences alarmPrefs) {
        CalendarEventHelper.addCalendarEvent(context,
                workDetail,
                timeTypeMap,
                bookingCalendar);
        SharedPreferences.Editor editor = alarmPrefs.edit();
        editor.putInt(String.valueOf(partJobId), 1);
        boolean commit = editor.commit();
        if (commit) {
            showToast("设置提醒成功，团团将在开抢前3分钟提醒你");
            bookingAlarmText.setText("已设置提醒");
            if (presenter != null) {
                presenter.jobFlashFocus();
            }
        }
    }

    public void collect() {
        // The statistics event code depends on the bound favorite flag; presenter.collect does the
        // toggle and reports back through setCollection.
        if (!workDetail.isHasFavorite()) {
            /**
             * 收藏一个兼职，为收藏
             */
            EventStatistics.statisticNewEventAction(workDetail.getPartJobId(), 1, "106210031001", 2, qtsRemark);
        } else {
            /**
             * 取消收藏一个兼职，为取消收藏
             */
            EventStatistics.statisticNewEventAction(workDetail.getPartJobId(), 1, "106210031002", 2, qtsRemark);
        }

        presenter.collect(workDetail, partJobId);
    }

    /**
     * The share image depends on mode: timed-sale jobs use the before image for status "5" and the
     * after image otherwise, and normal jobs use their share picture. The title is the share title
     * plus " , " plus the salary.
     */
    public void toShare() {
        if (workDetail != null) {
            String shareImgBefore = "";
            if (workDetail.isBuyingPatterns()) {
                switch (workDetail.getPartJobApplyStatus()) {
                    case "5":
                        shareImgBefore = workDetail.getShareImgBefore();
                        break;
                    default:
                        shareImgBefore = workDetail.getShareImgAfter();
                        break;
                }
            } else {
                shareImgBefore = workDetail.getSharePicture();
            }
            StatisticsUtil.simpleStatisticsPartJobIdAction(context, "C0070004", workDetail.getPartJobId());
            ShareHelper.showShareMoney(getActivity(), shareIconUrl, shareTitle + " , " + workDetail.getSalary(), shareContent, shareTargetUrl,
                    miniAppShareUrl, workDetail.isBuyingPatterns(), shareImgBefore,
                    workDetail.getShareToast(), partJobId, shareClassifys, !workDetail.isBuyingPatterns(), false);
        }
    }

    /**
     * Asks the server whether the user may apply. Success fills the commit-sign bundle and opens
     * it for request 100; failure codes pick a dialog, the register edit page or a toast.
     */
    private void requestApplyValidate(final Bundle bundle) {
        Map<String, String> param = new HashMap<>();
        // Booleans and ids are sent as strings: "true"/"false" for expendApplyNum and the decimal
        // partJobId field.
        param.put("expendApplyNum", workDetail.isExpendApplyNum() + "");
        param.put("partJobId", partJobId + "");
        HttpClient2.create(JobApplyApiService.class)
                .applyUserAppValidate(param)
                .compose(new DefaultTransformer<Response<BaseResponse<ApplyResponseParam>>, BaseResponse<ApplyResponseParam>>(getContext()) {
                    @Override
                    public boolean isErrorResponse(Integer code, String msg, Boolean loadMoreData) {
                        // Only a missing code counts as an error here, so non-success replies with
                        // codes such as 4015 still reach onNext and get their own handling.
                        return code == null;
                    }
                })
                .compose(this.<BaseResponse<ApplyResponseParam>>bindToLifecycle())
                .doOnSubscribe((disposable -> showLoadingDialog()))
                .subscribe(new ToastObserver<BaseResponse<ApplyResponseParam>>(context) {

                    @Override
                    public void onNext(BaseResponse<ApplyResponseParam> response) {
                        if (response != null) {
                            if (response.getSuccess()) {      // 可以报名
                                ApplyResponseParam param = response.getData();
                                // A count of -1 means no remaining-count line is shown; 3 fills
                                // the remaining_apply_count format with "3".
                                if (param != null && param.getRemainingApplyCount() != -1) {
                                    String str = String.format(context.getResources().getString(R.string.remaining_apply_count), String.valueOf(param.getRemainingApplyCount()));
                                    bundle.putString("count", str);
                                }
                                bundle.putInt("applyTypeId", applyTypeId);
                                bundle.putBoolean("expendApplyNum", param != null ? param.isExpendApplyNum() : workDetail.isExpendApplyNum());
                                // The method flag is 0 when the entry count has reached the job
                                // count, e.g. 30 of 30, and 1 when there is room, e.g. 29 of 30.
                                if (workDetail.getEntryCount() >= workDetail.getJobCount()) {
                                    bundle.putInt("method", 0); //报名比字过多
                                } else {
                                    bundle.putInt("method", 1);
                                }

                                // The requirement summary is added only for companies not on the
                                // white list; a null company skips it.
                                if (workDetail.getCompany() != null && !workDetail.getCompany().companyWhite) {
                                    fillRequestBundle(bundle);
                                }
                                bundle.putString("qtsRemark", qtsRemark);
                                RouteNavigator.newInstance("/jobs/commit_sign")
                                        .withBundle(bundle)
                                        .navigation((Activity) context, 100);
                                StatisticsUtil.simpleStatisticsPartJobIdAction(context, "C0080001", partJobId);
                                // Called right after the navigation so the commit screen slides in
                                // from the bottom while this one stays still.
                                getActivity().overridePendingTransition(R.anim.popup_bottom_in, R.anim.activity_stay);
                            } else {
                                // For 4015, the resume and auth flags are stored before
                                // showApplyUseOutDialog, because that dialog reads them back from
                                // SPUtil to decide which bonus rows to show.
                                if (response.getCode() == 4015) {
                                    applyParam = response.getData();
                                    SPUtil.setPerfectResume(context, applyParam.isHasRemuse());
                                    SPUtil.setPerfectInternResume(context, applyParam.isPracticeRemuse());
                                    if (applyParam.isUserAuthenticate()) {
                                        SPUtil.setAuthStatus(context, "SUCCESS");
                                    } else {
                                        SPUtil.setAuthStatus(context, "FAIL");
                                    }
                                    showApplyUseOutDialog();
                                } else if (response.getCode() == 4064) {
                                    showToast(response.getMsg());
                                    applyParam = response.getData();
                                    bundle.putSerializable("info", applyParam);
                                    bundle.putInt("applyTypeId", applyTypeId);
                                    bundle.putString("qtsRemark", qtsRemark);
                                    RouteNavigator.newInstance("/jobs/register_edit")
                                            .withBundle(bundle)
                                            .navigation((Activity) context, 100);
                                } else if (response.getCode() == 4009) {
                                    showMessageDialog(response.getMsg());
                                } else {
                                    ToastUtil.showCustomizeToast(context, response.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * "Time" copies the date text as rendered, so filtered cycle dates are sent as shown.
     * "Request" is a comma-terminated list such as "女,健康证,". A null getSexRequire() adds no
     * sex entry.
     */
    void fillRequestBundle(Bundle bundle) {
        bundle.putString("Location", workDetail.getAddressDetail());
        bundle.putString("Time", dateDescText.getText().toString());

        StringBuilder builder = new StringBuilder();
        if (workDetail.getSexRequire() != null && workDetail.getSexRequire().getKey().equals("2")) {
            builder.append("女,");
        } else if (workDetail.getSexRequire() != null && workDetail.getSexRequire().getKey().equals("1")) {
            builder.append("男,");
        }
        // Uses the same diploma codes and strings as bindWorkDetail, each followed by a comma.
        if (workDetail.getDiploma() == 2) {
            builder.append(getString(R.string.partime_detail_diploma_high));
            builder.append(",");
        } else if (workDetail.getDiploma() == 3) {
            builder.append(getString(R.string.partime_detail_diploma_college));
            builder.append(",");
        } else if (workDetail.getDiploma() == 4) {
            builder.append(getString(R.string.partime_detail_diploma_undergraduate));
            builder.append(",");
        } else if (workDetail.getDiploma() == 6) {
            builder.append(getString(R.string.partime_detail_diploma_master));
            builder.append(",");
        } else if (workDetail.getDiploma() == 7) {
            builder.append(getString(R.string.partime_detail_diploma_phd));
            builder.append(",");
        }

        if (workDetail.isNeedHeight()) {
            builder.append(workDetail.getHeightRequire());
            builder.append(",");
        }
        if (workDetail.isNeedHealth()) {
            builder.append("健康证,");
        }
        bundle.putString("Request", builder.toString());
    }

    /**
     * 显示提示弹窗
     */
    private void showMessageDialog(String msg) {
        // The dialog is built once with a single confirm button and no cancel button, and each
        // call only replaces its message.
        if (messageDialog == null) {
            messageDialog = new QTSimpleDialog(getContext());
            messageDialog.setPositiveText("知道了");
            messageDialog.setTitle("提示");
            messageDialog.hideCancel();
        }
        messageDialog.setMsg(msg);
        messageDialog.show();
    }

    private QTSimpleDialog messageDialog;

    /**
     * 显示次数用完窗口
     */
    private void showApplyUseOutDialog() {
        // A new dialog is built on each call, 269/375 of the screen width: on a 1080px screen,
        // 1080 * 269 / 375 = 774 in integer arithmetic. It is centered and then moved up by 40dp.
        final Dialog dialog = new Dialog(context, R.style.TranslucentDialog);
        int dWidth = ScreenUtil2.getScreenWidth(context) * 269 / 375;
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(dWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        View view = LayoutInflater.from(context).inflate(R.layout.pop_apply_use_out, null);

        // 设置window属性
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            lp.y = -ScreenUtil2.dp2px(context, 40);
            dialogWindow.setAttributes(lp);
        }
        dialog.setContentView(view, params);

        TextView title = (TextView) view.findViewById(R.id.add_chance_title);
        RelativeLayout resumeItem = (RelativeLayout) view.findViewById(R.id.apply_out_resume_item);
        RelativeLayout authItem = (RelativeLayout) view.findViewById(R.id.apply_out_auth_item);
        TextView resumeTv = (TextView) view.findViewById(R.id.apply_out_resume_text);
        TextView authTv = (TextView) view.findViewById(R.id.apply_out_auth_text);
        TextView goResumeTv = (TextView) view.findViewById(R.id.go_resume_tv);
        TextView goAuthTv = (TextView) view.findViewById(R.id.go_auth_tv);
        TextView tv = (TextView) view.findViewById(R.id.sure_tv);

        // Both bonus counts default to 2 when no apply param has been received.
        int resumeApply = 2;
        int authApply = 2;
        if (applyParam != null) {
            resumeApply = applyParam.getResumrApply();
            authApply = applyParam.getAuthApply();
        }
        boolean hasRemuse = SPUtil.getPerfectResume(context);
        String status = SPUtil.getAuthStatus(context);

        // The title is hidden once both the resume and auth steps are done; each row also hides on
        // its own when its step is done, and shows its "+n" text only for a positive count.
        if (hasRemuse && status.equalsIgnoreCase("SUCCESS")) {
            title.setVisibility(View.GONE);
        }
        if (hasRemuse) {
            resumeItem.setVisibility(View.GONE);
        } else {
            if (resumeApply > 0) {
                resumeTv.setText("完善简历 +" + resumeApply + " 次");
            }
            resumeItem.setVisibility(View.VISIBLE);
        }
        if (status.equalsIgnoreCase("SUCCESS")) {
            authItem.setVisibility(View.GONE);
        } else {
            if (authApply > 0) {
                authTv.setText("实名认证 +" + authApply + " 次");
            }
            authItem.setVisibility(View.VISIBLE);
        }
        goResumeTv.setOnClickListener(this::openResumeStep);
        goAuthTv.setOnClickListener(this::openAuthCredit);
        tv.setOnClickListener((v) -> dismissDialog(dialog, v));

        dialog.show();
    }

    /**
     * Without a token, login opens and the host activity is finished; otherwise the first resume
     * step opens.
     */
    final void openResumeStep(View view) {
        if (TextUtils.isEmpty(DBUtil.getToken(context))) {
            RouteNavigator.newInstance("/me/login")
                    .navigation(context);
            getActivity().finish();
        } else {
            RouteNavigator.newInstance("/me/resume_step_one")
                    .navigation(context);
        }
    }

    /**
     * The auth page URL comes from the config center, with AppConfig.authUrl as the default, and
     * has the user token appended; it opens for request code 500.
     */
    final void openAuthCredit(View view) {
        if (TextUtils.isEmpty(DBUtil.getToken(context))) {
            RouteNavigator.newInstance("/me/login")
                    .navigation(context);
            getActivity().finish();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("prdUrl", ConfigCenter.ConfigValues.getValue("AuthCredit", AppConfig.authUrl) + DBUtil.getToken(context));
            bundle.putString("from", "homeme_qtbao");
            RouteNavigator.newInstance("/common/baseweb")
                    .withBundle(bundle)
                    .navigation((Activity) context, 500);
        }
    }

    static final void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public interface DataRefreshCallback {
        void getData();
    }

    /**
     * The detail is re-bound only when needRefresh is set, and the flag is then cleared so the
     * next resume does not bind again.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (needRefresh && workDetail != null) {
            bindWorkDetail();
            dismissLoadingDialog();
        }

        needRefresh = false;
    }

    private boolean needRefresh;

    /**
     * The title and list become visible only when results arrive, and each call installs a fresh
     * adapter with the new entities.
     */
    @Override
    public void showRecommendJob(List<RecommendWorkEntity> entities) {
        recommendTitleText.setVisibility(View.VISIBLE);
        recommendRecycler.setVisibility(View.VISIBLE);
        recommendAdapter = new RecommendWorkAdapter(entities);
        recommendRecycler.setAdapter(recommendAdapter);
    }

    /**
     * Places the notice bubble centred above the sign button. With the button at x = 100, width
     * 200, and a bubble 120 wide, x = 100 + 100 - 60 = 140, and y is the button top minus the
     * bubble height. The popup is built once from the first inflated view; later calls only
     * measure a fresh copy of the same layout.
     */
    @Override
    public void showNotice() {
        @SuppressLint("InflateParams") View v = LayoutInflater.from(getContext())
                .inflate(R.layout.jobs_work_detail_notice_pop_layout, null);
        if (noticePopup == null) {
            noticePopup = new PopupWindow(v,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            noticePopup.setOutsideTouchable(false);
            noticePopup.setBackgroundDrawable(new ColorDrawable(0));

            v.findViewById(R.id.popRootView).setOnClickListener((view) -> dismissNoticePopup(view));
        }

        v.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int mW = v.getMeasuredWidth();
        int mH = v.getMeasuredHeight();

        int[] location = new int[2];
        signButton.getLocationOnScreen(location);

        // An already visible bubble is not shown again, so repeated timer callbacks do not stack
        // popups.
        if (!noticePopup.isShowing()) {
            noticePopup.showAtLocation(signButton, Gravity.NO_GRAVITY,
                    location[0] + (signButton.getWidth() / 2) - (mW / 2), location[1] - mH);
        }
    }

    final void dismissNoticePopup(View view) {
        noticePopup.dismiss();
    }

    @Override
    public void hideNoticePop() {
        if (noticePopup != null) {
            noticePopup.dismiss();
        }
    }
}
