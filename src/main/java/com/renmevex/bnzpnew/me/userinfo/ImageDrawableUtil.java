/*
 * Loads an image from a URL through Glide, blocking until it arrives, rescales it to exactly width
 * by height and wraps it in a BitmapDrawable, or returns null if the load fails or the wait is
 * interrupted.
 */
package com.renmevex.bnzpnew.me.userinfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;

import java.util.concurrent.ExecutionException;

public class ImageDrawableUtil {

    public static Drawable getDrawable(Context context, String url, int width, int height) {

        BitmapDrawable drawable;
        try {
            // get() blocks the calling thread until Glide finishes, so this must run off the main
            // thread. The bitmap is then forced to the requested size without filtering, ignoring
            // aspect ratio.
            Bitmap bitmap = Bitmap.createScaledBitmap(Glide.with(context).asBitmap().load(url).submit(height, width).get(), width, height, false);
            drawable = new BitmapDrawable(context.getResources(), bitmap);

        } catch (InterruptedException | ExecutionException e) {
            drawable = null;
        }

        return drawable;
    }


}
