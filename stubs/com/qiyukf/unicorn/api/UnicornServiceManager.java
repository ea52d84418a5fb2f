// Stand-in for the customer-service SDK's com.qiyukf.unicorn.api.UnicornServiceManager: whether the
// SDK has been started (Unicorn.start).
package com.qiyukf.unicorn.api;

import com.qiyukf.unicorn.core.UnicornImpl;

public class UnicornServiceManager {

    public static boolean isInitialized() {
        return UnicornImpl.isStarted();
    }
}
