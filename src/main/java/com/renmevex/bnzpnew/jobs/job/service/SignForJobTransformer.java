/*
 * Same override as the practice requirement transformer: any non-null code passes through as a
 * non-error response, and msg and success are never consulted.
 */
package com.renmevex.bnzpnew.jobs.job.service;

import android.content.Context;

import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.response.BaseResponse;

import retrofit2.Response;

public class SignForJobTransformer<T extends Response<R>, R extends BaseResponse> extends DefaultTransformer<T, R> {
    public SignForJobTransformer(Context context) {
        super(context);
    }

    // Only a missing response code counts as an error.
    @Override
    public boolean isErrorResponse(Integer code, String msg, Boolean success) {
        return code == null;
    }
}
