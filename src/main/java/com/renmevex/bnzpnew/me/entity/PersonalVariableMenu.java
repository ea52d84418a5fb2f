/*
 * Serializable menu entry made only of strings: logo URL, jump type and its parameter, show type,
 * slider id and slider, target URL and name, title, share content and type.
 */
package com.renmevex.bnzpnew.me.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class PersonalVariableMenu implements Serializable {

    public String logoUrl;
    public String jumpType;
    public String param;
    public String showType;
    public String sliderId;
    public String slider;
    public String targetUrl;
    public String targetName;
    public String title;
    public String shareContent;
    public String type;

}
