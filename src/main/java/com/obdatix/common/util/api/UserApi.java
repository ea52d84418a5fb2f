/*
 * Sends the app's backend calls as form POSTs and turns each reply into a BaseResult. Each public
 * method builds its own name/value list and passes it to one of three private builders.
 * postUserRequest and postStatisticsRequest go through sendWithCommonParams and report failures in
 * errCode/errMsg. postApiRequest goes through sendWithLegacySign and reports failures in code/msg.
 * Both senders add version, device, location, token and a timestamp-based MD5 sign, then post
 * through the inherited httpPost; replies that are empty or not JSON objects become a failed
 * result with -1 instead of an exception. Parsed replies can trigger the LogoutListener set by
 * setClearUserInfo or the shared image-code popup, so register the listener before sending
 * requests.
 */
package com.obdatix.common.util.api;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.FileBody;
import com.obdatix.common.R;
import com.obdatix.common.component.ApiWarnPopupwindow;
import com.obdatix.common.entity.BaseResult;
import com.obdatix.common.util.AppConfig;
import com.obdatix.common.util.AppUtil;
import com.obdatix.common.util.DBUtil;
import com.obdatix.common.util.LogoutChecker;
import com.obdatix.common.util.SPUtil;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.qtsconfigurationcenter.ConfigCenter;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * One instance holds one popup and one listener, so every request made through the same instance
 * shares them.
 */
public class UserApi extends ApiHttpClient {
    /**
     * Sent as appKey by the user and API builders and used as the first part of both sign inputs,
     * so changing it changes every signature.
     */
    public static final String APP_KEY = "QUANOVAN_ANDROID_USER";
    /**
     * Created on the first 5010 reply and reused after that; it is only read or written inside
     * runOnUiThread, so all access happens on the UI thread.
     */
    private ApiWarnPopupwindow warnPopup;
    /**
     * Null until setClearUserInfo is called; while it is null, a 4004 reply goes back to the
     * caller and no logout happens.
     */
    private LogoutListener logoutListener;

    /**
     * 请求用户数据API
     */
    private BaseResult postUserRequest(Context context, String url, List<NameValuePair> param) {
        //固定appKey
        param.add(new BasicNameValuePair("appKey", APP_KEY));
        // cityId
        int cityId = DBUtil.getCityId(context);
        // A cityId of 0 means the city is unknown; this builder still sends a townId and uses the
        // fixed fallback, while postApiRequest leaves townId out in that case.
        if (cityId != 0) {
            param.add(new BasicNameValuePair("townId", String.valueOf(cityId)));
        } else {
            param.add(new BasicNameValuePair("townId", "87"));// 获取不到cityId时使用默认城市
        }

        // The host comes from ConfigCenter key UserHost, or from AppConfig.userBaseUrl if that key
        // is missing, and the relative path is joined to it directly with no separator added.
        return sendWithCommonParams(context, ConfigCenter.ConfigValues.getValue("UserHost", AppConfig.userBaseUrl) + url, param);
    }

    /**
     * 请求数据API
     */
    private BaseResult postApiRequest(Context context, String url, List<NameValuePair> params) {
        //固定appKey
        params.add(new BasicNameValuePair("appKey", APP_KEY));
        // cityId
        int cityId = DBUtil.getCityId(context);
        // Unlike postUserRequest, no townId pair is sent at all when DBUtil reports city 0.
        if (cityId != 0) {
            params.add(new BasicNameValuePair("townId", String.valueOf(cityId)));
        }

        // The host comes from ConfigCenter key ApiHost, or from AppConfig.apiBaseUrl if that key
        // is missing; the path is appended as it stands.
        return sendWithLegacySign(context, ConfigCenter.ConfigValues.getValue("ApiHost", AppConfig.apiBaseUrl) + url, params);
    }

    /**
     * 统计POST 请求
     */
    private BaseResult postStatisticsRequest(Context context, List<NameValuePair> params) {

        //固定appKey
        params.add(new BasicNameValuePair("appKey", "2"));
        // cityId
        int cityId = DBUtil.getCityId(context);
        // The city goes under the key cityId, not townId, and appKey here is 2, but
        // sendWithCommonParams still builds the sign from APP_KEY.
        if (cityId != 0) {
            params.add(new BasicNameValuePair("cityId", String.valueOf(cityId)));
        }

        // Statistics use their own host key and a fixed path, so the public caller passes only the
        // payload pairs.
        return sendWithCommonParams(context, ConfigCenter.ConfigValues.getValue("Statistics", AppConfig.ptpUrl) + "ptp/savePtp", params);
    }

    /**
     * 日志用的参数文本，token 不明文输出
     */
    private static String paramsForLog(List<NameValuePair> params) {
        // Works on a copy so that masking never changes the list that is actually posted; only
        // pairs named exactly token are replaced, and every other pair is logged as it is.
        List<NameValuePair> masked = new ArrayList<>();
        for (NameValuePair pair : params) {
            masked.add("token".equals(pair.getName()) ? new BasicNameValuePair("token", "***") : pair);
        }
        // ArrayList.toString with BasicNameValuePair items gives text like
        // [appKey=QUANOVAN_ANDROID_USER, token=***].
        return masked.toString();
    }

