/*
 * Hosts the app's main screen: a four-tab host (home, jobs, messages, me) whose bottom buttons,
 * icons and unread badge this activity manages, plus the chain of one-a-day popups that may appear
 * after launch. Startup registers broadcast receivers, builds the tabs, applies tab icons from a
 * cached tab-bar mode, reads intent extras and then runs the update check. That check leads to an
 * update dialog, or falls through to the new-user red packet or a server-driven activity popup.
 * Those popups share the "lastPopupDate" preference, so normally at most one of them appears per
 * day. Two handlers split the work: the activity's own callback handler receives download
 * progress, and a weakly held MainHandler shows the activity popup.
 */
package com.renmevex.bnzpnew;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.magicwindow.mlink.annotation.MLinkDefaultRouter;
import cn.magicwindow.mlink.annotation.MLinkRouter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.homepage.popup.RedActivityPopup;
import com.renmevex.bnzpnew.jobs.homepage.entity.NewPeopleRedPackageEntity;
import com.renmevex.bnzpnew.jobs.homepage.event.NewPackageScrollEvent;
import com.renmevex.bnzpnew.jobs.homepage.popwindow.NewRedPacketClosePopupWindow;
import com.renmevex.bnzpnew.jobs.homepage.popwindow.TaskAwardPopup;
import com.renmevex.bnzpnew.jobs.homepage.ui.HomePageFragment;
import com.renmevex.bnzpnew.jobs.job.callback.CallSmsAccess;
import com.renmevex.bnzpnew.jobs.job.contract.TabChangeListener;
import com.renmevex.bnzpnew.jobs.job.popup.LocationTracker;
import com.renmevex.bnzpnew.jobs.job.ui.JobsPageFragment;
import com.renmevex.bnzpnew.jobs.job.ui.PartJobListFragment;
import com.renmevex.bnzpnew.me.ui.MineFragment;
import com.renmevex.bnzpnew.message.HomeMessageFragmentN;
import com.microquation.linkedme.android.LinkedME;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.obdatix.adapter.AppUpdateDetailAdapter;
import com.obdatix.base.AppManagerHolder;
import com.obdatix.common.config.AppConfig;
import com.obdatix.common.component.NoScrollListView;
import com.obdatix.common.component.guide.GuideManager;
import com.obdatix.common.component.guide.GuideStep;
import com.obdatix.common.db.PrefenceDao;
import com.obdatix.common.entity.BaseResult;
import com.obdatix.common.entity.Progress;
import com.obdatix.common.entity.PushMessageBean;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.common.util.AppDownloader;
import com.obdatix.common.util.AppUtil;
import com.obdatix.common.util.BroadcastUtil;
import com.obdatix.common.util.ChannelUtil;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.common.util.DBUtil;
import com.obdatix.common.util.DownloadNotifier;
import com.obdatix.common.util.LocalFileUtil;
import com.obdatix.common.util.LogoutChecker;
import com.obdatix.common.util.NetworkUtil2;
import com.obdatix.common.util.PushUtil;
import com.obdatix.common.util.SPUtil;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.common.util.ToastUtil;
import com.obdatix.common.util.api.NotificationSender;
import com.obdatix.entity.HomeTabBat;
import com.obdatix.entity.TabBarMode;
import com.obdatix.entity.VersionVo;
import com.obdatix.lib.QtsFragmentLifecycleCallBacks;
import com.obdatix.lib.qtsrouterapi.route.util.BundleUtil;
import com.obdatix.lib.validate.ScreenUtil2;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.qtsconfigurationcenter.ConfigCenter;
import com.obdatix.untils.StatusBarTintHelper;
import com.obdatix.view.AnswerGuidePopup;
import com.obdatix.view.MainFragmentTabHost;
import com.quanovan.tracking.hook.ClickTracker;
import com.quanovan.qeventbus.EventBusProvider;
import com.quanovan.qtracker.QTracker;
import com.quanovan.qtracker.entity.EventEntity;
import com.readystatesoftware.viewbadger.BadgeView;
import com.umeng.analytics.MobclickAgent;

import io.sentry.Sentry;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Routed entry point for the main screen. The tab host and popup listener are static, so any code
 * can reach them, and they outlive this instance. Tab indexes are fixed by the order of addTab in
 * onCreate: 0 home, 1 jobs, 2 messages, 3 me.
 */
@MLinkDefaultRouter
@MLinkRouter(keys = {"appTabBar"})
@SuppressLint("ShowToast")
@Route(path = "/main/mainfragment")
public class MainFragmentActivity extends FragmentActivity implements Handler.Callback, View.OnClickListener, NewRedPacketClosePopupWindow.OnOpenListener, CallSmsAccess {

