/*
 * Tracks whether the app is in the foreground by watching activity lifecycle callbacks on one
 * process-wide instance, and notifies registered listeners when that state changes. A resume marks
 * the app foreground at once, while a pause only schedules a check 500 ms later on the main
 * thread, so moving between activities (one pauses, the next resumes) reports no background trip.
 * Resume and pause also forward to the analytics agent's session timing. A resume may also
 * schedule a delayed page-view event, gated by a configuration flag.
 */
package com.obdatix.untils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.obdatix.common.util.log.LogUtils;
import com.obdatix.lib.Remark;
import com.obdatix.lib.qtsrouterapi.route.util.BundleUtil;
import com.obdatix.qtsconfigurationcenter.ConfigCenter;
import com.quanovan.qtracker.lifecyclecallback.ActivityTracker;
import com.quanovan.tracking.util.ViewTrackHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @describe：监听Activity前后台切换
 */
public class ForegroundTracker extends ActivityTracker {
    public static final String TAG = ForegroundTracker.class.getSimpleName();
    /**
     * Grace period between a pause and declaring the app backgrounded; a resume arriving inside it
     * cancels the pending check.
     */
    public static final long BACKGROUND_DELAY_MS = 500L; // 延迟500毫秒


    /**
     * Created lazily by init and registered for lifecycle callbacks only when first created; every
     * static getter hands back this same object.
     */
    private static ForegroundTracker instance;//单例
    private boolean foreground = false;//是否在前台
    /**
     * Starts true so the app counts as paused until its first resume; the background check needs
     * both this and foreground to be true.
     */
    private boolean paused = true;//是否是暂停的
    private Handler handler = new Handler(Looper.getMainLooper());//主线程的Handler
    /**
     * A copy-on-write list lets listeners add or remove themselves during a notification without
     * disturbing the loop in progress.
     */
    private List<ForegroundListener> listeners = new CopyOnWriteArrayList<>();//前后台监听
    /**
     * The pending background check, kept so a later pause or resume can cancel it before it runs.
     */
    private Runnable backgroundRunnable;

