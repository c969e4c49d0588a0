/*
 * Resolves an image URL to the absolute path of the file Glide downloads for it. It uses one
 * shared, lazily created instance and returns an empty string when the download fails.
 */
package com.gardavia.plz.agent.common.util.glide;

import android.content.Context;

import java.io.File;

/**
 * <p>仅用来Glide进行数据加载 并获取到缓存路径 </p>
 */
public class GlideCacheEngine {

    private final static int GLIDE_VERSION = 4;

    public String onCachePath(Context context, String url) {
        // GLIDE_VERSION is 4, so the 4.x download path is taken. The call blocks until Glide
        // finishes or fails.
        File cacheFile = (GLIDE_VERSION > 3) ? ImageCacheUtils.getCacheFileTo4x(context, url) : ImageCacheUtils.getCacheFileTo3x(context, url);

        if (cacheFile != null) {
            return cacheFile.getAbsolutePath();
        }
        return "";
    }

    // ==========================以下内容为单例相关=============

    private static GlideCacheEngine instance;

    private GlideCacheEngine() {
    }

    public static GlideCacheEngine createCacheEngine() {
        if (instance == null) {
            synchronized (GlideCacheEngine.class) {
                if (instance == null) {
                    instance = new GlideCacheEngine();
                }
            }
        }
        return instance;
    }
}
