/* Stand-in for Baidu search SDK's PoiResult (the real SDK is not served and loads native code): one page of found POIs. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {
    private final List<PoiInfo> allPoi;

    PoiResult(List<PoiInfo> page) {
        allPoi = page;
    }

    /** The POIs of this page, nearest first; null when nothing was found. */
    public List<PoiInfo> getAllPoi() { return allPoi; }
}
