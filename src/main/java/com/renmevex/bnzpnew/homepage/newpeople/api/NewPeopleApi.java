package com.renmevex.bnzpnew.homepage.newpeople.api;

import com.renmevex.bnzpnew.homepage.newpeople.entity.NewPeopleEntity;
import com.renmevex.bnzpnew.homepage.newpeople.entity.NewUserRedInfo;
import com.renmevex.bnzpnew.homepage.newpeople.entity.NewUserRedStatus;
import com.renmevex.bnzpnew.homepage.newpeople.entity.RedDetail;
import com.renmevex.bnzpnew.homepage.newpeople.entity.UserBean;
import com.renmevex.bnzpnew.homepage.newpeople.entity.UserEduBean;
import com.renmevex.bnzpnew.task.entity.TaskDetailBean;
import com.obdatix.common.entity.ProvinceVO;
import com.obdatix.common.entity.TownVO;
import com.obdatix.disciplehttp.response.BaseResponse;

import io.reactivex.z;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.b.d;
import retrofit2.b.e;
import retrofit2.b.k;
import retrofit2.b.o;
import retrofit2.l;

/**
 * Every request here goes to a relative path, carries the same "Multi-Domain-Name:api" header
 * string, and takes all of its values from a single Map<String, String>. Nothing in this interface
 * checks the keys or values, so a missing or misspelled key only shows up in the server's reply.
 */
public interface NewPeopleApi {
    /**
     * 请求新人专区列表数据
     */
    @e
    @k("Multi-Domain-Name:api")
    @o("resourceCenter/userApp/resource/business/new/person/list")
    z<l<BaseResponse<NewPeopleEntity>>> getNewPersonList(@d Map<String, String> options);


    /**
     * 请求新人红包活动信息
     */
    @e
    @k("Multi-Domain-Name:api")
    @o("activityCenter/new/user/red/get/info")
    z<l<BaseResponse<ArrayList<NewUserRedInfo>>>> getNewUserRedPackageInfo(@d Map<String, String> options);

    /**
     * 查询用户领取红包状态
     */
    @e
    @k("Multi-Domain-Name:api")
    @o("activityCenter/new/user/red/check/status")
    z<l<BaseResponse<NewUserRedStatus>>> getRedPackageStatus(@d Map<String, String> options);


    /**
     * Deprecated, so each remaining call site gets a compiler warning. It is still declared the
     * same way as the other calls and still returns a RedDetail wrapped in BaseResponse.
     */
    @Deprecated
    @e
    @k("Multi-Domain-Name:api")
    @o("activityCenter/new/user/red/get/reward")
    z<l<BaseResponse<RedDetail>>> receiveRedPackage(@d Map<String, String> options);


    /**
     * 获取省份列表
     */
    @e
    @k("Multi-Domain-Name:api")
    @o("misc/province/listProvince")
    z<l<BaseResponse<List<ProvinceVO>>>> getAllProvince(@d Map<String, String> options);

    /**
     * 获取市一级城市列表
     */
    @e
    @k("Multi-Domain-Name:api")
    @o("misc/town/listTownByProvince")
    z<l<BaseResponse<List<TownVO>>>> getCityByProvinceId(@d Map<String, String> options);


    /**
     * 更新用户简历基础信息
     */
    @e
    @k("Multi-Domain-Name:api")
    @o("accountCenter/userResume/update/user/resume/base/data")
    z<l<BaseResponse<UserBean>>> updateResumeBaseData(@d Map<String, String> options);


    /**
     * 修改用户学历
     */
    @e
    @k("Multi-Domain-Name:api")
    @o("accountCenter/userEducation/update/educationInfo")
    z<l<BaseResponse<String>>> updateEducationInfo(@d Map<String, String> options);

    /**
     * 新增用户学历
     */
    @e
    @k("Multi-Domain-Name:api")
    @o("accountCenter/userEducation/add/educationInfo")
    z<l<BaseResponse<UserEduBean>>> addEducationInfo(@d Map<String, String> options);

    /**
     * 获取用户学历
     */
    @e
    @k("Multi-Domain-Name:api")
    @o("accountCenter/userEducation/get/educationInfo")
    z<l<BaseResponse<UserEduBean>>> getEducationInfo(@d Map<String, String> options);


    /**
     * 获取任务详情
     */
    @e
    @k("Multi-Domain-Name:api")
    @o("taskCenter/taskApplyUserApp/detail")
    z<l<BaseResponse<TaskDetailBean>>> getSignTaskDetail(@d Map<String, String> options);


    /**
     * 提交任务结果
     */
    @e
    @k("Multi-Domain-Name:api")
    @o("taskCenter/taskApplyUserApp/addResult")
    z<l<BaseResponse<Object>>> submitTask(@d Map<String, String> options);
}
