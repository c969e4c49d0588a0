/* Stand-in for Baidu map SDK's BitmapDescriptorFactory (the real SDK is not served and loads native code). */
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }
}
