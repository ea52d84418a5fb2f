/*
 * Response wrapper holding a list of ConfigData; getData returns a new empty list when the stored
 * list was set to null.
 */
package com.lorvirex.analytics.model.response;

import com.lorvirex.common.net.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class ListResponse extends BaseResponse {

    private List<ConfigData> items = new ArrayList<ConfigData>();

    public List<ConfigData> getData() {
        return items != null ? items : new ArrayList<ConfigData>();
    }

    public void setData(List<ConfigData> configData) {
        this.items = configData;
    }
}
