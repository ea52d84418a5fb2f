/*
 * Declares the Retrofit service for the grass-group feature, where each method maps to one POST
 * endpoint under a relative path and Retrofit builds the implementation from these annotations.
 * Calls return RxJava Observables that run the request when subscribed. Each emits a Response
 * wrapping a BaseResponse whose payload is an entity from this package, a list of them, or plain
 * strings. Methods that take filters or an id form-encode them, and the rest send a bare POST.
 * Every method carries the same static Multi-Domain-Name header.
 */
package com.obdatix.grassgroup.api;

import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.grassgroup.entity.GrassGroupBannerEntity;
import com.obdatix.grassgroup.entity.GrassGroupGoodsEntity;
import com.obdatix.grassgroup.entity.GrassGroupHomeCategoryEntity;
import com.obdatix.grassgroup.entity.GrassGroupHomeEntity;
import com.obdatix.grassgroup.entity.GrassGroupOrderEntity;
import com.obdatix.grassgroup.entity.GrassGroupRewardsEntity;
import com.obdatix.grassgroup.entity.GrassGroupShareEntity;
import com.obdatix.grassgroup.entity.GrassGroupUrlEntity;
import com.obdatix.grassgroup.entity.GrassGroupZeroGoodsEntity;
import com.obdatix.grassgroup.entity.GrassGroupZeroGoodsWrapperEntity;
import com.obdatix.grassgroup.entity.PageShareEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface GrassGroupApi {

    /**
     * 获取草团首页分类信息
     */
    @Headers({
            "Multi-Domain-Name:api"
    })
    @POST("zhongcao/item/category")
    Observable<Response<BaseResponse<List<GrassGroupHomeCategoryEntity>>>> getHomeCategoryList();

    /**
     * 搜索或获取草团商品列表
     */
    @FormUrlEncoded
    @Headers({
            "Multi-Domain-Name:api"
    })
    @POST("zhongcao/item/list/query")
    Observable<Response<BaseResponse<List<GrassGroupGoodsEntity>>>> searchGoodsList(@FieldMap Map<String,String> maps);

    /**
     * 获取我的订单信息
     */
    @FormUrlEncoded
    @Headers({
            "Multi-Domain-Name:api"
    })
    @POST("zhongcao/my/order")
    Observable<Response<BaseResponse<List<GrassGroupOrderEntity>>>> getOrderList(@FieldMap Map<String,String> maps);

    /**
     * 获取草团收益信息
     */
    @FormUrlEncoded
    @Headers({
            "Multi-Domain-Name:api"
    })
    @POST("zhongcao/my/reward")
    Observable<Response<BaseResponse<List<GrassGroupRewardsEntity>>>> getRewardsList(@FieldMap Map<String,String> maps);

    /**
     * 获取草团首页信息
     */
    @Headers({
            "Multi-Domain-Name:api"
    })
    @POST("zhongcao/index")
    Observable<Response<BaseResponse<GrassGroupHomeEntity>>> getHomeInfo();

    /**
     * 获取草团分类商品列表
     */
    @FormUrlEncoded
    @Headers({
            "Multi-Domain-Name:api"
    })
    @POST("zhongcao/item/category/list")
    Observable<Response<BaseResponse<List<GrassGroupGoodsEntity>>>> getHomeCategoryGoodsList(@FieldMap Map<String,String> maps);

    /**
     * 获取草团结算规则
     */
    @Headers({
            "Multi-Domain-Name:api"
    })
    @POST("zhongcao/my/rule")
    Observable<Response<BaseResponse<GrassGroupUrlEntity>>> getSettleHelpHtml();

    /**
     * 获取商品分享信息
     */
    @FormUrlEncoded
    @Headers({
            "Multi-Domain-Name:api"
    })
    @POST("zhongcao/item/share")
    Observable<Response<BaseResponse<GrassGroupShareEntity>>> getShareInfo(@Field("itemId") String itemId);

    /**
     * 获取入口秒杀商品
     */
    @Headers({
            "Multi-Domain-Name:api"
    })
    @POST("zhongcao/item/zerobuy/enter")
    Observable<Response<BaseResponse<GrassGroupZeroGoodsWrapperEntity>>> getZeroGoods();

    /**
     * 获取秒杀商品列表
     */
    @FormUrlEncoded
    @Headers({
            "Multi-Domain-Name:api"
    })
    @POST("zhongcao/item/zerobuy/list")
    Observable<Response<BaseResponse<List<GrassGroupZeroGoodsEntity>>>> getZeroGoodsList(@FieldMap Map<String,String> maps);

    /**
     * 获取0元购规则
     */
    @Headers({
            "Multi-Domain-Name:api"
    })
    @POST("zhongcao/item/zerobuy/rules")
    Observable<Response<BaseResponse<List<String>>>> getZeroGoodsRules();

    /**
     * 获取草团商品详情
     */
    @FormUrlEncoded
    @Headers({
            "Multi-Domain-Name:api"
    })
    @POST("zhongcao/item/detail")
    Observable<Response<BaseResponse<GrassGroupGoodsEntity>>> getGoodsDetail(@FieldMap Map<String,String> maps);

    /**
     * 获取草团商品详情链接
     */
    @FormUrlEncoded
    @Headers({
            "Multi-Domain-Name:api"
    })
    @POST("zhongcao/item/buyurl")
    Observable<Response<BaseResponse<String>>> getGoodsDetailUrl(@Field("itemId") String itemId);

    /**
     * 获取页面分享信息
     */
    @Headers({
            "Multi-Domain-Name:api"
    })
    @POST("zhongcao/item/zerobuy/share")
    Observable<Response<BaseResponse<PageShareEntity>>> getPageShareInfo();

    /**
     * 获取草团首页banner图
     */
    @Headers({
            "Multi-Domain-Name:api"
    })
    @POST("resourceCenter/userApp/resource/business/caoTuan/banner")
    Observable<Response<BaseResponse<GrassGroupBannerEntity>>> getHomeBanner();
}
