/*
 * Flowable transformer with no-op error checking. Both checks report false and loginInvalid does
 * nothing, so every behaviour comes from the abstract Flowable base: mapping, optional cache-first
 * emission and scheduler switching.
 */
package com.obdatix.disciplehttp.transformer;

import android.content.Context;

import com.obdatix.disciplehttp.cache.CacheConfig;
import com.obdatix.disciplehttp.response.BaseResponse;

import retrofit2.Response;

public class DiscipleFlowableErrorCheckTransformer<T extends Response<R>, R extends BaseResponse> extends AbsFlowableErrorCheckTransformer<T, R> {
    public DiscipleFlowableErrorCheckTransformer(Context context) {
        super(context);
    }

    public DiscipleFlowableErrorCheckTransformer(Context context, CacheConfig cacheConfig) {
        super(context, cacheConfig);
    }

    /**
     * Returns false for every input, including null arguments.
     */
    @Override
    public boolean isLoginInvalid(Integer errCode, String errMsg, Boolean success) {
        return false;
    }

    /**
     * Returns false for every input.
     */
    @Override
    public boolean isErrorResponse(Integer errCode, String errMsg, Boolean success) {
        return false;
    }

    /**
     * Does nothing when called.
     */
    @Override
    public void loginInvalid() {
    }
}
