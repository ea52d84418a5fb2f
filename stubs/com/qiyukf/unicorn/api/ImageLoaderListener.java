// Stand-in for the customer-service SDK's com.qiyukf.unicorn.api.ImageLoaderListener: receives the
// result of ImageLoader2.loadImage.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface ImageLoaderListener {
    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Throwable e);
}
