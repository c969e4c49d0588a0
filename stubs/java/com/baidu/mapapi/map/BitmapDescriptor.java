/* Stand-in for Baidu map SDK's BitmapDescriptor (the real SDK is not served and loads native code): a marker icon; markers
 * are not drawn here. */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
