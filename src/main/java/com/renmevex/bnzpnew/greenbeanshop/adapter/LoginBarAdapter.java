/*
 * Shows a single login bar row in a vlayout list with a balance text and two tap targets, balance
 * and orders. Each tap checks the login state first. A logged-out user gets a toast and is sent to
 * the login page for a result with request code 1; otherwise the tap opens the bean detail page or
 * the order list. setBalance only updates the stored number, and the text changes when the row is
 * bound again.
 */
package com.renmevex.bnzpnew.greenbeanshop.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.renmevex.bnzpnew.greenbeanshop.R;
import com.obdatix.common.util.LogoutChecker;
import com.obdatix.lib.validate.ToastUtils;
import com.quanovan.tracking.hook.ClickTracker;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;

public class LoginBarAdapter extends DelegateAdapter.Adapter<LoginBarAdapter.LoginBarViewHolder> {

    /**
     * Balance shown on the next bind; setBalance alone does not redraw the row.
     */
    private int balance;
    /**
     * Cast to Activity when starting login for a result, so it must be an Activity, not an
     * application context.
     */
    private Context context;

    public LoginBarAdapter(int balance, Context context) {
        this.balance = balance;
        this.context = context;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    class LoginBarViewHolder extends RecyclerView.ViewHolder {
        FrameLayout balanceLayout;
        FrameLayout ordersLayout;
        TextView balanceText;

        public LoginBarViewHolder(View itemView) {
            super(itemView);
            balanceLayout = itemView.findViewById(R.id.fl_balance);
            ordersLayout = itemView.findViewById(R.id.fl_orders);
            balanceText = itemView.findViewById(R.id.tv_balance_num);
            balanceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    if (LogoutChecker.isLogout(context)){
                        ToastUtils.showLongStr(R.string.should_login);
                        // Request code 1 lets the hosting activity recognize the login result in
                        // onActivityResult and refresh this row.
                        RouteNavigator.newInstance("/me/login").navigation((Activity) context, 1);
                    }else {
                        RouteNavigator.newInstance("/bean/detail").navigation(context);
                    }
                }
            });
            ordersLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    if (LogoutChecker.isLogout(context)){
                        ToastUtils.showLongStr(R.string.should_login);
                        RouteNavigator.newInstance("/me/login").navigation((Activity) context, 1);
                    }else {
                        // Same login gate as the balance tap, but a logged-in user goes to the
                        // order list instead.
                        RouteNavigator.newInstance("/shop/order/list").navigation(context);
                    }
                }
            });
        }

        /**
         * Login state is read on every bind, so a logged-out user sees the login prompt instead of
         * a stale balance. For example, a balance of 250 while logged in shows the balance label
         * followed by 250.
         */
        public void setData(int balance) {
            if (LogoutChecker.isLogout(context)){
                balanceText.setText("请先登录");
            }else {
                balanceText.setText("青豆余额：" + balance);
            }

        }


    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public LoginBarViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        return new LoginBarViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.beanshop_login_bar,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull LoginBarViewHolder loginBarViewHolder, int i) {
        if (loginBarViewHolder instanceof LoginBarViewHolder) {
            // Pushes the adapter's current balance into the text on each bind.
            loginBarViewHolder.setData(balance);
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // View type 1 for the single row; keep it distinct from the other adapters' types where
        // they share a list.
        return 1;
    }
}
