/*
 * Shows a dialog with cancel and commit texts and two lines for an express number and company,
 * built from the beanshop_logistics_dialog layout in the constructor. Without a listener, a tap on
 * either button dismisses the dialog. With a listener, the listener runs and the dialog stays
 * open.
 */
package com.renmevex.bnzpnew.greenbeanshop.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.renmevex.bnzpnew.greenbeanshop.R;
import com.quanovan.tracking.hook.ClickTracker;

public class LogisticsDialog extends Dialog implements View.OnClickListener {
    private TextView tvCancel, tvCommit, tvChange, tvExpressNumber, tvExpressCompany;
    private DialogInterface.OnClickListener negativeListener, positiveListener;
    private Context context;

    public void setNegativeListener(DialogInterface.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    public void setPositiveListener(DialogInterface.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    /**
     * Cancellable by back and by touching outside; neither path runs the button listeners.
     */
    public LogisticsDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        this.context = context;
        setContentView(R.layout.beanshop_logistics_dialog);
        initViews();
        initListeners();

        setCancelable(true);
        setCanceledOnTouchOutside(true);

    }

    private void initViews() {
        tvCancel = findViewById(R.id.cancle_text);
        tvCommit = findViewById(R.id.commit_text);
        tvChange = findViewById(R.id.change_tv);
        tvExpressNumber = findViewById(R.id.express_number);
        tvExpressCompany = findViewById(R.id.express_company);
    }


    private void initListeners() {
        tvCancel.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
    }

    /**
     * Either argument may be null, which makes that button only dismiss.
     */
    public void setClickListener(DialogInterface.OnClickListener negativeListener, DialogInterface.OnClickListener positiveListener) {
        this.negativeListener = negativeListener;
        this.positiveListener = positiveListener;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        int id = view.getId();
        if (id == R.id.cancle_text) {
            if (negativeListener == null) {
                dismiss();
            } else {
                // which is 0 for cancel and 1 for commit. Dismiss is not called here, so the
                // listener must call it if the dialog should close.
                negativeListener.onClick(this, 0);
            }
        } else if (id == R.id.commit_text) {
            if (positiveListener == null) {
                dismiss();
            } else {
                positiveListener.onClick(this, 1);
            }
        }
    }

    public TextView getChangeTv() {
        return tvChange;
    }

    /**
     * Only the cancel text is hidden; nothing in this class shows it again.
     */
    public void hideCancel() {
        tvCancel.setVisibility(View.GONE);
    }


    public TextView getTvCancel() {
        return tvCancel;
    }

    public TextView getTvCommit() {
        return tvCommit;
    }

    public void setNegativeText(String text) {
        if (tvCancel != null) {
            tvCancel.setText(text);
        }
    }

    public void setPositiveText(String text) {
        if (tvCommit != null) {
            tvCommit.setText(text);
        }
    }

    /**
     * The text is appended after a fixed label, so a null argument shows as the string null
     * through concatenation.
     */
    public void setExpressNumber(String text) {
        this.tvExpressNumber.setText("快递单号：" + text);
    }

    /**
     * Same fixed-label pattern as setExpressNumber, applied to the company name.
     */
    public void setExpressCompany(String company){
        this.tvExpressCompany.setText("快递公司："+company);
    }
}
