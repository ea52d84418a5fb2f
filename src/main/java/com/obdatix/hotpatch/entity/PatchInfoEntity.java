/*
 * Serializable bean describing one patch: its id, its version, where to download it, the MD5
 * checksum of the file and a flag saying whether the patch should be cleared. The getters and
 * setters store and return values unchanged, with no validation or defaults beyond Java's zero,
 * null and false.
 */
package com.obdatix.hotpatch.entity;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances be written to object streams or put into Android
 * intents and bundles.
 */
public class PatchInfoEntity implements Serializable {

    /**
     * 补丁id
     */
    private int patchId;

    /**
     * 补丁版本号
     */
    private int patchVersion;

    /**
     * 补丁的下载地址
     */
    private String patchDownloadUrl;

    /**
     * 补丁文件的MD5校验码
     */
    private String patchMd5;

    /**
     * 是否需要清除补丁
     */
    private boolean needClean;

    public int getPatchId() {
        return patchId;
    }

    public void setPatchId(int patchId) {
        this.patchId = patchId;
    }

    public int getPatchVersion() {
        return patchVersion;
    }

    public void setPatchVersion(int patchVersion) {
        this.patchVersion = patchVersion;
    }

    public String getPatchDownloadUrl() {
        return patchDownloadUrl;
    }

    public void setPatchDownloadUrl(String patchDownloadUrl) {
        this.patchDownloadUrl = patchDownloadUrl;
    }

    public String getPatchMd5() {
        return patchMd5;
    }

    public void setPatchMd5(String patchMd5) {
        this.patchMd5 = patchMd5;
    }

    public boolean isNeedClean() {
        return needClean;
    }

    public void setNeedClean(boolean needClean) {
        this.needClean = needClean;
    }
}
