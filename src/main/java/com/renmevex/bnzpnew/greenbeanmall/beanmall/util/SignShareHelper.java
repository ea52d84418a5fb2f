/*
 * Scales rectangles from design units to pixels and renders the sign-in share card off screen.
 * ShareSignResult inflates a card layout, fills in the stored user name and today's date, and then
 * starts two asynchronous image loads, the background and the mini-program code. The two load
 * callbacks share a pair of one-element boolean flag arrays. Whichever load finishes second
 * captures the view through PhotoUtil.createBitmap and hands the bitmap to the BitmapCallback. A
 * failed load also counts as finished, so the card is still produced without that image.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevex.bnzpnew.greenbeanmall.R;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.callback.BitmapCallback;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.constant.DesignScale;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.SignResultEntity;
import com.obdatix.common.util.DBUtil;
import com.obdatix.lib.validate.PhotoUtil;
import com.obdatix.lib.validate.ScreenUtil2;
import com.quanovan.qimageloader.ImageLoadCallback;
import com.quanovan.qimageloader.ImageLoaderProvider;

import java.util.Calendar;
import java.util.Locale;

public class SignShareHelper {

    /**
     * 返回像素点
     */
    public static Rect designRectToRealRect(Rect designRect) {
        // Each edge is multiplied by DesignScale.zoomScale and then truncated by the int cast. For
        // example, with a scale of 1.5, left 10 becomes 15 and right 25 becomes 37 (from 37.5).
        return new Rect((int) (designRect.left * DesignScale.zoomScale),
                (int) (designRect.top * DesignScale.zoomScale),
                (int) (designRect.right * DesignScale.zoomScale),
                (int) (designRect.bottom * DesignScale.zoomScale));
    }

    /**
     * 按照Design尺寸创建Rect对象
     */
    public static Rect createDesignToRealRect(int left, int top, int width, int height) {
        // The last two arguments are a width and a height, not right and bottom edges. For
        // example, (10, 20, 30, 40) becomes the design Rect(10, 20, 40, 60) before scaling.
        return designRectToRealRect(new Rect(left, top, left + width, top + height));
    }

    /**
     * 签到界面分享，合成图片
     */
    public static void ShareSignResult(Context activity, SignResultEntity signResultEntity, BitmapCallback callback){
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The view is inflated with a null root, so it is never attached to a window and only ever
        // reaches the screen as the captured bitmap.
        View view = inflater.inflate(R.layout.lay_bean_share_bitmap, null);
        final ImageView ivBg = view.findViewById(R.id.ivBg);
        ImageView ivShareMini = view.findViewById(R.id.ivShareMini);
        TextView tvShareName = view.findViewById(R.id.tvShareName);
        TextView tvShareDate = view.findViewById(R.id.tvShareDate);
        TextView tvShareWeek = view.findViewById(R.id.tvShareWeek);
        tvShareName.setText(DBUtil.getName(activity));


        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from zero, so January reads as 0 and is shown as 1.
        int month = calendar.get(Calendar.MONTH) + 1;
        // The weekday name is always in Chinese, whatever the device locale is.
        String week = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.CHINA);


        tvShareDate.setText(year + "年" + month + "月" + day + " 日");
        tvShareWeek.setText(week);


        // 两张图片都加载结束（成功或失败）后才合成分享图
        final boolean[] loadBg = {false};
        // One-element arrays let both anonymous callbacks set flags they share, because captured
        // locals must be effectively final.
        final boolean[] loadMini = {false};

        ViewGroup.LayoutParams layoutParams = ivBg.getLayoutParams();
        // The background is fixed to the full screen width and 495 dp of height before loading, so
        // the captured card has a known size.
        layoutParams.width = ScreenUtil2.getScreenWidth(activity);
        layoutParams.height = ScreenUtil2.dp2px(activity,495);
        ivBg.setLayoutParams(layoutParams);
        ivBg.requestLayout();
        ImageLoaderProvider.getLoader().displayImage(ivBg, signResultEntity.url, new ImageLoadCallback() {
            @Override
            public void onResourceReady(Bitmap bitmap) {
                ivBg.setImageBitmap(bitmap);
                loadBg[0] =true;
                changeView();
            }

            @Override
            public void onLoadFailed(Exception e) {
                super.onLoadFailed(e);
                // A failed background still marks its load as done, so the card is captured
                // without the background rather than never.
                loadBg[0] =true;
                changeView();
            }
            private void changeView(){
                // Capture runs only once both flags are true, so the second load to finish
                // triggers it. Resetting both flags afterwards means a further lone callback does
                // not capture again.
                if(loadBg[0] && loadMini[0]){
                    Bitmap cardBitmap = PhotoUtil.createBitmap(view);
                    callback.createBitmap(cardBitmap);
                    loadBg[0] = false;
                    loadMini[0] = false;
                }
            }
        });

        ImageLoaderProvider.getLoader().displayImage(ivShareMini, signResultEntity.miniCodeUrl, new ImageLoadCallback() {
            @Override
            public void onResourceReady(Bitmap bitmap) {
                ivShareMini.setImageBitmap(bitmap);
                loadMini[0] =true;
                changeView();
            }

            @Override
            public void onLoadFailed(Exception e) {
                super.onLoadFailed(e);
                loadMini[0] =true;
                changeView();
            }

            // This is the same check as in the background callback; either copy may be the one
            // that runs the capture.
            private void changeView(){
                if(loadBg[0] && loadMini[0]){
                    Bitmap cardBitmap = PhotoUtil.createBitmap(view);
                    callback.createBitmap(cardBitmap);
                    loadBg[0] = false;
                    loadMini[0] = false;
                }
            }
        });
    }


}
