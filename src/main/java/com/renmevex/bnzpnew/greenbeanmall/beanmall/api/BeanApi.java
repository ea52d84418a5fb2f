/*
 * Declares the Retrofit service behind the green-bean mall: sign-in, the bean tree tasks, the bean
 * ledger, the exchange goods, voting and the mini-program code. Every method is a POST that sends
 * the same header, "Multi-Domain-Name:api". Each returns an RxJava Observable wrapping the raw
 * retrofit2 Response around a BaseResponse envelope, so callers can check the HTTP status before
 * reading the decoded body. Most methods are form-encoded and take an open FieldMap, so the field
 * names each endpoint needs are chosen by the callers, not here. The exceptions are
 * getClockinCards, which sends no fields, and getProducts, which names its three int fields.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.api;

import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.BeanTaskEntity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.BeanTreeInitBean;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.ClockInCardsEntity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.ExchangeFirstScreenEntity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.ExchangeGoodsEntity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.ExchangeMallClassEntity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.ExchangeRankingEntity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.ExchangeSecondScreenEntity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.GreenBeanDetailEntity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.GreenBeanTaskEntity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.HomePageVoteMode;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.RewardShowEntity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.ScoreBean;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.SignEntity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.SignResultEntity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.VoteShareMode;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.VoteTopBean;
import com.obdatix.common.entity.BaseGoodEntity;
import com.obdatix.common.entity.BaseList;
import com.obdatix.common.entity.DuiBaEntity;
import com.renmevex.bnzpnew.clockIn.entity.MiniCodeEntity;
import com.obdatix.disciplehttp.response.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation from the annotations alone. The path strings, the header and
 * the field annotations make up the whole wire contract. Renaming a Java method changes no
 * request, but editing a path or a field name does. Each Observable sends its request only when it
 * is subscribed.
 */
public interface BeanApi {

