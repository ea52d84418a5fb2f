// Stand-in for the Baidu Location SDK (com.baidu.location, not served): the location client. There is no
// positioning device or service here: the client reports the fix that the start or a test gave
// with setStandInLocation (once per start, to each registered listener, on the main thread after
// start returns), or, when none was given, reports nothing.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static volatile BDLocation standInLocation;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    /** Stand-in: the fix every client reports from its next start on; null for none. */
    public static void setStandInLocation(BDLocation location) {
        standInLocation = location;
    }

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        final BDLocation location = standInLocation;
        if (location == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    if (!started) {
                        return;
                    }
                    listener.onReceiveLocation(new BDLocation(location));
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }
}
