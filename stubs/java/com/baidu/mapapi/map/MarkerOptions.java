/* Stand-in for Baidu map SDK's MarkerOptions (the real SDK is not served and loads native code): builds a Marker. */
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private Bundle extraInfo;

    public MarkerOptions position(LatLng position) { this.position = position; return this; }
    public MarkerOptions icon(BitmapDescriptor icon) { return this; }
    public MarkerOptions extraInfo(Bundle extraInfo) { this.extraInfo = extraInfo; return this; }
    public MarkerOptions draggable(boolean draggable) { return this; }
    public MarkerOptions flat(boolean flat) { return this; }

    @Override
    Overlay newOverlay() {
        if (position == null) throw new IllegalArgumentException("marker position is null");
        return new Marker(position, extraInfo);
    }
}
