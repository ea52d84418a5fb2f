package com.lorvirex.common.net;

/**
 * Common base of the analytics responses (ListResponse, SettingsResponse, TimestampResponse);
 * each subclass holds its own payload.
 */
public class BaseResponse {
}
