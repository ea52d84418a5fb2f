/*
 * Pages the user's tickets for a TicketListView, filtered by status. The request runs through
 * DefaultTransformer and the view's lifecycle binding, shows progress only when loading page 1 and
 * hides it in onComplete. A response with code 4000 hands its data to showTicket, and any other
 * code shows the server message as a toast. Network and server failures call badNet and severError
 * after the observer's own handling.
 */
package com.renmevex.bnzpnew.task.presenter;

import com.renmevex.bnzpnew.task.api.TicketApi;
import com.renmevex.bnzpnew.task.contract.TicketListContract;
import com.renmevex.bnzpnew.task.entity.TicketListBean;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;
import com.obdatix.lib.validate.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class TicketListPresenter extends BasePresenter<TicketListContract.TicketListView> implements TicketListContract.TicketListPresenter{
    /**
     * Created once in the constructor from HttpClient2.
     */
    private TicketApi ticketService;

    public TicketListPresenter(TicketListContract.TicketListView mView) {
        super(mView);
        this.ticketService = HttpClient2.create(TicketApi.class);
    }

    @Override
    public void getTicketList(int pageNum, int pageSize, int status) {

        Map<String, String> map = new HashMap<>();
        map.put("status", String.valueOf(status));
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));

        ticketService.getTicketList(map)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> {
                    // Only page 1 shows progress, so loading more pages leaves the list on screen
                    // without an indicator.
                    if (pageNum == 1) {
                        view.showProgress();
                    }
                })
                .subscribe(new ToastObserver<BaseResponse<TicketListBean>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<TicketListBean> response) {

                        if (response == null) {
                            ToastUtils.showShortStr("服务器错误");
                        } else {
                            // Only the code is checked, not the success flag; with code 4000 the
                            // data goes to showTicket even when it is null, on any page.
                            if (response.getCode() == 4000) {
                                view.showTicket(response.getData());


                            } else {
                                ToastUtils.showShortStr(response.getMsg());
                            }

                        }

                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }

                    @Override
                    public void onBadNetError(Throwable throwable) {
                        super.onBadNetError(throwable);
                        view.badNet();
                    }

                    @Override
                    public void onServerError(Throwable throwable) {
                        // super runs first, so ToastObserver's own server-error handling happens
                        // before the view switches to its server-error state.
                        super.onServerError(throwable);
                        view.severError();
                    }
                });


    }
}
