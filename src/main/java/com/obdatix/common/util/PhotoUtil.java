package com.obdatix.common.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import java.io.File;

/**
 * The picked/taken photo helpers of ImageUtil, and a new file for a photo
 * (com.obdatix.lib.validate.PhotoUtil holds the camera and gallery requests).
 */
public class PhotoUtil {

    /**
     * A new, not yet created, JPEG file for a photo.
     */
    public static File getImageFile(Context context) {
        return com.obdatix.lib.validate.PhotoUtil.getImageFile(context);
    }

    public static Bitmap CompresPhoto(String path, int width, int height) {
        return ImageUtil.CompresPhoto(path, width, height);
    }

    public static String GetPhotoPath(Context context, Intent data) {
        return ImageUtil.GetPhotoPath(context, data);
    }

    public static void SaveBitmapFile(Bitmap bitmap, File file) {
        ImageUtil.SaveBitmapFile(bitmap, file);
    }
}
