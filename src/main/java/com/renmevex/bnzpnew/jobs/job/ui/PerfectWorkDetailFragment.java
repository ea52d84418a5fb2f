/*
 * Shows the detail screen for one part-time job: a collapsing header over a WebView page, a bottom
 * bar whose sign, collect and booking controls change with the job's apply status, and a set of
 * share actions. Data arrives through the fragment arguments as a serialized WorkDetailEntity plus
 * ids. initViews reads them, and bindWorkDetail derives the share texts and button states that
 * sign, onActivityResultSelf and the share callbacks reuse later. Sign-up first runs a validation
 * call on a worker thread, then routes to other screens under request code 100, and their results
 * return to onActivityResultSelf. For rush jobs, updateBookingState drives a countdown and
 * schedules a Handler message that makes the host activity reload, while booking sets an alarm, a
 * calendar event and a stored flag.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.homepage.component.QtsCountdownView;
import com.renmevex.bnzpnew.jobs.job.contract.AppBarStateChangeListener;
import com.renmevex.bnzpnew.jobs.job.contract.ResultPageContract;
import com.renmevex.bnzpnew.jobs.job.contract.ShareContract;
import com.renmevex.bnzpnew.jobs.job.dialog.QTSimpleDialog;
import com.renmevex.bnzpnew.jobs.job.entity.ApplyResponseParam;
import com.renmevex.bnzpnew.jobs.job.entity.SignResultEntity;
import com.renmevex.bnzpnew.jobs.job.entity.WorkDetailEntity;
import com.renmevex.bnzpnew.jobs.job.popup.CalendarEventHelper;
import com.renmevex.bnzpnew.jobs.job.popup.WorkDetailViewUtils;
import com.renmevex.bnzpnew.jobs.job.presenter.SharePosterPresenter;
import com.renmevex.bnzpnew.jobs.job.receiver.AlarmNotificationReceiver;
import com.renmevex.bnzpnew.jobs.job.service.JobApplyApiService;
import com.obdatix.common.component.ShareBitmapPopupWindow;
import com.obdatix.common.entity.BaseResult;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.common.route.RouteConfig;
import com.obdatix.common.util.AnimationUtil;
import com.obdatix.common.util.AppConfig;
import com.obdatix.common.util.BroadcastUtil;
import com.obdatix.common.util.DBUtil;
import com.obdatix.common.util.EventStatistics;
import com.obdatix.common.util.LogoutChecker;
import com.obdatix.common.util.SPUtil;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.common.util.TimeUtil;
import com.obdatix.common.util.ToastUtil;
import com.obdatix.common.util.api.NotificationSender;
import com.obdatix.common.util.log.AppLog;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.qtsrouterapi.route.util.BundleUtil;
import com.obdatix.lib.validate.ScreenUtil2;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.lib.validate.ToastUtils;
import com.obdatix.qtsconfigurationcenter.ConfigCenter;
import com.quanovan.tracking.hook.ClickTracker;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class PerfectWorkDetailFragment extends BaseWorkDetailFragment<ShareContract.Presenter>
        implements Handler.Callback, View.OnClickListener, ShareBitmapPopupWindow.ShareCallback, ShareContract.View2 {
    private static final String LOG_TAG = "PerfectWorkDetail";
    /**
     * Request code whose OK result makes onActivityResultSelf run sign again with the sign button
     * as the view.
     */
    private final int SIGN_RESULT_REQ = 15;
    private View rootView;
    private TextView titleText;
    private SimpleDraweeView backgroundImage;
    private WebView detailWebView;
    private ImageView shareButton;
    private ImageView backButton;
    private LinearLayout submitLayout;
    private View titleLine;
    private CoordinatorLayout coordinatorLayout;
    private TextView signButton;
    private Context context;
    /**
     * Ids read from the arguments in initViews; activityId is copied onto workDetail just before
     * the shared sign-up bundle is built.
     */
    private long activityId;
    private long partJobId;
    private int applyTypeId;
    /**
     * Never null after initViews, which substitutes an empty entity when the arguments carry none.
     */
    private WorkDetailEntity workDetail;
    /**
     * Delivers message 6 to this fragment's handleMessage; onDestroyView clears anything still
     * pending.
     */
    private Handler handler;
    /**
     * Share texts derived once in bindWorkDetail and reused by sign, the share callbacks and the
     * sign-success bundle.
     */
    private String title;
    private String jobContent;
    private String iconUrl;
    private String targetUrl;
    /**
     * Stays null unless the detail carries a non-empty mini-program path.
     */
    private String miniAppShare;
    /**
     * Created at most once, for status "6" or "7"; onDestroyView cancels it.
     */
    private CountDownTimer countDownTimer;
    private RelativeLayout collectLayout;
    private ImageView collectIcon;
    /**
     * Local favorite state; collect flips it only after the server reports success, and favoriteId
     * is the id that the delete call sends.
     */
    private boolean isFavorite;
    private int favoriteId;

    private LinearLayout bookingButton;
    private LinearLayout bookingLayout;
    private QtsCountdownView countdownView;
    private ImageView alarmImage;
    private TextView bookingCountdownText;
    private TextView bookingTime;
    private TextView bookingAlarmText;
    /**
     * Alarm time computed in booking and reused by setAlarmPreferences for the calendar event, so
     * booking must set it first.
     */
    private Calendar bookingCalendar;
    String addressText = "";
    /**
     * Last validation or result payload; showApplyDialog reads its bonus counts when it is
     * non-null.
     */
    private ApplyResponseParam applyResponse;
    /**
     * Time parts from TimeUtil for the apply start time, filled only for status "5" and passed to
     * the calendar helper.
     */
    private Map<String, String[]> bookingTimeTypes;
    /**
     * Both dialogs are built on first use and reused afterwards.
     */
    private QTSimpleDialog messageDialog;
    private QTSimpleDialog cancelDialog;
    private long partJobTypeId;
    private ShareBitmapPopupWindow sharePopup;
    /**
     * Value stored under the job id in the alarm preferences once a reminder is set.
     */
    public static final int FLAG_ENABLED = 1;
    /**
     * Sent with every sign-up bundle as the source of the application.
     */
    private String applySourceType = "OTHER";
    private String qtsRemark;
    /**
     * Opened only in updateBookingState for status "5"; booking reads it only for that same
     * status, which keeps the order valid.
     */
    private SharedPreferences alarmPreferences;

    /**
     * If inflation throws, rootView stays null and onActivityCreated skips all view setup, so the
     * fragment shows no content. The handler is created either way, so onDestroyView can still
     * clear it.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            rootView = inflater.inflate(R.layout.activity_perfect_work_detail, container, false);
        } catch (Exception e) {
            AppLog.e(LOG_TAG, "Can't inflate view");
        }
        handler = new Handler(this);
        AppLog.e(LOG_TAG, "PerfectWorkDetailFragment");
        return rootView;
    }

    /**
     * Views are wired here rather than in onCreateView because initViews needs the host activity
     * for the toolbar and the context. SharePosterPresenter is constructed with this view, and the
     * reference is not kept in this method.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (rootView != null) {
            // The context is the host activity; later code casts it to Activity to navigate with
            // request codes.
            context = getActivity();
            initViews();
            new SharePosterPresenter(this);
        }
    }

    /**
     * Looks up every view and reads the arguments, then calls bindWorkDetail, which needs both the
     * views and workDetail to be ready.
     */
    private void initViews() {
        AppBarLayout appBarLayout = rootView.findViewById(R.id.app_bar);
        titleText = rootView.findViewById(R.id.work_title);
        backButton = rootView.findViewById(R.id.perfect_back);
        shareButton = rootView.findViewById(R.id.perfect_share);
        coordinatorLayout = rootView.findViewById(R.id.lay_root);
        backButton.setOnClickListener(v -> to_back(v));
        shareButton.setOnClickListener(v -> to_share(v));

        bookingButton = rootView.findViewById(R.id.lay_workdetail_booking);
        bookingButton.setOnClickListener(this);
        titleLine = rootView.findViewById(R.id.perfect_title_line);
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        ((ResultPageContract.View2) this.getActivity()).setSupportActionBar(toolbar);
        // The listener reads submitLayout, which is looked up a few lines below; this works
        // because offset callbacks arrive after initViews returns. Collapsed shows the title, the
        // divider and dark icons and slides the submit bar in. Idle restores white icons. Expanded
        // hides the bar only while it is visible, so the fall-out animation does not replay.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED) {
                    titleText.setVisibility(View.VISIBLE);
                    titleLine.setVisibility(View.VISIBLE);
                    backButton.setImageResource(R.drawable.back_dark);
                    shareButton.setImageResource(R.drawable.share_dark);
                    submitLayout.setVisibility(View.VISIBLE);
                    submitLayout.setAnimation(AnimationUtil.getRiseInAnimation());
                } else if (state == State.IDLE) {
                    titleText.setVisibility(View.GONE);
                    titleLine.setVisibility(View.INVISIBLE);
                    backButton.setImageResource(R.drawable.back_white);
                    shareButton.setImageResource(R.drawable.share_white);
                } else if (state == State.EXPANDED) {
                    if (submitLayout.getVisibility() == View.VISIBLE) {
                        submitLayout.setVisibility(View.GONE);
                        submitLayout.setAnimation(AnimationUtil.getFallOutAnimation());
                    }
                }
            }
        });
        backgroundImage = rootView.findViewById(R.id.iv_bg);
        detailWebView = rootView.findViewById(R.id.wv_detail);
        submitLayout = rootView.findViewById(R.id.ll_submit);

        collectIcon = rootView.findViewById(R.id.work_collect_icon);
        signButton = rootView.findViewById(R.id.to_sign);
        collectLayout = rootView.findViewById(R.id.work_detail_collect_rl);
        bookingLayout = rootView.findViewById(R.id.booking_layout);
        bookingCountdownText = rootView.findViewById(R.id.booking_time_countdown);
        bookingTime = rootView.findViewById(R.id.booking_time);
        countdownView = rootView.findViewById(R.id.cv_time);
        alarmImage = rootView.findViewById(R.id.booking_alarm_image);
        bookingAlarmText = rootView.findViewById(R.id.booking_alarm_text);

        // getLong returns 0 for a missing key, so partJobTypeId and partJobId default to 0 when
        // absent.
        Bundle arg = getArguments();
        if (arg != null) {
            partJobTypeId = arg.getLong("partJobTypeId");
            workDetail = (WorkDetailEntity) arg.getSerializable("workDetailBean");
            partJobId = arg.getLong("id");
        }
        if (workDetail == null) {
            workDetail = new WorkDetailEntity();
        }
        activityId = BundleUtil.parse(arg, "activityId", 0);
        applyTypeId = BundleUtil.parse(arg, "applyTypeId", 0);
        qtsRemark = BundleUtil.parse(arg, "qtsRemark", "");

        // A non-zero job type id hides the collect control entirely.
        if (partJobTypeId != 0) {
            collectLayout.setVisibility(View.GONE);
        }

        // Listeners are attached after binding, so no click can reach sign or collect before the
        // share texts exist.
        bindWorkDetail();
        signButton.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
    }

    /**
     * Derives every display and share value from workDetail: the header image, the web page, the
     * address, the favorite icon, the bottom-bar state, and the title, content, icon, target and
     * mini-program values used when sharing or signing.
     */
    private void bindWorkDetail() {
        if (workDetail != null) {
            if (!TextUtils.isEmpty(workDetail.getQualityBackground())) {
                Uri uri = Uri.parse(workDetail.getQualityBackground());
                backgroundImage.setImageURI(uri);
            }
            loadDetailPage(workDetail.getQualityUrl());
            // Example: detail "12 Main St" with building "Tower B" gives "12 Main St Tower B"; an
            // empty building leaves the detail alone.
            addressText = StringUtils.isEmpty(workDetail.getAddressBuilding()) ? workDetail.getAddressDetail() : workDetail.getAddressDetail() + " " + workDetail.getAddressBuilding();
            isFavorite = workDetail.isHasFavorite();
            favoriteId = workDetail.getPartJobFavoriteId();
            // The filled icon needs both the flag and a positive id, because removing the favorite
            // sends favoriteId to the server.
            if (isFavorite && favoriteId > 0) {
                collectIcon.setImageResource(R.drawable.collect_do);
            }

            // Rush jobs get the booking bar driven by updateBookingState; other jobs get the plain
            // sign button, styled by status.
            if (workDetail.isBuyingPatterns()) {//秒杀工作
                updateBookingState();
            } else {
                WorkDetailViewUtils.setWorkDetailSignButtonStatus(workDetail.getPartJobApplyStatus(), signButton);
                signButton.setVisibility(View.VISIBLE);
                bookingLayout.setVisibility(View.GONE);
            }
            title = workDetail.getTitle();
            // Three labelled lines (date, time, address) used as the share description and passed
            // on to the sign screens.
            jobContent = "工作日期：" + workDetail.getJobDateDesc() + "\n" + "工作时间：" + workDetail.getJobTime()
                    + "\n" + "工作地点:" + addressText;
            // Both are reset before being derived, so a rebind never keeps values from an earlier
            // detail.
            iconUrl = "";
            targetUrl = "";
            if (StringUtils.isEmpty(workDetail.getPartJobLogo())) {
                // When the job logo is empty, the company logo is used if a company is set.
                if (workDetail.getCompany() != null) {
                    iconUrl = workDetail.getCompany().getLogo();
                }
            } else {
                iconUrl = workDetail.getPartJobLogo();
            }
            if (StringUtils.isEmpty(workDetail.getShareUrl())) {//若未取到分享url，填充默认值
                targetUrl = "http://www.jobsite.example";
            } else {
                targetUrl = workDetail.getShareUrl();
            }

            if (!StringUtils.isEmpty(workDetail.getMiniAppShare())) {
                miniAppShare = workDetail.getMiniAppShare();
            }
        }
    }

    /**
     * Maps a rush job's status string to the bottom bar. Statuses "2", "3" and "4" return early
     * with the sign button shown. "5", "6", "7" and any unlisted value reach the final lines,
     * which hide sign and collect and show the booking bar.
     */
    private void updateBookingState() {

        switch (workDetail.getPartJobApplyStatus()) {
            case "2":
                signButton.setVisibility(View.VISIBLE);
                bookingLayout.setVisibility(View.GONE);
                collectLayout.setVisibility(View.GONE);
                signButton.setText("查看报名");
                signButton.setBackgroundResource(R.drawable.green_solid_gradient_bg_v44_50);
                return;
            // Status "5": the start time is shown, and the label depends on the stored reminder
            // flag.
            case "5":
                bookingCountdownText.setText("即将开始");
                bookingTime.setText(workDetail.getBeginTime());
                bookingTime.setVisibility(View.VISIBLE);
                // Opened here so that booking can read the per-job reminder flag; entries are
                // keyed by partJobId as a string.
                alarmPreferences = context.getSharedPreferences("qts_alarm", Context.MODE_MULTI_PROCESS);
                if (alarmPreferences.getInt(String.valueOf(partJobId), 0) == FLAG_ENABLED) {
                    bookingAlarmText.setText("已设置提醒");
                } else {
                    // With under 180 seconds left, a reminder three minutes ahead cannot fire, so
                    // the label switches to the start-now text instead.
                    if (workDetail.getApplyCountdown() < 180) {
                        bookingAlarmText.setText("马上开抢");
                    }
                }
                bookingTimeTypes = TimeUtil.getTimeType(workDetail.getApplyBeginTime(), false);
                // 开抢时刻到达后重新拉取数据
                handler.sendEmptyMessageDelayed(6, workDetail.getApplyCountdown() * 1000L);
                break;
            case "6":
            case "7":
                // Statuses "6" and "7" share the countdown and differ only in the action label.
                countdownView.setVisibility(View.VISIBLE);
                if (workDetail.getPartJobApplyStatus().equals("6"))
                    bookingAlarmText.setText("立即报名");
                if (workDetail.getPartJobApplyStatus().equals("7"))
                    bookingAlarmText.setText("立即排队");
                bookingCountdownText.setText("报名截止");
                bookingTime.setVisibility(View.GONE);
                alarmImage.setVisibility(View.GONE);
                // A timer that already exists means this state was bound before, so the method
                // returns without touching the layout again.
                if (countDownTimer == null) {
                    // Example: an entry countdown of 90 s runs for 90000 ms with one tick per
                    // second; each tick reuses one StringBuilder to format the remaining time.
                    countDownTimer = new CountDownTimer(workDetail.getEntryCountDown() * 1000L, 1000L) {
                        StringBuilder builder = new StringBuilder();

                        @Override
                        public void onTick(long millisUntilFinished) {
                            builder.setLength(0);
                            builder.append(TimeUtil.convertSecond(millisUntilFinished));
                            countdownView.setTime(builder.toString());
                        }

                        @Override
                        public void onFinish() {
                            signButton.setVisibility(View.VISIBLE);
                            bookingLayout.setVisibility(View.GONE);
                            workDetail.setPartJobApplyStatus("3");
                            signButton.setText("已结束");
                            signButton.setBackgroundResource(R.color.grayC);
                        }
                    };
                    countDownTimer.start();
                } else
                    return;
                break;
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
        }
        // Shared tail for the booking statuses; the early returns above skip it.
        collectLayout.setVisibility(View.GONE);
        signButton.setVisibility(View.GONE);
        bookingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Cancels the countdown and drops pending handler messages, so neither the timer nor the
     * delayed reload touches views or the activity after the view is gone.
     */
    @Override
    public void onDestroyView() {
        if (countDownTimer != null)
            countDownTimer.cancel();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    /**
     * Configures the WebView client and settings before loading the quality page.
     */
    private void loadDetailPage(String detailUrl) {
        detailWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                WebView.HitTestResult result = webView.getHitTestResult();
                if (result != null) {
                    int type = result.getType();
                    if (type == WebView.HitTestResult.SRC_ANCHOR_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        RouteConfig.WebRoutes.routeToBaseWebActivity(getActivity(), s);
                    }
                } else {
                    webView.loadUrl(s);
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancels on any certificate error, so the page never loads past an SSL problem.
                handler.cancel();
            }
        });
        WebSettings webSetting = detailWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21, mixed content is blocked by default; compatibility mode lets some
            // insecure subresources load inside a secure page.
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        detailWebView.loadUrl(detailUrl);
    }

    /**
     * 后退
     */
    public void to_back(View view) {
        // RESULT_OK is set on every back press, whatever happened on the screen.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    /**
     * Toggles the favorite for this job. The statistics event code follows the current state and
     * is sent before the login check. Logged-out users are sent to login. Otherwise delete uses
     * favoriteId and add uses partJobId. The icon and the flag change only in onNext on a
     * successful response, so a failed call leaves both as they were.
     */
    public void collect(View view) {
        if (!isFavorite) {
            EventStatistics.statisticNewEventAction(workDetail.getPartJobId(), 1, "106310031001",
                    2, qtsRemark);
        } else {
            EventStatistics.statisticNewEventAction(workDetail.getPartJobId(), 1, "106310031002",
                    2, qtsRemark);
        }
        if (LogoutChecker.isLogout(getActivity().getApplicationContext())) {
            showToast(getString(R.string.should_login));
            RouteNavigator.newInstance("/me/login").navigation(context);
        } else {
            if (isFavorite) {
                Map<String, String> map = new HashMap<>();
                map.put("partJobFavoriteId", String.valueOf(favoriteId));
                HttpClient2.create(JobApplyApiService.class)
                        .favoriteDelete(map)
                        .compose(new DefaultTransformer<>(getContext()))
                        .doOnSubscribe(disposable -> showProgress())
                        .subscribe(new ToastObserver<BaseResponse>(getContext()) {
                            @Override
                            public void onNext(BaseResponse response) {
                                // A success broadcast asks the profile screen to refresh its
                                // counts.
                                if (response.getSuccess()) {
                                    ToastUtil.showCustomizeToast(context, response.getMsg());
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("refreshNum", true);
                                    BroadcastUtil.sendBroad(context, "UPDATE_ME_FRAGMENT_DATA", bundle);
                                    collectIcon.setImageResource(R.drawable.collect_none);
                                    isFavorite = false;
                                }
                            }

                            @Override
                            public void onComplete() {
                                // Progress is shown when the call is subscribed and hidden when it
                                // completes.
                                hideProgress();
                            }
                        });
            } else {
                StatisticsUtil.simpleStatisticsPartJobIdAction(context, "C0070001", partJobId);
                Map<String, String> map = new HashMap<>();
                map.put("type", "PART_JOB");
                map.put("businessId", String.valueOf(partJobId));
                HttpClient2.create(JobApplyApiService.class)
                        .favoriteAdd(map)
                        .compose(new DefaultTransformer<>(getContext()))
                        .doOnSubscribe(disposable -> showProgress())
                        .subscribe(new ToastObserver<BaseResponse<String>>(context) {
                            @Override
                            public void onNext(BaseResponse<String> stringBaseResponse) {
                                if (stringBaseResponse != null && stringBaseResponse.getSuccess()) {
                                    ToastUtil.showCustomizeToast(context, stringBaseResponse.getMsg());
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("refreshNum", true);
                                    BroadcastUtil.sendBroad(context, "UPDATE_ME_FRAGMENT_DATA", bundle);
                                    // The add response's data must be the new favorite id in
                                    // digits, or parseInt throws; the id is kept for a later
                                    // delete.
                                    favoriteId = Integer.parseInt(stringBaseResponse.getData());
                                    collectIcon.setImageResource(R.drawable.collect_do);
                                    isFavorite = true;
                                }
                            }

                            @Override
                            public void onComplete() {
                                hideProgress();
                            }
                        });
            }
        }
    }

    /**
     * Routes a sign tap by job type and status. Rush jobs with status "2" open the success screen
     * with share data, and "3" and "4" only show a toast. Normal jobs with status "2" open the
     * application detail. Every other case falls through to the shared path below, which builds
     * the detail bundle.
     */
    public void sign(View view) {
        if (workDetail != null) {
            if (workDetail.isBuyingPatterns()) {//秒杀工作
                switch (workDetail.getPartJobApplyStatus()) {
                    case "2":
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
                            // whiteCompany is put only when a company exists, so otherwise the
                            // receiver finds no key.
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
                }
            } else {
                if (workDetail.getPartJobApplyStatus().equals("2")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putString("jobContent", jobContent);
                    bundle.putString("targetUrl", targetUrl);
                    bundle.putString("miniAppShare", miniAppShare);
                    bundle.putString("iconUrl", iconUrl);
                    bundle.putLong("partJobApplyId", workDetail.getPartJobApplyId());
                    RouteNavigator.newInstance("/jobs/sign_detail")
                            .withBundle(bundle)
                            .navigation(context);
                    return;
                }
            }

            // The activity id from the arguments travels inside the serialized detail.
            workDetail.setActivityId(activityId);
            final Bundle bundle = new Bundle();
            bundle.putSerializable("detail", workDetail);
            //报名来源标识，默认是其他来源
            bundle.putString("applySourceType", applySourceType);
            // Status "1" goes to store selection when logged in. The loading dialog is dismissed
            // as soon as navigation starts, because the result comes back later under request code
            // 100.
            if ("1".equals(workDetail.getPartJobApplyStatus())) {
                showLoadingDialog("正在加载");
                if (StringUtils.isEmpty(DBUtil.getToken(context))) {
                    RouteNavigator.newInstance("/me/login").navigation(context);
                } else {
                    bundle.putLong("partJobTypeId", partJobTypeId);
                    RouteNavigator.newInstance("/jobs/choose_store")
                            .withBundle(bundle)
                            .navigation((Activity) context, 100);
                }

                dismissLoadingDialog();

            } else if (workDetail.getPartJobApplyStatus().equals("3")) {
                showToast("该岗位已结束，看看其他岗位吧");
            } else if (workDetail.getPartJobApplyStatus().equals("4")) {
                showToast("该岗位已暂停，看看其他岗位吧");
            } else {
                // Any other status needs a token. Without one, login opens with request code 1,
                // and only on a live activity. With one, the apply state is validated. The same
                // statistics event is sent either way.
                if (StringUtils.isEmpty(DBUtil.getToken(getActivity().getApplicationContext()))) {
                    Activity activity = getActivity();
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        RouteNavigator.newInstance("/me/login").navigation(getActivity(), 1);
                    }
                    EventStatistics.statisticNewEventAction(workDetail.getPartJobId(), 1, "106310011001",
                            2, qtsRemark);
                }
                else {
                    showLoadingDialog("正在加载");
                    checkApplyState(bundle);
                    EventStatistics.statisticNewEventAction(workDetail.getPartJobId(), 1, "106310011001",
                            2, qtsRemark);
                }
            }
        }
    }

    /**
     * Runs the blocking validation call on a new thread, then returns to the UI thread if the
     * fragment is still attached. Success builds the commit-sign bundle. Code 4015 saves the
     * resume and auth flags and shows the bonus dialog, 4064 opens the registration editor, 4009
     * shows the limit dialog, and anything else shows the message as a toast.
     */
    private void checkApplyState(final Bundle bundle) {
        new Thread(() -> {
            BaseResult result = NotificationSender.getInstance().getApplyValidateState(context, workDetail.isExpendApplyNum(), partJobId);
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    dismissLoadingDialog();
                    if (result.isSuccess()) {
                        ApplyResponseParam param = result.toObject(ApplyResponseParam.class);
                        // A count of -1 means no count is shown; any other value, such as 3, is
                        // formatted into the remaining-count string.
                        if (param != null && param.getRemainingApplyCount() != -1) {
                            bundle.putString("count", String.format(context.getResources().getString(R.string.remaining_apply_count),
                                    String.valueOf(param.getRemainingApplyCount())));
                        }
                        bundle.putInt("applyTypeId", this.applyTypeId);
                        // method is 0 once entries reach the job count (10 of 10) and 1 while
                        // places remain (9 of 10).
                        if (workDetail.getEntryCount() >= workDetail.getJobCount()) {
                            bundle.putInt("method", 0);
                        } else {
                            bundle.putInt("method", 1);
                        }
                        // The sign summary is added only for a company whose white flag is false;
                        // a missing company means no summary.
                        if (workDetail.getCompany() != null && !workDetail.getCompany().companyWhite) {
                            putSignInfo(bundle);
                        }

                        bundle.putString("qtsRemark", this.qtsRemark);
                        RouteNavigator.newInstance("/jobs/commit_sign")
                                .withBundle(bundle)
                                .navigation((Activity) context, 100);
                        StatisticsUtil.simpleStatisticsPartJobIdAction(context, "C0080001", partJobId);
                        // The transition is applied after the screen starts, so it slides up from
                        // the bottom.
                        getActivity().overridePendingTransition(R.anim.popup_bottom_in, R.anim.activity_stay);
                    } else if (result.getCode() == 4015) {
                        // These flags are written before showApplyDialog runs, because it reads
                        // them back from SPUtil to decide which items to show.
                        applyResponse = result.toObject(ApplyResponseParam.class);
                        SPUtil.setPerfectResume(context, applyResponse.isHasRemuse());
                        SPUtil.setPerfectInternResume(context,applyResponse.isPracticeRemuse());
                        if (applyResponse.isUserAuthenticate()) {
                            SPUtil.setAuthStatus(context, "SUCCESS");
                        } else {
                            SPUtil.setAuthStatus(context, "FAIL");
                        }
                        showApplyDialog();
                    } else if (result.getCode() == 4064) {
                        showToast(result.getErrMsg());
                        applyResponse = result.toObject(ApplyResponseParam.class);
                        bundle.putSerializable("info", applyResponse);
                        bundle.putString("qtsRemark", this.qtsRemark);
                        RouteNavigator.newInstance("/jobs/register_edit")
                                .withBundle(bundle)
                                .navigation((Activity) context, 100);
                    } else if (result.getCode() == 4009) {
                        showLimitDialog(result.getMsg());
                    } else {
                        ToastUtil.showCustomizeToast(context, result.getMsg());
                    }
                });
            }
        }).start();
    }

    /**
     * Fills Location, Time and Request for the commit screen. Time uses the compact date list for
     * cycle key "1" and the date description otherwise, and is left out when there is no cycle
     * type. Request joins the sex, diploma, height and health labels, each followed by a comma.
     * Example: key "2", diploma 3 and a health need give the female, college and health labels,
     * with the trailing comma kept. Diploma values other than 2, 3, 4, 6 and 7 add nothing.
     */
    void putSignInfo(Bundle bundle) {
        bundle.putString("Location", workDetail.getAddressDetail());
        if (workDetail.getCycleType() != null) {
            if ("1".equals(workDetail.getCycleType().getKey())) {
                // jobDate is a comma-separated list that is split before formatting.
                bundle.putString("Time", StringUtils.getNonNUllString(NormalWorkDetailFragment.getSimpleDate(workDetail.getJobDate().split(","))));
            } else {
                bundle.putString("Time", StringUtils.getNonNUllString(workDetail.getJobDateDesc()));
            }
        }
        StringBuilder sb = new StringBuilder();
        if (workDetail.getSexRequire().getKey().equals("2"))
            sb.append("女,");
        else if (workDetail.getSexRequire().getKey().equals("1"))
            sb.append("男,");

        if (workDetail.getDiploma() == 2) {
            sb.append(getString(R.string.partime_detail_diploma_high));
            sb.append(",");
        } else if (workDetail.getDiploma() == 3) {
            sb.append(getString(R.string.partime_detail_diploma_college));
            sb.append(",");
        } else if (workDetail.getDiploma() == 4) {
            sb.append(getString(R.string.partime_detail_diploma_undergraduate));
            sb.append(",");
        } else if (workDetail.getDiploma() == 6) {
            sb.append(getString(R.string.partime_detail_diploma_master));
            sb.append(",");
        } else if (workDetail.getDiploma() == 7) {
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
     * Builds a centered dialog that offers more apply chances through resume completion and
     * real-name authentication.
     */
    private void showApplyDialog() {
        final Dialog dialog = new Dialog(context, R.style.TranslucentDialog);
        // Width is 269/375 of the screen; on a 1080 px screen that is 1080 * 269 / 375 = 774 px
        // after integer division.
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ScreenUtil2.getScreenWidth(context)
                * 269 / 375, RelativeLayout.LayoutParams.WRAP_CONTENT);
        final View view = LayoutInflater.from(context).inflate(R.layout.pop_apply_use_out, null);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wl = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            // A negative y lifts the centered dialog by 40 dp.
            wl.y = -ScreenUtil2.dp2px(context, 40);
            window.setAttributes(wl);
        }
        dialog.setContentView(view, params);

        final TextView addChanceTitle = view.findViewById(R.id.add_chance_title);
        final RelativeLayout applyResumeItem = view.findViewById(R.id.apply_out_resume_item);
        final RelativeLayout applyAuthItem = view.findViewById(R.id.apply_out_auth_item);
        final TextView applyResumeText = view.findViewById(R.id.apply_out_resume_text);
        final TextView applyAuthText = view.findViewById(R.id.apply_out_auth_text);
        final TextView toResume = view.findViewById(R.id.go_resume_tv);
        final TextView toAuth = view.findViewById(R.id.go_auth_tv);
        final TextView sure = view.findViewById(R.id.sure_tv);

        // Defaults of 2 apply when no response is held; each count appears as "+N" text only when
        // it is above 0.
        int resumeApply = 2;
        int authApply = 2;
        if (applyResponse != null) {
            resumeApply = applyResponse.getResumrApply();
            authApply = applyResponse.getAuthApply();
        }
        boolean resumeResult = SPUtil.getPerfectResume(context);
        String authResult = SPUtil.getAuthStatus(context);

        // The title is hidden when both resume and auth are done; each item is hidden separately
        // once its own step is done.
        if (resumeResult && authResult.equalsIgnoreCase("SUCCESS")) {
            addChanceTitle.setVisibility(View.GONE);
        }
        if (resumeResult) {
            applyResumeItem.setVisibility(View.GONE);
        } else {
            if (resumeApply > 0) {
                applyResumeText.setText("完善简历 +" + resumeApply + " 次");
            }
            applyResumeItem.setVisibility(View.VISIBLE);
        }

        if (authResult.equalsIgnoreCase("SUCCESS")) {
            applyAuthItem.setVisibility(View.GONE);
        } else {
            if (authApply > 0) {
                applyAuthText.setText("实名认证 +" + authApply + " 次");
            }
            applyAuthItem.setVisibility(View.VISIBLE);
        }

        toResume.setOnClickListener(v -> {
            // Logged-out taps go to login and close this activity.
            if (TextUtils.isEmpty(DBUtil.getToken(context))) {
                RouteNavigator.newInstance("/me/login").navigation(context);
                getActivity().finish();
            } else {
                RouteNavigator.newInstance("/me/resume_step_one").navigation(context);
            }
        });
        toAuth.setOnClickListener(v -> {
            if (TextUtils.isEmpty(DBUtil.getToken(context))) {
                RouteNavigator.newInstance("/me/login").navigation(context);
                getActivity().finish();
            } else {
                Bundle bundle = new Bundle();
                // The auth page URL is the configured value, or the app default, with the token
                // appended; its result returns under request code 500.
                bundle.putString("prdUrl", ConfigCenter.ConfigValues.getValue("AuthCredit", AppConfig.authUrl) + DBUtil.getToken(context));
                bundle.putString("from", "homeme_qtbao");
                RouteNavigator.newInstance("/common/baseweb").withBundle(bundle).navigation((Activity) context, 500);
            }
        });
        sure.setOnClickListener(v -> PerfectWorkDetailFragment.dismissDialog(dialog, v));

        dialog.show();
    }

    /**
     * Static helper; the view argument is not used.
     */
    final static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Records the click first, then dispatches by view id; the back and share buttons use
        // their own lambdas instead.
        ClickTracker.onClick(v);
        if (v.getId() == R.id.to_sign) {
            sign(v);
        } else if (v.getId() == R.id.work_detail_collect_rl) {
            collect(v);
        } else if (v.getId() == R.id.lay_workdetail_booking) {
            booking(v);
        }
    }

    /**
     * Statuses other than "5" behave like the sign button. For "5", a reminder is offered only
     * with at least 180 s left and none already set. An exact-time broadcast alarm is scheduled,
     * then the calendar event and the flag are saved if calendar permission is held or not needed.
     */
    public void booking(View view) {
        if (workDetail == null) {
            showToast(getString(R.string.extras_error));
            return;
        }
        if (!workDetail.getPartJobApplyStatus().equals("5")) {
            sign(view);
        } else {
            if (workDetail.getApplyCountdown() < 180) {
                showToast("即将开始");
            } else {
                if (alarmPreferences.getInt(String.valueOf(partJobId), 0) == FLAG_ENABLED) {
                    showToast("已设置过提醒");
                } else {
                    Intent intent = new Intent(context, AlarmNotificationReceiver.class);
                    intent.putExtra("WORK_DETAIL", workDetail);
                    intent.putExtra("WORK_ID", partJobId);
                    // The request code is the job id cast to int, which keeps its low 32 bits;
                    // FLAG_UPDATE_CURRENT replaces the extras of an existing intent with the same
                    // code.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int) partJobId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    bookingCalendar = Calendar.getInstance();
                    bookingCalendar.setTimeInMillis(System.currentTimeMillis());
                    // Example: 600 s to go gives an alarm 420 s from now, three minutes before the
                    // start.
                    bookingCalendar.add(Calendar.SECOND, (int) workDetail.getApplyCountdown() - 180);
                    AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    // The alarm is set before the permission check, so it is scheduled even when
                    // the calendar write is deferred.
                    manager.set(AlarmManager.RTC_WAKEUP, bookingCalendar.getTimeInMillis(), pendingIntent);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_CALENDAR)
                                != PackageManager.PERMISSION_GRANTED) {
                            // In this branch only the permission request (code 102) is made, and
                            // neither the flag nor the calendar event is written.
                            ActivityCompat.requestPermissions(getActivity(),
                                    new String[]{android.Manifest.permission.WRITE_CALENDAR},
                                    102);
                        } else {
                            setAlarmPreferences(alarmPreferences);
                        }
                    } else {
                        setAlarmPreferences(alarmPreferences);
                    }
                }
            }
        }
    }

    /**
     * Adds the calendar event from bookingCalendar and bookingTimeTypes, so booking and
     * updateBookingState must have run first. commit writes synchronously, and only on success is
     * the label updated and the server told on a worker thread.
     */
    public void setAlarmPreferences(SharedPreferences preferences) {
        CalendarEventHelper.addCalendarEvent(context, workDetail, bookingTimeTypes, bookingCalendar);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(String.valueOf(partJobId), FLAG_ENABLED);
        if (editor.commit()) {
            showToast("设置提醒成功，团团将在开抢前3分钟提醒你");
            bookingAlarmText.setText("已设置提醒");
            new Thread(() -> NotificationSender.getInstance().addHotWorkFocus(context, workDetail.getJobFlashId())).start();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 6:
                ((ResultPageContract.View2) this.getActivity()).getData();
                break;
        }
        return false;
    }

    @Override
    public void onActivityResultSelf(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case SIGN_RESULT_REQ:
                sign(signButton);
                break;
            case 100: {
                // Checks run in order and the first match wins: blocked, sex limit, a returned
                // apply payload, unfilled user info, and finally a success screen built from the
                // same extras plus share data.
                Bundle extras = data.getExtras();
                if (extras != null) {
                    boolean blocked = extras.getBoolean("blocked", false);
                    boolean sexualLimited = extras.getBoolean("sexualLimited", false);
                    boolean userInfoNotFilled = extras.getBoolean("userInfoNotFilled", false);
                    // applyResponse is overwritten here, even with null, before showApplyDialog
                    // reads it.
                    applyResponse = (ApplyResponseParam) extras.getSerializable("param");
                    if (blocked) {
                        showLimitDialog(extras.getString("message", "报名受限"));
                        break;
                    }
                    if (sexualLimited) {
                        showRemindDialog(extras.getString("message"));
                        break;
                    }
                    if (applyResponse != null) {
                        showApplyDialog();
                        break;
                    }
                    if (userInfoNotFilled) {
                        Bundle bundle = new Bundle();
                        ApplyResponseParam applyResponseParam = new ApplyResponseParam();
                        applyResponseParam.setName(DBUtil.getName(context));
                        bundle.putSerializable("info", applyResponseParam);
                        bundle.putSerializable("detail", workDetail);
                        RouteNavigator.newInstance("/jobs/register_edit")
                                .withBundle(bundle)
                                .navigation((Activity) context, 100);
                        break;
                    }
                    extras.putString("title", title);
                    extras.putString("jobContent", jobContent);
                    extras.putString("targetUrl", targetUrl);
                    extras.putString("miniAppShare", miniAppShare);
                    extras.putString("iconUrl", iconUrl);
                    if (workDetail != null) {
                        extras.putBoolean("buyingPatterns", workDetail.isBuyingPatterns());
                        switch (workDetail.getPartJobApplyStatus()) {
                            // Before the rush starts (status "5") the before-share image is used,
                            // otherwise the after image.
                            case "5":
                                extras.putString("sharePicture", workDetail.getShareImgBefore());
                                break;
                            default:
                                extras.putString("sharePicture", workDetail.getShareImgAfter());
                                break;
                        }
                        extras.putBoolean("buyingPatterns", workDetail.isBuyingPatterns());
                        if (workDetail.getCompany() != null) {
                            extras.putBoolean("whiteCompany", workDetail.getCompany().companyWhite);
                        }
                    }
                    RouteNavigator.newInstance("/jobs/sign_success")
                            .withBundle(extras)
                            .navigation(context);
                }
                break;
            }
            default:
                UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Closes the remind dialog; both arguments are unused.
     */
    final void dialogCancel(DialogInterface dialog, int which) {
        cancelDialog.cancel();
    }

    /**
     * Reuses one dialog with the cancel button and message hidden, so the text appears as its
     * title.
     */
    private void showRemindDialog(String msg) {
        if (cancelDialog == null) {
            cancelDialog = new QTSimpleDialog(context);
            cancelDialog.hideCancel();
            cancelDialog.hideMessage();
        }
        cancelDialog.setTitle(msg);
        cancelDialog.setClickListener(null, (dialog, which) -> dialogCancel(dialog, which));
        cancelDialog.show();
    }

    /**
     * Reuses one dialog with a fixed title and a single confirm button; only the message changes
     * between calls.
     */
    private void showLimitDialog(String msg) {
        if (messageDialog == null) {
            messageDialog = new QTSimpleDialog(getContext());
            messageDialog.setPositiveText("知道了");
            messageDialog.setTitle("提示");
            messageDialog.hideCancel();
        }
        messageDialog.setMsg(msg);
        messageDialog.show();
    }

    @Override
    public void showToast(String str) {
        ToastUtils.showShortStr(str);
    }

    @Override
    public void showSharePic(final Bitmap bitmap) {
    }

    /**
     * Opens the share popup and logs a share event for the job; nothing happens when workDetail is
     * null.
     */
    public void to_share(View view) {
        if (workDetail != null) {
            if (workDetail.isBuyingPatterns()) {
                switch (workDetail.getPartJobApplyStatus()) {
                    case "5": // 即将开抢
                        workDetail.getShareImgBefore();
                        break;
                    default:
                        workDetail.getShareImgAfter();
                        break;
                }
            } else {
                workDetail.getSharePicture();
            }
            if (!StringUtils.isEmpty(workDetail.getMiniAppShare())) {
                workDetail.getMiniAppShare();
            }
            showSharePopup();

            StatisticsUtil.simpleStatisticsPartJobIdAction(context, "C0070004", workDetail.getPartJobId());
        }
    }

    /**
     * Thumbnail for the WeChat mini-program share; it lives on the field, so it keeps its last
     * value when partJobId is not positive.
     */
    UMImage shareImage;

    /**
     * Shares targetUrl as a WeChat mini-program card whose path is miniAppShare. The title joins
     * title and salary, e.g. "Waiter , 20/h", and jobContent is the description. The listener only
     * logs each stage.
     */
    private void shareToWeChat() {
        UMMin shareWXMiniProgramObject = new UMMin(targetUrl);
        if (partJobId > 0) {
            // If the first thumbnail constructor throws, a second image URL is tried.
            try {
                shareImage = new UMImage(getContext(), "http://img.jobsite.example/image/share_wechat_mini.png");
            } catch (Exception e) {
                e.printStackTrace();
                shareImage = new UMImage(getContext(), "http://cdn.jobsite.example/mini_app_share_img.jpg");
            }
        }
        shareWXMiniProgramObject.setThumb(shareImage);
        shareWXMiniProgramObject.setTitle(title + " , " + workDetail.getSalary());//小程序的标题
        shareWXMiniProgramObject.setDescription(jobContent);     //小程序的描述
        shareWXMiniProgramObject.setPath(miniAppShare);               //小程序的路径
        shareWXMiniProgramObject.setUserName("MINI_PROGRAM_ORIGINAL_ID");                     //小程序的原始id

        new ShareAction((Activity) getContext())
                .withMedia(shareWXMiniProgramObject)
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

    /**
     * Creates the popup once, with this fragment as its callback, and shows it at the top of the
     * root layout unless it is already showing.
     */
    private void showSharePopup() {
        if (sharePopup == null) {
            sharePopup = new ShareBitmapPopupWindow(getContext());
            sharePopup.setCallBack(this);
        }
        if (!sharePopup.isShowing()) {
            sharePopup.showAtLocation(coordinatorLayout, Gravity.TOP, 0, 0);
        }
    }

    @Override
    public void closeSharePopupWindow() {
        if (sharePopup != null) {
            sharePopup.dismiss();
        }
    }

    @Override
    public void clickWechat() {
        shareToWeChat();
        closeSharePopupWindow();
    }

    /**
     * The poster data carries only the title and the header background.
     */
    private SignResultEntity buildSignResult() {
        SignResultEntity resultEntity = new SignResultEntity();
        resultEntity.setShareTitle(title);
        resultEntity.setBgUrl(workDetail.getQualityBackground());
        return resultEntity;
    }

    @Override
    public void clickCircle() {
        presenter.getMiNiCodeUrl(miniAppShare, targetUrl, buildSignResult(), SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    @Override
    public void clickQQ() {
        presenter.getMiNiCodeUrl(miniAppShare, targetUrl, buildSignResult(), SHARE_MEDIA.QQ);
    }

    @Override
    public void clickQZone() {
        presenter.getMiNiCodeUrl(miniAppShare, targetUrl, buildSignResult(), SHARE_MEDIA.QZONE);
    }

    @Override
    public void clickSina() {
        presenter.getMiNiCodeUrl(miniAppShare, targetUrl, buildSignResult(), SHARE_MEDIA.SINA);
    }
}
