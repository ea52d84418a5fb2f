/*
 * Callback interface delivering one generated Bitmap through createBitmap.
 */
package com.renmevex.bnzpnew.clockIn.bitmap;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void createBitmap(Bitmap qrBitmap);
}
