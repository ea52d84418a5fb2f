/*
 * Builds clock-in share images by inflating a layout that is never attached to a window, filling
 * it with text and remotely loaded images, and rendering it to a Bitmap that goes to a
 * BitmapCallback. getMiNiCode pairs a locally built mini program code URL with a fetched
 * background URL, and getShareBitMap then adds the user's name and avatar and calls
 * ShareSignResult. getRepairShare makes no network request and goes straight to ShareRepair. Each
 * render method starts all its image loads at once, and the load callbacks share boolean flag
 * arrays, so the view is captured only after every image has either loaded or failed.
 */
package com.renmevex.bnzpnew.clockIn.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.renmevex.bnzpnew.clockIn.R;
import com.renmevex.bnzpnew.clockIn.api.ClockInApi;
import com.renmevex.bnzpnew.clockIn.bitmap.BitmapCallback;
import com.renmevex.bnzpnew.clockIn.entity.ClockinShareZipEntity;
import com.renmevex.bnzpnew.clockIn.entity.MiniCodeEntity;
import com.renmevex.bnzpnew.clockIn.entity.SignResultEntity;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.common.util.DBUtil;
import com.obdatix.common.util.SPUtil;
import com.obdatix.common.util.MiniCodeBuilder;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.validate.PhotoUtil;
import com.obdatix.lib.validate.ScreenUtil2;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.quanovan.qimageloader.ImageLoadCallback;
import com.quanovan.qimageloader.glide.GlideHelper;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static methods and no fields; each call keeps its views and flags in locals captured
 * by its callbacks.
 */
public class ClockinShareHelper {


