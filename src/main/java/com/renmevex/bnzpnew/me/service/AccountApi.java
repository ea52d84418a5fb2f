/*
 * Declares the account, login, password, profile, credit-score, education and album HTTP calls as
 * a Retrofit interface, whose implementation a Retrofit instance generates at runtime. Every
 * method is a POST carrying the header Multi-Domain-Name with value api, and each returns an
 * RxJava Observable of Retrofit's Response around a BaseResponse. Nothing is sent until the
 * Observable is subscribed, and non-2xx HTTP statuses arrive as a Response value rather than an
 * error, so callers check the HTTP status themselves. Form methods send @Field or @FieldMap
 * values, multipart methods take prebuilt parts, and the rest send no parameters.
 */
package com.renmevex.bnzpnew.me.service;

import com.renmevex.bnzpnew.me.entity.CreditInfoResp;
import com.renmevex.bnzpnew.me.entity.CreditListResp;
import com.renmevex.bnzpnew.me.entity.CreditUserResp;
import com.renmevex.bnzpnew.me.entity.RewardShowEntity;
import com.renmevex.bnzpnew.me.entity.UserBean;
import com.renmevex.bnzpnew.me.entity.UserEduBean;
import com.renmevex.bnzpnew.me.entity.UserEntity;
import com.renmevex.bnzpnew.me.entity.UserMode;
import com.renmevex.bnzpnew.me.entity.VersionVo;
import com.renmevex.bnzpnew.me.entity.YunReadEntity;
import com.renmevex.bnzpnew.me.entity.ZhiMaResp;
import com.renmevex.bnzpnew.me.service.response.CheckAccountResp;
import com.renmevex.bnzpnew.me.service.response.SimpleInfoResp;
import com.renmevex.bnzpnew.me.service.response.TaskCenterResponse;
import com.obdatix.common.entity.PhotoBean;
import com.obdatix.disciplehttp.response.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface AccountApi {
    /**
     * Each map entry becomes one form field, so the caller alone decides the keys; a map {a: 1, b:
     * 2} sends the body a=1&b=2.
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("accountCenter/logout/check/account")
    Observable<Response<BaseResponse<CheckAccountResp>>> checkAccount(@FieldMap Map<String, String> map);

    /**
     * No parameters and no form annotation, so the POST goes out with an empty body and the result
     * carries no typed data; logoff below is a separate path under accountCenter/logout/app.
     */
    @Headers("Multi-Domain-Name:api")
    @POST("accountCenter/account/logout")
    Observable<Response<BaseResponse>> requestLogout();

    @Headers("Multi-Domain-Name:api")
    @POST("thirdCenter/netEase/jumpUrl")
    Observable<Response<BaseResponse<YunReadEntity>>> getYunReadJumUrl();

    @Headers("Multi-Domain-Name:api")
    @POST("accountCenter/user/information")
    Observable<Response<BaseResponse<UserEntity>>> getUserInfo();

    /**
     * Same UserEntity type as getUserInfo, from the information/refresh path instead, so one
     * handler can process both answers.
     */
    @Headers("Multi-Domain-Name:api")
    @POST("accountCenter/user/information/refresh")
    Observable<Response<BaseResponse<UserEntity>>> getOtherUserInfo();

    @Headers("Multi-Domain-Name:api")
    @POST("accountCenter/userResume/detail")
    Observable<Response<BaseResponse<UserBean>>> getUserResumeDetail();

    @Headers("Multi-Domain-Name:api")
    @POST("accountCenter/userResume/simpleInfo")
    @FormUrlEncoded
    Observable<Response<BaseResponse<SimpleInfoResp>>> getSimpleInfo(@FieldMap Map<String, String> params);

    @Headers("Multi-Domain-Name:api")
    @POST("accountCenter/account/login")
    @FormUrlEncoded
    Observable<Response<BaseResponse<UserMode>>> requestLogin(@Field("mobile") String phone, @Field("password") String psw);

    /**
     * The verification code goes in the field named password, the same key requestLogin uses for
     * the password.
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("accountCenter/account/fast/login")
    Observable<Response<BaseResponse<UserMode>>> requestFastLogin(@Field("mobile") String phone, @Field("password") String verifyCode);

    /**
     * Text and voice variants post the same mobile field to paths that differ only by a /voice
     * suffix; the pattern repeats for the forgetPassword and login/mid codes.
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("accountCenter/account/fast/login/verifyCode")
    Observable<Response<BaseResponse>> requestFastLoginSms(@Field("mobile") String mobile);

    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("accountCenter/account/fast/login/verifyCode/voice")
    Observable<Response<BaseResponse>> requestFastLoginSmsByVoice(@Field("mobile") String mobile);

    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("accountCenter/account/forgetPassword/verifyCode")
    Observable<Response<BaseResponse>> requestVerifyCode(@Field("mobile") String mobile);

    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("accountCenter/account/forgetPassword/verifyCode/voice")
    Observable<Response<BaseResponse>> requestVoiceVerify(@Field("mobile") String mobile);

    /**
     * The password reset returns UserMode, as requestUpdatePwd does, while requestSetPwd posts its
     * map to setPasswordByMid and returns no typed data.
     */
    @Headers("Multi-Domain-Name:api")
    @POST("accountCenter/account/forgetPassword")
    @FormUrlEncoded
    Observable<Response<BaseResponse<UserMode>>> requestModifyPwd(@FieldMap Map<String, String> params);

    @Headers("Multi-Domain-Name:api")
    @POST("accountCenter/account/updatePassword")
    @FormUrlEncoded
    Observable<Response<BaseResponse<UserMode>>> requestUpdatePwd(@FieldMap Map<String, String> params);

    @Headers("Multi-Domain-Name:api")
    @POST("accountCenter/account/setPasswordByMid")
    @FormUrlEncoded
    Observable<Response<BaseResponse>> requestSetPwd(@FieldMap Map<String, String> params);

    /**
     * The VersionVo result carries update text with escaped line breaks that its getUpdateContent
     * converts.
     */
    @Headers("Multi-Domain-Name:api")
    @POST("misc/user/version/needUpdate")
    Observable<Response<BaseResponse<VersionVo>>> requestNeedUpdate();

    @Headers("Multi-Domain-Name:api")
    @POST("integralCenter/reward/show")
    @FormUrlEncoded
    Observable<Response<BaseResponse<RewardShowEntity>>> rewardShow(@FieldMap Map<String, String> params);

    @Headers("Multi-Domain-Name:api")
    @POST("integralCenter/beans/tree/owner/user/task")
    Observable<Response<BaseResponse<TaskCenterResponse>>> requestTasks();

    /**
     * Parts are sent exactly as the caller builds them, names and content types included; with
     * zero parts OkHttp cannot build a multipart body and the call fails.
     */
    @Multipart
    @Headers("Multi-Domain-Name:api")
    @POST("misc/user/feedback/add")
    Observable<Response<BaseResponse>> requestSubmitFeedback(@Part MultipartBody.Part... parts);

    @Headers("Multi-Domain-Name:api")
    @POST("accountCenter/user/deleteHealthCertificate")
    Observable<Response<BaseResponse>> requestDelHealthCert();

    @Multipart
    @Headers("Multi-Domain-Name:api")
    @POST("uploadCenter/image/app")
    Observable<Response<BaseResponse<PhotoBean>>> requestUploadHealthImage(@Part MultipartBody.Part... parts);

    /**
     * Posts only a string as imageFile, not file content; requestUploadHealthImage is the call
     * that carries image parts, and requestDelHealthCert posts with no parameters.
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("accountCenter/user/updHealthCertificate")
    Observable<Response<BaseResponse>> requestSubmitHealthCert(@Field("imageFile") String url);


    /**
     * All login fields come from the caller's map; requestMidBind likewise posts a map to the mid
     * bind path, while requestBindMidAndMobile names its two fields, mid and midSource.
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("accountCenter/account/login/mid")
    Observable<Response<BaseResponse<UserMode>>> requestLoginMid(@FieldMap Map<String, String> params);

    /**
     * One-click login with the operator's mobile token (sent as "mobileToken").
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("accountCenter/account/login/mobileToken")
    Observable<Response<BaseResponse<UserMode>>> oneClickLogin(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("accountCenter/account/mid/bind/account")
    Observable<Response<BaseResponse<UserMode>>> requestMidBind(@FieldMap Map<String, String> params);

    /**
     * Paths under accountCenter/logout are checkAccount, this code request and logoff, each a form
     * post of the caller's map.
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("accountCenter/logout/send/verifyCode")
    Observable<Response<BaseResponse>> logoffVerifyCode(@FieldMap Map<String, String> params);

    @Headers("Multi-Domain-Name:api")
    @POST("accountCenter/logout/app/logout")
    @FormUrlEncoded
    Observable<Response<BaseResponse>> logoff(@FieldMap Map<String, String> params);


    /**
     * These three calls share the ZhiMaResp result type, whose Parcelable form lets the answer be
     * passed between Android components.
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("accountCenter/zmxy/auth/url/new")
    Observable<Response<BaseResponse<ZhiMaResp>>> authZhiMa(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("accountCenter/zmxy/auth/query")
    Observable<Response<BaseResponse<ZhiMaResp>>> queryZhiMa(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("accountCenter/zmxy/asyn/native/callback")
    Observable<Response<BaseResponse<ZhiMaResp>>> updateZhiMaState(@FieldMap Map<String, String> params);

    /**
     * Pairs by path with getYunReadJumUrl, both under thirdCenter/netEase; this one posts the
     * caller's fields and returns no typed data.
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("thirdCenter/netEase/user/record")
    Observable<Response<BaseResponse>> upLoadReadJumRecord(@FieldMap Map<String, String> params);

    /**
     * Sends one field, source; the matching bind call below sends mid and midSource instead.
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("accountCenter/account/unbindMidAndMobile")
    Observable<Response<BaseResponse>> requestUnbindMidAndMobile(@Field("source") String source);

    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("accountCenter/account/login/mid/verifyCode")
    Observable<Response<BaseResponse>> requestLoginMidSms(@Field("mobile") String mobile);

    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("accountCenter/account/login/mid/verifyCode/voice")
    Observable<Response<BaseResponse>> requestLoginMidSmsByVoice(@Field("mobile") String mobile);

    /**
     * Posts the mobile field to change/verifyCode/send; requestChangePhone then posts a mobile
     * together with verifyCode and returns UserMode.
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("accountCenter/account/change/verifyCode/send")
    Observable<Response<BaseResponse>> requestChangePhoneSms(@Field("mobile") String mobile);

    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("accountCenter/account/change/482")
    Observable<Response<BaseResponse<UserMode>>> requestChangePhone(@Field("mobile") String mobile, @Field("verifyCode") String verifyCode);

    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("accountCenter/account/bindMidAndMobile")
    Observable<Response<BaseResponse>> requestBindMidAndMobile(@Field("mid") String mid, @Field("midSource") String midSource);

    /*
     * 信誉分模块
     */


    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("accountCenter/creditScore/info")
    Observable<Response<BaseResponse<CreditInfoResp>>> getCreditInfo(@FieldMap Map<String, String> map);


    /**
     * Credit-score calls all post the caller's map; info and user return single objects, while the
     * record list arrives as a List inside BaseResponse.
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("accountCenter/creditScore/user")
    Observable<Response<BaseResponse<CreditUserResp>>> getCreditUser(@FieldMap Map<String, String> map);

    /**
     * Retrofit passes the full nested generic type to its converter, which builds the List of
     * CreditListResp elements.
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("accountCenter/creditScore/record/list")
    Observable<Response<BaseResponse<List<CreditListResp>>>> getCreditList(@FieldMap Map<String, String> map);


    /**
     * Add and get return UserEduBean, while update returns its data as a plain String.
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("accountCenter/userEducation/add/educationInfo")
    Observable<Response<BaseResponse<UserEduBean>>> addEducationInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("accountCenter/userEducation/get/educationInfo")
    Observable<Response<BaseResponse<UserEduBean>>> getEducationInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("accountCenter/userEducation/update/educationInfo")
    Observable<Response<BaseResponse<String>>> updateEducationInfo(@FieldMap Map<String, String> map);
    /**
     * All ids travel in the single userImageIds string, so deleting several means packing them
     * into that one value.
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("accountCenter/userImage/delete/album")
    Observable<Response<BaseResponse>> delPhoto(@Field("userImageIds") String imgUrlId);

    /**
     * Takes an image URL string, not file content, and returns a List of PhotoBean.
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("accountCenter/userImage/add/album")
    Observable<Response<BaseResponse<List<PhotoBean>>>> requestUploadAlbum(@Field("imageUrl") String imageUrl);

    /**
     * Returns the same UserBean type as getUserResumeDetail, so one handler can read both answers.
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("accountCenter/userResume/update/user/resume/base/data")
    Observable<Response<BaseResponse<UserBean>>> updateResumeBaseData(@FieldMap Map<String, String> map);

}
