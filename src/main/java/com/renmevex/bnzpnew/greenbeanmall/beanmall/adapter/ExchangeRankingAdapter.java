/*
 * Lists ranking goods, each with image, title, price and an exchange button, or one empty-state
 * row when the list is empty. setData refills the list and sets the page code that tags the
 * statistics. Each row reports a view event once per page code and position, and each exchange
 * click reports a click event and passes code 3 with the item to the ExchangeActionCallback.
 * clearSendData forgets which views were reported, so they are sent again.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renmevex.bnzpnew.greenbeanmall.R;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.exchange.ExchangeActionCallback;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.ExchangeRankingEntity;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.common.entity.QTStatisticsBean;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ExchangeRankingAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder>  {

    // 商品文本简介
    private final int goodItemType = 12;
    // 空状态
    private final int emptyItemType = 13;
    /**
     * Page code from setData; parsed into the numeric statistics id and used as the prefix of the
     * keys in sentKeys.
     */
    private String pageCode;


    private Context context;

    private LayoutHelper layoutHelper;

    private LayoutInflater inflater;

    private List<ExchangeRankingEntity> rankings;

    /**
     * Keys made of page code plus four-digit row number for view events already sent; page code
     * "12" and row 1 give "120001".
     */
    private List<String> sentKeys;


    private ExchangeActionCallback callback;

    public ExchangeRankingAdapter(Context context, LayoutHelper layoutHelper, List<ExchangeRankingEntity> rankings,ExchangeActionCallback callback) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.rankings = rankings;
        this.callback = callback;

        sentKeys = new ArrayList<>();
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
        RecyclerView.ViewHolder holder = null;
        switch (viewType){

            case goodItemType:
                View goodView = inflater.inflate(R.layout.exchange_mall_recycle_item_good, parent, false);
                holder = new GoodViewHolder(goodView);
                break;
            case emptyItemType:
                View emptyView = inflater.inflate(R.layout.exchange_mall_recycle_item_good_empty, parent, false);
                holder = new EmptyViewHolder(emptyView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        if (holder instanceof GoodViewHolder){
            final GoodViewHolder gHolder = (GoodViewHolder)holder;
            final ExchangeRankingEntity ranking = rankings.get(position);
            gHolder.image.setImageURI(StringUtils.getNonNUllString(ranking.getLogo()));
            gHolder.titleView.setText(StringUtils.getNonNUllString(ranking.getTitle()));
            // The price is the score text directly followed by the money text, with no separator.
            gHolder.priceView.setText(StringUtils.getNonNUllString(ranking.getScore()) + StringUtils.getNonNUllString(ranking.getMoney()));

            // 统计
            int statId = 0;
            // A null or non-numeric page code throws NumberFormatException, which is swallowed so
            // the id stays 0.
            try {
                statId = Integer.valueOf(pageCode);
            }catch (Exception e){

            }
            // One-based row number padded to four digits: position 0 becomes "0001", giving view
            // code "P0800001" and click code "C0800001".
            final String itemNumStr = String.format(Locale.getDefault(),"%04d",position +1);

            QTStatisticsBean bean = StatisticsUtil.transferToStaticsBean(statId,"P080"+itemNumStr);

            // Sends the view event only the first time this page code and row are bound, so
            // scrolling a row back into view does not repeat it.
            if (!sentKeys.contains(pageCode + itemNumStr)){
                sentKeys.add(pageCode + itemNumStr);
                StatisticsUtil.simpleStatisticsActionNew(context,bean);
            }

            // Copied to a final local so the click listener can use the id parsed at bind time.
            final int finalStatId = statId;
            gHolder.exchangeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    String itemNumStr = String.format(Locale.getDefault(),"%04d",position +1);
                    QTStatisticsBean clickBean  = StatisticsUtil.transferToStaticsBean(finalStatId,"C080"+itemNumStr);
                    StatisticsUtil.simpleStatisticsActionNew(context,clickBean);
                    callback.exchangeOnClick(3,ranking);
                }
            });
        }
    }


    /**
     * Clears and refills the list given to the constructor in place, so the caller's list changes
     * too; list must not be null because addAll throws on null. sentKeys is left untouched.
     */
    public void setData(List<ExchangeRankingEntity> list, String pageCode){
        if (rankings == null){
            rankings = new ArrayList<>();
        }
        rankings.clear();
        rankings.addAll(list);
        this.pageCode = pageCode;
        notifyDataSetChanged();
    }

    public void clearSendData(){
        sentKeys.clear();
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows, an empty list one empty-state row, otherwise one row per
        // item: 0 items yield 1 row, 5 items yield 5.
        return rankings == null ? 0 : (rankings.size() == 0 ? 1 : rankings.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Only whether the list is empty decides the type, matching the single placeholder row
        // counted above.
        return rankings.size() == 0 ? emptyItemType : goodItemType;
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder{

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    class GoodViewHolder extends RecyclerView.ViewHolder{

        SimpleDraweeView image;
        TextView titleView;
        TextView priceView;
        TextView exchangeButton;

        public GoodViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.siv_ex_mall);
            titleView = itemView.findViewById(R.id.tv_ex_mall_title);
            priceView = itemView.findViewById(R.id.tv_ex_mall_price);
            exchangeButton = itemView.findViewById(R.id.tv_ex_mall_exchange);
        }
    }


}
