/*
 * Declares a Retrofit service with one form-encoded POST to the fifth-page endpoint.
 * PerfectWorkPresenter fills its map with pageNum and pageSize and reads the quality
 * recommendations out of the returned entity.
 */
package com.renmevex.bnzpnew.jobs.homepage.api;

import com.renmevex.bnzpnew.jobs.homepage.bean.HomeThirdScreenEntity;
import com.obdatix.disciplehttp.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * @description 首页第三页请求接口
 */

public interface PerfectWorkApi {

    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("resourceCenter/userApp/resource/home/fifthPage/first")
    Observable<Response<BaseResponse<HomeThirdScreenEntity>>> postPerfectWork(@FieldMap Map<String, String> map);

}
