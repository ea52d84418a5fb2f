// Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served): thrown when the installed map app cannot navigate.
package com.baidu.mapapi.navi;

public class BaiduMapAppNotSupportNaviException extends RuntimeException {
    public BaiduMapAppNotSupportNaviException() {
    }

    public BaiduMapAppNotSupportNaviException(String message) {
        super(message);
    }
}