    // Key for the guide flag in DBUtil; the answer guide shows while the flag is true, and
    // dismissing the guide clears it.
    public static final String ANSWER_NEW_TIPS_KEY = "ANSWER_NEW_TIPS";
    // Message code that checkActivityPopupWindow sends and MainHandler handles to show the
    // activity popup.
    private static final int JUMP_MESSAGE_WHAT = 4;
    // Intent extra giving the tab to open; parseIntentExtras reads it into currentTabIndex.
    private static final String TAB_INDEX_KEY = "tabIndex";
    // Shared key: as an intent extra it gives the index passed to a TabChangeListener fragment,
    // and in a MAIN_SELECT_TAB broadcast it gives the tab index to store.
    private static final String INDEX_KEY = "index";
    // Intent extra holding the string key handed to HomePageFragment.onTabChange when the home tab
    // receives a new intent.
    private static final String SELECTED_KEY = "selectedKey";
    // Number of back presses that must fall within EXIT_INTERVAL_MS to finish; it also sizes
    // tapTimestamps.
    private static final int DOUBLE_TAP_COUNT = 2;
    private static final long EXIT_INTERVAL_MS = 2000L;
    // Assigned in onCreate. Being static, it keeps pointing at the last created instance's tab
    // host until another onCreate replaces it.
    public static MainFragmentTabHost tabHost;
    // Static hook called when the update dialog is dismissed, so another screen can show its own
    // popup afterwards.
    public static PopupShowListener popupShowListener;
    private ImageView homeImage;
    private ImageView jobImage;
    private ImageView messageImage;
    private ImageView meImage;
    // Created lazily when the user confirms an update; handleMessage reads it for download
    // progress, so download messages are only expected after that point.
    private AppDownloader downloadManager;
    // Tab to select. It is set from intent extras, from taps and from the MAIN_SELECT_TAB
    // broadcast. The receiver only stores it; onCreate and onNewIntent apply it.
    private int currentTabIndex = 0;
    private BadgeView badgeView;
    private HxCountReceiver hxCountReceiver;
    private MessageCountReceiver messageCountReceiver;
    private LocationFinishReceiver locationReceiver;
    private SelectTabReceiver selectTabReceiver;
    private HomeTagReceiver homeTagReceiver;
    // Handler built on this activity as its Handler.Callback, so messages sent by AppDownloader
    // reach handleMessage on the main thread.
    private Handler handler;
    // Number stored before a permission request, because onRequestPermissionsResult gets no number
    // and reads this field instead.
    private String phoneNum;
    public RelativeLayout rootLayout;
    // Last known instant-messaging unread count. It is kept between refreshes, so
    // refreshMessageBadge reuses the old value while the client is not logged in.
    private int unreadCount;
    // Remote tab icons, indexed in tab order. When non-empty it is read at indexes 0 to 3, so it
    // must hold at least four entries.
    private List<HomeTabBat> tabBats;
    // One listener shared by every tab icon load; its number marks which tab's default selected
    // icon to restore if a load fails.
    private TabImageLoadingListener tabImageListener;
    private Context context;
    private AppUpdateDetailAdapter updateDetailAdapter;

    private View messageTabView;
    private NewRedPacketClosePopupWindow redPacketPopup;
    private MessageQueue.IdleHandler idleHandler;
    // String from the selectedKey extra. It is read when the delayed onNewIntent runnable runs,
    // not when the runnable is posted.
    private String selectedTabKey;

    // Index from the "index" extra, reset to 0 on every parse so a new intent without it never
    // reuses an older value.
    private int pendingIndex;
    private AnswerGuidePopup answerGuidePopup;
    private StatusBarTintHelper statusBarTint;