    /**
     * Appends to the caller's list in place, so a list must be used for one request only; passed
     * twice, every common pair, sign included, would be sent twice.
     */
    private BaseResult sendWithCommonParams(Context context, String url, List<NameValuePair> param) {

        param.add(new BasicNameValuePair("version", "4.22.0"));// 版本号暂时固定
        param.add(new BasicNameValuePair("versionCode", "130"));// 版本号暂时固定
        param.add(new BasicNameValuePair("channel", AppConfig.defaultCode));
        param.add(new BasicNameValuePair("downloadSource", AppConfig.defaultCode));

        // LogoutChecker decides whether a session exists; with no session the token pair is left
        // out entirely rather than sent empty.
        if (!LogoutChecker.isLogout(context)) {
            // 如果用户未登录，则不传token
            param.add(new BasicNameValuePair("token", DBUtil.getToken(context)));// 取出token
        }
        // Device, OS and location pairs are added on every request, logged in or not; location is
        // read from SPUtil each time, so it reflects the last stored fix.
        param.add(new BasicNameValuePair("deviceId", AppUtil.getIMEI(context)));
        param.add(new BasicNameValuePair("osVersionName", DBUtil.getSystemVersion()));
        param.add(new BasicNameValuePair("lon", SPUtil.getLongitude(context) + ""));
        param.add(new BasicNameValuePair("lat", SPUtil.getLatitude(context) + ""));

        // The millisecond value from this one Date is used both for the sign input and for the
        // timestamp pair, so the two always match.
        Date date = new Date();
        long timestamp = date.getTime();

        // The sign input is APP_KEY, then the app's valicode_md5 string resource, then the
        // timestamp, joined with nothing between them.
        String beforesig = APP_KEY + context.getString(R.string.valicode_md5) + timestamp;
        //在"timestamp"中传入时间后转MD5 传入"sign"中
        param.add(new BasicNameValuePair("timestamp", String.valueOf(timestamp)));
        param.add(new BasicNameValuePair("sign", StringUtils.stringToMD5(beforesig)));

        BaseResult result = null;
        // Logged after every pair is added, so the log shows the exact request apart from the
        // masked token.
        Log.i("传递的参数", url + "\n" + paramsForLog(param));
        // The JWT from DBUtil goes to the inherited httpPost with the form pairs; an empty or null
        // reply is treated below as a failed connection.
        String rp = this.httpPost(DBUtil.getJwt(context), url, param);

        if (!StringUtils.isEmpty(rp)) {
            // For example, an HTML error page, a JSON array, or "{...}" followed by a newline all
            // fail the brace check, and the raw text becomes errMsg.
            if (isErrorResponse(rp)) {// 不是完整的json响应，认为是失败
                result = new BaseResult();
                result.setErrCode(-1);
                result.setErrMsg(rp);
                result.setSuccess(false);
            } else {
                result = this.parseResponse(context, rp);
            }
        } else { //连接错误
            // Both failure branches set errCode, errMsg and success=false without touching
            // code/msg, so callers of this path must read the errCode fields.
            result = new BaseResult();
            result.setErrCode(-1);
            result.setErrMsg("连接超时，请稍后重试");
            result.setSuccess(false);
        }

        return result;
    }

    /**
     * Sends the same pairs in the same order as sendWithCommonParams; only the sign input and the
     * failure fields differ (code/msg here), so postApiRequest callers read getCode and getMsg.
     */
    private BaseResult sendWithLegacySign(Context context, String url, List<NameValuePair> params) {

        params.add(new BasicNameValuePair("version", "4.22.0")); // 版本号暂时固定
        params.add(new BasicNameValuePair("versionCode", "130"));            // 版本号暂时固定
        params.add(new BasicNameValuePair("channel", AppConfig.defaultCode));
        params.add(new BasicNameValuePair("downloadSource", AppConfig.defaultCode));

        if (!LogoutChecker.isLogout(context)) {
            // 如果用户未登录，则不传token
            params.add(new BasicNameValuePair("token", DBUtil.getToken(context)));// 取出token
        }
        params.add(new BasicNameValuePair("deviceId", AppUtil.getIMEI(context)));
        params.add(new BasicNameValuePair("osVersionName", DBUtil.getSystemVersion()));
        params.add(new BasicNameValuePair("lon", SPUtil.getLongitude(context) + ""));
        params.add(new BasicNameValuePair("lat", SPUtil.getLatitude(context) + ""));

        Date date = new Date();
        long timestamp = date.getTime();
        // The legacy sign hashes APP_KEY, the millisecond timestamp and the version text, in that
        // order. With timestamp 1500000000000 the MD5 input is
        // "QUANOVAN_ANDROID_USER15000000000004.22.0". The literal here must stay equal to the version
        // value sent above.
        String beforesig = APP_KEY + timestamp + "4.22.0";
        // The timestamp pair must carry the same value that went into the sign above, or the two
        // will not match.
        params.add(new BasicNameValuePair("timestamp", String.valueOf(timestamp)));
        params.add(new BasicNameValuePair("sign", StringUtils.stringToMD5(beforesig)));

        BaseResult result;
        // The token is masked in the log exactly as on the common path.
        Log.i("传递的参数", url + "\n" + paramsForLog(params));

        // Same transport and JWT as the common path; only the reply handling below differs.
        String rp = this.httpPost(DBUtil.getJwt(context), url, params);

        if (!StringUtils.isEmpty(rp)) {
            // A reply that fails the brace check has its raw text stored in msg with code -1.
            if (isErrorResponse(rp)) {  // 不是完整的json响应，认为是失败
                result = new BaseResult();
                result.setCode(-1);
                result.setMsg(rp);
                result.setSuccess(false);
            } else {
                // Only replies shaped like a JSON object reach fastjson; everything else has
                // already been turned into a local failure.
                result = this.parseLegacyResponse(context, rp);
            }
        } else { //连接错误
            // An empty reply means the connection failed and gets the timeout text under code/msg.
            result = new BaseResult();
            result.setCode(-1);
            result.setMsg("连接超时，请稍后重试");
            result.setSuccess(false);
        }

        return result;
    }

