/* Stand-in for Baidu search SDK's PoiSearch (the real SDK is not served and loads native code): searches the seed list
 * (PoiSeed) for POIs matching the keyword within the radius of the location, by great-circle distance, nearest first.
 * The listener is called before searchNearby returns, so a destroy() right after the search does not lose the result. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.PoiSeed;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Returns false (and calls nobody) once destroyed or without an option. */
    public boolean searchNearby(PoiNearbySearchOption option) {
        if (destroyed || option == null) return false;
        PoiResult result;
        if (option.location == null || option.radius <= 0 || option.pageNum < 0 || option.pageCapacity <= 0) {
            result = new PoiResult(null);
            result.error = SearchResult.ERRORNO.SEARCH_OPTION_ERROR;
        } else {
            LatLng centre = option.location;
            List<PoiInfo> found = new ArrayList<>();
            for (PoiInfo p : PoiSeed.matching(option.keyword)) {
                if (DistanceUtil.getDistance(centre, p.location) <= option.radius) found.add(p);
            }
            found.sort(Comparator.comparingDouble(p -> DistanceUtil.getDistance(centre, p.location)));
            int from = option.pageNum * option.pageCapacity;
            List<PoiInfo> page = from < found.size()
                    ? new ArrayList<>(found.subList(from, Math.min(found.size(), from + option.pageCapacity)))
                    : null;
            result = new PoiResult(page);
            if (page == null) result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        if (listener != null) listener.onGetPoiResult(result);
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
