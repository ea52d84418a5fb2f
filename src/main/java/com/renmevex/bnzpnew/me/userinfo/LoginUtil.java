/*
 * Applies a successful login to local state and undoes it at logout. GetLoginUserInfo either sends
 * the user on to set a password, or stores the profile through PrefenceDao, SPUtil and DBUtil,
 * refreshes push and chat sessions, broadcasts refresh actions, and finishes the calling activity.
 * ClearAllUserByOver writes empty values under the same preference keys, resets flags, logs out of
 * chat, clears WebView cookies and broadcasts empty data. Static flags on LoginActivity decide
 * where a completed login goes next. getHXPassword reads back the chat password saved at login.
 */
package com.renmevex.bnzpnew.me.userinfo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.renmevex.bnzpnew.me.entity.UserMode;
import com.renmevex.bnzpnew.me.ui.LoginActivity;
import com.renmevex.bnzpnew.me.ui.SetPasswordActivity;
import com.obdatix.common.constant.AppConfig;
import com.obdatix.common.db.PrefenceDao;
import com.obdatix.common.entity.MapBean;
import com.obdatix.common.util.ActivityJumper;
import com.obdatix.common.util.BroadcastUtil;
import com.obdatix.common.util.DBUtil;
import com.obdatix.common.util.LocalFileUtil;
import com.obdatix.common.util.PushUtil;
import com.obdatix.common.util.SPUtil;
import com.obdatix.lib.routerbase.annotation.MethodKey;
import com.obdatix.lib.base.BaseActivity;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.validate.StringUtils;
import com.quanovan.qtracker.QTracker;
import com.quanovan.qtsim.QtsSimManager;

