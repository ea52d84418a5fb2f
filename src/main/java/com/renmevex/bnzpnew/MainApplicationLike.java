package com.renmevex.bnzpnew;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lorvirex.MWConfiguration;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.obdatix.common.http.CommonLoginInterceptor;
import com.obdatix.common.util.AppConfig;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.mobile.qtspush.QtsPush;
import com.obdatix.push.UserMessageProcessor;
import com.obdatix.lib.validate.ToastUtils;
import com.obdatix.untils.ForegroundTracker;
import com.obdatix.untils.ThirdPartyInitializer;
import com.quanovan.qtracker.QTracker;
import com.quanovan.qtsim.QtsSimManager;
import com.tencent.tinker.entry.DefaultApplicationLike;

/**
 * The app's start, run by Tinker's {@link MainApplication}: the HTTP client with the base URLs of
 * {@link AppConfig}, tracking, image loaders, push, IM, then the third-party services, routing and
 * the region cache on their own thread ({@link ThirdPartyInitializer}).
 */
public class MainApplicationLike extends DefaultApplicationLike {

    /** the Multi-Domain-Name the app's API interfaces carry */
    public static final String API_DOMAIN_NAME = "api";

    public MainApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                               long applicationStartElapsedTime, long applicationStartMillisTime,
                               Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime,
                applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Application application = getApplication();

        // HTTP: QTracker builds HttpClient2 from this builder; calls are routed by their
        // Multi-Domain-Name header, tracking to the statistics host.
        HttpClient2.Builder httpBuilder = new HttpClient2.Builder()
                .baseUrl(AppConfig.apiBaseUrl)
                .timeout(30)
                .isDebug(BuildConfig.DEBUG)
                .addInterceptor(new CommonLoginInterceptor(application));
        QTracker.init(application, new QTracker.QTrackerConfig()
                .setDHBuilder(httpBuilder)
                .setDebug(BuildConfig.DEBUG));
        HttpClient2.getInstance().addBaseUrl(API_DOMAIN_NAME, AppConfig.apiBaseUrl);
        HttpClient2.getInstance().addBaseUrl(QTracker.HOST_URL_KEY, AppConfig.ptpUrl);
        // MagicWindow's page statistics read the device and preferences through its configuration
        new MWConfiguration(application);
        ForegroundTracker.init(application);
        ToastUtils.init(application);

        // images: Fresco for the drawee views, Universal Image Loader for the tab icons
        Fresco.initialize(application);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(application));

        // push: the channel for this ROM plus the default channel (PushUtil reads both tokens)
        try {
            QtsPush.init(application, UserMessageProcessor.class);
        } catch (IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
        }
        QtsPush.initDefaultChannel(application);

        // IM: a notification tap opens the splash, which reads the message from the intent
        QtsSimManager.getInstance()
                .setNotificationEntrance(LoadingActivity.class)
                .init(application);

        ThirdPartyInitializer.initThirdServiceAsync(this);
    }
}
