package com.renmevex.bnzpnew.task.api;

import com.renmevex.bnzpnew.task.entity.TaskApplyBean;
import com.renmevex.bnzpnew.task.entity.TaskDetailSecBean;
import com.renmevex.bnzpnew.task.entity.TaskListBean;
import com.renmevex.bnzpnew.task.entity.TicketBean;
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
 * Task apply, detail, recommendation and ticket list endpoints, all with the Multi-Domain-Name:api
 * header. getTicketList here returns a plain list of TicketBean, not the TicketListBean of
 * TicketApi.
 */
public interface TaskApi {


    //任务申请
    @e
    @k(value = {"Multi-Domain-Name:api"})
    @o("taskCenter/taskApplyUserApp/add")
    z<l<BaseResponse<TaskApplyBean>>> applyTask(@d Map<String, String> map);



    //任务详情
    @e
    @k(value = {"Multi-Domain-Name:api"})
    @o("taskCenter/taskUserApp/detail")
    z<l<BaseResponse<TaskDetailSecBean>>> getTaskDetail(@d Map<String, String> map);

    //任务推荐
    @e
    @k(value = {"Multi-Domain-Name:api"})
    @o("taskCenter/taskUserApp/recommend")
    z<l<BaseResponse<TaskListBean>>> getRecommandTask(@d Map<String, String> map);

    //获取卡券列表
    @e
    @k(value = {"Multi-Domain-Name:api"})
    @o("taskCenter/taskUserApp/taskTicketList")
    z<l<BaseResponse<List<TicketBean>>>> getTicketList(@d Map<String, String> map);

}
