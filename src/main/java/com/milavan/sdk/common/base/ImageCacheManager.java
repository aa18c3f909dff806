package com.milavan.sdk.common.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * The SDK's image loader over its Volley queue, with a memory cache of the size given to init.
 */
public class ImageCacheManager {

    public enum CacheType {
        DISK, MEMORY
    }

    private static final ImageCacheManager instance = new ImageCacheManager();
    private ImageLoader imageLoader;
    private LruCache<String, Bitmap> memoryCache;
    private CacheType cacheType;

    public static ImageCacheManager getInstance() {
        return instance;
    }

    public void init(Context context, String uniqueName, int memCacheSize, int diskCacheSize,
                     Bitmap.CompressFormat compressFormat, int quality, CacheType type) {
        this.cacheType = type;
        memoryCache = new LruCache<String, Bitmap>(Math.max(1, memCacheSize)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
        imageLoader = new ImageLoader(RequestManager.getRequestQueue(), new ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                return memoryCache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                memoryCache.put(url, bitmap);
            }
        });
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public CacheType getCacheType() {
        return cacheType;
    }
}
