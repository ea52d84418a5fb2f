// Replaces LocalMedia of the open PictureSelector library (com.luck.picture.lib; the served build
// takes androidx fragments only): one picked or taken picture, by the path of its compressed copy.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String compressPath;

    public LocalMedia(String compressPath) {
        this.compressPath = compressPath;
    }

    /**
     * The compressed copy's file path, or null when compression was not asked for or failed.
     */
    public String getCompressPath() {
        return compressPath;
    }
}
