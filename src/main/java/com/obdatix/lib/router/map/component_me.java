/*
 * Maps two router keys to classes; clearAllUserByOver is also put by QtsCustomer, so on a shared
 * map the later putMap call decides its class.
 */
package com.obdatix.lib.router.map;

import com.renmevex.bnzpnew.me.LoginUserInfoBridge;
import com.renmevex.bnzpnew.me.userinfo.LoginUtil;
import com.obdatix.lib.routerbase.template.MapPutter;

import java.util.Map;

public final class component_me implements MapPutter {
  @Override
  public void putMap(Map map) {
    map.put("GetLoginUserInfo", LoginUserInfoBridge.class);
    map.put("clearAllUserByOver", LoginUtil.class);
  }
}
