/*
 * Configures and starts the chat SDK and its UI kit for the app, then offers static helpers for
 * login, logout, profile updates and chat UI settings. The app configures the single instance
 * through chained setters, then calls init once with the Application. init builds SDK options,
 * starts the client, and in the main process only registers push, location, session, push-content,
 * online-state and link handlers. For each slot left null a default is used or a log line is
 * written. Setter values are read only while init runs, so they must be set before it.
 */
package com.quanovan.qtsim;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.netease.nim.uikit.api.model.recent.RecentCustomization;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.netease.nim.uikit.business.session.utils.QtsUrlClickSpan;
import com.netease.nim.uikit.common.entity.CustomString;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.impl.customization.OnSafeTipsClickListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.quanovan.qtsim.nimdemo.DemoCache;
import com.quanovan.qtsim.nimdemo.SdkInitManager;
import com.quanovan.qtsim.nimdemo.SdkOptionsHelper;
import com.quanovan.qtsim.nimdemo.config.preference.StatusConfigStore;
import com.quanovan.qtsim.nimdemo.contact.ContactHelper;
import com.quanovan.qtsim.nimdemo.event.DemoOnlineStateContentProvider;
import com.quanovan.qtsim.nimdemo.mixpush.DemoMixPushMessageHandler;
import com.quanovan.qtsim.nimdemo.mixpush.DemoPushContentProvider;
import com.quanovan.qtsim.nimdemo.session.NimDemoLocationProvider;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Each customization field stays null until its setter runs; a null field means the default chosen
 * in initNimClient or initUiKit applies.
 */
public class QtsSimManager {

    private MixPushConfig mixPushConfig;
    private MixPushMessageHandler mixPushMessageHandler;
    private CustomPushContentProvider pushContentProvider;

    private LocationProvider locationProvider;

    private OnlineStateContentProvider onlineStateContentProvider;


    /**
     * Handler for link taps in messages; when null, init only logs that the default link behaviour
     * applies.
     */
    private QtsUrlClickSpan.MsgLinkClickListener qtsUrlSpanClickListener;

    private RecentCustomization recentCustomization;


    /**
     * When null, initUiKit sets no common P2P session customization and only logs.
     */
    private SessionCustomization p2pWithApplyInfoCustomization;

    private SessionCustomization teamSessionWithAnnouncementCustomization;

    /**
     * Activity passed to SdkOptionsHelper when options are built; it is null unless
     * setNotificationEntrance ran before init.
     */
    private Class<? extends Activity> notificationEntrance;



    /**
     * Private so that the holder's instance is the only one, reached through getInstance.
     */
    private QtsSimManager() {

    }

    /**
     * Returns the holder's instance, which is created on the first call when SingletonHolder is
     * initialized; JVM class initialization builds it exactly once, even with concurrent callers.
     */
    public final static QtsSimManager getInstance() {
        return QtsSimManager.SingletonHolder.instance;
    }


    /**
     * Call once with the Application after all setters; later setter calls do not reach the SDK,
     * because the fields are read only here.
     */
    public void init(Application application) {
        initSdk(application, getNotificationEntrance());
    }

    /**
     * DemoCache gets the context first, before the SDK options are built.
     */
    private void initSdk(Application application, Class<? extends Activity> mainActivity) {
        DemoCache.setContext(application);

        // mainActivity may be null here when no notification entrance was set.
        SDKOptions options = SdkOptionsHelper.getSDKOptions(application,mainActivity);

        // The value given to setMixPushConfig is used when set; otherwise the push config comes
        // from manifest meta-data via the static getMixPushConfig(Context).
        options.mixPushConfig = getMixPushConfig() != null ? getMixPushConfig() : QtsSimManager.getMixPushConfig(application);

        initNimClient(application, options);
    }


