package com.renmevex.bnzpnew.greenbeanmall.beanmall.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * A goods class of the exchange mall; its id selects the class's goods list.
 */
@Keep
public class ExchangeMallClassEntity implements Serializable {
    private String classId;
    private String className;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
