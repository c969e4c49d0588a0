package com.gardavia.plz.agent.common.network.util;

import android.content.Context;

import java.io.File;

/**
 * Folders for downloaded files.
 */
public class FileUtil {

    /** A folder of that name in the app's external cache (internal cache without one), created if needed. */
    public static File getCacheDir(Context context, String name) {
        File base = context.getExternalCacheDir();
        if (base == null) base = context.getCacheDir();
        File dir = new File(base, name);
        return mkdirs(dir) ? dir : null;
    }

    /** Creates the folder and its parents; true when it exists afterwards. */
    public static boolean mkdirs(File dir) {
        return dir != null && (dir.isDirectory() || dir.mkdirs());
    }
}
