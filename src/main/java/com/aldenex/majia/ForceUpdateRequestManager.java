/*
 * Fetches a remote config body as a string. Each request method builds toUrl from a base URL plus
 * an app id from AllIntentUtil, runs the network I/O inside a FutureTask on a new thread, then
 * blocks on get() until the body or a failure comes back. One shared instance holds toUrl and
 * resultMessage, and both are rewritten on every call.
 */
package com.aldenex.majia;

import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class ForceUpdateRequestManager {

    public static final String JIU_baseUrl = "http://service-b.example/getAppConfig.php?appid=";

    public static final String TU_baseUrl = "http://service-d.example:8081/?appId=";

    public static final String QIQI_baseUrl = "http://service-c.example/getAppConfig.php?appid=";

    public static final String RENMEVEX_baseUrl = "https://service-a.example/getApi.jbm?app_id=";


    public static ForceUpdateRequestManager getHttp() {
        return http;
    }

    /**
     * Shared instance returned by getHttp(); its toUrl and resultMessage fields are common to
     * every caller.
     */
    public static ForceUpdateRequestManager http = new ForceUpdateRequestManager();

    private String toUrl = "";

    private String resultMessage = "";

    /*处理第一次请求获取url路径*/
    public String postNormalRequset() {

        // Only values 1 to 4 set toUrl. Any other tag keeps the previous value, initially "", and
        // new URL("") then throws outside the try, so get() fails and the method returns null.
        switch (AllIntentUtil.CURRENT_TAG)
        {
            case 1:
                toUrl = ForceUpdateRequestManager.JIU_baseUrl + AllIntentUtil.JIU_APPID;
                break;
            case 2:
                toUrl = ForceUpdateRequestManager.TU_baseUrl + AllIntentUtil.TU_APPID;
                break;
            case 3:
                toUrl = ForceUpdateRequestManager.QIQI_baseUrl + AllIntentUtil.QIQI_APPID;
                break;
            case 4:
                toUrl = ForceUpdateRequestManager.RENMEVEX_baseUrl + AllIntentUtil.RENMEVEX_APPID;
                break;

        }

        // readLine strips line terminators, so a two-line body such as "a" and "b" comes back as
        // "ab".
        StringBuilder sb = new StringBuilder();
        FutureTask<String> task = new FutureTask<>(new Callable<String>() {
            @Override
            public String call() throws Exception {
                URL posturl = new URL(toUrl);
                BufferedReader br = null;
                DataOutputStream out = null;
                try {
                    URLConnection conn = posturl.openConnection();
                    conn.setDoInput(true);
                    // Enabling output makes an HTTP connection send a POST. Nothing is written, so
                    // the request body is empty.
                    conn.setDoOutput(true);
                    out = new DataOutputStream(conn.getOutputStream());
                    out.flush();
                    out.close();
                    br = new BufferedReader(new InputStreamReader(
                            conn.getInputStream()));
                    String line;
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    System.out.println(sb.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (null != br) {
                        br.close();
                    }
                    if (null != out) {
                        out.close();
                    }
                }

                return sb.toString();
            }
        });

        // The I/O runs off the calling thread, but get() still blocks the caller until call()
        // finishes.
        new Thread(task).start();
        String returnObj = null;
        try {
            // An interrupt or an ExecutionException from call() leaves returnObj null.
            returnObj = task.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnObj;

    }

    /**
     * Always targets the RENMEVEX endpoint, whatever CURRENT_TAG holds, and issues a GET with
     * 5-second connect and read timeouts.
     */
    public String postRenmevexRequset() {
        toUrl = ForceUpdateRequestManager.RENMEVEX_baseUrl + AllIntentUtil.RENMEVEX_APPID;
        Log.e(ForceUpdateRequestManager.class.getSimpleName(), "toUrl:" + toUrl);
        FutureTask<String> task = new FutureTask<>(new Callable<String>() {
            @Override
            public String call() throws Exception {
                URL posturl = new URL(toUrl);
                BufferedReader br = null;
                DataOutputStream out = null;
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) posturl.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    // Reading the response code sends the request. Only 200 is read as success,
                    // and any other code, e.g. 404, yields "".
                    int code = conn.getResponseCode();
                    Log.e(ForceUpdateRequestManager.class.getSimpleName(), "code:" + code);
                    if (code == 200) {
                        StringBuilder sb = new StringBuilder();
                        conn.getInputStream();
                        br = new BufferedReader(new InputStreamReader(
                                conn.getInputStream()));
                        String line;
                        while ((line = br.readLine()) != null) {
                            sb.append(line);
                        }
                        // The result is stored in the shared field before it is returned, so it
                        // holds the last outcome of this method.
                        resultMessage = sb.toString();
                    } else {
                        resultMessage = "";
                    }
                } catch (Exception e) {
                    // Timeouts and I/O errors yield "" rather than null, unlike the get() failure
                    // path below, which returns null.
                    resultMessage = "";
                    e.printStackTrace();
                } finally {
                    if (null != br) {
                        br.close();
                    }
                    if (null != out) {
                        out.close();
                    }
                    if (null != conn) {
                        conn.disconnect();
                    }

                }
                return resultMessage;
            }
        });

        new Thread(task).start();
        String returnObj = null;
        try {
            returnObj = task.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnObj;

    }
}
