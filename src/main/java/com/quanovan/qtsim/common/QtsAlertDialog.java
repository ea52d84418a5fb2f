/*
 * Builds a two-button alert dialog from a fixed layout. The constructor looks up the title,
 * message and button views once, so every setter can write to them directly. Callers construct it,
 * fill in text with setDisplayMsg, setMessage or setEamilMessage, and wire buttons with
 * setPositive, setNegative or setOneButton before showing it. A button given no listener gets a
 * default one that reports the click to ClickTracker and dismisses the dialog.
 */
package com.quanovan.qtsim.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.quanovan.qtsim.R;
import com.quanovan.tracking.hook.ClickTracker;

public class QtsAlertDialog extends Dialog {

    /**
     * Used only to get a LayoutInflater in initViews.
     */
    private Context context;

    private TextView titleView;
    private TextView messageView;
    private Button negativeButton;
    private Button positiveButton;

    public QtsAlertDialog(Context context) {
        super(context, R.style.user_style_translucentDialog);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View v = LayoutInflater.from(context).inflate(R.layout.qts_dialog_base, null);
        // The no-title feature must be requested before setContentView or the platform throws; the
        // title is shown by titleView instead.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(v);

        titleView = (TextView) v.findViewById(R.id.tv_title);
        messageView = (TextView) v.findViewById(R.id.tv_msg);
        negativeButton = (Button) v.findViewById(R.id.btn_negative);
        positiveButton = (Button) v.findViewById(R.id.btn_positive);
    }

    /**
     * An empty or null title or message hides its view. A non-empty one only sets text, so a view
     * hidden by an earlier call stays hidden. Returns this for chaining.
     */
    public QtsAlertDialog setDisplayMsg(String title, String message, boolean outside) {
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
        }
        return this;
    }

    public void setPositive(String positive, View.OnClickListener v) {
        positiveButton.setText(positive);
        // A null listener is replaced by one that records the click and dismisses the dialog.
        if (v == null) {
            v = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    dismiss();
                }
            };
        }
        positiveButton.setOnClickListener(v);
    }

    public void setNegative(String negative, View.OnClickListener v) {
        negativeButton.setText(negative);

        // Same fallback as setPositive: a null listener becomes one that records the click and
        // dismisses.
        if (v == null) {
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    dismiss();
                }
            });
        } else {
            negativeButton.setOnClickListener(v);
        }
    }

    /**
     * Writes to the layout's own title view rather than the window title, which initViews removed,
     * and does not change that view's visibility.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setEamilMessage(String email) {
        String message = "是否导出兼职的报名单?报名单将发送至您的邮箱(" + email + "),请注意查收";
        SpannableString spannableString = new SpannableString(message);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#2771c8"));
        spannableString.setSpan(foregroundColorSpan, 23, email.length() + 23, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        messageView.setLines(3);
        messageView.setText(spannableString);
    }

    public void setMessage(String positive) {
        messageView.setText(positive);
    }

    public void setOneButton(String text, View.OnClickListener v) {
        // Hiding the negative button leaves only the positive one, and a null listener still gets
        // the dismiss fallback.
        negativeButton.setVisibility(View.GONE);
        setPositive(text, v);
    }

    /**
     * Returns the negative button bound in initViews.
     */
    public Button getNativeButton() {
        if (negativeButton != null) {
            return negativeButton;
        }
        return null;
    }

    /**
     * Both line setters also switch the message to left alignment, which the other setters leave
     * alone.
     */
    public void setMaxLines(int maxLine) {
        messageView.setMaxLines(maxLine);
        messageView.setGravity(Gravity.LEFT);
    }

    public void setLines(int maxLine) {
        messageView.setLines(maxLine);
        messageView.setGravity(Gravity.LEFT);
    }
}
