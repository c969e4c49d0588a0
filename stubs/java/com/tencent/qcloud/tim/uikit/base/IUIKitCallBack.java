/* Stand-in for TUIKit's IUIKitCallBack (TUIKit is a source module no registry serves): the result callback of the UI kit. */
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
