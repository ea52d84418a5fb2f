/*
 * Builds a one-row clock-in section for a vlayout list with a title, a two-column grid of at most
 * two habit cards, and a more link. The section holder receives the click listener at creation and
 * the card list on each bind. It hands that list to a nested adapter whose card holders show
 * image, streak, participant count and title. The more link and each card check login state at tap
 * time and send logged-out users to the login route. Otherwise the more link calls the supplied
 * listener and a card opens its clock-in detail.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.renmevex.bnzpnew.greenbeanmall.R;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.ClockInCardsEntity;
import com.renmevex.bnzpnew.clockIn.component.GridSpacingItemDecoration;
import com.obdatix.common.util.LogoutChecker;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.List;

public class PunchCardSectionAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * Supplied by the owner and passed to each section holder; it is invoked only when a logged-in
     * user taps the more link.
     */
    OnClickMoreListener listener;
    List<ClockInCardsEntity> cards;

    public interface OnClickMoreListener{
        public void onClickMore();
    }
    public PunchCardSectionAdapter(List<ClockInCardsEntity> cards,OnClickMoreListener listener) {
        this.cards = cards;
        this.listener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The listener is passed in here because the holder is a static class and cannot reach the
        // adapter's fields.
        return new PunchCardSectionHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bean_item_rec_punch_card,viewGroup,false),listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PunchCardSectionHolder holder = (PunchCardSectionHolder) viewHolder;
        holder.bindData(cards);

    }

    @Override
    public int getItemCount() {
        // One row for the whole section; the individual cards are rows of the nested grid.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Same fixed view type for every position, and a different value from the recommend
        // section's type.
        return 10990;
    }

    private static class PunchCardSectionHolder extends RecyclerView.ViewHolder{
        TextView titleText;
        RecyclerView recommendList;
        TextView moreText;


        public PunchCardSectionHolder(View itemView,OnClickMoreListener listener) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_title);
            recommendList = itemView.findViewById(R.id.rv_punch_card);
            moreText = itemView.findViewById(R.id.tv_more);


            recommendList.setLayoutManager(new GridLayoutManager(itemView.getContext(),2));
            // The spacing decoration is added once in the constructor, not on bind, so recycled
            // holders do not stack extra gaps.
            recommendList.addItemDecoration(new GridSpacingItemDecoration(2,30,false));

            moreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    // Login is checked when the link is tapped, not when it is bound, so a logout
                    // after the section was drawn still leads to the login route.
                    if (LogoutChecker.isLogout(itemView.getContext())) {
                        RouteNavigator.newInstance("/me/login")
                                .navigation(itemView.getContext());
                    } else {
                        listener.onClickMore();
                    }
                }
            });
        }

        public void bindData(List<ClockInCardsEntity> cards) {
            // Each bind creates a fresh nested adapter that picks up the current card list. The
            // nested count caps it, so a list of five shows only the first two.
            recommendList.setAdapter(new PunchCardHabitAdapter(cards));
        }
    }

    private static class PunchCardHabitAdapter extends RecyclerView.Adapter{
        List<ClockInCardsEntity> cards;

        public PunchCardHabitAdapter(List<ClockInCardsEntity> cards) {
            this.cards = cards;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new PunchCardViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bean_item_punch_card_habit_item,viewGroup,false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            PunchCardViewHolder holder = (PunchCardViewHolder) viewHolder;
            holder.bindData(cards.get(i));
        }

        @Override
        public int getItemCount() {
            // at most two cards are shown
            return cards == null? 0:Math.min(cards.size(), 2);
        }
    }

    static class PunchCardViewHolder extends RecyclerView.ViewHolder{
        ImageView punchImage;
        TextView statusText;
        TextView titleText;
        TextView punchNumText;


        public PunchCardViewHolder(View itemView) {
            super(itemView);
            punchImage = itemView.findViewById(R.id.iv_rec_punch);
            statusText = itemView.findViewById(R.id.tv_rec_punch_status);
            titleText = itemView.findViewById(R.id.tv_clockin_title);
            punchNumText = itemView.findViewById(R.id.tv_punch_num);

            // The image height is derived from its laid-out width, which is known only after a
            // layout pass.
            punchImage.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener is removed first so the resize runs once. Without this,
                            // the relayout caused by setLayoutParams would call it again.
                            punchImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            ViewGroup.LayoutParams layoutParams = punchImage.getLayoutParams();
                            // Height follows width by a fixed ratio; a width of 400 px gives
                            // 261.7, which the cast truncates to 261.
                            layoutParams.height = (int) (punchImage.getWidth() *0.654320987654321);
                            punchImage.setLayoutParams(layoutParams);
                        }
                    }
            );
        }

        public void bindData(ClockInCardsEntity entity) {
            // Both the image and the title read getCardPunchVO, so every card has to carry that
            // nested object.
            ImageLoaderProvider.getLoader().displayImage(punchImage,entity.getCardPunchVO().getBannerUrl());

            // A nonzero keep value is shown as a streak length in days; zero shows the fixed
            // not-clocked-in-today text.
            if (entity.getKeep() != 0){
                statusText.setText("连续打卡"+entity.getKeep()+"天");
            }else{
                statusText.setText("今日未打卡");
            }


            punchNumText.setText(entity.getPunchManNum()+"人已参与");
            // Full-width commas are removed from the main title before it is displayed.
            titleText.setText(entity.getCardPunchVO().getMainTitle().replace("，",""));

            // The listener is rebuilt on each bind so a recycled card view reports the entity it
            // currently shows.
            itemView.setOnClickListener(new PunchCardClickListener(this,entity));
        }

        /**
         * Logged-out users are sent to login; otherwise this opens the clock-in detail with the
         * card's id as the clockin_id int extra.
         */
        final void onCardClick(ClockInCardsEntity entity,View v){
            if (LogoutChecker.isLogout(itemView.getContext())) {
                RouteNavigator.newInstance("/me/login").navigation(itemView.getContext());
            }else{
                RouteNavigator.newInstance("/clockin/detail")
                        .withInt("clockin_id",entity.getCardPunchVO().getId())
                        .navigation(itemView.getContext());
            }
        }
    }
}
