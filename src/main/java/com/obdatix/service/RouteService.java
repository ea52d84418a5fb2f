package com.obdatix.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Background service of a signed-in user's session; stopped on logout. It keeps no work of its own
 * running: started, it stays until stopped.
 */
public class RouteService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }
}
