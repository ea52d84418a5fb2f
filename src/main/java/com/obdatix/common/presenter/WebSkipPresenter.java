/*
 * Presenter that asks the server what skip button to show for a given page url and passes any
 * returned data, together with that url, back to the view. The constructor registers itself with
 * the view and builds the API through HttpClient2. Errors are left to ToastObserver's handling.
 */
package com.obdatix.common.presenter;

import com.obdatix.common.api.WebSkipApi;
import com.obdatix.common.contract.web.WebContractView;
import com.obdatix.common.contract.web.WebPresenter;
import com.obdatix.common.entity.WebEntity;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;

import java.util.HashMap;

public class WebSkipPresenter implements WebPresenter {
    private WebContractView view;
    private WebSkipApi api;

    public WebSkipPresenter(WebContractView view) {
        this.view = view;
        // After this call the view holds the presenter, so it is wired up as soon as construction
        // ends.
        view.withPresenter(this);
        api = HttpClient2.create(WebSkipApi.class);

    }

    @Override
    public void task() {

    }

    @Override
    public void getSkipResult(final String url) {
        HashMap<String, String> map = new HashMap<>();
        map.put("url", url);
        api.getWebSkipButton(map).compose(new DefaultTransformer<>(view.getViewActivity()))
                .subscribe(new ToastObserver<BaseResponse<WebEntity>>(view.getViewActivity()) {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(BaseResponse<WebEntity> httpResult) {
                        // A null response or null data leaves the view unchanged.
                        if (httpResult != null && httpResult.getData() != null)
                            view.showSkipButton(httpResult.getData(), url);
                    }
                });
    }
}
