package com.obdatix.common.entity;

import android.support.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

/**
 * 描    述：  上报参数id 封装
 */
@Keep
public class TrackPositionIdEntity {
    /**
     * showMap starts empty for each instance and is a plain HashMap. Absent keys read as null, not
     * false.
     */
    public TrackPositionIdEntity(long positionFir, long positionSec) {
        this.positionFir = positionFir;
        this.positionSec = positionSec;
    }

    // 一级id
    public long positionFir;
    // 二级id
    public long positionSec;
    // 每个二级id 数据是否上传过 key 二级id value 是否上过标记
    public Map<Long,Boolean> showMap = new HashMap<Long, Boolean>() ;

}
