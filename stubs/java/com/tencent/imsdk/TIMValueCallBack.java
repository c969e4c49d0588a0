/* Stand-in for Tencent IM SDK's TIMValueCallBack (the real SDK's native core cannot run on the JVM): a result callback carrying a value. */
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T result);
}
