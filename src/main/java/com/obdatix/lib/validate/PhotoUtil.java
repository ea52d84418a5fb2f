package com.obdatix.lib.validate;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Camera and gallery requests, the image files they fill, and views drawn to bitmaps.
 * takePhoto starts the camera writing into a new file and returns that file; the caller reads it
 * in onActivityResult with the same request code. takePhotoByLocal opens the gallery and returns a
 * new file the caller may write the picked image into.
 */
public class PhotoUtil {

    public static File takePhoto(Activity activity, int requestCode) {
        File file = getImageFile(activity);
        Intent intent = cameraIntent(activity, file);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShortStr("未找到相机");
        }
        return file;
    }

    public static File takePhoto(Fragment fragment, int requestCode) {
        Context context = fragment.getContext();
        File file = getImageFile(context);
        Intent intent = cameraIntent(context, file);
        try {
            fragment.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShortStr("未找到相机");
        }
        return file;
    }

    public static File takePhotoByLocal(Activity activity, int requestCode) {
        try {
            activity.startActivityForResult(pickIntent(), requestCode);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShortStr("未找到相册");
        }
        return getImageFile(activity);
    }

    public static File takePhotoByLocal(Fragment fragment, int requestCode) {
        try {
            fragment.startActivityForResult(pickIntent(), requestCode);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShortStr("未找到相册");
        }
        return getImageFile(fragment.getContext());
    }

    /**
     * A new, not yet created, JPEG file named by the current time in the app's pictures folder
     * (app cache when there is no external storage).
     */
    public static File getImageFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getCacheDir(), "pictures");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA).format(new Date()) + ".jpg";
        return new File(dir, name);
    }

    /**
     * Draws the view into a new bitmap. A view that was never laid out (inflated off screen) is
     * measured at its wanted size and laid out first.
     */
    public static Bitmap createBitmap(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Writes the bitmap as JPEG (quality 100) over the file. Returns false when either is null or
     * the write fails.
     */
    public static boolean saveBitmapFile(Bitmap bitmap, File file) {
        if (bitmap == null || file == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static Intent cameraIntent(Context context, File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            } catch (RuntimeException e) {
                // no provider for this authority in the manifest
                uri = Uri.fromFile(file);
            }
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        return intent;
    }

    private static Intent pickIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }
}
