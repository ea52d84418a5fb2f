/*
 * Drives the signed-up part-time job screen by calling one job-apply API service and reporting
 * results to the view. Each method builds a string-to-string field map and runs the call through
 * the shared transformer and the view's lifecycle binding. It then unwraps the response with a
 * mapper and delivers the data through a toast-reporting observer. Progress handling differs per
 * call: only the complaint lookup shows progress, the list request hides it on completion, and the
 * delete request never touches it.
 */
package com.renmevex.bnzpnew.jobs.job.presenter

import android.os.Bundle
import android.text.TextUtils
import com.renmevex.bnzpnew.jobs.job.contract.SignContract
import com.renmevex.bnzpnew.jobs.job.entity.ComplainInfoResp
import com.renmevex.bnzpnew.jobs.job.entity.SignBean
import com.renmevex.bnzpnew.jobs.job.entity.SignListBean
import com.renmevex.bnzpnew.jobs.job.service.JobApplyApiService
import com.obdatix.common.http.DefaultTransformer
import com.obdatix.disciplehttp.HttpClient2
import com.obdatix.disciplehttp.subscribe.ToastObserver
import com.obdatix.lib.base.mvp.AbsPresenter
import com.obdatix.lib.validate.StringUtils
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.HashMap

class SignPresenter(view: SignContract.View, bundle: Bundle) : AbsPresenter<SignContract.View>(view), SignContract.Presenter {
    /**
     * complainType is not sent to the server; it is only handed back with the result, so the view
     * knows which complaint dialog to show.
     */
    override fun getComplainStatus(complainType: Int, partJobApplyId: Long) {
        val request = HashMap<String, String>()
        request["partJobApplyId"] = partJobApplyId.toString()
        HttpClient2.create(JobApplyApiService::class.java)
                .getComplainStatusInfo(request)
                .compose(DefaultTransformer(mView.viewActivity))
                .compose(mView.bindToLifecycle())
                .doOnSubscribe (object : Consumer<Disposable>{
                    // Shows progress once the subscription starts; onError and onComplete below
                    // both hide it, so either way the stream ends, the indicator is cleared.
                    override fun accept(t: Disposable?) {
                        mView.showProgress()
                    }
                })
                .map(ComplainInfoMapper)
                .subscribe(object :ToastObserver<ComplainInfoResp>(mView.viewActivity){
                    override fun onNext(t: ComplainInfoResp) {
                        mView.showComplainDialog(complainType,t)
                    }

                    override fun onError(t: Throwable) {
                        // The base observer's own error handling runs first, and then the progress
                        // indicator is hidden.
                        super.onError(t)
                        mView.hideProgress()
                    }

                    override fun onComplete() {
                        mView.hideProgress()
                    }
                })
    }

    /**
     * Removes one application by its id. On success the view gets back the same index, so the
     * caller must pass the item's current position in the list.
     */
    override fun deletepartJob(signBean: SignBean, index: Int) {
        val request = HashMap<String, String>()
        request["partJobApplyId"] = "" + signBean.partJobApplyId
        HttpClient2.create(JobApplyApiService::class.java)
                .deletepartJob(request)
                .compose(DefaultTransformer(mView.viewActivity))
                .compose(mView.bindToLifecycle())
                .map(ResponseDataMapper)
                .subscribe(object :ToastObserver<Any>(mView.viewActivity){
                    override fun onNext(t: Any) {
                        mView.onDeletepartJob(index)
                    }

                    // Left empty, so completion adds nothing beyond the onDeletepartJob callback.
                    override fun onComplete() {
                    }
                })
    }



    /**
     * Requests one page of the list. signType selects the endpoint name; for example, "isOver"
     * maps to listComplete, and any unknown value falls back to listAll, the same as "all".
     */
    override fun getSignJobList(pageNum: Int, pageSize: Int, signType: String, keyWord: String?, timeEnum: String?) {
        val request = HashMap<String, String>()
        request["pageNum"] = "" + pageNum
        request["pageSize"] = "" + pageSize
        // The keyword field is sent only when it is non-empty; otherwise the key is left out of
        // the map entirely.
        if (!StringUtils.isEmpty(keyWord)) {
            request["keyWord"] = "" + keyWord
        }
        // An empty or null timeEnum is replaced by "0", so this field is always present in the
        // request.
        if (!TextUtils.isEmpty(timeEnum)) {
            request["timeEnum"] = "" + timeEnum
        } else {
            request["timeEnum"] = "" + 0
        }
        val type: String
        when (signType) {
            "onGoing" -> type = "listOngoing"
            "isOver" -> type = "listComplete"
            "all" -> type = "listAll"
            "hadSend" -> type = "listAccept"
            else -> type = "listAll"
        }
        // The chosen endpoint name is passed to getWorkList together with the field map.
        HttpClient2.create(JobApplyApiService::class.java).getWorkList(type, request)
                .compose(DefaultTransformer(mView.viewActivity))
                .compose(mView.bindToLifecycle())
                .map(SignListMapper)
                .subscribe(object : ToastObserver<SignListBean>(mView.viewActivity) {
                    // Progress is hidden only when the request completes; a failure goes to
                    // netNull instead.
                    override fun onComplete() {
                        mView.hideProgress()
                    }

                    override fun onNext(t: SignListBean) {
                        mView.onGetSignJobList(t)

                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        // After the base observer reports the error, the view is told to show its
                        // no-network state.
                        mView.netNull()
                    }

                })

    }

}
