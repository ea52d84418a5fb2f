// Stand-in for the customer-service SDK's com.qiyukf.unicorn.analytics.Analytics: uploading usage
// data; the stand-in collects none and sends nothing.
package com.qiyukf.unicorn.analytics;

public class Analytics {

    public static void upload() {
    }
}
