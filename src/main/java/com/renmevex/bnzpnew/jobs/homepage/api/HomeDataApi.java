package com.renmevex.bnzpnew.jobs.homepage.api;

import com.renmevex.bnzpnew.jobs.homepage.entity.AtHomeEntity;
import com.renmevex.bnzpnew.jobs.homepage.entity.AtHomeTitleEntity;
import com.obdatix.disciplehttp.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * @description 首页第三页接口
 */

public interface HomeDataApi {


    /**
     * @description 首页第三页数据
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("resourceCenter/userApp/resource/home/thirdPage/first")
    Observable<Response<BaseResponse<AtHomeEntity>>> homeData(@FieldMap Map<String, String> map);


    /**
     * 首页第三页标题接口
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("resourceCenter/userApp/resource/promotion/list")
    Observable<Response<BaseResponse<AtHomeTitleEntity>>> homeTitleData(@FieldMap Map<String, String> map);


}
