/*
 * Base presenter that gives subclasses one helper: it unwraps Retrofit Response streams through
 * DefaultTransformer, built with the view's activity, and then ties the stream to the view
 * lifecycle.
 */
package com.obdatix.common.presenter;

import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.lib.base.mvp.BasePresenter;
import com.obdatix.lib.base.mvp.MvpView;

import io.reactivex.Observable;

import retrofit2.Response;

public abstract class BaseHttpPresenter<T extends MvpView> extends BasePresenter<T> {

    public BaseHttpPresenter(T view) {
        super(view);
    }

    protected <R> Observable<R> transformResponse(Observable<Response<R>> observable) {
        return observable
                .compose(new DefaultTransformer(view.getViewActivity()))
                .compose(view.bindToLifecycle());
    }
}