    /**
     * NIMClient.init runs in every process, but the handler, PinYin, UI kit and notification setup
     * below run only in the main process.
     */
    private void initNimClient(Application application, SDKOptions options) {
        // SDK初始化
        NIMClient.init(application, buildLoginInfo(), options);


        // Creates the AppContextManager singleton with the Application; the returned value is not
        // kept.
        com.quanovan.qtsim.nimdemo.common.util.app.AppContextManager.getInstance(application);


        // Steps inside this block run only in the main process.
        if (NIMUtil.isMainProcess(application)) {
            // 注册混合推送回调
            if (getMixPushMessageHandler() != null) {
                NIMPushClient.registerMixPushMessageHandler(getMixPushMessageHandler());
            } else {
                LogUtil.qtsim("use DemoMixPushMessageHandler");
                NIMPushClient.registerMixPushMessageHandler(new DemoMixPushMessageHandler());
            }

            // PinYin is initialized and validated before initUiKit.
            PinYin.init(application);
            PinYin.validate();
            initUiKit(application);


            // 初始化消息提醒
            NIMClient.toggleNotification(StatusConfigStore.getNotificationToggle());

            // Passes true to SdkInitManager after the UI kit and the notification toggle are set.
            SdkInitManager.getInstance().init(true);

        }
    }

    /**
     * Registers the UI kit first, then the session and contact helpers, then each customization.
     * For location, push content and online state, a null field is replaced by a default class.
     * For P2P, team session and link clicks, a null field only writes a log line.
     */
    private void initUiKit(Application application) {
        // 初始化uikit模块
        NimUIKit.init(application, buildUIKitOptions(application));

        // SessionHelper and ContactHelper are initialized after NimUIKit.init.
        com.quanovan.qtsim.nimdemo.session.SessionHelper.init();

        ContactHelper.init();


        // 设置地理位置提供者
        if (getLocationProvider() != null) {
            NimUIKit.setLocationProvider(getLocationProvider());
        } else {
            LogUtil.qtsim("use NimDemoLocationProvider");
            NimUIKit.setLocationProvider(new NimDemoLocationProvider());
        }


        // 会话窗口的定制初始化。
        if (getP2pWithApplyInfoCustomization() != null) {
            NimUIKit.setCommonP2PSessionCustomization(getP2pWithApplyInfoCustomization());
        } else {
            LogUtil.qtsim("use DefaultP2PSessionCustomization");
        }
        if (getTeamSessionWithAnnouncementCustomization() != null) {
            NimUIKit.setCommonTeamSessionCustomization(getTeamSessionWithAnnouncementCustomization());
        } else {
            LogUtil.qtsim("use DefaultTeamSessionCustomization");
        }

        // 自定义推送内容
        if (getPushContentProvider() != null) {
            NimUIKit.setCustomPushContentProvider(getPushContentProvider());
        } else {
            LogUtil.qtsim("use DemoPushContentProvider");
            NimUIKit.setCustomPushContentProvider(new DemoPushContentProvider());
        }

        if (getOnlineStateContentProvider() != null) {
            NimUIKit.setOnlineStateContentProvider(getOnlineStateContentProvider());
        } else {
            NimUIKit.setOnlineStateContentProvider(new DemoOnlineStateContentProvider());
            LogUtil.qtsim("use DemoOnlineStateContentProvider");
        }

        // 跳转url默认策略/自定义
        if (getQtsUrlSpanClickListener() != null) {
            NimUIKit.setQtsUrlSpanClickListener(
                    getQtsUrlSpanClickListener()
            );
        } else {
            LogUtil.qtsim("use QtsDefaultUrlClickSpan");
        }

        //添加敏感词
        Set<String> sensitiveWords = new HashSet<String>();
        sensitiveWords.add("微信");
        sensitiveWords.add("weixin");
        sensitiveWords.add("QQ");
        sensitiveWords.add("qq");
        sensitiveWords.add("电话");
        sensitiveWords.add("手机");
        sensitiveWords.add("公众号");
        sensitiveWords.add("扫码");
        sensitiveWords.add("二维码");
        sensitiveWords.add("VX");
        sensitiveWords.add("卡号");
        sensitiveWords.add("汇款");
        sensitiveWords.add("支付宝");
        sensitiveWords.add("银行卡");
        // The fixed set of fourteen words is sent through the static setter on each init call; any
        // set passed to setSensitiveWords before init is then overwritten by this call, though one
        // passed later is not.
        QtsSimManager.setSensitiveWords(sensitiveWords);
    }


