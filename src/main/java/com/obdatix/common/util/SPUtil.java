/*
 * Static accessors for small app settings, mostly kept in Android SharedPreferences files chosen
 * by name. Popup flags go to "qtspopup" and a one-off flag to "qtslesswinmore", written with
 * synchronous commit; location, resume, auth, score and message values share "qtsprf", opened with
 * MODE_MULTI_PROCESS and written with asynchronous apply; share flags use "qts_share_info". The
 * score goes through the library SpUtils with the "qtsprf" file name, while sex is kept in
 * PrefenceDao like DBUtil's fields. Each getter must use the same file and key as its setter.
 */
package com.obdatix.common.util;

import android.content.Context;
import android.support.annotation.Keep;

import com.obdatix.common.db.PrefenceDao;
import com.obdatix.common.entity.MapBean;
import com.obdatix.lib.validate.SpUtils;

@Keep
public class SPUtil {

    /**
     * Mode 0 is Context.MODE_PRIVATE; commit writes before returning and its boolean result is
     * dropped. All four popup accessors share the caller's key space inside "qtspopup".
     */
    public static void setStringPopupValue(Context context,final String key,final String value){
        context.getSharedPreferences("qtspopup",0).edit().putString(key,value).commit();
    }

    public static void setBoolPopupValue(Context context,final String key,final boolean value){
        context.getSharedPreferences("qtspopup",0).edit().putBoolean(key,value).commit();
    }

    public static String getStringPopupValue(Context context,final String key,final String defValue){
        return  context.getSharedPreferences("qtspopup",0).getString(key,defValue);
    }

    /**
     * Returns defValue when the key has never been written; a key stored as a String by
     * setStringPopupValue would make getBoolean throw ClassCastException.
     */
    public static boolean getBoolPopupValue(Context context,final String key,final boolean defValue){
        return context.getSharedPreferences("qtspopup",0).getBoolean(key,defValue);
    }

    public static void setFirstLessWinMore(Context context,final boolean isFirst){
        context.getSharedPreferences("qtslesswinmore",0).edit().putBoolean("isFirst",isFirst).commit();
    }

    /**
     * The parameter is only the fallback returned when "isFirst" has never been written; it is not
     * stored.
     */
    public static boolean getFirstLessWinMore(Context context,final boolean isFirst){
        return context.getSharedPreferences("qtslesswinmore",0).getBoolean("isFirst",isFirst);
    }


    /**
     * Any stored value containing an uppercase "E" is cleared and "" is returned, e.g. a stored
     * "1.2E2" yields "". The clearing goes through setLongitude(""), which passes that method's
     * own check because "" contains no "E".
     */
    public static String getLongitude(Context context) {
        String longitude = context.getSharedPreferences("qtsprf", Context.MODE_MULTI_PROCESS).getString("longitude", "");
        if (longitude.contains("E")) {
            SPUtil.setLongitude(context, "");
            longitude = "";
        }
        return longitude;
    }

    /**
     * A value containing "E" is not written at all, so the previous longitude stays; apply writes
     * in the background.
     */
    public static void setLongitude(Context context, String longitude) {
        if(!longitude.contains("E")) {
            context.getSharedPreferences("qtsprf", Context.MODE_MULTI_PROCESS).edit().putString("longitude", longitude).apply();
        }
    }

    /**
     * Same "E" check as getLongitude: such a value is cleared through setLatitude("") and "" is
     * returned.
     */
    public static String getLatitude(Context context) {
        String latitude = context.getSharedPreferences("qtsprf", Context.MODE_MULTI_PROCESS).getString("latitude", "");
        if (latitude.contains("E")) {
            SPUtil.setLatitude(context, "");
            latitude = "";
        }
        return latitude;
    }

    public static void setLatitude(Context context, String latitude) {
        if(!latitude.contains("E")) {
            context.getSharedPreferences("qtsprf", Context.MODE_MULTI_PROCESS).edit().putString("latitude", latitude).apply();
        }
    }

