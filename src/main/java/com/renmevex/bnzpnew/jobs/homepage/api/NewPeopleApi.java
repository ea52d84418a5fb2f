/*
 * Declares a Retrofit service for three form-encoded POSTs: claiming a red packet, reading
 * red-packet status, and fetching first-page resources for new users. Each call sends the caller's
 * map as form fields and carries the same static Multi-Domain-Name header.
 */
package com.renmevex.bnzpnew.jobs.homepage.api;

import com.renmevex.bnzpnew.jobs.homepage.entity.NewPeopleRedPackageEntity;
import com.renmevex.bnzpnew.jobs.homepage.entity.NewPeopleResourceEntity;
import com.obdatix.disciplehttp.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface NewPeopleApi {


    /**
     * Returns only the nested Sign type, while getRedPackageStatus returns the whole
     * NewPeopleRedPackageEntity.
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("activityCenter/sevenRed/receive")
    Observable<Response<BaseResponse<NewPeopleRedPackageEntity.Sign>>> receiveRedPackage(@FieldMap Map<String, String> map);

    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("activityCenter/sevenRed/data")
    Observable<Response<BaseResponse<NewPeopleRedPackageEntity>>> getRedPackageStatus(@FieldMap Map<String, String> map);

    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("resourceCenter/userApp/resource/new/user/firstPage")
    Observable<Response<BaseResponse<NewPeopleResourceEntity>>> getNewPeopleResourceEntity(@FieldMap Map<String, String> map);
}
