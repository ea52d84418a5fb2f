/*
 * Holds one ClockInCardsEntity and one RewardEntity, the payloads of GetClockInDetailData and
 * GetRewardInfo, as a single serializable value. The accessors drop the m prefix of the field
 * names.
 */
package com.renmevex.bnzpnew.clockIn.entity;

import java.io.Serializable;

/**
 * 打卡详情与奖励内容
 */
public class DetailAndRewardEntity implements Serializable {

   private ClockInCardsEntity mDetailInfo;

   private RewardEntity mRewardInfo;

    public ClockInCardsEntity getDetailInfo() {
        return mDetailInfo;
    }

    public void setDetailInfo(ClockInCardsEntity mDetailInfo) {
        this.mDetailInfo = mDetailInfo;
    }

    public RewardEntity getRewardInfo() {
        return mRewardInfo;
    }

    public void setRewardInfo(RewardEntity mRewardInfo) {
        this.mRewardInfo = mRewardInfo;
    }
}
