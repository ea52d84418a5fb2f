/*
 * Presenter and view interfaces for a ticket exchange screen. The presenter pages the ticket list,
 * exchanges a code, and requests an exchange task by name and ad position id. The view shows the
 * list, the raw exchange BaseResponse and a URL through showDuiBa, plus network or server errors.
 */
package com.renmevex.bnzpnew.task.contract;

import com.renmevex.bnzpnew.task.entity.TicketDetailBean;
import com.renmevex.bnzpnew.task.entity.TicketListBean;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

public class TicketExchangeContract {
    
    public interface TicketExchangePresenter extends Presenter{

        void getTicketList(int type, int pageNo, int pageSize);

        void exchangeTicket(String changeCode);

        void getExchangeTask(String name,String adPositionId);
    }
    
    public interface TicketExchangeView extends MvpView<TicketExchangePresenter> {
        void severError();

        void showDuiBa(String url);

        void badNet();

        void showTicketList(TicketListBean data);

        void showExchangeCardResult(BaseResponse<TicketDetailBean> data);
    }
}