    /**
     * @param application the application
     */
    public static ForegroundTracker init(Application application) {
        if (instance == null) {
            instance = new ForegroundTracker();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    /**
     * @param application the application
     */
    public static ForegroundTracker get(Application application) {
        if (instance == null) init(application);
        return instance;
    }


    /**
     * @param context the context
     */
    public static ForegroundTracker get(Context context) {
        // With no instance yet, one is created from the application context; if that context is
        // not an Application, an IllegalStateException is thrown instead.
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            if (appContext instanceof Application) {
                init((Application) appContext);
            } else {
                throw new IllegalStateException("Foreground is not initialised and cannot obtain the Application object");
            }
        }

        return instance;
    }

    /**
     * Foreground tracker.
     *
     * @return the foreground tracker
     */
    public static ForegroundTracker get() {
        // This overload cannot create the instance, so a parameterised init or get must have run
        // first.
        if (instance == null) {
            throw new IllegalStateException(
                    "Foreground is not initialised - invoke " +
                            "at least once with parameterised init/get");
        }
        return instance;
    }

    /**
     * Is foreground boolean.
     *
     * @return the boolean
     */
    public boolean isForeground() {
        return foreground;
    }

    /**
     * Is background boolean.
     *
     * @return the boolean
     */
    public boolean isBackground() {
        return !foreground;
    }

    /**
     * Add listener.
     *
     * @param listener the listener
     */
    public void addListener(ForegroundListener listener) {
        listeners.add(listener);
    }

    /**
     * Remove listener.
     *
     * @param listener the listener
     */
    public void removeListener(ForegroundListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        //友盟开始计算使用时长
        super.onActivityResumed(activity);
        MobclickAgent.onResume(activity);

        paused = false;
        // Captured before foreground is set, so listeners hear only a real
        // background-to-foreground change and not each activity switch.
        boolean wasBackground = !foreground;
        foreground = true;

        // Cancelling the pending check here is what keeps a quick pause-resume pair from reporting
        // background.
        if (backgroundRunnable != null)
            handler.removeCallbacks(backgroundRunnable);

        if (wasBackground) {
            LogUtils.d(TAG, "went foreground");
            for (ForegroundListener l : listeners) {
                // Each listener is isolated: one that throws is logged and the others are still
                // notified.
                try {
                    l.onBecameForeground();
                } catch (Exception exc) {
                    LogUtils.d(TAG, "Listener threw exception!:" + exc.toString());
                }
            }
        } else {
            LogUtils.d(TAG, "still foreground");
        }
        //添加一个埋点，每个页面activity被打开时，自动记录一次视图事件
        trackActivityView(activity);
    }

    /**
     * 页面视图埋点
     */
    public void trackActivityView(final Activity activity) {
        // Page-view tracking runs only when the configuration value is exactly "1"; the default
        // "0" turns it off.
        String trackerViewDisplay = ConfigCenter.ConfigValues.getValue("trackerViewDisplay", "0");
        if ("1".equals(trackerViewDisplay)) {
            //延迟1秒执行视图埋点
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //视图埋点
                    String activityName = getActivityName(activity);
                    // Activity names are matched by substring against the excluded list, and the
                    // window and decor view must exist because the decor view is what gets
                    // tracked.
                    if (activity != null && !activityName.contains("MainFragmentActivity")
                            //不允许采集的界面
                            && !activityName.contains("WorkDetailContainerNewActivity")
                            && !activityName.contains("ExchangeMallActivity")
                            && !activityName.contains("BeanShopHomeActivity")
                            && !activityName.contains("SignArchiveActivity")
                            && !activityName.contains("InternSignArchiveActivity")
                            && !activityName.contains("CollectionActivity")
                            && activity.getWindow() != null
                            && activity.getWindow().getDecorView() != null) {

                        if (activity.getIntent() != null && activity.getIntent().getExtras() != null) {
                            Bundle bundle = activity.getIntent().getExtras();
                            Remark remark = new Remark();
                            // getLong yields 0 when the key is absent and parse is given 0 as its
                            // fallback, so a remark is stored only when at least one id is
                            // positive.
                            remark.partJobId = bundle.getLong("partJobId");
                            remark.activityId = BundleUtil.parse(bundle, "activityId", 0);
                            if (remark.partJobId > 0 || remark.activityId > 0) {
                                // The remark JSON lives in a static field, so it stays set for
                                // later tracked views until onActivityDestroyed clears it.
                                ViewTrackHelper.remarkJson = JSON.toJSONString(remark);
                                Log.d(TAG, "--> show remark" + ViewTrackHelper.remarkJson);
                            }
                        }

                        ViewTrackHelper.trackView(activity.getWindow().getDecorView());

                    }
                }
            }, 1000);
        }
    }


    @Override
    public void onActivityPaused(Activity activity) {
        //友盟结束计算使用时长
        super.onActivityPaused(activity);
        MobclickAgent.onPause(activity);

        // Set before the delayed check is posted, so the check can tell whether a resume came in
        // meanwhile.
        paused = true;

        if (backgroundRunnable != null)
            handler.removeCallbacks(backgroundRunnable);

        // Any earlier pending check is replaced. E.g. pause at 0 ms and resume at 200 ms cancels
        // it, so foreground stays true. With no resume by 500 ms, foreground turns false and
        // listeners are told once.
        handler.postDelayed(backgroundRunnable = new Runnable() {
            @Override
            public void run() {
                // Both flags matter: paused false means a resume arrived after this was posted,
                // and foreground false means background was already reported.
                if (foreground && paused) {
                    foreground = false;
                    LogUtils.d(TAG, "went background");
                    for (ForegroundListener l : listeners) {
                        try {
                            l.onBecameBackground();
                        } catch (Exception exc) {
                            LogUtils.d(TAG, "Listener threw exception!:" + exc.toString());
                        }
                    }
                } else {
                    LogUtils.d(TAG, "still foreground");
                }
            }
        }, BACKGROUND_DELAY_MS);
    }


    @Override
    public void onActivityStopped(Activity activity) {
    }


    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Any destroyed activity clears the page remark so it is not attached to the next tracked
        // view.
        ViewTrackHelper.remarkJson = "";
    }

    /**
     * The interface Foreground listener.
     */
    public interface ForegroundListener {
        /**
         * On became foreground.
         */
        void onBecameForeground();

        /**
         * On became background.
         */
        void onBecameBackground();
    }


}
