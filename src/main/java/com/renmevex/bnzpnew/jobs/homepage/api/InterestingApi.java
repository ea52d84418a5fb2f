/*
 * Declares a Retrofit service with one form-encoded POST. It sends the caller's map as form fields
 * and emits the fourth-page payload in a BaseResponse, wrapped in the raw HTTP Response.
 */
package com.renmevex.bnzpnew.jobs.homepage.api;

import com.renmevex.bnzpnew.jobs.homepage.bean.InterstingFirstEntity;
import com.obdatix.disciplehttp.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface InterestingApi {

    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("resourceCenter/userApp/resource/home/fourthPage/first")
    Observable<Response<BaseResponse<InterstingFirstEntity>>> interestingFirstScreen(@FieldMap Map<String,String> map);
}