    public static void setLocationCity(Context context, String city) {
        context.getSharedPreferences("qtsprf", Context.MODE_MULTI_PROCESS).edit().putString("locationCity", city).apply();
    }

    /**
     * Falls back to a fixed city name when nothing is stored; getLocationAddress uses the same
     * fallback text.
     */
    public static String getLocationCity(Context context) {
        return context.getSharedPreferences("qtsprf", Context.MODE_MULTI_PROCESS).getString("locationCity", "杭州市");
    }

    public static String getLocationAddress(Context context) {
        return context.getSharedPreferences("qtsprf", Context.MODE_MULTI_PROCESS).getString("locationAddress", "杭州市");
    }

    public static void setLocationAddress(Context context, String address) {
        context.getSharedPreferences("qtsprf", Context.MODE_MULTI_PROCESS).edit().putString("locationAddress", address).apply();
    }

    /**
     * Stored under the key "locationCityTownId"; getLocationCityId reads that key with fallback 0.
     */
    public static void setLocationCityId(Context context, int cityId) {
        context.getSharedPreferences("qtsprf", Context.MODE_MULTI_PROCESS).edit().putInt("locationCityTownId", cityId).apply();
    }

    public static int getLocationCityId(Context context) {
        return context.getSharedPreferences("qtsprf", Context.MODE_MULTI_PROCESS).getInt("locationCityTownId", 0);
    }

    public static void setPerfectResume(Context context, boolean sign){
        context.getSharedPreferences("qtsprf",Context.MODE_MULTI_PROCESS).edit().putBoolean("perfectResume",sign).apply();
    }

    public static boolean getPerfectResume(Context context){
        return context.getSharedPreferences("qtsprf",Context.MODE_MULTI_PROCESS).getBoolean("perfectResume",false);
    }



    public static void setPerfectInternResume(Context context,boolean sign){
        context.getSharedPreferences("qtsprf",Context.MODE_MULTI_PROCESS).edit().putBoolean("perfectInternResume",sign).apply();
    }

    public static boolean getPerfectInternResume(Context context){
        return context.getSharedPreferences("qtsprf",Context.MODE_MULTI_PROCESS).getBoolean("perfectInternResume",false);
    }

    public static void setAuthStatus(Context context,String authStatus){
        context.getSharedPreferences("qtsprf",Context.MODE_MULTI_PROCESS).edit().putString("authStatus",authStatus).apply();
    }

    /**
     * Falls back to "NOT_SUBMIT" when no status has been written.
     */
    public static String getAuthStatus(Context context){
        return context.getSharedPreferences("qtsprf",Context.MODE_MULTI_PROCESS).getString("authStatus", "NOT_SUBMIT");
    }

    public static void setChance(Context context,int chance){
        context.getSharedPreferences("qtsprf",Context.MODE_MULTI_PROCESS).edit().putInt("chance",chance).apply();
    }

    public static int getChance(Context context){
        return context.getSharedPreferences("qtsprf",Context.MODE_MULTI_PROCESS).getInt("chance",0);
    }

    public static void setzmScore(Context context, int score) {
        SpUtils.put(context,"zmscore",score,"qtsprf");

    }

    public static int getzmScore(Context context){
        int score = SpUtils.getInt(context,"zmscore",0,"qtsprf");
        return score;
    }

    /**
     * Stored under the plain key "url" in the shared "qtsprf" file, so any other writer of "url"
     * in that file would replace it.
     */
    public static void setHealthCertificete(Context context, String uri){
        context.getSharedPreferences("qtsprf", Context.MODE_MULTI_PROCESS).edit().putString("url", uri).apply();
    }

    public static String getHealthCertificete(Context context){
        return context.getSharedPreferences("qtsprf", Context.MODE_MULTI_PROCESS).getString("url","");
    }

