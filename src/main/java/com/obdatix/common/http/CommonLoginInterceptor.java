/*
 * Rewrites each OkHttp request for five methods before it is sent. It first adds bearer-token,
 * version and user-agent headers. It then adds a set of common parameters (app key, city, version,
 * channel, token, device, location, OS version, timestamp) and an MD5 signature. GET requests, and
 * body requests whose body is not a form, get these in the query string; form bodies get them as
 * extra form fields. A form field named spm is instead rewritten by encodeSpmParams into Base64
 * JSON, and such a request is sent without the common fields.
 */
package com.obdatix.common.http;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.obdatix.common.R;
import com.obdatix.common.util.AppConfig;
import com.obdatix.common.util.AppUtil;
import com.obdatix.common.util.DBUtil;
import com.obdatix.common.util.LogoutChecker;
import com.obdatix.common.util.SPUtil;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.qtsconfigurationcenter.ConfigCenter;
import com.quanovan.qtracker.QTracker;
import com.quanovan.qtracker.entity.CommonParamEntity;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Description
 *
 * 加入SPM、公参、端通信、请求集合
 */
public class CommonLoginInterceptor implements Interceptor {

    /**
     * Held strongly for as long as the interceptor lives; every request reads stored login data,
     * location, the device id and the valicode_md5 string resource through it.
     */
    private Context context;

    /**
     * Only GET and the four body methods below are rewritten; any other method, such as HEAD or
     * OPTIONS, is forwarded untouched.
     */
    private static final String METHOD_GET = "GET";
    private static final String METHOD_POST = "POST";
    /** 表示更新数据， 通常用于修改数据 */
    private static final String METHOD_PUT = "PUT";
    private static final String METHOD_DELETE = "DELETE";
    private static final String METHOD_PATCH = "PATCH";

    public CommonLoginInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request original = chain.request();
        String method = original.method();
        Request newRequest = null;
        // GET has no body, so the common parameters can only travel in the query string.
        if (METHOD_GET.equals(method)) {
            Request authedRequest = addAuthHeaders(original);
            newRequest = addCommonQueryParams(authedRequest);
        } else if (METHOD_POST.equals(method) || METHOD_PUT.equals(method) || METHOD_DELETE.equals(method) || METHOD_PATCH.equals(method)) {
            // Form bodies get the parameters as form fields; any other body, including JSON or a
            // null body, gets them appended to the URL instead.
            if (original.body() instanceof FormBody) {
                Request authedRequest = addAuthHeaders(original);
                newRequest = addCommonFormParams(authedRequest);
            } else {
                Request authedRequest = addAuthHeaders(original);
                newRequest = addCommonQueryParams(authedRequest);
            }
        }

