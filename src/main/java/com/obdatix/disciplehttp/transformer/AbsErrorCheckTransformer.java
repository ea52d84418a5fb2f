/*
 * Converts a stream of Retrofit responses into BaseResponse bodies, passing this transformer in as
 * the ErrorChecker that subclasses implement. When a cache key is configured, the stream first
 * emits a stored result, if the lookup yields one that is not nil. It then emits the mapped
 * network result, which passes through a save-to-cache step. Without a key it emits only the
 * mapped network result. Both paths subscribe on the io scheduler and deliver results on the
 * Android main thread.
 */
package com.obdatix.disciplehttp.transformer;

import android.content.Context;
import android.text.TextUtils;

import com.obdatix.disciplehttp.cache.CacheConfig;
import com.obdatix.disciplehttp.cache.HttpFunctions;
import com.obdatix.disciplehttp.entity.CacheEntity;
import com.obdatix.disciplehttp.response.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import retrofit2.Response;

/**
 *
 * 带错误验证的数据转换
 *
 */
public abstract class AbsErrorCheckTransformer<T extends Response<R>, R extends BaseResponse> implements ErrorChecker, ObservableTransformer<T, R> {
    /**
     * Held weakly so the transformer does not keep the Context alive; get() is called once, when
     * apply builds the chain.
     */
    protected WeakReference<Context> contextRef;
    private CacheConfig cacheConfig;

    public AbsErrorCheckTransformer(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public AbsErrorCheckTransformer(Context context, CacheConfig cacheConfig) {
        this.contextRef = new WeakReference<>(context);
        this.cacheConfig = cacheConfig;
    }

    @Override
    public ObservableSource<R> apply(Observable<T> source) {
        // Both a config and a non-empty key are required here; a null config, a null key or "" all
        // take the plain branch.
        if (cacheConfig != null && !TextUtils.isEmpty(cacheConfig.getCacheKey())){
            Observable<R> requestObservable = source.map(HttpFunctions.newInstanceFunction(this))//转换结果为BaseResponse实例
                    .map(HttpFunctions.saveCacheFunction(contextRef.get(), cacheConfig.getCacheKey()));
            // Emits the key once; a nil lookup result is dropped by the filter below, so this
            // source can complete without emitting anything.
            Observable<R> cacheObservable = Observable.just(cacheConfig.getCacheKey())
                    .map(HttpFunctions.getCacheFunction(contextRef.get(), cacheConfig.getType()))//查询缓存结果
                    .filter(new Predicate<CacheEntity<R>>() {
                        @Override
                        public boolean test(CacheEntity<R> cacheEntity) {
                            return !cacheEntity.isNil();
                        }
                    })
                    .map(new Function<CacheEntity<R>, R>() {
                        @Override
                        public R apply(CacheEntity<R> cacheEntity) {
                            return cacheEntity.getResponse();
                        }
                    });//获取缓存数据

            // startWith subscribes to the cache source first and to the request only after the
            // cache source completes, so a cached value always arrives before the network one.
            return requestObservable.startWith(cacheObservable)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            return source.map(HttpFunctions.newInstanceFunction(this))//转换结果为BaseResponse实例
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }


}
