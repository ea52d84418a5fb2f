/*
 * Static getters and setters that keep user, session, location, school, guide-flag and push-token
 * values in PrefenceDao under fixed string keys, plus two readers of device build info. Every key
 * accessor builds a new PrefenceDao from the given Context, so this class holds no state of its
 * own; the shared state is the store behind PrefenceDao. Numbers and booleans are written as
 * decimal or "true"/"false" text and read back through getIntValue or getBooleanValue with a
 * fallback chosen per key. A getter and its setter must use the same key string, and setToken
 * alone also sends a broadcast.
 */
package com.obdatix.common.util;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.obdatix.common.db.PrefenceDao;
import com.obdatix.common.entity.MapBean;

/**
 * 种类很多的数据字段的缓存
 */
@Keep
public class DBUtil {

    /**
     * Writes under "token", the key getToken reads, and then sends the "updatemessageui" broadcast
     * with no extra data; the broadcast goes out only after the insert call has returned.
     */
    public static void setToken(Context context, String token) {
        PrefenceDao prefenceDao = new PrefenceDao(context);
        prefenceDao.insert(new MapBean("token", token));
        BroadcastUtil.sendBroad(context, "updatemessageui", null);
    }

    /**
     * Reads the "jwtToken" key, which is a separate entry from the "token" key that setToken
     * writes and getToken reads.
     */
    public static String getJwt(Context context) {
        PrefenceDao prefenceDao = new PrefenceDao(context);
        return prefenceDao.getValue("jwtToken");
    }

    public static String getName(Context context) {
        PrefenceDao prefenceDao = new PrefenceDao(context);
        return prefenceDao.getValue("name");
    }

    public static void setPhone(Context context, String phone) {
        PrefenceDao prefenceDao = new PrefenceDao(context);
        prefenceDao.insert(new MapBean("phone", phone));
    }

    public static String getPhone(Context context) {
        PrefenceDao prefenceDao = new PrefenceDao(context);
        return prefenceDao.getValue("phone");
    }

    public static void setName(Context context, String name) {
        PrefenceDao prefenceDao = new PrefenceDao(context);
        prefenceDao.insert(new MapBean("name", name));
    }

    /**
     * Reads the "xname" key that setHXUsername writes.
     */
    public static String getHXUsername(Context context) {
        PrefenceDao prefenceDao = new PrefenceDao(context);
        return prefenceDao.getValue("xname");
    }

    /**
     * 环信认证
     *
     * @param name
     */
    public static void setHXUsername(Context context, String name) {
        PrefenceDao prefenceDao = new PrefenceDao(context);
        prefenceDao.insert(new MapBean("xname", name));
    }

    public static String getHXPassword(Context context) {
        PrefenceDao prefenceDao = new PrefenceDao(context);
        return prefenceDao.getValue("xpassword");
    }

    public static String getToken(Context context) {
        PrefenceDao prefenceDao = new PrefenceDao(context);
        return prefenceDao.getValue("token");
    }

    /**
     * The int is turned into decimal text by string concatenation, e.g. 1234 is stored as "1234",
     * and getUserId parses it back through getIntValue.
     */
    public static void setUserId(Context context, int userId) {
        PrefenceDao prefenceDao = new PrefenceDao(context);
        prefenceDao.insert(new MapBean("userId", userId + ""));
    }

    /**
     * Passes 0 as the fallback, so a caller that gets 0 cannot tell a missing id from a stored id
     * of 0; PushUtil sends this value as the request userId.
     */
    public static int getUserId(Context context) {
        PrefenceDao prefenceDao = new PrefenceDao(context);
        return prefenceDao.getIntValue("userId", 0);
    }

    /**
     * 定位的城市名称
     *
     * @param context
     * @param cityName
     */
    public static void setCityName(Context context, String cityName) {
        PrefenceDao prefenceDao = new PrefenceDao(context);
        prefenceDao.insert(new MapBean("cityName", cityName));
    }

    public static String getCityName(Context context) {
        PrefenceDao prefenceDao = new PrefenceDao(context);
        return prefenceDao.getValue("cityName");
    }

    /**
     * 定位的城市Id
     *
     * @param context
     * @param cityId
     */
    public static void setCityId(Context context, int cityId) {
        // Stored as decimal text under "cityId"; getCityId reads it back with a fallback of 87
        // rather than the 0 used by the filter city id.
        PrefenceDao prefenceDao = new PrefenceDao(context);
        prefenceDao.insert(new MapBean("cityId", cityId + ""));
    }

