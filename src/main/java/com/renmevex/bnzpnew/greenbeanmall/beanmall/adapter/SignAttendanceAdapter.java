/*
 * Fills a single-view section with the daily sign-in panel: a seven-column grid of attendance
 * values, a sign or share button and a rules link. When itemCount is positive, each bind adds the
 * task layout to the container holder and wires the views from signEntity, using a built-in
 * default when none was set. Button clicks go to the ExchangeActionCallback, and the rules link
 * opens a SignRulePopupWindow created on first use.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.renmevex.bnzpnew.greenbeanmall.R;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.exchange.ExchangeActionCallback;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.component.SignRulePopupWindow;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.ExchangeFirstScreenEntity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.SignEntity;
import com.obdatix.common.adapter.SingleViewDelegateAdapter;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;

public class SignAttendanceAdapter extends SingleViewDelegateAdapter {

    /**
     * Set by setSignEntity and read on the next bind, because the setter does not request a
     * rebind.
     */
    private SignEntity signEntity;
    private ExchangeFirstScreenEntity firstScreenEntity;
    private ExchangeActionCallback callback;
    private SignRulePopupWindow rulePopup;

    public SignAttendanceAdapter(Context context, LayoutHelper layoutHelper, int count, ExchangeFirstScreenEntity firstScreenEntity, ExchangeActionCallback callback) {
        super(context, layoutHelper, count);
        this.firstScreenEntity = firstScreenEntity;
        this.callback = callback;
    }

    /**
     * This constructor leaves callback null, so the sign button does nothing in adapters built
     * with it.
     */
    public SignAttendanceAdapter(Context context, LayoutHelper layoutHelper, int count,
                                 VirtualLayoutManager.LayoutParams layoutParams) {
        super(context, layoutHelper, count, layoutParams);

    }

    public void setmFirstScreenEntity(ExchangeFirstScreenEntity firstScreenEntity) {
        this.firstScreenEntity = firstScreenEntity;
    }

    @Override
    public void onBindViewHolder(ContainerViewHolder holder, int position) {
        // Binding is skipped when itemCount is not positive, so a zero-count section adds no
        // panel.
        if (itemCount > 0){
            super.onBindViewHolder(holder, position);
            if (context != null && holder != null){
                holder.addView(context, R.layout.item_exchange_daily_task_part);
                bindSignViews(holder);
            }
        }
    }

    public void setSignEntity(SignEntity signEntity){
        this.signEntity = signEntity;
    }


    //绘制任务板块
    private void bindSignViews(ContainerViewHolder holder) {
        TextView sign_tv = (TextView) holder.findViewById(R.id.tvAttendance);
        RecyclerView attendanceList = (RecyclerView) holder.findViewById(R.id.rvAttendance);
        TextView signBtn = (TextView) holder.findViewById(R.id.tvSignNow);
        TextView attendance_desc_tv = (TextView) holder.findViewById(R.id.tvShareDesc);
        // Without data, seven default day values and attendance false are stored in the field, so
        // the panel shows the sign button and this default stays until setSignEntity replaces it.
        if (signEntity == null) {
            signEntity = new SignEntity();
            signEntity.attendanceIntegralListFinal = new ArrayList<>();
            signEntity.attendanceIntegralListFinal.add(5);
            signEntity.attendanceIntegralListFinal.add(5);
            signEntity.attendanceIntegralListFinal.add(5);
            signEntity.attendanceIntegralListFinal.add(5);
            signEntity.attendanceIntegralListFinal.add(50);
            signEntity.attendanceIntegralListFinal.add(5);
            signEntity.attendanceIntegralListFinal.add(100);
            signEntity.attendance = false;
        }
        // Seven columns, so seven attendance values fill exactly one row with one cell each.
        GridLayoutManager manager = new GridLayoutManager(context, 7);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        attendanceList.setLayoutManager(manager);
        // A new inner adapter is created on every bind from the current signEntity.
        BeanAttendanceAdapter mAttendanceAdapter = new BeanAttendanceAdapter(context, signEntity);
        attendanceList.setAdapter(mAttendanceAdapter);
        // When attendance is true the button shows the share text on the punch background and the
        // description is visible; otherwise it shows the sign text on the sign background and the
        // description is hidden.
        if (signEntity != null && signEntity.attendance) {
            signBtn.setText("立即分享");
            signBtn.setBackgroundResource(R.drawable.btn_punch_shape);
            attendance_desc_tv.setVisibility(View.VISIBLE);
        } else {
            signBtn.setText("立即签到");
            signBtn.setBackgroundResource(R.drawable.btn_sign_shape);
            attendance_desc_tv.setVisibility(View.GONE);
        }
        sign_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // The popup is built on the first click and reused after that.
                if (rulePopup == null) {
                    rulePopup = new SignRulePopupWindow(context);
                }
                rulePopup.show();
            }
        });
        signBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                if (callback != null) {
                    // Reads attendance when the click happens and picks share when it is true,
                    // sign otherwise, matching the label set above.
                    if (signEntity.attendance) {
                        callback.onShareClick();
                    } else {
                        callback.onSignClick();
                    }
                }
            }
        });

    }
}
