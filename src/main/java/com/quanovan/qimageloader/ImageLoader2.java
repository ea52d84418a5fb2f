/*
 * Contract for putting images into views from strings, Uris, resource ids, assets and files, in
 * plain, circle, rounded-corner or blurred form. It also covers clearing caches and pausing or
 * resuming the requests of a context.
 */
package com.quanovan.qimageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;

public interface ImageLoader2 {

    void init(Context appContext);
    void displayImage(ImageView imageView, String uri);
    void displayCircleImage(ImageView imageView, String uri);
    void displayRoundCornersImage(ImageView imageView, String uri,int radius,int margin);
    void displayRoundCornersImage(ImageView imageView, String uri);
    void displayBlurImage(ImageView imageView, final String uri);
    void displayImage(ImageView imageView, Uri uri);
    /**
     * The callback receives failures and a Bitmap copy of the loaded image.
     */
    void displayImage(ImageView imageView, String url,ImageLoadCallback imageLoadCallback);
    void displayResource(ImageView imageView, int resId);
    void displayRoundResource(ImageView imageView, int resId);
    void displayCircleResource(ImageView imageView, int resId);
    void displayAssets(ImageView imageView, String assetName);
    void displayFile(ImageView imageView, File file);
    /**
     * Delivers a Bitmap to the given target instead of a view.
     */
    void displayQiyuImage(Context context, String url, int width, int height, SimpleTarget<Bitmap> target);
    void clearMemoryCache(Context appContext);
    void clearDiskCache(Context appContext);
    void resume(Context context);
    void pause(Context context);
    /**
     * The ViewGroup variants set the loaded image as the group's background.
     */
    void displayImage(ViewGroup vg, String uri, int reqWidth, int reqHeight);
    void displayImage(ViewGroup vg, String uri);
    void displayImage(ImageView imageView, String uri, int reqWidth, int reqHeight);
}