        // newRequest is still null only for methods outside the five listed ones.
        if (newRequest == null) {
            newRequest = original;
        }
        return chain.proceed(newRequest);
    }

    /**
     * 添加用户鉴权信息header
     * @param request
     * @return Request newRequest
     */
    private Request addAuthHeaders(Request request) {
        String jwt = DBUtil.getJwt(context);
        // header() replaces any existing Authorization or version header, and removing User-Agent
        // before adding it leaves exactly one User-Agent value.
        return request.newBuilder()
                .header("Authorization", "Bearer " + jwt)
                .header("X-QTS-ANDROID-VERSION", "4.22.0")
                .removeHeader("User-Agent") // 设置User-Agent
                .addHeader("User-Agent",getUserAgent())
                .build();
    }

    /**
     * 添加公共查询参数
     * @param request
     * @return Request newRequest
     */
    private Request addCommonQueryParams(Request request) {
        // addQueryParameter appends rather than replaces, so a name already in the URL, such as
        // version, ends up in the query twice.
        HttpUrl.Builder builder = request.url().newBuilder();
        // 公共参数
        builder.addQueryParameter("appKey", "YOUR_APP_KEY");
        int cityId = DBUtil.getCityId(context);
        // A city id of 0 leaves townId out entirely rather than sending 0.
        if(cityId != 0) {
            builder.addQueryParameter("townId", String.valueOf(cityId));
        }
        builder.addQueryParameter("version", "4.22.0");
        builder.addQueryParameter("versionCode", "130");
        builder.addQueryParameter("channel", AppConfig.defaultCode);
        builder.addQueryParameter("downloadSource", AppConfig.defaultCode);
        // The token is added only while the user is not logged out, so those requests carry no
        // token key at all.
        if (!LogoutChecker.isLogout(context)) {
            builder.addQueryParameter("token", DBUtil.getToken(context));
        }
        builder.addQueryParameter("deviceId", AppUtil.getIMEI(context));
        builder.addQueryParameter("lon", SPUtil.getLongitude(context) + "");
        builder.addQueryParameter("lat", SPUtil.getLatitude(context) + "");
        builder.addQueryParameter("osVersionName", DBUtil.getSystemVersion());
        // The same timestamp goes into both the parameter and the signature input, so the signed
        // value matches the one sent.
        long timeMillis = System.currentTimeMillis();
        builder.addQueryParameter("timestamp", String.valueOf(timeMillis));
        // sign加密
        String contentValue;
        String sign;
        // The signature input depends on whether the request host appears as a substring of the
        // configured ApiHost value, which falls back to AppConfig.apiBaseUrl. On a match it is app
        // key + timestamp + version, for example the key followed by 1700000000000 and 4.22.0. For
        // any other host it is app key + the valicode_md5 resource + timestamp.
        String url = ConfigCenter.ConfigValues.getValue("ApiHost", AppConfig.apiBaseUrl);
        if(url.contains(request.url().host())){
            contentValue = "YOUR_APP_KEY" + timeMillis + "4.22.0";
        }else {
            contentValue = "YOUR_APP_KEY" + context.getString(R.string.valicode_md5) + timeMillis;
        }
        sign = StringUtils.stringToMD5(contentValue);

        builder.addQueryParameter("sign", sign);

        // Only the query path adds sessionId; the form path below does not.
        builder.addQueryParameter("sessionId", QTracker.getInstance().getSessionId(context));
        return request.newBuilder().url(builder.build()).build();
    }

    /**
     * 添加公共表单参数
     * @param request
     * @return Request newRequest
     */
    private Request addCommonFormParams(Request request) {
        // The cast holds because intercept calls this only when the body is a FormBody.
        FormBody formBody = (FormBody) request.body();
        FormBody.Builder formBuilder = new FormBody.Builder();
        // Fields are copied using their already-encoded names and values, so nothing is encoded a
        // second time.
        if (null != formBody) {// 拷贝原请求体
            int size = formBody.size();
            for (int i = 0; i < size; i++) {
                String spmKey = "spm";
                // value(i) is the decoded value, which is the form the JSON parser needs.
                if (spmKey.equals(formBody.encodedName(i))) { //需要转加密
                    String newValue = encodeSpmParams(request, formBody.value(i));
                    // An empty result (nothing serialised, or encoding failed) falls to the else
                    // branch, which copies the original spm field unchanged.
                    if (!TextUtils.isEmpty(newValue)) { // BASE64 加密为spmVal
                        formBuilder.addEncoded(spmKey, newValue); // 重新spm赋值
                        // The rebuilt body holds only the fields copied before spm plus the new
                        // spm, so fields after it are dropped; post() also turns the method into
                        // POST whatever it was.
                        request = request.newBuilder().post(formBuilder.build()).build();
                        // 新增版本号参数
                        HttpUrl.Builder builderSpm = request.url().newBuilder();
                        builderSpm.addQueryParameter("v", "3.1");
                        request = request.newBuilder().url(builderSpm.build()).build();
                        // Returning here means an encoded spm request gets v=3.1 in its query but
                        // none of the common fields or the sign below.
                        return request;
                    } else {
                        formBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                    }
                }else {
                    formBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                }
            }
        }
        // 公共参数
        formBuilder.addEncoded("appKey", "YOUR_APP_KEY");
        int cityId = DBUtil.getCityId(context);
        if(cityId != 0) {
            formBuilder.addEncoded("townId", String.valueOf(cityId));
        }
        formBuilder.addEncoded("version", "4.22.0");
        formBuilder.addEncoded("versionCode", "130");
        formBuilder.addEncoded("channel", AppConfig.defaultCode);
        formBuilder.addEncoded("downloadSource", AppConfig.defaultCode);
        if (!LogoutChecker.isLogout(context)) {
            formBuilder.addEncoded("token", DBUtil.getToken(context));
        }
        formBuilder.addEncoded("deviceId", AppUtil.getIMEI(context));
        formBuilder.addEncoded("lon", SPUtil.getLongitude(context) + "");
        formBuilder.addEncoded("lat", SPUtil.getLatitude(context) + "");
        formBuilder.addEncoded("osVersionName", DBUtil.getSystemVersion());
        long timeMillis = System.currentTimeMillis();
        // As in the query path, one timestamp feeds both the field and the signature, which uses
        // the same host rule.
        formBuilder.addEncoded("timestamp", String.valueOf(timeMillis));
        // sign加密
        String contentValue;
        String sign;
        String url = ConfigCenter.ConfigValues.getValue("ApiHost", AppConfig.apiBaseUrl);
        if(url.contains(request.url().host())){
            contentValue = "YOUR_APP_KEY" + timeMillis + "4.22.0";
        } else {
            contentValue = "YOUR_APP_KEY" + context.getString(R.string.valicode_md5) + timeMillis;
        }
        sign = StringUtils.stringToMD5(contentValue);

        // A null MD5 result leaves the sign field out of the form.
        if (sign != null) {
            formBuilder.addEncoded("sign", sign);
        }
        // post() makes the outgoing method POST even for PUT, DELETE or PATCH form requests.
        return request.newBuilder().post(formBuilder.build()).build();
    }

    /**
     * 获取user agent
     * @return
     */
    private static String getUserAgent() {
        StringBuffer sb = new StringBuffer();
        String userAgent = System.getProperty("http.agent");
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * SPM 加密
     * @param request
     * @param encodedVal
     * @return
     */
    private String encodeSpmParams(Request request, String encodedVal) {
        // The spm value must be JSON in the CommonParamEntity shape; fastjson raises an exception
        // on malformed input, and that exception leaves the interceptor.
        CommonParamEntity entity = JSON.parseObject(encodedVal, CommonParamEntity.class);
        // Any URL containing pulsar/pulsar, the per-day one included, gets townId (set even when
        // the city id is 0, as "0"), a device id prefixed with 2-, a fresh timestamp, a signature
        // built by the same host rule, and the session id.
        if(request.url().toString().contains("pulsar/pulsar")) { //批量上传时补充townId、deviceId、时间戳及签名
            entity.townId = String.valueOf(DBUtil.getCityId(context));
            entity.deviceId = "2-" + AppUtil.getIMEI(context);
            long timeMillis = System.currentTimeMillis();
            entity.timestamp = String.valueOf(timeMillis);
            // sign加密
            String contentValue;
            String sign;
            String url = ConfigCenter.ConfigValues.getValue("ApiHost", AppConfig.apiBaseUrl);
            if (url.contains(request.url().host())) {
                contentValue = "YOUR_APP_KEY" + timeMillis + "4.22.0";
            } else {
                contentValue = "YOUR_APP_KEY" + context.getString(R.string.valicode_md5) + timeMillis;
            }
            sign = StringUtils.stringToMD5(contentValue);

            if (sign != null) {
                entity.sign = sign;
            }
            entity.sessionId = QTracker.getInstance().getSessionId(context);
        }

        // A per-day URL also matched the check above, so it receives both field sets;
        // appKey/appkey and osVersionName/osVersion are each filled twice, under both names.
        if(request.url().toString().contains("pulsar/pulsar/day")){ //按天上传时补充公共参数
            entity.appKey = "YOUR_APP_KEY";
            entity.appkey = "YOUR_APP_KEY";
            entity.version = "4.22.0";
            entity.versionCode = String.valueOf(130);
            entity.channel = AppConfig.defaultCode;
            entity.downloadSource = AppConfig.defaultCode;
            entity.lat = SPUtil.getLatitude(context);
            entity.lon = SPUtil.getLongitude(context);
            entity.osVersionName = DBUtil.getSystemVersion();
            entity.osVersion = DBUtil.getSystemVersion();
            entity.address = SPUtil.getLocationAddress(context);
        }

        String spmStr = JSON.toJSONString(entity);
        String spmVal = "";
        if (!TextUtils.isEmpty(spmStr)) {
            try {
                // URL_SAFE uses - and _ in place of + and /, NO_PADDING drops trailing =, and
                // NO_WRAP avoids line breaks; for example, the two bytes {} encode to e30 rather
                // than e30=.
                spmVal = Base64.encodeToString(spmStr.getBytes("utf-8"), Base64.URL_SAFE | Base64.NO_PADDING |  Base64.NO_WRAP);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // An empty string tells the caller to keep the original spm value.
        return spmVal;
    }

}
