/*
 * Drives a TicketExchangeView: exchanging a ticket key, paging the user's tickets, and opening an
 * exchange page whose address gets the saved token appended. Both network calls go through
 * DefaultTransformer, the view's lifecycle binding and a ToastObserver. The exchange call
 * overrides the transformer's error check to return false. The list call shows progress only for
 * page 1 and reports failures through badNet and severError. Opening the exchange page sends no
 * TicketApi request.
 */
package com.renmevex.bnzpnew.task.presenter;

import android.text.TextUtils;

import com.renmevex.bnzpnew.task.api.TicketApi;
import com.renmevex.bnzpnew.task.contract.TicketExchangeContract;
import com.renmevex.bnzpnew.task.entity.TicketDetailBean;
import com.renmevex.bnzpnew.task.entity.TicketListBean;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.common.util.DBUtil;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;
import com.obdatix.lib.validate.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class TicketExchangePresenter extends BasePresenter<TicketExchangeContract.TicketExchangeView> implements TicketExchangeContract.TicketExchangePresenter{
    /**
     * Created once in the constructor from HttpClient2 and used by both network calls.
     */
    private TicketApi ticketService;

    public TicketExchangePresenter(TicketExchangeContract.TicketExchangeView mView) {
        super(mView);
        this.ticketService = HttpClient2.create(TicketApi.class);
    }

    /**
     * The key must not be null, since Retrofit rejects a null value in a field map. No progress is
     * shown and onComplete is empty, so the view learns the outcome only through
     * showExchangeCardResult.
     */
    @Override
    public void exchangeTicket(String key) {

        Map<String, String> map = new HashMap<>();
        map.put("ticketKey", key);

        ticketService.exchangeTicket(map)
                .compose(new DefaultTransformer<Response<BaseResponse<TicketDetailBean>>, BaseResponse<TicketDetailBean>>(view.getViewActivity()) {
                    @Override
                    public boolean isErrorResponse(Integer integer, String s, Boolean aBoolean) {
                        return false;//不拦截错误响应，直接传递给observer处理
                    }
                })
                .compose(view.bindToLifecycle())
                .subscribe(new ToastObserver<BaseResponse<TicketDetailBean>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<TicketDetailBean> response) {

                        if (response == null) {
                            ToastUtils.showShortStr("服务器出错");
                        } else {
                            view.showExchangeCardResult(response);
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });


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
                    // Only the first page shows the progress indicator; later pages load without
                    // it.
                    if (pageNum == 1) {
                        view.showProgress();
                    }
                })
                // A missing list reaches the view on the first page (it shows the empty state);
                // a later page without one adds nothing.
                .filter(response -> pageNum == 1 || response.getData() != null)
                .subscribe(new ToastObserver<BaseResponse<TicketListBean>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<TicketListBean> response) {
                        // No code check is made here. With pageNum 3 and null data, the filter
                        // drops the response, so this is skipped while onComplete still hides
                        // progress.
                        view.showTicketList(response.getData());

                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }

                    @Override
                    public void onBadNetError(Throwable throwable) {
                        super.onBadNetError(throwable);
                        // super runs first, so ToastObserver's own handling happens before the
                        // view shows its bad-network state.
                        view.badNet();
                    }

                    @Override
                    public void onServerError(Throwable throwable) {
                        super.onServerError(throwable);
                        view.severError();
                    }
                });


    }

    @Override
    public void getExchangeTask(String type,String path) {

        //附加token后展示
        if ( !TextUtils.isEmpty(path)){
            view.showDuiBa(path+"&token="+ DBUtil.getToken(view.getViewActivity()));
        }

    }


}
