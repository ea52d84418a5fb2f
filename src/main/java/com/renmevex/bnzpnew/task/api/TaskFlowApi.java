/*
 * Declares Retrofit endpoints for the steps after a task is applied for: reading the applied
 * task's detail, submitting its result, fetching a ZfbRedBean by token and finishing a daily task
 * in the integral center. Submit and finish declare BaseResponse of Object, so their payload has
 * no declared type.
 */
package com.renmevex.bnzpnew.task.api;

import com.renmevex.bnzpnew.task.entity.TaskDetailBean;
import com.renmevex.bnzpnew.task.entity.ZfbRedBean;
import com.obdatix.disciplehttp.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.Response;

public interface TaskFlowApi {

    //流程详情
    @FormUrlEncoded
    @Headers(value = {"Multi-Domain-Name:api"})
    @POST("taskCenter/taskApplyUserApp/detail")
    Observable<Response<BaseResponse<TaskDetailBean>>> getTaskDetail(@FieldMap Map<String, String> map);

    //提交任务
    @FormUrlEncoded
    @Headers(value = {"Multi-Domain-Name:api"})
    @POST("taskCenter/taskApplyUserApp/addResult")
    Observable<Response<BaseResponse<Object>>> submitTask(@FieldMap Map<String, String> map);

    /**
     * Unlike the other paths, this one begins with a slash, so Retrofit resolves it from the host
     * root and drops any path segments of the base URL.
     */
    @FormUrlEncoded
    @Headers(value = {"Multi-Domain-Name:api"})
    @POST("/thirdCenter/zfbRed/getByToken")
    Observable<Response<BaseResponse<ZfbRedBean>>> getZfbRed(@FieldMap Map<String, String> map);//获取支付宝红包

    //完成任务
    @FormUrlEncoded
    @Headers(value = {"Multi-Domain-Name:api"})
    @POST("integralCenter/app/day/task/finish")
    Observable<Response<BaseResponse<Object>>> taskFinish(@FieldMap Map<String, String> map);

}
