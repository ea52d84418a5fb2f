/*
 * Fills a router map with two keys that both resolve to LoginUtils; Map.put replaces any value
 * already stored under a key.
 */
package com.obdatix.lib.router.map;

import com.obdatix.base.LoginUtils;
import com.obdatix.lib.routerbase.template.MapPutter;

import java.util.Map;

public final class QtsCustomer implements MapPutter {
  @Override
  public void putMap(Map map) {
    map.put("clearAllUserByOver", LoginUtils.class);
    map.put("getNewPeople", LoginUtils.class);
  }
}
