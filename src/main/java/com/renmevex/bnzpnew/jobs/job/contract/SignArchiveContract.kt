/*
 * Pairs an empty view interface and an empty presenter interface built on the shared MVP base
 * types.
 */
package com.renmevex.bnzpnew.jobs.job.contract

import com.obdatix.lib.base.mvp.IView

class SignArchiveContract {
    interface View :  IView<Presenter> {
    }

    interface Presenter : com.obdatix.lib.base.mvp.IPresenter {

    }
}
