/*
 * Retrofit declarations for lookup lists: provinces, the towns under a province, school tags by
 * town, and jump link entries. Each call posts the caller's map as form fields and emits the raw
 * Retrofit Response around a BaseResponse list, so checking the status and unwrapping the body is
 * left to the caller. All four carry the same Multi-Domain-Name header with the value api.
 */
package com.obdatix.common.api;

import com.obdatix.common.entity.ProvinceVO;
import com.obdatix.common.entity.SchoolTagVO;
import com.obdatix.common.entity.TownVO;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.lib.qtsrouterapi.route.entity.JumpUrlEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface MiscApi {
    @Headers({"Multi-Domain-Name:api"})
    @POST("misc/province/listProvince")
    @FormUrlEncoded
    Observable<Response<BaseResponse<ArrayList<ProvinceVO>>>> getAllProvince(@FieldMap
                                                                             Map<String, String> param);

    @Headers({"Multi-Domain-Name:api"})
    @POST("misc/town/listTownByProvince")
    @FormUrlEncoded
    Observable<Response<BaseResponse<ArrayList<TownVO>>>> getCityByProvinceId(@FieldMap
                                                                              Map<String, String> param);

    @Headers({"Multi-Domain-Name:api"})
    @POST("accountCenter/schoolTag/byTown")
    @FormUrlEncoded
    Observable<Response<BaseResponse<ArrayList<SchoolTagVO>>>> getSchoolTag(@FieldMap
                                                                            Map<String, String> param);

    /**
     * Unlike the three lookups above, this one is served under the resourceCenter path and yields
     * JumpUrlEntity items.
     */
    @Headers({"Multi-Domain-Name:api"})
    @POST("resourceCenter/jump/info")
    @FormUrlEncoded
    Observable<Response<BaseResponse<ArrayList<JumpUrlEntity>>>> getJumpMap(@FieldMap
                                                                            Map<String, String> param);
}
