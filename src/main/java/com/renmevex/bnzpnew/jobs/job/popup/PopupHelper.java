/*
 * Shows full-screen popups over an activity, and a dimmed drop-down popup under an anchor. The
 * dialog methods inflate a layout, wrap it in a focusable, outside-touchable PopupWindow with the
 * shared background, and post its display to a view's queue. They wire the close icon to a
 * listener that calls back into the dismiss methods here. showPopwindow sizes and shows a
 * caller-built window, then animateDim fades its content background frame by frame through
 * updateDimColor.
 */
package com.renmevex.bnzpnew.jobs.job.popup;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;

/**
 * 气泡弹出View
 */
public class PopupHelper {

    /**
     * Returns without showing anything when either argument is null or the activity is finishing.
     */
    public static void showSignUpAwardDialog(Activity activity, View targetView, String greenBeanTxt, View.OnClickListener listener, boolean isShowTip) {
        if (null == targetView || activity == null || activity.isFinishing()) {
            return;
        }
        View view = activity.getLayoutInflater().inflate(R.layout.popup_sign_up_award, null, false);

        final PopupWindow window = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        window.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(
                R.color.common_popup_bg)));
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.update();

        // Posting runs showAtLocation later, from the target view's message queue, instead of
        // inside this call.
        targetView.post(() -> window.showAtLocation(targetView, Gravity.TOP, 0, 0));
        TextView tvGreenBean = view.findViewById(R.id.tv_green_bean_txt);
        tvGreenBean.setText(greenBeanTxt);

        TextView tvMoreSignUp = view.findViewById(R.id.tv_more_sign_up);
        tvMoreSignUp.setOnClickListener(listener);

        TextView tvResumeTip = view.findViewById(R.id.tvResumeTip);

        // INVISIBLE hides the tip but keeps its space in the layout, unlike GONE.
        if (isShowTip){
            tvResumeTip.setVisibility(View.VISIBLE);
            tvMoreSignUp.setText("完善简历");
        }else {
            tvResumeTip.setVisibility(View.INVISIBLE);
            tvMoreSignUp.setText("前往青豆商城");
        }


        ImageView iv = view.findViewById(R.id.iv_close);
        // The close icon only dismisses the window; the action button does only what the caller's
        // listener does.
        iv.setOnClickListener(new DismissClickListener(window));
    }

    /**
     * Dismisses only a window that is still showing, so a second click on the close icon does
     * nothing.
     */
    static final void dismissSignUpPopup(PopupWindow window, View moreSignUp) {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }


    public static void showOnClickSignUpSuccessDialog(Activity activity, View targetView) {
        if (null == targetView || activity == null || activity.isFinishing()) {
            return;
        }

        View view = activity.getLayoutInflater().inflate(R.layout.popup_oneclick_sign_success, null, false);
        PopupWindow window = showWindow(activity, view, targetView);

        ImageView iv = view.findViewById(R.id.iv_close);
        iv.setOnClickListener(new CloseWindowClickListener(window));
    }

    static final void dismissOneClickPopup(PopupWindow window, View moreSignUp) {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }

    /**
     * Builds and shows a full-screen window over showOn and returns it at once, so the caller can
     * wire its own close handling.
     */
    public static PopupWindow showWindow(Activity activity, View file, View showOn) {
        PopupWindow window = new PopupWindow(file, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        window.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(
                R.color.common_popup_bg)));
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.update();

        showOn.post(() -> window.showAtLocation(showOn, Gravity.TOP, 0, 0));
        return window;
    }

    public static void showPopwindow(PopupWindow popupWindow, View anchorView, Context context) {
        // On API 23 and below the window keeps its own height; on later versions it is shown only
        // when context is non-null.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            popupWindow.showAsDropDown(anchorView);
        } else {
            if (context != null) {
                //popupWindow高度设为锚点View以下的屏幕高度
                Rect rect = new Rect();
                anchorView.getGlobalVisibleRect(rect);
                // The height is the screen area below the anchor: a 1920-pixel screen with the
                // anchor's visible bottom at 400 gives 1520.
                int popupHeight = anchorView.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                popupWindow.setHeight(popupHeight);
                popupWindow.showAsDropDown(anchorView);
            }
        }
        //更新popupWindow的状态
        popupWindow.update();
        //设置背景变暗动画
        if (context != null) {
            // context must be an Activity here, or the cast throws ClassCastException.
            animateDim(popupWindow, (Activity) context);
        }
    }

    private static void animateDim(PopupWindow window, Activity activity) {
        ValueAnimatorHelper helper = new ValueAnimatorHelper();
        //popup窗口阴影加载
        helper.setValueAnimator(0, 1, 600);
        helper.setInterpolator(new AccelerateInterpolator(1));
        helper.addUpdateListener(progress -> updateDimColor(progress, window, activity));
        helper.startAnimator();
    }

    private static void updateDimColor(float progress, PopupWindow window, Activity activity) {
        int startColor = activity.getResources().getColor(R.color.transparent);
        int endColor = activity.getResources().getColor(R.color.transparent_30);
        ArgbEvaluator evaluator = new ArgbEvaluator();
        // At progress 0.25 the background is a quarter of the way from transparent to
        // transparent_30; both colors are looked up again on every frame.
        int animatedColor = (int) evaluator.evaluate(progress, startColor, endColor);
        window.getContentView().setBackgroundColor(animatedColor);
    }
}
