/* Stand-in for Baidu search SDK's SuggestionSearchOption (the real SDK is not served and loads native code): the keyword,
 * city and centre of a suggestion search. */
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;

public class SuggestionSearchOption {
    String keyword;
    String city;
    Boolean cityLimit = false;
    LatLng location;

    public SuggestionSearchOption keyword(String keyword) { this.keyword = keyword; return this; }
    public SuggestionSearchOption city(String city) { this.city = city; return this; }
    public SuggestionSearchOption citylimit(Boolean cityLimit) { this.cityLimit = cityLimit; return this; }
    public SuggestionSearchOption location(LatLng location) { this.location = location; return this; }
}
