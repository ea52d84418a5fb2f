package com.obdatix.service;

import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.entity.CityClass;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * App-level requests made at start-up.
 */
public interface AppService {

    /**
     * The city (town) at the given location ("lng", "lat").
     */
    @Headers({"Multi-Domain-Name:api"})
    @POST("misc/town/getTownByLocation")
    @FormUrlEncoded
    Observable<Response<BaseResponse<CityClass>>> requestCityIdByLocation(@FieldMap Map<String, String> params);
}
