/* Stand-in for Baidu search SDK's SuggestionSearchOption (the real SDK is not served and loads native code): the option the
 * app builds; no suggestion search is made with it. */
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
    public SuggestionSearchOption citylimit(Boolean cityLimit) { return this; }
}
