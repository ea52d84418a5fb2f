// Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served): the answer to a point lookup (the places
// near it).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
    private List<PoiInfo> poiList = new ArrayList<PoiInfo>();
    private String address;

    public List<PoiInfo> getPoiList() {
        return poiList;
    }

    public String getAddress() {
        return address;
    }
}