import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoginUtil {
    /**
     * 该方法只在登录成功后使用
     *
     * @param activity
     * @param user
     */
    public static void GetLoginUserInfo(final Context activity, UserMode user) {
        // The mobile is added to Sentry extras only when present. The following steps dereference
        // user unconditionally, so user must be non-null.
        if (user != null && !TextUtils.isEmpty(user.mobile)) {
            Sentry.getStoredClient().addExtra("mobile", user.mobile);
        }
        // A user with needSetPassword set stops here and nothing is saved. The whole UserMode,
        // plus loginType and code when present, is passed on. The context is cast to Activity to
        // finish it, so it must be an Activity.
        if (user.needSetPassword) {
            Bundle bundle = new Bundle();
            bundle.putString("mobile", user.mobile);
            if (!TextUtils.isEmpty(user.loginType)) {
                bundle.putString("loginType", user.loginType);
            }
            if (!TextUtils.isEmpty(user.code)) {
                bundle.putString("code", user.code);
            }
            bundle.putSerializable("user_mode", user);
            ActivityJumper.startActivity(activity, SetPasswordActivity.class, bundle);
            ((Activity) activity).finish();
            return;
        }
        // Numeric ids become strings by concatenation with an empty string. xname and xpassword
        // hold the chat account used by QtsSimManager.login below and read back by getHXPassword.
        List<MapBean> mapBeanList = new ArrayList<MapBean>();
        mapBeanList.add(new MapBean("phone", user.mobile));
        mapBeanList.add(new MapBean("name", user.name));
        mapBeanList.add(new MapBean("schoolId", user.schoolId + ""));
        mapBeanList.add(new MapBean("schoolName", user.schoolName));
        mapBeanList.add(new MapBean("sex", user.sex));
        mapBeanList.add(new MapBean("userId", user.userId + ""));
        mapBeanList.add(new MapBean("xname", user.huanxinAccount));
        mapBeanList.add(new MapBean("xpassword", user.huanxinPassword));
        mapBeanList.add(new MapBean("email", user.email));
        mapBeanList.add(new MapBean("jwtToken", user.jwtToken));
        new PrefenceDao(activity).loginIn(mapBeanList);
        //更新头像
        if (!StringUtils.isEmpty(user.headImg)) {
            SPUtil.setHeadImg(activity, user.headImg);
        }
        //更新启动页
        if (SPUtil.getBoolPopupValue(activity, "isFirstDownload", true)) {
            SPUtil.setStringPopupValue(activity, "lastPopupDate", "");
            SPUtil.setBoolPopupValue(activity, "isFirstDownload", false);
        }
        // Without a certificate the stored value is overwritten with an empty string, so a
        // previous account's certificate is not kept.
        if (user.haveHealthCertificate) {
            SPUtil.setHealthCertificete(activity, user.healthCertificate);
        } else {
            SPUtil.setHealthCertificete(activity, "");
        }
        DBUtil.setToken(activity, user.token);
        PushUtil.refreshPushToken(activity);
        BroadcastUtil.sendBroad(activity, "UPDATE_HOME_FRAGMENT_DATA", null);
        BroadcastUtil.sendBroad(activity, "UPDATE_SIGN_FRAGMENT_DATA", null);
        BroadcastUtil.sendBroad(activity, "UPDATE_LOGIN_SUCCESS", null);
        Bundle bundle = new Bundle();
        bundle.putBoolean("loginSuccess", true);
        // Only this broadcast carries loginSuccess true, which lets its receiver tell a login
        // apart from the plain UPDATE_ME_FRAGMENT_DATA sent at logout.
        BroadcastUtil.sendBroad(activity, "UPDATE_ME_FRAGMENT_DATA", bundle);
        QtsSimManager.login(user.huanxinAccount, user.huanxinPassword);

        // Every BaseActivity branch finishes the activity. The new-user flows also broadcast
        // NEW_USER_TAST_FINISH, and the clock-in flow first opens /bean/beanmall with autoClockIn
        // 1. Any other Activity is simply finished.
        if (activity instanceof BaseActivity) {
            // 新手任务流程，从那个活动跳转来
            if (LoginActivity.isFromNewUserTask || LoginActivity.isFromNewUserGuide) {
                BroadcastUtil.sendBroad(activity, "NEW_USER_TAST_FINISH", null);
                ((BaseActivity) activity).finish();
            } else if (LoginActivity.isFromClockIn) {
                Bundle mBundle = new Bundle();
                mBundle.putInt("autoClockIn", 1);
                RouteNavigator.newInstance("/bean/beanmall").withBundle(mBundle).navigation(activity);
                ((BaseActivity) activity).finish();
            } else {
                ((BaseActivity) activity).finish();
            }

        } else if (activity instanceof Activity) {
            ((Activity) activity).finish();
        }
        // Runs after the activity is finished, on every path that got past the set-password check.
        QTracker.getInstance().postDataEveryDay();
    }


    /**
     * 清除所有关于用户信息
     *
     * @param activity
     */
    @MethodKey(key = "clearAllUserByOver")
    public static void ClearAllUserByOver(Context activity) {

        // Logout reuses loginIn to overwrite each profile key with an empty string instead of
        // removing it.
        List<MapBean> mapBeanList = new ArrayList<MapBean>();
        mapBeanList.add(new MapBean("schoolId", ""));
        mapBeanList.add(new MapBean("schoolName", ""));
        mapBeanList.add(new MapBean("phone", ""));
        mapBeanList.add(new MapBean("name", ""));
        mapBeanList.add(new MapBean("sex", ""));
        mapBeanList.add(new MapBean("userId", ""));
        mapBeanList.add(new MapBean("xname", ""));
        mapBeanList.add(new MapBean("xpassword", ""));
        mapBeanList.add(new MapBean("token", ""));
        mapBeanList.add(new MapBean("xpassword", ""));
        mapBeanList.add(new MapBean("xname", ""));
        //jwtToken
        mapBeanList.add(new MapBean("jwtToken", ""));

        new PrefenceDao(activity).loginIn(mapBeanList);
        //头像置空
        SPUtil.setHeadImg(activity, "");
        //重置认证状态
        SPUtil.setAuthStatus(activity, "NOT_SUBMIT");
        //重置简历完善情况
        SPUtil.setPerfectResume(activity, false);
        //重置客服易捷权限
        SPUtil.setChance(activity, 0);
        //重置客服易捷排号数量
        SPUtil.setLineupCount(activity, 0);
        //重置健康证
        SPUtil.setHealthCertificete(activity, "");
        //重置企业支付通知
        SPUtil.setCompanyPayNotify(activity, false);

        // Ends the chat session and then removes WebView cookies through CacheUtil.
        QtsSimManager.logout();

        CacheUtil.clearWebViewCache(activity);

        //清除消息
        ArrayList<HashMap<String, Object>> conversations = new ArrayList<HashMap<String, Object>>();
        Bundle bundle = new Bundle();
        // fastjson serialises the empty list to "[]", so UPDATE_CONVERSATIONS receivers get an
        // empty conversation list, and HX_COUNT then carries a count of 0.
        bundle.putString("conversations", JSON.toJSONString(conversations));

        BroadcastUtil.sendBroad(activity, AppConfig.UPDATE_CONVERSATIONS, bundle);

        Bundle countBundle = new Bundle();
        countBundle.putInt("count", 0);
        BroadcastUtil.sendBroad(activity, "HX_COUNT", countBundle);

        Bundle voteBundle = new Bundle();
        voteBundle.putInt("voteId", -2);
        BroadcastUtil.sendBroad(activity, "UPDATE_HOME_FRAGMENT_VOTE_INDEX_DATA", voteBundle);

        // 重置优惠券浮层
        BroadcastUtil.sendBroad(activity, "INITIAL_COUPON_FLOAT_LAYOUT", null);
        // 通知兼职界面刷新数据
        BroadcastUtil.sendBroad(activity, "UPDATE_SIGN_FRAGMENT_DATA", null);
        BroadcastUtil.sendBroad(activity, "UPDATE_ME_FRAGMENT_DATA", null);
        // Removes the local SubUserSet.s file, then tells the message UI and the new-user task
        // flow to update.
        LocalFileUtil.CleanFile(activity, "SubUserSet.s");
        BroadcastUtil.sendBroad(activity, "updatemessageui", null);
        BroadcastUtil.sendBroad(activity, "NEW_USER_TAST_FINISH", null);

    }

    public static String getHXPassword(Context mContext) {
        // Returns the chat password that GetLoginUserInfo stored under xpassword.
        return new PrefenceDao(mContext).getValue("xpassword");
    }
}
