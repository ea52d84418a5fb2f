/*
 * Concrete Observable transformer whose checks never flag a response. Both predicates return false
 * and the login-invalid callback does nothing, so it relies entirely on the base class for
 * mapping, caching and threading.
 */
package com.obdatix.disciplehttp.transformer;

import android.content.Context;

import com.obdatix.disciplehttp.cache.CacheConfig;
import com.obdatix.disciplehttp.response.BaseResponse;

import retrofit2.Response;

public class DiscipleErrorCheckTransformer<T extends Response<R>, R extends BaseResponse> extends AbsErrorCheckTransformer<T, R> {

    public DiscipleErrorCheckTransformer(Context context) {
        super(context);
    }

    public DiscipleErrorCheckTransformer(Context context, CacheConfig cacheConfig) {
        super(context, cacheConfig);
    }

    /**
     * Always false, whatever code, message or success flag arrives.
     */
    @Override
    public boolean isLoginInvalid(Integer errCode, String errMsg, Boolean success) {
        return false;
    }

    /**
     * Always false, so no response is treated as an error by this checker.
     */
    @Override
    public boolean isErrorResponse(Integer errCode, String errMsg, Boolean success) {
        return false;
    }

    /**
     * Left empty.
     */
    @Override
    public void loginInvalid() {

    }
}
