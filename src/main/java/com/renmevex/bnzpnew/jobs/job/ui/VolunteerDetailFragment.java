/*
 * Shows one volunteer job's detail page from the WorkDetailEntity in the fragment arguments, and
 * runs its sign-up, booking, reminder, favourite, share and diary actions. onViewCreated binds the
 * views and reads the arguments. It then renders main info, photos and action state, and asks the
 * presenter for the diary list. The presenter answers through showDiaryList, showMoreDiaryList,
 * noMore, showNotice and setCollection. The entity's apply status string decides both how the
 * bottom bar looks and what sign() does; sign() can end in a server check whose result opens the
 * next page for request code 100, and onActivityResultSelf handles what those pages return. A
 * delayed Handler message and a CountDownTimer reload or update the page when countdowns end, and
 * onDestroyView cancels both.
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
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import com.renmevex.bnzpnew.jobs.job.adapter.DiaryListAdapter;
import com.renmevex.bnzpnew.jobs.job.adapter.PhotosAdapter;
import com.renmevex.bnzpnew.jobs.job.component.MyCircleImageView;
import com.renmevex.bnzpnew.jobs.job.contract.AppBarStateChangeListener;
import com.renmevex.bnzpnew.jobs.job.contract.ResultPageContract;
import com.renmevex.bnzpnew.jobs.job.contract.WorkDetailContract;
import com.renmevex.bnzpnew.jobs.job.dialog.QTSimpleDialog;
import com.renmevex.bnzpnew.jobs.job.presenter.JobDetailPresenter;
import com.renmevex.bnzpnew.jobs.job.entity.ApplyResponseParam;
import com.renmevex.bnzpnew.jobs.job.entity.DiaryItemResp;
import com.renmevex.bnzpnew.jobs.job.entity.WorkDetailEntity;
import com.renmevex.bnzpnew.jobs.job.popup.CalendarEventHelper;
import com.renmevex.bnzpnew.jobs.job.popup.WorkDetailViewUtils;
import com.renmevex.bnzpnew.jobs.job.popupwindow.EnterpriseSrcPopupWindow;
import com.renmevex.bnzpnew.jobs.job.receiver.AlarmNotificationReceiver;
import com.renmevex.bnzpnew.jobs.job.service.JobApplyApiService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obdatix.common.component.LoadMoreRecyclerView;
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
import com.obdatix.lib.validate.ScreenUtil2;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.lib.validate.ToastUtils;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.qtsrouterapi.route.util.BundleUtil;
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
 * Is its own Handler callback for the countdown message and its own click listener for the view
 * ids routed in onClick. presenter is the inherited field typed by WorkDetailContract.Presenter.
 */
