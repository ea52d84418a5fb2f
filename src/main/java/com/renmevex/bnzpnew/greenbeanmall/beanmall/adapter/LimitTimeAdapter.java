/*
 * Shows a single timed-offer section inside a vlayout DelegateAdapter: one row holding a countdown
 * and a two-column grid of offered goods. Binding the row starts a CountDownTimer from the
 * entity's limitTime in seconds, which decrements that value every tick and redraws days, hours,
 * minutes and seconds. When the timer runs out, the digits reset to zero and the
 * TimeFinishListener is told. The timer lives in the outer adapter, so each rebind cancels the
 * previous one, and stopTimer lets the owner cancel it. Tapping a product sends a logged-out user
 * to login; otherwise it opens the product's jumpUrl, with the user's token added, in a web page.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.adapter;

import android.net.Uri;
import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.renmevex.bnzpnew.greenbeanmall.R;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.ExchangeGoodsEntity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.ExchangeRankingEntity;
import com.obdatix.common.entity.TimeEntity;
import com.obdatix.common.util.DBUtil;
import com.obdatix.common.util.LogoutChecker;
import com.obdatix.common.util.TextHelper;
import com.obdatix.common.util.TimeUtil;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.quanovan.qimageloader.ImageLoaderProvider;

import java.util.List;

public class LimitTimeAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    ExchangeGoodsEntity mEntity;
    /**
     * Shared by every bind of the section, so only one countdown runs at a time. It is created in
     * bindData and cancelled there or by stopTimer.
     */
    CountDownTimer countDownTimer;
    TimeFinishListener timeFinishListener;

    public LimitTimeAdapter(ExchangeGoodsEntity entity) {
        this.mEntity = entity;

        Log.i("LimitTimeViewHolder", "on new create");
    }

    /**
     * Replacing the entity triggers a rebind, which restarts the countdown from the new entity's
     * limitTime.
     */
    public void setGoods(ExchangeGoodsEntity goods){
        this.mEntity = goods;
        notifyDataSetChanged();
    }

    /**
     * Cancels the running countdown but leaves the field set; a cancelled CountDownTimer does not
     * call onFinish.
     */
    public void stopTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void setTimeListener(TimeFinishListener listener) {
        this.timeFinishListener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The section is laid out as one plain linear row.
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.i("LimitTimeViewHolder", "onCreateViewHolder");
        return new LimitTimeSectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bean_item_limit_time, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        LimitTimeSectionViewHolder sectionHolder = (LimitTimeSectionViewHolder) holder;
        sectionHolder.bindData(mEntity);
        // The listener is set after bindData has already started the timer. This still works
        // because onFinish reads the holder's listener only when it fires.
        sectionHolder.setListener(this.timeFinishListener);
    }

    @Override
    public int getItemCount() {
        // Always exactly one section row, whatever the goods list holds.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 1098;
    }

    private class LimitTimeSectionViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        RecyclerView goodsRecycler;
        View timeLayout;
        TextView endTime;
        TextView hourText;
        TextView minuteText;
        TextView secondText;

        TimeFinishListener listener;

        public LimitTimeSectionViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            goodsRecycler = itemView.findViewById(R.id.rvLimitTime);
            // The inner goods grid gets its two-column layout once per holder; only its adapter is
            // replaced on each bind.
            goodsRecycler.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2));
            timeLayout = itemView.findViewById(R.id.layItemTime);
            endTime = itemView.findViewById(R.id.tvEndTime);
            hourText = itemView.findViewById(R.id.tvItemHour);
            minuteText = itemView.findViewById(R.id.tvItemMinute);
            secondText = itemView.findViewById(R.id.tvItemSeconds);
        }

        public void setListener(TimeFinishListener listener) {
            this.listener = listener;
        }

        public void bindData(final ExchangeGoodsEntity goods) {

            // A new goods adapter is built on every bind from the entity's current list.
            goodsRecycler.setAdapter(new LimitTimeGoodsAdapter(goods.limitTimeGoods));

            // Cancel any earlier countdown first, so a rebind never leaves two timers writing to
            // the same views.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            // limitTime is kept in seconds
            countDownTimer = new CountDownTimer(goods.limitTime * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The entity's own limitTime is decremented each second, so a later rebind
                    // with the same entity resumes from the remaining time rather than the first
                    // value.
                    goods.limitTime -= 1;

                    TimeEntity entity = TimeUtil.parseTime(goods.limitTime * 1000);
                    // The hour field is split into whole days and leftover hours. An hour string
                    // of "25" gives day 1 and hour 1, which shows as "01" after zero padding.
                    int hour = Integer.parseInt(entity.hour);
                    int day = hour / 24;
                    hour = hour % 24;
                    String hourText = hour + "";
                    if (hourText.length() < 2) {
                        hourText = "0" + hourText;
                    }

                    LimitTimeSectionViewHolder.this.hourText.setText(hourText);
                    LimitTimeSectionViewHolder.this.minuteText.setText(entity.minute);
                    LimitTimeSectionViewHolder.this.secondText.setText(entity.seconds);

                    // The end-time text is built from the day count, and the first occurrence of
                    // those digits is coloured orange through TextHelper. With day 3, the span
                    // covering the first "3" in the text is coloured.
                    String endTimeText = LimitTimeSectionViewHolder.this.endTime.getResources().getString(R.string.limit_time_end_time, day + "");
                    int color = LimitTimeSectionViewHolder.this.endTime.getResources().getColor(R.color.qts_ui_scene_orange);
                    int start = endTimeText.indexOf(day + "");
                    int end = endTimeText.indexOf(day + "") + (day + "").length();
                    TextHelper.setFontType(endTimeText, color, start, end, LimitTimeSectionViewHolder.this.endTime);

                }

                // On expiry the clock shows zeros and the listener, if one was set, is notified.
                @Override
                public void onFinish() {
                    LimitTimeSectionViewHolder.this.hourText.setText("00");
                    LimitTimeSectionViewHolder.this.minuteText.setText("00");
                    LimitTimeSectionViewHolder.this.secondText.setText("00");
                    if (LimitTimeSectionViewHolder.this.listener != null) {
                        LimitTimeSectionViewHolder.this.listener.onTimeFinish();
                    }
                }
            };

            countDownTimer.start();
        }
    }

    /**
     * Inner adapter for the product grid; it keeps the list reference it is given.
     */
    private static class LimitTimeGoodsAdapter extends RecyclerView.Adapter {

        List<ExchangeRankingEntity> goodsList;

        public LimitTimeGoodsAdapter(List<ExchangeRankingEntity> goodsList) {
            this.goodsList = goodsList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LimitTimeGoodsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.green_item_beanmall_limit_time, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LimitTimeGoodsViewHolder goodsHolder = (LimitTimeGoodsViewHolder) holder;
            goodsHolder.bindData(goodsList.get(position));
        }

        @Override
        public int getItemCount() {
            // Shows at most four products, and below four at most two. List sizes 0, 1, 2, 3, 4
            // and 5 give 0, 1, 2, 2, 4 and 4 cells, so the two-column grid gets whole rows except
            // for a single item.
            return goodsList.size() < 4 ? Math.min(goodsList.size(), 2) : 4;
        }
    }

    static class LimitTimeGoodsViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView limitCount;
        TextView title;
        TextView beanValue;
        TextView realValue;

        public LimitTimeGoodsViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ivCommodityIcon);
            limitCount = itemView.findViewById(R.id.tvLimitCount);
            title = itemView.findViewById(R.id.tvCommodityTitle);
            beanValue = itemView.findViewById(R.id.tvBeanValue);
            realValue = itemView.findViewById(R.id.tvRealValue);
        }

        public void bindData(final ExchangeRankingEntity goods) {
            ImageLoaderProvider.getLoader().displayImage(icon, goods.logo);
            limitCount.setText(goods.goodsTag);
            title.setText(goods.title);
            beanValue.setText(goods.score);
            realValue.setText(goods.subTitle);

            // The click listener is given this holder and the goods bound at this moment.
            itemView.setOnClickListener(new LimitGoodsClickListener(this, goods));
        }

        /**
         * Login is checked at tap time. A logged-out user goes to the login route; otherwise the
         * jumpUrl gets a token query parameter from DBUtil and opens through the web route as
         * prdUrl.
         */
        final void openGoods(ExchangeRankingEntity entity, View view) {
            if (LogoutChecker.isLogout(itemView.getContext())) {
                RouteNavigator.newInstance("/me/login").navigation(itemView.getContext());
            } else {
                Uri.Builder builder = Uri.parse(entity.jumpUrl).buildUpon();
                builder.appendQueryParameter("token", DBUtil.getToken(itemView.getContext()));
                String prdUrl = builder.build().toString();
                RouteNavigator.newInstance("/common/baseweb").withString("prdUrl", prdUrl).navigation(itemView.getContext());
            }
        }
    }


    /**
     * Callback fired from onFinish once the section's countdown reaches zero.
     */
    public interface TimeFinishListener {
        void onTimeFinish();
    }

}
