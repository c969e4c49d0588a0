/*
 * Downloads a URL through Glide into its disk cache and returns the cached File, with one method
 * for each Glide API shape. Either method blocks the calling thread and returns null on any
 * exception.
 */
package com.gardavia.plz.agent.common.util.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class ImageCacheUtils {

    public static File getCacheFileTo4x(Context context, String url) {
        try {
            FutureTarget<File> future = Glide.with(context)
                    .downloadOnly()
                    .load(url)
                    .submit();
            // get() waits for the download, so the caller's thread stays blocked until the file
            // exists or an exception is thrown.
            File cacheFile = future.get();

            return cacheFile;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static File getCacheFileTo3x(Context context, String url) {
        try {
            FutureTarget<File> future = Glide.with(context)
                    .load(url)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            File cacheFile = future.get();

            return cacheFile;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
