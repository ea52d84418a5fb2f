package com.quanovan.qtracker.http;

import com.obdatix.disciplehttp.response.BaseResponse;

import io.reactivex.z;

import retrofit2.b.c;
import retrofit2.b.e;
import retrofit2.b.f;
import retrofit2.b.k;
import retrofit2.b.o;
import retrofit2.b.t;
import retrofit2.l;

/**
 * The four pulsar endpoints share one Multi-Domain-Name value, so changing it moves all per-event
 * and per-day reports together.
 */
public interface EventReportApi {

    /**
     * Deprecated. Sends a whole eventList string rather than the single spm string the pulsar
     * endpoints take.
     */
    @Deprecated
    @e
    @o("ptp/savePtp")
    z<l<BaseResponse>> postEventList(@c("eventList") String eventList);

    /**
     * 按次上报
     */
    @e
    @k("Multi-Domain-Name:QTRACKER_HOST_URL")
    @o("pulsar/pulsar")
    z<l<BaseResponse>> postEventEveryTime(@c("spm") String spm);

    /**
     * 按天上报
     */
    @e
    @k("Multi-Domain-Name:QTRACKER_HOST_URL")
    @o("pulsar/pulsar/day")
    z<l<BaseResponse>> postEventEveryDay(@c("spm") String spm);

    /**
     * 按次上报 用于业务关键数据采集
     */
    @e
    @k("Multi-Domain-Name:QTRACKER_HOST_URL")
    @o("pulsar/pulsar/business")
    z<l<BaseResponse>> postEventEveryTimeBusiness(@c("spm") String spm);

    /**
     * 按天上报 用于业务关键数据采集
     */
    @e
    @k("Multi-Domain-Name:QTRACKER_HOST_URL")
    @o("pulsar/pulsar/business/day")
    z<l<BaseResponse>> postEventEveryDayBusiness(@c("spm") String spm);

    @Deprecated
    @f("track/savePtp")
    @k("Multi-Domain-Name:QTRACKER_HOST_URL")
    z<l<BaseResponse>> postEventListNew(@t("eventList") String eventList);

}
