/*
 * Supplies the image pipeline's bitmap memory-cache limits. The byte budget scales with the
 * device's per-app memory class, the entry cap depends on the Android version, and the
 * pending-eviction and single-entry limits are unbounded.
 */
package com.obdatix.untils;

import android.app.ActivityManager;
import android.os.Build;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

public class CacheParamsSupplier implements Supplier<MemoryCacheParams> {
    private ActivityManager activityManager;

    public CacheParamsSupplier(ActivityManager activityManager) {
        this.activityManager = activityManager;
    }
    @Override
    public MemoryCacheParams get() {
        MemoryCacheParams bitmapCacheParams = null;
        // Lollipop and later cap the cache at 56 images; older releases allow 256.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bitmapCacheParams = new MemoryCacheParams(
                    computeCacheSize(),             //内存缓存中总图片的最大大小,以字节为单位。
                    56,                             //内存缓存中图片的最大数量。
                    Integer.MAX_VALUE,              //内存缓存中准备清除但尚未被删除的总图片的最大大小,以字节为单位。
                    Integer.MAX_VALUE,              //内存缓存中准备清除的总图片的最大数量。
                    Integer.MAX_VALUE);             //内存缓存中单个图片的最大大小,以字节为单位。
        } else {
            bitmapCacheParams = new MemoryCacheParams(
                    computeCacheSize(),
                    //内存缓存中图片的最大数量。
                    256,
                    Integer.MAX_VALUE,
                    Integer.MAX_VALUE,
                    Integer.MAX_VALUE);
        }
        return bitmapCacheParams;
    }


    private int computeCacheSize() {
        // getMemoryClass is in megabytes, so it is converted to bytes; e.g. a 256 MB class gives
        // 268435456, and a fifth of that, 53687091 bytes, is returned. Below 32 MB the budget is a
        // fixed 4 MB, and below 64 MB a fixed 6 MB.
        int max = Math.min(activityManager.getMemoryClass() * 1024 * 1024, Integer.MAX_VALUE);
        if (max < 32 * 1024 * 1024) {
            return 4 * 1024 * 1024;
        } else if (max < 64 * 1024 * 1024) {
            return 6 * 1024 * 1024;
        } else {
            return max / 5;
        }
    }
}
