package com.renmevex.bnzpnew.task.api;

import com.renmevex.bnzpnew.task.entity.TaskListBean;
import com.renmevex.bnzpnew.task.entity.TaskMenuEntity;
import com.obdatix.disciplehttp.response.BaseResponse;

import io.reactivex.z;

import java.util.List;
import java.util.Map;

import retrofit2.b.d;
import retrofit2.b.e;
import retrofit2.b.k;
import retrofit2.b.o;
import retrofit2.b.s;
import retrofit2.l;

public interface TaskListApi {



    /**
     * Called by TaskListPresenter with classifyId, sortType, pageNum and pageSize.
     */
    @e
    @k({"Multi-Domain-Name:api"})
    @o("taskCenter/taskUserApp/list/v1")
    z<l<BaseResponse<TaskListBean>>> getTaskList(@d Map<String, String> map);

    /**
     * The caller's string fills {path}, so it picks the endpoint under
     * taskCenter/taskApplyUserApp/.
     */
    @e
    @k({"Multi-Domain-Name:api"})
    @o("taskCenter/taskApplyUserApp/{path}")
    z<l<BaseResponse<TaskListBean>>> getSignTaskList(@s("path") String path, @d Map<String, String> map);

    /**
     * Takes no parameters, unlike the other calls here.
     */
    @k({"Multi-Domain-Name:api"})
    @o("taskCenter/taskUserApp/list/classify/all")
    z<l<BaseResponse<List<TaskMenuEntity>>>> getClassify();

}
