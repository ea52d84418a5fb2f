// Stand-in for the China Mobile one-click login SDK (com.cmic.sso, not served): "c.a" is the name under which
// OneClickLoginUtil refers to the login helper. One-click login needs the operator's service over
// mobile data, which is not here: every call answers that one-click login is unavailable, with
// {"resultCode": RESULT_UNAVAILABLE, "desc": false}, on the main thread after the call returns.
// RESULT_UNAVAILABLE is neither the success code (103000) nor the cancel code (102121) the callers know.
package com.cmic.sso.sdk.c;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class a {
    public static final String RESULT_UNAVAILABLE = "200027";

    /** Receives the answer of a login call. */
    public interface TokenListener {
        void onGetTokenComplete(JSONObject result);
    }

    private static a instance;

    private a() {
    }

    public static synchronized a getInstance(Context context) {
        if (instance == null) {
            instance = new a();
        }
        return instance;
    }

    /** Pre-fetch of the phone number: answers unavailable. */
    public void umcLoginPre(String appId, String appKey, TokenListener listener) {
        answerUnavailable(listener);
    }

    /** One-click login: answers unavailable; no login page is shown. */
    public void getTokenExp(String appId, String appKey, String authType, TokenListener listener) {
        answerUnavailable(listener);
    }

    private static void answerUnavailable(final TokenListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject result = new JSONObject();
                try {
                    result.put("resultCode", RESULT_UNAVAILABLE);
                    result.put("desc", false);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                listener.onGetTokenComplete(result);
            }
        });
    }
}
