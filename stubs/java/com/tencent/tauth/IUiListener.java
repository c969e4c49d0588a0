/* Stand-in for the QQ open SDK's IUiListener (com.tencent.tauth, not served by any registry): only the members this app calls. */
package com.tencent.tauth;

/** The outcome of a QQ request. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
