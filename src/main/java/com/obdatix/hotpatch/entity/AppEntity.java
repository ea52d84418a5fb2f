/*
 * Plain holder for an app package's version code and version name.
 */
package com.obdatix.hotpatch.entity;

public class AppEntity {
    /**
     * 当前包的版本号
     */
    public int versionCode;
    /**
     * 当前包的版本名
     */
    public String versionName;

}
