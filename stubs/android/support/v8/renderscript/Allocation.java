// Replaces Allocation of the RenderScript support library (android.support.v8.renderscript, not
// served): the pixels of a bitmap, as ARGB ints, for ScriptIntrinsicBlur to read and write.
package android.support.v8.renderscript;

import android.graphics.Bitmap;

public class Allocation {
    final int width;
    final int height;
    final int[] pixels;

    private Allocation(Bitmap bitmap) {
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    }

    public static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap) {
        return new Allocation(bitmap);
    }

    /** Writes the pixels into the bitmap, which must be mutable and of the same size. */
    public void copyTo(Bitmap bitmap) {
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    /** Nothing native is held here; kept for the callers that release it after use. */
    public void destroy() {
    }
}
