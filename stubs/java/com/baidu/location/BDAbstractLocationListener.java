/* Stand-in for Baidu location SDK's BDAbstractLocationListener (the real SDK is not served and loads native code). */
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
