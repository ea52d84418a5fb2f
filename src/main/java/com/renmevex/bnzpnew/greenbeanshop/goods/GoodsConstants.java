/*
 * Groups shared goods constants. It holds integer codes for kinds, states, limits, bit flags and
 * layout sizes, string keys for passing goods data in extras, and a default type value.
 */
package com.renmevex.bnzpnew.greenbeanshop.goods;

/**
 * 商品常量类
 */
public class GoodsConstants {

    /**
     * 商品分类
     */
    public interface GoodsKind {
        int FIRST = 0;
        int SECOND = 1;
    }

    /**
     * 商品标识
     */
    public interface GoodsState {
        int FIRST = 0;
        int SECOND = 1;
        int THIRD = 2;
    }

    public interface GoodsLimit {
        int ZERO = 0;
        int SMALL = 10;
        int MEDIUM = 80;
        int LARGE = 100;
    }

    public interface GoodsFlag {
        /**
         * Each flag uses its own bit, so flags combine with | and are tested with &; e.g. FLAG_1 |
         * FLAG_4 is 0x05.
         */
        int FLAG_1 = 0x01;
        int FLAG_2 = 0x02;
        int FLAG_4 = 0x04;
        int FLAG_8 = 0x08;
        int FLAG_16 = 0x10;
    }

    public interface GoodsLayout {
        /**
         * Each hex literal equals the number in its name, e.g. 0x50 is 80 and 0x19 is 25.
         */
        int DIM_10 = 0x0A;
        int DIM_80 = 0x50;
        int DIM_100 = 0x64;
        int DIM_25 = 0x19;
        int DIM_20 = 0x14;
        int DIM_30 = 0x1E;
        int DIM_40 = 0x28;
        int DIM_15 = 0x0F;
    }

    /**
     * FlashSaleAdapter passes the same string literally as its route extra for a goods id, so both
     * must change together.
     */
    public static final String KEY_GOODS_ID = "goodsId";
    public static final String KEY_GOODS_IMG = "goods_img";
    public static final String KEY_GOODS_TITLE = "goods_title";
    public static final String KEY_GOODS_SPEC = "goods_spec";
    public static final String KEY_GOODS_SPEC_FOR_SHOW = "goods_spec_for_show";
    public static final String KEY_GOODS_PRICE = "goods_price";
    public static final String KEY_GOODS_TYPE = "goods_type";
    public static final String KEY_GOODS_VALIDITY_PERIOD = "goods_validity_period";

    public static final int DEFAULT_TYPE = 1;
}
