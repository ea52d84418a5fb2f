// Stand-in for the customer-service SDK's internal class com.qiyukf.unicorn.api.g (obfuscated, no
// public name in the code): logout() ends the app user's customer-service sessions.
package com.qiyukf.unicorn.api;

import com.qiyukf.unicorn.core.UnicornImpl;

public class g {

    public static void logout() {
        UnicornImpl.logout();
    }
}
