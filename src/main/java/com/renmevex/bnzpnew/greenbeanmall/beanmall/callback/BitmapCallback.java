package com.renmevex.bnzpnew.greenbeanmall.beanmall.callback;

import android.graphics.Bitmap;

/**
 * Receives a bitmap once it has been drawn.
 */
public interface BitmapCallback {
    void createBitmap(Bitmap bitmap);
}
