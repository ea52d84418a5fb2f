/*
 * Formats a Date as four-digit year, two-digit month and two-digit day separated by dots.
 */
package com.renmevex.bnzpnew.jobs.job.popup;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期处理工具
 */

public class DateFormatUtil {
    public static String dateToStr(Date date) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy.MM.dd");//设置日期格式
        return df.format(date);
    }
}
