/*
 * Shows the detail page for one job posting inside a hosting activity. It binds a serialized
 * WorkDetailEntity from the fragment arguments into the layout and routes taps to sign-up, booking
 * reminders, the company page, the map and sharing. onActivityCreated builds the presenter and
 * calls initViews, which finds the views, unpacks the arguments and runs bindWorkDetail; the
 * presenter is then asked for recommended jobs, and its view callbacks (showRecommendJob,
 * setCollection, showNotice, hideNoticePop) update the page. Sign-up goes through validateApply,
 * whose response code picks the next screen or dialog, and screens opened with request code 100
 * report back through onActivityResultSelf. When isBuyingPatterns() is true, a separate booking
 * bar is driven by the apply status string, a CountDownTimer, a delayed Handler message and an
 * AlarmManager reminder whose state is kept in the "qts_alarm" shared preferences.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.homepage.component.QtsCountdownView;
import com.renmevex.bnzpnew.jobs.job.adapter.PhotosAdapter;
import com.renmevex.bnzpnew.jobs.job.adapter.RecommendWorkAdapter;
import com.renmevex.bnzpnew.jobs.job.component.MyCircleImageView;
import com.renmevex.bnzpnew.jobs.job.contract.DerivedJobDetailContract;
import com.renmevex.bnzpnew.jobs.job.contract.ResultPageContract;
import com.renmevex.bnzpnew.jobs.job.dialog.QTSimpleDialog;
import com.renmevex.bnzpnew.jobs.job.entity.ApplyResponseParam;
import com.renmevex.bnzpnew.jobs.job.entity.RecommendWorkEntity;
import com.renmevex.bnzpnew.jobs.job.entity.SignUserEntity;
import com.renmevex.bnzpnew.jobs.job.entity.WorkDetailEntity;
import com.renmevex.bnzpnew.jobs.job.popup.CalendarEventHelper;
import com.renmevex.bnzpnew.jobs.job.popup.WorkDetailViewUtils;
import com.renmevex.bnzpnew.jobs.job.popupwindow.EnterpriseSrcPopupWindow;
import com.renmevex.bnzpnew.jobs.job.presenter.WorkDetailPresenterImpl;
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
import com.obdatix.qtsconfigurationcenter.ConfigCenter;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.quanovan.tracking.hook.ClickTracker;
import com.umeng.socialize.UMShareAPI;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * Acts as its own Handler.Callback for the delayed refresh message, as the click listener for the
 * views wired in initViews, and as the DerivedView the presenter calls back into. Most fields are
 * view references set once in initViews. The rest is state that bindWorkDetail derives from
 * workDetail and that sign, toShare and onActivityResultSelf reuse later.
 */
public class FamousWorkDetailFragment extends BaseWorkDetailFragment<DerivedJobDetailContract.DerivedPresenter> implements Handler.Callback,View.OnClickListener, DerivedJobDetailContract.DerivedView{

    public static final int ONE = 1;

    /**
     * Read from the "id" argument, not from workDetail. It is the key of the reminder preference,
     * the request code of the alarm PendingIntent and the id sent to apply validation, so it must
     * match the job on screen.
     */
    private long partJobId;
    /**
     * A nonzero value hides the collect button and makes the location row open the store chooser
     * instead of the map.
     */
    private long partJobTypeId;

    /**
     * Never null once initViews has run, because a missing argument is replaced by an empty
     * entity. The booking timer's onFinish changes its apply status in place.
     */
    private WorkDetailEntity workDetail;
    private TextView bonusDescText;
    private TextView extraText;
    private TextView extraDescText;
    private ImageView companyLogoImage;
    private TextView companyNameText;
    private TextView sexText;
    private TextView heightText;
    private TextView healthText;
    private TextView educationText;
    private TextView recommendText;
    private TextView photoTitleText;
    private RecyclerView recommendList;
    /**
     * Assigned only in the status "5" branch of updateBookingStatus. booking reads it only in that
     * same status, so it depends on that branch having run first.
     */
    private SharedPreferences alarmPreferences;

    /**
     * Built at most once. updateBookingStatus returns early for statuses "6" and "7" when a timer
     * already exists, so a second call does not start a parallel countdown.
     */
    private CountDownTimer countDownTimer;

    private PopupWindow healthPopup;
    /**
     * Created in onCreateView with this fragment as its callback. handleMessage acts only on what
     * value 6, which updateBookingStatus posts with a delay.
     */
    private Handler handler;
    /**
     * Both come from the arguments with a default of 0. activityId is copied into workDetail just
     * before sign-up; applyTypeId is forwarded to the commit and register screens.
     */
    private long activityId;
    private int applyTypeId;

    private ShareContentClassifys shareContentClassifys;

    private String title;
    private String jobContent;

    /**
     * The three share fields start as "" and are filled by bindWorkDetail. sign, toShare and
     * onActivityResultSelf pass them on to the sign-success, sign-detail and share screens.
     */
    private String logoUrl = "";
    private String shareUrl = "";
    private String miniAppShare = "";

    private PhotosAdapter photosAdapter;
    private RecommendWorkAdapter recommendAdapter;
    private View locationItem;
    private EnterpriseSrcPopupWindow enterpriseSrcPopup;
    private View workRootView;
    private View companyLayout;

    /**
     * Holds the data from a failed validation (codes 4015 and 4064) or the "param" extra of a
     * returned result. showApplyUseDialog reads its apply counts, falling back to 2 when it is
     * null.
     */
    private ApplyResponseParam applyResponse;

    /**
     * Trigger time of the last reminder scheduled by booking. setAlarmPreferences hands it to the
     * calendar helper, so booking must set it before that call.
     */
    private Calendar alarmCalendar;
    private QTSimpleDialog simpleDialog;
    private View demandItem;
    private TextView titleText;
    private TextView countText;
    private TextView salaryText;
    private TextView locationNameText;
    private TextView distanceText;
    private RecyclerView photosList;
    private TextView companyContentText;
    private View rootView;
    /**
     * Copied from the entity. The collect icon is shown as filled only when this is above 0 and
     * isHasFavorite() is true.
     */
    private int favoriteId;
    private ImageView collectIcon;
    private PopupWindow noticePopup;

    private TextView signButton;
    private LinearLayout bookingButton;
    private LinearLayout entryCountLayout;
    private LinearLayout signUserLayout;
    private TextView signUpCountText;
    private View collectLayout;
    private View bookingLayout;
    private TextView bookingCountdownText;
    private TextView bookingTimeText;
    private QtsCountdownView countdownView;
    private ImageView bookingAlarmImage;
    private TextView bookingAlarmText;
    private TextView bonusText;
    /**
     * Computed from applyBeginTime only in the status "5" branch, and passed with alarmCalendar to
     * the calendar event helper.
     */
    private Map<String, String[]> timeType;
    /**
     * Never reassigned in this class. It is sent with the sign-up bundle and with the store
     * chooser route.
     */
    private String applySourceType = "OTHER";
    /**
     * Read from the arguments with "" as the default. It is attached to every statistics event and
     * to the commit and register bundles.
     */
    private String qtsRemark;

