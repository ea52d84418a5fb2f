package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the users accepted for a job.
 */
@Keep
public class SignWinnersEntity implements Serializable {
    private List<WinnerEntity> winnerVO;
    private int totalCount;

    public List<WinnerEntity> getWinnerVO() {
        return winnerVO;
    }

    public void setWinnerVO(List<WinnerEntity> winnerVO) {
        this.winnerVO = winnerVO;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
