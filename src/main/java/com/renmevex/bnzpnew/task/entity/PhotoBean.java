/*
 * Serializable, Keep-annotated record of one image, holding an id, small and large image strings
 * and an optional atlas image; toString prints all four fields.
 */
package com.renmevex.bnzpnew.task.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class PhotoBean implements Serializable {
    private static final long serialVersionUID = -6551245121251451L;

    public int userImageId = 0;

    /**
     * imageMin and imageMax start as empty strings, while bigImage stays null until assigned.
     */
    public String imageMin = "";
    public String imageMax = "";
    public String bigImage; // 图集使用

    @Override
    public String toString() {
        return "PhotoBean{" +
                "userImageId=" + userImageId +
                ", imageMin=\'" + imageMin + '\'' +
                ", imageMax=\'" + imageMax + '\'' +
                ", bigImage=\'" + bigImage + '\'' +
                '}';
    }
}
