/*
 * Declares Retrofit endpoints for task lists: the paged list, a signed-task list whose endpoint
 * name the caller picks, and the full classify menu.
 */
package com.renmevex.bnzpnew.task.api;

import com.renmevex.bnzpnew.task.entity.TaskListBean;
import com.renmevex.bnzpnew.task.entity.TaskMenuEntity;
import com.obdatix.disciplehttp.response.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.Response;

public interface TaskListApi {



    @FormUrlEncoded
    @Headers({"Multi-Domain-Name:api"})
    @POST("taskCenter/taskUserApp/list/v1")
    Observable<Response<BaseResponse<TaskListBean>>> getTaskList(@FieldMap Map<String, String> map);

    /**
     * Retrofit URL-encodes the value before it replaces {path}, so it must be one segment; a slash
     * would be sent as %2F.
     */
    @FormUrlEncoded
    @Headers({"Multi-Domain-Name:api"})
    @POST("taskCenter/taskApplyUserApp/{path}")
    Observable<Response<BaseResponse<TaskListBean>>> getSignTaskList(@Path("path") String path, @FieldMap Map<String, String> map);

    @Headers({"Multi-Domain-Name:api"})
    @POST("taskCenter/taskUserApp/list/classify/all")
    Observable<Response<BaseResponse<List<TaskMenuEntity>>>> getClassify();

}