    /**
     * 获取商品栏目
     *
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("integralCenter/goodsClaz/list")
    Observable<Response<BaseResponse<List<ExchangeMallClassEntity>>>> getBeanClass(@FieldMap Map<String, String> params);


    /**
     * 获取个人绿豆明细
     *
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("integralCenter/app/taskBill/list")
    Observable<Response<BaseResponse<GreenBeanDetailEntity>>> getBeanDetail(@FieldMap Map<String, String> params);


    /**
     * 获取个人绿豆任务
     *
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("integralCenter/app/userSign/user/every/task")
    Observable<Response<BaseResponse<GreenBeanTaskEntity>>> getBeanTask(@FieldMap Map<String, String> params);


    /**
     * 兑换商城的任务
     *
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("integralCenter/app/userSign/duiba/shopping/mall")
    Observable<Response<BaseResponse<DuiBaEntity>>> getExchangeTask(@FieldMap Map<String, String> params);

    /**
     * 获取任务列表
     *
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("integralCenter/app/task/list")
    Observable<Response<BaseResponse<BeanTaskEntity>>> getTaskList(@FieldMap Map<String, String> params);


    /**
     * 获取首屏任务数据
     *
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("integralCenter/beans/tree/user/task")
    Observable<Response<BaseResponse<ExchangeFirstScreenEntity>>> getFirstScreen(@FieldMap Map<String, String> params);


    /**
     * Posts today's attendance and decodes the reply as SignResultEntity.
     * SignShareHelper.ShareSignResult reads that entity's url and miniCodeUrl to build the share
     * card, so a change to the entity affects both.
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("resourceCenter/applet/user/attendance/user/attendance")
    Observable<Response<BaseResponse<SignResultEntity>>> sign(@FieldMap Map<String, String> params);

    /**
     * Uses the same attendance path prefix as sign and getAttendancePicture. Only the last path
     * segment differs, and the body is decoded as SignEntity instead.
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("resourceCenter/applet/user/attendance/home/data")
    Observable<Response<BaseResponse<SignEntity>>> requestSignData(@FieldMap Map<String, String> params);

    /**
     * 初始化绿豆树
     *
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("integralCenter/beans/tree/init")
    Observable<Response<BaseResponse<BeanTreeInitBean>>> initBeanTreeTask(@FieldMap Map<String, String> params);


    /**
     * 重生树
     *
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("integralCenter/beans/tree/rebirth")
    Observable<Response<BaseResponse<Object>>> reBirthTask(@FieldMap Map<String, String> params);


    /**
     * 重生树
     *
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("integralCenter/beans/tree/rebirth/pay")
    Observable<Response<BaseResponse<ScoreBean>>> buyReborthWater(@FieldMap Map<String, String> params);


    /**
     * 领取奖励/添加成就
     *
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("integralCenter/beans/tree/receive")
    Observable<Response<BaseResponse<ScoreBean>>> receiveBeanTask(@FieldMap Map<String, String> params);


    /**
     * 切换提醒
     *
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("integralCenter/beans/tree/remind")
    Observable<Response<BaseResponse<ScoreBean>>> remindToggle(@FieldMap Map<String, String> params);

    /**
     * 获取商品列表
     *
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("integralCenter/goodsClaz/goods/list")
    Observable<Response<BaseResponse<List<ExchangeRankingEntity>>>> getGoodsList(@FieldMap Map<String, String> params);


    /**
     * 申请兑吧链接
     *
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("integralCenter/userApp/duibaGoods/goods")
    Observable<Response<BaseResponse<ExchangeGoodsEntity>>> requestGoods(@FieldMap Map<String, String> params);


    /**
     * 获取投票活动列表
     *
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("voteCenter/voteDetail/indexList")
    Observable<Response<BaseResponse<HomePageVoteMode>>> getVoteIndex(@FieldMap Map<String, String> params);

    /**
     * The path and return type are identical to getVoteIndex, so both methods hit the same
     * endpoint. Any difference in what comes back depends only on the map the caller passes.
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("voteCenter/voteDetail/indexList")
    Observable<Response<BaseResponse<HomePageVoteMode>>> getVoteList(@FieldMap Map<String, String> params);

    /**
     * 投票下注
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("voteCenter/voteResult/betting")
    Observable<Response<BaseResponse<Object>>> goToVote(@FieldMap Map<String, String> params);

    /**
     * 获取绿豆余额
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("voteCenter/voteResult/getScore")
    Observable<Response<BaseResponse<Object>>> getBeanBalance(@FieldMap Map<String, String> params);

    /**
     * 获取小程序二维码
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("accountCenter/weixin/smallProgram/getQRCodeLimit")
    Observable<Response<BaseResponse<MiniCodeEntity>>> getMiniQRCodeUrl(@FieldMap Map<String, String> params);

    /**
     * 获取投票top3
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("voteCenter/voteDetail/top3")
    Observable<Response<BaseResponse<VoteTopBean>>> getTop3(@FieldMap Map<String, String> params);

    /**
     * 获取投票历史
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("voteCenter/voteDetail/pastList")
    Observable<Response<BaseResponse<HomePageVoteMode>>> getVoteHistoryList(@FieldMap Map<String, String> params);

    /**
     * 获取投票分享结果
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("voteCenter/voteDetail/share")
    Observable<Response<BaseResponse<VoteShareMode>>> getShareResult(@FieldMap Map<String, String> params);

    /**
     * 获取奖励展示信息
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("integralCenter/reward/show")
    Observable<Response<BaseResponse<RewardShowEntity>>> rewardShow(@FieldMap Map<String, String> params);

    /**
     * 获取签到背景
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("resourceCenter/applet/user/attendance/randPic")
    Observable<Response<BaseResponse<String>>> getAttendancePicture(@FieldMap Map<String, String> params);


    @Headers("Multi-Domain-Name:api")
    @POST("activityCenter/punchCard/cards")
    Observable<Response<BaseResponse<List<ClockInCardsEntity>>>> getClockinCards();

    /**
     * 杀虫任务
     */
    @Headers("Multi-Domain-Name:api")
    @FormUrlEncoded
    @POST("integralCenter/beans/tree/insecticide")
    Observable<Response<BaseResponse<List<BeanTreeInitBean.Rewards>>>> killPetTask(@FieldMap Map<String, String> params);

    /**
     * 获取小商城购物的商品
     * @param categoryId 类型
     * @param pageNum 下一次加载页数
     * @param pageSize 每页数量
     */
    @Headers("Multi-Domain-Name:api")
    @POST("mall/goods/app/pageGoods")
    @FormUrlEncoded
    Observable<Response<BaseResponse<BaseList<BaseGoodEntity>>>> getProducts(@Field("categoryId") int categoryId,
                                                             @Field("pageNum") int pageNum,
                                                             @Field("pageSize") int pageSize);

}
