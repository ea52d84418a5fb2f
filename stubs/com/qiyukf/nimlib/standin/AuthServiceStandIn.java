// Part of the customer-service SDK stand-in (not an SDK class): the internal service
// com.qiyukf.nimlib.sdk.auth.a; it records the power-saving mode.
package com.qiyukf.nimlib.standin;

import com.qiyukf.nimlib.sdk.auth.a;

public class AuthServiceStandIn implements a {
    private int saverMode;

    @Override
    public void changeSaverMode(int mode) {
        saverMode = mode;
    }

    public int getSaverMode() {
        return saverMode;
    }
}
