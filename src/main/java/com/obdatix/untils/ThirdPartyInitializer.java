/*
 * Starts the app's third-party services on one background thread. In order, it runs the installer
 * hook, the route navigator and both routing layers, hot-patch setup with an early update request,
 * and the social share keys. It then reads the distribution channel from the package and loads
 * region data from assets. The caller returns without waiting for any of these steps.
 */
package com.obdatix.untils;

import android.app.Application;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.install.AppInstaller;
import com.meituan.android.walle.WalleChannelReader;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.obdatix.common.route.RouteConfig;
import com.obdatix.common.util.AppConfig;
import com.obdatix.common.util.LocalFileUtil;
import com.obdatix.common.util.RegionCache;
import com.obdatix.hotpatch.manager.PatchManager;
import com.obdatix.lib.qtsrouterapi.QtsRMethod;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.qtsconfigurationcenter.ConfigCenter;
import com.tencent.tinker.entry.ApplicationLike;
import com.umeng.socialize.PlatformConfig;

/**
 * Description: APP启动执行类
 * 集成三方服务
 */
public class ThirdPartyInitializer {

    public static void initThirdServiceAsync(final ApplicationLike like) {
        // Work here runs off the calling thread, so values it writes, such as
        // AppConfig.defaultCode or RegionCache.regionProvinces, may not be set yet when other code
        // first reads them.
        new Thread(new Runnable() {
            public void run() {
            	AppInstaller.install(like.getApplication());
                String runEnv = "PRODUCE";
                if (!runEnv.equals("PRODUCE")) {
                    ARouter.openDebug();
                    ARouter.openLog();
                }
                // 注册路由
                RouteNavigator.init(like.getApplication());
                initRouters( like);
                initHotpatch(like);
                configureSocialPlatforms();
                //读取渠道号
                readChannel(like.getApplication());
                //获取地区
                RegionCache.regionProvinces = LocalFileUtil.getAssetsRegion(like.getApplication());
            }
        }).start();
    }

    /**
     * 判断是否是主进程
     */
    private static boolean isPrimaryProcess(Application context) {
        // Compares the package name with the current process name to tell the main process from
        // auxiliary ones; a null context counts as not the main process.
        return context == null ? false : context.getPackageName().equals(NIMUtil.getProcessName(context));
    }
    /**
     * 渠道号读取
     */
    private static void readChannel(Application context) {
        PackageManager pm = context.getPackageManager();
        String channel;
        try {
            // The returned info is unused; if this lookup throws NameNotFoundException, the
            // channel read is skipped and only the stack trace is printed.
            pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            channel = WalleChannelReader.getChannel(context);
            // When the reader returns an empty channel, AppConfig.defaultCode keeps its existing
            // value.
            if (!StringUtil.isEmpty(channel)) {
                AppConfig.defaultCode = String.valueOf(channel);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 社会化分享的配置参数
     */
    private static void configureSocialPlatforms(){
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET", "http://sns.whalecloud.com");
    }
    public boolean isMainProcess(ApplicationLike like) {
        // Same process-name check as isPrimaryProcess, using the application held by the
        // ApplicationLike.
        return like.getApplication() == null ? false : like.getApplication().getPackageName().equals(NIMUtil.getProcessName(like.getApplication()));
    }

    private static void initRouters(ApplicationLike like) {
        // 路由框架
        QtsRMethod.getInstance().init(like.getApplication());
        // 本地路由框架
        RouteConfig.init(like.getApplication());

    }


    /**
     * 初始化热补丁
     */
    private static void initHotpatch(ApplicationLike like) {
        PatchManager.Builder builder = new PatchManager.Builder()
                .setVersion("4.22.0")
                .setBaseUrl(ConfigCenter.ConfigValues.getValue("MobileHost", AppConfig.mobileUrl))
                .setContext(like.getApplication());
        if ("PRODUCE".equals("PRODUCE")) {
            builder.setAppKey("YOUR_HOTPATCH_APP_KEY");
        } else {
            builder.setAppKey("YOUR_HOTPATCH_DEBUG_APP_KEY");
        }
        PatchManager patchManager = builder.build();
        // install must run before requestUpdate. A failure during requestUpdate is only printed,
        // so the later startup steps in the thread still run.
        patchManager.install(like);
        try {
            //提前请求更新下载新补丁
            patchManager.requestUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
