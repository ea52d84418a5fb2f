/*
 * A ClockinDialog variant for an interrupted clock-in streak: it puts its own content layout into
 * the base dialog's content area, sets a fixed title, and lets callers fill in two text fields
 * about cards held and cards usable.
 */
package com.renmevex.bnzpnew.clockIn.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renmevex.bnzpnew.clockIn.R;

public class ClockinBreakDialog extends ClockinDialog {

    private TextView haveCardsView;
    private TextView canUseCardsView;

    public ClockinBreakDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    /**
     * This runs after the base constructor has inflated the dialog shell, so replaceContentView
     * already has a container to clear and fill.
     */
    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.clockin_break_content, null);
        haveCardsView = (TextView) view.findViewById(R.id.tv_have_card);
        canUseCardsView = (TextView) view.findViewById(R.id.tv_can_use_card);

        replaceContentView(view);
        setTitle("打卡中断");
    }

    public void setHaveCards(String haveCardsText) {
        // Null or empty text is ignored, so the layout's default text stays in place.
        if (haveCardsView != null && !TextUtils.isEmpty(haveCardsText)) {
            haveCardsView.setText(haveCardsText);
        }
    }

    public void setCanUseCards(String canUseCardsText) {
        // The same rule applies here as for the held-cards text: empty input leaves the current
        // text unchanged.
        if (canUseCardsView != null && !TextUtils.isEmpty(canUseCardsText)) {
            canUseCardsView.setText(canUseCardsText);
        }
    }
}
