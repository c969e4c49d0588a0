/* Stand-in for Baidu search SDK's SuggestionResult (the real SDK is not served and loads native code): place suggestions,
 * as the app's listener reads them. */
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class SuggestionResult extends SearchResult {
    public static class SuggestionInfo {
        public String key;
        public LatLng pt;
    }

    private List<SuggestionInfo> suggestions;

    /** The suggestions; null when nothing was found. */
    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }
}
