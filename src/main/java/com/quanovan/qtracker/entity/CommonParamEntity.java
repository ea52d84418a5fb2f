package com.quanovan.qtracker.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Shared request parameters plus the batched events. appKey and appkey are separate fields,
 * differing only in letter case.
 */
public class CommonParamEntity implements Serializable {
	//通用参数
	public String lon;	//	经度
	public String lat;	//	纬度
	public String address;	//	地址
	public String version;	//	版本号
	public String versionCode;
	public String townId;	//	城镇ID
	public String channel;	//	分发渠道
	public String downloadSource;	//	下载来源
	public String sessionId;	//	会话标识
	public String deviceId;	//	设备ID
	public String token;	//	令牌
	public String sign;	//	签名
	public String osVersion;	//	系统版本
	public String osVersionName;	//	系统版本名
	public String appKey;
	public String appkey;
	public String timestamp;	//  时间戳
	public List<EventEntity> eventList;

}
