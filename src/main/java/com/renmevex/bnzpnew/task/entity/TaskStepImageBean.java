/*
 * Serializable step entry with a numeric title, detail text and one image URL.
 */
package com.renmevex.bnzpnew.task.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class TaskStepImageBean implements Serializable {

    public int stepTitle;
    public String stepDetail;
    public String imageUrl;


}
