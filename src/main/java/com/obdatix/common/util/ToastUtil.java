package com.obdatix.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.obdatix.common.CustomToastView;

/**
 * The app's toast: white text on a dark rounded box in the middle of the screen, at most
 * 102/180 of the screen wide (CustomToastView). CustomToastView needs an Activity; any other
 * context gets a plain toast.
 */
public class ToastUtil {

    public static void showCustomizeToast(final Context context, final String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showCustomizeToast(context, text);
                }
            });
            return;
        }
        if (!(context instanceof Activity)) {
            Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        CustomToastView layout = new CustomToastView(context);
        layout.setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(6 * density);
        layout.setBackgroundDrawable(background);
        int padH = (int) (16 * density);
        int padV = (int) (10 * density);
        layout.setPadding(padH, padV, padH, padV);

        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        layout.addView(textView);

        Toast toast = new Toast(context.getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }
}
