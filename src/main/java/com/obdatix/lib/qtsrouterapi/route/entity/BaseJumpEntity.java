/*
 * Serializable holder for a jump key, its parameters and a share image, with public fields that
 * callers read and write directly.
 */
package com.obdatix.lib.qtsrouterapi.route.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class BaseJumpEntity implements Serializable {
  /**
   * 跳转的key
   */
  public String jumpKey;
  /**
   * 跳转的参数
   */
  public String param;
  /**
   * 外部跳转的参数
   */
  public String jumpParam;
  /**
   * 提供给某个跳转类型的分享图片
   */
  public String shareImage;
}
