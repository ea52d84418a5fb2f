/*
 * Declares the shop's HTTP endpoints as a Retrofit service: presenters get an implementation from
 * HttpClient2.create(ShopApi.class) and call a method to get a cold Observable that sends its
 * request on subscription. Every method emits a Retrofit Response wrapping a BaseResponse, so
 * callers see the HTTP status alongside the envelope. RxPresenter.applyRequest and the presenters
 * pass it through DefaultTransformer to turn it into the bare BaseResponse, then bind it to the
 * view's lifecycle. Each endpoint carries the header Multi-Domain-Name:api. Endpoints that take
 * input are form-encoded, either from named fields or from a string map the caller builds.
 */
package com.renmevex.bnzpnew.greenbeanshop.api;

import com.renmevex.bnzpnew.greenbeanshop.entity.FlashSaleList;
import com.renmevex.bnzpnew.greenbeanshop.entity.GoodCategoryEntity;
import com.renmevex.bnzpnew.greenbeanshop.entity.GoodDetailEntity;
import com.renmevex.bnzpnew.greenbeanshop.entity.PayInfoEntity;
import com.renmevex.bnzpnew.greenbeanshop.entity.ScoreEntity;
import com.renmevex.bnzpnew.greenbeanshop.entity.TimeLimitEntity;
import com.renmevex.bnzpnew.greenbeanshop.entity.resp.AddressDetailResp;
import com.renmevex.bnzpnew.greenbeanshop.entity.resp.GoodsItemBean;
import com.renmevex.bnzpnew.greenbeanshop.entity.resp.OrderDetailResp;
import com.renmevex.bnzpnew.greenbeanshop.entity.resp.OrderItemResp;
import com.obdatix.common.entity.BaseGoodEntity;
import com.obdatix.common.entity.BaseList;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.disciplehttp.response.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Paths without a leading slash resolve against the base URL's path, while getBalance's absolute
 * path, sent as GET, resolves from the host root. getProducts and getGoods post to the same page
 * endpoint: the first builds categoryId, pageNum and pageSize fields from ints, and the second
 * forwards whatever map it is given and parses results as GoodsItemBean instead of BaseGoodEntity.
 * Calls that take no input, such as getBannerList, are POSTs with no form body. Methods declared
 * with a raw BaseResponse, such as addAddress or cancelOrder, leave the data type unparameterised,
 * so callers get only the envelope.
 */
public interface ShopApi {

    /**
     * 获取banner
     */
    @Headers("Multi-Domain-Name:api")
    @POST("mall/resource/app/banner")
    Observable<Response<BaseResponse<List<JumpEntity>>>> getBannerList();

    /**
     * 获取分类
     */
    @Headers("Multi-Domain-Name:api")
    @POST("mall/goods/app/category/first")
    Observable<Response<BaseResponse<List<GoodCategoryEntity>>>> getGoodCategory();

    /**
     * 获取福利社商品
     */
    @Headers("Multi-Domain-Name:api")
    @POST("mall/goods/app/welfare/index")
    Observable<Response<BaseResponse<List<BaseGoodEntity>>>> getWelfareIndex();

    /**
     * 获取商品列表
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("mall/goods/app/pageGoods")
    Observable<Response<BaseResponse<BaseList<BaseGoodEntity>>>> getProducts(@Field("categoryId") int categoryId, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    /**
     * 获取秒杀活动首页信息
     */
    @Headers("Multi-Domain-Name:api")
    @POST("mall/goods/app/flashSale/index")
    Observable<Response<BaseResponse<TimeLimitEntity>>> getFlashSaleIndex();

    /**
     * 获取秒杀活动商品列表
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("mall/goods/app/flashSale")
    Observable<Response<BaseResponse<List<FlashSaleList>>>> getFlashSaleList(@Field("type") String type);

    /**
     * 获取商详
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("mall/goods/app/detail")
    Observable<Response<BaseResponse<GoodDetailEntity>>> getGoodDetail(@Field("goodsId") int goodsId);

    /**
     * 获取青豆余额
     */
    @GET("/integralCenter/app/userScore/get/score")
    @Headers("Multi-Domain-Name:api")
    Observable<Response<BaseResponse<ScoreEntity>>> getBalance();

    /**
     * 获取默认地址
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("mall/address/getDefaultAddress")
    Observable<Response<BaseResponse<AddressDetailResp>>> getDefaultAddress(@FieldMap Map<String, String> params);

    /**
     * 生成订单
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("mall/order/app/generateOrder")
    Observable<Response<BaseResponse<PayInfoEntity>>> buildOrder(@FieldMap Map<String, String> params);

    /**
     * 支付订单
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("mall/order/app/orderPay")
    Observable<Response<BaseResponse<PayInfoEntity>>> payOrder(@FieldMap Map<String, String> params);

    /**
     * 新建地址
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("mall/address/add")
    Observable<Response<BaseResponse>> addAddress(@FieldMap Map<String, String> params);

    /**
     * 更新地址
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("mall/address/update")
    Observable<Response<BaseResponse>> updateAddress(@FieldMap Map<String, String> params);

    /**
     * 获取订单列表
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("mall/order/app/userOrderList")
    Observable<Response<BaseResponse<BaseList<OrderItemResp>>>> getUserOrderList(@FieldMap Map<String, String> params);

    /**
     * 获取订单详情
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("mall/order/app/details")
    Observable<Response<BaseResponse<OrderDetailResp>>> getUserOrderDetails(@FieldMap Map<String, String> params);

    /**
     * 获取商品列表
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("mall/goods/app/pageGoods")
    Observable<Response<BaseResponse<BaseList<GoodsItemBean>>>> getGoods(@FieldMap Map<String, String> params);

    /**
     * 取消订单
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("mall/order/app/cancelOrder")
    Observable<Response<BaseResponse>> cancelOrder(@FieldMap Map<String, String> params);

    /**
     * 删除订单
     */
    @FormUrlEncoded
    @Headers("Multi-Domain-Name:api")
    @POST("mall/order/app/delOrder")
    Observable<Response<BaseResponse>> deleteOrder(@FieldMap Map<String, String> params);
}
