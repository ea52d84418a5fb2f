/*
 * Dialog fragment for entering an exchange code. onCreateView inflates the layout. onViewCreated
 * looks up the views, wires their clicks to this fragment and focuses the input. On confirm,
 * onClick trims the input and passes it to the registered listener, or shows a toast when it is
 * empty. The close icon dismisses the dialog.
 */
package com.renmevex.bnzpnew.task.component.popupwindow;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.renmevex.bnzpnew.task.R;
import com.obdatix.lib.validate.ToastUtils;
import com.quanovan.tracking.hook.ClickTracker;

public class ExchangeCardDialog  extends DialogFragment implements View.OnClickListener{

    private View bgView;
    private View closeView;
    private View sureView;
    private TextView tipsView;
    private EditText cardInput;

    private ExchangeCardClickListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's own layout parameters are not
        // applied.
        return inflater.inflate(R.layout.task_popup_exchange_card, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bgView = view.findViewById(R.id.bg_root);
        closeView = view.findViewById(R.id.iv_card_close);
        sureView = view.findViewById(R.id.tv_card_sure);
        cardInput = view.findViewById(R.id.et_card);
        tipsView = view.findViewById(R.id.tv_card_tips);

        // The background gets a click listener, but onClick has no branch for it, so tapping it
        // only reaches the tracker.
        bgView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        sureView.setOnClickListener(this);
        cardInput.requestFocus();
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        if (view == closeView) {
            dismiss();
        } else if (view == sureView) {
            // Trimming makes whitespace-only input count as empty: "   " becomes "" and shows the
            // missing-code toast.
            String cardStr = cardInput.getText().toString().trim();
            if (TextUtils.isEmpty(cardStr)) {
                ToastUtils.showShortStr("还未填写兑换码");
            } else {
                if (listener != null) {
                    // The dialog stays open after confirm; the listener decides whether to dismiss
                    // it or update the tips.
                    listener.onExchangeCardClick(cardStr);
                }
            }
        }
    }

    public void setOnExchangeCardClickListener(ExchangeCardClickListener listener) {
        this.listener = listener;
    }

    /**
     * Before onViewCreated has run, the views are null and this call is ignored; clearInputTxt
     * follows the same rule.
     */
    public void setTips(String tips) {
        if (tipsView != null) {
            tipsView.setText(tips);
        }
    }

    public void clearInputTxt() {
        if (cardInput != null) {
            cardInput.setText("");
        }
    }

    public interface ExchangeCardClickListener {
        void onExchangeCardClick(String card);
    }
}
