/*
 * Declares Retrofit endpoints for the task category screen: a top list of jump entries, the
 * category tabs and a task total. Each POSTs the map as form fields tagged with the
 * Multi-Domain-Name header api. Each yields an Observable of the raw Response around a
 * BaseResponse.
 */
package com.renmevex.bnzpnew.task.api;

import com.renmevex.bnzpnew.task.entity.TaskCategoryEntity;
import com.renmevex.bnzpnew.task.entity.TaskTotalBean;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.disciplehttp.response.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.Response;

public interface TaskCategoryApi {

    /**
     * Posts to the resource center rather than the task center, and its items are JumpEntity
     * records.
     */
    @FormUrlEncoded
    @Headers({"Multi-Domain-Name:api"})
    @POST("resourceCenter/userApp/resource/business/task/top/list")
    Observable<Response<BaseResponse<List<JumpEntity>>>> getTaskTopList(@FieldMap Map<String, String> map);
    /**
     * 分类列表
     */
    @FormUrlEncoded
    @Headers({"Multi-Domain-Name:api"})
    @POST("taskCenter/foreClassify/getTab")
    Observable<Response<BaseResponse<List<TaskCategoryEntity>>>> getCategoryList(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @Headers({"Multi-Domain-Name:api"})
    @POST("taskCenter/taskUserApp/total")
    Observable<Response<BaseResponse<TaskTotalBean>>> getTaskTotal(@FieldMap Map<String,String> map);
}