    /**
     * if no cityId is stored, the default city id 87 is returned
     * @param context
     * @return
     */
    public static int getCityId(Context context) {
        PrefenceDao prefenceDao = new PrefenceDao(context);
        return prefenceDao.getIntValue("cityId", 87);
    }

    /**
     * 首页过滤使用的城市
     *
     * @param context
     * @param cityId
     */
    public static void setFilterCityId(Context context, int cityId) {
        // "filterCityId" is a separate key from "cityId", so changing the filter city leaves the
        // located city untouched; its getter passes 0 as the fallback.
        PrefenceDao prefenceDao = new PrefenceDao(context);
        prefenceDao.insert(new MapBean("filterCityId", cityId + ""));
    }

    /**
     * 首页过滤使用的城市
     *
     * @param context
     * @return
     */
    public static int getFilterCityId(Context context) {
        PrefenceDao prefenceDao = new PrefenceDao(context);
        return prefenceDao.getIntValue("filterCityId", 0);
    }

    /**
     * 定位城市是否开通
     *
     * @param context
     * @param isOpen   true,false
     */
    public static void setCityOpen(Context context, boolean isOpen) {
        // isOpen + "" yields "true" or "false", the same text String.valueOf gives in the other
        // boolean setters, so isCityOpen can read it with getBooleanValue.
        PrefenceDao prefenceDao = new PrefenceDao(context);
        prefenceDao.insert(new MapBean("cityOpen", isOpen + ""));
    }

    /**
     * 定位城市是否开通
     *
     * @param context
     * @return true,false
     */
    public static boolean isCityOpen(Context context) {
        PrefenceDao prefenceDao = new PrefenceDao(context);
        // Passes false as the fallback for "cityOpen".
        return prefenceDao.getBooleanValue("cityOpen", false);
    }

    /**
     * 设置学校名
     *
     * @param context
     * @param schoolName
     */
    public static void setSchoolName(Context context, String schoolName) {
        PrefenceDao prefenceDao = new PrefenceDao(context);
        prefenceDao.insert(new MapBean("schoolName", schoolName));
    }

    public static String getSchoolName(Context context) {
        PrefenceDao prefenceDao = new PrefenceDao(context);
        return prefenceDao.getValue("schoolName");
    }

    /**
     * 学校Id
     *
     * @param context
     * @param schoolid
     */
    public static void setSchoolId(Context context, int schoolid) {
        PrefenceDao prefenceDao = new PrefenceDao(context);
        prefenceDao.insert(new MapBean("schoolId", schoolid + ""));
    }

    public static int getSchoolId(Context context) {
        PrefenceDao prefenceDao = new PrefenceDao(context);
        return prefenceDao.getIntValue("schoolId", 0);
    }

    /**
     * 首页引导动画展示状态
     *
     * @param context
     * @return 0或1，0显示首页引导动画
     */
    public static int getFirstGuide(Context context) {
        // Passes 0 as the fallback, the value that the return doc above ties to showing the guide
        // animation.
        PrefenceDao prefenceDao = new PrefenceDao(context);
        return prefenceDao.getIntValue("firstGuide", 0);
    }

    public static void setFirstGuide(Context context, int firstGuide) {
        PrefenceDao prefenceDao = new PrefenceDao(context);
        prefenceDao.insert(new MapBean("firstGuide", firstGuide + ""));
    }

    /**
     * 首页底bar评价入口小红点状态
     *
     * @param context
     * @return true：需要展示小红点
     */
    public static boolean getAtHomeRedDot(Context context) {
        // Passes true as the fallback for "atHomeRedDot", matching the "show the dot" meaning of
        // true given above.
        PrefenceDao prefenceDao = new PrefenceDao(context);
        return prefenceDao.getBooleanValue("atHomeRedDot", true);
    }

    /**
     * 现在首页底bar评价入口小红点状态
     * true：需要展示小红点
     * false：不需要展示小红点
     *
     * @param context
     * @param atHomeRedDot
     */
    public static void setAtHomeRedDot(Context context, boolean atHomeRedDot) {
        PrefenceDao prefenceDao = new PrefenceDao(context);
        prefenceDao.insert(new MapBean("atHomeRedDot", String.valueOf(atHomeRedDot)));
    }

    /**
     * 获取首页弹窗提示状态
     *
     * @param context
     * @return true：需要展示弹窗提示
     */
    public static boolean getAtHomeGuidePopup(Context context) {
        // The key is "atHomeGuide", and the fallback passed is true.
        PrefenceDao prefenceDao = new PrefenceDao(context);
        return prefenceDao.getBooleanValue("atHomeGuide", true);
    }

