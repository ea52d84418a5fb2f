package com.renmevex.bnzpnew.clockIn.entity;

import java.io.Serializable;

/**
 * 领奖结果
 */
public class RewardEntity implements Serializable {
    /**
     * 获得的青豆数
     */
    private int rewardCount;

    public int getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }
}
