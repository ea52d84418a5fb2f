/*
 * Bottom-sheet photo action picker shown over an activity. commitPhoto stores the activity, type
 * and callback, builds the full-screen PopupWindow on the first call and reuses it after that. It
 * then slides the button block up, picks which action rows are visible for the type, and shows the
 * window at the bottom of the decor view. onClick maps each row to a callback and then dismisses,
 * except while a camera permission request is pending.
 */
package com.renmevex.bnzpnew.task.component.popupwindow;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmevex.bnzpnew.task.R;
import com.quanovan.tracking.hook.ClickTracker;

import java.io.File;

public class PhotoPickerPopup implements View.OnClickListener {
    private PopupWindow       popupWindow;
    private Activity          activity;
    private PhotoPickerCallback callback;
    /**
     * Chooses the visible rows and the meaning of the sec row: 0 is take photo, and any other
     * value is view large image.
     */
    private int type;
    private TextView firstView;
    private TextView secView;
    private TextView thirdView;
    private RelativeLayout    cancelBackView;
    private TextView cancelView;

    private LinearLayout selectBtnLayout;
    public File photoFile;

    /**
     * Starts at 1.0f; the dismiss listener's background loop runs only while this is below 1.
     */
    private float animProgress = 1.0f;

    /**
     * Only the first call inflates views. Later calls reuse the content view inflated with the
     * first call's activity but update activity, type and callback.
     */
    public void commitPhoto(final Activity activity, int type, PhotoPickerCallback callback) {
        this.activity = activity;
        this.type = type;
        this.callback = callback;
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_edit_health_certification, null);
            firstView = contentView.findViewById(R.id.first);
            secView = contentView.findViewById(R.id.sec);
            thirdView = contentView.findViewById(R.id.third);
            cancelBackView = contentView.findViewById(R.id.lay_cancel_back);
            cancelView = contentView.findViewById(R.id.tv_cancel);
            selectBtnLayout = contentView.findViewById(R.id.lay_select_btn);

            firstView.setOnClickListener(this);
            secView.setOnClickListener(this);
            thirdView.setOnClickListener(this);
            cancelBackView.setOnClickListener(this);
            cancelView.setOnClickListener(this);

            // Translucent black (alpha 0x66, about 40%) behind the buttons; tapping it goes to the
            // cancel branch of onClick.
            cancelBackView.setBackgroundColor(Color.parseColor("#66000000"));


            // Both dimensions are MATCH_PARENT, so the window covers the whole screen and the dim
            // backdrop catches every tap outside the buttons.
            popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            // Focusable lets the popup take key input from the activity while it is shown.
            popupWindow.setFocusable(true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // 在后台线程等待动画进度回到 1
                    new Thread(() -> {
                        while (animProgress < 1) {
                            try {
                                Thread.sleep(6);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            });

        }

        //捕捉高度用于pop弹出动画
        selectBtnLayout.post(() -> {
            // Read inside post so that layout has run; before that the measured height would be 0.
            // A 300 px block starts 300 px down and slides to 0 over 200 ms.
            int layoutHeight = selectBtnLayout.getMeasuredHeight();
            ObjectAnimator.ofFloat(selectBtnLayout, "translationY", layoutHeight, 0).setDuration(200).start();
        });

        //动态布局
        if (type == 0) {
            // Type 0 shows only take photo and local photo; delete is hidden.
            firstView.setVisibility(View.GONE);
            secView.setVisibility(View.VISIBLE);
            secView.setText("拍照");
            thirdView.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            // Type 1 shows delete plus view large image, without local photo.
            firstView.setVisibility(View.VISIBLE);
            secView.setVisibility(View.VISIBLE);
            secView.setText("查看大图");
            thirdView.setVisibility(View.GONE);
        } else {
            // Any other type shows only view large image.
            firstView.setVisibility(View.GONE);
            secView.setVisibility(View.VISIBLE);
            secView.setText("查看大图");
            thirdView.setVisibility(View.GONE);
        }

        // The activity's decor view is attached to a window, so it can always serve as the anchor.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        // Dispatches on view id; first deletes, sec takes a photo or views the large image, third
        // picks a local photo.
        int id = v.getId();
        if (id == R.id.first) {
            if (callback != null) {
                callback.clickDelete();
            }
            // Each row calls its callback before dismissing, so the callback runs while the popup
            // is still showing.
            dismiss();
        } else if (id == R.id.sec) {
            // Only type 0 takes a photo here; the other types view the large image. On API 23 and
            // above, taking a photo without the camera permission triggers a request with code
            // 104. The popup stays open, and the result goes to the activity under code 104.
            if (type == 0 && Build.VERSION.SDK_INT >= 23) {
                int check = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
                if (check != PackageManager.PERMISSION_GRANTED) {
                    activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 104);
                } else {
                    if (callback != null) {
                        callback.takePhoto();
                    }
                    dismiss();
                }
            } else {
                // The same takePhoto callback is used whether the sec row reads take photo or view
                // large image; the callback must check the type itself.
                if (callback != null) {
                    callback.takePhoto();
                }
                dismiss();
            }
        } else if (id == R.id.third) {
            if (callback != null) {
                callback.takeLocalPhoto();
            }
            dismiss();
        } else if (id == R.id.lay_cancel_back || id == R.id.tv_cancel) {
            // Both the backdrop and the cancel text close the popup without calling any callback.
            dismiss();
        }
    }

    /**
     * Does nothing until commitPhoto has built the window; otherwise it delegates to
     * PopupWindow.dismiss.
     */
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }



    /**
     * Receives the chosen action: clickDelete from the first row, takePhoto from the sec row, and
     * takeLocalPhoto from the third row.
     */
    public interface PhotoPickerCallback {
        void takePhoto();

        void takeLocalPhoto();

        void clickDelete();

        void cancel();
    }
}
