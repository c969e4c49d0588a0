/*
 * Holds one OkHttp client with 8-second connect, write and read timeouts, and starts a download
 * only when the URL's MD5 key is not already in FileDownloadTask.urls, so one URL has at most one
 * running task.
 */
package com.gardavia.plz.agent.common.network.util;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

abstract class AbstractHttpClient {
    OkHttpClient mOkHttpClient;
    private Handler mHandler;

    static HttpClient mInstance;

    AbstractHttpClient() {
        mHandler = new Handler(Looper.getMainLooper());
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(8, TimeUnit.SECONDS);
        builder.writeTimeout(8, TimeUnit.SECONDS);
        builder.readTimeout(8, TimeUnit.SECONDS);
        mOkHttpClient = builder.build();
    }

    protected void download(String url, File parent, BaseCallBack<File> callBack) {
        final String m5 = MD5Coder.md5(url);
        // The task removes this key when its background work ends, so the same URL can be
        // downloaded again later.
        if (url != null && !FileDownloadTask.urls.containsKey(m5)) {
            FileDownloadTask.urls.put(m5, url);
            new FileDownloadTask(url, parent, callBack).execute();
        }
    }

}
