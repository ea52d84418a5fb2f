// Stand-in for an internal (obfuscated, no public name) service of the customer-service SDK's IM
// layer, com.qiyukf.nimlib.sdk.auth.a, reached through NIMClient.getService: switches the
// connection's power-saving mode (1 while a customer-service session or queue is live, 0 after).
package com.qiyukf.nimlib.sdk.auth;

public interface a {
    void changeSaverMode(int mode);
}
