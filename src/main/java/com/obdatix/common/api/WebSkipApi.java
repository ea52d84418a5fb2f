/*
 * Declares one Retrofit form POST that sends caller-supplied fields and emits the raw Response
 * around a BaseResponse holding one WebEntity; WebSkipPresenter sends the page url under the key
 * url.
 */
package com.obdatix.common.api;

import com.obdatix.common.entity.WebEntity;
import com.obdatix.disciplehttp.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface WebSkipApi {
    @Headers({"Multi-Domain-Name:api"})
    @POST("qtbUserCenter/qtb/baseData/webview/showed")
    @FormUrlEncoded
    Observable<Response<BaseResponse<WebEntity>>> getWebSkipButton(@FieldMap
                                                                   Map<String, String> param);

}
