/* Stand-in for Baidu map SDK's MapStatusUpdateFactory (the real SDK is not served and loads native code). */
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
