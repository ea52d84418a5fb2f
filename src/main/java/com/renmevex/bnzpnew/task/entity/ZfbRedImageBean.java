/*
 * Serializable guide entry holding a title and a list of image strings.
 */
package com.renmevex.bnzpnew.task.entity;

import java.io.Serializable;
import java.util.List;

/**
 * desc:开通支付宝红包指引
 */

public class ZfbRedImageBean implements Serializable {


    public String title; // "弹窗的标题",
    public List<String> imgList;

}
