package com.obdatix.mobile.qtspush.entity;

import com.netease.nimlib.sdk.mixpush.MixPushConfig;

/**
 * The push keys read from the manifest's meta-data by PushConfigLoader: the IM SDK's mix push
 * config, the Huawei app id and the Xiaomi app id.
 */
public class QtsConfig {

  public MixPushConfig mixPushConfig;
  public String hmsAppId;
  public String miAppId;
}
