/*
 * Sends POST requests through an Apache HttpClient that xUtils HttpUtils builds with an https
 * scheme on port 443 from SslUtil. httpPost form-encodes name/value pairs, adds a Bearer header
 * when a token is given and a fixed version header, then hands off to executeRequest, which
 * returns the body only for status 200. postImage sends a multipart body with app key, version,
 * token, device, OS, timestamp and an MD5 sign field. Each call builds a fresh client through the
 * overridable initHttp.
 */
package com.obdatix.common.util.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.StringBody;
import com.obdatix.common.R;
import com.obdatix.common.util.AppUtil;
import com.obdatix.common.util.DBUtil;
import com.obdatix.common.util.SslUtil;
import com.obdatix.lib.validate.StringUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.util.EntityUtils;

public abstract class ApiHttpClient {

    private static String TAG = ApiHttpClient.class.getSimpleName();

    /**
     * An empty or null token sends the request without an Authorization header; the version string
     * 4.22.0 is repeated in three places below.
     */
    public String httpPost(String token, String url, List<NameValuePair> nvps) {
        HttpPost request = new HttpPost(url);
        if (!TextUtils.isEmpty(token))
        {
            request.addHeader("Authorization", "Bearer " + token);
        }
        request.addHeader("X-QTS-ANDROID-VERSION", "4.22.0");

        try {
            // If UTF-8 encoding is rejected the method returns null without sending anything.
            request.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
            return null;
        }

        return executeRequest(request);
    }


    private String executeRequest(HttpUriRequest request) {
        // The cast sits outside the try, so an initHttp override that returns anything other than
        // a DefaultHttpClient throws ClassCastException to the caller; the handler retries up to 5
        // times, including requests already sent.
        HttpClient httpClient = initHttp();
        ((DefaultHttpClient) httpClient).setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(5, true));
        String result = null;
        try {
            HttpResponse response = httpClient.execute(request);
            if (response == null)
                Log.d(TAG, "httpRequest null");
            else
                Log.d(TAG, "StatusCode:" + response.getStatusLine().getStatusCode());

            if (response == null)
                return null;
            // Any status other than 200, even another 2xx, yields null.
            if (response.getStatusLine().getStatusCode() != 200)
                return null;

            result = EntityUtils.toString(response.getEntity(), "utf-8");
            // The whole response body is logged at error level under the tag "result".
            Log.e("result", result);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // errors are swallowed as well; the result so far is returned
        }


        // Every caught exception or error leaves result null.
        return result;
    }

    public HttpClient initHttp() {
        HttpUtils httpUtils = new HttpUtils();
        return httpUtils.configRegisterScheme(new Scheme("https", SslUtil.getSocketFactory(), 443)).getHttpClient();
    }

    /**
     * The result starts as "", stays "" on a non-200 status and becomes null on an exception, so
     * callers can tell the two failures apart.
     */
    public String postImage(Context context, String url, MultipartEntity entity) {
        String result = "";
        HttpClient client = initHttp();
        try {
            HttpPost request = new HttpPost(url);
            String jwt = DBUtil.getJwt(context);
            if (!TextUtils.isEmpty(jwt))
            {
                request.addHeader("Authorization", "Bearer " + jwt);
            }
            request.addHeader("X-QTS-ANDROID-VERSION", "4.22.0");
            // A null entity is replaced by an empty one so the fixed fields below still go out.
            if (null == entity) {
                entity = new MultipartEntity();
            }
            NotificationSender.getInstance();
            entity.addPart("appKey", new StringBody("YOUR_APP_KEY", Charset.forName("UTF-8")));
            entity.addPart("version", new StringBody("4.22.0", Charset.forName("UTF-8")));
            entity.addPart("token", new StringBody(DBUtil.getToken(context), Charset.forName("UTF-8")));
            entity.addPart("deviceId", new StringBody(AppUtil.getIMEI(context), Charset.forName("UTF-8")));
            entity.addPart("osVersionName", new StringBody(DBUtil.getSystemVersion(), Charset.forName("UTF-8")));
            //拼接密钥
            Date date = new Date();
            long timeLong = date.getTime();
            NotificationSender.getInstance();
            // The sign input is the app key, the valicode_md5 string resource and the millisecond
            // timestamp joined; the same timeLong is sent as the timestamp part so both sides hash
            // the same value.
            String s = "YOUR_APP_KEY" + context.getString(R.string.valicode_md5) + timeLong;
            String timestampStr = String.valueOf(timeLong);
            entity.addPart("timestamp", new StringBody(timestampStr, Charset.forName("UTF-8")));

            String sign = StringUtils.stringToMD5(s);
            entity.addPart("sign", new StringBody(sign, Charset.forName("UTF-8")));
            request.setEntity(entity);
            HttpResponse response = client.execute(request);
            // The body is read only on status 200.
            if (response.getStatusLine().getStatusCode() == 200)
                result = EntityUtils.toString(response.getEntity(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            // On an Exception the result becomes null; any other Throwable leaves it at its
            // current value, usually "".
            result = null;
        } catch (Throwable e) {
            // errors are swallowed as well; the result so far is returned
        }

        return result;
    }
}
