/*
 * Declares a Retrofit service for the recommendation tab: a location-show check, the first and
 * second screens, today's quality list and a floating-window item. Every method is a form-encoded
 * POST that sends the caller's map as form fields and emits a BaseResponse inside the raw HTTP
 * Response. RecommendPresenter calls the two screen methods in sequence, each with an empty map.
 */
package com.renmevex.bnzpnew.jobs.homepage.api;

import com.renmevex.bnzpnew.jobs.homepage.bean.FloatWindowBean;
import com.renmevex.bnzpnew.jobs.homepage.bean.RecommendSecondEntity;
import com.renmevex.bnzpnew.jobs.homepage.bean.RecommendedFirstEntity;
import com.renmevex.bnzpnew.jobs.homepage.entity.TwentyMoneyEntity;
import com.obdatix.disciplehttp.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface RecommendApi {


    /**
     * The payload is a bare Boolean rather than an entity.
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("resourceCenter/userApp/resource/home/judge/location/show")
    Observable<Response<BaseResponse<Boolean>>> judgeLocation(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("resourceCenter/userApp/resource/home/firstPage/first")
    Observable<Response<BaseResponse<RecommendedFirstEntity>>> homePageFirstScreen(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("resourceCenter/userApp/resource/home/firstPage/second")
    Observable<Response<BaseResponse<RecommendSecondEntity>>> homePageSecondScreen(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("resourceCenter/userApp/resource/business/today/quality/list")
    Observable<Response<BaseResponse<TwentyMoneyEntity>>> todayQualityList(@FieldMap Map<String, String> map);



    /**
     * Targets the integralCenter path, unlike the other four methods here, which all post under
     * resourceCenter.
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("integralCenter/app/homePage/buoy/new")
    Observable<Response<BaseResponse<FloatWindowBean>>> floatWindow(@FieldMap Map<String, String> map);
}
