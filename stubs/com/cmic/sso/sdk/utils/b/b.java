// Stand-in for the China Mobile one-click login SDK (com.cmic.sso, not served): "utils.b.b" is the name under which
// OneClickLoginUtil refers to the registry of click handlers for views of the SDK's login page, by
// view name. The stand-in never shows that page, so the handlers are kept and never called.
package com.cmic.sso.sdk.utils.b;

import java.util.HashMap;
import java.util.Map;

public class b {
    private static final b INSTANCE = new b();

    private final Map<String, a> handlers = new HashMap<String, a>();

    private b() {
    }

    public static b getInstance() {
        return INSTANCE;
    }

    public synchronized void add(String viewName, a handler) {
        handlers.put(viewName, handler);
    }
}
