package com.renmevex.bnzpnew.jobs.homepage.api;

import com.renmevex.bnzpnew.jobs.homepage.entity.InLocalEntity;
import com.obdatix.disciplehttp.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * @description 本地职位接口
 */

public interface LocalDataApi {


    /**
     * @description 本地职位
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("resourceCenter/userApp/resource/home/secondPage/first")
    Observable<Response<BaseResponse<InLocalEntity>>> localData(@FieldMap Map<String, String> map);


}
