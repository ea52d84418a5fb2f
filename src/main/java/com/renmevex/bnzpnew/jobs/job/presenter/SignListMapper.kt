/*
 * Unwraps the payload of a sign-list response, so the list request's observer receives the page
 * data directly.
 */
package com.renmevex.bnzpnew.jobs.job.presenter

import com.renmevex.bnzpnew.jobs.job.entity.SignListBean
import com.obdatix.disciplehttp.response.BaseResponse
import io.reactivex.functions.Function

object SignListMapper : Function<BaseResponse<SignListBean>,SignListBean> {
    override fun apply(response: BaseResponse<SignListBean>): SignListBean?{
        return response.getData()
    }
}
