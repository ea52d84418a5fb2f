/*
 * GeTui-backed push channel held as a process-wide singleton. init starts the GeTui SDK with its
 * service classes, reads the app id from the manifest meta-data key GE_TUI_PUSH_APP_ID and arms a
 * 60-second timeout that reports failure unless setToken has been called by then. getToken falls
 * back to the SDK's client id when no token is stored.
 */
package com.obdatix.mobile.qtspush.channel;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;

import com.igexin.sdk.PushManager;
import com.obdatix.mobile.qtspush.getui.GeTuiService;
import com.obdatix.mobile.qtspush.receiver.GeTuiIntentService;
import com.obdatix.mobile.qtspush.utils.LogUtils;

public class GeTuiPush extends BasePush {

  private static GeTuiPush instance = null;

  /**
   * QtsPush.init and initDefaultChannel both compare against this one instance to tell whether
   * GeTui is already the master.
   */
  public static GeTuiPush getInstance() {
    if (instance == null) {
      synchronized (GeTuiPush.class) {
        if (instance == null) {
          instance = new GeTuiPush();
        }
      }
    }
    return instance;
  }

  @Override
  public void init(Context context) {
    LogUtils.i("GeTuiPush init");
    PushManager.getInstance().initialize(context, GeTuiService.class);
    PushManager.getInstance().registerPushIntentService(context, GeTuiIntentService.class);
    try {
      appId = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
          .metaData.getString("GE_TUI_PUSH_APP_ID");
    } catch (PackageManager.NameNotFoundException e) {
      // A failed package lookup leaves appId unchanged, which is null on a first init.
      e.printStackTrace();
    }
    // 60 seconds becomes 60 * 1000 = 60000 ms inside scheduleTimeout.
    scheduleTimeout(60);
  }

  @Override
  public String getToken(Context context) {
    if (TextUtils.isEmpty(token)) {
      // Caches the SDK client id without setting tokenReceived, so the timeout can still fire.
      token = PushManager.getInstance().getClientid(context);
    }
    return token;
  }

  @Override
  public void closePush(Context context) {
    PushManager.getInstance().turnOffPush(context);
  }

  private void scheduleTimeout(int timout) {
    // new Handler() binds to the calling thread's Looper, so init must run on a thread that has
    // one, such as the main thread.
    new Handler().postDelayed(() -> {
      if (!tokenReceived) {
        postFailed("GeTuiPush init timeout.");
      }
    }, timout * 1000);
  }
}
