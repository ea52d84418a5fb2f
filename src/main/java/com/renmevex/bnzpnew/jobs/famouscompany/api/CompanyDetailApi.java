/*
 * Declares one Retrofit form POST that fetches a company's detail as an RxJava stream of the full
 * HTTP response.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.api;

import com.renmevex.bnzpnew.jobs.famouscompany.entity.CompanyDetailEntity;
import com.obdatix.disciplehttp.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The leading slash in the path makes Retrofit resolve it against the host root and drop any path
 * segment of the base URL.
 */
public interface CompanyDetailApi {
    /**
     * 信息流公司详情
     */
    @POST("/companyCenter/companyStar/getInfo")
    @Headers({
            "Multi-Domain-Name:api"})
    @FormUrlEncoded
    Observable<Response<BaseResponse<CompanyDetailEntity>>> getCompanyDetail(@FieldMap Map<String, String> map);

}
