package com.renmevex.bnzpnew.task.api;

import com.renmevex.bnzpnew.task.entity.TaskDetailBean;
import com.renmevex.bnzpnew.task.entity.ZfbRedBean;
import com.obdatix.disciplehttp.response.BaseResponse;

import io.reactivex.z;

import java.util.Map;

import retrofit2.b.d;
import retrofit2.b.e;
import retrofit2.b.k;
import retrofit2.b.o;
import retrofit2.l;

/**
 * Task flow endpoints: detail, submit a result, finish a daily task, and read a red packet by
 * token; each sends its params as a string map.
 */
public interface TaskFlowApi {

    //流程详情
    @e
    @k(value = {"Multi-Domain-Name:api"})
    @o("taskCenter/taskApplyUserApp/detail")
    z<l<BaseResponse<TaskDetailBean>>> getTaskDetail(@d Map<String, String> map);

    //提交任务
    @e
    @k(value = {"Multi-Domain-Name:api"})
    @o("taskCenter/taskApplyUserApp/addResult")
    z<l<BaseResponse<Object>>> submitTask(@d Map<String, String> map);

    /**
     * This path starts with "/", unlike every other path in this file.
     */
    @e
    @k(value = {"Multi-Domain-Name:api"})
    @o("/thirdCenter/zfbRed/getByToken")
    z<l<BaseResponse<ZfbRedBean>>> getZfbRed(@d Map<String, String> map);//获取支付宝红包

    //完成任务
    @e
    @k(value = {"Multi-Domain-Name:api"})
    @o("integralCenter/app/day/task/finish")
    z<l<BaseResponse<Object>>> taskFinish(@d Map<String, String> map);

}
