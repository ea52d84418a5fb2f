package com.obdatix.common.entity;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * First level of the intern position filter (an industry) with its positions.
 */
@Keep
public class InternFirstBean implements Serializable {
    private String chinese;
    private String key;
    private List<InternSecondBean> positions;

    public String getChinese() {
        return chinese;
    }

    public void setChinese(String chinese) {
        this.chinese = chinese;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<InternSecondBean> getPositions() {
        return positions;
    }

    public void setPositions(List<InternSecondBean> positions) {
        this.positions = positions;
    }
}
