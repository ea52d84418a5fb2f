/*
 * Produces a blurred copy of a bitmap by shrinking it to 40% in each dimension and running
 * RenderScript's intrinsic blur over the smaller copy. The returned bitmap keeps that reduced
 * size. A RenderScript context and its allocations are created and destroyed within each call, so
 * calls share no state.
 */
package com.obdatix.untils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;

public class BlurHelper {
    /**
     * 图片缩放比例
     */
    private static final float BITMAP_SCALE = 0.4f;
    /**
     * 模糊半径(在0.0到25.0之间)
     */
    private static final float BLUR_RADIUS = 7.5f;

    /**
     * 模糊图片的具体方法
     *
     */
    public static Bitmap blur(Context context, Bitmap image) {
        // Scaling first cuts the pixels the blur must process; e.g. 1080x1920 becomes 432x768,
        // since 1080*0.4=432 and 1920*0.4=768.
        int width = Math.round(image.getWidth() * BITMAP_SCALE);
        int height = Math.round(image.getHeight() * BITMAP_SCALE);
        // 创建一张渲染后的输入图片(带缩放)
        Bitmap inputBitmap = Bitmap.createScaledBitmap(image, width, height, false);
        // 创建输出图片
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);
        // 构建一个RenderScript对象
        RenderScript rs = RenderScript.create(context);
        //创建一个模糊效果的RenderScript的工具对象
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // 使用Allocation类来创建和分配内存空间
        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        // The output allocation is backed by a copy of the scaled input, so input and output match
        // in size and format.
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
        // 设置渲染的模糊程度, 25f是最大模糊度
        scriptIntrinsicBlur.setRadius(BLUR_RADIUS);
        // 设置scriptIntrinsicBlur的输入
        scriptIntrinsicBlur.setInput(tmpIn);
        // 将输出数据保存到输出内存中
        scriptIntrinsicBlur.forEach(tmpOut);
        // 将Allocation中的数据复制到输出图片
        tmpOut.copyTo(outputBitmap);
        // Native resources are released only after copyTo has moved the pixels into outputBitmap,
        // which stays usable after the destroy calls.
        tmpIn.destroy();
        tmpOut.destroy();
        scriptIntrinsicBlur.destroy();
        rs.destroy();
        return outputBitmap;
    }

}
