/*
 * Shared state and reporting for one push service. Subclasses set the token and channel, then call
 * post or postFailed, which deliver to QtsPush's master or default subject according to the master
 * flag. The getters return the stored values, and subclasses override getToken to fall back to
 * their SDK.
 */
package com.obdatix.mobile.qtspush.channel;

import android.content.Context;

import com.obdatix.mobile.qtspush.QtsPush;
import com.obdatix.mobile.qtspush.entity.PushTokenEvent;

public abstract class BasePush {

  protected String token;
  protected String channel;
  protected String appId;
  /**
   * Set by setToken even for a null or empty token; GeTuiPush's timeout fails only while this is
   * still false.
   */
  protected boolean tokenReceived = false;
  /**
   * True targets the master subject and false the default subject; each post or postFailed reaches
   * at most one of them.
   */
  protected boolean master = true;

  public abstract void init(Context context);

  public abstract void closePush(Context context);

  public void setMaster(boolean master) {
    this.master = master;
  }

  public String getAppId() {
    return appId;
  }

  public String getToken(Context context) {
    return token;
  }

  public String getChannel() {
    return channel;
  }

  /**
   * Returns this so that setToken, setChannel and post can be chained.
   */
  public BasePush setToken(String token) {
    tokenReceived = true;
    this.token = token;
    return this;
  }

  public BasePush setChannel(String channel) {
    this.channel = channel;
    return this;
  }

  /**
   * Sends the current token and channel as they are, null values included.
   */
  public void post() {
    if (QtsPush.getPublishSubject() != null && master) {
      QtsPush.getPublishSubject().onNext(new PushTokenEvent(token, channel));
    }
    if (QtsPush.getDefaultPublishSubject() != null && !master) {
      QtsPush.getDefaultPublishSubject().onNext(new PushTokenEvent(token, channel));
    }
  }

  public void postFailed(String reason) {
    // Skips a subject that has already completed or failed, so a late timeout after an earlier
    // error does not signal it a second time.
    if (QtsPush.getPublishSubject() != null &&
        !QtsPush.getPublishSubject().hasComplete() &&
        !QtsPush.getPublishSubject().hasThrowable() && master) {
      QtsPush.getPublishSubject().onError(new Throwable(reason));
    }
    if (QtsPush.getDefaultPublishSubject() != null &&
        !QtsPush.getDefaultPublishSubject().hasComplete() &&
        !QtsPush.getDefaultPublishSubject().hasThrowable() && !master) {
      QtsPush.getDefaultPublishSubject().onError(new Throwable(reason));
    }
  }
}
