package com.lorvirex.analytics.model.response;

/**
 * The sync part of a ConfigData item. The code reads none of its values, so it holds none.
 */
public class SyncData {
}
