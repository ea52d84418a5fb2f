/*
 * Presenter for the sign-archive screen. It hands the view to the base presenter, keeps it in its
 * own mutable property, and issues no requests.
 */
package com.renmevex.bnzpnew.jobs.job.presenter

import android.os.Bundle
import com.renmevex.bnzpnew.jobs.job.contract.SignArchiveContract
import com.obdatix.lib.base.mvp.AbsPresenter

class SignArchivePresenter(view: SignArchiveContract.View, bundle:Bundle?) : AbsPresenter<SignArchiveContract.View>(view), SignArchiveContract.Presenter {

    var view:SignArchiveContract.View =view
}
