/* Stand-in for Baidu map SDK's Marker (the real SDK is not served and loads native code): a point overlay and its extra info. */
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    private final LatLng position;

    Marker(LatLng position, Bundle extraInfo) {
        this.position = position;
        setExtraInfo(extraInfo);
    }

    public LatLng getPosition() { return position; }
}
