/*
 * A ClockinDialog that shows one block of text in its body, set through setContent, under the
 * single confirm button.
 */
package com.renmevex.bnzpnew.clockIn.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renmevex.bnzpnew.clockIn.R;

public class ClockinNormalDialog extends ClockinDialog {

    private TextView contentView;

    public ClockinNormalDialog(@NonNull Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.clockin_stop_clockin_content, null);
        contentView = (TextView) view.findViewById(R.id.tv_content);
        replaceContentView(view);
        // The single-button row is chosen here, so callers set the button through setConfirm and
        // not through setPositive or setNegative.
        setBtnDouble(false);
    }

    public void setContent(@NonNull CharSequence content) {
        contentView.setText(content);
    }

}
