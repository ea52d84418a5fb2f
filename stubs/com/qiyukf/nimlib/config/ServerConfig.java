// Stand-in for the customer-service SDK's com.qiyukf.nimlib.config.ServerConfig: which server the SDK
// talks to. The stand-in talks to none; it only records the choice.
package com.qiyukf.nimlib.config;

public class ServerConfig {
    private static boolean devServer;

    public static void useDevServer() {
        devServer = true;
    }
}