    /**
     * 设置首页弹窗提示状态
     *
     * @param context
     * @param atHomeGuide
     */
    public static void setAtHomeGuidePopup(Context context, boolean atHomeGuide) {
        PrefenceDao prefenceDao = new PrefenceDao(context);
        prefenceDao.insert(new MapBean("atHomeGuide", String.valueOf(atHomeGuide)));
    }

    /**
     * Generic form of the guide-popup flags: any caller-chosen key is read with fallback true, and
     * that key space is shared with every other entry here, so passing "atHomeGuide" reads the
     * same entry as getAtHomeGuidePopup.
     */
    public static boolean getGuidePopup(Context context, @NonNull String key) {
        PrefenceDao prefenceDao = new PrefenceDao(context);
        return prefenceDao.getBooleanValue(key, true);
    }

    /**
     * Writes "true" or "false" under the caller's key; a key that equals another field's key, such
     * as "token", would overwrite that field's value.
     */
    public static void setGuidePopup(Context context, @NonNull String key, boolean isOpen) {
        PrefenceDao prefenceDao = new PrefenceDao(context);
        prefenceDao.insert(new MapBean(key, String.valueOf(isOpen)));
    }

    /**
     * 用于绑定推送服务的PushToken
     *
     * @param context
     * @param pushToken
     */
    public static void setPushToken(Context context, String pushToken) {
        // PushUtil stores the primary push token event here as fastjson text and refreshPushToken
        // parses it back, so the stored text must stay parseable as a PushTokenEvent.
        PrefenceDao prefenceDao = new PrefenceDao(context);
        prefenceDao.insert(new MapBean("pushToken", pushToken));
    }

    public static String getPushToken(Context context) {
        PrefenceDao prefenceDao = new PrefenceDao(context);
        return prefenceDao.getValue("pushToken");
    }

    /**
     * 设置默认的推送服务token
     *
     * @param context
     * @param pushToken
     */
    public static void setDefaultPushToken(Context context, String pushToken) {
        // Counterpart of setPushToken for the default push channel; PushUtil writes the JSON of
        // the default token event here and reads it back through getDefaultPushToken.
        PrefenceDao prefenceDao = new PrefenceDao(context);
        prefenceDao.insert(new MapBean("defaultPushToken", pushToken));
    }

    public static String getDefaultPushToken(Context context) {
        PrefenceDao prefenceDao = new PrefenceDao(context);
        return prefenceDao.getValue("defaultPushToken");
    }

    public static String getSalaryTicketUrl(Context context) {
        PrefenceDao prefenceDao = new PrefenceDao(context);
        return prefenceDao.getValue("salaryTicketUrl");
    }

    public static void setSalaryTicketUrl(Context context, String url) {
        PrefenceDao prefenceDao = new PrefenceDao(context);
        prefenceDao.insert(new MapBean("salaryTicketUrl", url));
    }

    /**
     * 获取用户绑定邮箱
     *
     * @param context
     * @return
     */
    public static String getEmail(Context context) {
        PrefenceDao prefenceDao = new PrefenceDao(context);
        return prefenceDao.getValue("email");
    }

    public static void setEmail(Context context, String email) {
        PrefenceDao prefenceDao = new PrefenceDao(context);
        prefenceDao.insert(new MapBean("email", email));
    }

    /**
     * 首页引导蒙层是否显示
     */
    public static boolean showGuiStudyHomePagerPerWork(Context context) {
        // Reads the boolean key "GuiStudyHomePagerPerWork" with fallback true; key lookup is by
        // exact string, so its case must match any writer.
        PrefenceDao prefenceDao = new PrefenceDao(context);
        return prefenceDao.getBooleanValue("GuiStudyHomePagerPerWork", true);
    }

    /**
     * 是否需要定位，默认false
     *
     * @param context
     * @return
     */
    public static boolean getLocationType(Context context) {
        // Reads the boolean key "isNeedLocation" with fallback false.
        PrefenceDao prefenceDao = new PrefenceDao(context);
        return prefenceDao.getBooleanValue("isNeedLocation", false);
    }

    /**
     * Returns Build.VERSION.RELEASE without touching storage; PushUtil sends it as the request's
     * osv field.
     */
    public static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * Returns Build.MODEL without touching storage; PushUtil sends it as the request's sp field.
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

}
