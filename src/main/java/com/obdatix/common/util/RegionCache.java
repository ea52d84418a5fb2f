/*
 * Holds one process-wide static province list, null until some code assigns it.
 */
package com.obdatix.common.util;

import com.obdatix.common.entity.RegionProvinceBean;

import java.util.List;

public class RegionCache {
    public static List<RegionProvinceBean> regionProvinces;
}
