/* Stand-in for Tencent IM SDK's TIMCallBack (the real SDK's native core cannot run on the JVM): the result callback of the in-process IM. */
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
