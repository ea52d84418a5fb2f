/*
 * A presenter whose task does nothing, for screens that need no work.
 */
package com.renmevex.bnzpnew.jobs.job.presenter;

import com.renmevex.bnzpnew.jobs.job.contract.BlankContract;

public class NoOpTaskPresenter implements BlankContract.BlankPresenter {
    @Override
    public void task() {
        // 什么都不用处理
    }
}
