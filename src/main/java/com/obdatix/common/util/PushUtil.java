/*
 * Registers this device's push tokens with the server for two channels, a primary one tagged
 * master 1 and a default one tagged master 2. initPush subscribes to QtsPush for each token; each
 * emitted PushTokenEvent is cached in DBUtil as fastjson text and then posted through PushApi.
 * refreshPushToken later replays the cached events without asking QtsPush again, so it relies on
 * events cached earlier, as initPush does. Both paths go through pushTokenToServer, which fills a
 * PushRequest from the event, device build info and the stored user id.
 */
package com.obdatix.common.util;

import android.content.Context;
import android.support.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.mobile.qtspush.QtsPush;
import com.obdatix.mobile.qtspush.entity.PushTokenEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class PushUtil {
    public static void initPush(final Context context){
        uploadPushToken(context);
        uploadDefaultPushToken(context);
    }

    /**
     * Subscribes to the primary token stream; the work is done in onNext, while onSubscribe,
     * onError and onComplete do nothing.
     */
    private static void uploadPushToken(final Context context){
        QtsPush.getPushToken(context).subscribe(new Observer<PushTokenEvent>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(PushTokenEvent pushTokenEvent) {
                // Caching before sending lets refreshPushToken resend this event later, even if
                // this request does not succeed.
                DBUtil.setPushToken(context, JSON.toJSONString(pushTokenEvent));

                pushTokenToServer(context, pushTokenEvent, QtsPush.getAppId(), 1);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Mirror of uploadPushToken for the default token: cached under "defaultPushToken" and sent
     * with QtsPush.getDefaultAppId and master 2; keep the key, appId and master in step with the
     * second branch of refreshPushToken.
     */
    private static void uploadDefaultPushToken(final Context context){
        QtsPush.getDefaultPushToken(context).subscribe(new Observer<PushTokenEvent>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(PushTokenEvent pushTokenEvent) {
                DBUtil.setDefaultPushToken(context, JSON.toJSONString(pushTokenEvent));

                pushTokenToServer(context, pushTokenEvent, QtsPush.getDefaultAppId(), 2);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Each channel is handled on its own: the null checks skip a channel whose cached text parses
     * to null, and the other channel is still sent.
     */
    public static void refreshPushToken(Context context){
        PushTokenEvent pushTokenEvent = getCachedPushToken(context);
        if(pushTokenEvent != null){
            pushTokenToServer(context, pushTokenEvent, QtsPush.getAppId(), 1);
        }

        PushTokenEvent defaultPushTokenEvent = getCachedDefaultPushToken(context);
        if(defaultPushTokenEvent != null){
            pushTokenToServer(context, defaultPushTokenEvent, QtsPush.getDefaultAppId(), 2);
        }
    }

    /**
     * Builds one request from the event and current device state and posts it; userId is read at
     * send time, so a refresh after the id changes sends the new value. The response reaches a
     * ToastObserver whose onNext and onComplete are empty, so a successful reply changes nothing
     * here.
     */
    private static void pushTokenToServer(final Context context, PushTokenEvent pushTokenEvent, String appId, int master){
        PushRequest pushRequest = new PushRequest();
        pushRequest.token = pushTokenEvent.token;
        // The event's channel name is sent as a code string, e.g. an event whose channel is
        // "huawei" is sent with channel "5".
        pushRequest.channel = channelToMaster(pushTokenEvent.channel);
        pushRequest.sp = DBUtil.getSystemModel();
        pushRequest.osv = DBUtil.getSystemVersion();
        pushRequest.userId = DBUtil.getUserId(context);
        pushRequest.sn = AppUtil.getIMEI(context);

        pushRequest.appId = appId;
        pushRequest.master = master;

        HttpClient2.create(PushApi.class)
                .syncPush(pushRequest)
                .compose(new DefaultTransformer<>(context))
                .subscribe(new ToastObserver<BaseResponse>(context) {
                    @Override
                    public void onNext(BaseResponse data) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Parses with fastjson into PushTokenEvent; the text must be what DBUtil.setPushToken stored
     * from JSON.toJSONString of the same type.
     */
    private static PushTokenEvent getCachedPushToken(Context context){
        return JSON.parseObject(DBUtil.getPushToken(context), PushTokenEvent.class);
    }

    private static PushTokenEvent getCachedDefaultPushToken(Context context){
        return JSON.parseObject(DBUtil.getDefaultPushToken(context), PushTokenEvent.class);
    }

    @Keep
    public static class PushRequest{
        /**
         * Filled from DBUtil.getUserId, whose int widens to this long field.
         */
        public long userId;

        /**
         * 推送id
         */
        public String token;

        /**
         * 设备型号
         */
        public String sp;

        /**
         * 系统版本
         */
        public String osv;

        /**
         * 推送类型
         */
        public String channel;

        /**
         * 设备号
         */
        public String sn;

        /**
         * 使用的推送通道，1主通道，2备用通道
         */
        public int master;

        /**
         * 推送appId
         */
        public String appId;
    }

    /**
     * 通道映射
     * xiaomi到3，huawei到5，其余到1
     */
    private static String channelToMaster(String channel){
        // "1" is the result for every channel not matched by a case; matching is exact and
        // case-sensitive, so a capitalized form of a listed name also gets "1".
        String masterString = "1";
        switch (channel){
            case "xiaomi":
                masterString = "3";
                break;
            case "huawei":
                masterString = "5";
                break;
        }
        return masterString;
    }

    /**
     * Retrofit interface built by HttpClient2.create; syncPush POSTs the request as the body to
     * /message/config/syn, and the emitted Response<BaseResponse> passes through
     * DefaultTransformer before the observer in pushTokenToServer gets a BaseResponse.
     */
    public interface PushApi{
        /**
         * 同步推送ID
         * @return
         */
        @Headers({
                "Multi-Domain-Name:api"
        })
        @POST("/message/config/syn")
        Observable<Response<BaseResponse>> syncPush(@Body PushRequest pushRequest);
    }
}
