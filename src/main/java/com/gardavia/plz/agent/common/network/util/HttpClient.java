/*
 * Lazily created singleton over AbstractHttpClient that checks download arguments before passing
 * them on. getInstance uses double-checked locking on the class. An empty URL or a null parent
 * goes to onFailed at once and starts no task.
 */
package com.gardavia.plz.agent.common.network.util;

import android.text.TextUtils;

import java.io.File;

/**
 * 网络APIs
 *
 */
public class HttpClient extends AbstractHttpClient {

    private HttpClient() {

    }

    public static HttpClient getInstance() {
        if (mInstance == null) {
            synchronized (HttpClient.class) {
                if (mInstance == null) {
                    mInstance = new HttpClient();
                }
            }
        }
        return mInstance;
    }

    /**
     * 下载文件相关操作
     *
     * @param url      下载路径
     * @param parent   目标文件
     * @param callback 回调
     */
    @Override
    public void download(String url, File parent, BaseCallBack<File> callback) {
        if (TextUtils.isEmpty(url) || parent == null) {
            callback.onFailed(0, "url and parent can't be null.", null);
        } else {
            super.download(url, parent, callback);
        }
    }
}
