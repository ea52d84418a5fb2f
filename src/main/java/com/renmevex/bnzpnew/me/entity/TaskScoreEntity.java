/*
 * Serializable set of per-section score strings, one field per section such as head image, mail,
 * education and practice.
 */
package com.renmevex.bnzpnew.me.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class TaskScoreEntity implements Serializable {

    public String headScore;
    public String zmScore;
    public String certificatesScore;
    public String baseDataScore;
    public String schoolPractice;
    public String introductionScore;
    public String mailScore;
    public String educationsScore;
    public String socialPractice;


}
