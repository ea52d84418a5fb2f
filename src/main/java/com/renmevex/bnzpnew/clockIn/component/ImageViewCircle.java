/*
 * On each draw, the view turns its drawable into a bitmap and paints that bitmap through a
 * BitmapShader as a filled circle. The circle fills the largest square that fits at the view's
 * top-left. Only bitmap and color drawables are handled, and any other drawable falls back to
 * ImageView's normal drawing. The shader is cached with the bitmap it wraps and rebuilt only when
 * a different bitmap is seen.
 */
package com.renmevex.bnzpnew.clockIn.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that draws its bitmap or color drawable clipped to a circle.
 */
public class ImageViewCircle extends ImageView {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Matrix matrix = new Matrix();
    /**
     * Together with the cached bitmap, this lets onDraw reuse one shader across frames while the
     * drawable's bitmap stays equal.
     */
    private BitmapShader shader = null;
    private Bitmap bitmap = null;

    public ImageViewCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        Bitmap bitmap = drawableToBitmap(drawable);
        // A null result means no drawable, or a drawable type that drawableToBitmap does not
        // convert, so the plain ImageView rendering is used.
        if (bitmap == null) {
            super.onDraw(canvas);
            return;
        }

        // The circle's diameter is the shorter side of the view, for example 100 in a 100×150
        // view.
        int size = Math.min(getWidth(), getHeight());
        float width = (float) size;
        float height = (float) size;

        if (shader == null || !bitmap.equals(this.bitmap)) {
            this.bitmap = bitmap;
            shader = new BitmapShader(this.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        }
        if (shader != null) {
            // The bitmap is stretched separately on each axis to the square, so a 200×100 bitmap
            // in a 100-pixel square is scaled by 0.5 and 1.0 and loses its aspect ratio.
            matrix.setScale(width / bitmap.getWidth(), height / bitmap.getHeight());
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        float radius = (float) size / 2.0f;
        // Centre and radius are both size/2, so the circle touches the left and top edges and is
        // not centred along the view's longer side.
        canvas.drawCircle(radius, radius, radius, paint);
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof ColorDrawable) {
            // The color is painted into a new bitmap sized to the drawable's current bounds.
            Rect rect = drawable.getBounds();
            int width = rect.right - rect.left;
            int height = rect.bottom - rect.top;
            int color = ((ColorDrawable) drawable).getColor();
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawARGB(Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color));
        }
        return bitmap;
    }
}
