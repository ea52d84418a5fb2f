/*
 * Static view helpers. One maps a status code to the sign-up button's label and background, one
 * copies text to the system clipboard, and one hides the soft keyboard for an activity's focused
 * view.
 */
package com.renmevex.bnzpnew.jobs.job.popup;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;

public class WorkDetailViewUtils {

    public static void setWorkDetailSignButtonStatus(String status, TextView tvWorkDetailSignButton) {
        // A null status leaves the button untouched.
        if (status != null) {
            // Codes 1, 2, 6, 7 and 8 use the green gradient background, while 3 and 4 use two
            // separate gray shapes. Any other code, such as "5", matches no case and leaves the
            // button's current text and background as they were.
            switch (status) {
                case "1":
                    tvWorkDetailSignButton.setText("选择门店报名");
                    tvWorkDetailSignButton.setBackgroundResource(R.drawable.green_solid_gradient_bg_v44_50);
                    break;
                case "2":
                    tvWorkDetailSignButton.setText("查看报名");
                    tvWorkDetailSignButton.setBackgroundResource(R.drawable.green_solid_gradient_bg_v44_50);
                    break;
                case "3":
                    tvWorkDetailSignButton.setText("已结束");

                    tvWorkDetailSignButton.setBackgroundResource(R.drawable.workdetail_gray_shape);
                    break;
                case "4":
                    tvWorkDetailSignButton.setText("已暂停");
                    tvWorkDetailSignButton.setBackgroundResource(R.drawable.workdetail_grey_shape);
                    break;

                case "6":
                    //显示立即报名
                    tvWorkDetailSignButton.setText(R.string.sign_now);
                    tvWorkDetailSignButton.setBackgroundResource(R.drawable.green_solid_gradient_bg_v44_50);
                    break;
                case "7":
                    tvWorkDetailSignButton.setText(R.string.sign_line);
                    tvWorkDetailSignButton.setBackgroundResource(R.drawable.green_solid_gradient_bg_v44_50);
                    break;

                case "8":

                    tvWorkDetailSignButton.setText(R.string.partime_detail_view_queue_progress);
                    tvWorkDetailSignButton.setBackgroundResource(R.drawable.green_solid_gradient_bg_v44_50);
                    break;
            }

        }
    }


    public static void CopyToClipboard(Context context, String text) {
        // Replaces whatever is on the primary clip with plain text; the first argument to
        // newPlainText is only the clip's label.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("Hgf", text));
    }

    /**
     * With no focused view or no window token, this returns without touching the keyboard.
     */
    public static void hintKeyBoard(@NonNull Activity activity) {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && activity.getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (activity.getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


}