    /*用于判断，页面初次加载时是否获取焦点*/
    private boolean firstFocus = true;
    // Holds the activity only through a weak reference, so a pending activity-popup message cannot
    // keep a destroyed activity alive.
    private Handler messageHandler = new MainHandler(this);
    // Ring of the last two back-press times. The oldest sits at index 0 and the newest at the end.
    private long[] tapTimestamps = new long[DOUBLE_TAP_COUNT];
    // Static, so its value survives across instances. It gates the exit hint toast in
    // handleBackPress.
    private static Boolean exitHintShown = false;
    private View messageImageLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lifecycle callbacks are registered non-recursively (false), so only fragments of this
        // manager are observed, not their children. A failure here is logged and startup
        // continues.
        if (getSupportFragmentManager() != null) {
            try {
                getSupportFragmentManager().registerFragmentLifecycleCallbacks(new QtsFragmentLifecycleCallBacks(), false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        context = this;
        // Device id and, when stored, the phone number are attached as extras to the stored
        // error-reporting client, so later reports carry them.
        String deviceId = AppUtil.getIMEI(context);
        Sentry.getStoredClient().addExtra("deviceId", deviceId);
        String mobile = new PrefenceDao(context).getValue("phone");
        if (!TextUtils.isEmpty(mobile)) {
            Sentry.getStoredClient().addExtra("mobile", mobile);
        }
        setContentView(R.layout.activity_main_fragment);
        // Dropping the window background leaves the content layout as the only thing drawn behind
        // the tabs.
        getWindow().setBackgroundDrawable(null);

        // Created before the tabs or any download so handleMessage can receive AppDownloader
        // messages as soon as one starts.
        handler = new Handler(this);
        AppConfig.mainFragmentOpened = true;

        tabHost = findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);

        // Receivers are registered before any tab is built. onDestroy unregisters exactly these
        // five, so the two methods must stay paired.
        registerReceivers();

        // The order of these four addTab calls defines indexes 0 to 3, which the click handler,
        // the tab change switch and tabBats all depend on.
        tabHost.addTab(tabHost.newTabSpec("HOME_TAB").setIndicator("HOME_TAB"), HomePageFragment.class, null);
        tabHost.addTab(tabHost.newTabSpec("FIND_TAB").setIndicator("FIND_TAB"),
                JobsPageFragment.class, null);
        tabHost.addTab(tabHost.newTabSpec("MESSAGE_TAB").setIndicator("MESSAGE_TAB"),
                HomeMessageFragmentN.class,
                null);
        tabHost.addTab(tabHost.newTabSpec("ME_TAB").setIndicator("ME_TAB"), MineFragment.class,
                null);

        homeImage = findViewById(R.id.homepage_image);
        jobImage = findViewById(R.id.baoming_image);
        messageImageLayout = findViewById(R.id.message_image_layout);
        messageImage = findViewById(R.id.message_image);
        meImage = findViewById(R.id.me_image);
        // rootLayout must be found before parseIntentExtras runs, because the red packet path
        // posts to it.
        rootLayout = findViewById(R.id.rl);
        parseIntentExtras(getIntent().getExtras());

        // When the home guide is allowed, a guide step pointing at the jobs tab icon is registered
        // with the guide manager.
        if (GuideManager.getInstance().canShowHomeGuide(this)) {
            GuideManager.getInstance().addStep(new GuideStep(jobImage, R.drawable.guide_tab_job, 10, 1), 2);
        }

        View homepageBtn = findViewById(R.id.rv_homepage);
        View jobBtn = findViewById(R.id.rv_baoming);
        messageTabView = findViewById(R.id.rv_message);
        View meBtn = findViewById(R.id.rv_me);
        homepageBtn.setOnClickListener(this);
        jobBtn.setOnClickListener(this);
        messageTabView.setOnClickListener(this);
        meBtn.setOnClickListener(this);

        // A cached tab-bar mode is used once: its icons are loaded, then the cache is overwritten
        // with null. The next launch falls back to local icons unless something stores the mode
        // again.
        TabBarMode tabBarMode = (TabBarMode) LocalFileUtil.GetLocalFile(context, "tabBarMode");
        if (tabBarMode != null) {
            tabBats = tabBarMode.getTabBats();
            if (tabImageListener == null) {
                tabImageListener = new TabImageLoadingListener();
            }
            // The home tab starts selected, so the listener marks tab 0 before the home image
            // loads its selected icon.
            tabImageListener.setNumber(0);
            if (!CollectionUtil.isEmpty(tabBats)) {
                // All four unselected icons load first, then the home icon is replaced by its
                // selected image, leaving home highlighted.
                loadTabImages();
                ImageLoader.getInstance().displayImage(tabBats.get(0).getClickImg(), homeImage, tabImageListener);
            }
            LocalFileUtil.SaveLocalFile(context, null, "tabBarMode");
        }

        // Every tab change first resets all four icons to their unselected look, remote or local,
        // then gives only the new tab its selected icon. With remote icons, the listener number is
        // set to the tab index so a failed load restores that tab's local selected icon.
        tabHost.setOnTabChangedListener(tabId -> {
            if (!CollectionUtil.isEmpty(tabBats)) {
                loadTabImages();
            } else {
                resetTabIcons();
            }
            switch (tabId) {
                case "HOME_TAB":
                    MobclickAgent.onEvent(context, "004");
                    if (!CollectionUtil.isEmpty(tabBats)) {
                        if (tabImageListener == null) {
                            tabImageListener = new TabImageLoadingListener();
                        }
                        tabImageListener.setNumber(0);
                        ImageLoader.getInstance().displayImage(tabBats.get(0).getClickImg(), homeImage, tabImageListener);
                    } else {
                        homeImage.setImageResource(R.drawable.homepage);
                    }
                    break;
                case "FIND_TAB":
                    MobclickAgent.onEvent(context, "003");
                    if (!CollectionUtil.isEmpty(tabBats)) {
                        if (tabImageListener == null) {
                            tabImageListener = new TabImageLoadingListener();
                        }
                        tabImageListener.setNumber(1);
                        ImageLoader.getInstance().displayImage(tabBats.get(1).getClickImg(), jobImage, tabImageListener);
                    } else {
                        jobImage.setImageResource(R.drawable.baoming);
                    }
                    break;
                case "MESSAGE_TAB":
                    MobclickAgent.onEvent(context, "005");
                    if (!CollectionUtil.isEmpty(tabBats)) {
                        if (tabImageListener == null) {
                            tabImageListener = new TabImageLoadingListener();
                        }
                        tabImageListener.setNumber(2);
                        ImageLoader.getInstance().displayImage(tabBats.get(2).getClickImg(), messageImage, tabImageListener);
                    } else {
                        // Selecting the messages tab with local icons also closes the answer
                        // guide, since that guide points at this tab. The remote-icon branch does
                        // not close it.
                        messageImage.setImageResource(R.drawable.hometag_message_selected);
                        if (answerGuidePopup != null && answerGuidePopup.isShowing()) {
                            answerGuidePopup.dismiss();
                        }
                    }
                    break;
                case "ME_TAB":
                    if (!CollectionUtil.isEmpty(tabBats)) {
                        if (tabImageListener == null) {
                            tabImageListener = new TabImageLoadingListener();
                        }
                        tabImageListener.setNumber(3);
                        ImageLoader.getInstance().displayImage(tabBats.get(3).getClickImg(), meImage, tabImageListener);
                    } else {
                        meImage.setImageResource(R.drawable.me);
                    }
                    // The me tab also broadcasts UPDATE_ME_FRAGMENT_DATA with refreshNum=true, so
                    // the me page reloads its counts each time it is selected.
                    StatisticsUtil.simpleStatisticsAction(context, "P0990001");
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("refreshNum", true);
                    BroadcastUtil.sendBroad(context, "UPDATE_ME_FRAGMENT_DATA", bundle);
                    break;
                default:
                    break;
            }
        });

        // Applies the tab from the launching intent; without extras currentTabIndex stays 0 and
        // home opens.
        tabHost.setCurrentTab(currentTabIndex);
        if (!LogoutChecker.isLogout(context)) {
            // The badge is built only for a logged-in user; refreshMessageBadge would hide it
            // otherwise.
            refreshMessageBadge();
        }
        PushUtil.initPush(context);

        // Location starts here. When it finishes, the BROADCAST_LOCATION_FINISH broadcast reaches
        // LocationFinishReceiver, which triggers the daily tracker upload.
        LocationTracker.getInstance(this).startLocation();
        if (!LogoutChecker.isLogout(this)) {
            SPUtil.setBoolPopupValue(context, "isFirstDownload", false);
        }
        // Starts the popup chain: update dialog, or else the red packet, or else the activity
        // popup.
        checkUpdate();
        // Runs once, the first time the main queue goes idle after startup, so the guide is
        // measured against a laid-out tab bar. Returning false removes it after that run.
        idleHandler = new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                if (DBUtil.getGuidePopup(MainFragmentActivity.this, ANSWER_NEW_TIPS_KEY)) {
                    showAnswerGuide();
                }
                return false;
            }
        };
        Looper.myQueue().addIdleHandler(idleHandler);
    }

    @Override
    public void onOpen(NewPeopleRedPackageEntity.Sign sign) {
        // Shows the award popup only when a sign entry is given. Its button posts
        // NewPackageScrollEvent(1) on the event bus for listeners to act on.
        if (sign != null) {
            TaskAwardPopup.show(this, rootLayout, sign.money, sign == null ? "累计完成7日任务,即可参加幸运抽奖" : sign.prompt, "继续赚钱", new TaskAwardPopup.OnAwardClickListener() {
                @Override
                public void onClick() {
                    EventBusProvider.getEventBus().post(new NewPackageScrollEvent(1));
                }
            });
        }
    }

    private void reserved() {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.d("TAG", "MainFragMentActivity :onWindowFocusChanged:" + hasFocus);
        if (firstFocus) {
            firstFocus = false;
        }
    }

    // Created once and reused. Its dismiss listener clears the guide flag, so after one dismissal
    // the idle check in onCreate stops showing it.
    private void showAnswerGuide() {
        if (answerGuidePopup == null) {
            answerGuidePopup = new AnswerGuidePopup(this);
            answerGuidePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    DBUtil.setGuidePopup(MainFragmentActivity.this, ANSWER_NEW_TIPS_KEY, false);
                }
            });
        }
        int[] location = new int[2];
        messageTabView.getLocationOnScreen(location);
        // Measuring with spec 0 (UNSPECIFIED) makes the content report its natural size before it
        // has ever been shown, so it can be placed by that size.
        answerGuidePopup.getContentView().measure(0, 0);
        int measuredHeight = answerGuidePopup.getContentView().getMeasuredHeight();
        int measuredWidth = answerGuidePopup.getContentView().getMeasuredWidth();
        // Places the popup above the message tab, centered at 17/16 of the tab's width. Example:
        // tab at x=540, y=1800, width 270, popup 200 by 80: x = 540 + 286 - 100 = 726, y = 1800 -
        // 88 = 1712.
        answerGuidePopup.showAtLocation(messageTabView, Gravity.NO_GRAVITY, location[0] + (messageTabView.getWidth() * 17 / 16) - measuredWidth / 2, location[1] - (int) (measuredHeight * 1.1));
    }

    // Nothing happens without a network, so no update dialog and no popup appear in that session.
    private void checkUpdate() {
        //获取版本更新提示配置项
        if (NetworkUtil2.isNetWork(context)) {
            // Both config values are comma-separated lists whose default is "ALL". A missing key
            // therefore matches every channel and every version.
            String updateChannel = ConfigCenter.ConfigValues.getValue("updateChannel", "ALL");
            String updateVersionCode = ConfigCenter.ConfigValues.getValue("updateVersionCode", "ALL");
            List<String> updateChannels = Arrays.asList(updateChannel.split(","));
            List<String> updateVersionCodes = Arrays.asList(updateVersionCode.split(","));


            boolean isChannelOK = false;
            boolean isVersionCodeOK = false;
            if (updateChannels.contains(ChannelUtil.defaultCode) || updateChannels.contains("ALL")) {
                isChannelOK = true;
            }
            // The version list must contain "ALL" or the literal entry "130" to pass.
            if (updateVersionCodes.contains("ALL") || updateVersionCodes.contains(String.valueOf(130))) {
                isVersionCodeOK = true;
            }

            // The update request is made only when both channel and version match. Otherwise the
            // chain goes straight on to the red packet check.
            if (isChannelOK && isVersionCodeOK) {
                fetchVersionInfo();
            } else {
                checkNewPeopleRedPacket();
            }
        }
    }

    // The version request runs on a worker thread and its result goes back to the UI thread. While
    // a guide is showing, the whole result is dropped and no popup follows.
    private void fetchVersionInfo() {
        new Thread(() -> {
            final BaseResult appVersionInfo = NotificationSender.getInstance().getAppVersionInfo(context);
            runOnUiThread(() -> {
                if (!GuideManager.getInstance().guideShowing) {
                    // A null or failed response falls through to the red packet. A successful one
                    // with no source URL, or one that arrives while finishing, ends the chain with
                    // no popup.
                    if (appVersionInfo == null) {
                        checkNewPeopleRedPacket();
                    } else if (!appVersionInfo.isSuccess()) {
                        checkNewPeopleRedPacket();
                    } else {
                        VersionVo versionVo = appVersionInfo.toObject(VersionVo.class);
                        if (versionVo == null || TextUtils.isEmpty(versionVo.getSourceUrl()))
                            return;
                        if (isFinishing())
                            return;
                        showUpdateDialog(versionVo);
                    }
                }

            });
        }).start();
    }

    // Builds and shows the update dialog. A mandatory update cannot be cancelled and ignores the
    // daily limit. An optional one is skipped if any popup already showed today; otherwise its
    // cancel button is made visible. Either way, showing writes today's date.
    private void showUpdateDialog(VersionVo versionInfo) {
        View v = getLayoutInflater().inflate(R.layout.dialog_new_version, null);
        // Dialog width is 278/375 of the screen width; a 1080 px screen gives 1080 * 278 / 375 =
        // 800 px.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ScreenUtil2.getScreenWidth(context) * 278 / 375, ViewGroup.LayoutParams.WRAP_CONTENT);
        final TextView okButton = (TextView) v.findViewById(R.id.download_ok);
        TextView cancelButton = (TextView) v.findViewById(R.id.download_cancel);
        NoScrollListView updateDetailListView = (NoScrollListView) v.findViewById(R.id.list_update_detail);
        String updateContent = versionInfo.getUpdateContent();
        // Each line of the update text becomes one row in the detail list. The adapter is created
        // only on the first call and reused after that.
        String[] split = updateContent.split("\n");
        if (updateDetailAdapter == null) {
            updateDetailAdapter = new AppUpdateDetailAdapter(context);
            updateDetailListView.setAdapter(updateDetailAdapter);
        }
        updateDetailAdapter.setData(split);
        final Dialog dialog = new Dialog(context, R.style.TranslucentDialog);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            int dip40 = ScreenUtil2.dp2px(context, 40);
            int dip4 = ScreenUtil2.dp2px(context, 4);
            // Moves the centered window up by 40 dp and right by 4 dp.
            lp.y = -dip40;
            lp.x = dip4;
            window.setAttributes(lp);
        }
        dialog.setContentView(v, layoutParams);
        dialog.setCanceledOnTouchOutside(false);
        if (versionInfo.isMustUpdate()) {
            dialog.setCancelable(false);
        } else {
            String targetDate = null;
            Date today = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            targetDate = simpleDateFormat.format(today);
            String lastPopupDate = SPUtil.getStringPopupValue(this, "lastPopupDate", null);
            if (lastPopupDate != null && lastPopupDate.equals(targetDate)) {
                // Returning here leaves the dialog unshown and guide popups still enabled, and
                // today's date is not written again.
                return;
            } else {
                cancelButton.setVisibility(View.VISIBLE);
            }
        }
        // Guide popups stay disabled while the dialog is up. Only the optional-update OK path
        // turns them back on.
        GuideManager.getInstance().guidePopupEnabled = false;
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The downloader is bound to this activity's handler, so progress comes
                        // back through handleMessage.
                        downloadManager = AppDownloader.getInstance(context, handler);
                        downloadManager.setmContext(context);
                        String apkURL = versionInfo.getSourceUrl();
                        // Downloads are keyed by the file name after the last '/': a URL ending in
                        // /app.apk is keyed and saved as app.apk in the external storage root. A
                        // second tap while that key is active only shows a toast.
                        String apkName = apkURL.substring(apkURL.lastIndexOf('/') + 1);
                        if (!downloadManager.downloads.containsKey(apkName)) {
                            String apkFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + apkName;
                            File apkFile = new File(Environment.getExternalStorageDirectory() + File.separator + apkName);
                            // activeCount is increased before the call and passed as the new
                            // download's number, so each download gets a fresh value.
                            downloadManager.activeCount++;
                            downloadManager.downloadAppX(apkURL, apkFilePath, apkFile, downloadManager.activeCount);
                        } else {
                            ToastUtil.showCustomizeToast(context, "正在下载中...");
                        }
                        // An optional update closes the dialog. A mandatory one keeps it open and
                        // changes the button label, so the app stays blocked during the download.
                        if (!versionInfo.isMustUpdate()) {
                            dialog.dismiss();
                            GuideManager.getInstance().guidePopupEnabled = true;
                        } else {
                            okButton.setText("正在下载中...");
                        }
                    }
                });
            }
        });
        cancelButton.setOnClickListener(new DialogDismissClickListener(dialog));
        // Any dismissal, by cancel or by OK, hands over to popupShowListener when one is set.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (popupShowListener != null) {
                    popupShowListener.showPop();
                }
            }
        });
        dialog.show();
        Date today = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SPUtil.setStringPopupValue(this, "lastPopupDate", simpleDateFormat.format(today));

    }

    static final void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    // Sets all four tabs to their local unselected icons.
    private void resetTabIcons() {
        homeImage.setImageResource(R.drawable.homepage1);
        jobImage.setImageResource(R.drawable.baoming1);
        messageImage.setImageResource(R.drawable.hometag_message);
        meImage.setImageResource(R.drawable.me1);
    }

    // Loads every tab's unselected remote image using the shared listener. A failure restores
    // local icons for all tabs and the selected icon for the listener's current number.
    private void loadTabImages() {
        ImageLoader.getInstance().displayImage(tabBats.get(0).getNotClickImg(), homeImage, tabImageListener);
        ImageLoader.getInstance().displayImage(tabBats.get(1).getNotClickImg(), jobImage, tabImageListener);
        ImageLoader.getInstance().displayImage(tabBats.get(2).getNotClickImg(), messageImage, tabImageListener);
        ImageLoader.getInstance().displayImage(tabBats.get(3).getNotClickImg(), meImage, tabImageListener);
    }

    // Download states from AppDownloader: 22 begins and registers a notifier, 20 reports progress,
    // 23 ends the notifier, removes the download and installs the file, and 21 shows a failure
    // dialog. Returning false lets the Handler run its own handleMessage as well.
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 23:
                Progress progress = (Progress) msg.obj;
                DownloadNotifier download = downloadManager.getDownload(progress.name);
                if (download != null) {
                    download.end();
                }
                // The entry is removed before installing, so a later tap on the update button can
                // start the same file again.
                downloadManager.delDownload(progress.name);
                downloadManager.installApp(progress.name);
                break;
            case 20:
                Progress downloadingProgress = (Progress) msg.obj;
                DownloadNotifier downloadingNotifier = downloadManager.getDownload(downloadingProgress.name);
                if (downloadingNotifier != null) {
                    downloadingNotifier.downloading(downloadingProgress.progress);
                }
                break;
            case 22:
                Progress beginProgress = (Progress) msg.obj;
                DownloadNotifier dlNotifier = downloadManager.addDownload(beginProgress.key, beginProgress.name);
                if (dlNotifier != null) {
                    dlNotifier.begin();
                }
                break;
            case 21:
                Progress failedProgress = (Progress) msg.obj;
                Context ctx = failedProgress.ctx;
                final DownloadNotifier failedNotifier = downloadManager.getDownload(failedProgress.name);
                final File apkFile = failedProgress.file;
                // The failure dialog uses the context carried in the progress message and cannot
                // be cancelled. Its only button deletes the file if it exists and ends the
                // notifier.
                new AlertDialog.Builder(ctx, AlertDialog.THEME_HOLO_LIGHT).setMessage("网络不给力，下载应用失败！").setCancelable(false).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ClickTracker.onClick(this, dialog, which);
                        if (apkFile.exists()) {
                            apkFile.delete();
                        }
                        if (failedNotifier != null) {
                            failedNotifier.end();
                        }
                    }
                }).create().show();
                break;
            default:
                break;
        }
        return false;
    }

    // Registers five app broadcasts: the instant-messaging count, the combined message count, tab
    // selection, home tag refresh and location completion. The location receiver is created only
    // if absent; the others are replaced on every call.
    private void registerReceivers() {
        hxCountReceiver = new HxCountReceiver();
        IntentFilter intentFilterCount = new IntentFilter();
        intentFilterCount.addAction("HX_COUNT");
        registerReceiver(hxCountReceiver, intentFilterCount);

        messageCountReceiver = new MessageCountReceiver();
        IntentFilter intentFilterMessageCount = new IntentFilter();
        intentFilterMessageCount.addAction("UPDATE_MAINMESSAGE_COUNTS");
        registerReceiver(messageCountReceiver, intentFilterMessageCount);

        selectTabReceiver = new SelectTabReceiver();
        IntentFilter intentFilterTab = new IntentFilter();
        intentFilterTab.addAction("MAIN_SELECT_TAB");
        registerReceiver(selectTabReceiver, intentFilterTab);

        homeTagReceiver = new HomeTagReceiver();
        IntentFilter intentFilterHomeTag = new IntentFilter();
        intentFilterHomeTag.addAction("UPDATE_HOME_TAG");
        registerReceiver(homeTagReceiver, intentFilterHomeTag);

        if (locationReceiver == null) {
            locationReceiver = new LocationFinishReceiver();
        }
        IntentFilter filter = new IntentFilter("BROADCAST_LOCATION_FINISH");
        registerReceiver(locationReceiver, filter);
    }

    // Only on API 19 and above: the tab host stops fitting system windows, the translucent status
    // flag is set, and the tint helper, created once, is enabled.
    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= 19) {
            if (tabHost != null) {
                tabHost.setFitsSystemWindows(false);
            }

            if (statusBarTint == null) {
                statusBarTint = new StatusBarTintHelper(this);
            }
            setTranslucentFlag(true);
            statusBarTint.setStatusBarTintEnabled(true);
        }
    }

    @TargetApi(19)
    private void setTranslucentFlag(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending statistics are uploaded before the receivers go away.
        StatisticsUtil.uploadStatisticPoint(this);
        // Unregistering a receiver that was never registered throws IllegalArgumentException. That
        // cannot happen here only because onCreate always calls registerReceivers.
        unregisterReceiver(hxCountReceiver);
        unregisterReceiver(messageCountReceiver);
        unregisterReceiver(selectTabReceiver);
        unregisterReceiver(homeTagReceiver);
        unregisterReceiver(locationReceiver);
        // Removes the startup idle handler in case the queue never went idle before destruction.
        Looper.myQueue().removeIdleHandler(idleHandler);
        handler.removeMessages(0);
        messageHandler.removeMessages(0);
    }


    // The home button always reselects tab 0, even when home is already open. The other buttons
    // switch only when their tab is not current. Every tap sends a tracking event with its own
    // position id.
    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        int id = v.getId();
        if (id == R.id.rv_homepage) {
            currentTabIndex = 0;
            tabHost.setCurrentTab(0);
            sendTrackEvent(9998L);
        } else if (id == R.id.rv_baoming) {
            if (tabHost.getCurrentTab() != 1) {
                currentTabIndex = 1;
                tabHost.setCurrentTab(1);
            }
            sendTrackEvent(9997L);
        } else if (id == R.id.rv_message) {
            if (tabHost.getCurrentTab() != 2) {
                currentTabIndex = 2;
                tabHost.setCurrentTab(2);
            }
            sendTrackEvent(9996L);
        } else if (id == R.id.rv_me) {
            if (tabHost.getCurrentTab() != 3) {
                currentTabIndex = 3;
                tabHost.setCurrentTab(3);
            }
            sendTrackEvent(9995L);
        }
    }

    // Builds a type-2 tracking event whose position id is the given value followed by two zeros,
    // and queues it in the tracker.
    private void sendTrackEvent(long threePositionId) {
        EventEntity eventEntity = new EventEntity.EventBuider().setEventType(2).setThreePositionId(threePositionId, 0L, 0L).builder();
        QTracker.getInstance().addEvent(eventEntity);
    }

    // Reports the push message's type, data id and order number on a new thread, so the request
    // stays off the main thread.
    private void sendPushNotification(final PushMessageBean pushMessage) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                NotificationSender.getInstance().sendNotificationMsg(context, pushMessage.getType(), String.valueOf(pushMessage.getDataId()), pushMessage.getPushOrderNumber());
            }
        }).start();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent return the new one, so the code below and
        // any later reads see the new extras.
        setIntent(intent);
        if (getIntent() != null) {
            parseIntentExtras(getIntent().getExtras());
            if (tabHost.getCurrentTab() != currentTabIndex) {
                tabHost.setCurrentTab(currentTabIndex);
            }
            // The tag and index are copied into locals so the delayed runnable uses this intent's
            // values. After 200 ms the current tab's fragment is looked up: the home page gets
            // selectedTabKey and any TabChangeListener gets the index.
            String currentTabTag = tabHost.getCurrentTabTag();
            int index = pendingIndex;
            handler.postDelayed(() -> {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(currentTabTag);
                if (fragment instanceof HomePageFragment) {
                    ((HomePageFragment) fragment).onTabChange(selectedTabKey);
                } else if (fragment instanceof TabChangeListener) {
                    ((TabChangeListener) fragment).onTabChange(index);
                }
            }, 200L);
        }
    }

    // With no extras, pendingIndex becomes 0 but currentTabIndex keeps its old value, so the
    // previous tab stays selected.
    private void parseIntentExtras(Bundle extras) {
        pendingIndex = 0;
        if (extras != null) {
            currentTabIndex = BundleUtil.parse(extras, TAB_INDEX_KEY, 0);
            pendingIndex = extras.getInt(INDEX_KEY, 0);
            selectedTabKey = BundleUtil.parse(extras, SELECTED_KEY, "");
            boolean needOpenRedPackage = BundleUtil.parse(extras, "openRedPacket", false);
            // A push payload in the intent is reported at once. A red packet request is posted to
            // rootLayout so it runs after layout.
            PushMessageBean pushMessageBean = (PushMessageBean) extras.getSerializable("PushMessageBean");
            if (pushMessageBean != null) {
                sendPushNotification(pushMessageBean);
            }
            if (needOpenRedPackage) {
                rootLayout.post(this::showRedPacket);
            }
        }
    }

    // If the red packet popup is already open, only receiveRedPackage runs again. Otherwise it
    // opens at the top, receives the packet, disables guide popups and writes today's date so no
    // other daily popup follows.
    private void showRedPacket() {
        if (redPacketPopup == null) {
            redPacketPopup = new NewRedPacketClosePopupWindow(this);
            redPacketPopup.setOpenListener(this);
        }
        if (redPacketPopup.isShowing()) {
            redPacketPopup.receiveRedPackage();
        } else {
            if (!isFinishing()) {
                Date today = new Date();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String targetDate = simpleDateFormat.format(today);
                redPacketPopup.showAtLocation(rootLayout, Gravity.TOP, 0, 0);
                redPacketPopup.receiveRedPackage();
                GuideManager.getInstance().guidePopupEnabled = false;
                SPUtil.setStringPopupValue(this, "lastPopupDate", targetDate);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Does not call super, so no instance state is saved.
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppManagerHolder.getAppManager().finishAllActivity(this);
        LinkedME.getInstance().setImmediate(true);
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    // Request codes match the callers: 101 from accessSMS and 110 from accessPhoneCall. Both act
    // on phoneNum, which was stored before the request.
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 101:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Uri uri = Uri.parse("smsto:" + phoneNum);
                    Intent smsIntent = new Intent(
                            Intent.ACTION_SENDTO, uri);
                    startActivity(smsIntent);
                } else {
                    ToastUtil.showCustomizeToast(context, context.getResources().getString(R.string.sms_denied));
                }
                break;
            case 110:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(
                            Intent.ACTION_CALL, Uri.parse("tel:"
                            + phoneNum));
                    // The call path checks CALL_PHONE again right before ACTION_CALL, as callPhone
                    // does.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.showCustomizeToast(context, context.getResources().getString(R.string.call_denied));
                        return;
                    }
                    startActivity(intent);
                } else {
                    ToastUtil.showCustomizeToast(context, context.getResources().getString(R.string.call_denied));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here and never reaches the default handling, so leaving the
        // screen goes only through handleBackPress.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return true;
        }
        return false;
    }

    // The flag decides whether the exit hint toast shows. It is cleared whenever a press does not
    // exit, and stays set after an exit; being static, it carries into the next instance.
    private void handleBackPress() {
        if (!exitHintShown) {
            exitHintShown = true;
            ToastUtil.showCustomizeToast(this, "再按一次退出程序");
        }

        // Shifts the older time to index 0 and records now at the end. Example: presses at 10000
        // and 11500 ms give [10000, 11500], and 10000 >= 11500 - 2000 finishes. A lone press
        // compares against the 0 left in the array and does not finish unless uptime is under 2000
        // ms.
        System.arraycopy(tapTimestamps, 1, tapTimestamps, 0, tapTimestamps.length - 1);
        tapTimestamps[tapTimestamps.length - 1] = SystemClock.uptimeMillis();

        if (tapTimestamps[0] >= (SystemClock.uptimeMillis() - EXIT_INTERVAL_MS)) {
            this.finish();
        } else {
            exitHintShown = false;
        }
    }

    @Override
    public void accessPhoneCall(String phoneNumber) {
        setPhoneNum(phoneNumber);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 110);
            } else {
                callPhone(phoneNumber);
            }
        } else {
            callPhone(phoneNumber);
        }
    }

    @Override
    public void accessSMS(String phoneNumber) {
        setPhoneNum(phoneNumber);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SEND_SMS}, 101);
            } else {
                sendSms(phoneNumber);
            }
        } else {
            sendSms(phoneNumber);
        }
    }

    private void callPhone(String phoneNumber) {
        Intent intent = new Intent(
                Intent.ACTION_CALL, Uri.parse("tel:"
                + phoneNumber));
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ToastUtil.showCustomizeToast(context, context.getResources().getString(R.string.call_denied));
            return;
        }
        startActivity(intent);
    }

    private void sendSms(String phoneNumber) {
        Uri uri = Uri.parse("smsto:" + phoneNumber);
        Intent smsIntent = new Intent(
                Intent.ACTION_SENDTO, uri);
        startActivity(smsIntent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof HomePageFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
            if (fragment instanceof MineFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    class MessageCountReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshMessageBadge();
        }
    }

    // Badge count is the stored message count plus the instant-messaging unread count, which is
    // refreshed only while that client is logged in. Example: 3 stored plus 120 unread gives 123,
    // shown as "99+". A total of 0 hides the badge, and a logged-out user never sees it.
    private void refreshMessageBadge() {
        if (LogoutChecker.isLogout(context)) {
            if (badgeView != null) {
                badgeView.hide();
            }
        } else {
            if (badgeView == null) {
                initBadge();
            }
            if (StatusCode.LOGINED == NIMClient.getStatus()) {
                unreadCount = NIMClient.getService(MsgService.class).getTotalUnreadCount();
            }
            int count = SPUtil.getMessageCount(context) + unreadCount;
            if (count > 0) {
                if (count > 99) {
                    badgeView.setText("99+");
                } else {
                    badgeView.setText("" + count);
                }
                badgeView.show();
            } else {
                badgeView.hide();
            }
        }
    }

    class HxCountReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                if (LogoutChecker.isLogout(MainFragmentActivity.this.context)) {
                    if (badgeView != null) {
                        badgeView.hide();
                    }
                } else {
                    if (badgeView == null) {
                        initBadge();
                    }
                    badgeView.setVisibility(View.GONE);
                    unreadCount = extras.getInt("count");
                    if (unreadCount > 0) {
                        if (unreadCount > 99) {
                            badgeView.setText("99+");
                        } else {
                            badgeView.setText("" + unreadCount);
                        }
                        // Two or more digits shrink the badge text from 11, set in initBadge, to
                        // 10 so it fits.
                        if (extras.getInt("count") >= 10) {
                            badgeView.setTextSize(10);
                        }
                        badgeView.show();
                    } else {
                        badgeView.hide();
                    }
                }
            }
        }

    }

    // Callback that the update dialog's dismiss listener calls.
    public interface PopupShowListener {
        public void showPop();
    }

    // Attaches an opaque red badge with text size 11 to the message icon's layout. Called lazily
    // on the first logged-in refresh.
    private void initBadge() {
        badgeView = new BadgeView(context, messageImageLayout);
        badgeView.setBadgeBackgroundColor(Color.parseColor("#FFFF0000"));
        badgeView.setTextSize(11);
    }

    class LocationFinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            QTracker.getInstance().postDataEveryDay();
        }
    }

    class HomeTagReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only sets a static flag on the part-job list. The list itself decides when to
            // refresh.
            PartJobListFragment.needRefresh = true;
        }
    }

    class SelectTabReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only stores the index, capping values above 3 at 3; the tab actually changes later,
            // when currentTabIndex is applied in onNewIntent.
            if (intent != null && intent.getExtras() != null) {
                if (intent.getExtras().containsKey(INDEX_KEY)) {
                    currentTabIndex = intent.getExtras().getInt(INDEX_KEY, 0);
                    currentTabIndex = (currentTabIndex > 3) ? 3 : currentTabIndex;
                }
            }
        }
    }

    // The number is the tab whose selected image is being loaded. Only failures matter: they
    // restore local icons, with the numbered tab shown as selected.
    class TabImageLoadingListener implements ImageLoadingListener {
        private int number = 0;

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {

        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            resetTabIcons();
            switch (number) {
                case 0:
                    homeImage.setImageResource(R.drawable.homepage);
                    break;
                case 1:
                    jobImage.setImageResource(R.drawable.baoming);
                    break;
                case 2:
                    messageImage.setImageResource(R.drawable.hometag_message_selected);
                    break;
                case 3:
                    meImage.setImageResource(R.drawable.me);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {

        }
    }


    // Skipped if any daily popup already showed today. Otherwise the activity data is fetched on a
    // worker thread; on success, and while the activity is alive, a message is posted to
    // rootLayout and then handed to MainHandler, which shows the popup.
    public void checkActivityPopupWindow() {
        Date today = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String targetDate = simpleDateFormat.format(today);
        final String lastPopupDate = SPUtil.getStringPopupValue(this, "lastPopupDate", null);
        if (lastPopupDate != null && lastPopupDate.equals(targetDate)) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                super.run();
                final BaseResult result = NotificationSender.getInstance().getHomePageActivity(MainFragmentActivity.this);
                if (result != null && result.isSuccess() && !isFinishing() && rootLayout != null) {
                    rootLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            JumpEntity bean = result.toObject(JumpEntity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("BlackHoleBean", bean);
                            Message msg = messageHandler.obtainMessage();
                            msg.setData(bundle);
                            msg.what = JUMP_MESSAGE_WHAT;
                            messageHandler.sendMessage(msg);
                        }
                    });
                }
            }
        }.start();
    }

    // Skipped if a daily popup already showed. The new-user red packet shows once per install,
    // gated by shownRedPacket; after that this path fetches the activity popup instead. The date
    // and flag are written right away, before the posted runnable shows the popup.
    public void checkNewPeopleRedPacket() {
        Date today = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String targetDate = simpleDateFormat.format(today);
        String lastPopupDate = SPUtil.getStringPopupValue(this, "lastPopupDate", null);
        if (lastPopupDate != null && lastPopupDate.equals(targetDate)) {
            return;
        }
        boolean shownRedPacket = SPUtil.getBoolPopupValue(this, "shownRedPacket", false);
        if (shownRedPacket) {
            checkActivityPopupWindow();
        } else {
            if (redPacketPopup == null) {
                redPacketPopup = new NewRedPacketClosePopupWindow(this);
                redPacketPopup.setOpenListener(this);
            }
            if (!redPacketPopup.isShowing()) {
                rootLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        redPacketPopup.setCloseData();
                        redPacketPopup.showAtLocation(rootLayout, Gravity.TOP, 0, 0);
                    }
                });
                SPUtil.setStringPopupValue(this, "lastPopupDate", targetDate);
                SPUtil.setBoolPopupValue(this, "shownRedPacket", true);
            }
        }
    }

    // Static so it holds no implicit reference to the activity. Messages that arrive after the
    // activity is collected are dropped.
    private static class MainHandler extends Handler {
        WeakReference<MainFragmentActivity> activityRef;

        public MainHandler(MainFragmentActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MainFragmentActivity activity = activityRef.get();
            if (activity != null) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case JUMP_MESSAGE_WHAT:
                        JumpEntity bean = (JumpEntity) msg.getData().getSerializable("BlackHoleBean");

                        // No popup without a bean or image, or while finishing. Otherwise a
                        // statistics point with the resource id is sent, the activity popup opens
                        // at the top, and today's date is written to close the daily chain.
                        if (bean == null || StringUtils.isEmpty(bean.image) || activity.isFinishing()) {
                            break;
                        }

                        StatisticsUtil.simpleStatisticsResourceIdAction(activity, "P0310001", bean.resourceId);
                        new RedActivityPopup(activity, bean).showAtLocation(activity.rootLayout, Gravity.TOP, 0, 0);
                        Date today = new Date();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        String targetDate = simpleDateFormat.format(today);
                        SPUtil.setStringPopupValue(activity, "lastPopupDate", targetDate);

                        break;
                    default:
                        break;
                }
            }
        }
    }
}
