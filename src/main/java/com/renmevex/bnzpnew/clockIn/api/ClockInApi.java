package com.renmevex.bnzpnew.clockIn.api;

import com.renmevex.bnzpnew.clockIn.entity.ClockInCardsEntity;
import com.renmevex.bnzpnew.clockIn.entity.ClockInEntity;
import com.renmevex.bnzpnew.clockIn.entity.MiniCodeEntity;
import com.renmevex.bnzpnew.clockIn.entity.MoodRecordEntity;
import com.renmevex.bnzpnew.clockIn.entity.PhotoBean;
import com.renmevex.bnzpnew.clockIn.entity.RepairClockInEntity;
import com.renmevex.bnzpnew.clockIn.entity.RewardEntity;
import com.obdatix.disciplehttp.response.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.Response;

/**
 * 打卡相关接口
 */
public interface ClockInApi {


    /**
     * 我的打卡
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("activityCenter/punchCard/cards")
    Observable<Response<BaseResponse<List<ClockInCardsEntity>>>> getClockinCards(@FieldMap Map<String, String> map);

    /**
     * 我的打卡
     */
    @Headers("Multi-Domain-Name:api")
    @POST("activityCenter/punchCard/cards")
    Observable<Response<BaseResponse<List<ClockInCardsEntity>>>> getClockInList();

    /**
     * 我的打卡--详情
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("activityCenter/punchCard/card/detail")
    Observable<Response<BaseResponse<ClockInCardsEntity>> > GetClockInDetailData(@Field("id") int id);

    /**
     * 我的打卡--详情-补签
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("activityCenter/punchCard/reissue")
    Observable<Response<BaseResponse<RepairClockInEntity>>> RepairClockIn(@Field("cardPunchId") int id);

    /**
     * 我的打卡--详情-重新开始
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("activityCenter/punchCard/restart")
    Observable<Response<BaseResponse> > RestartClockIn(@Field("cardPunchId") int id);

    /**
     * 我的打卡--详情-领奖
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("activityCenter/punchCard/receive/reward")
    Observable<Response<BaseResponse<RewardEntity>> > GetRewardInfo(@Field("id") int id);

    /**
     * 打卡
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("activityCenter/punchCard/card")
    Observable<Response<BaseResponse<ClockInEntity>> > ClockIn(@FieldMap Map<String, String> map);

    /**
     * 获取小程序二维码
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("accountCenter/weixin/smallProgram/app/getQRCodeLimit")
    Observable<Response<BaseResponse<MiniCodeEntity>>> getMiniQRCodeUrl(@FieldMap Map<String, String> params);



    /**
     * 打卡背景图
     */
    @POST("https://api.app.example/resourceCenter/applet/user/attendance/randPic")
    @FormUrlEncoded
    Observable<Response<BaseResponse>> getShareBg(@Field("type") String type);

    /**
     * 获取心情分享暖心语录
     */
    @POST("activityCenter/punchCard/emotions")
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    Observable<Response<BaseResponse<MoodRecordEntity>>> getMoodRecord(@FieldMap Map<String, String> obligatoryRequestMap);

    /**
     * 图片上传
     *
     * @param imgs 文件列表
     */
    @Multipart
    @Headers("Multi-Domain-Name:api")
    @POST("uploadCenter/image/app")
    Observable<Response<BaseResponse<PhotoBean>>> requestUploadHealthImage(@Part MultipartBody.Part... imgs);

}
