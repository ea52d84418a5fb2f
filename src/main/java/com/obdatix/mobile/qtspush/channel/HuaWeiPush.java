/*
 * Huawei push channel kept as a lazily created singleton; init only reads the HMS app id from
 * PushConfigLoader, and the token comes solely from setToken.
 */
package com.obdatix.mobile.qtspush.channel;

import android.content.Context;

import com.obdatix.mobile.qtspush.utils.LogUtils;
import com.obdatix.mobile.qtspush.utils.PushConfigLoader;

public class HuaWeiPush extends BasePush {

  private static HuaWeiPush instance = null;

  public static HuaWeiPush getInstance() {
    if (instance == null) {
      synchronized (GeTuiPush.class) {
        if (instance == null) {
          instance = new HuaWeiPush();
        }
      }
    }
    return instance;
  }

  @Override
  public void init(Context context) {
    LogUtils.i("HuaWeiPush init");
    appId = PushConfigLoader.initNimPush(context).hmsAppId;
  }

  @Override
  public void closePush(Context context) {
    // Only logs; nothing is unregistered here.
    LogUtils.i("HuaWeiPush closePush");
  }

  @Override
  public String getToken(Context context) {
    // There is no SDK fallback, so this returns null until setToken is called.
    return token;
  }
}
