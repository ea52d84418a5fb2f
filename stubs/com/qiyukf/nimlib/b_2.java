// Stand-in for the customer-service SDK's internal class com.qiyukf.nimlib.b (obfuscated, no public
// name; the code names it b_2): h() is the SDK version sent with a session request. The stand-in
// reports its own version string.
package com.qiyukf.nimlib;

public class b_2 {
    private static final String VERSION = "stand-in";

    public static String h() {
        return VERSION;
    }
}
