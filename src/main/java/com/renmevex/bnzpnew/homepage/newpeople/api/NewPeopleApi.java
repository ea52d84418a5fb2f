/*
 * Declares the Retrofit endpoints behind the new-user area: the area's list, the tiered red-packet
 * info, status and reward calls, province and city lookups, resume and education updates, and task
 * detail and submission. Every method is a form-encoded POST whose parameters come from one string
 * map, so each map entry becomes one form field, and a null map or a null value in it makes
 * Retrofit reject the call. Each returns an Observable of a Retrofit Response wrapping
 * BaseResponse of the payload type. An HTTP error status therefore arrives as a Response to check
 * rather than as an error, and no request is sent until the Observable is subscribed.
 */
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

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.Response;

/**
 * Payload types differ per method: updateEducationInfo yields a String, submitTask an untyped
 * Object, and the red-packet info, province and city calls yield collections, so each caller must
 * unwrap BaseResponse with the matching type.
 */
public interface NewPeopleApi {
    /**
     * 请求新人专区列表数据
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("resourceCenter/userApp/resource/business/new/person/list")
    Observable<Response<BaseResponse<NewPeopleEntity>>> getNewPersonList(@FieldMap Map<String, String> options);


    /**
     * 请求新人红包活动信息
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("activityCenter/new/user/red/get/info")
    Observable<Response<BaseResponse<ArrayList<NewUserRedInfo>>>> getNewUserRedPackageInfo(@FieldMap Map<String, String> options);

    /**
     * 查询用户领取红包状态
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("activityCenter/new/user/red/check/status")
    Observable<Response<BaseResponse<NewUserRedStatus>>> getRedPackageStatus(@FieldMap Map<String, String> options);


    /**
     * Marked deprecated, so callers compiling against it get a deprecation warning, yet it still
     * posts to the reward endpoint and returns the reward as a RedDetail, the same type
     * NewUserRedInfo holds.
     */
    @Deprecated
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("activityCenter/new/user/red/get/reward")
    Observable<Response<BaseResponse<RedDetail>>> receiveRedPackage(@FieldMap Map<String, String> options);


    /**
     * 获取省份列表
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("misc/province/listProvince")
    Observable<Response<BaseResponse<List<ProvinceVO>>>> getAllProvince(@FieldMap Map<String, String> options);

    /**
     * 获取市一级城市列表
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("misc/town/listTownByProvince")
    Observable<Response<BaseResponse<List<TownVO>>>> getCityByProvinceId(@FieldMap Map<String, String> options);


    /**
     * 更新用户简历基础信息
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("accountCenter/userResume/update/user/resume/base/data")
    Observable<Response<BaseResponse<UserBean>>> updateResumeBaseData(@FieldMap Map<String, String> options);


    /**
     * 修改用户学历
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("accountCenter/userEducation/update/educationInfo")
    Observable<Response<BaseResponse<String>>> updateEducationInfo(@FieldMap Map<String, String> options);

    /**
     * 新增用户学历
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("accountCenter/userEducation/add/educationInfo")
    Observable<Response<BaseResponse<UserEduBean>>> addEducationInfo(@FieldMap Map<String, String> options);

    /**
     * 获取用户学历
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("accountCenter/userEducation/get/educationInfo")
    Observable<Response<BaseResponse<UserEduBean>>> getEducationInfo(@FieldMap Map<String, String> options);


    /**
     * 获取任务详情
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("taskCenter/taskApplyUserApp/detail")
    Observable<Response<BaseResponse<TaskDetailBean>>> getSignTaskDetail(@FieldMap Map<String, String> options);


    /**
     * 提交任务结果
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("taskCenter/taskApplyUserApp/addResult")
    Observable<Response<BaseResponse<Object>>> submitTask(@FieldMap Map<String, String> options);
}
