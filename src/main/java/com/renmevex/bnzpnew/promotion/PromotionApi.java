/*
 * Retrofit service that posts form-encoded parameters to the home promotion info endpoint with a
 * Multi-Domain-Name header, returning an Observable of the full Response so callers see HTTP
 * status alongside the JumpEntity body.
 */
package com.renmevex.bnzpnew.promotion;

import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.disciplehttp.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.Response;

public interface PromotionApi {
    @Headers("Multi-Domain-Name:api")
    @POST("resourceCenter/userApp/resource/home/promotion/info")
    @FormUrlEncoded
    Observable<Response<BaseResponse<JumpEntity>>> homePromotionInfo(@FieldMap Map<String, String> params);
}
