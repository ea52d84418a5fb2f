/*
 * Serializable result of an apply request: two application ids, nullable Boolean and Integer
 * flags, the page to open after success, reminder text and several int counters.
 */
package com.renmevex.bnzpnew.me.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class QuickApplyBean implements Serializable{

	/**
	 * These boxed Long ids start at 0 rather than null, while the Boolean and Integer fields below
	 * start null, so callers must null-check those before unboxing.
	 */
	public Long partJobApplyId = 0L;
	public Long partJobAdvanceApplyId = 0L;

	//否 奖励加载控制
	public Boolean hasRemuse;
	//奖励类型 兼职邀请码
	public Boolean practiceRemuse;
	//是否有认证资格
	public Boolean userAuthenticate;
	//"blackTime": 时间戳
	public Integer blackTime;

	//申请成功后，跳转到页面
	public String successPage = "";

	//申请成功后，提醒简历使用的文案
	public String remindAddResume;

	//授权申请即面试的数量
	public int authApply;

	//手机号注册免面的数量，当天
	public int registerApply;

	//申请报名时，提示还剩多少次申请机会
	public int remainingApplyCount;

	//社群福利，该数字和resumeApply是同一个字段，方便逻辑
	public int resumrApply;

	//二次师古状态
	public int secondStatus;

	/**
	 * Lists every field in declaration order; the two string fields are wrapped in single quotes,
	 * and unset boxed values print as null.
	 */
	@Override
	public String toString() {
		return "QuickApplyBean{" +
				"partJobApplyId=" + partJobApplyId +
				", partJobAdvanceApplyId=" + partJobAdvanceApplyId +
				", hasRemuse=" + hasRemuse +
				", practiceRemuse=" + practiceRemuse +
				", userAuthenticate=" + userAuthenticate +
				", blackTime=" + blackTime +
				", successPage='" + successPage + '\'' +
				", remindAddResume='" + remindAddResume + '\'' +
				", authApply=" + authApply +
				", registerApply=" + registerApply +
				", remainingApplyCount=" + remainingApplyCount +
				", resumrApply=" + resumrApply +
				", secondStatus=" + secondStatus +
				'}';
	}
}