    public static void setBindAccountInfo(Context context, String source){
        context.getSharedPreferences("qtsprf", Context.MODE_MULTI_PROCESS).edit().putString("midSource", source).apply();
    }

    public static String getBindAccountInfo(Context context){
        return context.getSharedPreferences("qtsprf", Context.MODE_MULTI_PROCESS).getString("midSource", "");
    }

    /**
     * The openId's decimal text is the key and the value is always true, e.g. openId 42 sets key
     * "42"; getFirstShare returns false for any id never passed here.
     */
    public static void setFirstShare(Context context , long openId){
        context.getSharedPreferences("qts_share_info", Context.MODE_MULTI_PROCESS).edit().putBoolean(String.valueOf(openId), true).apply();
    }

    public static boolean getFirstShare(Context context , long openId){
        return context.getSharedPreferences("qts_share_info", Context.MODE_MULTI_PROCESS).getBoolean(String.valueOf(openId), false);
    }

    public static String getHeadImage(Context context){
        return context.getSharedPreferences("qtsprf", Context.MODE_MULTI_PROCESS).getString("headImg", "");
    }

    public static void setHeadImg(Context context, String pic){
        context.getSharedPreferences("qtsprf", Context.MODE_MULTI_PROCESS).edit().putString("headImg", pic).apply();
    }

    /**
     * Uses PrefenceDao rather than SharedPreferences, so this value sits in the same store as
     * DBUtil's keys under "sex".
     */
    public static void setSex(Context context, String sex){
        PrefenceDao prefenceDao = new PrefenceDao(context);
        prefenceDao.insert(new MapBean("sex", sex));
    }

    public static String getSex(Context context){
        PrefenceDao prefenceDao = new PrefenceDao(context);
        return prefenceDao.getValue("sex");
    }

    /**
     * putLong takes the unboxed value; getLocationTime returns it boxed, with 0 when nothing is
     * stored.
     */
    public static void setLocationTime(Context context, Long locationTime){
        context.getSharedPreferences("qtsprf", Context.MODE_MULTI_PROCESS).edit().putLong("LocationTime", locationTime).apply();
    }

    public static Long getLocationTime(Context context){
        return context.getSharedPreferences("qtsprf", Context.MODE_MULTI_PROCESS).getLong("LocationTime", 0);
    }

    public static int getMessageCount(Context context) {
        return  context.getSharedPreferences("qtsprf", Context.MODE_MULTI_PROCESS).getInt("messageCount", 0);
    }

    public static void setMessageCount(Context context, int messageCount) {
        context.getSharedPreferences("qtsprf", Context.MODE_MULTI_PROCESS).edit().putInt("messageCount", messageCount).apply();
    }

    /**
     * Writes key "cityChange", the key getCityChanged reads with fallback false.
     */
    public static void setCityChange(Context context, boolean cityChange) {
        context.getSharedPreferences("qtsprf",Context.MODE_MULTI_PROCESS).edit().putBoolean("cityChange",cityChange).apply();
    }

    public static boolean getCityChanged(Context context) {
        return context.getSharedPreferences("qtsprf", Context.MODE_MULTI_PROCESS).getBoolean("cityChange", false);
    }

    public static void setLineupCount(Context context, int count) {
        context.getSharedPreferences("qtsprf", Context.MODE_MULTI_PROCESS).edit().putInt("lineup", count).apply();
    }

    /**
     * Writes key "isshowPop", which getCompanyPayNotify reads with fallback false.
     */
    public static void setCompanyPayNotify(Context context, boolean isShow){
        context.getSharedPreferences("qtsprf", Context.MODE_MULTI_PROCESS).edit().putBoolean("isshowPop", isShow).apply();
    }

    public static boolean getCompanyPayNotify(Context context) {
        return context.getSharedPreferences("qtsprf", Context.MODE_MULTI_PROCESS).getBoolean("isshowPop", false);
    }

}
