/* Stand-in for Baidu search SDK's PoiInfo (the real SDK is not served and loads native code): one point of interest. */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String uid;
    public String name;
    public String address;
    public String province;
    public String city;
    public String area;
    public LatLng location;
}
