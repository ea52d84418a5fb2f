// Stand-in for the customer-service SDK's IM layer entry point, com.qiyukf.nimlib.sdk.NIMClient: hands
// out its services (com.qiyukf.nimlib.standin), which answer as a reachable service with no messages.
package com.qiyukf.nimlib.sdk;

import com.qiyukf.nimlib.sdk.auth.a;
import com.qiyukf.nimlib.sdk.msg.MsgService;
import com.qiyukf.nimlib.sdk.msg.MsgServiceObserve;
import com.qiyukf.nimlib.standin.AuthServiceStandIn;
import com.qiyukf.nimlib.standin.MsgServiceObserveStandIn;
import com.qiyukf.nimlib.standin.MsgServiceStandIn;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();

    static {
        services.put(MsgService.class, new MsgServiceStandIn());
        services.put(MsgServiceObserve.class, new MsgServiceObserveStandIn());
        services.put(a.class, new AuthServiceStandIn());
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            throw new IllegalArgumentException("no stand-in for " + clazz.getName());
        }
        return (T) service;
    }
}