    /**
     * Produces the sign-result share image: it combines a mini program code URL for the given cPid
     * and sid with a background URL from getShareBg("2"), stores both in a new SignResultEntity
     * together with keep, and passes that entity on to getShareBitMap.
     */
    public static void getMiNiCode(MvpView iView, String cPid, String sid, String path, String keep, BitmapCallback bitmapCallback) {
        SignResultEntity signResultEntity = new SignResultEntity();
        Map<String, String> params = new HashMap<>();
        // The scene joins the two ids as a query string; cPid "12" and sid "7" give
        // "cPID=12&sid=7".
        params.put("scene", "cPID=" + cPid + "&sid=" + sid);
        params.put("page", path);
        // Observable.just takes a value that is already computed, so buildCode runs when this
        // method is called, not at subscription. zip then waits for that single item and the
        // single background response before emitting one combined entity.
        Observable.zip(Observable.just(MiniCodeBuilder.buildCode(params.get("scene"), params.get("page"))).map(new Function<String, MiniCodeEntity>() {
            @Override
            public MiniCodeEntity apply(String s) throws Exception {
                MiniCodeEntity miniCodeEntity = new MiniCodeEntity();
                miniCodeEntity.qrCodeUrl = s;
                return miniCodeEntity;
            }
        }), HttpClient2.create(ClockInApi.class).getShareBg("2")
                .doOnSubscribe(disposable -> iView.showProgress())
                .compose(new DefaultTransformer<>(iView.getViewActivity())), (miniCodeEntity, baseResponse) -> {
            ClockinShareZipEntity clockinShareZipEntity = new ClockinShareZipEntity();
            clockinShareZipEntity.setEntity(miniCodeEntity);
            clockinShareZipEntity.setBaseResponse(baseResponse);
            return clockinShareZipEntity;
        }).compose(iView.bindToLifecycle()).doOnSubscribe(subscription -> iView.showProgress("生成分享图中..."))
        .subscribe(new ToastObserver<ClockinShareZipEntity>(iView.getViewActivity()) {
            @Override
            public void onNext(ClockinShareZipEntity entity) {
                signResultEntity.miniCodeUrl = entity.getEntity().qrCodeUrl;
                // The response data is turned into text with String.valueOf and used as the
                // background image URL in ShareSignResult.
                signResultEntity.url = String.valueOf(entity.getBaseResponse().getData());
                signResultEntity.keep = keep;
                // Rendering continues asynchronously; the progress shown above is hidden only when
                // the bitmap reaches the callback in getShareBitMap.
                getShareBitMap(signResultEntity, iView, bitmapCallback);
            }

            // Left empty, because completion of the stream does not mean the bitmap is ready.
            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Fills in the user name from DBUtil and the avatar from SPUtil, overwriting any values
     * already in the entity, then renders through ShareSignResult with a wrapper callback.
     */
    public static void getShareBitMap(SignResultEntity signResultEntity, MvpView iView, BitmapCallback bitmapCallback) {
        signResultEntity.userName = DBUtil.getName(iView.getViewActivity());
        signResultEntity.userAvatar = SPUtil.getHeadImage(iView.getViewActivity());
        ShareSignResult(iView.getViewActivity(), signResultEntity, new BitmapCallback() {
            @Override
            public void createBitmap(Bitmap bitmap) {
                // The caller gets the bitmap first, and the progress is hidden after that.
                bitmapCallback.createBitmap(bitmap);
                iView.hideProgress();
            }
        });

    }
    /**
     * Builds the repair share image with no network request and no progress display. The mini
     * program code URL is built locally and rendered together with the saved avatar.
     */
    public static void getRepairShare(MvpView iView, String sid, String path, BitmapCallback bitmapCallback) {
        Map<String, String> params = new HashMap<>();
        // This scene has no cPID part and starts with the separator, so sid "7" gives "&sid=7".
        params.put("scene", "&sid=" + sid);
        params.put("page", path);
        String codeUrl = MiniCodeBuilder.buildCode(params.get("scene"), params.get("page"));
        // The entity only carries the URL to the next call.
        MiniCodeEntity miniCodeEntity = new MiniCodeEntity();
        miniCodeEntity.qrCodeUrl = codeUrl;
        ShareRepair(iView.getViewActivity(), SPUtil.getHeadImage(iView.getViewActivity()), miniCodeEntity.qrCodeUrl, bitmapCallback);
    }

    /**
     * Renders the repair layout once both the avatar and the mini program code have finished,
     * whether they loaded or failed, and passes the captured bitmap to callback. The method
     * returns before either image arrives.
     */
    public static void ShareRepair(Context context, String icon, String qrcode, final BitmapCallback callback) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the view is only ever captured by PhotoUtil.createBitmap and
        // is never shown on screen.
        View view = inflater.inflate(R.layout.clockin_share_repair, null);
        ImageView ivMiniCode = view.findViewById(R.id.iv_mini_code);
        ImageView ivAvatar = view.findViewById(R.id.iv_avatar);
        // One flag per image. Each load callback sets its own flag and renders only if the other
        // flag is already set, so whichever load finishes second triggers the capture.
        final boolean[] avatarDone = {false};
        final boolean[] miniCodeDone = {false};
        // The context is cast to Activity, so passing any other Context throws ClassCastException.
        GlideHelper.with((Activity) context).load(icon)
                .transforms(new CircleCrop())
                .transition(new DrawableTransitionOptions(). //淡入淡出
                        crossFade())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // A failed load still counts as finished, so the image is produced without
                        // an avatar instead of never being produced.
                        checkAndCall();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Copies the circle-cropped drawable into a bitmap of its intrinsic size.
                        // ARGB_8888 keeps the transparent corners of a translucent drawable, and
                        // RGB_565 uses 2 bytes per pixel instead of 4 for an opaque one, so a
                        // 100×100 avatar takes 20000 bytes instead of 40000.
                        int iw = resource.getIntrinsicWidth();
                        int ih = resource.getIntrinsicHeight();
                        Bitmap bitmap = Bitmap.createBitmap(iw, ih,
                                resource.getOpacity() != PixelFormat.OPAQUE
                                ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
                        Canvas canvas = new Canvas(bitmap);
                        resource.setBounds(0, 0, iw, ih);
                        resource.draw(canvas);
                        ivAvatar.setImageBitmap(bitmap);
                        checkAndCall();
                        // Returning false lets Glide also deliver the resource to ivAvatar through
                        // into(), so the cross-fade still runs.
                        return false;
                    }


                    /**
                     * 判断两个图是否加载好：头像，小程序码
                     */
                    private void checkAndCall() {
                        avatarDone[0] = true;
                        if (miniCodeDone[0]) {
                            Bitmap bitmap = PhotoUtil.createBitmap(view);
                            callback.createBitmap(bitmap);
                            // Both flags are reset after rendering, so any further callback must
                            // wait for a new pair before it captures again.
                            avatarDone[0] = false;
                            miniCodeDone[0] = false;
                        }
                    }
                }).

                into(ivAvatar);
        // The mini program code is loaded through ImageLoaderProvider, not Glide, and updates the
        // same flags from its own callback.
        ImageLoaderProvider.getLoader().

                displayImage(ivMiniCode, qrcode,
                        new ImageLoadCallback() {
                            @Override
                            public void onResourceReady(Bitmap resource) {
                                ivMiniCode.setImageBitmap(resource);
                                checkAndCall();
                            }

                            @Override
                            public void onLoadFailed(Exception e) {
                                // The loader's default failure handling runs first, and then the
                                // code image is treated as finished so the capture is not blocked.
                                super.onLoadFailed (e);
                                checkAndCall();
                            }


                            /**
                             * 判断两个图是否加载好：头像，小程序码
                             */
                            private void checkAndCall() {
                                miniCodeDone[0] = true;
                                if (avatarDone[0]) {
                                    Bitmap bitmap = PhotoUtil.createBitmap(view);
                                    callback.createBitmap(bitmap);
                                    avatarDone[0] = false;
                                    miniCodeDone[0] = false;
                                }
                            }
                        });
        // The method returns before any image is loaded; the result arrives only through callback.
        return;
    }

