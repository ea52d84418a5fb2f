/*
 * Declares Retrofit endpoints for the task center: applying for a task, reading one task's detail,
 * fetching recommended tasks and listing tickets for a task. Each call POSTs the map's entries as
 * form fields with the Multi-Domain-Name header set to api. Each returns an RxJava Observable of
 * the raw Retrofit Response wrapping a BaseResponse.
 */
package com.renmevex.bnzpnew.task.api;

import com.renmevex.bnzpnew.task.entity.TaskApplyBean;
import com.renmevex.bnzpnew.task.entity.TaskDetailSecBean;
import com.renmevex.bnzpnew.task.entity.TaskListBean;
import com.renmevex.bnzpnew.task.entity.TicketBean;
import com.obdatix.disciplehttp.response.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.Response;

/**
 * Every method takes its fields as one map, and Retrofit rejects a null key or value in a field
 * map, so callers must fill it with non-null strings.
 */
public interface TaskApi {


    //任务申请
    @FormUrlEncoded
    @Headers(value = {"Multi-Domain-Name:api"})
    @POST("taskCenter/taskApplyUserApp/add")
    Observable<Response<BaseResponse<TaskApplyBean>>> applyTask(@FieldMap Map<String, String> map);



    //任务详情
    @FormUrlEncoded
    @Headers(value = {"Multi-Domain-Name:api"})
    @POST("taskCenter/taskUserApp/detail")
    Observable<Response<BaseResponse<TaskDetailSecBean>>> getTaskDetail(@FieldMap Map<String, String> map);

    //任务推荐
    @FormUrlEncoded
    @Headers(value = {"Multi-Domain-Name:api"})
    @POST("taskCenter/taskUserApp/recommend")
    Observable<Response<BaseResponse<TaskListBean>>> getRecommandTask(@FieldMap Map<String, String> map);

    //获取卡券列表
    @FormUrlEncoded
    @Headers(value = {"Multi-Domain-Name:api"})
    @POST("taskCenter/taskUserApp/taskTicketList")
    Observable<Response<BaseResponse<List<TicketBean>>>> getTicketList(@FieldMap Map<String, String> map);

}
