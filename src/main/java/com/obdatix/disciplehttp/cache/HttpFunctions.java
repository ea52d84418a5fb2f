package com.obdatix.disciplehttp.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.obdatix.disciplehttp.entity.CacheEntity;
import com.obdatix.disciplehttp.exception.BusinessException;
import com.obdatix.disciplehttp.exception.LoginException;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.transformer.ErrorChecker;

import java.lang.reflect.Type;

import io.reactivex.functions.Function;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The steps of the error-check transformers: unwrapping a Retrofit response with the checker's
 * rules, and saving / reading a response in the response cache (SharedPreferences, JSON by key).
 */
public class HttpFunctions {

    private static final String CACHE_PREFS = "disciple_http_cache";
    private static final Gson GSON = new Gson();

    /**
     * Unwraps the body. An HTTP error status (or a missing body) fails with HttpException. An
     * expired login (checker.isLoginInvalid) calls checker.loginInvalid() and fails with
     * LoginException; an error response (checker.isErrorResponse) fails with BusinessException.
     * Both carry the body's code and msg; a missing code becomes 0.
     */
    public static <T extends Response<R>, R extends BaseResponse> Function<T, R> newInstanceFunction(final ErrorChecker checker) {
        return new Function<T, R>() {
            @Override
            public R apply(T response) throws Exception {
                R body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new HttpException(response);
                }
                Integer code = body.getCode();
                String msg = body.getMsg();
                Boolean success = body.getSuccess();
                int errCode = code != null ? code : 0;
                if (checker.isLoginInvalid(code, msg, success)) {
                    checker.loginInvalid();
                    throw new LoginException(errCode, msg);
                }
                if (checker.isErrorResponse(code, msg, success)) {
                    throw new BusinessException(errCode, msg);
                }
                return body;
            }
        };
    }

    /**
     * Stores the response as JSON under cacheKey and passes it on. Without a context nothing is
     * stored.
     */
    public static <R extends BaseResponse> Function<R, R> saveCacheFunction(final Context context, final String cacheKey) {
        return new Function<R, R>() {
            @Override
            public R apply(R response) {
                if (context != null) {
                    prefs(context).edit().putString(cacheKey, GSON.toJson(response)).apply();
                }
                return response;
            }
        };
    }

    /**
     * Reads the response stored under the key, as the given type. Nil when there is no context, no
     * type, nothing stored, or the stored text does not parse. Returned raw: the transformers
     * chain it before a Predicate&lt;CacheEntity&lt;R&gt;&gt;, which a typed result would not fit.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Function getCacheFunction(final Context context, final Type type) {
        return new Function<String, CacheEntity>() {
            @Override
            public CacheEntity apply(String cacheKey) {
                if (context == null || type == null) {
                    return CacheEntity.nil();
                }
                String json = prefs(context).getString(cacheKey, null);
                if (json == null) {
                    return CacheEntity.nil();
                }
                try {
                    return new CacheEntity(GSON.fromJson(json, type));
                } catch (RuntimeException e) {
                    return CacheEntity.nil();
                }
            }
        };
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(CACHE_PREFS, Context.MODE_PRIVATE);
    }
}
