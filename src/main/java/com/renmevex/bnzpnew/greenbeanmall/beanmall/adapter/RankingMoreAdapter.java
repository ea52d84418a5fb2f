/*
 * Provides one row holding a "more" button for the ranking section. setShowMore switches the
 * button's visibility and requests a rebind, while the row itself is always counted. A click
 * passes code 4 with no payload to the ExchangeActionCallback.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.renmevex.bnzpnew.greenbeanmall.R;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.exchange.ExchangeActionCallback;
import com.obdatix.common.util.StatisticsUtil;
import com.quanovan.tracking.hook.ClickTracker;

public class RankingMoreAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private LayoutHelper layoutHelper;

    private LayoutInflater inflater;

    private ExchangeActionCallback callback;

    /**
     * False by default, so the button stays hidden until setShowMore(true) is called.
     */
    private boolean showMore = false;

    public RankingMoreAdapter(Context context, LayoutHelper layoutHelper,
                              ExchangeActionCallback callback) {
        this.context = context;
        this.layoutHelper = layoutHelper;

        this.callback = callback;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View itemView = inflater.inflate(R.layout.item_exchange_ranking_more, parent, false);
        return new MoreViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MoreViewHolder){
            final MoreViewHolder moreHolder = (MoreViewHolder)holder;
            // The view statistic "P0850001" is sent on every bind while the button is shown, with
            // no check against earlier sends.
            if (showMore){
                StatisticsUtil.simpleStatisticsAction(context,"P0850001");

                moreHolder.moreButton.setVisibility(View.VISIBLE);

            }else {
                // GONE hides the button but keeps the row, because getItemCount stays 1.
                moreHolder.moreButton.setVisibility(View.GONE);
            }

            // The listener is attached on every bind, whether or not the button is visible.
            moreHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    callback.exchangeOnClick(4,null);
                }
            });
        }
    }


    /**
     * Requests a rebind so that the new visibility and the view statistic take effect.
     */
    public void setShowMore(boolean showMore){
        this.showMore = showMore;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return 1;
    }


    class MoreViewHolder extends RecyclerView.ViewHolder{

        Button moreButton;

        public MoreViewHolder(View itemView) {
            super(itemView);
            moreButton = itemView.findViewById(R.id.ranking_more_btn);
        }
    }
}
