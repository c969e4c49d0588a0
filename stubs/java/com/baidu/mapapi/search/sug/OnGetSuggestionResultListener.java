/* Stand-in for Baidu search SDK's OnGetSuggestionResultListener (the real SDK is not served and loads native code). */
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
