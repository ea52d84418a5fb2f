// Stand-in for the NetEase IM SDK's entry point com.netease.nimlib.sdk.NIMClient. It answers as an
// IM service that is reachable but holds no messages, contacts or teams: services come from
// com.netease.nimlib.standin, and the login state follows init (saved login info logs in) and
// the AuthService calls.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.standin.AuthServiceStandIn;
import com.netease.nimlib.standin.MsgServiceObserveStandIn;
import com.netease.nimlib.standin.MsgServiceStandIn;
import com.netease.nimlib.standin.TeamServiceStandIn;
import com.netease.nimlib.standin.UserServiceObserveStandIn;
import com.netease.nimlib.standin.UserServiceStandIn;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {

    private static final Map<Class<?>, Object> services = new HashMap<>();

    static {
        services.put(AuthService.class, new AuthServiceStandIn());
        services.put(MsgService.class, new MsgServiceStandIn());
        services.put(MsgServiceObserve.class, new MsgServiceObserveStandIn());
        services.put(TeamService.class, new TeamServiceStandIn());
        services.put(UserService.class, new UserServiceStandIn());
        services.put(UserServiceObserve.class, new UserServiceObserveStandIn());
    }

    private static StatusCode status = StatusCode.UNLOGIN;
    private static boolean notificationEnabled;
    private static StatusBarNotificationConfig notificationConfig;

    /**
     * With saved login info the SDK logs in by itself; the stand-in service accepts it.
     */
    public static void init(Context ctx, LoginInfo loginInfo, SDKOptions options) {
        if (loginInfo != null) {
            ((AuthServiceStandIn) getService(AuthService.class)).acceptLogin(loginInfo);
        }
    }

    public static StatusCode getStatus() {
        return status;
    }

    /** Set by the stand-in AuthService when a login is accepted or on logout. */
    public static void setStatus(StatusCode statusCode) {
        status = statusCode;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            throw new IllegalArgumentException("no stand-in for " + clazz.getName());
        }
        return (T) service;
    }

    public static void toggleNotification(boolean on) {
        notificationEnabled = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        notificationConfig = config;
    }
}
