/* Stand-in for Baidu search SDK's SuggestionSearch (the real SDK is not served and loads native code): suggests seed POIs
 * (PoiSeed) whose name, address or kind matches the keyword, limited to the city when asked, nearest to the option's
 * location first when one is given. The listener is called before requestSuggestion returns. */
package com.baidu.mapapi.search.sug;

import android.text.TextUtils;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.PoiSeed;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class SuggestionSearch {
    private static final int MAX_SUGGESTIONS = 10;

    private OnGetSuggestionResultListener listener;
    private boolean destroyed;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (destroyed || option == null || TextUtils.isEmpty(option.keyword)) return false;
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo p : PoiSeed.matching(option.keyword)) {
            boolean limit = Boolean.TRUE.equals(option.cityLimit) && !TextUtils.isEmpty(option.city);
            if (limit && !p.city.contains(option.city) && !option.city.contains(p.city)) continue;
            found.add(p);
        }
        if (option.location != null) {
            found.sort(Comparator.comparingDouble(p -> DistanceUtil.getDistance(option.location, p.location)));
        }
        List<SuggestionResult.SuggestionInfo> list = new ArrayList<>();
        for (PoiInfo p : found.subList(0, Math.min(MAX_SUGGESTIONS, found.size()))) {
            SuggestionResult.SuggestionInfo s = new SuggestionResult.SuggestionInfo();
            s.key = p.name;
            s.city = p.city;
            s.district = p.area;
            s.address = p.address;
            s.uid = p.uid;
            s.pt = p.location;
            list.add(s);
        }
        SuggestionResult result = new SuggestionResult(list.isEmpty() ? null : list);
        if (list.isEmpty()) result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        if (listener != null) listener.onGetSuggestionResult(result);
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
