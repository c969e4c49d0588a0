/* Stand-in for Baidu map SDK's Marker (the real SDK is not served and loads native code): a point overlay with an icon. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    private LatLng position;
    private BitmapDescriptor icon;
    private boolean draggable;
    private boolean flat;

    Marker(MarkerOptions options) {
        position = options.getPosition();
        icon = options.getIcon();
        draggable = options.isDraggable();
        flat = options.isFlat();
        setExtraInfo(options.getExtraInfo());
    }

    public LatLng getPosition() { return position; }
    public void setPosition(LatLng position) { this.position = position; }
    public BitmapDescriptor getIcon() { return icon; }
    public boolean isDraggable() { return draggable; }
    public boolean isFlat() { return flat; }
}
