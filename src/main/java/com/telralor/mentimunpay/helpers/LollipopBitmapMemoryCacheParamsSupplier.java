package com.telralor.mentimunpay.helpers;

import android.app.ActivityManager;
import android.os.Build;

import com.facebook.common.internal.Supplier;
import com.facebook.common.util.ByteConstants;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

/**
 * Supplies Fresco's bitmap memory cache limits based on the app's memory class.
 */
public class LollipopBitmapMemoryCacheParamsSupplier implements Supplier<MemoryCacheParams> {
    private ActivityManager activityManager;

    public LollipopBitmapMemoryCacheParamsSupplier(ActivityManager activityManager) {
        this.activityManager = activityManager;
    }

    /**
     * Buckets are: under 32 MB gives 4 MB, under 64 MB gives 6 MB, otherwise a quarter of the
     * memory class. For example, 256 MB gives 64 MB.
     */
    private int computeMemoryCacheSize() {
        int maxMemory = Math.min(this.activityManager.getMemoryClass() * ByteConstants.MB, Integer.MAX_VALUE);
        int maxMemoryCacheSize;
        if (maxMemory < 32 * ByteConstants.MB) {
            maxMemoryCacheSize = 4 * ByteConstants.MB;
        } else if (maxMemory < 64 * ByteConstants.MB) {
            maxMemoryCacheSize = 6 * ByteConstants.MB;
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD) {
            maxMemoryCacheSize = 8 * ByteConstants.MB;
        } else {
            maxMemoryCacheSize = maxMemory / 4;
        }
        return maxMemoryCacheSize;
    }

    @Override
    public MemoryCacheParams get() {
        MemoryCacheParams memoryCacheParams;
        // On Lollipop and later the computed size is divided by four again. For example, 256 MB
        // gives 16 MB. Entries are capped at 256 on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            memoryCacheParams = new MemoryCacheParams(
                    computeMemoryCacheSize() / 4, // Max total size of elements in the cache
                    256, // Max entries in the cache
                    Integer.MAX_VALUE, // Max total size of elements in eviction queue
                    Integer.MAX_VALUE, // Max length of eviction queue
                    Integer.MAX_VALUE);// Max cache entry size
        } else {
            memoryCacheParams = new MemoryCacheParams(
                    computeMemoryCacheSize(), // Max total size of elements in the cache
                    256, // Max entries in the cache
                    Integer.MAX_VALUE, // Max total size of elements in eviction queue
                    Integer.MAX_VALUE, // Max length of eviction queue
                    Integer.MAX_VALUE);// Max cache entry size
        }
        return memoryCacheParams;
    }
}