    /**
     * Example: if getAppCacheDir returns "/data/cache", the UI kit cache directory becomes
     * "/data/cache/app".
     */
    private static UIKitOptions buildUIKitOptions(Application application) {
        UIKitOptions options = new UIKitOptions();

        // 设置缓存目录
        options.appCacheDir = SdkOptionsHelper.getAppCacheDir(application) + "/app";

        return options;
    }


    /**
     * Reads the stored account and token so the client can start with the last session.
     */
    private static LoginInfo buildLoginInfo() {
        String account = com.quanovan.qtsim.nimdemo.config.preference.LoginPreferences.getUserAccount();
        String token = com.quanovan.qtsim.nimdemo.config.preference.LoginPreferences.getUserToken();

        // Both values must be non-empty; if either is missing or empty the method returns null,
        // and NIMClient.init gets no login info.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            // The cache gets the account in lower case, while the LoginInfo keeps it as stored.
            DemoCache.setAccount(account.toLowerCase());
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }

    /**
     * Logs in through the UI kit and, on success, stores the credentials and applies notification
     * settings. Results come only through the callback, so the caller cannot tell success from
     * failure.
     */
    public static void login(final String account, final String token) {
        /**
         * 判断登录状态
         */
        StatusCode status = NIMClient.getStatus();
        LogUtil.qtsim("status=" + status);

        // Any status other than LOGINED, including connecting states, starts a new login; when
        // already LOGINED the call does nothing.
        if (status != StatusCode.LOGINED) {
            NimUIKit.login(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
                @Override
                public void onSuccess(LoginInfo loginInfo) {
                    LogUtil.qtsim("登录成功:" + loginInfo.getAccount());
                    DemoCache.setAccount(account);
                    // The credentials are saved only after a login succeeds, so buildLoginInfo at
                    // the next start uses them.
                    QtsSimManager.persistLogin(account, token);
                    QtsSimManager.applyNotificationConfig();
                }

                @Override
                public void onFailed(int code) {
                    // Codes 302 and 404 are logged as a wrong account or password; all other codes
                    // are logged with their number only.
                    if (code == 302 || code == 404) {
                        LogUtil.qtsim("登录失败:账号或者密码错误" + code);
                    } else {
                        LogUtil.qtsim("登录失败: " + code);
                    }
                }

                @Override
                public void onException(Throwable throwable) {
                    LogUtil.qtsim("登录异常\n" + (throwable == null ? "Have no error message" : throwable.getMessage()));
                }
            });
        }
    }

    /**
     * Each value is saved only when non-empty, so an empty token does not overwrite a stored one.
     */
    private static void persistLogin(final String account, final String token) {
        // 保存登录信息
        if (!TextUtils.isEmpty(account)) {
            com.quanovan.qtsim.nimdemo.config.preference.LoginPreferences.saveUserAccount(account);
        }
        if (!TextUtils.isEmpty(token)) {
            com.quanovan.qtsim.nimdemo.config.preference.LoginPreferences.saveUserToken(token);
        }
    }

    /**
     * A saved status-bar config wins; with none saved, the cache's default config is saved and
     * then applied, so later calls find a saved value.
     */
    private static void applyNotificationConfig() {
        // 按保存的开关设置通知
        NIMClient.toggleNotification(StatusConfigStore.getNotificationToggle());

        // 若已存在用户自己设置的配置，则使用用户的配置
        StatusBarNotificationConfig config = StatusConfigStore.getStatusConfig();

        if (config == null) {
            config = DemoCache.getNotificationConfig();
            StatusConfigStore.setStatusConfig(config);
        }
        // 通知栏配置生效
        NIMClient.updateStatusBarNotificationConfig(config);
    }


    /**
     * Logs out from the SDK first, then runs LogoutHelper.
     */
    public static void logout() {
        // sdk登出
        NIMClient.getService(AuthService.class).logout();
        // demo登出
        com.quanovan.qtsim.nimdemo.login.LogoutHelper.logout();
    }

    /**
     * Sends the avatar and the name as two separate requests, one per non-empty value; a null or
     * empty value is skipped. Each callback treats code 200 as success and any other code as
     * failure, and only logs.
     */
    public static void updateUserProfile(String avatar, String name) {
        if (!TextUtils.isEmpty(avatar)) {
            com.quanovan.qtsim.nimdemo.contact.helper.UserUpdateHelper.update(UserInfoFieldEnum.AVATAR, avatar, new RequestCallbackWrapper<Void>() {

                @Override
                public void onResult(int code, Void result, Throwable exception) {
                    if (code == 200) {
                        LogUtil.qtsim("update AVATAR success");
                    } else {
                        LogUtil.qtsim("update AVATAR failed");
                    }
                }
            });
        }

        if (!TextUtils.isEmpty(name)) {
            com.quanovan.qtsim.nimdemo.contact.helper.UserUpdateHelper.update(UserInfoFieldEnum.Name, name, new RequestCallbackWrapper<Void>() {

                @Override
                public void onResult(int code, Void result, Throwable exception) {
                    if (code == 200) {
                        LogUtil.qtsim("update NAME success");
                    } else {
                        LogUtil.qtsim("update NAME failed");
                    }
                }
            });
        }

        // Logs the name and avatar of the first entry in each user-info update batch, or a note
        // when the list is null or empty.
        Observer<List<NimUserInfo>> userInfoUpdateObserver = new Observer<List<NimUserInfo>>() {
            @Override
            public void onEvent(List<NimUserInfo> nimUserInfos) {
                if (nimUserInfos != null && nimUserInfos.size() > 0) {
                    LogUtil.qtsim("nimUserInfos :" + nimUserInfos.get(0).getName() + "\r\n" + nimUserInfos.get(0).getAvatar());

                } else {
                    LogUtil.qtsim("nimUserInfos=null or size=0");
                }
            }
        };
        // Registers the observer with true on each call of this method, and no reference to it is
        // kept here.
        NIMClient.getService(UserServiceObserve.class).observeUserInfoUpdate(userInfoUpdateObserver, true);
    }

    // ****************************** 自定义项 **************************************
    public QtsSimManager setP2pWithApplyInfoCustomization(
            SessionCustomization p2pWithApplyInfoCustomization
    ) {
        this.p2pWithApplyInfoCustomization = p2pWithApplyInfoCustomization;
        return this;
    }

    public QtsSimManager setTeamSessionWithAnnouncementCustomization(
            SessionCustomization teamSessionWithAnnouncementCustomization
    ) {
        this.teamSessionWithAnnouncementCustomization = teamSessionWithAnnouncementCustomization;
        return this;
    }

    /**
     * Used by initSdk in place of the meta-data config from getMixPushConfig(Context) when
     * non-null.
     */
    public QtsSimManager setMixPushConfig(
            MixPushConfig mixPushConfig
    ) {
        this.mixPushConfig = mixPushConfig;
        return this;
    }

    /**
     * A null handler at init makes the main process register a DemoMixPushMessageHandler instead.
     */
    public QtsSimManager setMixPushMessageHandler(
            MixPushMessageHandler mixPushMessageHandler
    ) {
        this.mixPushMessageHandler = mixPushMessageHandler;
        return this;
    }

    public QtsSimManager setLocationProvider(LocationProvider locationProvider) {
        this.locationProvider = locationProvider;
        return this;
    }

    public QtsSimManager setPushContentProvider(
            CustomPushContentProvider pushContentProvider
    ) {
        this.pushContentProvider = pushContentProvider;
        return this;
    }

    public QtsSimManager setNotificationEntrance(
            Class<? extends Activity> clazz
    ) {
        this.notificationEntrance = clazz;
        return this;
    }

    public QtsSimManager setOnlineStateContentProvider(
            OnlineStateContentProvider onlineStateContentProvider
    ) {
        this.onlineStateContentProvider = onlineStateContentProvider;
        return this;
    }

    public QtsSimManager setQtsUrlSpanClickListener(
            QtsUrlClickSpan.MsgLinkClickListener msgLinkClickListener
    ) {
        this.qtsUrlSpanClickListener = msgLinkClickListener;
        return this;
    }

    public QtsSimManager setRecentCustomization(
            RecentCustomization recentCustomization
    ) {
        this.recentCustomization = recentCustomization;
        return this;
    }

    /**
     * Unlike the other setters, this passes the flag to NimUIKitImpl at once instead of storing it
     * for init.
     */
    public QtsSimManager setDebug(boolean debug) {
        NimUIKitImpl.setDebug(debug);
        return this;
    }

    /**
     * Static, so it can be called without the instance.
     */
    public static void setCustomString(
            CustomString customString,
            OnSafeTipsClickListener onSafeTipsClickListener
    ) {
        // Hot words are replaced only when commonWord has entries; entries with empty content are
        // dropped. Example: contents "hi", "" and "ok" give the list ["hi", "ok"].
        if (null != customString && null != customString.commonWord && customString.commonWord.size() > 0) {
            ArrayList<String> strings = new ArrayList<>();
            for (CustomString.Content word : customString.commonWord) {
                if (!TextUtils.isEmpty(word.content)) {
                    strings.add(word.content);
                }
            }
            // The safe tips below are set even when customString or its word list is null or
            // empty.
            NimUIKitImpl.setHotWords(strings);
        }
        //设置安全提示语
        NimUIKitImpl.setSafeTips(customString, onSafeTipsClickListener);
    }

    /**
     * Hands the view straight to NimUIKitImpl.
     */
    public static void setContactViaPhoneView(View contactViaPhoneView) {
        NimUIKitImpl.setContactingViaPhoneView(contactViaPhoneView);
    }

    public SessionCustomization getP2pWithApplyInfoCustomization() {
        return p2pWithApplyInfoCustomization;
    }

    public SessionCustomization getTeamSessionWithAnnouncementCustomization() {
        return teamSessionWithAnnouncementCustomization;
    }

    /**
     * Instance getter for the setter's value; the static overload with a Context reads manifest
     * meta-data instead.
     */
    public MixPushConfig getMixPushConfig() {
        return mixPushConfig;
    }

    public MixPushMessageHandler getMixPushMessageHandler() {
        return mixPushMessageHandler;
    }

    public CustomPushContentProvider getPushContentProvider() {
        return pushContentProvider;
    }

    public LocationProvider getLocationProvider() {
        return locationProvider;
    }

    /**
     * Can be null when setNotificationEntrance was never called.
     */
    public Class<? extends Activity> getNotificationEntrance() {
        return notificationEntrance;
    }

    public OnlineStateContentProvider getOnlineStateContentProvider() {
        return onlineStateContentProvider;
    }

    public QtsUrlClickSpan.MsgLinkClickListener getQtsUrlSpanClickListener() {
        return qtsUrlSpanClickListener;
    }

    public RecentCustomization getRecentCustomization() {
        return recentCustomization;
    }

    /**
     * Builds a push config from the app's manifest meta-data for the xm and hw push fields;
     * missing keys leave the matching fields null.
     */
    public static MixPushConfig getMixPushConfig(Context context) {
        MixPushConfig config = new MixPushConfig();

        // Any exception is caught and printed, so the method never throws. If metaData is null,
        // the first getString fails and an empty config is returned.
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // 小米推送
            config.xmAppId = info.metaData.getString("com.xiaomi.mipush.client.appid");
            config.xmAppKey = info.metaData.getString("com.xiaomi.mipush.client.appkey");
            config.xmCertificateName = info.metaData.getString("com.xiaomi.mipush.client.certificatename");
            // 华为推送
            config.hwCertificateName = info.metaData.getString("com.huawei.hms.client.certificatename");
            info.metaData.getString("com.huawei.hms.client.appid");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The config may be only partly filled when an exception stopped the reads part way.
        return config;
    }

    /** 自定义快捷用语
     *
     * @param words 快捷用语列表
     */
    private static void applyHotWords(ArrayList<String> words){
        NimUIKit.setHotWords(words);
    }

    /**
     * Sends the set to the UI kit at once; initUiKit calls this with its fixed word set.
     */
    public static void setSensitiveWords(Set<String> sensitiveWords){
        NimUIKit.setSensitiveWords(sensitiveWords);
    }

    /**
     * Holder class whose static field is created on first access, which makes getInstance lazy.
     */
    private static class SingletonHolder {
        private static final QtsSimManager instance = new QtsSimManager();
    }
}
