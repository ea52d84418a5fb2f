/*
 * Unwraps the payload from a response of any type, for calls whose result content is not examined.
 */
package com.renmevex.bnzpnew.jobs.job.presenter

import com.obdatix.disciplehttp.response.BaseResponse
import io.reactivex.functions.Function

object ResponseDataMapper : Function<BaseResponse<Any>,Any> {
    override fun apply(response: BaseResponse<Any>): Any?{
        return response.getData()
    }
}
