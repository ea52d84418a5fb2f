/*
 * Declares Retrofit endpoints for tickets: exchanging a ticket key for its detail, fetching a
 * DuiBaEntity, and paging the user's ticket list. Each POSTs the map as form fields with the
 * Multi-Domain-Name header api.
 */
package com.renmevex.bnzpnew.task.api;

import com.renmevex.bnzpnew.task.entity.TicketDetailBean;
import com.renmevex.bnzpnew.task.entity.TicketListBean;
import com.obdatix.common.entity.DuiBaEntity;
import com.obdatix.disciplehttp.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.Response;

public interface TicketApi {

    @FormUrlEncoded
    @Headers({"Multi-Domain-Name:api"})
    @POST("ticketsCenter/app/user/ticket/exchange")
    Observable<Response<BaseResponse<TicketDetailBean>>> exchangeTicket(@FieldMap Map<String, String> map);

    /**
     * Posts to the integral center, not the tickets center, and returns a DuiBaEntity instead of a
     * ticket type.
     */
    @FormUrlEncoded
    @Headers(value = {"Multi-Domain-Name:api"})
    @POST("integralCenter/app/userSign/duiba/shopping/mall")
    Observable<Response<BaseResponse<DuiBaEntity>>> getExchangeTask(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @Headers(value = {"Multi-Domain-Name:api"})
    @POST("ticketsCenter/app/user/ticket/list")
    Observable<Response<BaseResponse<TicketListBean>>> getTicketList(@FieldMap Map<String, String> map);

}