    /**
     * 强制退出回调
     */
    public interface LogoutListener {
        /**
         * Called on the thread that ran the request, straight from parsing, with the Context that
         * was passed to that request.
         */
        void logout(Context context);
    }

    /**
     * 设置强制退出回调
     */
    public void setClearUserInfo(LogoutListener logoutListener) {
        // Replaces any earlier listener; passing null turns off logout on a 4004 reply.
        this.logoutListener = logoutListener;
    }

    /**
     * 解析返回内容
     */
    private BaseResult parseResponse(final Context context, String rp) {
        // Handles replies from sendWithCommonParams; fastjson fills both the errCode and code
        // fields of BaseResult, whichever the server sent.
        BaseResult result;
        try {
            // toObject returns null when fastjson fails, so the getErrCode call below then throws
            // and the catch turns that into the timeout result.
            result = this.toObject(BaseResult.class, rp);
            // Logout on the 4004 errCode runs before the result is returned, and the server's
            // result is still passed back to the caller unchanged.
            if (result.getErrCode() == 4004 && logoutListener != null) {  //账号被踢下线时退出登录
                logoutListener.logout(context);
            }
            // A 5010 code shows the popup and swaps the server reply for a local failure with code
            // -1, so callers never see 5010 or its data.
            if (result.getCode() == 5010) {
                showImageCodePopup(context);
                result = new BaseResult();
                result.setMsg("请输入图片验证码");
                result.setCode(-1);
                result.setSuccess(false);
            }
        } catch (Exception e) {
            result = new BaseResult();
            result.setErrCode(-1);
            result.setErrMsg("连接超时，请稍后重试");
            result.setSuccess(false);
        }
        return result;
    }

    /**
     * Same flow as parseResponse, but the 4004 check reads code instead of errCode, and failures
     * are printed and written to code/msg.
     */
    private BaseResult parseLegacyResponse(final Context context, String rp) {
        BaseResult result;
        try {
            result = this.toObject(BaseResult.class, rp);
            if (result.getCode() == 4004 && logoutListener != null) {  //账号被踢下线时退出登录
                logoutListener.logout(context);
            }
            if (result.getCode() == 5010) {
                showImageCodePopup(context);
                result = new BaseResult();
                result.setMsg("请输入图片验证码");
                result.setCode(-1);
                result.setSuccess(false);
            }
        } catch (Exception e) {
            // The stack trace is printed so the real cause can still be found, since the result
            // only carries the generic timeout text.
            e.printStackTrace();
            result = new BaseResult();
            result.setCode(-1);
            result.setMsg("连接超时，请稍后重试");
            result.setSuccess(false);
        }
        return result;
    }

