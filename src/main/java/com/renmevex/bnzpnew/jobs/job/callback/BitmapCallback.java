/*
 * Single-method callback through which a created Bitmap is handed over.
 */
package com.renmevex.bnzpnew.jobs.job.callback;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void createBitmap(Bitmap bitmap);
}
