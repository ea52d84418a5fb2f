/*
 * Small static Android text helpers, each used on its own with no shared state: coloring a range
 * of a TextView's text, measuring text width in pixels, hiding the soft keyboard, putting plain
 * text on the clipboard, and turning agreement text into a clickable, underlined link that opens a
 * web page route.
 */
package com.obdatix.common.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.obdatix.common.R;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.quanovan.tracking.hook.ClickTracker;

public class TextHelper {

    /**
     * start and end are char offsets into text. setSpan throws IndexOutOfBoundsException if end
     * is past the length or start is greater than end. With EXCLUSIVE_INCLUSIVE, text inserted
     * later at end takes the color, while text inserted at start does not. A null view makes the
     * call a no-op.
     */
    public static void setFontType(String text, int color, int start, int end, TextView view) {
        if (view != null) {
            SpannableStringBuilder mSpanBuilder = new SpannableStringBuilder(text);
            ForegroundColorSpan mForeSpan = new ForegroundColorSpan(color);
            mSpanBuilder.setSpan(mForeSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            view.setText(mSpanBuilder);
        }

    }


    /**
     * The measure call does not affect the result, which is the paint's width for the whole text
     * as one unwrapped line, in pixels; a null TextView throws NullPointerException.
     */
    public static float GetAllTextViewWidth(TextView text) {
        int width = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        text.measure(width, height);
        return text.getPaint().measureText(text.getText().toString());
    }


    public static void hideSoftInput(Activity activity) {
        // Only acts when some view has focus, because that view's window token is what the input
        // method manager needs to close the keyboard.
        if (activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 拷贝剪切来源到粘贴板
     * @param context
     * @param cipText 要粘贴的内容
     */
    public static void copyToCutBoard(Context context, String cipText) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        ClipData mClipData = ClipData.newPlainText("Label", cipText);
        cm.setPrimaryClip(mClipData);
    }

    /**
     * 设置隐私协议样式
     *
     * @param textStr
     * @param textView
     * @param color
     */
    public static void setAgreementText(final Context context, TextView textView, String textStr, int color) {
        SpannableString agreeSpan = new SpannableString(textStr);
        // The span is drawn in the green_v44 resource color with an underline whenever the context
        // has resources; otherwise it keeps the paint's current color and is only underlined.
        agreeSpan.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                if (context != null && context.getResources() != null) {
                    ds.setColor(context.getResources().getColor(R.color.green_v44));
                }
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(@NonNull View v) {
                // Records the click for tracking before navigating, so the click is counted even
                // if navigation fails.
                ClickTracker.onClick(v);
                RouteNavigator
                        .newInstance("/common/baseweb")
                        .withString("prdUrl", "http://static.agreement.example/shixixieyi/")
                        .withString("title","示例平台用户协议、隐私政策")
                        .navigation(context);
            }
        }, color, agreeSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (textView != null) {
            // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan,
            // and onClick would never run.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(agreeSpan);
        }
    }
}
