/*
 * Contract for setting an alarm on a hot-work entity, returning a boolean, and for jumpToPre.
 */
package com.renmevex.bnzpnew.jobs.job.callback;

import com.renmevex.bnzpnew.jobs.job.entity.HotWorkEntity;

public interface AlarmCallback {

    boolean setAlarm(HotWorkEntity hotWorkEntity);
    void jumpToPre();
}
