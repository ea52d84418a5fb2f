/*
 * Builds the display text for a price that combines a bean count with a cash amount.
 */
package com.obdatix.common.util;

import android.text.TextUtils;

/**
 * @function：价格计算器
 */

public class PriceFormatter {

    /**
     * @function 拼接青豆与现金价格，如：10青豆+￥5
     * @param beanCount 青豆数量
     * @param price 现金价格
     * @return 拼接后的价格文本
     */
    public static String getAllPrice(int beanCount, Number price){
        StringBuffer buffer = new StringBuffer();
        // A bean count of zero is left out. Any other value, including a negative one, is printed
        // with the "青豆" suffix.
        if (beanCount != 0){
            buffer.append(beanCount+"青豆");
        }
        // A null, zero or negative price adds nothing, so 0 beans with price 0 returns "".
        if (price != null && price.doubleValue() > 0){
            //判断价格是否为整数
            if(price.doubleValue() == price.intValue()){
                // The "+" separator is added only when a bean part was already written.
                if (TextUtils.isEmpty(buffer.toString())){
                    buffer.append("￥"+price.intValue());
                }else {
                    buffer.append("+￥"+price.intValue());
                }
            }else{
                if (TextUtils.isEmpty(buffer.toString())){
                    buffer.append("￥"+price.doubleValue());
                }else {
                    buffer.append("+￥"+price.doubleValue());
                }
            }
        }
        return buffer.toString();
    }
}
