/*
 * A Dialog that inflates the sign rule layout without a parent and sets it as its content. It
 * closes when the confirm text is tapped, and each tap is reported to ClickTracker before dismiss
 * runs.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.component;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renmevex.bnzpnew.greenbeanmall.R;
import com.quanovan.tracking.hook.ClickTracker;

public class SignRulePopupWindow extends Dialog {

    private Context context;

    private View rootView;
    private TextView sureView;

    public SignRulePopupWindow(Context context) {
        super(context);
        this.context = context;

        rootView = LayoutInflater.from(context).inflate(R.layout.bean_sign_rule_popup,null);
        setContentView(rootView);
        sureView = (TextView)rootView.findViewById(R.id.tvSure);
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                dismiss();
            }
        });
    }

}
