package com.obdatix.mobile.qtspush;

import android.content.Context;

/**
 * The processor an app hands to QtsPush.init: every callback does nothing until the app
 * overrides it. QtsPush builds it with newInstance, so a subclass keeps an accessible no-argument
 * constructor.
 */
public abstract class BaseMessageProcessor extends MessageProcessor {

  @Override
  public void onReceivePassThroughMessage(Context context, String message) {
  }

  @Override
  public void onNotificationMessageArrived(Context context, String title, String content, String extra) {
  }

  @Override
  public void onNotificationMessageClicked(Context context, String title, String content, String extra) {
  }
}
