/*
 * Picks one push service for the device and exposes its app id and token as an RxJava stream, with
 * an optional GeTui default channel kept alongside it. init chooses Xiaomi on MIUI, Huawei on EMUI
 * and GeTui otherwise, and creates the master subject; initDefaultChannel must come after it.
 * Channels report tokens through BasePush.post, which reads the subjects back through
 * getPublishSubject and getDefaultPublishSubject. The token getters return a stored token at once,
 * or else the subject that a later post or postFailed feeds.
 */
package com.obdatix.mobile.qtspush;

import android.content.Context;
import android.text.TextUtils;

import com.obdatix.mobile.qtspush.channel.BasePush;
import com.obdatix.mobile.qtspush.channel.GeTuiPush;
import com.obdatix.mobile.qtspush.channel.HuaWeiPush;
import com.obdatix.mobile.qtspush.channel.MiPush;
import com.obdatix.mobile.qtspush.entity.PushTokenEvent;
import com.obdatix.mobile.qtspush.utils.RomUtils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class QtsPush {

  /**
   * Instance of the caller's class created by init and returned by getMessageProcessor; null until
   * init runs.
   */
  private static MessageProcessor messageProcessor = null;
  /**
   * Master channel chosen by init; getAppId dereferences it, so init must run first.
   */
  private static BasePush pushChannel = null;
  private static PublishSubject<PushTokenEvent> pushTokenSubject = null;

  /**
   * Stays null until initDefaultChannel runs; getDefaultPushToken uses that to avoid touching an
   * unset default channel.
   */
  private static PublishSubject<PushTokenEvent> defaultPushTokenSubject = null;
  private static BasePush defaultPushChannel = null;
  /**
   * 初始化
   * @param context 上下文
   * @param tClass 自定义的processor类
   */
  public static void init(Context context, Class<? extends MessageProcessor> tClass)
      throws IllegalAccessException, InstantiationException {
    // Created before the channel is set up, so any post from that channel finds a subject to emit
    // to.
    pushTokenSubject = PublishSubject.create();
    // Requires an accessible no-argument constructor; if it fails, pushChannel keeps its previous
    // value.
    messageProcessor = tClass.newInstance();
    if (RomUtils.isMIUI()) {
      pushChannel = MiPush.getInstance();
    } else if (RomUtils.isEMUI()) {
      pushChannel = HuaWeiPush.getInstance();
    } else {
      pushChannel = GeTuiPush.getInstance();
    }
    pushChannel.init(context);
  }

  public static MessageProcessor getMessageProcessor() {
    return messageProcessor;
  }

  public static String getAppId() {
    return pushChannel.getAppId();
  }

  public static Observable<PushTokenEvent> getPushToken(Context context) {
    if (pushChannel != null) {
      String token = pushChannel.getToken(context);
      String channel = pushChannel.getChannel();
      // Both values must be non-empty; for example, a GeTui client id with no channel set yet
      // still falls through to the subject.
      if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(channel)) {
        return Observable.just(new PushTokenEvent(token, channel));
      }
    }
    // Null if init has not run; otherwise the caller waits for the next post or postFailed on the
    // master subject.
    return pushTokenSubject;
  }

  public static PublishSubject<PushTokenEvent> getPublishSubject() {
    return pushTokenSubject;
  }

  public static void initDefaultChannel(Context context) {
    defaultPushTokenSubject = PublishSubject.create();
    // On ROMs other than MIUI and EMUI this is the same singleton as pushChannel, so it keeps
    // posting as master and the default setup shares the master subject.
    defaultPushChannel = GeTuiPush.getInstance();
    if (defaultPushChannel == pushChannel) {
      defaultPushTokenSubject = pushTokenSubject;
      return;
    }
    // Marks the GeTui singleton as non-master so its post and postFailed go to the default
    // subject.
    defaultPushChannel.setMaster(false);
    defaultPushChannel.init(context);
  }

  public static void closeDefaultPush(Context context) {
    // When the default is also the master channel, closing it would turn off master push too, so
    // nothing is done.
    if (defaultPushChannel == pushChannel) {
      return;
    }
    defaultPushChannel.closePush(context);
  }

  public static Observable<PushTokenEvent> getDefaultPushToken(Context context) {
    // The subject doubles as a flag that initDefaultChannel has run; before that, this method
    // returns null.
    if (defaultPushTokenSubject != null) {
      String token = defaultPushChannel.getToken(context);
      String channel = defaultPushChannel.getChannel();
      if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(channel)) {
        return Observable.just(new PushTokenEvent(token, channel));
      }
    }
    return defaultPushTokenSubject;
  }

  public static String getDefaultAppId() {
    return defaultPushChannel.getAppId();
  }

  public static PublishSubject<PushTokenEvent> getDefaultPublishSubject() {
    return defaultPushTokenSubject;
  }
}