public class VolunteerDetailFragment extends BaseWorkDetailFragment<WorkDetailContract.Presenter> implements Handler.Callback,
        View.OnClickListener, WorkDetailContract.View2 {


    public static final int PART_TIME_STATE = 1;

    private ImageView titleImage;

    private ImageView shareButton;   // 分享
    private ImageView backButton;    // 返回按钮

    private TextView headerText;
    private TextView workTitleText;  // 工作标题Text
    private TextView mainTitleText;
    private TextView subTitleText;

    private TextView joinCountText;
    private ImageView companyIcon;      // 公司图标
    private TextView companyNameText;      // 公司名称Text

    private RecyclerView photosRecycler;
    private TextView safetyTipsText;
    private ImageView safetyLogo;
    private Group tipsGroup;

    private LoadMoreRecyclerView detailRecycler;
    private NestedScrollView scrollView;
    private TextView countText;        // 招聘人数
    private TextView workTimeText;     // 工作时间
    private TextView workDateText;    // 工作日期
    private TextView contentText;      // 工作内容
    private View titleLine;

    private View companyLayout;        // 跳转到公司主页
    private View companyAuthView;
    private View personalAuthView;
    private EnterpriseSrcPopupWindow enterpriseSrcPopup;


    private Group photosGroup;//工作照片
    private Group diaryGroup;//工作日志

    private LinearLayout submitLayout;

    private LinearLayout bottomBarLayout;
    private Group countGroup;            // 报名数
    private FrameLayout signUsersLayout;        // 报名用户单列layout
    private ImageView collectIcon;         // 收藏按钮
    private RelativeLayout collectLayout;

    private TextView signButton;             // 报名按钮

    private LinearLayout bookingLayout;
    private TextView bookingCountdownText;
    private TextView bookingTimeText;
    private TextView bookingAlarmText;
    private ImageView bookingAlarmIcon;
    private QtsCountdownView countdownView;
    /**
     * Copied from the entity in bindActionState; only a value above zero, together with
     * hasFavorite, shows the favourited icon.
     */
    private int favoriteId;

    /**
     * Stays 0 when the argument is absent. Any non-zero value hides the favourite button and sends
     * the location click and status 1 sign-up to the store chooser.
     */
    private long partJobTypeId;  // 当前详情若有此id则为门店报名发起的跳转


    /**
     * Uses this fragment as its callback, so the delayed message 6 from showBookingState reaches
     * handleMessage on the main thread.
     */
    private Handler handler;
    /**
     * Created at most once per view, in showBookingState for statuses 6 and 7. Once it exists, a
     * later call for those statuses returns without touching the layout.
     */
    private CountDownTimer countDownTimer;

    private String shareTitle;
    private String shareContent;
    private String shareUrl = "";
    private String shareIconUrl = "";
    private String miniAppShare = "";

    /**
     * Holds the last apply result from validateApply or from a returned page.
     * showApplyUseOutDialog reads its chance counts, and uses 2 for each when it is null.
     */
    private ApplyResponseParam applyResponse;
    private QTSimpleDialog simpleDialog;
    private PopupWindow noticePopup;


    /**
     * Goes into every sign-up bundle and store chooser navigation; nothing in this class changes
     * it.
     */
    private String applySourceType = "OTHER"; // 报名来源
    /**
     * Filled from the apply begin time in the status 5 branch of showBookingState, and handed to
     * CalendarEventHelper when the reminder is stored.
     */
    private Map<String, String[]> timeTypeMap;
    /**
     * Opened only in the status 5 booking branch. Keys are the work id as text, and a value of 1
     * means a reminder was already set.
     */
    private SharedPreferences alarmPreferences;
    /**
     * Set in booking to three minutes before applications open, then reused for the calendar event
     * in setAlarmPreferences.
     */
    private Calendar alarmCalendar;


    private long workId;
    private WorkDetailEntity workDetail;

    private long activityId;
    private String remark;
    private int applyTypeId;
    private CoordinatorLayout rootLayout;
    /**
     * When true, the page scrolls down to the diary list once the first layout has settled.
     */
    private boolean toVolunteer;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Created before inflation and before onViewCreated, so the handler exists before
        // showBookingState can schedule message 6 on it.
        handler = new Handler(this);
        return inflater.inflate(R.layout.fragment_volunteer_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Constructed with this view before any presenter call further down; the instance is not
        // kept in a local or field here.
        new JobDetailPresenter(this);
        rootLayout = view.findViewById(R.id.lay_root);

        titleImage = view.findViewById(R.id.title_image);


        AppBarLayout appBarLayout = view.findViewById(R.id.app_bar);

        workTitleText = view.findViewById(R.id.work_title);
        backButton = view.findViewById(R.id.perfect_back);
        shareButton = view.findViewById(R.id.perfect_share);
        titleLine = view.findViewById(R.id.perfect_title_line);

        submitLayout = view.findViewById(R.id.ll_submit);
        mainTitleText = view.findViewById(R.id.tv_title);
        subTitleText = view.findViewById(R.id.tv_sub_title);
        joinCountText = view.findViewById(R.id.join_count);
        companyIcon = view.findViewById(R.id.icon);
        companyNameText = view.findViewById(R.id.company_title);
        photosRecycler = view.findViewById(R.id.rv_photos);
        safetyTipsText = view.findViewById(R.id.safety_tips);
        safetyLogo = view.findViewById(R.id.safety_logo);
        tipsGroup = view.findViewById(R.id.group_tips);
        detailRecycler = view.findViewById(R.id.detail_rv);
        companyLayout = view.findViewById(R.id.lay_workdetail_company);
        companyAuthView = view.findViewById(R.id.tv_company_auth);
        personalAuthView = view.findViewById(R.id.iv_p_auth);
        photosGroup = view.findViewById(R.id.group_photos);
        diaryGroup = view.findViewById(R.id.group_diary);


        countGroup = view.findViewById(R.id.count_group);
        signUsersLayout = view.findViewById(R.id.hlistview_signuser);

        collectIcon = view.findViewById(R.id.work_collect_icon);
        collectLayout = view.findViewById(R.id.work_detail_collect_rl);
        signButton = view.findViewById(R.id.to_sign);

        bookingLayout = view.findViewById(R.id.booking_layout);
        bookingCountdownText = view.findViewById(R.id.booking_time_countdown);
        bookingTimeText = view.findViewById(R.id.booking_time);
        countdownView = view.findViewById(R.id.cv_time);
        bookingAlarmIcon = view.findViewById(R.id.booking_alarm_image);
        bookingAlarmText = view.findViewById(R.id.booking_alarm_text);

        countText = view.findViewById(R.id.count);
        workTimeText = view.findViewById(R.id.work_time);
        workDateText = view.findViewById(R.id.work_date);
        contentText = view.findViewById(R.id.content);

        scrollView = view.findViewById(R.id.nested_scroll);


        backButton.setOnClickListener(this::to_back);

        shareButton.setOnClickListener(this::to_share);
        // Starts in the expanded look, with a white title over the header image. The offset
        // listener below switches to dark icons and a divider when the bar collapses.
        workTitleText.setTextColor(getResources().getColor(R.color.white));
        workTitleText.setVisibility(View.VISIBLE);

        companyLayout.setOnClickListener(this);
        companyAuthView.setOnClickListener(this);
        personalAuthView.setOnClickListener(this);


        submitLayout.setVisibility(View.VISIBLE);
        // Both lists sit inside the NestedScrollView, so their own nested scrolling is off and the
        // outer view scrolls them as part of the page.
        photosRecycler.setNestedScrollingEnabled(false);
        detailRecycler.setNestedScrollingEnabled(false);
        // COLLAPSED switches to the dark icons, black title and divider. IDLE restores the white
        // look. EXPANDED changes nothing and keeps whatever was set last.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED) {
                    titleLine.setVisibility(View.VISIBLE);
                    backButton.setImageResource(R.drawable.back_dark);
                    shareButton.setImageResource(R.drawable.share_dark);
                    workTitleText.setTextColor(getResources().getColor(R.color.black));
                } else if (state == State.IDLE) {
                    titleLine.setVisibility(View.INVISIBLE);
                    backButton.setImageResource(R.drawable.back_white);
                    shareButton.setImageResource(R.drawable.share_white);
                    workTitleText.setTextColor(getResources().getColor(R.color.white));
                } else if (state == State.EXPANDED) {//展开状态
                }
            }
        });
        Bundle extras;
        // Without arguments only a toast is shown; the render calls at the end still read
        // workDetail, so callers pass workDetailBean, id and the other keys.
        if (null != (extras = getArguments())) {
            partJobTypeId = extras.getLong("partJobTypeId");
            workDetail = (WorkDetailEntity) extras.getSerializable("workDetailBean");
            workId = extras.getLong("id");
            remark = extras.getString("qtsRemark", "");
            toVolunteer = extras.getBoolean("toVolunteer");
        } else {
            ToastUtils.showShortStr("数据异常");
        }
        if (toVolunteer) {
            // Runs once the main message queue goes idle after the first layout, and returning
            // false removes it. It feeds the diary list's on-screen y to the app bar behavior as a
            // pre-scroll so the bar collapses, then scrolls so the list starts under the bar. For
            // example, a list at y 1500 and a 200 px bar give scrollTo(0, 1300).
            Looper.myQueue().addIdleHandler(() -> {
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
                if (behavior != null) {
                    int[] location = new int[2];
                    detailRecycler.getLocationOnScreen(location);
                    behavior.onNestedPreScroll(rootLayout, appBarLayout, scrollView, 0, location[1], new int[]{0, 0}, 0);
                    scrollView.scrollTo(0, location[1] - appBarLayout.getHeight());
                }
                return false;
            });
        }

        // BundleUtil.parse falls back to 0 for absent keys; sign() writes activityId into the
        // entity, and validateApply sends applyTypeId onward.
        activityId = BundleUtil.parse(extras, "activityId", 0);
        applyTypeId = BundleUtil.parse(extras, "applyTypeId", 0);
        // Order matters: showMainInfo fills the share fields that to_share and sign read, and
        // bindActionState needs the status. The diary request answers through showDiaryList.
        showMainInfo(workDetail);
        showPhotos(workDetail);
        bindActionState(workDetail);
        presenter.fetchDiaryList(workDetail.getPartJobId() + "");

    }

    @Override
    public void onClick(View view) {
        // Reports every click to the tracker before dispatching on the view id.
        ClickTracker.onClick(view);
        int id = view.getId();
        if (id == R.id.work_detail_collect_rl) {
            collect();

        } else if (id == R.id.to_sign) {
            sign();

        } else if (id == R.id.lay_workdetail_company) {
            to_company(view);

        } else if (id == R.id.work_detail_location_item) {
            showLocation(view);

        } else if (id == R.id.lay_workdetail_booking) {
            booking(view);

        } else if (id == R.id.iv_work_protocol) {
            RouteConfig.WebRoutes.routeToBaseWebActivity(getActivity(), workDetail.getQingtuanbaoProctionUrl());

        } else if (id == R.id.tv_company_auth) {
            // One popup is created lazily and shared by both badges; only its image changes
            // between the company and personal auth views.
            if (enterpriseSrcPopup == null) {
                enterpriseSrcPopup = new EnterpriseSrcPopupWindow(getContext());
            }
            enterpriseSrcPopup.setSrcId(R.drawable.enterprise_auth);
            enterpriseSrcPopup.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
        } else if (id == R.id.iv_p_auth) {
            if (enterpriseSrcPopup == null) {
                enterpriseSrcPopup = new EnterpriseSrcPopupWindow(getContext());
            }
            enterpriseSrcPopup.setSrcId(R.drawable.p_auth_bg);
            enterpriseSrcPopup.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
        }
    }


    /**
     * Message 6 is sent by showBookingState when the apply countdown ends. The host activity must
     * implement ResultPageContract.View2 for the cast to succeed. Returning false lets the Handler
     * run its own handleMessage as well.
     */
    @Override
    public boolean handleMessage(Message message) {
        // 6: 开抢倒计时结束，重新拉取详情
        if (message.what == 6) {
            ((ResultPageContract.View2) getActivity()).getData();
        }
        return false;
    }


    @Override
    public void onActivityResultSelf(int requestCode, int resultCode, Intent result) {
        // Calls the framework onActivityResult first; only RESULT_OK results are handled below,
        // and everything else is ignored.
        super.onActivityResult(requestCode, resultCode, result);
        if (resultCode == Activity.RESULT_OK) {
            // Request code 100 is the one used for the store chooser, commit and register edit
            // pages opened from this fragment; any other code goes to the share SDK.
            if (requestCode == 100) {
                if (null != result.getExtras()) {
                    Bundle bundle = result.getExtras();
                    boolean isBlock = bundle.getBoolean("blocked", false);
                    boolean sexualLimited = bundle.getBoolean("sexualLimited", false);
                    boolean isJumpToRegisterEdit = bundle.getBoolean("userInfoNotFilled", false);
                    applyResponse = (ApplyResponseParam) bundle.getSerializable("param");

                    // Checked in priority order: blocked, then gender limit, then a returned apply
                    // parameter (chances used up), then missing user info. Only when none apply is
                    // the success page opened.
                    if (isBlock) {
                        showTipDialog(bundle.getString("message", "报名受限"));
                    } else if (sexualLimited) {
                        String msg = bundle.getString("message");
                        ToastUtil.showCustomizeToast(getContext(), msg);
                    } else if (null != applyResponse) {
                        showApplyUseOutDialog();
                    } else if (isJumpToRegisterEdit) { //代填信息返回
                        Bundle registerInfoBundle = new Bundle();
                        ApplyResponseParam info = new ApplyResponseParam();
                        info.setName(DBUtil.getName(getContext()));
                        registerInfoBundle.putSerializable("info", info);
                        registerInfoBundle.putSerializable("detail", workDetail);
                        RouteNavigator.newInstance("/jobs/register_edit").withBundle(registerInfoBundle).navigation(getContext());
                    } else {
                        // The returned extras are reused as the success page bundle, with the
                        // share fields that showMainInfo computed added to them.
                        bundle.putString("title", shareTitle);
                        bundle.putString("jobContent", shareContent);
                        bundle.putString("targetUrl", shareUrl);
                        bundle.putString("miniAppShare", miniAppShare);
                        bundle.putString("iconUrl", shareIconUrl);
                        if (null != workDetail) {
                            bundle.putBoolean("buyingPatterns", workDetail.isBuyingPatterns());
                            // Status "5" picks the before-start share image and any other status
                            // picks the after image, the same rule to_share uses for
                            // buying-pattern jobs.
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

                        RouteNavigator.newInstance("/jobs/sign_success").withBundle(bundle).navigation(getContext());
                    }
                }
            } else {
                UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, result);
            }
        }
    }

    /**
     * . 绑定页面相关按钮状态
     *
     * @param entity 详情实体类
     */
    private void bindActionState(WorkDetailEntity entity) {
        // Reads the workDetail field rather than the parameter; onViewCreated passes that same
        // object.
        favoriteId = workDetail.getPartJobFavoriteId();
        if (partJobTypeId != 0L) {
            collectLayout.setVisibility(View.GONE);
        }
        collectLayout.setOnClickListener(this);
        signButton.setOnClickListener(this);
        // Buying-pattern jobs use the booking bar. Other jobs get a status-driven sign button,
        // using buttonStatus when the server sends one and the apply status otherwise, and ask the
        // presenter for a float notice.
        if (workDetail.isBuyingPatterns()) {
            showBookingState();
        } else {
            WorkDetailViewUtils.setWorkDetailSignButtonStatus(workDetail.getButtonStatus() != null ? workDetail.getButtonStatus() : workDetail.getPartJobApplyStatus(), signButton);
            signButton.setVisibility(View.VISIBLE);
            bookingLayout.setVisibility(View.GONE);
            presenter.fetchFloatState(entity.getPartJobId() + "");
        }
        //收藏状态Id为0是表示未收藏
        if (workDetail.isHasFavorite() && favoriteId > 0) {
            collectIcon.setImageResource(R.drawable.collect_do);
        } else {
            collectIcon.setImageResource(R.drawable.collect_none);
        }
    }

    /**
     * . 页面返回按钮
     *
     * @param v 此view
     */
    public void to_back(View v) {
        // Reports RESULT_OK to the caller before closing the host activity.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    /**
     * . 分享按钮的点击事件
     */
    public void to_share(View view) {
        // Does nothing until the detail exists.
        if (workDetail != null) {
            String shareImgUrl;
            // Buying-pattern jobs pick the before or after image by status "5", as
            // onActivityResultSelf does. Other jobs use the single share picture.
            if (workDetail.isBuyingPatterns()) {
                switch (workDetail.getPartJobApplyStatus()) {
                    case "5":
                        shareImgUrl = workDetail.getShareImgBefore();
                        break;
                    default:
                        shareImgUrl = workDetail.getShareImgAfter();
                        break;
                }
            } else {
                shareImgUrl = workDetail.getSharePicture();
            }

            // An empty mini program code is passed as an empty string, never null.
            String mini_code = "";
            if (!StringUtils.isEmpty(workDetail.getMiniAppShare())) {
                mini_code = workDetail.getMiniAppShare();
            }
            StatisticsUtil.simpleStatisticsPartJobIdAction(getContext(), "C0070004", workDetail.getPartJobId());
            // The title gets the salary appended after " , ". The last two flags are true for
            // non-buying-pattern jobs, and false.
            ShareHelper.showShareMoneySheet(
                    getFragmentManager(),
                    shareIconUrl,
                    shareTitle + " , " + workDetail.getSalary(),//标题携带收入信息
                    shareContent,
                    shareUrl,
                    mini_code,
                    workDetail.isBuyingPatterns(),
                    shareImgUrl,
                    workDetail.getShareToast(),
                    workId,
                    workDetail.getShareContentClassifys(),
                    !workDetail.isBuyingPatterns(),
                    false
            );
        }
    }

    /**
     * Replaced on every showDiaryList call; showMoreDiaryList appends to the current instance.
     */
    private DiaryListAdapter diaryAdapter;

    @Override
    public void showDiaryList(List<DiaryItemResp> list) {

        // A null or empty first page hides the diary section, leaving the list with no adapter and
        // no load-more listener.
        if (list == null || list.size() == 0) {
            diaryGroup.setVisibility(View.GONE);
            return;
        }
        diaryGroup.setVisibility(View.VISIBLE);
        diaryAdapter = new DiaryListAdapter(getActivity());
        diaryAdapter.updateDataSet(list);
        detailRecycler.setAdapter(diaryAdapter);
        // Uses a two-column staggered grid. Reaching the end asks the presenter for the next page
        // of the same job, which comes back through showMoreDiaryList or noMore.
        detailRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        detailRecycler.setOnLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.fetchMoreDiaryList(workDetail.getPartJobId() + "");
            }
        });

    }

    @Override
    public void showMoreDiaryList(List<DiaryItemResp> list) {
        // Empty pages are ignored; the end of paging is signalled separately through noMore.
        if (list == null || list.size() == 0) {
            return;
        }
        // The range starts at the count before appending, so 10 items plus 4 new ones give start
        // 10 and size 4.
        detailRecycler.notifyItemRangeChanged(diaryAdapter.getItemCount(), list.size());
        diaryAdapter.addDataSet(list);
    }

    @Override
    public void noMore() {
        // Posted to a Handler on the calling thread's looper, so the load-more flag changes only
        // after the current callback has returned.
        new Handler().post(() -> {
            detailRecycler.setLoadMore(false);
        });
    }

    @Override
    public void showMainInfo(WorkDetailEntity entity) {
        // Fills the share fields read by to_share, sign and onActivityResultSelf. The content is
        // three lines: date, time and building.
        shareTitle = workDetail.getTitle();
        shareContent = "工作日期：" + workDetail.getJobDateDesc() + "\n"
                + "工作时间：" + workDetail.getJobTime() + "\n"
                + "工作地点:" + workDetail.getAddressBuilding();
        // The company logo stands in only when the job logo is empty and a company exists;
        // otherwise the job logo is used, even if empty.
        if (StringUtils.isEmpty(workDetail.getPartJobLogo()) && workDetail.getCompany() != null) {
            shareIconUrl = workDetail.getCompany().getLogo();
        } else {
            shareIconUrl = workDetail.getPartJobLogo();

        }
        // A missing share URL falls back to a fixed default, so the share target is never empty.
        if (StringUtils.isEmpty(workDetail.getShareUrl())) {
            shareUrl = "http://www.jobs.example";
        } else {
            shareUrl = workDetail.getShareUrl();
        }

        if (!StringUtils.isEmpty(workDetail.getMiniAppShare())) {
            miniAppShare = workDetail.getMiniAppShare();
        }


        // The header background is loaded only when a template with a non-empty URL exists;
        // otherwise the layout's own image stays.
        if (entity.getTemplate() != null && !TextUtils.isEmpty(entity.getTemplate().getBackgroundUrl())) {
            Uri uri = Uri.parse(entity.getTemplate().getBackgroundUrl());
            ImageLoaderProvider.getLoader().displayImage(titleImage, uri);
        }


        mainTitleText.setText(entity.getTitle());
        if (entity.getTemplate() != null && !TextUtils.isEmpty(entity.getTemplate().getSubTitle())) {
            subTitleText.setText(entity.getTemplate().getSubTitle());
        }
        if (entity.getCompany() != null && !TextUtils.isEmpty(entity.getCompany().getLogo())) {
            ImageLoaderProvider.getLoader().displayRoundCornersImage(companyIcon, entity.getCompany().getLogo(), ScreenUtil2.dp2px(getContext(), 4), 0);
        }
        // Shows nothing in the name when the entity has no company.
        companyNameText.setText(entity.getCompany() != null ? entity.getCompany().getName() : null);
        tipsGroup.setVisibility(TextUtils.isEmpty(entity.getSecureTips()) ? View.GONE : View.VISIBLE);
        safetyTipsText.setText(entity.getSecureTips());

        // The avatar strip shows only when the entity carries sign-up users; the headcount text
        // uses entryCount, not the list size.
        if (!CollectionUtil.isEmpty(entity.getUsers())) {
            joinCountText.setText(workDetail.getEntryCount() + "人已报名");
            countGroup.setVisibility(View.VISIBLE);
            // Computes how many 28 dp avatars fit after reserving 148 dp of width. For example, a
            // 1080 px screen at density 3 gives (1080 − 444) / 84 = 7.
            int maxShowSize = (ScreenUtil2.getScreenWidth(getContext()) - ScreenUtil2.dp2px(getContext(), 148)) / ScreenUtil2.dp2px(getContext(), 28);
            int lastSize = 0; //除去显示的剩余人数
            int fromSize = 0;
            // With fewer users than slots, all of them show and there is no counter. Otherwise the
            // last slot becomes "+N" with N = entryCount − slots + 1: 25 sign-ups and 7 slots show
            // 6 avatars and "+19".
            if (entity.getUsers().size() < maxShowSize) {
                fromSize = entity.getUsers().size();
            } else {
                fromSize = maxShowSize;
                lastSize = workDetail.getEntryCount() - maxShowSize + 1;
            }
            // Cleared first so that a repeated call does not stack avatars.
            signUsersLayout.removeAllViews();
            boolean isLast = false;
            for (int i = 0; i < fromSize; i++) {
                if (i == fromSize - 1) {
                    isLast = true;
                }
                View photoItem = createSignUserView(entity.getUsers().get(i).getLogo(), entity.getUsers().get(i).getName()
                        , isLast, lastSize);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                // Each avatar's left margin grows by 28 dp inside the FrameLayout, which lines
                // them up in a row.
                layoutParams.setMargins(i * ScreenUtil2.dp2px(getContext(), 28), 0, 0, 0);
                photoItem.setLayoutParams(layoutParams);
                signUsersLayout.addView(photoItem);
            }

            StatisticsUtil.simpleStatisticsPartJobIdAction(getContext(), "P0240002", workDetail.getPartJobId());

        } else {
            countGroup.setVisibility(View.GONE);
        }

        // Company type key "2" shows the personal badge, "1" shows the company badge, and a
        // missing or other key hides both.
        if (workDetail.getCompanyType() != null && workDetail.getCompanyType().getKey().equals("2")) {
            personalAuthView.setVisibility(View.VISIBLE);
            companyAuthView.setVisibility(View.GONE);
        } else {
            if (workDetail.getCompanyType() != null && workDetail.getCompanyType().getKey().equals("1")) {
                personalAuthView.setVisibility(View.GONE);
                companyAuthView.setVisibility(View.VISIBLE);
            } else {
                personalAuthView.setVisibility(View.GONE);
                companyAuthView.setVisibility(View.GONE);
            }
        }
        // The headcount text is never empty, so that line always shows; the time and date lines
        // are hidden when their source is empty.
        setTextOrHide(countText, "招聘人数：" + workDetail.getJobCount() + "人");
        if (!TextUtils.isEmpty(workDetail.getJobTime())) {
            setTextOrHide(workTimeText, "工作时间：" + workDetail.getJobTime());

        } else {
            setTextOrHide(workTimeText, null);
        }
        if (!TextUtils.isEmpty(workDetail.getJobDate())) {
            setTextOrHide(workDateText, "工作日期：" + workDetail.getJobDate());
        } else {
            setTextOrHide(workDateText, null);
        }

        contentText.setText(String.format("工作内容：%s", entity.getJobDesc()));
    }

    private PhotosAdapter photoAdapter;

    @Override
    public void showPhotos(WorkDetailEntity entity) {
        // An empty photo list hides the photo section; otherwise a horizontal list is built from
        // the entity's photos.
        if (CollectionUtil.isEmpty(entity.getJobPhotos())) {
            photosGroup.setVisibility(View.GONE);
            return;
        }
        if (entity.getJobPhotos().size() > 0) {
            photosGroup.setVisibility(View.VISIBLE);
            photoAdapter = new PhotosAdapter(entity.getJobPhotos());
            photosRecycler.setAdapter(photoAdapter);
            photosRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        } else {
            photosGroup.setVisibility(View.GONE);
        }

    }

    /***
     * . 获取展示个人头像或者文本头像
     */
    private View createSignUserView(String photoUrl, String name, boolean isLast, int hiddenCount) {
        // Inflated without a parent; the caller sets the FrameLayout params.
        View convertView = LayoutInflater.from(getContext()).inflate(R.layout.signuserhlistview_item, null);
        MyCircleImageView iconImageView = convertView.findViewById(R.id.img_userface);
        TextView nameTextView = convertView.findViewById(R.id.sub_name_tv);
        // Only the last slot with a non-zero hidden count shows "+N"; when hiddenCount is 0, the
        // last user gets a normal avatar.
        if (isLast && hiddenCount != 0) {
            nameTextView.setVisibility(View.VISIBLE);
            iconImageView.setVisibility(View.GONE);
            nameTextView.setText("+" + hiddenCount);
            nameTextView.setTextColor(getContext().getResources().getColor(R.color.gray9));
            nameTextView.setBackgroundResource(R.drawable.no_user_head_num_sign_bg);
        } else {
            if (StringUtils.isEmpty(photoUrl)) {
                nameTextView.setVisibility(View.VISIBLE);
                iconImageView.setVisibility(View.GONE);
                // Without a photo, the first character of the name stands in, or a fixed
                // one-character placeholder when the name is empty.
                nameTextView.setText(StringUtils.isEmpty(name) ? "青" : name.substring(0, 1));
            } else {
                nameTextView.setVisibility(View.GONE);
                iconImageView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(photoUrl, iconImageView);
            }
        }

        return convertView;
    }


    private void showBookingState() {
        // Statuses "2", "3" and "4" show a fixed sign button and return. "5", and "6" or "7" on
        // the first call, break to the shared tail that shows the booking bar and hides sign and
        // favourite. Unknown statuses also reach that tail.
        switch (workDetail.getPartJobApplyStatus()) {
            case "3":
                signButton.setVisibility(View.VISIBLE);
                bookingLayout.setVisibility(View.GONE);
                signButton.setText("已结束");
                signButton.setBackgroundResource(R.color.grayC);
                return;
            case "2":
                signButton.setVisibility(View.VISIBLE);
                bookingLayout.setVisibility(View.GONE);
                // Only this status also hides the favourite button.
                collectLayout.setVisibility(View.GONE);
                signButton.setText("查看报名");
                signButton.setBackgroundResource(R.drawable.green_solid_gradient_bg_v44_50);
                return;
            case "5":
                bookingCountdownText.setText("即将开始");
                bookingTimeText.setText(workDetail.getBeginTime());
                bookingTimeText.setVisibility(View.VISIBLE);
                // Holds the reminder flags per work id; booking later reads this same instance.
                alarmPreferences = getContext().getSharedPreferences("qts_alarm", Context.MODE_MULTI_PROCESS);
                int alarm = alarmPreferences.getInt(String.valueOf(workId), 0);
                // A stored reminder wins. Without one, fewer than 180 seconds to opening shows the
                // "grab now" label; otherwise the layout's own alarm text stays.
                if (1 == alarm) {
                    bookingAlarmText.setText("已设置提醒");
                } else if (workDetail.getApplyCountdown() < 180L) {
                    bookingAlarmText.setText("马上开抢");
                }
                // The time map is kept for the calendar event. The next line schedules message 6
                // after applyCountdown seconds (600 s gives 600000 ms), so handleMessage reloads
                // the page when applications open.
                timeTypeMap = TimeUtil.getTimeType(workDetail.getApplyBeginTime(), false);
                // . 从此刻开始计算 倒计时固定时间.  完全按照服务端下发时间计算
                handler.sendEmptyMessageDelayed(6, workDetail.getApplyCountdown() * 1000L);
                break;
            case "4":
                signButton.setVisibility(View.VISIBLE);
                bookingLayout.setVisibility(View.GONE);
                signButton.setText("已暂停");
                signButton.setBackgroundResource(R.color.grayC);
                return;
            case "6":
            case "7":
                // Statuses "6" and "7" swap the alarm icon and begin time for a live deadline
                // countdown with an "apply now" label.
                countdownView.setVisibility(View.VISIBLE);
                bookingAlarmText.setText("立即报名");
                bookingCountdownText.setText("报名截止");
                bookingTimeText.setVisibility(View.GONE);
                bookingAlarmIcon.setVisibility(View.GONE);
                if (countDownTimer == null) {
                    // Counts entryCountDown seconds in one-second ticks. Each tick formats the
                    // remaining milliseconds with TimeUtil.convertSecond into the countdown view,
                    // reusing one StringBuilder.
                    countDownTimer = new CountDownTimer(workDetail.getEntryCountDown() * 1000L, 1000L) {
                        StringBuilder builder = new StringBuilder();

                        @Override
                        public void onFinish() {
                            signButton.setVisibility(View.VISIBLE);
                            bookingLayout.setVisibility(View.GONE);
                            workDetail.setPartJobApplyStatus("3");
                            signButton.setText("已结束");
                            signButton.setBackgroundResource(R.color.grayC);
                        }

                        @Override
                        public void onTick(long millisUntilFinished) {
                            builder.setLength(0);
                            builder.append(TimeUtil.convertSecond(millisUntilFinished));
                            countdownView.setTime(builder.toString());
                        }
                    };
                    countDownTimer.start();
                    break;
                }
                // Reached only when a timer already exists, so a repeat call leaves the current
                // layout unchanged.
                return;
            default:
                break;
        }
        // Shared tail for booking-bar states: favourite and sign button are hidden and the booking
        // bar shows.
        collectLayout.setVisibility(View.GONE);
        signButton.setVisibility(View.GONE);
        bookingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNotice() {
        // A fresh view is inflated on each call, but the popup and its close click and title are
        // set up only when no popup exists yet.
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.jobs_work_detail_notice_pop_layout, null);


        if (null == noticePopup) {
            noticePopup = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            noticePopup.setOutsideTouchable(false);
            noticePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            popView.findViewById(R.id.popRootView).setOnClickListener(this::dismissNoticeOnClick);

            TextView title = popView.findViewById(R.id.title);
            title.setText("写优质义工日志奖励最高666青豆");
        }
        // Measured with unspecified specs to get its natural size before it is placed.
        popView.measure(0, 0);
        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                if (noticePopup.isShowing()) {
                    noticePopup.dismiss();
                }
            }
        });

        int w = popView.getMeasuredWidth();
        int h = popView.getMeasuredHeight();
        int[] location = new int[2];
        signButton.getLocationOnScreen(location);
        if (!noticePopup.isShowing()) {
            // Centred over the sign button and placed just above it. A button at x 100 and 400
            // wide, with a popup 200 wide, gives x = 100 + 200 − 100 = 200, and y is the button
            // top minus the popup height. It is shown only if not already showing.
            noticePopup.showAtLocation(signButton, Gravity.NO_GRAVITY, (location[0] + signButton.getWidth() / 2) - w / 2, location[1] - h);
        }
    }

    /**
     * Bound as the click handler of the popup root view when the popup is first built.
     */
    final void dismissNoticeOnClick(View v) {
        noticePopup.dismiss();
    }

    @Override
    public void hideNoticePop() {
        if (noticePopup != null) {
            noticePopup.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Stops presenter work, the entry timer and any pending message 6 before the view goes, so
        // no callback touches released views.
        presenter.destroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    /**
     * . 添加系统日历提醒
     */
    public void setAlarmPreferences(SharedPreferences alarmPreferences) {
        // Relies on alarmCalendar from booking and timeTypeMap from showBookingState. commit
        // writes synchronously; the toast, label and presenter call happen only when it succeeds,
        // and the stored 1 is what stops booking from setting a second reminder.
        CalendarEventHelper.addCalendarEvent(this.getContext(), workDetail, timeTypeMap, alarmCalendar);
        SharedPreferences.Editor edit = alarmPreferences.edit();
        edit.putInt(String.valueOf(workId), 1);
        boolean commit = edit.commit();
        if (commit) {
            showToast("设置提醒成功，团团将在开抢前3分钟提醒你");
            bookingAlarmText.setText("已设置提醒");
            if (null != presenter) {
                presenter.jobFlashFocus();
            }
        }
    }

    /**
     * . 收藏事件
     */
    public void collect() {
        // The logged event code differs for adding versus removing a favourite, and is chosen from
        // the state before the toggle.
        if (!workDetail.isHasFavorite()) {
            EventStatistics.statisticNewEventAction(workDetail.getPartJobId(), 1, "106210031001", 2, remark);
        } else {
            EventStatistics.statisticNewEventAction(workDetail.getPartJobId(), 1, "106210031002", 2, remark);
        }
        // The presenter toggles the favourite and reports the new state back through
        // setCollection.
        presenter.collect(workDetail, workId);

    }

    /**
     * . 报名按钮点击事件
     */
    public void sign() {
        if (null == workDetail) {
            return;
        }
        // Closes any open notice popup before acting on the click.
        hideNoticePop();
        // For buying-pattern jobs, status "2" opens the success page with share data, "3" and "4"
        // only toast, and any other status falls through to the general flow below.
        if (workDetail.isBuyingPatterns()) {
            switch (workDetail.getPartJobApplyStatus()) {
                case "2":
                    Bundle extra = new Bundle();
                    ApplyResponseParam response = new ApplyResponseParam();
                    response.setAnnouncedTime(workDetail.getAnnouncedTime());
                    response.setShareDesc(workDetail.getShareDesc());
                    response.setShareToast(workDetail.getShareToast());
                    extra.putSerializable("hotWorkSign", response);
                    extra.putLong("partJobApplyId", workDetail.getPartJobApplyId());
                    extra.putLong("partJobId", workDetail.getPartJobId());
                    extra.putString("title", shareTitle);
                    extra.putString("jobContent", shareContent);
                    extra.putString("targetUrl", shareUrl);
                    extra.putString("miniAppShare", miniAppShare);
                    extra.putString("iconUrl", shareIconUrl);
                    extra.putBoolean("buyingPatterns", workDetail.isBuyingPatterns());
                    // The after image is used here regardless of status, unlike the status-based
                    // choice in to_share.
                    extra.putString("sharePicture", workDetail.getShareImgAfter());
                    if (workDetail.getCompany() != null) {
                        extra.putBoolean("whiteCompany", workDetail.getCompany().companyWhite);
                    }
                    RouteNavigator.newInstance("/jobs/sign_success").withBundle(extra).navigation(getContext());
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
            bundle.putString("targetUrl", shareUrl);
            bundle.putString("miniAppShare", miniAppShare);
            bundle.putString("iconUrl", shareIconUrl);
            bundle.putLong("partJobApplyId", workDetail.getPartJobApplyId());
            RouteNavigator.newInstance("/jobs/sign_detail").withBundle(bundle).navigation(getContext());
            return;
        }
        // The activity id from the arguments is written into the entity before it is serialized
        // into the sign-up bundle.
        workDetail.setActivityId(activityId);
        Bundle bundle = new Bundle();
        bundle.putSerializable("detail", workDetail);
        bundle.putString("applySourceType", applySourceType);
        // Status "1" takes the store flow: login when there is no token, else the store chooser
        // for result 100. The loading dialog is shown and dismissed around starting that
        // navigation.
        if ("1".equals(workDetail.getPartJobApplyStatus())) {
            // 门店报名流程走这
            showLoadingDialog();
            if (StringUtils.isEmpty(DBUtil.getToken(getContext()))) {
                RouteNavigator.newInstance("/me/login").navigation(getContext());
            } else {
                bundle.putLong("partJobTypeId", partJobTypeId);
                RouteNavigator.newInstance("/jobs/choose_store").withLong("partJobTypeId", partJobTypeId)
                        .navigation((Activity) getContext(), 100);
            }
            dismissLoadingDialog();
        } else if (workDetail.getPartJobApplyStatus().equals("3")) {
            showToast("该岗位已结束，看看其他岗位吧");
        } else if (workDetail.getPartJobApplyStatus().equals("4")) {
            showToast("该岗位已暂停，看看其他岗位吧");
        } else if (StringUtils.isEmpty(DBUtil.getToken(getContext()))) {
            Activity activity = getActivity();
            // Login opens with request code 1 and only for a live activity; the event is logged
            // either way.
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                RouteNavigator.newInstance("/me/login").navigation(getActivity(), 1);
            }
            EventStatistics.statisticNewEventAction(workDetail.getPartJobId(), 1, "106210011001", 2, remark);
        } else {
            // Logged-in users with any other status go through the server check in validateApply.
            showLoadingDialog();
            validateApply(bundle);
            EventStatistics.statisticNewEventAction(workDetail.getPartJobId(), 1, "106210011001", 2, remark);
        }
    }

    /**
     * . 报名请求
     *
     * @param bundle 携带信息内容
     */
    private void validateApply(final Bundle bundle) {
        // Sends the expend flag and the work id as strings. On success it opens the commit page
        // for result 100; failure codes pick a dialog, a register edit page or a toast.
        Map<String, String> map = new HashMap<>();
        map.put("expendApplyNum", String.valueOf(workDetail.isExpendApplyNum()));
        map.put("partJobId", String.valueOf(workId));
        HttpClient2.create(JobApplyApiService.class).applyUserAppValidate(map)
                .compose(new DefaultTransformer<Response<BaseResponse<ApplyResponseParam>>, BaseResponse<ApplyResponseParam>>(getContext()) {
                    @Override
                    public boolean isErrorResponse(Integer code, String message, Boolean showMessage) {
                        // Treating only a missing code as an error lets business failure codes
                        // reach onNext with success false rather than the error path.
                        return code == null;
                    }
                }).compose(bindToLifecycle())
                .doOnSubscribe(b -> showLoadingDialog())
                .subscribe(new ToastObserver<BaseResponse<ApplyResponseParam>>(getContext()) {
                    @Override
                    public void onNext(BaseResponse<ApplyResponseParam> response) {
                        if (response != null) { // 接口返回成功则跳转报名流程，失败根据 code 进行处理
                            if (response.getSuccess()) {
                                ApplyResponseParam data = response.getData();
                                // . 剩余报名次数传给报名流程页显示
                                if (null != data && -1 != data.getRemainingApplyCount()) {
                                    // A remaining count of -1 adds no line; otherwise the resource
                                    // format string receives the number as text.
                                    String remainingApplyCount = getContext().getResources().getString(R.string.remaining_apply_count);
                                    remainingApplyCount = String.format(remainingApplyCount, String.valueOf(data.getRemainingApplyCount()));
                                    bundle.putString("count", remainingApplyCount);
                                }

                                bundle.putInt("applyTypeId", applyTypeId);
                                bundle.putBoolean("expendApplyNum", null != data && data.isExpendApplyNum());
                                // method is 0 once sign-ups reach the headcount (10 of 10), and 1
                                // while places remain.
                                if (workDetail.getEntryCount() >= workDetail.getJobCount()) {
                                    bundle.putInt("method", 0);
                                } else {
                                    bundle.putInt("method", 1);
                                }
                                // Requirement text is added only for a company that exists and is
                                // not white-listed.
                                if (null != workDetail.getCompany() && !workDetail.getCompany().companyWhite) {
                                    putSignRequirements(bundle);
                                }
                                bundle.putString("qtsRemark", remark);
                                // Opens the commit page for result 100 with a slide-up animation;
                                // its answer returns through onActivityResultSelf.
                                RouteNavigator.newInstance("/jobs/commit_sign").withBundle(bundle).navigation((Activity) getContext(), 100);
                                StatisticsUtil.simpleStatisticsPartJobIdAction(getContext(), "C0080001", workId);
                                getActivity().overridePendingTransition(R.anim.popup_bottom_in, R.anim.activity_stay);
                            } else {
                                if (response.getCode() == 4015) {//用完所有报名次数
                                    // Stores the resume and auth flags from the response, because
                                    // showApplyUseOutDialog reads them back from SPUtil.
                                    applyResponse = response.getData();
                                    SPUtil.setPerfectResume(getContext(), applyResponse.isHasRemuse());
                                    SPUtil.setPerfectInternResume(getContext(), applyResponse.isPracticeRemuse());
                                    if (applyResponse.isUserAuthenticate()) {
                                        SPUtil.setAuthStatus(getContext(), "SUCCESS");
                                    } else {
                                        SPUtil.setAuthStatus(getContext(), "FAIL");
                                    }
                                    showApplyUseOutDialog();
                                } else if (response.getCode() == 4064) {//岗位要求填写资料
                                    showToast(response.getMsg());
                                    applyResponse = response.getData();
                                    bundle.putSerializable("info", applyResponse);
                                    bundle.putInt("applyTypeId", applyTypeId);
                                    bundle.putString("qtsRemark", remark);
                                    // The page for filling required info also returns through
                                    // onActivityResultSelf with request code 100.
                                    RouteNavigator.newInstance("/jobs/register_edit").withBundle(bundle)
                                            .navigation((Activity) getContext(), 100);
                                } else if (response.getCode() == 4009) {
                                    showTipDialog(response.getMsg());
                                } else {
                                    ToastUtil.showCustomizeToast(getContext(), response.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The loading dialog is dismissed only when the stream completes.
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * . 设置文字或隐藏
     */
    private void setTextOrHide(TextView textView, @Nullable String text) {
        // Null or empty text hides the view; otherwise the view is made visible and the text set.
        if (!TextUtils.isEmpty(text)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * . 报名受限提示对话框
     */
    private void showTipDialog(String msg) {
        // Built once with a single confirm button and reused; only the message changes between
        // calls.
        if (simpleDialog == null) {
            simpleDialog = new QTSimpleDialog(getContext());
            simpleDialog.setPositiveText("知道了");
            simpleDialog.setTitle("提示");
            simpleDialog.hideCancel();
        }
        simpleDialog.setMsg(msg);
        simpleDialog.show();
    }

    /**
     * . 报名次数用完对话框
     */
    private void showApplyUseOutDialog() {
        String noResumeCreditApply = "完善简历 +";
        String noAuthCredit = "实名认证 +";
        String secondApply = " 次";
        Dialog dialog = new Dialog(getContext(), R.style.TranslucentDialog);
        // The dialog is 269/375 of the screen width: a 1080 px screen gives 1080 × 269 / 375 = 774
        // px.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ScreenUtil2.getScreenWidth(getContext()) * 269 / 375, ViewGroup.LayoutParams.WRAP_CONTENT);
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.pop_apply_use_out, null);
        final Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            // Shifts the centred dialog up by 40 dp.
            p.y = -ScreenUtil2.dp2px(getContext(), 40);
            dialogWindow.setAttributes(p);
        }
        dialog.setContentView(layout, lp);
        TextView addAuth = layout.findViewById(R.id.add_chance_title);
        RelativeLayout resumeItem = layout.findViewById(R.id.apply_out_resume_item);
        RelativeLayout authItem = layout.findViewById(R.id.apply_out_auth_item);
        TextView resume = layout.findViewById(R.id.apply_out_resume_text);
        TextView auth = layout.findViewById(R.id.apply_out_auth_text);
        TextView goResumeBtn = layout.findViewById(R.id.go_resume_tv);
        TextView goAuthBtn = layout.findViewById(R.id.go_auth_tv);
        TextView sureBtn = layout.findViewById(R.id.sure_tv);
        int resume_num = 2;
        int auth_num = 2;
        // Defaults to 2 for each chance count when there is no apply response.
        if (null != applyResponse) {
            resume_num = applyResponse.getResumrApply();
            auth_num = applyResponse.getAuthApply();
        }
        boolean hasResume = SPUtil.getPerfectResume(getContext());
        String hasAuth = SPUtil.getAuthStatus(getContext());
        // The header line is hidden only when both the resume is complete and auth has succeeded;
        // each item is hidden on its own condition.
        if (hasResume && hasAuth.equalsIgnoreCase("SUCCESS")) {
            addAuth.setVisibility(View.GONE);
        }
        if (hasResume) {
            resumeItem.setVisibility(View.GONE);
        } else {
            // A count of zero or less keeps the item's layout text, but the item still shows.
            if (resume_num > 0) {
                resume.setText(noResumeCreditApply + resume_num + secondApply);
            }
            resumeItem.setVisibility(View.VISIBLE);
        }
        if (hasAuth.equalsIgnoreCase("SUCCESS")) {
            authItem.setVisibility(View.GONE);
        } else {
            if (auth_num > 0) {
                auth.setText(noAuthCredit + auth_num + secondApply);
            }
            authItem.setVisibility(View.VISIBLE);
        }
        // Only the confirm button closes the dialog here; the other two buttons open their pages.
        goResumeBtn.setOnClickListener(this::openResumeStep);
        goAuthBtn.setOnClickListener(this::openAuthCredit);
        sureBtn.setOnClickListener(v -> dismissDialog(dialog, v));
        dialog.show();
    }

    final void openResumeStep(View v) {
        // Without a token, opens login and finishes the host activity; otherwise opens the first
        // resume step.
        if (TextUtils.isEmpty(DBUtil.getToken(this.getContext()))) {
            RouteNavigator.newInstance("/me/login").navigation(this.getContext());
            getActivity().finish();
        } else {
            RouteNavigator.newInstance("/me/resume_step_one").navigation(this.getContext());
        }
    }

    final void openAuthCredit(View v) {
        if (TextUtils.isEmpty(DBUtil.getToken(this.getContext()))) {
            RouteNavigator.newInstance("/me/login").navigation(this.getContext());
            getActivity().finish();
        } else {
            Bundle bundle = new Bundle();
            // The auth page URL comes from the config center with AppConfig.authUrl as the
            // fallback, with the user token appended; it opens for result 500.
            bundle.putString("prdUrl", ConfigCenter.ConfigValues.getValue("AuthCredit", AppConfig.authUrl) + DBUtil.getToken(this.getContext()));
            bundle.putString("from", "homeme_qtbao");
            RouteNavigator.newInstance("/common/baseweb").withBundle(bundle).navigation(this.getActivity(), 500);
        }
    }

    /**
     * Static helper used by the confirm button's lambda.
     */
    static final void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * . 打包报名要求信息
     */
    void putSignRequirements(Bundle bundle) {
        bundle.putString("Location", workDetail.getAddressDetail());
        StringBuilder builder = new StringBuilder();
        // Builds a comma-terminated list. For example, sex key "2", diploma 3 and health required
        // give "女,<college string>,健康证,". Diploma codes other than 2, 3, 4, 6 and 7 add nothing.
        if (workDetail.getSexRequire().getKey().equals("2")) {
            builder.append("女,");
        } else if (workDetail.getSexRequire().getKey().equals("1")) {
            builder.append("男,");
        }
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
     * . 跳转公司主页
     *
     * @param v 此view
     */
    public void to_company(View v) {
        // Without a network connection, only a toast is shown.
        if (!NetworkUtil2.isNetWork(getContext())) {
            showToast(getString(R.string.net_work_msg));
            return;
        }
        // . 如果是个人认证, 则公司信息不可点击
        if (workDetail != null && (
                (workDetail.getCompanyType() == null)
                        || (!workDetail.getCompanyType().getKey().equals("2"))
        )) {
            // Reached when the company type is missing or its key is not "2"; for key "2" the
            // click does nothing. A zero company id gives an error toast.
            if (workDetail.getCompany() != null && workDetail.getCompany().getCompanyId() != 0L) {
                StatisticsUtil.simpleStatisticsPartJobIdAction(getContext(), "C0070002", workDetail.getPartJobId());
                RouteNavigator.newInstance("/jobs/company_home")
                        .withLong("companyId", workDetail.getCompany().getCompanyId())
                        .withString("companyAccountId", workDetail.getCompany().getCompanyUuid())
                        .navigation(getContext());
            } else {
                showToast(getString(R.string.extras_error));
            }
        }
    }

    /**
     * . 跳转地图页面
     *
     * @param v 此view
     */
    public void showLocation(View v) {
        if (workDetail != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("detail", workDetail);
            bundle.putString("jobTitle", workDetail.getTitle());
            bundle.putDouble("latitude", workDetail.getLatitude());
            bundle.putDouble("longitude", workDetail.getLongitude());
            // Uses just the detail address when the building is empty, otherwise "building
            // detail".
            bundle.putString("adr", StringUtils.isEmpty(workDetail.getAddressBuilding()) ? workDetail.getAddressDetail() : workDetail.getAddressBuilding() + " " + workDetail.getAddressDetail());
            // Store-initiated details open the store chooser for result 100 and do not use the
            // bundle built above.
            if (partJobTypeId != 0) {
                RouteNavigator.newInstance("/jobs/choose_store")
                        .withLong("partJobTypeId", partJobTypeId)
                        .withString("applySourceType", applySourceType)
                        .navigation(getActivity(), 100);
            } else {
                // A zero latitude or longitude counts as no location, so only a toast is shown.
                if (workDetail.getLatitude() == 0 || workDetail.getLongitude() == 0) {
                    ToastUtils.showShortStr("我们还未收录该单位位置信息");
                    return;
                }

                StatisticsUtil.simpleStatisticsPartJobIdAction(getContext(), "C0070003", workDetail.getPartJobId());
                RouteNavigator.newInstance("/jobs/work_map").withBundle(bundle).navigation(getContext());
            }
        }

    }

    public void booking(View view) {
        if (null == workDetail) {
            showToast(getString(R.string.extras_error));
            return;
        }
        // Any status other than "5" is handled as a sign-up. Under 180 seconds to opening is too
        // late for a reminder.
        if (!workDetail.getPartJobApplyStatus().equals("5")) {
            sign();
        } else if (workDetail.getApplyCountdown() < 180L) {
            showToast("即将开始");
        } else {
            // alarmPreferences was opened in showBookingState for status "5", the only status that
            // reaches this branch.
            int alarm = alarmPreferences.getInt(String.valueOf(workId), 0);
            if (1 == alarm) {
                showToast("已设置过提醒");
                return;
            }
            Intent intent = new Intent(getContext(), AlarmNotificationReceiver.class);
            intent.putExtra("WORK_DETAIL", workDetail);
            intent.putExtra("WORK_ID", workId);
            // The work id, narrowed to int, is the request code, so each job gets its own pending
            // intent and a repeat for the same job replaces its extras.
            PendingIntent sender = PendingIntent.getBroadcast(getContext(), (int) workId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            alarmCalendar = Calendar.getInstance();
            alarmCalendar.setTimeInMillis(System.currentTimeMillis());
            // Fires 180 seconds before opening: an applyCountdown of 600 s sets the alarm 420 s
            // from now.
            alarmCalendar.add(Calendar.SECOND, (int) workDetail.getApplyCountdown() - 180);
            AlarmManager am = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
            am.set(AlarmManager.RTC_WAKEUP, alarmCalendar.getTimeInMillis(), sender);
            // On API 23 and above without calendar permission, the request is made with code 102
            // and setAlarmPreferences is not called from here; otherwise the reminder is stored at
            // once.
            if (Build.VERSION.SDK_INT >= 23
                    && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_CALENDAR}, 102);
            } else {
                setAlarmPreferences(alarmPreferences);
            }
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShortStr(msg);
    }

    @Override
    public void setCollection(boolean isCollect) {
        if (isCollect) {
            collectIcon.setImageResource(R.drawable.collect_do);
        } else {
            collectIcon.setImageResource(R.drawable.collect_none);
        }
    }

}
