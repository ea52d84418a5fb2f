/*
 * Lets the host app supply image loading, either blocking and possibly null, or asynchronous
 * through a listener.
 */
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;

/**
 * 图片加载接口，支持同步与异步加载
 */
public interface ImageLoader2 {

    /**
     * @return 返回Bitmap, 可以为空
     */
    @Nullable
    Bitmap loadImageSync(String url, int width, int height);

    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
