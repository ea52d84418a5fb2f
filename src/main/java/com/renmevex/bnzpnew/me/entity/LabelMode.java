/*
 * Paged tag result with page number, page size and total pages, one general userTagVOs list, and
 * three further UserTagVos lists named CHARACTER_TAG, FIGURE_TAG and SKILL_TAG.
 */
package com.renmevex.bnzpnew.me.entity;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class LabelMode implements Serializable {

    public int pageNum;
    public int pageSize;
    public int totalPageNum;

    public ArrayList<UserTagVos> userTagVOs;


    public ArrayList<UserTagVos> CHARACTER_TAG;
    public ArrayList<UserTagVos> FIGURE_TAG;
    public ArrayList<UserTagVos> SKILL_TAG;
}
