/* Stand-in for Baidu map SDK's BaiduMap (the real SDK is not served and loads native code): records the map type, status,
 * info windows and the map click listener. Shown info windows' views are put inside the MapView so they can be seen and
 * tapped; performMapClick plays a user's tap on the map (the MapView calls it on a tap). Overlays are not drawn. */
package com.baidu.mapapi.map;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi poi);
    }

    private final MapView mapView;
    private final List<InfoWindow> infoWindows = new ArrayList<>();
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private boolean trafficEnabled;
    private MapStatus mapStatus = new MapStatus.Builder().build();
    private OnMapClickListener onMapClickListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public int getMapType() { return mapType; }
    public void setMapType(int mapType) { this.mapType = mapType; }
    public boolean isMyLocationEnabled() { return myLocationEnabled; }
    public void setMyLocationEnabled(boolean enabled) { this.myLocationEnabled = enabled; }
    public boolean isTrafficEnabled() { return trafficEnabled; }
    public void setTrafficEnabled(boolean enabled) { this.trafficEnabled = enabled; }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) { }
    public void setOnMapClickListener(OnMapClickListener listener) { this.onMapClickListener = listener; }

    public Overlay addOverlay(OverlayOptions options) {
        return options.newOverlay();
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update != null && update.status != null) mapStatus = update.status;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void showInfoWindow(InfoWindow infoWindow, boolean hideOthers) {
        if (infoWindow == null) return;
        if (hideOthers) hideInfoWindow();
        if (infoWindows.contains(infoWindow)) return;
        infoWindows.add(infoWindow);
        View view = infoWindow.getView();
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            lp.topMargin = infoWindow.getYOffset();
            mapView.addView(view, lp);
        }
    }

    public void hideInfoWindow(InfoWindow infoWindow) {
        if (infoWindow == null || !infoWindows.remove(infoWindow)) return;
        if (infoWindow.getView() != null) mapView.removeView(infoWindow.getView());
    }

    public void hideInfoWindow() {
        for (InfoWindow w : new ArrayList<>(infoWindows)) hideInfoWindow(w);
    }

    /** Takes every info window off the map. */
    public void clear() {
        hideInfoWindow();
    }

    /** A tap on the map at point: tells the map click listener. */
    public void performMapClick(LatLng point) {
        if (onMapClickListener != null) onMapClickListener.onMapClick(point);
    }
}
