/* Stand-in for Baidu search SDK's SuggestionSearch (the real SDK is not served and loads native code): the app registers a
 * listener but never asks for suggestions, so nothing here calls it. */
package com.baidu.mapapi.search.sug;

public class SuggestionSearch {
    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
    }

    public void destroy() {
    }
}