    public FamousWorkDetailFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        // rootView must be set here, because initViews finds every child through it.
        rootView = inflater.inflate(R.layout.fragment_famous_work_detail, container, false);
        // Handler(Callback) uses the looper of the calling thread, so delayed messages are
        // delivered on the main thread where view updates are allowed.
        handler = new Handler(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Drops the pending delayed refresh, so handleMessage cannot run and reach the activity
        // after this view is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews and the recommendation request both use presenter, which this class never
        // assigns. The presenter built here must already be reachable through that field when the
        // constructor returns.
        new WorkDetailPresenterImpl(this);
        initViews(savedInstanceState);
        // Uses the entity's own id rather than partJobId from the "id" argument. When results
        // arrive, showRecommendJob reveals the list.
        presenter.getRecommendJob(String.valueOf(workDetail.getPartJobId()));
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShortStr(message);
    }

    @Override
    public void setCollection(boolean collectSuccess) {
        // Only swaps the icon. Whether the job is a favorite is not stored in this class.
        if(collectSuccess){
            collectIcon.setImageResource(R.drawable.collect_do);
        }else{
            collectIcon.setImageResource(R.drawable.collect_none);
        }
    }

    @Override
    public void showRecommendJob(List<RecommendWorkEntity> list) {
        // This is the only place where the header and list are made visible. Each call builds a
        // new adapter that replaces any earlier one.
        recommendText.setVisibility(View.VISIBLE);
        recommendList.setVisibility(View.VISIBLE);

        recommendAdapter = new RecommendWorkAdapter(list);
        recommendList.setAdapter(recommendAdapter);
    }

