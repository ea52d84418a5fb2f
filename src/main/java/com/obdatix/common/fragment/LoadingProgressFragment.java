/*
 * Dialog fragment that shows the loading layout in a title-less window with a transparent
 * background and no dimming behind it.
 */
package com.obdatix.common.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.obdatix.common.R;

/**
 * 进度条
 *
 */
public class LoadingProgressFragment extends DialogFragment {
    private View progressView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title feature is requested here because the dialog's content is not yet set, and
        // requestWindowFeature must come before that.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        progressView = inflater.inflate(R.layout.common_frag_loading, container, false);
        return progressView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window w = getDialog().getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // Zero removes the dim over the screen behind the dialog. It is set in onStart, when the
        // dialog window exists and is being shown.
        lp.dimAmount = 0;
        w.setAttributes(lp);
    }
}
