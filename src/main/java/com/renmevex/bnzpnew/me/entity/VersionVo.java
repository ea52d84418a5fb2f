/*
 * Holds the answer of AccountApi.requestNeedUpdate: a mandatory-update flag, update text, source
 * URL, version name and numeric version id.
 */
package com.renmevex.bnzpnew.me.entity;

public class VersionVo {

    public boolean mustUpdate;
    public String updateContent;
    public String sourceUrl;

    public String version;
    public long versionId;

    public String getUpdateContent() {
        // Turns each literal backslash-n pair into a real line break, so the text a\nb prints on
        // two lines; throws if updateContent is null.
        return updateContent.replace("\\n", "\n");
    }

    @Override
    public String toString() {
        return "VersionVo{" +
                "versionId='" + versionId + '\'' +
                ", version='" + version + '\'' +
                ", sourceUrl='" + sourceUrl + '\'' +
                ", mustUpdate='" + mustUpdate + '\'' +
                ", updateContent='" + updateContent + '\'' +
                '}';
    }
}
