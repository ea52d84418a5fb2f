/*
 * Complaint screen that reuses the shared complaint layout and only changes the type title and the
 * prompt text.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class OtherComplainFragment extends CommonComplainFragment {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set after the superclass has run its setup for the view.
        typeTitle.setText("其他投诉类型");
    }

    @NonNull
    @Override
    public String getNotifyMsg() {
        return "请选择其他投诉类型";
    }
}
