/*
 * Shows a bottom sheet that lets the user pick one string from a vertical wheel and passes it to a
 * listener. Every constructor runs initViews, which inflates the layout and wires the cancel and
 * complete views. setDateSet builds the wheel adapter from a string array, and it must run before
 * complete is pressed while a listener is set, because the complete handler reads the selected
 * text from that adapter. Complete reports the current wheel item and then dismisses; cancel only
 * dismisses.
 */
package com.obdatix.common.component;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.TextView;

import com.obdatix.common.R;
import com.obdatix.common.component.wheel.WheelVerticalView;
import com.obdatix.common.component.wheel.adapter.ArrayWheelAdapter;
import com.quanovan.tracking.hook.ClickTracker;

public class CommonBottomDialog extends BottomSheetDialog {

    private TextView cancelView;
    private TextView titleView;
    private TextView completeView;
    private WheelVerticalView wheelView;
    private ArrayWheelAdapter wheelAdapter;
    private OnCompleteListener listener;

    public CommonBottomDialog(@NonNull Context context) {

        // Theme 0 leaves the choice of theme to BottomSheetDialog.
        this(context, 0);
    }

    public CommonBottomDialog(@NonNull Context context, int theme) {
        super(context, theme);
        initViews();
    }

    protected CommonBottomDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.dialog_complain_bottom);
        cancelView = (TextView) findViewById(R.id.cancel);
        titleView = (TextView) findViewById(R.id.tv_title);
        completeView = (TextView) findViewById(R.id.complete);
        wheelView = (WheelVerticalView) findViewById(R.id.wvv);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                dismiss();
            }
        });
        completeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                if (listener != null) {
                    // The listener receives the adapter text at the wheel's current index,
                    // converted with toString.
                    listener.onComplete(wheelAdapter.getItemText(wheelView.getCurrentItem()).toString());
                }
                // The dialog is dismissed whether or not a listener was set.
                dismiss();
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Call this after setDateSet, since setDateSet resets the selection to the first item.
     */
    public void setChoosItem(int position) {
        if (wheelView != null) {
            wheelView.setCurrentItem(position);
        }
    }

    public void setDateSet(@NonNull String[] data) {
        // Each call replaces the adapter, so the wheel shows the latest array and the selection
        // restarts at index 0.
        wheelAdapter = new ArrayWheelAdapter<>(getContext(), data);

        wheelView.setViewAdapter(wheelAdapter);
        if (wheelAdapter.getItemsCount() >= 0) {
            wheelView.setCurrentItem(0);
        }
    }

    public void setBottomListener(OnCompleteListener listener) {
        this.listener = listener;
    }

    public interface OnCompleteListener {
        void onComplete(String value);
    }
}
