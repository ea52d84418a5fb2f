// Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served): the outcome of a search. The stand-in
// searches never reach the map service, so every result they give says RESULT_NOT_FOUND.
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND,
        AMBIGUOUS_KEYWORD,
        AMBIGUOUS_ROURE_ADDR,
        NOT_SUPPORT_BUS,
        NOT_SUPPORT_BUS_2CITY,
        ST_EN_TOO_NEAR,
        NETWORK_ERROR,
        NETWORK_TIME_OUT,
        PERMISSION_UNFINISHED,
        SEARCH_SERVER_INTERNAL_ERROR
    }

    public ERRORNO error = ERRORNO.RESULT_NOT_FOUND;

    public SearchResult() {
    }

    public SearchResult(ERRORNO error) {
        this.error = error;
    }
}
