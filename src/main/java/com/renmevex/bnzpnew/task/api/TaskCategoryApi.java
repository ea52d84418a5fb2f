package com.renmevex.bnzpnew.task.api;

import com.renmevex.bnzpnew.task.entity.TaskCategoryEntity;
import com.renmevex.bnzpnew.task.entity.TaskTotalBean;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.disciplehttp.response.BaseResponse;

import io.reactivex.z;

import java.util.List;
import java.util.Map;

import retrofit2.b.d;
import retrofit2.b.e;
import retrofit2.b.k;
import retrofit2.b.o;
import retrofit2.l;

/**
 * Category tabs, top resources and task totals for the task pages, all sending params as a string
 * map.
 */
public interface TaskCategoryApi {

    /**
     * Top entries for the task business come back as JumpEntity items.
     */
    @e
    @k({"Multi-Domain-Name:api"})
    @o("resourceCenter/userApp/resource/business/task/top/list")
    z<l<BaseResponse<List<JumpEntity>>>> getTaskTopList(@d Map<String, String> map);
    /**
     * 分类列表
     */
    @e
    @k({"Multi-Domain-Name:api"})
    @o("taskCenter/foreClassify/getTab")
    z<l<BaseResponse<List<TaskCategoryEntity>>>> getCategoryList(@d Map<String, String> map);


    /**
     * Totals come back as one TaskTotalBean.
     */
    @e
    @k({"Multi-Domain-Name:api"})
    @o("taskCenter/taskUserApp/total")
    z<l<BaseResponse<TaskTotalBean>>> getTaskTotal(@d Map<String,String> map);
}
