/*
 * Registers a single router key, startP2PSession, mapping it to ImUtil in the given map.
 */
package com.obdatix.lib.router.map;

import com.renmevex.bnzpnew.message.im.utils.ImUtil;
import com.obdatix.lib.routerbase.template.MapPutter;

import java.util.Map;

public final class component_message implements MapPutter {
  @Override
  public void putMap(Map map) {
    map.put("startP2PSession", ImUtil.class);
  }
}
