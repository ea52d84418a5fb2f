/*
 * Declares the Retrofit endpoints that send tracking events, each returning an RxJava Observable
 * of the raw Retrofit Response wrapping a BaseResponse. The four pulsar calls each send one form
 * field named spm and carry a Multi-Domain-Name header with the key QTRACKER_HOST_URL. They differ
 * only in path, split between reporting per event or per day and between general and business
 * data.
 */
package com.quanovan.qtracker.http;

import com.obdatix.disciplehttp.response.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.Response;

public interface EventReportApi {

    /**
     * Has no Multi-Domain-Name header, unlike the other calls here, and posts the whole event list
     * as one form field.
     */
    @Deprecated
    @FormUrlEncoded
    @POST("ptp/savePtp")
    Observable<Response<BaseResponse>> postEventList(@Field("eventList") String eventList);

    /**
     * 按次上报
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:QTRACKER_HOST_URL")
    @POST("pulsar/pulsar")
    Observable<Response<BaseResponse>> postEventEveryTime(@Field("spm") String spm);

    /**
     * 按天上报
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:QTRACKER_HOST_URL")
    @POST("pulsar/pulsar/day")
    Observable<Response<BaseResponse>> postEventEveryDay(@Field("spm") String spm);

    /**
     * 按次上报 用于业务关键数据采集
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:QTRACKER_HOST_URL")
    @POST("pulsar/pulsar/business")
    Observable<Response<BaseResponse>> postEventEveryTimeBusiness(@Field("spm") String spm);

    /**
     * 按天上报 用于业务关键数据采集
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:QTRACKER_HOST_URL")
    @POST("pulsar/pulsar/business/day")
    Observable<Response<BaseResponse>> postEventEveryDayBusiness(@Field("spm") String spm);

    /**
     * Uses GET and sends the event list as a URL query parameter rather than a form field.
     */
    @Deprecated
    @GET("track/savePtp")
    @Headers("Multi-Domain-Name:QTRACKER_HOST_URL")
    Observable<Response<BaseResponse>> postEventListNew(@Query("eventList") String eventList);

}
