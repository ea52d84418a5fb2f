package com.obdatix.lib.qtsrouterapi.route.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * One line of the jump map (the "jump_map" asset, the saved copy and the server's list): a jump
 * key and its '|'-separated targets.
 */
@Keep
public class JumpUrlEntity implements Serializable {
  public String jumpKey;
  public String targetUrl;
}
