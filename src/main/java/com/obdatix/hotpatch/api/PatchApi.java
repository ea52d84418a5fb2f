/*
 * Declares the Retrofit endpoints of the hot-patch server as RxJava observables. Every call sends
 * the client appKey as an "appKey" header. The patch id is placed in the URL path, and the other
 * values go in the query string. Each result is wrapped in a Retrofit Response, so callers can
 * inspect the raw HTTP response and its BaseResponse body. Calls only run when subscribed.
 */
package com.obdatix.hotpatch.api;

import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.hotpatch.entity.PatchInfoEntity;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Instances come from PatchHttpClient.create, so the base URL and the 30-second timeout set in
 * PatchHttpClient.init apply to every path below.
 */
public interface PatchApi {

    /**
     * 检测最新补丁
     */
    @GET("server/api/getPatchInfo")
    Observable<Response<BaseResponse<PatchInfoEntity>>> getPatchInfo(@Header("appKey") String appKey,
                                                     @Query(value = "version") String version,
                                                     @Query(value = "versionCode") int versionCode);

    /**
     * 报告补丁下载状态
     */
    @PUT("server/api/reportStatus/{patchId}")
    Observable<Response<BaseResponse<Object>>> reportStatus(@Header("appKey") String appKey,
                                            @Path(value = "patchId") long patchId,
                                            @Query(value = "status") int status);

    /**
     * 上报指定错误
     */
    @POST("server/api/reportAppointError/{patchId}")
    Observable<Response<BaseResponse<Object>>> reportAppointError(@Header("appKey") String appKey,
                                                   @Path(value = "patchId") long patchId,
                                                   @Query(value = "errorCode") long reportResult);

    /**
     * 上报非指定错误
     */
    @POST("server/api/reportOtherError/{patchId}")
    Observable<Response<BaseResponse<Object>>> reportOtherError(@Header("appKey") String appKey,
                                                 @Path(value = "patchId") long patchId,
                                                 @Query(value = "errorCode") long errorCode,
                                                 @Query(value = "phoneModel") String phoneModel,
                                                 @Query(value = "sysVersion") String sysVersion,
                                                 @Query(value = "exceptionLog") String exceptionLog);

}
