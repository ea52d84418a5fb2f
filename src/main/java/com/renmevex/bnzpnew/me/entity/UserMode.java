/*
 * Serializable account data: token and jwtToken, contact and profile fields, school and education
 * ids, the huanxinAccount and huanxinPassword pair, the login type, and flags for password setup
 * and basic info.
 */
package com.renmevex.bnzpnew.me.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class UserMode implements Serializable {
	/**
	 * A fixed version id, so stored serialized copies can still be read as long as the field
	 * layout stays compatible.
	 */
	public static final long serialVersionUID = 1L;

	public String token; // token
	public String mobile; // 手机
	public String email; // 邮箱
	public String name;//姓名
	public String introduction;// 自我介绍
	public String headImg;//头像
	public String healthCertificate;//健康证
	public boolean haveHealthCertificate;//是否有健康证
	/**
	 * Sex is held here as a plain key string, not as the KVBean that UserBean uses.
	 */
	public String sex;//性别key
	public String schoolType;// 在校学生/社会人士
	public int educationType;
	public int schoolId;

	public int userId;
	/**
	 * Both code and jwtToken start empty rather than null.
	 */
	public String code = "";
	public String huanxinAccount;
	public String huanxinPassword;
	public String loginType;

	public boolean needSetPassword = false;

	public String jwtToken = "";
	/**
	 * true：已完善基本信息
	 * false：未完善基本信息
	 */
	public boolean hasBasicInfo;
	public String schoolName;//院校名称
}
