package com.gardavia.plz.agent.common.entity.search;

/**
 * A search keyword kept for the search history, with the kind of search it was made in; stored in
 * table "qcwj_search_history".
 */
public class SearchHistoryEntity {
    private String keyword;
    private int searchType;

    public SearchHistoryEntity(String keyword, int searchType) {
        this.keyword = keyword;
        this.searchType = searchType;
    }

    public SearchHistoryEntity() {
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }
}
