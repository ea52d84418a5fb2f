// Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served): the answer to a transit route request.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class TransitRouteResult extends SearchResult {
    private List<TransitRouteLine> routeLines = new ArrayList<TransitRouteLine>();

    public List<TransitRouteLine> getRouteLines() {
        return routeLines;
    }
}
