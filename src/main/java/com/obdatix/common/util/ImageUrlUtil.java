/*
 * Builds image URLs by appending processing parameters to a source URL: thumbnail width,
 * interlacing, and either JPEG format with an 80k size limit or, for convertBlurImage, a blur. The
 * dealImgUrl variants return a fixed logo URL for a null or empty url, while convertBlurImage
 * appends without any check.
 */
package com.obdatix.common.util;

import android.text.TextUtils;

import com.obdatix.common.constant.CommonConstants;

public class ImageUrlUtil {

    /**
     * 对图片加高斯模糊
     */
    public static String convertBlurImage(String originUrl) {
        return originUrl + "?imageslim&imageMogr2/auto-orient/thumbnail/" + CommonConstants.screenWidth + "x/interlace/1/blur/30x40";
    }

    public static String dealImgUrl(String url, int widthQuality) {
        return !TextUtils.isEmpty(url) ? url + "?imageslim&imageMogr2/auto-orient/thumbnail/" + widthQuality
                + "x/format/jpg/interlace/1/size-limit/80k!/" : "https://cdn.jobapp.example/logo_144.png";
    }

    /**
     * 宽的5份之一
     */
    public static String dealImgUrlDivideFive(String url) {
        // Integer division: a 1080-pixel screen gives a 216-pixel width.
        return !TextUtils.isEmpty(url) ? url + "?imageslim&imageMogr2/auto-orient/thumbnail/" + CommonConstants.screenWidth / 5
                + "x/format/jpg/interlace/1/size-limit/80k!/" : "https://cdn.jobapp.example/logo_144.png";
    }

    /**
     * 宽的4分之3
     */
    public static String dealImgUrl(String url) {
        // Multiplies before dividing, so a 1080-pixel screen gives 3240 / 4 = 810.
        return !TextUtils.isEmpty(url) ?
                url + "?imageslim&imageMogr2/auto-orient/thumbnail/" + CommonConstants.screenWidth * 3 / 4 + "x/format/jpg/interlace/1/size-limit/80k!/" : "https://cdn.jobapp.example/logo_144.png";
    }
}
