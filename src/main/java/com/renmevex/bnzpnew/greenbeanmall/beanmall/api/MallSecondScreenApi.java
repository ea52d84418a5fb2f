/*
 * Declares a one-method Retrofit service that fetches the mall's second-screen data as a
 * form-encoded POST. It uses the same "Multi-Domain-Name:api" header and Observable-of-Response
 * envelope as BeanApi.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.api;

import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.ExchangeSecondScreenEntity;
import com.obdatix.disciplehttp.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface MallSecondScreenApi {

    /**
     * 获取第二屏数据
     *
     * @param params 参数
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("integralCenter/app/homePage/second/screen")
    Observable<Response<BaseResponse<ExchangeSecondScreenEntity>>> getMallSecondScreen(@FieldMap Map<String, String> params);
}
