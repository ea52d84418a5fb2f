package com.obdatix.common.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import java.io.File;

/**
 * The picked/taken photo helpers of ImageUtil under this name.
 */
public class ImageUtils {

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
