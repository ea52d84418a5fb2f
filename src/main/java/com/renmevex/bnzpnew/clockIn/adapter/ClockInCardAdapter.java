/*
 * Adapter listing the user's clock-in cards, each row showing the title, the consecutive-day count
 * and a progress bar scaled to 21 days. Tapping a row navigates to the mood record route, passing
 * that card as a serializable extra under DETAIL_INFO_KEY. The list is held by reference, so
 * changes to it appear only after the caller notifies the adapter.
 */
package com.renmevex.bnzpnew.clockIn.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renmevex.bnzpnew.clockIn.ClockInConstants;
import com.renmevex.bnzpnew.clockIn.R;
import com.renmevex.bnzpnew.clockIn.entity.ClockInCardsEntity;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.quanovan.tracking.hook.ClickTracker;

import java.io.Serializable;
import java.util.List;

public class ClockInCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ClockInCardsEntity> cards;

    private Context context;

    public ClockInCardAdapter(Context context, List<ClockInCardsEntity> cards) {
        this.cards = cards;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the XML root's layout params are dropped.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.clockin_my_clockin_item, null);
        return new CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CardViewHolder cardViewHolder = (CardViewHolder) holder;
        cardViewHolder.titleText.setText(cards.get(position).getCardPunchVO().getMainTitle());
        cardViewHolder.keepText.setText("连续打卡：" + cards.get(position).getKeep() + "天");
        // Integer percentage of a 21-day span, e.g. keep 7 gives 700/21 = 33 and keep 21 gives
        // 100; counts above 21 give values above 100.
        cardViewHolder.progressBar.setProgress(cards.get(position).getKeep()*100/21);
        // A new listener is set on every bind, replacing the one left from the holder's previous
        // position.
        cardViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // The card is cast to Serializable here, so the entity type must implement it or
                // the click throws ClassCastException.
                RouteNavigator.newInstance("/clockin/mood_record").withSerializable(ClockInConstants.DETAIL_INFO_KEY, (Serializable) cards.get(position)).navigation(context);
            }
        });


    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    class CardViewHolder extends RecyclerView.ViewHolder
    {
        private TextView titleText;
        private TextView keepText;
        private ProgressBar progressBar;
        private CardView cardView;
        public CardViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_my_clockin_name);
            keepText = (TextView) itemView.findViewById(R.id.tv_clockin_keep_time);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pb_keep_clockin);
            cardView = (CardView) itemView.findViewById(R.id.card_my_clockin);
        }
    }
}
