/* Stand-in for Baidu search SDK's PoiDetailSearchResult (the real SDK is not served and loads native code): only a listener parameter type here. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailSearchResult extends SearchResult {
}
