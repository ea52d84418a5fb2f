// Stand-in for the Getui push SDK (com.igexin.sdk, not served): push registration. No push service is
// reachable here, so registration yields no client id until one is given (giveClientId, by the start
// or a test); that id is then returned by getClientid and handed to the registered GTIntentService's
// onReceiveClientId, as the SDK hands over the id it gets from its service.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Class<? extends GTIntentService> intentServiceClass;
    private boolean initialized;
    private String clientId;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context, Class<?> userServiceClass) {
        initialized = true;
    }

    public synchronized void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        intentServiceClass = serviceClass;
    }

    /** The client id given so far, or null. */
    public synchronized String getClientid(Context context) {
        return clientId;
    }

    /** Nothing is received here, so there is nothing to turn off. */
    public void turnOffPush(Context context) {
    }

    /**
     * Stand-in: gives the client id the service would have assigned. Once initialized, the id is
     * handed to a new instance of the registered GTIntentService (onReceiveClientId).
     */
    public void giveClientId(Context context, String id) {
        Class<? extends GTIntentService> serviceClass;
        synchronized (this) {
            clientId = id;
            serviceClass = initialized ? intentServiceClass : null;
        }
        if (serviceClass == null) {
            return;
        }
        GTIntentService service;
        try {
            service = serviceClass.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + serviceClass.getName(), e);
        }
        service.onReceiveClientId(context, id);
    }
}
