/*
 * A ClockinDialog whose body is a fixed layout explaining the rules for repair cards, shown under
 * a fixed title.
 */
package com.renmevex.bnzpnew.clockIn.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.renmevex.bnzpnew.clockIn.R;

public class RepairCardDialog extends ClockinDialog {
    public RepairCardDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.clockin_repair_card_content, null);

        // This replaces whatever the base shell had in its content area with the rules layout.
        replaceContentView(view);
        setTitle("补签卡使用规则说明");

    }
}
