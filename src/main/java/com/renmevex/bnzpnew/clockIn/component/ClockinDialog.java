/*
 * Base dialog for the clock-in screens. The constructor inflates a shared shell that holds a
 * title, a content area, a close icon, a single confirm button and a pair of positive and negative
 * buttons. Subclasses call replaceContentView to supply their body and setBtnDouble to choose a
 * button row. Each button setter takes an optional listener. When it is null, the setter installs
 * a default listener that reports the click to ClickTracker and then dismisses the dialog.
 */
package com.renmevex.bnzpnew.clockIn.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmevex.bnzpnew.clockIn.R;
import com.quanovan.tracking.hook.ClickTracker;

public class ClockinDialog extends Dialog {
    /**
     * This field is kept so subclasses can inflate their own content views with the same context.
     */
    protected Context context;
    private TextLabel titleView;
    private TextView messageView;
    private Button negativeButton;
    private Button positiveButton;
    private LinearLayout contentLayout;
    private ImageView closeImage;
    /**
     * The single-button row and the two-button row share one slot, and setBtnDouble shows one of
     * them and hides the other.
     */
    private LinearLayout confirmLayout;
    private Button confirmButton;
    private LinearLayout doubleButtonLayout;

    public ClockinDialog(@NonNull Context context) {
        super(context, R.style.user_style_translucentDialog);
        this.context = context;
        initView();
    }

    private void initView() {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.clockin_dialog, null);
        // Android only accepts window features before content is set, so this call has to come
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(dialogView);
        titleView = (TextLabel) dialogView.findViewById(R.id.tv_title);
        messageView = (TextView) dialogView.findViewById(R.id.tv_msg);
        negativeButton = (Button) dialogView.findViewById(R.id.btn_negative);
        positiveButton = (Button) dialogView.findViewById(R.id.btn_positive);
        contentLayout = (LinearLayout) dialogView.findViewById(R.id.ll_content);
        closeImage = (ImageView) dialogView.findViewById(R.id.iv_close);
        confirmLayout = (LinearLayout) dialogView.findViewById(R.id.ll_btn_confirm);
        doubleButtonLayout = (LinearLayout) dialogView.findViewById(R.id.ll_btn_double);
        confirmButton = (Button) dialogView.findViewById(R.id.btn_confirm);
        // The close icon gets the default tracking and dismiss handler at once, so it works even
        // if the caller never sets one.
        setOutClose(null);
    }

    public void setBtnDouble(boolean isDouble) {
        // Both rows are always set explicitly, so calling this again switches cleanly between the
        // two layouts.
        if (isDouble) {
            doubleButtonLayout.setVisibility(View.VISIBLE);
            confirmLayout.setVisibility(View.GONE);
        } else {
            confirmLayout.setVisibility(View.VISIBLE);
            doubleButtonLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTitle(@Nullable CharSequence title) {
        titleView.setText(title);
    }

    public void setContentStr(@Nullable CharSequence content) {
        if (messageView != null) {
            messageView.setText(content);
        }
    }

    public void setOutClose(View.OnClickListener listener) {
        // A null listener is replaced with the default one, so passing null restores the tracking
        // and dismiss behaviour.
        if (listener == null) {
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    ClockinDialog.this.dismiss();

                }
            };
        }
        closeImage.setOnClickListener(listener);
    }

    public void setOutCloseVisibility(int visibility) {
        closeImage.setVisibility(visibility);
    }

    public void setOutSrc(@NonNull Drawable src) {
        closeImage.setImageDrawable(src);
    }

    public void replaceContentView(@NonNull View contentView) {
        // All existing children are cleared first, which is what lets subclasses discard whatever
        // the shell layout put in the content area.
        removeContentView();
        contentLayout.addView(contentView);
    }

    public void addContentView(@NonNull View contentView) {
        // Unlike replaceContentView, this appends after the current children.
        contentLayout.addView(contentView);
    }

    public void removeContentView() {
        contentLayout.removeAllViews();
    }


    public void setConfirm(String text, View.OnClickListener listener) {
        confirmButton.setText(text);
        // With no listener given, a confirm click is tracked and closes the dialog. A listener
        // that is supplied replaces this, so it must dismiss the dialog itself if it needs to.
        if (listener == null) {
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    ClockinDialog.this.dismiss();
                }
            };
        }
        confirmButton.setOnClickListener(listener);
    }


    public void setPositive(String text, View.OnClickListener listener) {
        positiveButton.setText(text);
        if (listener == null) {
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    ClockinDialog.this.dismiss();
                }
            };
        }
        positiveButton.setOnClickListener(listener);
    }

    public void setNegative(String text, View.OnClickListener listener) {
        negativeButton.setText(text);
        // The default handler is attached directly instead of being assigned to the parameter, but
        // the effect matches the other setters.
        if (listener == null) {
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    ClockinDialog.this.dismiss();
                }
            });
        } else {
            negativeButton.setOnClickListener(listener);
        }
    }
}
