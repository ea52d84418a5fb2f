package com.obdatix.common.util;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class SslUtil {

    /**
     * The https socket factory of the blocking client: the platform's, which checks the server's
     * certificate and host name.
     */
    public static SSLSocketFactory getSocketFactory() {
        return SSLSocketFactory.getSocketFactory();
    }
}
