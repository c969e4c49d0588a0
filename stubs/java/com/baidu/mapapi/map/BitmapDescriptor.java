/* Stand-in for Baidu map SDK's BitmapDescriptor (the real SDK is not served and loads native code): a marker icon, kept as its resource id. */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
