/*
 * Implements ImageLoader2 with Glide. Each display call first checks the target's context and
 * returns silently if it is null or a destroyed activity. It then builds a request from
 * requestManager, with an optional disk strategy, shape transformation, size override and
 * cross-fade. The result goes to an ImageView, a ViewGroup background or a caller's target.
 * requestManager and isContextDestroyed form the shared entry path, so lifecycle binding and the
 * destroyed check match across methods, while cache clearing goes straight to the Glide singleton.
 */
package com.quanovan.qimageloader.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.quanovan.qimageloader.ImageLoadCallback;
import com.quanovan.qimageloader.ImageLoader2;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class GlideImageLoader implements ImageLoader2 {

    private Context appContext;

    @Override
    public void init(Context appContext) {
        this.appContext = appContext;
    }

    @Override
    public void displayImage(ImageView imageView, String uri) {
        // Glide throws when a load starts for a destroyed activity, so this check must run before
        // the request is built.
        if(isContextDestroyed(imageView.getContext())){
            return;
        }
        // DiskCacheStrategy.ALL keeps both the fetched data and the decoded result on disk;
        // crossFade fades the new drawable in over whatever was shown.
        requestManager(imageView.getContext())
            .load(uri)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transition(new DrawableTransitionOptions().crossFade())
            .into(imageView);
    }

    @Override
    public void displayCircleImage(ImageView imageView, String uri) {
        if(isContextDestroyed(imageView.getContext())){
            return;
        }
        // No disk strategy is set here, so Glide's default applies; CircleCrop cuts the largest
        // centered circle and leaves the corners transparent.
        requestManager(imageView.getContext())
            .load(uri)
            .transforms(new CircleCrop())
            .transition(new DrawableTransitionOptions().crossFade())
            .into(imageView);
    }

    /**
     * MultiTransformation applies in list order, so RoundedCorners rounds the output of CenterCrop. The
     * radius is in pixels.
     */
    @Override
    public void displayRoundCornersImage(ImageView imageView, String uri,int radius,int margin) {
        if(isContextDestroyed(imageView.getContext())){
            return;
        }
        requestManager(imageView.getContext())
            .load(uri)
            .transforms(new MultiTransformation<>(new CenterCrop(),new RoundedCorners(radius)))
            .transition(new DrawableTransitionOptions().crossFade())
            .into(imageView);
    }

    @Override
    public void displayRoundCornersImage(ImageView imageView, String uri) {
        if(isContextDestroyed(imageView.getContext())){
            return;
        }
        // Same as the four-argument version, with a fixed radius of 15 pixels.
        requestManager(imageView.getContext())
            .load(uri)
            .transforms(new MultiTransformation<>(new CenterCrop(),new RoundedCorners(15)))
            .transition(new DrawableTransitionOptions().crossFade())
            .into(imageView);
    }

    @Override
    public void displayBlurImage(ImageView imageView, final String uri) {
        if(isContextDestroyed(imageView.getContext())){
            return;
        }
        // CenterCrop runs before the blur, so the blur works on the cropped image;
        // BlurTransformation uses its own default settings.
        requestManager(imageView.getContext())
            .load(uri)
            .transforms(new MultiTransformation<>(new CenterCrop(),new BlurTransformation()))
            .transition(new DrawableTransitionOptions().crossFade())
            .into(imageView);
    }


    @Override
    public void displayImage(ImageView imageView, Uri uri) {
        if(isContextDestroyed(imageView.getContext())){
            return;
        }
        // Loads from an android.net.Uri; with no disk strategy set, Glide's default caching
        // applies.
        requestManager(imageView.getContext())
            .load(uri)
            .transition(new DrawableTransitionOptions().crossFade())
            .into(imageView);
    }

    @Override
    public void displayImage(ImageView imageView, String uri, final ImageLoadCallback imageLoadCallback) {
        if(isContextDestroyed(imageView.getContext())){
            return;
        }
        requestManager(imageView.getContext())
            .load(uri)
            .transition(new DrawableTransitionOptions().crossFade())
            .listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Glide may pass a null exception here.
                    if(imageLoadCallback != null){
                        imageLoadCallback.onLoadFailed(e);
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Copies the drawable into a new Bitmap of its intrinsic size. Opaque images
                    // use RGB_565 at 2 bytes per pixel, and others use ARGB_8888 at 4 bytes to
                    // keep alpha. For example, an opaque 200x100 image takes 40,000 bytes instead
                    // of 80,000. A drawable with no intrinsic size reports -1, which createBitmap
                    // rejects with an IllegalArgumentException.
                    int width = resource.getIntrinsicWidth();
                    int height = resource.getIntrinsicHeight();
                    Bitmap bitmap = Bitmap.createBitmap(width, height,
                        resource.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                            : Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(bitmap);
                    // draw paints only inside the drawable's bounds, so they are set to cover the
                    // whole bitmap.
                    resource.setBounds(0, 0, width, height);
                    resource.draw(canvas);
                    if(imageLoadCallback != null){
                        imageLoadCallback.onResourceReady(bitmap);
                    }
                    // Returning false lets Glide still put the drawable into the ImageView; the
                    // callback holds a separate bitmap copy.
                    return false;
                }
            })
            .into(imageView);
    }

    @Override
    public void displayResource(ImageView imageView, int resId) {
        if(isContextDestroyed(imageView.getContext())){
            return;
        }
        // An int model is read as an Android resource id.
        requestManager(imageView.getContext())
            .load(resId)
            .transition(new DrawableTransitionOptions().crossFade())
            .into(imageView);
    }

    @Override
    public void displayRoundResource(ImageView imageView, int resId) {
        if(isContextDestroyed(imageView.getContext())){
            return;
        }
        // Resource images get CenterCrop and then 15-pixel rounded corners, the same fixed radius
        // as the two-argument displayRoundCornersImage.
        requestManager(imageView.getContext())
            .load(resId)
            .transforms(new MultiTransformation<>(new CenterCrop(),new RoundedCorners(15)))
            .transition(new DrawableTransitionOptions().crossFade())
            .into(imageView);
    }

    @Override
    public void displayCircleResource(ImageView imageView, int resId) {
        if(isContextDestroyed(imageView.getContext())){
            return;
        }
        requestManager(imageView.getContext())
            .load(resId)
            .transforms(new CircleCrop())
            .transition(new DrawableTransitionOptions().crossFade())
            .into(imageView);
    }

    @Override
    public void displayAssets(ImageView imageView, String assetName) {
        if(isContextDestroyed(imageView.getContext())){
            return;
        }
        requestManager(imageView.getContext())
            .load("file:///android_asset/" + assetName)
            .transition(new DrawableTransitionOptions().crossFade())
            .into(imageView);
    }

    @Override
    public void displayFile(ImageView imageView, File file) {
        if(isContextDestroyed(imageView.getContext())){
            return;
        }
        requestManager(imageView.getContext())
            .load(file)
            .transition(new DrawableTransitionOptions().crossFade())
            .into(imageView);
    }

    @Override
    public void displayQiyuImage(Context context, String url, int width, int height, SimpleTarget<Bitmap> target) {
        if(isContextDestroyed(context)){
            return;
        }
        // Goes through GlideHelper.with(context) rather than requestManager; asBitmap makes Glide
        // decode to a Bitmap and pass it to the target.
        GlideHelper.with(context)
            .asBitmap()
            .load(url)
            .into(target);
    }


    @Override
    public void clearMemoryCache(Context appContext) {
        // Glide requires clearMemory to run on the main thread; these cache calls skip the
        // destroyed-context check.
        Glide.get(appContext).clearMemory();
    }

    @Override
    public void clearDiskCache(Context appContext) {
        // Glide requires clearDiskCache to run off the main thread and throws otherwise.
        Glide.get(appContext).clearDiskCache();
    }

    @Override
    public void resume(Context context) {
        if(isContextDestroyed(context)){
            return;
        }
        // Resumes requests paused through the request manager bound to this context's lifecycle.
        requestManager(context).resumeRequests();
    }

    @Override
    public void pause(Context context) {
        if(isContextDestroyed(context)){
            return;
        }
        // Stops loads of this context's request manager until resume is called with the same
        // context.
        requestManager(context).pauseRequests();
    }

    @Override
    public void displayImage(ViewGroup vg, String uri,int reqWidth,int reqHeight) {
        if(isContextDestroyed(vg.getContext())){
            return;
        }
        // override fixes the decoded size at reqWidth by reqHeight; a SimpleTarget is not a view
        // target, so without it Glide would load at the original size.
        requestManager(vg.getContext())
            .load(uri)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transition(new DrawableTransitionOptions().crossFade())
            .override(reqWidth, reqHeight)
            .into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    // setBackground exists from API 16 (JELLY_BEAN); older versions need
                    // setBackgroundDrawable.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        vg.setBackground(resource);
                    } else {
                        vg.setBackgroundDrawable(resource);
                    }
                }
            });
    }

    @Override
    public void displayImage(ViewGroup vg, String uri) {
        if(isContextDestroyed(vg.getContext())){
            return;
        }
        requestManager(vg.getContext())
            .load(uri)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transition(new DrawableTransitionOptions().crossFade())
            .into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        vg.setBackground(resource);
                    } else {
                        vg.setBackgroundDrawable(resource);
                    }
                }
            });
    }

    @Override
    public void displayImage(ImageView imageView, String uri,int reqWidth,int reqHeight) {
        if(isContextDestroyed(imageView.getContext())){
            return;
        }
        // override makes Glide decode at the given size instead of measuring the ImageView.
        requestManager(imageView.getContext())
            .load(uri)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transition(new DrawableTransitionOptions().crossFade())
            .override(reqWidth, reqHeight)
            .into(imageView);
    }


    private GlideRequests requestManager(Context context){
        // An Activity goes to the Activity overload, so its requests follow that activity's
        // lifecycle; any other context, such as the application, uses the Context overload.
        return context instanceof Activity ? GlideHelper.with((Activity) context) : GlideHelper.with(context);
    }

    private boolean isContextDestroyed(Context context){
        // A null context counts as destroyed, so callers skip the load.
        if(context == null){
            return true;
        }
        if(context instanceof Activity){
            return isActivityDestroyed((Activity) context);
        }
        // Non-activity contexts, including wrappers around an activity, are always treated as
        // live.
        return false;
    }

    // Below API 17 the state cannot be queried, so the activity is treated as not destroyed.
    private boolean isActivityDestroyed(@NonNull Activity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed();
    }
}
