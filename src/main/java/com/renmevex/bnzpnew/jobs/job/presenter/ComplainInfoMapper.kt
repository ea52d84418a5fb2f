/*
 * Unwraps the complaint-status payload from its response envelope, so an Rx map step passes only
 * the inner data downstream. In RxJava 2, a null returned here ends the stream with an error.
 */
package com.renmevex.bnzpnew.jobs.job.presenter

import com.renmevex.bnzpnew.jobs.job.entity.ComplainInfoResp
import com.obdatix.disciplehttp.response.BaseResponse
import io.reactivex.functions.Function

object ComplainInfoMapper : Function<BaseResponse<ComplainInfoResp>,ComplainInfoResp> {
    override fun apply(response: BaseResponse<ComplainInfoResp>): ComplainInfoResp?{
        return response.getData()
    }
}
