package com.renmevex.bnzpnew.task.api;

import com.renmevex.bnzpnew.task.entity.TicketDetailBean;
import com.renmevex.bnzpnew.task.entity.TicketListBean;
import com.obdatix.common.entity.DuiBaEntity;
import com.obdatix.disciplehttp.response.BaseResponse;

import io.reactivex.z;

import java.util.Map;

import retrofit2.b.d;
import retrofit2.b.e;
import retrofit2.b.k;
import retrofit2.b.o;
import retrofit2.l;

/**
 * Ticket endpoints: redeem a key, fetch the exchange mall entry, and list tickets.
 */
public interface TicketApi {

    /**
     * TicketExchangePresenter lets every response code of this call through to its view.
     */
    @e
    @k({"Multi-Domain-Name:api"})
    @o("ticketsCenter/app/user/ticket/exchange")
    z<l<BaseResponse<TicketDetailBean>>> exchangeTicket(@d Map<String, String> map);

    @e
    @k(value = {"Multi-Domain-Name:api"})
    @o("integralCenter/app/userSign/duiba/shopping/mall")
    z<l<BaseResponse<DuiBaEntity>>> getExchangeTask(@d Map<String, String> map);


    /**
     * Shared by TicketListPresenter and TicketExchangePresenter, both sending status, pageNum and
     * pageSize.
     */
    @e
    @k(value = {"Multi-Domain-Name:api"})
    @o("ticketsCenter/app/user/ticket/list")
    z<l<BaseResponse<TicketListBean>>> getTicketList(@d Map<String, String> map);

}