    /**
     * 参数含义：
     *
     * @param context         上下文
     * @param signResultEntity 分享图数据bean
     */
    public static void ShareSignResult(Context context, SignResultEntity signResultEntity, final BitmapCallback callback) {

        // Detached inflation, as in ShareRepair: the finished view is captured, not displayed.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.clockin_share_bitmap, null);
        ImageView iv_bg =  view.findViewById(R.id.iv_bg);
        ImageView ivMiniCode = view.findViewById(R.id.iv_mini_code);
        TextView tvUserName = view.findViewById(R.id.tv_user_name);
        ImageView ivAvatar = view.findViewById(R.id.iv_avatar);
        TextView tvDays = view.findViewById(R.id.tv_days);
        TextView tvMonths = view.findViewById(R.id.tv_months);
        TextView tvWeeks = view.findViewById(R.id.tv_weeks);
        TextView keepTimes = view.findViewById(R.id.tv_keep_times);
        LinearLayout fingBitmap = view.findViewById(R.id.ll_finger_bitmap);
        LinearLayout layRoot =  view.findViewById(R.id.layRoot);
        // One flag each for the avatar, the mini program code and the background. Each
        // callback marks its own flag and renders only when the other two are already set. All
        // three are then reset, so a later callback has to wait for a full new round before
        // rendering again.
        final boolean[] avatarDone = {false};
        final boolean[] miniCodeDone = {false};
        final boolean[] backgroundDone = {false};


        // The date shown is the device's current date in its default time zone, split into day,
        // month and year.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from 0, so January is 0; adding 1 gives the month number that
        // translateMonth expects.
        int month = calendar.get(Calendar.MONTH) + 1;
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; Sunday maps to "天" so the line
        // reads "星期天", and 2 to 7 map to "一" through "六".
        String weekDayStr = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
        if ("1".equals(weekDayStr)) {
            weekDayStr = "天";
        } else if ("2".equals(weekDayStr)) {
            weekDayStr = "一";
        } else if ("3".equals(weekDayStr)) {
            weekDayStr = "二";
        } else if ("4".equals(weekDayStr)) {
            weekDayStr = "三";
        } else if ("5".equals(weekDayStr)) {
            weekDayStr = "四";
        } else if ("6".equals(weekDayStr)) {
            weekDayStr = "五";
        } else if ("7".equals(weekDayStr)) {
            weekDayStr = "六";
        }
        String keep =  "已经连续打卡" + signResultEntity.keep + "天";
        SpannableString spannableString = new SpannableString(keep);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF8000"));
        // Colours only the number between "卡" and the first "天"; for keep "5" the text is
        // "已经连续打卡5天", so start + 1 is 6 and end is 7, which covers just "5".
        int start = keep.indexOf("卡");
        int end = keep.indexOf("天");
        spannableString.setSpan(foregroundColorSpan, start + 1, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        keepTimes.setText(spannableString);
        // An empty or null name shows the placeholder text.
        if (TextUtils.isEmpty(signResultEntity.userName)) {
            tvUserName.setText("名字未填写");
        } else {
            tvUserName.setText(signResultEntity.userName);
        }
        tvDays.setText(String.valueOf(day));
        // Month 3 gives "March," followed by the year. The month names mix full and short forms,
        // as translateMonth returns them.
        tvMonths.setText(translateMonth(String.valueOf(month)) + "," + String.valueOf(year));
        tvWeeks.setText("星期" + weekDayStr);
        ViewGroup.LayoutParams layoutParams = iv_bg.getLayoutParams();
        // The background is given a fixed size of 375 × 469 dp, converted to pixels, whatever the
        // screen size, and CENTER_CROP fills that box.
        layoutParams.width = ScreenUtil2.dp2px(context, 375);
        layoutParams.height = ScreenUtil2.dp2px(context, 469);
        iv_bg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv_bg.setLayoutParams(layoutParams);
        iv_bg.requestLayout();

        // All three loads are started here without waiting for each other; the background's own
        // check needs both the code and avatar flags before it captures.
        ImageLoaderProvider.getLoader().displayImage(iv_bg, signResultEntity.url, new ImageLoadCallback() {
            @Override
            public void onResourceReady(Bitmap resource) {
                iv_bg.setImageBitmap(resource);

                checkAndCall();
            }

            @Override
            public void onLoadFailed(Exception e) {
                super.onLoadFailed (e);
                checkAndCall();
            }

            /**
             * 判断三个图是否加载好，依次判断相关背景，头像，小程序码
             */
            private void checkAndCall() {
                // With three flags, only the load that finishes last sees the other two set and
                // renders; failures count as finished here too.
                backgroundDone[0] = true;
                if (miniCodeDone[0] && avatarDone[0]) {
                    Bitmap bitmap = PhotoUtil.createBitmap(view);
                    callback.createBitmap(bitmap);
                    avatarDone[0] = false;
                    miniCodeDone[0] = false;
                    backgroundDone[0] = false;
                }
            }
        });
        // An empty or null avatar falls back to the bundled default head drawable, so Glide always
        // has something to load.
        GlideHelper.with((Activity) context).load(TextUtils.isEmpty(signResultEntity.userAvatar) ? R.drawable.me_resume_home_default_head : signResultEntity.userAvatar)
                .transforms(new CircleCrop())
                .transition(new DrawableTransitionOptions(). //淡入淡出
                        crossFade())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        checkAndCall();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        int iw = resource.getIntrinsicWidth();
                        int ih = resource.getIntrinsicHeight();
                        Bitmap bitmap = Bitmap.createBitmap(iw, ih,
                                resource.getOpacity() != PixelFormat.OPAQUE
                                ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
                        Canvas canvas = new Canvas(bitmap);
                        resource.setBounds(0, 0, iw, ih);
                        resource.draw(canvas);
                        ivAvatar.setImageBitmap(bitmap);
                        checkAndCall();
                        return false;
                    }


                    /**
                     * 判断三个图是否加载好，依次判断相关背景，头像，小程序码
                     */
                    private void checkAndCall() {
                        avatarDone[0] = true;
                        if (miniCodeDone[0] && backgroundDone[0]) {
                            Bitmap bitmap = PhotoUtil.createBitmap(view);
                            callback.createBitmap(bitmap);
                            avatarDone[0] = false;
                            miniCodeDone[0] = false;
                            backgroundDone[0] = false;
                        }
                    }
                }).

