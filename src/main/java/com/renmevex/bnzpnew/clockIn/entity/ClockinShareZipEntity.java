/*
 * Holds a MiniCodeEntity and a raw BaseResponse, the payload types of getMiniQRCodeUrl and
 * getShareBg, as one serializable value.
 */
package com.renmevex.bnzpnew.clockIn.entity;

import com.obdatix.disciplehttp.response.BaseResponse;

import java.io.Serializable;

/**
 * 分享所需的合并返回数据集合
 */
public class ClockinShareZipEntity implements Serializable {
    private MiniCodeEntity mEntity;
    /**
     * Raw BaseResponse: no type argument is given, so the compiler checks nothing about its
     * content.
     */
    private BaseResponse mBaseResponse;

    public MiniCodeEntity getEntity() {
        return mEntity;
    }

    public void setEntity(MiniCodeEntity mEntity) {
        this.mEntity = mEntity;
    }

    public BaseResponse getBaseResponse() {
        return mBaseResponse;
    }

    public void setBaseResponse(BaseResponse mBaseResponse) {
        this.mBaseResponse = mBaseResponse;
    }
}
