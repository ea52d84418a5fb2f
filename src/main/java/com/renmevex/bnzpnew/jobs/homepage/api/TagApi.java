/*
 * Declares a Retrofit service with one form-encoded POST to the tag center's get-by-id path. The
 * caller's map becomes the form fields, and the reply is a tag entity in a BaseResponse.
 */
package com.renmevex.bnzpnew.jobs.homepage.api;

import com.renmevex.bnzpnew.jobs.homepage.bean.JianzhiTagEntity;
import com.obdatix.disciplehttp.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface TagApi {


    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("tagCenter/coreTag/getById")
    Observable<Response<BaseResponse<JianzhiTagEntity>>> requestTag(@FieldMap Map<String, String> map);

}
