/*
 * Single-row delegate adapter for a virtual layout that shows one card's banner image, streak
 * count and main title. The card comes from the constructor or from setBanner, which triggers a
 * full rebind; onBindViewHolder reads it on every bind, so it must be non-null, with a non-null
 * punch VO and main title, whenever the row is bound.
 */
package com.renmevex.bnzpnew.clockIn.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.renmevex.bnzpnew.clockIn.R;
import com.renmevex.bnzpnew.clockIn.component.TextLabel;
import com.renmevex.bnzpnew.clockIn.entity.ClockInCardsEntity;
import com.quanovan.qimageloader.ImageLoaderProvider;

public class ClockInBannerAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private ClockInCardsEntity card;

    /**
     * Replaces the card and redraws the single row; the new card must be non-null before the next
     * bind.
     */
    public void setBanner(ClockInCardsEntity card) {
        this.card = card;
        notifyDataSetChanged();
    }

    public ClockInBannerAdapter(ClockInCardsEntity card) {
        this.card = card;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {

        LinearLayoutHelper helper = new LinearLayoutHelper();

        return helper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the XML root's layout params are not applied;
        // onBindViewHolder sets them instead.
        return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.clockin_mood_banner, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)));
        BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
        ImageLoaderProvider.getLoader().displayImage(bannerViewHolder.bannerImage, card.getCardPunchVO().getBannerUrl());
        // Streak text embeds the keep count, e.g. keep 5 gives 坚持打卡第5天.
        bannerViewHolder.keepDays.setText("坚持打卡第" + card.getKeep() + "天");
        // Each full-width comma becomes a line break, e.g. 早起，运动 shows as two lines.
        bannerViewHolder.mainTitle.setText(card.getCardPunchVO().getMainTitle().replace("，","\n"));

    }

    @Override
    public int getItemCount() {
        // Always one row, whatever the card holds.
        return 1;
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        private ImageView bannerImage;
        private TextLabel mainTitle;
        private TextView keepDays;

        public BannerViewHolder(View itemView) {
            super(itemView);
            bannerImage = (ImageView) itemView.findViewById(R.id.iv_mood_banner);
            mainTitle = (TextLabel) itemView.findViewById(R.id.tl_main_title);
            keepDays = (TextView) itemView.findViewById(R.id.tv_keep_days);
        }
    }
}
