/*
 * Shows one time-limited sale row in a vlayout list: a three-column grid of flash-sale goods, a
 * countdown, and a "more" link to the sale page. It owns a single FlashSaleAdapter, created on
 * first use, and feeds it the entity's current list on every bind. When a CountdownTimer is
 * present, each bind starts the countdown from the entity's left time on the holder's countdown
 * view. It also passes an action that calls the OverCallback's over method.
 */
package com.renmevex.bnzpnew.greenbeanshop.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.renmevex.bnzpnew.greenbeanshop.R;
import com.renmevex.bnzpnew.greenbeanshop.api.OverCallback;
import com.renmevex.bnzpnew.greenbeanshop.entity.TimeLimitEntity;
import com.obdatix.common.presenter.CountdownTimer;
import com.quanovan.tracking.hook.ClickTracker;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;

import io.reactivex.functions.Action;

public class TimeLimitAdapter extends DelegateAdapter.Adapter<TimeLimitAdapter.TimeLimitViewHolder> {

    /**
     * Replaced by setGoods and read again on each bind, so new goods appear only after a rebind.
     */
    private TimeLimitEntity entity;
    /**
     * Optional; null disables the countdown for this row.
     */
    private CountdownTimer countDownTimer;
    private OverCallback countDownListener;

    /**
     * Created once and reused across setGoods calls, so the inner grid always holds this same
     * adapter instance.
     */
    FlashSaleAdapter goodsAdapter;

    public TimeLimitAdapter(TimeLimitEntity entity, CountdownTimer countDownTimer, OverCallback countDownListener) {
        this.entity = entity;
        this.countDownTimer = countDownTimer;
        this.countDownListener = countDownListener;
        initAdapter();
    }

    public void setGoods(TimeLimitEntity entity){
        this.entity = entity;
        initAdapter();
    }

    /**
     * The guard keeps the first adapter. Later lists reach it only through setGoods in
     * onBindViewHolder, not here; entity must be non-null on the first call.
     */
    private void initAdapter() {
        if (goodsAdapter == null) {
            goodsAdapter = new FlashSaleAdapter(entity.getFlashSaleList());
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        // View type 3 for this row; keep it distinct from the other adapters' numbers where they
        // share a list.
        return 3;
    }

    @NonNull
    @Override
    public TimeLimitViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new TimeLimitViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.beanshop_limit_time_suprise, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TimeLimitViewHolder timeLimitViewHolder, int i) {

        if (timeLimitViewHolder instanceof TimeLimitViewHolder) {
            // If the adapter is already attached, its data is refreshed in place with a notify.
            // Otherwise it is attached for the first time, which draws the data without a notify.
            if (timeLimitViewHolder.recyclerView.getAdapter() != null){
                goodsAdapter.setGoods(entity.getFlashSaleList());
                goodsAdapter.notifyDataSetChanged();
            }else {
                goodsAdapter.setGoods(entity.getFlashSaleList());
                timeLimitViewHolder.recyclerView.setAdapter(goodsAdapter);
            }
            // Without a timer the countdown view keeps its inflated text and over is never
            // requested.
            if (countDownTimer != null) {
                countDownTimer.setUpTime(entity.getLeftTime(), timeLimitViewHolder.countDownView, new Action() {
                    @Override
                    public void run() throws Exception {
                        // countDownListener must be non-null whenever a timer is given, because
                        // this runs when the timer invokes the action.
                        countDownListener.over();
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    class TimeLimitViewHolder extends RecyclerView.ViewHolder {

        private TextView moreView;
        private RecyclerView recyclerView;
        private TextView countDownView;

        public TimeLimitViewHolder(View itemView) {
            super(itemView);
            this.moreView = itemView.findViewById(R.id.tv_limit_more);
            this.recyclerView = itemView.findViewById(R.id.rv_time_limit);
            this.countDownView = itemView.findViewById(R.id.tv_count_down);
            // Three goods per grid row, set once when the holder is created.
            this.recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    RouteNavigator.newInstance("/greenbeanshop/time_limit_suprice").navigation();
                }
            });
        }
    }
}
