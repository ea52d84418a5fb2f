/*
 * Static, stateless helpers that turn millisecond or second counts, and "date time" strings split
 * on "-", " " and ":", into Chinese or clock-style display text. Each method is independent, and
 * none of them wraps hours into days except secondToChineseUnitTime.
 */
package com.obdatix.common.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.obdatix.common.entity.TimeEntity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class TimeUtil {

    /**
     * 秒转换成中文单位的时间（转换只用天时分秒表示）
     * @param second
     * @return
     */
    public static String secondToChineseUnitTime(long second, boolean isMilliSeconds){ //转换后的时间
        // Integer division drops the millisecond remainder, so 1999 ms counts as 1 second.
        if(isMilliSeconds) second = second/1000;
        StringBuilder unitTime = new StringBuilder();
        // Days appear only from 86400 seconds up, and the remainder is kept. Hours appear only
        // when non-zero and are not subtracted, since the minutes and seconds below use %3600.
        // Minutes and seconds are always shown: 90061 gives "1天1小时1分1秒", and 59 gives "0分59秒".
        if(second/(3600*24)>0){
            unitTime.append(second/(3600*24)) ;
            unitTime.append("天");
            second = second%(3600*24);
        }
        if(second/(3600)>0){
            unitTime.append(second/(3600));
            unitTime.append("小时");
        }
        unitTime.append((second%3600)/(60));
        unitTime.append("分");
        unitTime.append((second%3600)%60);
        unitTime.append("秒");
        return unitTime.toString();
    }



    /**
     * @param dateTimeText   开票截止时间
     * @param isFormatByTime 格式化的内容是否展示精确到年
     * @return 返回格式化数据结果
     */
    // 02月09日 14点30分
    public static Map<String, String[]> getTimeType(String dateTimeText, boolean isFormatByTime) {
        Map<String, String[]> result = new HashMap<>();
        // Empty or null input returns null, not an empty map, so callers must null-check.
        if (TextUtils.isEmpty(dateTimeText)) {
            result = null;
        } else {
            StringBuilder buffer = new StringBuilder();// 日期显示
            Calendar cal = Calendar.getInstance();
            // Requires one space between a "-" separated date and a ":" separated time; without
            // the space, dateTime[1] throws ArrayIndexOutOfBoundsException.
            String[] dateTime = dateTimeText.split(" ");// 用于分割日期和时间
            String[] date = dateTime[0].split("-");// 用于分割日期
            String[] time = dateTime[1].split(":");// 用于分割时间
            if (isFormatByTime) {
                int year = cal.get(Calendar.YEAR);
                // A plain string comparison with the current year; any other spelling of the year
                // takes the full-year branch. Note the two branches use different units, for
                // example "14点30开抢" against "14时30分开抢".
                if (date[0].equals(String.valueOf(year))) {
                    buffer.setLength(0);// 清空
                    buffer.append(date[1]).append("月");
                    buffer.append(date[2]).append("日");
                    buffer.append(time[0]).append("点");
                    buffer.append(time[1]).append("开抢");
                } else {
                    buffer.setLength(0);// 清空
                    // 不是今年的时间就需要显示完整的年
                    buffer.append(date[0]).append("年");
                    buffer.append(date[1]).append("月");
                    buffer.append(date[2]).append("日");
                    buffer.append(time[0]).append("时");
                    buffer.append(time[1]).append("分开抢");
                }
            } else {
                // 获取今天零点
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);
                Calendar target = Calendar.getInstance();
                // clear zeroes the time fields, so both calendars sit at midnight and the
                // difference is whole days.
                target.clear();
                // Integer.valueOf throws NumberFormatException if a date part is not numeric.
                target.set(Integer.valueOf(date[0]), Integer.valueOf(date[1]) - 1, Integer.valueOf(date[2]));
                // Rounding absorbs 23- or 25-hour days across daylight-saving changes (about 0.96
                // or 1.04 days becomes 1); past dates give negative values and fall to the
                // month/day default.
                int daysFromToday = (int) Math.round((target.getTimeInMillis() - cal.getTimeInMillis()) / 86400000.0); // 通过这个day获取日期
                buffer.setLength(0);// 清空
                // 当今天明天这个时间可能需要现实更改内容
                switch (daysFromToday) {
                    case 0:
                        buffer.append("今天");
                        break;
                    case 1:
                        buffer.append("明天");
                        break;
                    case 2:
                        buffer.append("后天");
                        break;
                    default:
                        buffer.append(date[1]).append("月");
                        buffer.append(date[2]).append("日");
                        break;
                }
                buffer.append(time[0]).append(":");
                buffer.append(time[1]).append("开抢");
            }
            // The arrays from the split are returned as is, so a time string with seconds gives a
            // three-element "time".
            result.put("date", date);
            result.put("time", time);
            result.put("display", new String[]{buffer.toString()});
        }
        return result;
    }


    //ms --> 时分秒
    public static String convertSecond(long diffTime) {
        // Hours are not wrapped into days: 3723000 ms gives "01:02:03", and 100 hours gives
        // "100:00:00".
        diffTime /= 1000;
        int tmpH = (int) (diffTime / 3600);
        int tmpM = (int) ((diffTime % 3600) / 60);
        int tmpS = (int) ((diffTime % 3600) % 60);
        String strH = String.valueOf(tmpH);
        int length = strH.length();
        if (length < 2) {
            strH = "0" + strH;
        }
        String strM = String.valueOf(tmpM);
        length = strM.length();
        if (length < 2) {
            strM = "0" + strM;
        }
        String strS = String.valueOf(tmpS);
        length = strS.length();
        if (length < 2) {
            strS = "0" + strS;
        }
        return strH + ":" + strM + ":" + strS;
    }




    /***
     * 两个计算时间差（s）
     */
    @SuppressLint("SimpleDateFormat")
    public static int GetIntervalSecTime(Long startTime) {
        int sec = -1;
        // A startTime of 0 returns -1. Otherwise only the seconds within the last partial minute
        // are returned, so 125000 ms elapsed gives 5.
        if (startTime != 0) {
            sec = 0;
            try {
                Date date = new Date();
                long endTime = date.getTime();
                // 时间差（ms）
                long intervalTime = endTime - startTime;
                sec = (int) ((intervalTime % (1000 * 60)) / 1000);
            } catch (Exception e) {
            }
        }
        return sec;
    }

    /***
     * <p>Description:格式化日期 </p>
     *
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatDate(String format, Date date) {
        String formatDate;
        try {
            // A new formatter is built on each call, so no formatter is shared between threads.
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            formatDate = dateFormat.format(date);

        } catch (Exception e) {
            // An invalid pattern throws IllegalArgumentException and falls back to the
            // locale-dependent toLocaleString.
            formatDate = date.toLocaleString();
        }
        return formatDate;
    }


    public static TimeEntity parseTime(long millis) { //将毫秒数转化为时分秒

        // For 3723000 ms: hour 1, then 62 - 60 = 2 minutes, then 3723 - 3600 - 120 = 3 seconds;
        // hours are not capped at 24.
        int hour = (int) (millis / 1000 / 60 / 60);
        int minuter = (int) (millis / 1000 / 60 - hour * 60);
        int second = (int) (millis / 1000 - hour * 60 * 60 - minuter * 60);

        // Pads single digits to two, giving "01", "02" and "03"; values of 100 or more keep all
        // their digits.
        String h_str = hour < 10 ? "0" + hour : String.valueOf(hour);
        String m_str = minuter < 10 ? "0" + minuter : String.valueOf(minuter);
        String s_str = second < 10 ? "0" + second : String.valueOf(second);

        return new TimeEntity(h_str, m_str, s_str);
    }
}
