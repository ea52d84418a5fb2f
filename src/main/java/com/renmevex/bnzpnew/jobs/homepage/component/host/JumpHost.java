/*
 * Contract a component uses to reach its host: the host Activity, whether it is attached, and
 * statistics recording for jump entries.
 */
package com.renmevex.bnzpnew.jobs.homepage.component.host;

import android.app.Activity;

import com.obdatix.common.route.entity.JumpEntity;

import java.util.List;

public interface JumpHost {
    Activity getActivity();

    boolean isAdded();

    void addStatisticSequence(JumpEntity jumpEntity, List<JumpEntity> data, String preBuryPage, int style);
}
