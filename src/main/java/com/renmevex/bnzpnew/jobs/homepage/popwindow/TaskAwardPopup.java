/*
 * Static helper that builds and shows a full-screen award result popup over an activity. show
 * inflates the layout, picks a background image from the award type, and fills the optional bottom
 * text. It wires the button only when button text is given. The close icon goes through
 * CloseClickListener to dismissAndNotify, which closes the popup and broadcasts
 * NEW_USER_TAST_FINISH. The button runs the caller's listener instead and sends no broadcast.
 */
package com.renmevex.bnzpnew.jobs.homepage.popwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;
import com.obdatix.common.util.BroadcastUtil;
import com.quanovan.tracking.hook.ClickTracker;

/**
 * 任务获得奖励结果弹框
 */
public class TaskAwardPopup {

    private static final String AWARD_RATIO_88 = "0.88";
    private static final String AWARD_RATIO_40 = "0.40";
    private static final String AWARD_RATIO_30 = "0.30";


    /**
     * @param activity  容器Activity
     * @param rootView  容器View，必须要传
     * @param awardType 奖励类型，决定背景图片
     * @param bottomTxt 底部提示文字
     * @param btnTxt    按钮文字
     * @param listener  按钮点击事件
     */
    public static void show(final Activity activity, final View rootView, String awardType, String bottomTxt, String btnTxt, final OnAwardClickListener listener) {
        // Nothing is shown if the root view or activity is missing or the activity is finishing.
        if (rootView == null || activity == null || activity.isFinishing()) {
            return;
        }

        final View contentView = activity.getLayoutInflater().inflate(R.layout.popup_n_new_people_task_award, null, false);

        final PopupWindow awardPop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        awardPop.setBackgroundDrawable(new ColorDrawable(activity
                .getResources().getColor(R.color.common_popup_bg)));
        awardPop.setFocusable(true);
        awardPop.setOutsideTouchable(true);
        // Being focusable lets the popup take key events, including back, and outside touches
        // close it.
        awardPop.update();
        // Showing is posted to rootView, so it waits until that view's message queue runs. This
        // avoids showing before the window token exists.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                awardPop.showAtLocation(rootView, Gravity.TOP, 0, 0);
            }
        });

        final ImageView bg = (ImageView) contentView.findViewById(R.id.iv_award_bg);
        setAwardImage(bg, awardType);

        TextView bottomTxtTV = (TextView) contentView.findViewById(R.id.tv_bottom_txt);
        // When the bottom text is empty or null, the text from the layout is kept.
        if (!TextUtils.isEmpty(bottomTxt)) {
            bottomTxtTV.setText(bottomTxt);
        }

        final TextView bottomBtn = (TextView) contentView.findViewById(R.id.tv_bottom_btn);
        // Without button text, the button gets no listener, and tapping it does nothing.
        if (!TextUtils.isEmpty(btnTxt)) {
            bottomBtn.setText(btnTxt);
            bottomBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    // The listener runs before the dismiss and only while the popup is showing, so
                    // a second tap after the dismiss is ignored.
                    if (awardPop != null && awardPop.isShowing()) {
                        if (listener != null) {
                            listener.onClick();
                        }
                        awardPop.dismiss();
                    }
                }
            });
        }

        ImageView close = (ImageView) contentView.findViewById(R.id.iv_close);
        close.setOnClickListener(new CloseClickListener(activity, awardPop));
    }

    /**
     * The broadcast is sent whenever the activity is alive, even if the popup was already closed.
     * The view argument is not read.
     */
    static final void dismissAndNotify(Activity activity, PopupWindow awardPop, View rootView) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (awardPop != null && awardPop.isShowing()) {
            awardPop.dismiss();
        }
        BroadcastUtil.sendBroad(activity, "NEW_USER_TAST_FINISH", null);
    }

    private static void setAwardImage(ImageView bg, String awardType) {

        // The comparison is an exact string match: "0.88" picks image a, "0.40" picks image b, and
        // anything else gets image c. That includes null, "0.30" and "0.4".
        int resId = R.drawable.new_people_task_c;
        if (!TextUtils.isEmpty(awardType)) {
            if (AWARD_RATIO_88.equals(awardType)) {
                // 显示奖金的图片
                resId = R.drawable.new_people_task_a;
            } else if (AWARD_RATIO_40.equals(awardType)) {
                resId = R.drawable.new_people_task_b;
            }
        }

        bg.setImageResource(resId);
    }

    /**
     * Callback for the bottom button. It fires just before the popup is dismissed.
     */
    public interface OnAwardClickListener {
        void onClick();
    }

}
