/* Stand-in for Baidu map SDK's MapView (the real SDK is not served and loads native code): a plain grey view holding a
 * BaiduMap; a tap on it is a map click at the map's centre. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
    private final BaiduMap map;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE0, 0xE0, 0xE0));
        map = new BaiduMap(this);
        setOnClickListener(v -> {
            LatLng centre = map.getMapStatus().target;
            map.performMapClick(centre != null ? centre : new LatLng(0, 0));
        });
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
