/*
 * Declares two Retrofit form POSTs: one loads a page of the company list and one fetches a banner
 * resource as a JumpEntity. Both emit the raw Retrofit Response, so non-success HTTP statuses
 * reach the subscriber as values rather than as stream errors.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.api;

import com.renmevex.bnzpnew.jobs.famouscompany.entity.CompanyStarListEntity;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.disciplehttp.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface CompanyStarApi {

    /**
     * Each map entry becomes one form field, and Retrofit rejects a null key or value with an
     * exception.
     */
    @POST("companyCenter/companyStar/getList")
    @Headers({
            "Multi-Domain-Name:api"})
    @FormUrlEncoded
    Observable<Response<BaseResponse<CompanyStarListEntity>>> getCompanyList(@FieldMap Map<String, String> map);

    /**
     * 获取bannerUrl
     */
    @POST("resourceCenter/userApp/resource/business/companyStar/resource")
    @Headers({
            "Multi-Domain-Name:api"})
    @FormUrlEncoded
    Observable<Response<BaseResponse<JumpEntity>>> getCompanyStarBanner(@FieldMap Map<String, String> map);

}
