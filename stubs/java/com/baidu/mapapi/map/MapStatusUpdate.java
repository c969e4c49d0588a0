/* Stand-in for Baidu map SDK's MapStatusUpdate (the real SDK is not served and loads native code): a change of map status. */
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
