/*
 * Splash screen that decides where a launch goes. A tapped chat notification opens its
 * conversation, and a deep link is handed to MLink. Otherwise the three runtime permissions are
 * checked before the home flow starts. enterHome runs that flow once, either launching the guide
 * screen or preloading a promotion and showing it as a splash ad after two seconds. Message 100 on
 * the weak handler, the skip button and a returned activity result all lead to loadCityAndEnter,
 * which resolves the city, opens the next screen and finishes. The finished, homeEntered and
 * skipped flags keep each stage from running twice across resumes and timers.
 */
package com.renmevex.bnzpnew;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.magicwindow.MLink;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renmevex.bnzpnew.jobs.homepage.location.LocationTabHelper;
import com.renmevex.bnzpnew.jobs.job.dialog.QTSimpleDialog;
import com.renmevex.bnzpnew.me.userinfo.OneClickLoginUtil;
import com.renmevex.bnzpnew.message.im.utils.ImUtil;
import com.renmevex.bnzpnew.promotion.PromotionApi;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obdatix.base.BaseActivity;
import com.obdatix.base.LoginUtils;
import com.obdatix.common.constant.AppConfig;
import com.obdatix.common.entity.PushMessageBean;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.common.util.ActivityJumper;
import com.obdatix.common.util.DBUtil;
import com.obdatix.common.util.ImageUrlUtil;
import com.obdatix.common.util.LocalFileUtil;
import com.obdatix.common.util.SPUtil;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.common.util.ToastUtil;
import com.obdatix.common.util.api.NotificationSender;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.entity.CityClass;
import com.obdatix.entity.HomeTabBat;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.obdatix.lib.validate.ScreenUtil2;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.service.AppService;
import com.quanovan.tracking.hook.ClickTracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Response;

@Route(path = "/main/loading")
public class LoadingActivity extends BaseActivity implements View.OnClickListener {

    private SimpleDraweeView loadingImage;
    private TextView skipButton;
    /**
     * Static, so the double-press window is shared by every instance; a timer thread resets it
     * 2000 ms after the first press.
     */
    private static boolean backPressedOnce;
    private Context context;
    /**
     * Made visible whenever a permission is refused or the permission prompt is declined; it holds
     * the button that opens the app's settings.
     */
    private LinearLayout permissionDeniedLayout;
    /**
     * Holds the promotion and city requests; disposed in onDestroy so their callbacks stop once
     * the activity is destroyed.
     */
    private CompositeDisposable mDisposables;

    private boolean skipped;
    private List<HomeTabBat> homeTabs;
    private boolean firstRun = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme and the disposable container are both set up before super.onCreate, ahead of
        // any view creation.
        setTheme(R.style.FullScreenActivityTheme);
        mDisposables = new CompositeDisposable();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setupUI(Bundle savedInstanceState) {
        // Only a positive width is stored, so a failed measurement leaves the previous AppConfig
        // value in place.
        if (ScreenUtil2.getScreenWidth(this) > 0) {
            AppConfig.screenWidth = ScreenUtil2.getScreenWidth(this);
        }

        // 通过H5跳转的工作详情，不能从Splash跳转到主页
        if (getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_VIEW)
                && getIntent().getCategories() != null && getIntent().getCategories().contains(Intent.CATEGORY_BROWSABLE)
                && getIntent().getData() != null && getIntent().getData().toString().contains("perfectWorkDetail")) {
            // For a browsable VIEW link whose data contains perfectWorkDetail, this flag stops
            // loadCityAndEnter from opening MainFragmentActivity; the city lookup and finish still
            // happen.
            navigateToMain = false;
        }

        setContentView(R.layout.loading_activity);
        context = this;

