package com.obdatix.lib.routerbase.template;

import java.util.Map;

/**
 * Implemented by each class in com.obdatix.lib.router.map: puts its keys and the classes that hold
 * the keyed methods into QtsRMethod's route map.
 */
public interface MapPutter {
  void putMap(Map map);
}
