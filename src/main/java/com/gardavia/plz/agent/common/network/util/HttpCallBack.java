/*
 * Adapter that implements every BaseCallBack method as a no-op, so callers can subclass it and
 * override only the events they need.
 */
package com.gardavia.plz.agent.common.network.util;

/**
 * 利用适配器设计模式适配网络API优化Callback
 *
 */
public abstract class HttpCallBack<T> implements BaseCallBack<T> {

    @Override
    public void onStarted() {

    }

    @Override
    public void onProgress(int progress, int total) {

    }

    @Override
    public void onSuccess(T data) {

    }

    @Override
    public void onFailed(int code, String message, Throwable ex) {

    }

    @Override
    public void onStopped() {

    }
}