                into(ivAvatar);
        // The mini program code is the third image; its URL comes from the entity filled in by
        // getMiNiCode.
        ImageLoaderProvider.getLoader().

                displayImage(ivMiniCode, signResultEntity.miniCodeUrl,
                        new ImageLoadCallback() {
                            @Override
                            public void onResourceReady(Bitmap resource) {
                                ivMiniCode.setImageBitmap(resource);
                                checkAndCall();
                            }

                            @Override
                            public void onLoadFailed(Exception e) {
                                super.onLoadFailed (e);
                                checkAndCall();
                            }


                            /**
                             * 判断三个图是否加载好，依次判断相关背景，头像，小程序码
                             */
                            private void checkAndCall() {
                                miniCodeDone[0] = true;
                                if (avatarDone[0] && backgroundDone[0]) {
                                    Bitmap bitmap = PhotoUtil.createBitmap(view);
                                    callback.createBitmap(bitmap);
                                    avatarDone[0] = false;
                                    miniCodeDone[0] = false;
                                    backgroundDone[0] = false;
                                }
                            }
                        });
        // Returns right away; the bitmap is delivered later through callback.
        return;
    }

    /**
     * Turns a month number given as text into an English month name, returning an empty string for
     * null, blank or out-of-range input such as "13".
     */
    public static String translateMonth(String month) {
        if (month == null || month.trim().equals("")) {
            return "";
        } else {
            String monthName = "";
            // Only the emptiness check trims the text; Integer.valueOf receives it untrimmed, so "
            // 3" or any non-numeric text throws NumberFormatException.
            switch (Integer.valueOf(month)) {
                case 1: {
                    monthName = "Jan";
                    break;
                }
                case 2: {
                    monthName = "Feb";
                    break;
                }
                case 3: {
                    monthName = "March";
                    break;
                }
                case 4: {
                    monthName = "April";
                    break;
                }
                case 5: {
                    monthName = "May";
                    break;
                }
                case 6: {
                    monthName = "June";
                    break;
                }
                case 7: {
                    monthName = "July";
                    break;
                }
                case 8: {
                    monthName = "August";
                    break;
                }
                case 9: {
                    monthName = "Sep";
                    break;
                }
                case 10: {
                    monthName = "Oct";
                    break;
                }
                case 11: {
                    monthName = "Nov";
                    break;
                }
                case 12: {
                    monthName = "Dec";
                    break;
                }
            }
            return monthName;
        }
    }


}