        setTitleVisibility(View.GONE);
        loadingImage = findViewById(R.id.loading_img);
        loadingImage.setAdjustViewBounds(true);
        skipButton = findViewById(R.id.skip_btn);
        permissionDeniedLayout = findViewById(R.id.cannot_read_phone_state);
        TextView grantPermissionBtn = findViewById(R.id.grant_btn);
        grantPermissionBtn.setOnClickListener(this);
        skipButton.setOnClickListener(this);
        hideChannelIcon();
        // Deletes the cache file on a plain background thread so file work stays off the UI
        // thread; nothing waits for it to complete.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //清除私有缓存文件
                clearCache();
            }
        }).start();

        /**
         * 预加载本机号码
         */
        OneClickLoginUtil.preOneClickLoading(this);
    }


    /**
     * Called from every onResume, so each step can run again after returning from settings or a
     * permission dialog. It returns early while permissions are still pending, and only passes
     * that reach enterHome go on to request the location tab display.
     */
    private void initTitleViews() {
        // 点击通知栏到loading，再跳转到会话页面
        List<IMMessage> messages = (ArrayList<IMMessage>) getIntent().getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        if (messages != null && !messages.isEmpty()) {
            ImUtil.startSessionWithIMMessage(this, messages.get(0));
            // Makes onResume finish this activity instead of entering home.
            notifyHandled = true;
        } else {
            // 推送通知跳转,发送通知点击统计
            PushMessageBean pushMessageBean = (PushMessageBean) getIntent().getSerializableExtra("PushMessageBean");
            if (pushMessageBean != null) {
                sendPushNotification(pushMessageBean);
            }
            StatisticsUtil.simpleStatisticsAction(context, "P0410001");

            if (getIntent().getData() != null) {
                MLink.getInstance(this).router(this, getIntent().getData());
                // The deep link goes entirely to MLink, so the splash ends without the permission
                // check or the home flow.
                finish();
            } else {
                if (Build.VERSION.SDK_INT >= 23) {
                    List<String> permissions = new ArrayList<>();
                    List<String> missing = new ArrayList<>();
                    // A label is added only when the permission is missing and no rationale should
                    // be shown, e.g. at the first request or after never-ask-again. If location
                    // was denied once (rationale true) and phone was never asked, both are
                    // requested, but only the phone label appears in the dialog.
                    if (!collectMissingPermission(permissions, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        missing.add("\u4f4d\u7f6e\u4fe1\u606f");
                    }
                    if (!collectMissingPermission(permissions, Manifest.permission.READ_PHONE_STATE)) {
                        missing.add("\u7535\u8bdd");
                    }
                    if (!collectMissingPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        missing.add("\u5b58\u50a8\u7a7a\u95f4");
                    }
                    if (permissions.size() > 0) {
                        if (missing.size() > 0) {
                            // Appends the labels after the fixed prompt, separated by commas; with
                            // two labels A and B the text becomes prompt + A + ", " + B.
                            String str = "\u4e3a\u4e86\u8ba9\u60a8\u5f97\u5230\u66f4\u597d\u7684\u4f7f\u7528\u4f53\u9a8c\uff0c\u9700\u8981\u60a8\u6388\u6743" + missing.get(0);
                            for (int i = 1; i < missing.size(); i++) {
                                str += ", " + missing.get(i);
                            }
                            setRightText(str, (dialog, which) -> {
                                dialog.cancel();
                                ActivityCompat.requestPermissions(LoadingActivity.this, permissions.toArray(new String[]{}), 109);
                            });
                            // Returning here skips the location request below; the outcome arrives
                            // in onRequestPermissionsResult under code 109.
                            return;
                        } else {
                            ActivityCompat.requestPermissions(LoadingActivity.this, permissions.toArray(new String[]{}), 109);
                            return;
                        }
                    } else
                        enterHome();
                } else {
                    enterHome();
                }
                LocationTabHelper.requestLocationShow(getApplication());
            }
        }
    }

    private void hideChannelIcon() {
        ImageView iv = findViewById(R.id.iv_channel_icon);
        iv.setVisibility(View.GONE);
    }

    /**
     * Sends the notification-click report on a new thread so it does not block the UI thread.
     */
    private void sendPushNotification(PushMessageBean pushMessageBean) {
        new Thread(() -> NotificationSender.getInstance().sendNotificationMsg(context, pushMessageBean.getType(), String.valueOf(pushMessageBean.getDataId()), pushMessageBean.getPushOrderNumber())).start();
    }

    /**
     * Builds a prompt that cannot be dismissed by back or outside taps: its negative button
     * reveals the permission-denied layout, and its positive button runs the given listener.
     */
    private void setRightText(String msg, DialogInterface.OnClickListener onYesClickListener) {
        QTSimpleDialog simpleDialog = new QTSimpleDialog(context);
        simpleDialog.setCancelable(false);
        simpleDialog.setMsg(msg);
        simpleDialog.setTitle("\u63d0\u793a");
        simpleDialog.setClickListener((dialog, which) -> onPermissionDialogCancel(dialog, which), onYesClickListener);
        simpleDialog.show();
    }

    final void onPermissionDialogCancel(DialogInterface dialog, int which) {
        dialog.cancel();
        permissionDeniedLayout.setVisibility(View.VISIBLE);
    }

    /** The permission dialog's positive button (LoadingListClickListener): the request above. */
    final void cancelAndRequestPermissions(List permissions, DialogInterface dialog, int which) {
        dialog.cancel();
        // Uses request code 109, the same code that onRequestPermissionsResult checks against all
        // three permissions.
        ActivityCompat.requestPermissions(LoadingActivity.this, (String[]) permissions.toArray(new String[]{}), 109);
    }

    /**
     * Adds a permission that is not granted to the list. Returns false only when it is not granted
     * and the system says no rationale is needed. A granted permission returns true and is not
     * added.
     */
    private boolean collectMissingPermission(List<String> missingPermissions, String permission) {
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(permission);
            if (!ActivityCompat.shouldShowRequestPermissionRationale(LoadingActivity.this, permission)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. It only counts toward exiting while a permission is missing, so
        // with everything granted back does nothing. Other keys return false without reaching
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!hasAllPermissions())
                handleBackPress();
            return true;
        } else
            return false;
    }

    @Override
    protected void onDestroy() {
        navigateToMainOnExit = false;
        if (mDisposables != null) {
            mDisposables.dispose();
        }
        // Drops pending splash Runnables and message 100 so no delayed step runs after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void handleBackPress() {
        // The first press arms a two-second window; a second press inside that window finishes the
        // activity.
        if (!backPressedOnce) {
            backPressedOnce = true;
            ToastUtil.showCustomizeToast(this, "\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f");
            Timer exitTimer = new Timer();
            exitTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000L);
        } else {
            navigateToMainOnExit = false;
            finish();
        }
    }

    /**
     * True only when location, phone state and external storage are all granted, the same three
     * permissions initTitleViews requests.
     */
    private boolean hasAllPermissions() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Set when a chat notification was opened; onResume then skips enterHome, clears the flag and
     * finishes.
     */
    private boolean notifyHandled = false;

    @Override
    protected void onResume() {
        super.onResume();
        initTitleViews();
        if (hasAllPermissions()) {
            // returnedFromActivity blocks this path so that a result from another screen goes
            // straight to loadCityAndEnter; enterHome itself ignores repeat calls.
            if (!returnedFromActivity && !notifyHandled) {
                permissionDeniedLayout.setVisibility(View.GONE);
                enterHome();
            }
        }

        if (notifyHandled) {
            notifyHandled = !notifyHandled;
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        Map<String, Integer> perms;
        switch (requestCode) {
            case 109:
                // Each permission starts at 0 (PERMISSION_GRANTED), so one already granted, and
                // therefore not requested, counts as granted. If only READ_PHONE_STATE was
                // requested and denied, its -1 overwrites the default and the denied layout shows.
                perms = new HashMap<>();
                perms.put(Manifest.permission.ACCESS_FINE_LOCATION, 0);
                perms.put(Manifest.permission.READ_PHONE_STATE, 0);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, 0);
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }
                if (perms.get(Manifest.permission.ACCESS_FINE_LOCATION) == 0
                        && perms.get(Manifest.permission.READ_PHONE_STATE) == 0
                        && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0) {
                    // 所有权限均通过
                    enterHome();
                } else {
                    permissionDeniedLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 103:
                // Only the first result is checked for this single-permission code.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    enterHome();
                } else {
                    permissionDeniedLayout.setVisibility(View.VISIBLE);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private void clearCache() {
        LocalFileUtil.CleanFile(getApplicationContext(), "SubSet.s");
    }

    @Override
    public void finish() {
        super.finish();
        // Lets enterHome and the delayed guide launch do nothing once the activity is finishing.
        finished = true;
        finished = true;
    }

    /**
     * Makes enterHome run at most once, even though onResume, initTitleViews and permission
     * results can all call it.
     */
    private boolean homeEntered = false;

    private void enterHome() {
        if (homeEntered || finished) {
            return;
        }
        homeEntered = true;
        // The guide screen appears only if the LeadingActivity preference has not recorded it and
        // DBUtil says it should be shown; otherwise the splash ad path runs.
        SharedPreferences sp = getSharedPreferences("LeadingActivity", Context.MODE_PRIVATE);
        boolean isShowedLeading = sp.getBoolean("isShowedLeading", false);
        if (!isShowedLeading && DBUtil.showGuiStudyHomePagerPerWork(context)) {
            // Re-checks finished after the two-second delay, since the activity may have closed in
            // the meantime.
            handler.postDelayed(() -> {
                if (!finished) {
                    LeadingActivity.launchActivity(this);
                    finish();
                }
            }, 2000);
        } else {
            HashMap<String, String> map = new HashMap<>();

            // Sent with an empty parameter map. The ad is only stored here, and showSplashImage
            // reads it when the two-second timer fires, so a response arriving later is not shown.
            // Errors are only printed.
            mDisposables.add(
                    HttpClient2.create(PromotionApi.class).homePromotionInfo(map)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Response<BaseResponse<JumpEntity>>>() {
                                @Override
                                public void accept(Response<BaseResponse<JumpEntity>> jumpEntityResponse) throws Exception {
                                    if (jumpEntityResponse != null && jumpEntityResponse.body() != null && jumpEntityResponse.body().getData() != null) {
                                        adEntity = jumpEntityResponse.body().getData();//预加载广告信息
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    throwable.printStackTrace();
                                }
                            }));

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showSplashImage();
                }
            }, 2000);
            MLink.getInstance(this).registerWithAnnotation(this);
        }
    }

    private JumpEntity adEntity;
    /**
     * Created during field initialisation on the UI thread, so its messages run there; the weak
     * reference keeps delayed messages from holding on to the activity.
     */
    private Handler handler = new WeakHandler(LoadingActivity.this);

    /**
     * With an ad image, message 100 is delayed until two seconds after the image is displayed,
     * giving time to tap or skip. A failed load, or no ad at all, sends it at once.
     */
    private void showSplashImage() {
        if (adEntity != null && !StringUtils.isEmpty(adEntity.image)) {
            BaseControllerListener controllerListener = new BaseControllerListener() {
                @Override
                public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {

                        skipButton.setVisibility(View.VISIBLE);
                    // Removing first keeps only one pending message 100 if this callback fires
                    // more than once.
                    handler.removeMessages(100);
                        handler.sendEmptyMessageDelayed(100, 2000);
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                        handler.sendEmptyMessage(100);
                }
            };
            StatisticsUtil.simpleStatisticsResourceIdAction(context, "P0190001", adEntity.resourceId);
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setControllerListener(controllerListener)
                    .setAutoPlayAnimations(true)
                    .setUri(ImageUrlUtil.dealImgUrl(adEntity.image))
                    .build();
            loadingImage.setController(controller);
            loadingImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onStartClick(v);
                }
            });
        } else {
            handler.sendEmptyMessage(100);
        }
    }

    private boolean finished = false;
    private boolean navigateToMain = true;

    /**
     * Every message, whatever its what value, calls the activity's handleMessage while the
     * activity is still reachable; after it has been collected, messages are dropped.
     */
    private static class WeakHandler extends Handler {
        WeakReference<LoadingActivity> mActivity;

        public WeakHandler(LoadingActivity activity) {
            super();
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LoadingActivity activity = mActivity.get();
            if (activity != null) {
                activity.handleMessage();
                super.handleMessage(msg);
            }
        }
    }

    /**
     * The ad only navigates when it carries a jumpKey. Removing message 100 then stops the splash
     * from advancing by itself.
     */
    final void onStartClick(View view) {
        if (adEntity != null && !StringUtils.isEmpty(adEntity.jumpKey)) {
            StatisticsUtil.simpleStatisticsResourceIdAction(context, "C0190001", adEntity.resourceId);
            JumpUtil.jump(context, adEntity, null, 11, null);
            handler.removeMessages(100);
        }
    }

    private void loadCityAndEnter() {
        // A missing city id or longitude sends the user to city selection instead of the lookup;
        // the splash still finishes.
        if (DBUtil.getCityId(context) == 0 || TextUtils.isEmpty(SPUtil.getLongitude(context))) {
            Intent selCity = new Intent(context, SelectCityActivity.class);
            selCity.putExtra("firstOpen", true);// 标志首次进入,自动弹出城市切换
            startActivity(selCity);
            MLink.getInstance(this).checkYYB();

            finish();
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Only the longitude is sent with the lookup.
        map.put("lng", SPUtil.getLongitude(this) + "");
        mDisposables.add(HttpClient2.create(AppService.class).requestCityIdByLocation(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<BaseResponse<CityClass>>>() {
                    @Override
                    public void accept(Response<BaseResponse<CityClass>> data) throws Exception {
                        // A rejected response still enters the main screen; only a successful one
                        // updates the stored city. Every branch, including the error handler, ends
                        // with checkYYB and finish, so the splash closes whatever the lookup
                        // returns.
                        if (!checkCityResponse(data)) {
                            if (navigateToMain) {
                                ActivityJumper.startActivity(context, MainFragmentActivity.class);
                            }
                            MLink.getInstance(LoadingActivity.this).checkYYB();
                            finish();
                            return;
                        }
                        CityClass cityData = data.body().getData();
                        if (cityData != null) {
                            DBUtil.setCityName(context, cityData.getTownName());
                            DBUtil.setCityId(context, cityData.getTownId());
                            DBUtil.setCityOpen(context, cityData.isOpened());
                        }
                        if (navigateToMain) {
                            ActivityJumper.startActivity(context, MainFragmentActivity.class);
                        }
                        MLink.getInstance(LoadingActivity.this).checkYYB();
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (navigateToMain) {
                            ActivityJumper.startActivity(context, MainFragmentActivity.class);
                        }
                        MLink.getInstance(LoadingActivity.this).checkYYB();
                        finish();
                    }
                }));
    }

    /**
     * Returns true for success or for code 4016. Every other case returns false, with a toast
     * unless the code is 4046, 4015 or 4064, and code 4004 also clears stored users. For example,
     * 4007 shows its fixed message and returns false, while 4015 returns false silently.
     */
    private boolean checkCityResponse(Response<BaseResponse<CityClass>> data) {
        if (data.body() == null) {
            showToast(getString(R.string.connect_server_fail_retry));
        } else {
            if (data.body().getSuccess()) {
                return true;
            } else if (data.body().getCode() == 4004) {
                showToast("\u7528\u6237\u8fc7\u671f,\u8bf7\u91cd\u65b0\u767b\u5f55");
                LoginUtils.ClearAllUserByOver(this);
            } else if (data.body().getCode() == 4007) {
                showToast("\u8bf7\u5b8c\u5584\u4e2a\u4eba\u4fe1\u606f\u540e\u518d\u64cd\u4f5c");
            } else if (data.body().getCode() != 4016) {
                if (data.body().getCode() != 4046 && data.body().getCode() != 4015 && data.body().getCode() != 4064) {
                    showToast(data.body().getMsg());
                }
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        switch (view.getId()) {
            case R.id.skip_btn:
                // Shares skipped with handleMessage so a tap and the timer cannot both start
                // loadCityAndEnter.
                if (!skipped) {
                    skipped = true;
                    loadCityAndEnter();
                }
                break;
            case R.id.grant_btn:
                // Opens this app's system settings page; when the user comes back, onResume
                // re-runs the permission check.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
                MLink.getInstance(this).checkYYB();
                break;
            default:
                break;
        }
    }

    public boolean handleMessage() {
        if (!skipped) {
            skipped = true;
            loadCityAndEnter();
        }
        return false;
    }

    /**
     * Set once any activity result arrives; from then on onResume no longer calls enterHome.
     */
    private boolean returnedFromActivity = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        returnedFromActivity = true;
        // Goes straight to the city step, without the skipped guard used by the timer and the skip
        // button.
        loadCityAndEnter();
    }
}
