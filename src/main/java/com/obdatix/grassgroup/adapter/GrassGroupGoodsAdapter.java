/*
 * Binds goods entities to RecyclerView cards showing the image, title, promo price, struck-through
 * original price and commission, and reports exposure and share-click statistics when a page id
 * was given. Exposure is recorded at most once per itemId until clearShowData empties shownIds,
 * while share clicks are reported on every tap and then forwarded to the registered ShareListener
 * with the bound position. Tapping a card opens GrassGroupGoodsDetailActivity with the item's id
 * under "itemId".
 */
package com.obdatix.grassgroup.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.grassgroup.R;
import com.obdatix.grassgroup.activity.GrassGroupGoodsDetailActivity;
import com.obdatix.grassgroup.listener.ShareListener;
import com.obdatix.grassgroup.entity.GrassGroupGoodsEntity;
import com.obdatix.lib.validate.ScreenUtil2;
import com.obdatix.lib.validate.StringUtils;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.obdatix.common.entity.QTStatisticsBean;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GrassGroupGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The backing list is stored as passed; getItemCount treats null as empty, and the caller must
     * notify the adapter after changing the list.
     */
    private List<GrassGroupGoodsEntity> goods;
    private LayoutInflater inflater;
    private ShareListener shareListener;
    /**
     * The itemIds already reported as exposed; this list grows until clearShowData is called.
     */
    private List<String> shownIds;
    /**
     * A value of -1 turns all statistics reporting off; any other value is embedded in the event
     * ids.
     */
    private int pageId=-1;
    public GrassGroupGoodsAdapter(Context context, List<GrassGroupGoodsEntity> goods,int pageId) {
        this.context = context;
        this.goods = goods;
        this.pageId = pageId;
        shownIds = new ArrayList<>();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created lazily from the first parent and reused for every later holder.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        RecyclerView.ViewHolder holder = null;
        View view = inflater.inflate(R.layout.grassgroup_goods_item, parent, false);
        holder = new GoodsViewHolder(view);
        return holder;
    }
    /**
     * Forgets which items were reported, so the next bind of each item reports its exposure again.
     */
    public void clearShowData(){
        shownIds.clear();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GoodsViewHolder) {
            GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
            bindGoods(goodsViewHolder, position);
        }
    }
    /**
     * position is captured as final for the click listeners, so each listener reports and shares
     * the position it was bound with.
     */
    private void bindGoods(GoodsViewHolder holder, final int position) {
        final GrassGroupGoodsEntity item = goods.get(position);
        //设置头像
        ImageLoaderProvider.getLoader().displayImage(holder.image, item.headImg, ScreenUtil2.dp2px(context, 100), ScreenUtil2.dp2px(context, 100));
        //每个商品只统计一次曝光
        if(!shownIds.contains(item.itemId)&&pageId!=-1){
            QTStatisticsBean qtStatisticsBean = new QTStatisticsBean();
            // The event id is "P093", then the page id, then the 1-based position padded to three
            // digits: pageId 2 at position 4 gives "P0932005".
            qtStatisticsBean.setEventId("P093"+pageId+String.format(Locale.getDefault(),"%03d",(position+1)));
            try{
                // A null or non-numeric itemId makes parseLong throw, and the event is then sent
                // with resource id 0.
                qtStatisticsBean.setResourceId(Long.parseLong(item.itemId));
            }catch (Exception e){
                qtStatisticsBean.setResourceId(0);

            }
            StatisticsUtil.simpleStatisticsActionNew(context,qtStatisticsBean);
            // The id is marked only after reporting, so binding the same item again sends nothing.
            shownIds.add(item.itemId);
        }
        holder.title.setText(StringUtils.getNonNUllString(item.title));
        holder.nowPrice.setText("￥"+StringUtils.getNonNUllString(item.promoPriceToShow));
        String origin="￥"+StringUtils.getNonNUllString(item.originPriceToShow);
        SpannableString spannableString = new SpannableString(origin);
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        // The strike-through covers the whole string, including the currency sign.
        spannableString.setSpan(strikethroughSpan, 0, origin.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        holder.originPrice.setText(spannableString);
        holder.earn.setText("赚"+StringUtils.getNonNUllString(item.qtsCommissionTotalToShow)+"元");
        // New listeners are set on every bind and replace those left from the view's previous
        // item.
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                if(pageId!=-1){
                    QTStatisticsBean qtStatisticsBean = new QTStatisticsBean();
                    // Uses the same id scheme as the exposure event but with the "C093" prefix,
                    // and is sent on every tap without checking shownIds.
                    qtStatisticsBean.setEventId("C093"+pageId+String.format(Locale.getDefault(),"%03d",(position+1)));
                    try{
                        qtStatisticsBean.setResourceId(Long.parseLong(item.itemId));
                    }catch (Exception e){
                        qtStatisticsBean.setResourceId(0);

                    }
                    StatisticsUtil.simpleStatisticsActionNew(context,qtStatisticsBean);
                }
                // Sharing is delegated to the listener; with no listener set, the tap only reports
                // statistics.
                if (shareListener != null) {
                    shareListener.onShare(position);
                }
            }
        });
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // Only the item id is passed to the detail screen.
                Intent intent = new Intent(context, GrassGroupGoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("itemId",item.itemId);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }
    public void setOnItemShareClickListener(ShareListener l) {
        this.shareListener = l;
    }

    @Override
    public int getItemCount() { return goods == null ? 0 : goods.size();}
    /**
     * Caches the card's child views once per inflated layout, so binding avoids repeated lookups.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView image;
        TextView title;
        TextView nowPrice;
        TextView originPrice;
        TextView earn;
        TextView share;
        LinearLayout root;

        GoodsViewHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.siv_tb);
            title = (TextView) itemView.findViewById(R.id.tv_tb_title);
            nowPrice = (TextView) itemView.findViewById(R.id.tv_tb_now_price);
            originPrice = (TextView) itemView.findViewById(R.id.tv_tb_origin_price);
            earn = (TextView) itemView.findViewById(R.id.tv_tb_earn);
            share = (TextView) itemView.findViewById(R.id.tv_tb_share);
            root = itemView.findViewById(R.id.lay_tb_root);
        }
    }
}
