/*
 * Callback for image loads; only onResourceReady must be overridden, and the other hooks default
 * to doing nothing.
 */
package com.quanovan.qimageloader;

import android.graphics.Bitmap;

public abstract class ImageLoadCallback {

    public void onLoadFailed(Exception e) {}

    public void onDisplayCanceled() {}

    public abstract void onResourceReady(Bitmap bitmap);
}
