// Replaces PictureMimeType of the open PictureSelector library (com.luck.picture.lib): the served
// build (v2.7.3-rc10) takes androidx fragments only, while this app's screens are support-library
// fragments. Only the media type the code asks for.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private static final int TYPE_IMAGE = 1;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
