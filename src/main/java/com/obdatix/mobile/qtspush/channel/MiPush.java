/*
 * Xiaomi push channel kept as a lazily created singleton; it reads its app id from
 * PushConfigLoader and uses MiPushClient for tokens and shutdown.
 */
package com.obdatix.mobile.qtspush.channel;

import android.content.Context;
import android.text.TextUtils;

import com.obdatix.mobile.qtspush.utils.LogUtils;
import com.obdatix.mobile.qtspush.utils.PushConfigLoader;
import com.xiaomi.mipush.sdk.MiPushClient;

public class MiPush extends BasePush {

  private static MiPush instance = null;

  public static MiPush getInstance() {
    if (instance == null) {
      synchronized (MiPush.class) {
        if (instance == null) {
          instance = new MiPush();
        }
      }
    }
    return instance;
  }

  @Override
  public void init(Context context) {
    LogUtils.i("MiPush init");
    // Only records the app id, so the token comes from setToken or from getRegId in getToken.
    appId = PushConfigLoader.initNimPush(context).miAppId;
  }

  @Override
  public void closePush(Context context) {
    // The stored token is left unchanged, so getToken keeps returning it after unregistering.
    MiPushClient.unregisterPush(context);
  }

  @Override
  public String getToken(Context context) {
    if (TextUtils.isEmpty(token)) {
      // Asks the SDK only while no token is stored; the result is cached but tokenReceived stays
      // false.
      token = MiPushClient.getRegId(context);
    }
    return token;
  }
}
