package com.obdatix.mobile.qtspush.entity;

/**
 * A push token and the channel that issued it ("xiaomi", "huawei", "getui"), as posted by the
 * channels and cached as JSON by the app (fastjson: fields public, no-argument constructor).
 */
public class PushTokenEvent {

  public String token;
  public String channel;

  public PushTokenEvent() {
  }

  public PushTokenEvent(String token, String channel) {
    this.token = token;
    this.channel = channel;
  }
}
