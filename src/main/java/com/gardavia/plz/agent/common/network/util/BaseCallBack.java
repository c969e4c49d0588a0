/*
 * Download event contract: start, progress, then success or failure, then stop.
 */
package com.gardavia.plz.agent.common.network.util;

public interface BaseCallBack<T> {

    void onStarted();

    void onProgress(int progress, int total);

    void onSuccess(T data);

    void onFailed(int code, String message, Throwable ex);

    void onStopped();
}
