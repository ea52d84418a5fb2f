/*
 * Shows a full-screen popup with a non-cyclic vertical wheel listing the strings of the me_degrees
 * array resource, and reports the entry the user confirms. The constructor inflates the layout,
 * fills the wheel through a ListWheelAdapter over a copied list, and preselects the entry equal to
 * the degree passed in, falling back to index 0. onClick is the single handler for the cancel
 * text, the confirm text and the background view. All three dismiss the popup, and only the
 * confirm path reads the wheel's current index and hands that string to the listener set through
 * setListener.
 */
package com.renmevex.bnzpnew.jobs.job.component;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;
import com.obdatix.common.component.wheel.WheelVerticalView;
import com.obdatix.common.component.wheel.adapter.ListWheelAdapter;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;

public class DegreePopupWindow extends PopupWindow implements View.OnClickListener {

    private Context            context;
    private WheelVerticalView  wheelView;
    /**
     * Copy of the resource array in resource order; wheel indices map straight into this list, so
     * onClick can look up the chosen string with getCurrentItem().
     */
    private ArrayList<String> degrees;
    private LayoutInflater     inflater;
    private View               contentView;
    private View               bgView;
    private TextView cancelView, sureView;
    /**
     * May stay null, in which case confirming only dismisses the popup without reporting the
     * choice.
     */
    private OnDegreeSureListener listener;

    public void setListener(OnDegreeSureListener listener) {
        this.listener = listener;
    }

    /**
     * degree may be null or empty; then no lookup runs and the wheel stays on the first entry.
     */
    public DegreePopupWindow(Context context, String degree) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        String[] ds = context.getResources().getStringArray(R.array.me_degrees);
        degrees = new ArrayList<>();
        for (String d : ds) {
            degrees.add(d);
        }
        contentView = inflater.inflate(R.layout.popup_degree, null);
        setContentView(contentView);
        TextView tv = (TextView) contentView.findViewById(R.id.tv);
        tv.setText("请选择学历");
        bgView = contentView.findViewById(R.id.view_degree_bg);

        // Match-parent size makes the popup cover the whole window, so taps outside the wheel
        // panel land on bgView. A non-null background drawable is what lets PopupWindow honour
        // setOutsideTouchable.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);

        wheelView = (WheelVerticalView) contentView.findViewById(R.id.wheel);
        wheelView.setViewAdapter(new ListWheelAdapter(context, degrees));
        // Default selection, overridden below only when the given degree is found.
        wheelView.setCurrentItem(0);
        wheelView.setCyclic(false);

        cancelView = (TextView) contentView.findViewById(R.id.tv_date_cancel);
        sureView = (TextView) contentView.findViewById(R.id.tv_date_sure);
        cancelView.setOnClickListener(this);
        sureView.setOnClickListener(this);
        bgView.setOnClickListener(this);

        // Exact, case-sensitive match, and the first equal entry wins; an unknown degree leaves
        // index 0 selected. Example: with the list [A, B, C] and degree "B", the loop stops at i =
        // 1 and the wheel shows B.
        if (!TextUtils.isEmpty(degree)) {
            int size = degrees.size();
            for (int i = 0; i < size; i++) {
                if (degree.equals(degrees.get(i))) {
                    wheelView.setCurrentItem(i);
                    break;
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Each click is reported to ClickTracker before it is handled.
        ClickTracker.onClick(v);
        if (v == cancelView) {
            dismiss();
        } else if (v == sureView) {
            // The selection is read before dismiss, and the listener runs only after the popup has
            // closed.
            int index = wheelView.getCurrentItem();
            String degree = degrees.get(index);
            dismiss();
            if (null != listener) {
                listener.onClickSure(degree);
            }
        } else if ( v == bgView ){
            this.dismiss();
        }
    }

    public interface OnDegreeSureListener {
        void onClickSure(String degree);
    }
}
