/*
 * Presenter and view interfaces for a paged ticket list. getTicketList takes a type, page number
 * and page size. The view receives the TicketListBean, a network error or a server error.
 */
package com.renmevex.bnzpnew.task.contract;

import com.renmevex.bnzpnew.task.entity.TicketListBean;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

public class TicketListContract {
    public interface TicketListPresenter extends Presenter {

        void getTicketList(int type, int pageNo, int pageSize);
    }
    
    public interface TicketListView extends MvpView<TicketListPresenter> {

        void showTicket(TicketListBean data);

        void badNet();

        void severError();
    }
}
