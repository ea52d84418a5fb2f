package com.obdatix.common.util;

import com.renmevex.bnzpnew.clockIn.entity.MiniCodeEntity;

/**
 * 小程序二维码生成工具类
 */
public class MiniCodeBuilder {

    /**
     * 根据场景值scene信息及page页面信息获取小程序二维码（二维码大小一致）
     * @param scene 场景值
     * @param page 页面（如首页）
     * @return 获取小程序二维码的url（二维码大小一致）
     */
    public static String  buildCode( String scene, String page){
        // Fixed width 90 gives every code from this overload the same size.
        int width = 90;
        return buildCode(scene, page, width);
    }

    /**
     * @param scene 参数串
     * @param page 页面地址
     * @param width 二维码大小
     * @return 获取小程序二维码的url
     */
    public static String buildCode(String scene, String page, int width){
        // scene and page are concatenated without URL encoding, so they must already be valid
        // query-string text.
        return AppConfig.apiBaseUrl + "qtsWeChat/wechat/qrCode/getQrCodeUnLimit?scene=" + scene + "&page=" + page + "&width=" + width;
    }

    public static MiniCodeEntity buildCodeEntity(String scene, String fullpage){
        MiniCodeEntity entity = new MiniCodeEntity();
        // Same default width as buildCode(scene, page).
        int width = 90;
        entity.qrCodeUrl = buildCode(scene, fullpage, width);
        return entity;
    }
}
