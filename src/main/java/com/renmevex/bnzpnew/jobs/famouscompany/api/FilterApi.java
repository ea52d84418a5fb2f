/*
 * Declares the Retrofit calls behind the job and internship filters. Two calls load the filter
 * options as JobFilterEntity and PracticeFilterEntity, and two run a search with the chosen
 * options, returning part-job and practice pages from CompanyDetailEntity. The POSTs send their
 * map entries as form fields, and the internship options call is a parameterless GET. Each call
 * emits the full Retrofit Response.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.api;

import com.renmevex.bnzpnew.jobs.famouscompany.entity.CompanyDetailEntity;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.JobFilterEntity;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.PracticeFilterEntity;
import com.obdatix.disciplehttp.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Both option payloads extend IFilterEntityAdapter, so a filter screen reads areas, clearing forms
 * and categories, or their practice counterparts, through the same three getters.
 */
public interface FilterApi {
    /**
     * 获取招聘-筛选项（键值对、清算方式）
     */
    @POST("jobCenter/userApp/partJob/initList")
    @Headers({
            "Multi-Domain-Name:api"})
    @FormUrlEncoded
    Observable<Response<BaseResponse<JobFilterEntity>>> getJobFilterList(@FieldMap Map<String, String> map);
    /**
     * 获取实习-筛选项（键值对、清算方式）
     */
    @GET("practiceCenter/user/practice/getBaseInfo")
    @Headers({
            "Multi-Domain-Name:api"})
    Observable<Response<BaseResponse<PracticeFilterEntity>>> getPractiveFilter();

    /**
     * 获取招聘-筛选-搜索
     */
    @POST("companyCenter/companyStar/searchPartJob")
    @Headers({
            "Multi-Domain-Name:api"})
    @FormUrlEncoded
    Observable<Response<BaseResponse<CompanyDetailEntity.PartJobEntity>>> getPartJobList(@FieldMap Map<String, String> map);
    /**
     * 获取实习-筛选-搜索
     */
    @POST("companyCenter/companyStar/searchPractice")
    @Headers({
            "Multi-Domain-Name:api"})
    @FormUrlEncoded
    Observable<Response<BaseResponse<CompanyDetailEntity.PagePractices>>> getPracticeList(@FieldMap Map<String, String> map);
}
