/* Stand-in for Baidu map SDK's MarkerOptions (the real SDK is not served and loads native code): builds a Marker. */
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private BitmapDescriptor icon;
    private Bundle extraInfo;
    private boolean draggable;
    private boolean flat;

    public MarkerOptions position(LatLng position) { this.position = position; return this; }
    public MarkerOptions icon(BitmapDescriptor icon) { this.icon = icon; return this; }
    public MarkerOptions extraInfo(Bundle extraInfo) { this.extraInfo = extraInfo; return this; }
    public MarkerOptions draggable(boolean draggable) { this.draggable = draggable; return this; }
    public MarkerOptions flat(boolean flat) { this.flat = flat; return this; }

    public LatLng getPosition() { return position; }
    public BitmapDescriptor getIcon() { return icon; }
    public Bundle getExtraInfo() { return extraInfo; }
    public boolean isDraggable() { return draggable; }
    public boolean isFlat() { return flat; }

    @Override
    Overlay newOverlay() {
        if (position == null) throw new IllegalArgumentException("marker position is null");
        return new Marker(this);
    }
}
