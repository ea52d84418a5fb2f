// Stand-in for the Getui push SDK (com.igexin.sdk, not served): the push service an app declares
// (as its own subclass) and hands to PushManager.initialize. No push service is reachable here, so
// it keeps no connection, runs nothing and offers no binding.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
