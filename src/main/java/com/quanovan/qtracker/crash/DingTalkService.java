/*
 * Retrofit interface for two posts to robot/send. Both take the same request type and differ only
 * in the access_token query, so crash reports and SDK error reports are sent with different
 * tokens.
 */
package com.quanovan.qtracker.crash;

import com.obdatix.disciplehttp.response.BaseResponse;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DingTalkService {
	/**
	 * 上传crash信息到钉钉
	 */
	@POST("robot/send?access_token=CRASH_ROBOT_ACCESS_TOKEN")
	Observable<Response<BaseResponse>> postCrashToDingTalk(@Body CrashRequest body);

	/**
	 * 上传QTrackerError信息到钉钉
	 */
	@POST("robot/send?access_token=ERROR_ROBOT_ACCESS_TOKEN")
	Observable<Response<BaseResponse>> postQTrackerErrorToDingTalk(@Body CrashRequest body);
}
