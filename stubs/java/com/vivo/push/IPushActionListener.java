/* Stand-in for vivo push SDK's IPushActionListener (the vendor SDK is not served): told the state of a push action, 0 = success. */
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
