package com.obdatix.mobile.qtspush;

import android.content.Context;

/**
 * QtsPush.init builds this with newInstance, so a subclass needs an accessible no-argument
 * constructor.
 */
public abstract class MessageProcessor {

  /**
   * 收到自定义透传消息回调
   */
  public abstract void onReceivePassThroughMessage(Context context, String message);

  /**
   * 通知消息弹出回调
   * @param content 通知内容
   * @param extra 透传内容
   */
  public abstract void onNotificationMessageArrived(Context context, String title, String content, String extra);

  /**
   * 通知消息点击回调
   * @param content 通知内容
   * @param extra 透传内容
   */
  public abstract void onNotificationMessageClicked(Context context, String title, String content, String extra);
}
