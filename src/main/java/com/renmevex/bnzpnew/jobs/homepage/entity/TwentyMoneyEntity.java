package com.renmevex.bnzpnew.jobs.homepage.entity;

import android.support.annotation.Keep;

import com.obdatix.common.route.entity.JumpEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of today's quality list.
 */
@Keep
public class TwentyMoneyEntity implements Serializable {
    private List<JumpEntity> recourceLocations;

    public List<JumpEntity> getRecourceLocations() {
        return recourceLocations;
    }

    public void setRecourceLocations(List<JumpEntity> recourceLocations) {
        this.recourceLocations = recourceLocations;
    }
}
