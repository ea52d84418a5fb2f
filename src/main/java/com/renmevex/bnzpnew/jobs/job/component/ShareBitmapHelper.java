/*
 * Builds share images by inflating an offscreen layout, filling in its text and loading several
 * remote images into it. Once every image has either loaded or failed, the whole view is rendered
 * to a Bitmap. ShareFamous waits on three loads (background, circular logo, mini code), and
 * ShareSignResult waits on two (bottom-rounded background, mini code). Each load's callback sets
 * its own flag in a shared one-element boolean array. The callback that finds all flags set
 * renders the view through PhotoUtil.createBitmap, passes the result to the BitmapCallback and
 * clears the flags. Because the loads run in parallel, whichever finishes last triggers the
 * render. toRoundCorner is a separate utility that masks a bitmap with rounded corners.
 */
package com.renmevex.bnzpnew.jobs.job.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.CompanyDetailEntity;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.FamousShareEntity;
import com.renmevex.bnzpnew.jobs.job.callback.BitmapCallback;
import com.renmevex.bnzpnew.jobs.job.entity.SignResultEntity;
import com.obdatix.lib.validate.PhotoUtil;
import com.obdatix.lib.validate.ScreenUtil2;
import com.quanovan.qimageloader.ImageLoadCallback;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.quanovan.qimageloader.glide.GlideHelper;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ShareBitmapHelper {
    /**
     * context must be an Activity, because it is cast both for the screen width and for
     * GlideHelper. callback receives the rendered bitmap from inside whichever image callback
     * finishes last.
     */
    public static void ShareFamous(final Context context, final FamousShareEntity shareEntity, final BitmapCallback callback){
        View root = LayoutInflater.from(context).inflate(R.layout.famous_company_share_bitmap,null);
        final ImageView bgView = (ImageView) root.findViewById(R.id.ivBg);
        final ImageView logoView = (ImageView) root.findViewById(R.id.iv_logo);
        TextView tvName = (TextView) root.findViewById(R.id.tv_company_name);
        TextView tvDec = (TextView) root.findViewById(R.id.tv_desc);
        LinearLayout llTab = (LinearLayout) root.findViewById(R.id.ll_job_type);
        final ImageView miniView = (ImageView) root.findViewById(R.id.iv_mini_code);

        tvName.setText(shareEntity.getShareTitle());
        tvDec.setText(shareEntity.getShareSubTitle());
        // Every tag after the first gets a left margin, so chips sit 10dp apart with no gap before
        // the first; three job types give margins 0, 10 and 10 dp. getJobTypes() must be non-null
        // because its size is read directly.
        for (int i = 0 ; i < shareEntity.getJobTypes().size();i++){
            if (i != 0) {
                llTab.addView(createTagView(context,shareEntity.getJobTypes().get(i),true));
            } else {
                llTab.addView(createTagView(context,shareEntity.getJobTypes().get(i),false));

            }
        }
        // Captured locals must be effectively final, so these one-element arrays let the anonymous
        // callbacks below change shared completion flags, one per pending image.
        final boolean[] isLogoStop = {false};
        final boolean[] isBgStop = {false};
        final boolean[] isMiniStop = {false};
        ViewGroup.LayoutParams lp = bgView.getLayoutParams();
        // Background spans the screen width with a 1.26 height ratio. For example, a 1080px-wide
        // screen gives 1080 * 1.26 = 1360.8, which is truncated to 1360px.
        lp.width = ScreenUtil2.getScreenWidth((Activity) context);
        lp.height =  (int)(lp.width*1.26);
        bgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        bgView.setLayoutParams(lp);
        bgView.requestLayout();

        // A failed background load still counts as finished, so the share image is produced
        // without it instead of never.
        ImageLoaderProvider.getLoader().displayImage(bgView, shareEntity.getBgUrl(), new ImageLoadCallback() {
            @Override
            public void onResourceReady(Bitmap bitmap) {
                bgView.setImageBitmap(bitmap);
                tryShare();
            }

            @Override
            public void onLoadFailed(Exception e) {
                super.onLoadFailed(e);
                tryShare();

            }

            // Marks the background done. It renders only if the logo and mini code flags are
            // already set.
            private void  tryShare(){
                isBgStop[0] = true;
                if (isLogoStop[0] && isMiniStop[0]) {
                    // The whole inflated tree is rendered, including the text set above and
                    // whichever images arrived; an image that failed leaves its view without the
                    // loaded picture.
                    Bitmap empty = PhotoUtil.createBitmap(root);
                    callback.createBitmap(empty);
                    // Flags are cleared after delivery, so any later completion starts a fresh
                    // count instead of rendering again at once.
                    isLogoStop[0] = false;
                    isBgStop[0] = false;
                    isMiniStop[0] = false;
                }
            }
        });

        // The logo goes through Glide with a circle crop and a cross-fade. Both listener methods
        // return false, so Glide still delivers its own result to logoView as usual.
        GlideHelper.with((Activity) context).load(shareEntity.getLogo()).transforms( new com.bumptech.glide.load.resource.bitmap.CircleCrop()).transition(new DrawableTransitionOptions().crossFade()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                tryShare();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // The drawable is redrawn into a bitmap of its intrinsic size. It uses ARGB_8888
                // whenever the drawable is not opaque, as the transparent corners of a circle crop
                // make it, and RGB_565 only for fully opaque results.
                int intrinsicWidth = resource.getIntrinsicWidth();
                int intrinsicHeight = resource.getIntrinsicHeight();
                Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, resource.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                resource.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
                resource.draw(canvas);
                logoView.setImageBitmap(bitmap);
                tryShare();
                return false;
            }

            // Same completion step as the background's, but this one owns the logo flag and waits
            // for the background and mini code.
            private void  tryShare(){
                isLogoStop[0] = true;
                if (isBgStop[0] && isMiniStop[0]) {
                    Bitmap empty = PhotoUtil.createBitmap(root);
                    callback.createBitmap(empty);
                    isLogoStop[0] = false;
                    isBgStop[0] = false;
                    isMiniStop[0] = false;
                }
            }
        }).into(logoView);

        // The mini code uses the same generic loader as the background. Failure again counts as
        // done, so rendering is not blocked.
        ImageLoaderProvider.getLoader().displayImage(miniView, shareEntity.getMiniCodeUrl(), new ImageLoadCallback() {
            @Override
            public void onResourceReady(Bitmap bitmap) {
                miniView.setImageBitmap(bitmap);
                tryShare();

            }

            @Override
            public void onLoadFailed(Exception e) {
                super.onLoadFailed(e);
                tryShare();
            }

            // Owns the mini code flag and renders only when the background and logo have already
            // finished.
            private void  tryShare(){
                isMiniStop[0] = true;
                if (isBgStop[0] && isLogoStop[0]) {
                    Bitmap empty = PhotoUtil.createBitmap(root);
                    callback.createBitmap(empty);
                    isLogoStop[0] = false;
                    isBgStop[0] = false;
                    isMiniStop[0] = false;
                }
            }
        });
    }

    /**
     * Builds one job-type chip as a centred TextView for the horizontal LinearLayout: black text
     * on the share_job_type_shape background, at least 55dp wide. needmargin adds a 10dp left
     * margin.
     */
    private static View createTagView(Context context, CompanyDetailEntity.FamousTab famousTab, boolean needmargin){
        TextView tvType =new TextView(context);
        // dp values go through dp2px so the chip keeps the same physical size at any screen
        // density; the order is left 12, top 8, right 8, bottom 12.
        tvType.setPadding(ScreenUtil2.dp2px(context, 12),ScreenUtil2.dp2px(context, 8),ScreenUtil2.dp2px(context, 8),ScreenUtil2.dp2px(context, 12));
        LinearLayout.LayoutParams lp =new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        if (needmargin) {
            lp.leftMargin = ScreenUtil2.dp2px(context, 10);
        }
        tvType.setLayoutParams(lp);
        tvType.setBackgroundResource(R.drawable.share_job_type_shape);
        tvType.setTextColor(Color.BLACK);
        tvType.setMinWidth(ScreenUtil2.dp2px(context, 55));
        tvType.setGravity(Gravity.CENTER);
        // TextView reads this plain float as sp, so the label scales with the user's font size
        // setting.
        tvType.setTextSize(14);
        tvType.setText(famousTab.getName());
        return  tvType;
    }

    /**
     * Uses the same wait-then-render scheme with two loads. context must again be an Activity,
     * because the background request casts bgImag's context, which is this context via the
     * inflater.
     */
    public static void ShareSignResult(final Context context, SignResultEntity signResultEntity, final BitmapCallback bitmapCallback){
        View shareBitmap = LayoutInflater.from(context).inflate(R.layout.jobs_share_bitmap,null);
        final ImageView bgImag = (ImageView) shareBitmap.findViewById(R.id.ivBg);
        final ImageView miniImag = (ImageView) shareBitmap.findViewById(R.id.ivShareMini);
        TextView tvTitle = (TextView) shareBitmap.findViewById(R.id.tvShareTitle);
        tvTitle.setText(signResultEntity.getShareTitle());
        final boolean[] isBgStop = {false};
        final boolean[] isMiniStop = {false};

        ViewGroup.LayoutParams lp = bgImag.getLayoutParams();
        // Background spans the screen width at a fixed 363dp height, unlike ShareFamous, where the
        // height is proportional to the width.
        lp.width = ScreenUtil2.getScreenWidth(context);
        lp.height = ScreenUtil2.dp2px(context, 363);
        bgImag.setLayoutParams(lp);
        bgImag.requestLayout();

        // RoundedCornersTransformation(50, 0, BOTTOM) rounds only the two bottom corners, with a
        // 50px radius and no margin.
        GlideHelper.with((Activity) bgImag.getContext()).load(signResultEntity.getBgUrl()).transforms(new RoundedCornersTransformation(50,0, RoundedCornersTransformation.CornerType.BOTTOM))
        .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        tryShare();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Converted to a bitmap the same way as the ShareFamous logo: ARGB_8888
                        // when the drawable is not opaque, otherwise RGB_565.
                        int intrinsicWidth = resource.getIntrinsicWidth();
                        int intrinsicHeight = resource.getIntrinsicHeight();
                        Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, resource.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
                        Canvas canvas = new Canvas(bitmap);
                        resource.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
                        resource.draw(canvas);
                        bgImag.setImageBitmap(bitmap);
                        tryShare();
                        return false;
                    }

                    // Marks the background done. It renders and resets both flags only if the mini
                    // code has already finished.
                    private void  tryShare(){
                        isBgStop[0] = true;
                        if (isMiniStop[0]){
                            Bitmap bitmap = PhotoUtil.createBitmap(shareBitmap);
                            bitmapCallback.createBitmap(bitmap);
                            isBgStop[0] = false;
                            isMiniStop[0] = false;
                        }
                    }
                }).into(bgImag);

        // A failed mini code load still completes the pair, so the share image is still produced.
        ImageLoaderProvider.getLoader().displayImage(miniImag, signResultEntity.getMiniCodeUrl(), new ImageLoadCallback() {
            @Override
            public void onResourceReady(Bitmap bitmap) {
                miniImag.setImageBitmap(bitmap);
                tryShare();

            }

            @Override
            public void onLoadFailed(Exception e) {
                super.onLoadFailed(e);
                tryShare();
            }

            private void  tryShare(){
                isMiniStop[0] = true;
                if (isBgStop[0]){
                    Bitmap bitmap = PhotoUtil.createBitmap(shareBitmap);
                    bitmapCallback.createBitmap(bitmap);
                    isBgStop[0] = false;
                    isMiniStop[0] = false;
                }
            }
        });

    }



    /**
     * Returns a new ARGB_8888 bitmap of the same size whose corners are cut to a radius of pixels,
     * measured in pixels.
     */
    public static Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
        Bitmap roundCornerBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap
                .getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundCornerBitmap);
        // Only this colour's alpha matters, because the rounded rectangle drawn with it serves
        // purely as a mask.
        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        float roundPx = pixels;
        paint.setAntiAlias(true);
        // Clears the new bitmap to fully transparent so the cut-off corners stay transparent in
        // the result.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        // SRC_IN keeps the source pixels only where the mask already has alpha, so the picture
        // takes the rounded shape. With pixels = 20, a 200x200 input keeps everything except the
        // four corner areas outside 20px-radius arcs.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        // The input is recycled once it has been copied, so callers must not use the bitmap they
        // passed in after this returns.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return roundCornerBitmap;
    }

}
