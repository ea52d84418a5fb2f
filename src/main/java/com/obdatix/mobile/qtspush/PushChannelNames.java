/*
 * String names for four push services, shared as interface constants.
 */
package com.obdatix.mobile.qtspush;

public interface PushChannelNames {

  String HUAWEI = "huawei";

  String XIAOMI = "xiaomi";

  String GETUI = "getui";

  String MEIZU = "meizu";
}
