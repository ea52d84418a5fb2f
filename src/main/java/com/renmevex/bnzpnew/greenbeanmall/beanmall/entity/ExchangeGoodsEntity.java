/*
 * Carries the goods-exchange page data in public fields that are read and written directly, with
 * no accessors: focus jump entries, the limited-time and recommended goods lists, the limited-time
 * remaining time and a notice flag.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.entity;

import com.obdatix.common.route.entity.JumpEntity;

import java.io.Serializable;
import java.util.List;

public class ExchangeGoodsEntity implements Serializable {

    public List<JumpEntity> focuses;
    /**
     * 限时兑换商品列表
     */
    public List<ExchangeRankingEntity> limitTimeGoods;
    /*
     *推荐商品
     */
    public List<ExchangeRankingEntity> recommendGoods;
    /**
     * 限时兑换商品剩余时间 当时间为0时 不显示
     */
    public long limitTime;
    /*推荐开关*/
    public boolean noticeFlag;

}