    @Override
    public void showNotice() {
        // A fresh view is inflated on every call, but the popup is built only once, with the first
        // view. Later inflations are used only to measure the size.
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.jobs_work_detail_notice_pop_layout,null);
        if(noticePopup==null) {

            noticePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            noticePopup.setOutsideTouchable(false);
            noticePopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
            popupView.findViewById(R.id.popRootView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissNoticePopup(v);
                }
            });
        }
        // measure(0,0) passes UNSPECIFIED specs, so the measured size is the content's natural
        // size, before the popup has ever been laid out.
        popupView.measure(0,0);
        int width = popupView.getMeasuredWidth();
        int height = popupView.getMeasuredHeight();
        int[] location = new int[2];
        signButton.getLocationOnScreen(location);
        if(!noticePopup.isShowing()){
            // Centers the popup horizontally over signButton and sits its bottom edge on the
            // button's top. For a button at x=100, 200 wide, and a popup 120 wide: 100+100-60 =
            // 140.
            noticePopup.showAtLocation(signButton, Gravity.NO_GRAVITY, location[0]+signButton.getWidth()/2-width/2, location[1]-height);
        }
    }

    void dismissNoticePopup(View view){
        // Assumes showNotice has already created the popup; only its own root view is wired to
        // this.
        noticePopup.dismiss();
    }

    @Override
    public void hideNoticePop() {
        // The null check is needed because sign calls this even when showNotice never ran.
        if(noticePopup!=null){
            noticePopup.dismiss();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message 6 is posted by updateBookingStatus after applyCountdown seconds, and the host
        // activity is then asked to reload. The cast throws ClassCastException unless the activity
        // implements ResultPageContract.View2.
        switch (msg.what){
            case 6:
                ((ResultPageContract.View2) getActivity()).getData();
                break;
        }
        // Returning false also lets the Handler's own handleMessage run after this callback.
        return false;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        int viewId = v.getId();
        // Dispatches by view id. Ids not listed here, including the health text with its own
        // listener, are ignored.
        if (viewId == R.id.work_detail_collect_rl) {
            collect();

        } else if (viewId == R.id.to_sign) {
            sign();

        } else if (viewId == R.id.lay_workdetail_company) {
            to_company(v);

        } else if (viewId == R.id.work_detail_location_item) {
            showLocation(v);
        } else if (viewId == R.id.lay_workdetail_booking) {
            booking(v);
        }
    }

    private void initViews(Bundle savedInstanceState) {
        // Every view lookup happens before bindWorkDetail, which writes into them. Reordering
        // these calls would leave fields null when they are bound.
        bookingButton = (LinearLayout) rootView.findViewById(R.id.lay_workdetail_booking);
        bookingButton.setOnClickListener(this);
        workRootView = rootView.findViewById(R.id.lay_work_root);
        titleText = (TextView) rootView.findViewById(R.id.tv_title);
        titleText.setFocusableInTouchMode(true);
        titleText.requestFocus();
        locationItem = rootView.findViewById(R.id.work_detail_location_item);
        locationNameText = (TextView) rootView.findViewById(R.id.tv_location_name);
        distanceText = (TextView) rootView.findViewById(R.id.tv_distance);
        companyContentText = (TextView) rootView.findViewById(R.id.tv_company_content);
        sexText = (TextView) rootView.findViewById(R.id.tv_sex);
        heightText = (TextView) rootView.findViewById(R.id.tv_height);
        healthText = (TextView) rootView.findViewById(R.id.need_health_text);
        healthText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHealthTextClick(v);
            }
        });
        entryCountLayout = (LinearLayout) rootView.findViewById(R.id.layout_entryCount);
        signUserLayout = (LinearLayout) rootView.findViewById(R.id.hlistview_signuser);
        signUpCountText = (TextView) rootView.findViewById(R.id.tv_sign_up_count);
        collectIcon = (ImageView) rootView.findViewById(R.id.work_collect_icon);
        collectLayout = rootView.findViewById(R.id.work_detail_collect_rl);
        signButton = (TextView) rootView.findViewById(R.id.to_sign);
        bookingLayout = rootView.findViewById(R.id.booking_layout);
        bookingCountdownText = (TextView) rootView.findViewById(R.id.booking_time_countdown);
        bookingTimeText = (TextView) rootView.findViewById(R.id.booking_time);
        countdownView = (QtsCountdownView) rootView.findViewById(R.id.cv_time);
        bookingAlarmImage = (ImageView) rootView.findViewById(R.id.booking_alarm_image);
        bookingAlarmText = (TextView) rootView.findViewById(R.id.booking_alarm_text);
        educationText = (TextView) rootView.findViewById(R.id.tv_education);
        salaryText = (TextView) rootView.findViewById(R.id.tv_work_salary);
        countText = (TextView) rootView.findViewById(R.id.tv_count);
        bonusText = (TextView) rootView.findViewById(R.id.tv_work_bonus);
        bonusDescText = (TextView) rootView.findViewById(R.id.tv_work_bonus_desc);
        extraText = (TextView) rootView.findViewById(R.id.tv_work_extra);
        extraDescText = (TextView) rootView.findViewById(R.id.tv_work_extra_desc);
        demandItem = rootView.findViewById(R.id.work_detail_demand_item);
        companyLogoImage = (ImageView) rootView.findViewById(R.id.iv_company_logo);
        companyNameText = (TextView) rootView.findViewById(R.id.tv_company_name);
        recommendText = (TextView) rootView.findViewById(R.id.tv_recommend);
        recommendList = (RecyclerView) rootView.findViewById(R.id.rv_recommend);
        photoTitleText = (TextView) rootView.findViewById(R.id.tv_p);
        // The recommendation list gets a vertical FullyLinearLayoutManager here. The photo list
        // gets its horizontal manager only in bindWorkDetail, and only when there are photos.
        recommendList.setLayoutManager(new FullyLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        photosList = (RecyclerView) rootView.findViewById(R.id.rv_photos);

        // Without arguments, partJobTypeId and partJobId stay 0 and qtsRemark stays null rather
        // than "".
        Bundle arguments = getArguments();
        if (arguments != null) {
            partJobTypeId = arguments.getLong("partJobTypeId");
            workDetail = (WorkDetailEntity) arguments.getSerializable("workDetailBean");
            partJobId = arguments.getLong("id");
            qtsRemark = arguments.getString("qtsRemark","");
        }
        // With this fallback, the later null checks on workDetail in sign, booking, to_company,
        // showLocation and toShare never trigger.
        if (workDetail == null) {
            workDetail = new WorkDetailEntity();
        }

        activityId = BundleUtil.parse(arguments,"activityId",0);
        applyTypeId = BundleUtil.parse(arguments,"applyTypeId",0);

        if (partJobTypeId != 0) {
            collectLayout.setVisibility(View.GONE);
        }
        companyLayout = rootView.findViewById(R.id.lay_workdetail_company);

        // Listeners on the sign button, company layout and location row are attached only after
        // binding, so taps see fully derived share and status fields.
        bindWorkDetail();

        signButton.setOnClickListener(this);
        companyLayout.setOnClickListener(this);
        locationItem.setOnClickListener(this);


        if (partJobTypeId != 0) {
            collectLayout.setVisibility(View.GONE);
        }

        presenter.task();
    }

    void onHealthTextClick(View v){
        showHealthPopup();
    }

    private void bindWorkDetail() {
        title = workDetail.getTitle();
        // Three labelled lines (date, time, building). This text is reused as the share
        // description and passed to the sign-success and sign-detail screens.
        jobContent = "工作日期：" + workDetail.getJobDateDesc() + "\n工作时间：" + workDetail.getJobTime() + "\n工作地点:" + workDetail.getAddressBuilding();
        shareContentClassifys = workDetail.getShareContentClassifys();
        // The company logo is used only when the job logo is empty and a company is present.
        // Otherwise the job logo is used, even if empty.
        if (StringUtils.isEmpty(workDetail.getPartJobLogo()) && workDetail.getCompany() != null) {
            logoUrl = workDetail.getCompany().getLogo();
        } else {
            logoUrl = workDetail.getPartJobLogo();
        }

        // An empty share URL is replaced by a fixed default address, so share and sign screens
        // always get a non-empty target.
        if (StringUtils.isEmpty(workDetail.getShareUrl())) {
            shareUrl = "http://www.jobs.example";
        } else {
            shareUrl = workDetail.getShareUrl();
        }

        // Left as "" when the entity has no mini-app share value.
        if (!StringUtils.isEmpty(workDetail.getMiniAppShare())) {
            miniAppShare = workDetail.getMiniAppShare();
        }

        favoriteId = workDetail.getPartJobFavoriteId();
        if (!workDetail.isHasFavorite() || favoriteId <= 0) {
            collectIcon.setImageResource(R.drawable.collect_none);
        } else {
            collectIcon.setImageResource(R.drawable.collect_do);
        }

        // In buying mode, the apply status drives the booking bar. Otherwise the sign button shows
        // the status and the booking layout is hidden.
        if (workDetail.isBuyingPatterns()) {
            updateBookingStatus();
        } else {
            String status;
            // buttonStatus, when present, overrides the apply status. Status "6" additionally asks
            // the presenter to start its notice timer.
            if(workDetail.getButtonStatus()!=null){
                status = workDetail.getButtonStatus();
            }else{
                status =  workDetail.getPartJobApplyStatus();
            }
            WorkDetailViewUtils.setWorkDetailSignButtonStatus(status, signButton);
            signButton.setVisibility(View.VISIBLE);
            bookingLayout.setVisibility(View.GONE);
            if(status!=null && status.equals("6")){
                presenter.noticeTimer();
            }
        }

        collectLayout.setOnClickListener(this);

        titleText.setText(workDetail.getTitle());
        if(workDetail.getClearingForm()!=null) {
            // Joins the clearing form value and the head count with a padded bar, e.g. form X and
            // 5 people give "X  |  5人". Without a form, only "5人" is shown.
            countText.setText(workDetail.getClearingForm().getValue() + "  |  " + workDetail.getJobCount() + "人");
        }else{
            countText.setText(workDetail.getJobCount() + "人");
        }
        if (workDetail.getSalaryVO() != null) {
            // Salary type 1 shows scalar + "元/" + unit, so 150 with unit 天 gives "150元/天". Every
            // other type shows the scalar with the 青豆 suffix.
            if (workDetail.getSalaryVO().getType() == 1) {
                salaryText.setText(workDetail.getSalaryVO().getScalar() + "元/" + workDetail.getSalaryVO().getUnit());
            } else {
                salaryText.setText(workDetail.getSalaryVO().getScalar() + "青豆");
            }
        }
        if (workDetail.getCompany() != null) {
            ImageLoaderProvider.getLoader().displayImage(companyLogoImage, workDetail.getCompany().getLogo());
        }
        if (workDetail.getCompany() != null) {
            companyNameText.setText(workDetail.getCompany().getName());
        }
        // The location row hides when there is no address detail. The distance text and its
        // statistics event appear only when a distance is also present.
        if (StringUtils.isEmpty(workDetail.getAddressDetail())) {
            locationItem.setVisibility(View.GONE);
        } else {
            locationItem.setVisibility(View.VISIBLE);
            locationNameText.setVisibility(View.VISIBLE);
            locationNameText.setText(workDetail.getAddressDetail());
            if (!TextUtils.isEmpty(workDetail.getDistance())) {
                distanceText.setText(workDetail.getDistance());
                distanceText.setVisibility(View.VISIBLE);
                StatisticsUtil.simpleStatisticsPartJobIdAction(getContext(), "P0070003", workDetail.getPartJobId());
            }
        }
        companyContentText.setText(workDetail.getJobDesc());
        // Each label/description pair is shown or hidden together, depending only on whether its
        // text is empty.
        if (!StringUtils.isEmpty(workDetail.getBonus())) {
            bonusText.setVisibility(View.VISIBLE);
            bonusDescText.setVisibility(View.VISIBLE);
            bonusDescText.setText(workDetail.getBonus());
        } else {
            bonusDescText.setVisibility(View.GONE);
            bonusText.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(workDetail.getWelfare())) {
            extraText.setVisibility(View.VISIBLE);
            extraDescText.setText(workDetail.getWelfare());
            extraDescText.setVisibility(View.VISIBLE);
        } else {
            extraDescText.setVisibility(View.GONE);
            extraText.setVisibility(View.GONE);
        }

        // Any nonzero diploma counts here, but only 2, 3, 4, 6 and 7 produce text below. Other
        // nonzero values hide the education view while the demand row stays visible.
        boolean hasEducation = workDetail.getDiploma() != 0;

        // A null sex requirement and key "0" both mean no requirement. The first branch hides the
        // whole row. The second is reached only when health may be required, and it shows just the
        // health view, leaving sex, height and education views untouched. The third sets every
        // view one by one.
        if((workDetail.getSexRequire() == null || workDetail.getSexRequire().getKey().equals("0")) && !workDetail.isNeedHeight() && !workDetail.isNeedHealth() && !hasEducation){//都不显示
            demandItem.setVisibility(View.GONE);
        }else if((workDetail.getSexRequire() == null || workDetail.getSexRequire().getKey().equals("0")) && !workDetail.isNeedHeight() && !hasEducation){//只显示健康证

            if (workDetail.isNeedHealth()) {
                healthText.setVisibility(View.VISIBLE);
            } else {
                healthText.setVisibility(View.GONE);
            }
            demandItem.setVisibility(View.VISIBLE);
        }else{
            if (workDetail.getSexRequire() == null || workDetail.getSexRequire().getKey().equals("0")) {
                sexText.setVisibility(View.GONE);
            } else {
                sexText.setVisibility(View.VISIBLE);
                // Key "2" gives 女生 and "1" gives 男生. Any other non-zero key leaves sexText visible
                // with whatever text it already had.
                if (workDetail.getSexRequire().getKey().equals("2")) {
                    sexText.setText("女生");
                } else if (workDetail.getSexRequire().getKey().equals("1")) {
                    sexText.setText("男生");
                }
            }

            if (workDetail.isNeedHeight()) {
                heightText.setVisibility(View.VISIBLE);
                heightText.setText(workDetail.getHeightRequire());
            } else {
                heightText.setVisibility(View.GONE);
            }
            if (workDetail.getDiploma() == 2){
                showDiplomaText(R.string.partime_detail_diploma_high);
            } else if (workDetail.getDiploma() == 3){
                showDiplomaText(R.string.partime_detail_diploma_college);
            } else if (workDetail.getDiploma() == 4){
                showDiplomaText(R.string.partime_detail_diploma_undergraduate);
            } else if (workDetail.getDiploma() == 6){
                showDiplomaText(R.string.partime_detail_diploma_master);
            } else if (workDetail.getDiploma() == 7){
                showDiplomaText(R.string.partime_detail_diploma_phd);
            } else {
                educationText.setVisibility(View.GONE);
            }
            if (workDetail.isNeedHealth()) {
                healthText.setVisibility(View.VISIBLE);
            } else {
                healthText.setVisibility(View.GONE);
            }
            demandItem.setVisibility(View.VISIBLE);
        }

        List<SignUserEntity> list = workDetail.getUsers();
        if (CollectionUtil.isEmpty(list)) {
            entryCountLayout.setVisibility(View.GONE);
        } else {
            signUpCountText.setText(workDetail.getEntryCount() + "人已报名");
            entryCountLayout.setVisibility(View.VISIBLE);
            // The number of avatar slots is the usable width divided by a 38dp slot, after a 24dp
            // margin. At 1080px and density 3: (1080-72)/114 = 8.
            int screenWidth = ScreenUtil2.getScreenWidth(getContext());
            int count = (screenWidth - ScreenUtil2.dp2px(getContext(), 24)) / ScreenUtil2.dp2px(getContext(), 38);

            int hiddenCount = 0;
            if (list.size() < count) {
                count = list.size();
            }
            else {
                // When there are at least as many users as slots, hiddenCount is set to
                // entryCount - count + 1 (20 entries and 8 slots give 13). createSignUserView only
                // checks whether hiddenCount is non-zero; if so, the last slot becomes "..."
                // instead of an avatar. If entryCount equals count - 1, hiddenCount is 0 and every
                // slot shows an avatar.
                hiddenCount = workDetail.getEntryCount() - count + 1;
            }
            signUserLayout.removeAllViews();
            boolean isLastItem = false;
            // isLastItem turns true only on the final iteration, so only the last slot can become
            // the "..." marker.
            for (int i = 0; i < count; i++) {
                if (i == count - 1){
                    isLastItem = true;
                }

                signUserLayout.addView(createSignUserView(list.get(i).getLogo(), list.get(i).getName(), isLastItem, hiddenCount));
            }
            StatisticsUtil.simpleStatisticsPartJobIdAction(getContext(), "P0240002", workDetail.getPartJobId());

        }

        // photoTitleText is only ever hidden, never made visible here. It relies on its layout
        // default when photos exist.
        if (!CollectionUtil.isEmpty(workDetail.getJobPhotos())) {
            if (workDetail.getJobPhotos().size() > 0) {
                photosAdapter = new PhotosAdapter(workDetail.getJobPhotos());
                photosList.setVisibility(View.VISIBLE);
                photosList.setAdapter(photosAdapter);
                photosList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            } else {
                photoTitleText.setVisibility(View.GONE);
            }
        } else {
            photoTitleText.setVisibility(View.GONE);
        }
    }

    private void showDiplomaText(int id){
        educationText.setVisibility(View.VISIBLE);
        // The leading space separates the text from whatever precedes it in the layout.
        educationText.setText(" " + getString(id));
    }

    /**
     * Builds one of three cell looks: a gray "..." badge for a last slot with hidden users, the
     * first character of the name (or 青 when there is no name) when there is no avatar URL, or the
     * loaded avatar.
     */
    private View createSignUserView(String url, String name, boolean isLastItem, int hiddenCount){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.signuserhlistview_item, null);
        MyCircleImageView imageView = (MyCircleImageView) view.findViewById(R.id.img_userface);
        TextView textView = (TextView) view.findViewById(R.id.sub_name_tv);
        if (isLastItem && hiddenCount != 0) {
            textView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            textView.setText("...");
            textView.setTextColor(getContext().getResources().getColor(R.color.gray9));
            textView.setBackgroundResource(R.drawable.no_user_head_num_sign_bg);
        }else{
            if (StringUtils.isEmpty(url)) {
                textView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                textView.setText(StringUtils.isEmpty(name) ? "青" : name.substring(0, 1));
            } else {
                textView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(url, imageView);
            }
        }
        return view;
    }

    private void updateBookingStatus() {
        String partJobApplyStatus = workDetail.getPartJobApplyStatus();
        // Statuses "2", "3" and "4" set the sign button and return. "5", a newly started "6"/"7"
        // timer, and any status with no case all fall out of the switch to the booking-layout
        // lines at the end.
        switch (partJobApplyStatus) {
            case "2":
                signButton.setVisibility(View.VISIBLE);
                bookingLayout.setVisibility(View.GONE);
                collectLayout.setVisibility(View.GONE);
                // Status "2" also hides the collect button. Statuses "3" and "4" leave it as it
                // was.
                signButton.setText("查看报名");
                signButton.setBackgroundResource(R.drawable.green_solid_gradient_bg_v44_50);
                return;

            case "3":
                signButton.setVisibility(View.VISIBLE);
                bookingLayout.setVisibility(View.GONE);
                signButton.setText("已结束");
                signButton.setBackgroundResource(R.color.grayC);
                return;
            case "4":
                signButton.setVisibility(View.VISIBLE);
                bookingLayout.setVisibility(View.GONE);
                signButton.setText("已暂停");
                signButton.setBackgroundResource(R.color.grayC);
                return;

            case "5":
                bookingCountdownText.setText("即将开始");
                bookingTimeText.setText(workDetail.getBeginTime());
                bookingTimeText.setVisibility(View.VISIBLE);
                // Key is partJobId as a string. A value of 1 means a reminder was already set;
                // setAlarmPreferences writes it and booking reads it.
                alarmPreferences = getContext().getSharedPreferences("qts_alarm", Context.MODE_MULTI_PROCESS);
                int alarm = alarmPreferences.getInt(partJobId + "", 0);
                if (alarm == 1) {
                    bookingAlarmText.setText("已设置提醒");
                } else {
                    // With under 180 seconds left, the text says it is about to start. Otherwise,
                    // when no reminder is set, the layout's default text stays.
                    if (workDetail.getApplyCountdown() < 180){
                        bookingAlarmText.setText("马上开抢");
                    }
                }
                timeType = TimeUtil.getTimeType(workDetail.getApplyBeginTime(), false);
                // Schedules the handleMessage refresh for when applying opens, e.g. a countdown of
                // 90 posts with a 90000 ms delay. onDestroyView cancels it.
                handler.sendEmptyMessageDelayed(6, workDetail.getApplyCountdown() * 1000L);
                break;
            case "6":
            case "7":
                countdownView.setVisibility(View.VISIBLE);
                bookingAlarmText.setText("立即报名");
                bookingCountdownText.setText("报名截止");
                bookingTimeText.setVisibility(View.GONE);
                bookingAlarmImage.setVisibility(View.GONE);
                if (countDownTimer == null) {
                    // entryCountDown is in seconds, so 3600 gives a one-hour timer ticking every
                    // 1000 ms. Each tick reuses one StringBuilder to format the remaining time
                    // into countdownView.
                    countDownTimer = new CountDownTimer(workDetail.getEntryCountDown() * 1000L, 1000) {
                        StringBuilder sb = new StringBuilder();

                        @Override
                        public void onFinish() {
                            signButton.setVisibility(View.VISIBLE);
                            bookingLayout.setVisibility(View.GONE);
                            // Only the local entity is marked "3", so later taps on sign show the
                            // ended toast without a server round trip.
                            workDetail.setPartJobApplyStatus("3");
                            signButton.setText("已结束");
                            signButton.setBackgroundResource(R.color.grayC);
                        }

                        @Override
                        public void onTick(long millisUntilFinished) {
                            sb.setLength(0);
                            sb.append(TimeUtil.convertSecond(millisUntilFinished));
                            countdownView.setTime(sb.toString());
                        }
                    };
                    countDownTimer.start();
                    break;
                }
                // Reached when the timer already exists. Returning here skips the layout switch
                // below, so a repeated call leaves the current view state alone.
                return;
        }
        // Buying-mode states that reach this point show the booking bar instead of the sign
        // button, with the collect button hidden.
        collectLayout.setVisibility(View.GONE);
        signButton.setVisibility(View.GONE);
        bookingLayout.setVisibility(View.VISIBLE);
    }

    private void showHealthPopup() {
        // Built once and reused. Later calls toggle it: a tap while it is showing dismisses it.
        if(healthPopup == null){
            View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_health_know_more,null);
            healthPopup = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            healthPopup.setAnimationStyle(R.style.popupWindowAnimationToDown);
            healthPopup.setFocusable(true);
            // Outside taps and the back key close the popup. Setting a background drawable is what
            // makes outside-touch dismissal work on older platform versions.
            healthPopup.setOutsideTouchable(true);
            healthPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
            ImageView closeIv = (ImageView) view.findViewById(R.id.popup_health_close_iv);
            closeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissHealthPopup(v);
                }
            });
        }
        if(healthPopup.isShowing()){
            healthPopup.dismiss();
        }else {
            healthPopup.showAtLocation(healthText, Gravity.BOTTOM,0,0);
        }
    }

    void dismissHealthPopup(View v){
        healthPopup.dismiss();
    }
    /**
     * 收藏&取消收藏
     */
    private void collect() {
        // The event id chosen depends on the favorite state before the toggle. The toggle itself
        // is done by presenter.collect.
        if (!workDetail.isHasFavorite()) {
            EventStatistics.statisticNewEventAction(workDetail.getPartJobId(), 1, "106210031001",2,qtsRemark);
        } else {
            EventStatistics.statisticNewEventAction(workDetail.getPartJobId(), 1, "106210031002",2,qtsRemark);
        }
        presenter.collect(workDetail,partJobId);
    }


    /**
     * 报名
     */
    public void sign() {

        if (workDetail == null) {
            return;
        }

        hideNoticePop();
        // In buying mode, statuses other than "2", "3" and "4" match no case and fall through to
        // the general sign-up path below.
        if (workDetail.isBuyingPatterns()) {
            switch (workDetail.getPartJobApplyStatus()) {
                case "2":
                    Bundle signBundle = new Bundle();

                    ApplyResponseParam hotWorkSign = new ApplyResponseParam();
                    hotWorkSign.setAnnouncedTime(workDetail.getAnnouncedTime());
                    hotWorkSign.setShareDesc(workDetail.getShareDesc());
                    hotWorkSign.setShareToast(workDetail.getShareToast());
                    signBundle.putSerializable("hotWorkSign", hotWorkSign);
                    signBundle.putLong("partJobApplyId", workDetail.getPartJobApplyId());
                    signBundle.putLong("partJobId", workDetail.getPartJobId());
                    signBundle.putString("title", title);
                    signBundle.putString("jobContent", jobContent);
                    signBundle.putString("targetUrl", shareUrl);
                    signBundle.putString("miniAppShare", miniAppShare);
                    signBundle.putString("iconUrl", logoUrl);
                    signBundle.putBoolean("buyingPatterns", workDetail.isBuyingPatterns());
                    signBundle.putString("sharePicture", workDetail.getShareImgAfter());
                    if (workDetail.getCompany() != null) {
                        // Left out of the bundle when the company is null, so the receiving screen
                        // sees its own default.
                        signBundle.putBoolean("whiteCompany", workDetail.getCompany().companyWhite);

                    }
                    RouteNavigator.newInstance("/jobs/sign_success").withBundle(signBundle).navigation(getContext());
                    return;
                case "3":
                    showToast("该岗位已结束，看看其他岗位吧");
                    return;

                case "4":
                    showToast("该岗位已暂停，看看其他岗位吧");
                    return;
            }
        } else if ("2".equals(workDetail.getPartJobApplyStatus())) {
            Bundle signBundle = new Bundle();
            signBundle.putString("title", title);
            signBundle.putString("jobContent", jobContent);
            signBundle.putString("targetUrl", shareUrl);
            signBundle.putString("miniAppShare", miniAppShare);
            signBundle.putString("iconUrl", logoUrl);
            signBundle.putLong("partJobApplyId", workDetail.getPartJobApplyId());
            RouteNavigator.newInstance("/jobs/sign_detail").withBundle(signBundle).navigation(getContext());
            return;

        }
        // Stamped onto the entity here because the entity is serialized into the bundle on the
        // next lines.
        workDetail.setActivityId(activityId);

        Bundle bundle = new Bundle();
        bundle.putSerializable("detail", workDetail);
        bundle.putString("applySourceType", applySourceType);
        // Status "1" sends logged-out users to login and logged-in users to the store chooser with
        // request code 100, whose result returns to onActivityResultSelf.
        if ("1".equals(workDetail.getPartJobApplyStatus())) {
            showLoadingDialog();
            if (StringUtils.isEmpty(DBUtil.getToken(getContext()))) {
                RouteNavigator.newInstance("/me/login").navigation(getContext());
            } else {
                bundle.putLong("partJobTypeId", partJobTypeId);

                RouteNavigator.newInstance("/jobs/choose_store").withLong("partJobTypeId",partJobTypeId).navigation((Activity) getContext(),100);
            }
            dismissLoadingDialog();
        } else if ("3".equals(workDetail.getPartJobApplyStatus())) {
            showToast("该岗位已结束，看看其他岗位吧");
        } else if ("4".equals(workDetail.getPartJobApplyStatus())) {
            showToast("该岗位已暂停，看看其他岗位吧");
        } else if (StringUtils.isEmpty(DBUtil.getToken(getContext()))) {
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                RouteNavigator.newInstance("/me/login").navigation(getActivity(), 1);
            }
            EventStatistics.statisticNewEventAction(workDetail.getPartJobId(), 1, "106210011001",2,qtsRemark);//未登录去登录
        } else {
            showLoadingDialog();
            // Only with a token and an open status does a network check run. It decides which
            // sign-up screen follows.
            validateApply(bundle);
            EventStatistics.statisticNewEventAction(workDetail.getPartJobId(), 1, "106210011001",2,qtsRemark);//已登录报名
        }
    }

    /**
     * 检查报名
     */
    private void validateApply(final Bundle bundle) {
        Map<String,String> params = new HashMap<>();
        // Both values are sent as strings: the entity's expendApplyNum flag, and partJobId rather
        // than the entity's own id.
        params.put("expendApplyNum",""+workDetail.isExpendApplyNum());
        params.put("partJobId",""+partJobId);
        HttpClient2.create(JobApplyApiService.class)
                .applyUserAppValidate(params)
                .compose(new DefaultTransformer<Response<BaseResponse<ApplyResponseParam>>, BaseResponse<ApplyResponseParam>>(getContext()) {
                    @Override
                    public boolean isErrorResponse(Integer code, String msg, Boolean run) {
                        // Only a missing code counts as an error here. The non-null failure codes
                        // handled in onNext below are therefore passed on to the observer.
                        return code == null ? true : false;
                    }
                })
                .compose(bindToLifecycle())
                .doOnSubscribe(disposable -> showLoadingDialog())
                .subscribe(new ToastObserver<BaseResponse<ApplyResponseParam>>(getContext()) {
                    @Override
                    public void onNext(BaseResponse<ApplyResponseParam> baseResponse) {
                        if (baseResponse != null) {
                            if (baseResponse.getSuccess()) {
                                final ApplyResponseParam param = baseResponse.getData();
                                // A remaining count of -1 means no count line is added to the
                                // bundle.
                                if (param != null && param.getRemainingApplyCount() != -1) {
                                    String msg = String.format(getViewActivity().getResources().getString(R.string.remaining_apply_count), String.valueOf(param.getRemainingApplyCount()));
                                    bundle.putString("count", msg);
                                }
                                bundle.putInt("applyTypeId", applyTypeId);
                                bundle.putBoolean("expendApplyNum", param != null && param.isExpendApplyNum());
                                // method 0 is sent when the job is already full (entry count at or
                                // above head count), and 1 otherwise.
                                if (workDetail.getEntryCount() >= workDetail.getJobCount()) {
                                    bundle.putInt("method", 0);
                                } else {
                                    bundle.putInt("method", 1);
                                }
                                // Location, time and requirement summaries are added only for a
                                // non-null company whose companyWhite flag is false.
                                if (workDetail.getCompany() != null && !workDetail.getCompany().companyWhite) {
                                    putSignParams(bundle);
                                }
                                bundle.putString("qtsRemark",qtsRemark);

                                // Opened with request code 100, so the commit screen's result
                                // comes back through onActivityResultSelf.
                                RouteNavigator.newInstance("/jobs/commit_sign").withBundle(bundle).navigation((Activity) getViewActivity(), 100);
                                StatisticsUtil.simpleStatisticsPartJobIdAction(getContext(), "C0080001", partJobId);
                                getActivity().overridePendingTransition(R.anim.popup_bottom_in, R.anim.activity_stay);
                            } else {
                                // Code 4015 caches the resume and authentication flags in SPUtil
                                // before showApplyUseDialog, because that dialog reads them back
                                // from SPUtil rather than from the response.
                                if (baseResponse.getCode()==4015) {
                                    applyResponse = baseResponse.getData();
                                    SPUtil.setPerfectResume(getContext(), applyResponse.isHasRemuse());
                                    SPUtil.setPerfectInternResume(getContext(), applyResponse.isPracticeRemuse());
                                    if(applyResponse.isUserAuthenticate()){
                                        SPUtil.setAuthStatus(getContext(),"SUCCESS");
                                    }else{
                                        SPUtil.setAuthStatus(getContext(),"FAIL");
                                    }
                                    showApplyUseDialog();
                                } else if (baseResponse.getCode()==4064) {
                                    showToast(baseResponse.getMsg());
                                    applyResponse = baseResponse.getData();
                                    bundle.putSerializable("info", applyResponse);
                                    bundle.putInt("applyTypeId", applyTypeId);
                                    bundle.putString("qtsRemark",qtsRemark);
                                    RouteNavigator.newInstance("/jobs/register_edit").withBundle(bundle).navigation((Activity) getViewActivity(), 100);
                                }else if(baseResponse.getCode()==4009){//报名受限
                                    showLimitDialog(baseResponse.getMsg());
                                } else {
                                    ToastUtil.showCustomizeToast(getContext(), baseResponse.getMsg());
                                }
                            }
                        }
                    }
                    @Override
                    public void onComplete() {
                        // The loading dialog shown on subscribe is dismissed only on completion.
                        dismissLoadingDialog();
                    }
                });
    }

    private void showLimitDialog(String message) {
        // Built once with fixed title and button texts. Only the message changes between calls.
        if (simpleDialog == null) {
            simpleDialog = new QTSimpleDialog(getContext());
            simpleDialog.setPositiveText("知道了");
            simpleDialog.setTitle("提示");
            simpleDialog.hideCancel();
        }
        simpleDialog.setMsg(message);
        simpleDialog.show();
    }

    /**
     * 预约
     *
     */
    public void booking(View v) {
        if (workDetail == null) {
            showToast(getString(R.string.extras_error));
            return;
        }
        // Only status "5" sets a reminder; every other status goes through the normal sign-up
        // flow.
        if (workDetail.getPartJobApplyStatus().equals("5")) {
            if (workDetail.getApplyCountdown() < 180){
                showToast("即将开始");
            } else {
                Calendar calendar;
                // Reads alarmPreferences, which updateBookingStatus loaded in its status "5"
                // branch.
                if (alarmPreferences.getInt(partJobId+"",0) == 1){
                    showToast("已设置过提醒");
                } else {
                    Intent intent = new Intent(getContext(), AlarmNotificationReceiver.class);
                    intent.putExtra("WORK_DETAIL", workDetail);
                    intent.putExtra("WORK_ID", partJobId);
                    // Using the job id as the request code gives each job its own PendingIntent.
                    // FLAG_UPDATE_CURRENT refreshes the extras of an existing one for the same
                    // job.
                    PendingIntent sender = PendingIntent.getBroadcast(getContext(), (int)partJobId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(System.currentTimeMillis());
                    // The alarm fires 180 seconds before applying opens. A countdown of 600
                    // seconds sets it 420 seconds from now. Countdowns under 180 seconds never
                    // reach this point.
                    calendar.add(Calendar.SECOND, ((int)workDetail.getApplyCountdown() - 180));
                    alarmCalendar = calendar;
                    AlarmManager am = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
                    am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
                    // The alarm is already set by now. Without WRITE_CALENDAR, permission is
                    // requested with code 102 and the preference is not written here; with it, or
                    // before Android M, setAlarmPreferences runs at once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(getActivity(),new String[]{Manifest.permission.WRITE_CALENDAR},102);
                        } else {
                            setAlarmPreferences(alarmPreferences);
                        }
                    }else {
                        setAlarmPreferences(alarmPreferences);
                    }
                }
            }
        } else {
            sign();
        }
    }


    /**
     * 查看公司详情
     *
     * @param view
     */
    public void to_company(View view) {
        // Without a network connection, only a toast is shown.
        if(!NetworkUtil2.isNetWork(getContext())) {
            showToast(getString(R.string.net_work_msg));
            return;
        }

        if (workDetail == null) {
            return;
        }
        // Company type key "2" does nothing. For other types, a company with a star URL opens it
        // in the web activity; otherwise an error toast is shown.
        if (workDetail.getCompanyType() == null || !workDetail.getCompanyType().getKey().equals("2")) {
            if (workDetail.getCompany() != null && !TextUtils.isEmpty(workDetail.getCompany().getCompanyStarUrl())) {
                StatisticsUtil.simpleStatisticsPartJobIdAction(getContext(), "C0070002", workDetail.getPartJobId());
                RouteConfig.WebRoutes.routeToBaseWebActivity(getActivity(), workDetail.getCompany().getCompanyStarUrl());

            } else {
                showToast(getString(R.string.extras_error));
            }
        }
    }


    /**
     * 查看地图
     *
     * @param view
     */
    public void showLocation(View view) {
        if (workDetail == null) {
            return;
        }
        // The bundle is filled before the branch but used only by the map route.
        Bundle bundle = new Bundle();
        bundle.putSerializable("detail", workDetail);
        bundle.putString("jobTitle", workDetail.getTitle());
        bundle.putDouble("latitude", workDetail.getLatitude());
        bundle.putDouble("longitude", workDetail.getLongitude());
        // A non-empty building is joined to the detail with a space, e.g. "Tower A" and "Room 3"
        // give "Tower A Room 3". Otherwise the detail alone is used.
        bundle.putString("adr", StringUtils.isEmpty(workDetail.getAddressBuilding()) ? workDetail.getAddressDetail() : workDetail.getAddressBuilding() + " " + workDetail.getAddressDetail());
        if (partJobTypeId != 0) {//分店
            RouteNavigator.newInstance("/jobs/choose_store").withLong("partJobTypeId", partJobTypeId).withString("applySourceType",applySourceType).navigation((Activity) getContext(),100);
        } else {//总店
            // A latitude or longitude of exactly 0 is treated as an unknown position, and a toast
            // is shown instead of the map.
            if (workDetail.getLatitude() != 0d && workDetail.getLongitude() != 0d) {
                StatisticsUtil.simpleStatisticsPartJobIdAction(getContext(), "C0070003", workDetail.getPartJobId());
                RouteNavigator.newInstance("/jobs/work_map").withBundle(bundle).navigation(getContext());
            } else {
                ToastUtils.showShortStr("我们还未收录该单位位置信息");
            }

        }
    }

    void putSignParams(Bundle bundle) {

        bundle.putString("Location", workDetail.getAddressDetail());
        // Cycle type key "1" formats the comma-separated job dates with
        // NormalWorkDetailFragment.getSimpleDate. Other keys use the date description, and a null
        // cycle type gives "".
        bundle.putString("Time", workDetail.getCycleType() != null ? "1".equals(workDetail.getCycleType().getKey()) ? NormalWorkDetailFragment.getSimpleDate(workDetail.getJobDate().split(",")) : workDetail.getJobDateDesc() : "");

        // Each requirement ends with a comma, including the last one. A female-only job that needs
        // a health cert gives "女,健康证,". A missing sex requirement adds nothing.
        StringBuilder sb = new StringBuilder();
        if (workDetail.getSexRequire() != null && workDetail.getSexRequire().getKey().equals("2")) {
            sb.append("女,");
        } else if (workDetail.getSexRequire() != null && workDetail.getSexRequire().getKey().equals("1")) {
            sb.append("男,");
        }
        if (workDetail.getDiploma() == 2){
            sb.append(getString(R.string.partime_detail_diploma_high));
            sb.append(",");
        } else if (workDetail.getDiploma() == 3){
            sb.append(getString(R.string.partime_detail_diploma_college));
            sb.append(",");
        } else if (workDetail.getDiploma() == 4){
            sb.append(getString(R.string.partime_detail_diploma_undergraduate));
            sb.append(",");
        } else if (workDetail.getDiploma() == 6){
            sb.append(getString(R.string.partime_detail_diploma_master));
            sb.append(",");
        } else if (workDetail.getDiploma() == 7){
            sb.append(getString(R.string.partime_detail_diploma_phd));
            sb.append(",");
        }
        if (workDetail.isNeedHeight()) {
            sb.append(workDetail.getHeightRequire());
            sb.append(",");
        }
        if (workDetail.isNeedHealth()) {
            sb.append("健康证,");
        }
        bundle.putString("Request", sb.toString());
    }

    /**
     * 展示申请次数使用dialog
     */
    private void showApplyUseDialog() {
        final Dialog dialog = new Dialog(getContext(), R.style.TranslucentDialog);
        int screenWidth = ScreenUtil2.getScreenWidth(getContext());
        // The dialog is 269/375 of the screen width, so a 1080px screen gives 1080*269/375 =
        // 774px.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth * 269 / 375, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_apply_use_out, null);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            // A negative y offset moves the centered dialog up by 40dp.
            lp.y = -ScreenUtil2.dp2px(getContext(), 40);
            dialogWindow.setAttributes(lp);
        }
        dialog.setContentView(view, params);
        TextView add_chance_title = (TextView) view.findViewById(R.id.add_chance_title);
        RelativeLayout apply_out_resume_item = (RelativeLayout) view.findViewById(R.id.apply_out_resume_item);
        RelativeLayout apply_out_auth_item = (RelativeLayout) view.findViewById(R.id.apply_out_auth_item);
        TextView apply_out_resume_text = (TextView) view.findViewById(R.id.apply_out_resume_text);
        TextView apply_out_auth_text = (TextView) view.findViewById(R.id.apply_out_auth_text);
        TextView go_resume_tv = (TextView) view.findViewById(R.id.go_resume_tv);
        TextView go_auth_tv = (TextView) view.findViewById(R.id.go_auth_tv);
        TextView sure_tv = (TextView) view.findViewById(R.id.sure_tv);
        // Both counts default to 2 when no response is cached. The texts below change only for
        // positive counts; otherwise the layout text stays.
        int resumeApply = 2;
        int authApply = 2;
        if (applyResponse != null) {
            resumeApply = applyResponse.getResumrApply();
            authApply = applyResponse.getAuthApply();
        }
        boolean perfectResume = SPUtil.getPerfectResume(getContext());
        String authStatus = SPUtil.getAuthStatus(getContext());
        // The header hides only when the resume is complete and authentication is "SUCCESS". Each
        // row hides on its own condition.
        if (perfectResume && authStatus.equalsIgnoreCase("SUCCESS")) {
            add_chance_title.setVisibility(View.GONE);
        }
        if (perfectResume) {
            apply_out_resume_item.setVisibility(View.GONE);
        } else {
            if (resumeApply > 0) {
                apply_out_resume_text.setText("完善简历 +" + resumeApply + " 次");
            }
            apply_out_resume_item.setVisibility(View.VISIBLE);
        }
        if (authStatus.equalsIgnoreCase("SUCCESS")) {
            apply_out_auth_item.setVisibility(View.GONE);
        } else {
            if (authApply > 0) {
                apply_out_auth_text.setText("实名认证 +" + authApply + " 次");
            }
            apply_out_auth_item.setVisibility(View.VISIBLE);
        }

        go_resume_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onResumeClick(v);
            }
        });
        go_auth_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAuthClick(v);
            }
        });
        sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(dialog, v);
            }
        });
        dialog.show();
    }

    void onResumeClick(View v){
        // Without a token, login opens and the host activity finishes, so the user does not come
        // back to this page.
        if (TextUtils.isEmpty(DBUtil.getToken(getContext()))) {
            RouteNavigator.newInstance("/me/login").navigation(getContext());
            getActivity().finish();
        } else {
            RouteNavigator.newInstance("/me/resume_step_one").navigation(getContext());
        }
    }

    void onAuthClick(View v){
        if (TextUtils.isEmpty(DBUtil.getToken(getContext()))) {
            RouteNavigator.newInstance("/me/login").navigation(getContext());
            getActivity().finish();
        } else {
            Bundle bundle = new Bundle();
            // The configured auth URL, or AppConfig.authUrl as the default, gets the token
            // appended directly. The web page opens with request code 500.
            bundle.putString("prdUrl", ConfigCenter.ConfigValues.getValue("AuthCredit",AppConfig.authUrl)+DBUtil.getToken(getContext()));
            bundle.putString("from","homeme_qtbao");
            RouteNavigator.newInstance("/common/baseweb").withBundle(bundle).navigation((Activity) getContext(), 500);
        }
    }

    static final void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public void setAlarmPreferences(SharedPreferences alarmPreferences){
        // Needs timeType and alarmCalendar, which updateBookingStatus and booking set in status
        // "5".
        CalendarEventHelper.addCalendarEvent(getContext(), workDetail, timeType, alarmCalendar);
        SharedPreferences.Editor edit = alarmPreferences.edit();
        edit.putInt(partJobId+"", 1);
        // commit writes synchronously and returns whether it succeeded. Only then are the
        // confirmation, the label change and the presenter call made.
        boolean commit = edit.commit();
        if (commit){
            showToast("设置提醒成功，团团将在开抢前3分钟提醒你");
            bookingAlarmText.setText("已设置提醒");
            if (presenter != null) {
                presenter.jobFlashFocus();
            }

        }

    }

    public void toShare() {
        if (workDetail == null) {
            return;
        }
        String sharePicture;
        // Buying mode shares the "before" image only in status "5" and the "after" image
        // otherwise. Other jobs use the plain share picture.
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
        StatisticsUtil.simpleStatisticsPartJobIdAction(getContext(), "C0070004", workDetail.getPartJobId());
        // The share title is the job title and salary joined by " , ".
        ShareHelper.showShareMoney(
                getActivity(), logoUrl, title + " , " + workDetail.getSalary(), jobContent, shareUrl, miniAppShare, workDetail.isBuyingPatterns(),
                sharePicture, workDetail.getShareToast(), partJobId,shareContentClassifys,!workDetail.isBuyingPatterns(),false);
    }

    @Override
    public void onActivityResultSelf(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored entirely, including share callbacks.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request code 100 covers the store chooser, commit-sign and register-edit
                // screens. Extras are checked in a fixed priority: blocked, sex limit, returned
                // param, missing user info, then success.
                case 100:
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        boolean isBlock = extras.getBoolean("blocked", false);

                        boolean isSexualLimited = extras.getBoolean("sexualLimited",false);
                        boolean isUserInfoNotFilled = extras.getBoolean("userInfoNotFilled",false);
                        applyResponse = (ApplyResponseParam) extras.getSerializable("param");

                        if (isBlock) {
                            showLimitDialog(extras.getString("message", "报名受限"));
                        } else if(isSexualLimited){
                            String message = extras.getString("message");
                            ToastUtil.showCustomizeToast(getContext(), message);
                        }else if (applyResponse != null) {
                            showApplyUseDialog();
                        } else if(isUserInfoNotFilled){
                            Bundle bundle = new Bundle();
                            ApplyResponseParam info = new ApplyResponseParam();
                            info.setName(DBUtil.getName(getContext()));
                            bundle.putSerializable("info", info);
                            bundle.putSerializable("detail", workDetail);
                            RouteNavigator.newInstance("/jobs/register_edit").withBundle(bundle).navigation(getContext());
                        }else {
                            // On success, the returned extras are reused as the sign-success
                            // bundle with the share fields added, as in sign for an
                            // already-applied buying-mode job.
                            extras.putString("title", title);
                            extras.putString("jobContent", jobContent);
                            extras.putString("targetUrl", shareUrl);
                            extras.putString("miniAppShare",miniAppShare);
                            extras.putString("iconUrl", logoUrl);
                            if (workDetail != null) {
                                extras.putBoolean("buyingPatterns", workDetail.isBuyingPatterns());
                                // This picks the share picture by apply status alone, whether or
                                // not buying mode is on.
                                switch (workDetail.getPartJobApplyStatus()) {
                                    case "5":
                                        extras.putString("sharePicture", workDetail.getShareImgBefore());
                                        break;
                                    default:
                                        extras.putString("sharePicture", workDetail.getShareImgAfter());
                                }
                                extras.putBoolean("buyingPatterns", workDetail.isBuyingPatterns());
                                if (workDetail.getCompany() != null) {
                                    extras.putBoolean("whiteCompany", workDetail.getCompany().companyWhite);

                                }
                            }
                            RouteNavigator.newInstance("/jobs/sign_success").withBundle(extras).navigation(getContext());
                        }


                    }
                    break;
                default:
                    // Any other request code is forwarded to UMShareAPI, so share SDK callbacks
                    // reach their listeners.
                    UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
            }

        }
    }
}
