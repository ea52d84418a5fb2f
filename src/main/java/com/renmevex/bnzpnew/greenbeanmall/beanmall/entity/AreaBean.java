/*
 * Pairs a drawing rectangle with a rotation angle; both constructors build the rectangle through
 * SignShareHelper.createDesignToRealRect from the four given ints, while setDrawArea stores a
 * supplied Rect as is.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.entity;

import android.graphics.Rect;

import com.renmevex.bnzpnew.greenbeanmall.beanmall.util.SignShareHelper;

public class AreaBean {

    private Rect mDrawArea;

    /**
     * Defaults to zero, so the four-argument constructor gives an unrotated area.
     */
    private float mRotate = 0f;

    public AreaBean(int x, int y, int width, int height) {
        mDrawArea = SignShareHelper.createDesignToRealRect(x, y, width, height);
    }

    public AreaBean(int x, int y, int width, int height, float rotate) {
        this(x, y, width, height);
        this.mRotate = rotate;
    }

    public void setRotate(float rotate) {
        this.mRotate = rotate;
    }

    public float getRotate() {
        return mRotate;
    }

    /**
     * Returns the held Rect itself, so a caller that changes it also changes this bean's area.
     */
    public Rect getDrawArea() {
        return mDrawArea;
    }

    public void setDrawArea(Rect area) {
        this.mDrawArea = area;
    }
}