    /**
     * Only a FragmentActivity context can show the popup; with any other Context, such as an
     * application context, nothing is shown, but the caller still gets the -1 result.
     */
    private void showImageCodePopup(final Context context) {
        if (context instanceof FragmentActivity) {
            final FragmentActivity activity = (FragmentActivity) context;
            // runOnUiThread lets a request running on a background thread trigger the popup; it
            // runs at once when already on the UI thread and is posted otherwise.
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // The first popup keeps the Context of the request that created it; later 5010
                    // replies only refresh and re-show it, even when they come from another
                    // activity.
                    if (warnPopup == null) {
                        warnPopup = new ApiWarnPopupwindow(context);
                    } else {
                        warnPopup.refresh();
                    }

                    // Anchored to the activity's decor root and shown at the bottom edge with no
                    // offset.
                    View rootView = activity.getWindow().getDecorView().getRootView();
                    warnPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                }
            });
        }
    }

    /**
     * Returns null for a null or empty string or when fastjson throws; the failure is only written
     * to the debug log.
     */
    public <T> T toObject(Class<T> clazz, String rp) {
        T entity = null;
        if (rp != null && !rp.equals("")) {
            try {
                entity = JSON.parseObject(rp, clazz);
            } catch (Exception e) {
                Log.d("fastjson解析错误", e.getMessage());
            }
        }
        return entity;
    }

    // ---------------------------个人信息统计
    public void postStatActivity(Context context, String name, String title) {
        // The result is discarded and every exception is caught and printed, so a tracking failure
        // never reaches the caller.
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("activityName", name));
            params.add(new BasicNameValuePair("activityTitle", title));
            // The previous-activity fields are always sent empty from here.
            params.add(new BasicNameValuePair("lastActivityName", ""));
            params.add(new BasicNameValuePair("lastActivityTitle", ""));

            this.postUserRequest(context, "behaviorTracking", params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends no pairs of its own; appKey, townId, common pairs and sign are all added by
     * postApiRequest.
     */
    public BaseResult postUseAbleCity(Context context) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        return this.postApiRequest(context, "misc/town/listTownOpened", params);
    }

    // 兼职列表
    public BaseResult postWorkList(Context context, String sortRules, String AreaId,
                                   int classId, String classLevel, String sex, String query, int pageNum,
                                   int pageSize, String clearingForms, String tagId, String companyType, String workTime, String AreaIds, String excludePCIds) {
        // Each optional filter is added only when it is not empty; classId also skips int 0, and
        // classLevel and tagId also skip the string "0". For example, classId 0, classLevel "0"
        // and tagId "5" send only tagId=5 of those three.
        List<NameValuePair> params = new ArrayList<>();
        if (!TextUtils.isEmpty(sortRules)) {
            params.add(new BasicNameValuePair("sortRules", sortRules));
        }
        if (!TextUtils.isEmpty(AreaId)) {
            params.add(new BasicNameValuePair("areaId", AreaId));
        }
        if (!TextUtils.isEmpty(AreaIds)) {
            params.add(new BasicNameValuePair("areaIds", AreaIds));
        }
        if (classId != 0) {
            params.add(new BasicNameValuePair("classId", classId + ""));
        }

        if (!StringUtils.isEmpty(classLevel) && !classLevel.equals("0")) {
            params.add(new BasicNameValuePair("classLevel",
                    classLevel));
        }
        if (!TextUtils.isEmpty(query)) {
            params.add(new BasicNameValuePair("query", query));
        }
        // Paging is always sent, even for 0 values.
        params.add(new BasicNameValuePair("pageNum", pageNum + ""));
        params.add(new BasicNameValuePair("pageSize", pageSize + ""));

        if (!StringUtils.isEmpty(sex)) {
            params.add(new BasicNameValuePair("sexRequire", sex + ""));
        }
        if (!StringUtils.isEmpty(clearingForms)) {
            params.add(new BasicNameValuePair("clearingForms", clearingForms));
        }
        if (!StringUtils.isEmpty(tagId) && !tagId.equals("0")) {
            params.add(new BasicNameValuePair("tagId", tagId));
        }

        // Sent as longitude/latitude here and again as lon/lat by the sender, so the request
        // carries the location twice under different names.
        params.add(new BasicNameValuePair("longitude", SPUtil.getLongitude(context) + ""));
        params.add(new BasicNameValuePair("latitude", SPUtil.getLatitude(context) + ""));

        if (!TextUtils.isEmpty(companyType)) {
            params.add(new BasicNameValuePair("companyType", companyType));
        }
        if (!TextUtils.isEmpty(workTime)) {
            params.add(new BasicNameValuePair("workTime", workTime));
        }
        if (!TextUtils.isEmpty(excludePCIds)) {
            params.add(new BasicNameValuePair("excludePCIds", excludePCIds));
        }

        return this.postApiRequest(context, "jobCenter/userApp/partJob/list", params);
    }

    /**
     * Sends no pairs of its own; everything comes from postApiRequest.
     */
    public BaseResult getWorkClassList(Context context) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        return this.postApiRequest(context, "jobCenter/userApp/partJob/initList", params);
    }

    // 取消报名
    public BaseResult cancelSign(Context context, String applyId, String reason, String reasonDesc) {

        List<NameValuePair> params = new ArrayList<NameValuePair>();

        // All three pairs are sent even when their values are null or empty.
        params.add(new BasicNameValuePair("partJobApplyId",
                applyId));
        params.add(new BasicNameValuePair("reason", reason));
        params.add(new BasicNameValuePair("reasonDesc", reasonDesc));

        return this.postApiRequest(context, "jobApplyCenter/applyUserApp/cancel", params);
    }

    // 提醒企业
    public BaseResult RemindComany(Context context, String applyId) {

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("partJobApplyId", applyId));
        return this.postApiRequest(context, "jobApplyCenter/applyUserApp/remindCompany", params);
    }

    // 我的兼职列表
    public BaseResult SignJobList(Context context, int pageNum, int pageSize, String requestType, String keyWord) {
        // The url stays empty until the switch below picks an endpoint.
        List<NameValuePair> params = new ArrayList<>();
        String url = "";

        params.add(new BasicNameValuePair("pageNum", pageNum + ""));
        params.add(new BasicNameValuePair("pageSize", pageSize + ""));
        if (!StringUtils.isEmpty(keyWord)) {
            params.add(new BasicNameValuePair("keyWord", keyWord + ""));
        }
        // requestType selects the list endpoint; a null value throws NullPointerException from the
        // string switch, and any value not listed leaves url empty, so the post goes to the bare
        // ApiHost.
        switch (requestType) {
            case "all":
                url = "jobApplyCenter/applyUserApp/listAll/v1";
                break;

            case "onGoing":
                url = "jobApplyCenter/applyUserApp/listOngoing/v1";
                break;

            case "hadSend":
                url = "jobApplyCenter/applyUserApp/listAccept/v1";
                break;

            case "isOver":
                url = "jobApplyCenter/applyUserApp/listComplete/v1";
                break;
        }

        return this.postApiRequest(context, url, params);

    }

    // 查询学校
    public BaseResult getSchoolList(Context context, String schoolName, String schoolType) {
        // Both pairs are sent even when empty, unlike the filters in postWorkList.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("schoolName", schoolName));
        params.add(new BasicNameValuePair("schoolType", schoolType));
        return this.postApiRequest(context, "accountCenter/school/find", params);
    }

    public BaseResult getSchoolByTag(Context context, int schoolTagId) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("schoolTagId", schoolTagId + ""));
        return this.postApiRequest(context, "accountCenter/schoolTag/bySchoolTag", params);
    }

    /**
     * 更新简历基本资料
     */
    public BaseResult updateResumeBaseData(Context context, String icon, String name, String phone, String gender, String email,
                                           String introduction, int profession, String birth, int openResume, @Nullable String weiXinCard, @Nullable String qq) {

        // Empty text fields are left out so only the given fields go to the server; weiXinCard and
        // qq are checked only for null, so an empty string still sends the pair while null leaves
        // it out.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        if (!TextUtils.isEmpty(icon)) {
            params.add(new BasicNameValuePair("headImg", icon));
        }
        if (!TextUtils.isEmpty(name)) {
            params.add(new BasicNameValuePair("name", name));
        }
        if (!TextUtils.isEmpty(phone)) {
            params.add(new BasicNameValuePair("mobile", phone));
        }
        if (!TextUtils.isEmpty(gender)) {
            params.add(new BasicNameValuePair("sex", gender));
        }
        if (!TextUtils.isEmpty(email)) {
            params.add(new BasicNameValuePair("email", email));
        }
        if (!TextUtils.isEmpty(introduction)) {
            params.add(new BasicNameValuePair("introduction", introduction));
        }
        if (!TextUtils.isEmpty(birth)) {
            params.add(new BasicNameValuePair("birthday", birth));
        }
        if (weiXinCard != null) {
            params.add(new BasicNameValuePair("wechatContact", weiXinCard));
        }
        if (qq != null) {
            params.add(new BasicNameValuePair("qqContact", qq));
        }
        // 0 leaves profession out; openResume uses -1 below for the same purpose.
        if (profession != 0) {
            params.add(new BasicNameValuePair("profession", profession + ""));
        }
        // For example, openResume 0 sends openResume=0, while -1 sends nothing.
        if (openResume != -1) {
            params.add(new BasicNameValuePair("openResume", openResume + ""));
        }

        return this.postApiRequest(context, "accountCenter/userResume/update/user/resume/base/data", params);

    }

    //通用图片上传
    public BaseResult universalImageUpload(Context context, File file) {

        // Built from the same ApiHost key as postApiRequest, but the request goes through the
        // inherited postImage with a multipart body, so no common pairs, token or sign are added
        // here.
        String uploadUrl = ConfigCenter.ConfigValues.getValue("ApiHost", AppConfig.apiBaseUrl) + "uploadCenter/image/app";

        MultipartEntity entity;

        // result stays null when the reply is empty or when anything throws, since the catch below
        // is empty, so callers need to check for null.
        BaseResult result = null;
        try {
            entity = new MultipartEntity();
            // The file goes under the part name image; FileBody reads the file when the body is
            // written, not at this point.
            entity.addPart("image", new FileBody(file));
            String rp = this.postImage(context, uploadUrl, entity);
            if (!StringUtils.isEmpty(rp)) {
                if (isErrorResponse(rp)) {// 不是完整的json响应，认为是失败
                    result = new BaseResult();
                    result.setCode(-1);
                    result.setMsg(rp);
                    result.setSuccess(false);
                } else {
                    // Parsed the legacy way, so failures show up in code/msg and a 5010 reply
                    // still triggers the popup.
                    result = this.parseLegacyResponse(context, rp);
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    @Deprecated
    public BaseResult getSearchKeywordsHot(Context context) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Goes to the user host, so it is signed with the valicode_md5 input rather than the
        // legacy one.
        return this.postUserRequest(context, "keywords/hot", params);
    }

    public BaseResult addMorePhoto(Context context, String imageUrl) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("imageUrl", imageUrl));
        // imageUrl is sent as given, even when null.
        return this.postApiRequest(context, "accountCenter/userImage/add/album", params);
    }

    public BaseResult delPhoto(Context context, String id) {

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The single id string is sent under userImageIds as the caller passed it.
        params.add(new BasicNameValuePair("userImageIds", id));
        return this.postApiRequest(context, "accountCenter/userImage/delete/album", params);
    }

    public BaseResult addEducationInfo(Context context, String schoolType, String schoolId, String major, String startYear, String educationType, String schoolTownId, String schoolName) {
        // Each education field is sent only when it is not empty, so a partial form sends only
        // what was filled in.
        List<NameValuePair> params = new ArrayList<>();
        if (!StringUtils.isEmpty(schoolType)) {
            params.add(new BasicNameValuePair("schoolType", schoolType));
        }
        if (!StringUtils.isEmpty(schoolId)) {
            params.add(new BasicNameValuePair("schoolId", schoolId + ""));
        }
        if (!StringUtils.isEmpty(major)) {
            params.add(new BasicNameValuePair("major", major));
        }
        if (!StringUtils.isEmpty(startYear)) {
            params.add(new BasicNameValuePair("startYear", startYear + ""));
        }
        if (!StringUtils.isEmpty(educationType)) {
            params.add(new BasicNameValuePair("educationType", educationType));
        }
        if (!TextUtils.isEmpty(schoolTownId)) {
            params.add(new BasicNameValuePair("schoolTownId", schoolTownId));
        }
        if (!TextUtils.isEmpty(schoolName)) {
            params.add(new BasicNameValuePair("schoolName", schoolName));
        }

        return this.postApiRequest(context, "accountCenter/userEducation/add/educationInfo", params);
    }


    //编辑教育信息
    public BaseResult updateEducationInfo(Context context, String schoolType, String schoolId, String major, String startYear, String educationType, String id, String schoolTownId, String schoolName) {
        // Same optional fields as addEducationInfo plus userEducationId; an empty id means no
        // identifier pair is sent.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        if (!StringUtils.isEmpty(schoolType)) {
            params.add(new BasicNameValuePair("schoolType", schoolType));
        }
        if (!StringUtils.isEmpty(schoolId)) {
            params.add(new BasicNameValuePair("schoolId", schoolId + ""));
        }
        if (!StringUtils.isEmpty(major)) {
            params.add(new BasicNameValuePair("major", major));
        }
        if (!StringUtils.isEmpty(startYear)) {
            params.add(new BasicNameValuePair("startYear", startYear + ""));
        }
        if (!StringUtils.isEmpty(educationType)) {
            params.add(new BasicNameValuePair("educationType", educationType));
        }
        if (!StringUtils.isEmpty(id)) {
            params.add(new BasicNameValuePair("userEducationId", id));
        }
        if (!TextUtils.isEmpty(schoolTownId)) {
            params.add(new BasicNameValuePair("schoolTownId", schoolTownId));
        }
        if (!TextUtils.isEmpty(schoolName)) {
            params.add(new BasicNameValuePair("schoolName", schoolName));
        }

        return this.postApiRequest(context, "accountCenter/userEducation/update/educationInfo", params);
    }

    public BaseResult GetAuthInfo(Context context) {

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Sends no pairs of its own; the token added by the sender carries the user context.
        return this.postApiRequest(context, "accountCenter/user/oauth/info", params);
    }

    public BaseResult getPushMessageList(Context context, String queryId, int pageSize) {

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // queryId is sent even when null, and queryType is always 2 from here.
        params.add(new BasicNameValuePair("queryId", queryId));
        params.add(new BasicNameValuePair("queryType", "2"));
        params.add(new BasicNameValuePair("pageSize", pageSize + ""));
        return this.postApiRequest(context, "message/userApp/pushMsg/nextUserPage", params);
    }

    public BaseResult getMessageHomeCounts(Context context) {
        List<NameValuePair> params = new ArrayList<>();
        // Sends no pairs of its own.
        return this.postApiRequest(context, "message/userApp/pushMsg/unread", params);
    }

    public BaseResult getLastPushMessage(Context context) {
        // A new list is made for each call because the builders append to whatever list they
        // receive.
        return this.postApiRequest(context, "message/userApp/pushMsg/latest", new ArrayList<NameValuePair>());
    }

    public BaseResult getSecurityTip(Context context) {
        // Same pattern as getLastPushMessage: a fresh empty list that only postApiRequest fills.
        return this.postApiRequest(context, "message/userApp/pushMsg/security", new ArrayList<NameValuePair>());
    }

    private boolean isErrorResponse(String httpResponse) {
        // Only checks the first and last characters, so "{}" passes, while "[1]" or "{...} " with
        // a trailing space counts as an error response.
        return (!httpResponse.startsWith("{") || !httpResponse.endsWith("}"));
    }

    public void detailShareCount(Context context, String id) {
        // The result is discarded and nothing is caught here, so exceptions from the request reach
        // the caller, unlike postStatActivity.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("partJobId", id));
        this.postUserRequest(context, "dataStatistics/partJob/share", params);
    }

    //提醒企业支付接口
    public BaseResult remindCompanyPay(Context context, String id) {
        List<NameValuePair> params = new ArrayList<>();
        // Same single pair as RemindComany, sent to a different endpoint.
        params.add(new BasicNameValuePair("partJobApplyId", id));
        return this.postApiRequest(context, "jobApplyCenter/applyUserApp/remindPay", params);
    }

    /**
     * 获取用户标签列表
     */
    public BaseResult getUserTagList(Context context) {
        List<NameValuePair> params = new ArrayList<>();
        return this.postApiRequest(context, "accountCenter/userTag/list/tag", params);
    }

    /**
     * 修改用户标签列表
     */
    public BaseResult updateUserTag(Context context, String tags) {
        List<NameValuePair> params = new ArrayList<>();
        // tags is passed through as one pair; any joining or encoding is left to the caller.
        params.add(new BasicNameValuePair("tags", tags));
        return this.postApiRequest(context, "accountCenter/userTag/update/user/tag", params);
    }

    /**
     * 获取投诉初始化数据
     */
    public BaseResult getComplaintList(Context context) {
        List<NameValuePair> params = new ArrayList<>();
        return this.postApiRequest(context, "accountCenter/complaint/init/data", params);
    }

    /**
     * 投诉
     */
    public BaseResult postComplaint(Context context, String content, String account) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("content", content));
        // The account is sent under huanxinAccount as the caller passed it.
        params.add(new BasicNameValuePair("huanxinAccount", account));
        return this.postApiRequest(context, "accountCenter/complaint/user/add", params);
    }

    /**
     * 删除排队
     */
    public BaseResult deleteLineup(Context context, long partJobAdvanceApplyId, long maxPartJobAdvanceApplyId) {
        List<NameValuePair> params = new ArrayList<>();
        // Both ids are sent as decimal text, including 0.
        params.add(new BasicNameValuePair("partJobAdvanceApplyId", String.valueOf(partJobAdvanceApplyId)));
        params.add(new BasicNameValuePair("maxPartJobAdvanceApplyId", String.valueOf(maxPartJobAdvanceApplyId)));
        return this.postUserRequest(context, "partJobAdvanceApply/cancel", params);
    }

    /**
     * 上传用户在地图中的位置
     */
    public BaseResult uploadMemberLocation(Context context, String object) {
        List<NameValuePair> params = new ArrayList<>();
        // object is sent as the single data pair, so the caller must already have serialized the
        // batch.
        params.add(new BasicNameValuePair("data", object));
        return this.postUserRequest(context, "userTask/whereabouts/add/batch", params);
    }

    public BaseResult getHomeTabBatLists(Context applicationContext) {
        List<NameValuePair> params = new ArrayList<>();
        // Goes to the user host, so townId is always present, with the fallback used when the city
        // is unknown.
        return this.postUserRequest(applicationContext, "home/tabBar/list", params);
    }

    public BaseResult getNotice(Context context, String groupId) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("groupChatId", groupId));
        // groupId is sent under groupChatId.
        return this.postApiRequest(context, "jobCenter/companyApp/partJob/group", params);
    }

    public BaseResult getAppVersionInfo(Context applicationContext) {
        List<NameValuePair> params = new ArrayList<>();
        // Sends no pairs of its own; the version and versionCode pairs added by the sender are the
        // values sent.
        return this.postApiRequest(applicationContext, "misc/user/version/needUpdate", params);
    }

    public BaseResult getResumePercent(Context applicationContext) {
        List<NameValuePair> params = new ArrayList<>();
        return this.postApiRequest(applicationContext, "accountCenter/userResume/simpleInfo", params);
    }

    public BaseResult addCertificate(Context applicationContext, String certificateName) {
        List<NameValuePair> params = new ArrayList<>();
        // The certificate name is sent under name.
        params.add(new BasicNameValuePair("name", certificateName));
        return this.postApiRequest(applicationContext, "accountCenter/userCertificate/add", params);
    }

    public BaseResult delCertificate(Context applicationContext, long id) {
        List<NameValuePair> params = new ArrayList<>();
        // The id is sent as decimal text under userCertificateId.
        params.add(new BasicNameValuePair("userCertificateId", String.valueOf(id)));
        return this.postApiRequest(applicationContext, "accountCenter/userCertificate/delete", params);
    }

    public BaseResult addSchoolPractice(Context applicationContext, String enterpriseName, String positionName
            , String startTime, String endTime, String practiceDesc, String practiceType) {
        List<NameValuePair> params = new ArrayList<>();
        // All six pairs are sent even when empty, so the caller must supply every field.
        params.add(new BasicNameValuePair("enterpriseName", enterpriseName));
        params.add(new BasicNameValuePair("positionName", positionName));
        params.add(new BasicNameValuePair("startTime", startTime));
        params.add(new BasicNameValuePair("endTime", endTime));
        params.add(new BasicNameValuePair("practiceDesc", practiceDesc));
        params.add(new BasicNameValuePair("practiceType", practiceType));
        return this.postApiRequest(applicationContext, "accountCenter/userSchoolPractice/add", params);
    }

    public BaseResult updateSchoolPractice(Context applicationContext, long userSchoolPracticeId, String enterpriseName, String positionName
            , String startTime, String endTime, String practiceDesc) {
        List<NameValuePair> params = new ArrayList<>();
        // Unlike addSchoolPractice, no practiceType pair is sent on update.
        params.add(new BasicNameValuePair("userSchoolPracticeId", String.valueOf(userSchoolPracticeId)));
        params.add(new BasicNameValuePair("enterpriseName", enterpriseName));
        params.add(new BasicNameValuePair("positionName", positionName));
        params.add(new BasicNameValuePair("startTime", startTime));
        params.add(new BasicNameValuePair("endTime", endTime));
        params.add(new BasicNameValuePair("practiceDesc", practiceDesc));
        return this.postApiRequest(applicationContext, "accountCenter/userSchoolPractice/update", params);
    }

    public BaseResult delPractice(Context applicationContext, long userSchoolPracticeId) {
        List<NameValuePair> params = new ArrayList<>();
        // The id is sent as decimal text.
        params.add(new BasicNameValuePair("userSchoolPracticeId", String.valueOf(userSchoolPracticeId)));
        return this.postApiRequest(applicationContext, "accountCenter/userSchoolPractice/delete", params);
    }

    public BaseResult getInternFilter(Context applicationContext) {
        List<NameValuePair> params = new ArrayList<>();
        return this.postApiRequest(applicationContext, "practiceCenter/user/practice/base/info", params);
    }

    public BaseResult getInternListNew(Context applicationContext, String postionType, String practiceCycle, String practiceWorkDays
            , int positionId, String Industry, int pageNum, int pageSize, String query, int specifiedTownId, String refreshTime) {
        // postionType is sent under sortRules. query, specifiedTownId and refreshTime are always
        // sent, even when null or 0, while industry is left out for the value ALL.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sortRules", postionType));
        if (!TextUtils.isEmpty(practiceCycle)) {
            params.add(new BasicNameValuePair("practiceCycle", practiceCycle));
        }
        if (!TextUtils.isEmpty(practiceWorkDays)) {
            params.add(new BasicNameValuePair("practiceWorkDays", practiceWorkDays));
        }
        if (positionId != 0) {
            params.add(new BasicNameValuePair("positionId", String.valueOf(positionId)));
        }
        if (!TextUtils.isEmpty(Industry) && !Industry.equals("ALL")) {
            params.add(new BasicNameValuePair("industry", Industry));
        }
        params.add(new BasicNameValuePair("pageNum", String.valueOf(pageNum)));
        params.add(new BasicNameValuePair("pageSize", String.valueOf(pageSize)));
        params.add(new BasicNameValuePair("query", query));
        params.add(new BasicNameValuePair("specifiedTownId", String.valueOf(specifiedTownId)));
        params.add(new BasicNameValuePair("refreshTime", refreshTime));
        return this.postApiRequest(applicationContext, "practiceCenter/user/practice/listAll/filter", params);
    }

    public BaseResult getEducationInfo(Context applicationContext) {
        List<NameValuePair> params = new ArrayList<>();
        // Sends no pairs of its own.
        return this.postApiRequest(applicationContext, "accountCenter/userEducation/get/educationInfo", params);
    }

    public BaseResult addEvalUserfulCount(Context applicationContext, String partJobEvaluationId) {
        List<NameValuePair> params = new ArrayList<>();
        // The evaluation id is sent as the caller passed it.
        params.add(new BasicNameValuePair("partJobEvaluationId", partJobEvaluationId));
        return this.postApiRequest(applicationContext, "evaluateCenter/user/evaluation/addUserClickUserfulEvaluation", params);
    }

    public BaseResult cityHasIntern(Context applicationContext) {
        // Sends no pairs of its own; the city goes through the townId added by postApiRequest when
        // it is known.
        return this.postApiRequest(applicationContext, "practiceCenter/user/practice/query/townPractice", new ArrayList<NameValuePair>());
    }

    public BaseResult getCityIdByLocation(Context applicationContext) {
        List<NameValuePair> params = new ArrayList<>();
        // Only longitude is added under lng; lon and lat are still added by the sender.
        params.add(new BasicNameValuePair("lng", SPUtil.getLongitude(applicationContext)+""));
        return this.postApiRequest(applicationContext, "misc/town/find", params);
    }

    public BaseResult getCouponInfo(Context applicationContext) {
        List<NameValuePair> params = new ArrayList<>();
        // Goes to the user host rather than the API host.
        return this.postUserRequest(applicationContext, "salaryTicket/userCanUsed", params);
    }

    public BaseResult getAllProvince(Context applicationContext) {
        List<NameValuePair> params = new ArrayList<>();
        // The path is joined to the host unchanged, leading slash included.
        return this.postApiRequest(applicationContext, "/misc/province/listProvince", params);
    }

    public BaseResult getCityByProvinceId(Context applicationContext, String provinceId) {
        List<NameValuePair> params = new ArrayList<>();
        // provinceId is sent as given.
        params.add(new BasicNameValuePair("provinceId", provinceId));
        return this.postApiRequest(applicationContext, "misc/town/listTownByProvince", params);
    }

    public BaseResult getApplyValidateState(Context context, boolean isInvitationApply, long jobId) {
        List<NameValuePair> params = new ArrayList<>();
        // String.valueOf(boolean) sends the literal text true or false.
        params.add(new BasicNameValuePair("expendApplyNum", String.valueOf(isInvitationApply)));
        params.add(new BasicNameValuePair("partJobId", String.valueOf(jobId)));
        return this.postApiRequest(context, "jobApplyCenter/applyUserApp/validate", params);
    }

    public BaseResult sendShareData(Context context, String sharePlatform, String partJobId) {
        List<NameValuePair> params = new ArrayList<>();
        // Goes to the user host, so failures are reported in errCode/errMsg.
        params.add(new BasicNameValuePair("sharePlatform", sharePlatform));
        params.add(new BasicNameValuePair("partJobId", partJobId));
        return this.postUserRequest(context, "userApp/partJob/share/operation/add", params);
    }

    /**
     * 上报通知点击信息
     *
     * @param context         上下文
     * @param pushType        推送类型
     * @param dataId          objectId
     * @param pushOrderNumber 推送单号，可为空
     * @return 上报结果
     */
    public BaseResult sendNotificationMsg(Context context, String pushType, String dataId, String pushOrderNumber) {
        List<NameValuePair> params = new ArrayList<>();
        // type and dataId are always sent; pushOrderNumber is added only when it is not empty.
        params.add(new BasicNameValuePair("type", pushType));
        params.add(new BasicNameValuePair("dataId", dataId));
        if (!TextUtils.isEmpty(pushOrderNumber)) {
            params.add(new BasicNameValuePair("pushOrderNumber", pushOrderNumber));
        }
        return this.postUserRequest(context, "pushMessageClickDetail/add", params);

    }

    /**
     * 身份证认证
     */
    public BaseResult verifyUserByIDNumber(Context context, String strName, String strPaperNum) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The name and ID number go into params in plain text, and paramsForLog masks only the
        // token, so both appear in the info log.
        params.add(new BasicNameValuePair("name", strName));
        params.add(new BasicNameValuePair("identityCardNO", strPaperNum));
        return this.postApiRequest(context, "accountCenter/user/oauth/addNew", params);
    }

    @Deprecated
    public BaseResult QTStatisticsNew(Context context, String eventList) {
        List<NameValuePair> params = new ArrayList<>();
        // The only caller of postStatisticsRequest, so it is the only request sent with appKey 2
        // and the cityId key.
        params.add(new BasicNameValuePair("eventList", eventList));
        return this.postStatisticsRequest(context, params);
    }

    /**
     * 前台模糊查询
     */
    public BaseResult searchCity(Context context, String key) {
        List<NameValuePair> params = new ArrayList<>();
        // key is sent as given, even when empty.
        params.add(new BasicNameValuePair("key", key));
        return this.postApiRequest(context, "misc/town/getTownByQuery", params);

    }

    /**
     * 关注热招职位
     */
    public BaseResult addHotWorkFocus(Context context, long jobId) {
        List<NameValuePair> params = new ArrayList<>();
        // The id is sent as decimal text under jobFlashId.
        params.add(new BasicNameValuePair("jobFlashId", String.valueOf(jobId)));
        return this.postApiRequest(context, "jobCenter/userApp/jobFlash/focus", params);
    }

    /**
     * 获得首页弹窗的信息
     */
    public BaseResult getHomePageActivity(Context context) {
        // Sends no pairs of its own.
        return this.postApiRequest(context, "resourceCenter/userApp/resource/business/popup", new ArrayList<NameValuePair>());
    }

    /**
     * 人机认证
     */
    public BaseResult verifyWarnCode(Context context, String warnCode) {
        List<NameValuePair> params = new ArrayList<>();
        // The entered code is sent under imageCode to the API host, so the reply is read through
        // code/msg.
        params.add(new BasicNameValuePair("imageCode", warnCode));
        return this.postApiRequest(context, "accountCenter/legal/check/imageCode", params);
    }

    /**
     * 生成小程序二维码
     */
    public BaseResult getMiniAppQrCode(Context context, String page, String scene, int width) {
        List<NameValuePair> params = new ArrayList<>();
        // page and scene are sent as given, and width is sent as decimal text.
        params.add(new BasicNameValuePair("page", page));
        params.add(new BasicNameValuePair("scene", scene));
        params.add(new BasicNameValuePair("width", String.valueOf(width)));
        return this.postApiRequest(context, "accountCenter/weixin/smallProgram/app/getQRCodeLimit", params);
    }
}
