/*
 * Gives out one shared ImageLoader2, a GlideImageLoader built on the first request; the recheck
 * inside the lock keeps concurrent first callers from each creating one.
 */
package com.quanovan.qimageloader;

import com.quanovan.qimageloader.glide.GlideImageLoader;

public class ImageLoaderProvider {
    private static ImageLoader2 instance;

    public static ImageLoader2 getLoader() {
        if (instance == null) {
            synchronized (ImageLoaderProvider.class) {
                if (instance == null) {
                    instance = new GlideImageLoader();
                }
            }
        }
        return instance;
    }
}
