package com.obdatix.lib.qtsrouterapi.route.entity;

import android.support.annotation.Keep;

/**
 * One entry of a jump's param list (JSON [{"key":..,"value":..}]); JumpUtil puts each into the
 * target's Bundle as a string.
 */
@Keep
public class JumpParamEntity {
  public String key;
  public String value;
}
