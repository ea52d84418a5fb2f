/*
 * Base presenter that gives subclasses one helper for turning a Retrofit call into a view-bound
 * stream of its BaseResponse.
 */
package com.renmevex.bnzpnew.greenbeanshop.presenter;

import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.lib.base.mvp.BasePresenter;
import com.obdatix.lib.base.mvp.MvpView;

import io.reactivex.Observable;
import retrofit2.Response;

public abstract class RxPresenter<T extends MvpView> extends BasePresenter<T> {

    public RxPresenter(T view) {
        super(view);
    }

    /**
     * DefaultTransformer unwraps the Response first, then the view's lifecycle binding is applied,
     * giving Observable<R>.
     */
    protected <R extends BaseResponse> Observable<R> applyRequest(Observable<Response<R>> observable) {
        return observable.compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle());
    }
}
