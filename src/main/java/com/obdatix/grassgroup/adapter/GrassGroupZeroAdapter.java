/*
 * Shows a grid-like list of zero-price goods under one header row, where adapter position 0 is the
 * header and position p shows goods entry p - 1. Each goods row is bound with its prices, an
 * optional live countdown, and click handlers that open the detail screen or run a share-then-buy
 * flow through the share cache, the login check and the presenter. Countdown timers are kept both
 * on their holder and in a shared map so that cancelAllTimers can stop every started timer at
 * once. onCreateViewHolder stores the Context that binding later uses, so a holder must be created
 * before any row is bound.
 */
package com.obdatix.grassgroup.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obdatix.common.entity.TimeEntity;
import com.obdatix.common.util.LogoutChecker;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.common.util.TimeUtil;
import com.obdatix.grassgroup.R;
import com.obdatix.grassgroup.activity.GrassGroupGoodsDetailActivity;
import com.obdatix.grassgroup.cache.GoodsShareCache;
import com.obdatix.grassgroup.contract.ZeroGoodsContract;
import com.obdatix.grassgroup.entity.GrassGroupZeroGoodsEntity;
import com.obdatix.grassgroup.listener.ShareListener;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.validate.DensityUtils;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.lib.validate.ToastUtils;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GrassGroupZeroAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int viewTypeTop = 1;
    private static final int viewTypeGoods = 2;
    /**
     * Must be non-null, because getItemCount and binding read it without a null check.
     */
    private List<GrassGroupZeroGoodsEntity> goods;
    private Context context;
    private String topTitle;

    // Exposure statistics keys already reported
    private Map<String, Long> exposedKeys = new HashMap<>();
    private ShareListener shareListener;
    private ZeroGoodsContract.ZeroGoodsPresenter goodsListener;
    /**
     * Timers keyed by the hash code of their row's time view, so rebinding a recycled holder
     * overwrites that holder's entry.
     */
    private SparseArray<CountDownTimer> timers;

    public GrassGroupZeroAdapter(List<GrassGroupZeroGoodsEntity> goods, String topTitle,
                                 ZeroGoodsContract.ZeroGoodsPresenter listener) {
        this.goods = goods;
        this.topTitle = topTitle;
        this.goodsListener = listener;
        timers = new SparseArray<>();
    }

    /**
     * Only swaps the data references and does not notify the RecyclerView, so the caller has to
     * trigger the redraw.
     */
    public void update(List<GrassGroupZeroGoodsEntity> goods, String topTitle) {
        this.goods = goods;
        this.topTitle = topTitle;
    }

    public void updateTop(String topTitle) {
        this.topTitle = topTitle;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // The context is captured here and not in the constructor, so bind code and click handlers
        // depend on a holder having been created first.
        this.context = parent.getContext();
        if (viewType == viewTypeTop) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grassgroup_zero_top, null);
            viewHolder = new TopViewHolder(view);
        } else if (viewType == viewTypeGoods) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grassgroup_zero_list_item_all, parent, false);
            viewHolder = new GoodsViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, and every later position is a goods row.
        return position == 0 ? viewTypeTop : viewTypeGoods;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopViewHolder) {
            TopViewHolder topViewHolder = (TopViewHolder) holder;
            // An empty title leaves whatever text the layout or an earlier bind put there.
            if (!StringUtils.isEmpty(topTitle)) {
                topViewHolder.titleView.setText(topTitle);
            }
        } else if (holder instanceof GoodsViewHolder) {
            final GrassGroupZeroGoodsEntity entity = goods.get(position - 1);
            final GoodsViewHolder viewHolder = (GoodsViewHolder) holder;

            // Odd positions get 12dp on the left and 6dp on the right, and even positions get the
            // reverse. For example, position 1 (goods index 0) gets left 12 and right 6, and
            // position 2 gets left 6 and right 12.
            if (position % 2 != 0) {
                viewHolder.itemLayout.setPadding(DensityUtils.dp2px(context, 12), DensityUtils.dp2px(context, 12), DensityUtils.dp2px(context, 6), DensityUtils.dp2px(context, 12));
            } else {
                viewHolder.itemLayout.setPadding(DensityUtils.dp2px(context, 6), DensityUtils.dp2px(context, 12), DensityUtils.dp2px(context, 12), DensityUtils.dp2px(context, 12));
            }

            viewHolder.image.setImageURI(entity.headImg);
            // A recycled holder may still own the previous row's timer, which would keep writing
            // another entity's time into these views, so it is cancelled first.
            if (viewHolder.countDownTimer != null) {
                viewHolder.countDownTimer.cancel();
                viewHolder.countDownTimer = null;
            }
            viewHolder.titleView.setText(entity.title);
            viewHolder.priceView.setVisibility(View.INVISIBLE);
            viewHolder.startTimeView.setVisibility(View.GONE);
            viewHolder.couponPriceView.setText(context.getString(R.string.home_zero_item_coupon_price, String.valueOf(entity.promoPriceToShow)));
            viewHolder.couponView.setText(context.getString(R.string.home_zero_item_promt_price, String.valueOf(entity.qtsCommissionTotalToShow)));

            // Only started goods with time left get a countdown. Everything else shows the
            // optional showMsg text and the "will start" state.
            if (entity.isStart == 1 && entity.remainingTime > 0) {
                viewHolder.timeView.setVisibility(View.VISIBLE);
                viewHolder.stateView.setText(R.string.home_zero_item_title);
                long time = entity.remainingTime;
                viewHolder.countDownTimer = new CountDownTimer(time, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The entity itself is decremented on every tick, so a later rebind
                        // restarts from the time that is still left. For example, 5000 ms becomes
                        // 4000 after one tick and is shown through TimeUtil.parseTime.
                        entity.remainingTime = entity.remainingTime - 1000;
                        TimeEntity timeEntity = TimeUtil.parseTime(entity.remainingTime);
                        viewHolder.hourView.setText(timeEntity.hour);
                        viewHolder.minuteView.setText(timeEntity.minute);
                        viewHolder.secondsView.setText(timeEntity.seconds);
                    }

                    @Override
                    public void onFinish() {
                        viewHolder.timeView.setVisibility(View.GONE);
                    }
                }.start();
                // Registers the timer so that cancelAllTimers can reach it even after the holder
                // has been rebound.
                timers.put(viewHolder.timeView.hashCode(), viewHolder.countDownTimer);
            } else {
                if (!StringUtils.isEmpty(entity.showMsg)) {
                    viewHolder.startTimeView.setText(entity.showMsg);
                    viewHolder.startTimeView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.startTimeView.setVisibility(View.GONE);
                }
                viewHolder.timeView.setVisibility(View.GONE);
                viewHolder.stateView.setText(R.string.home_zero_item_title_will);
            }

            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickTracker.onClick(view);
                    Intent intent = new Intent(GrassGroupZeroAdapter.this.context, GrassGroupGoodsDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("itemId", entity.itemId);
                    bundle.putBoolean("isZeroGoods", true);
                    bundle.putBoolean("isZeroGoodsStart", entity.isStart == 1);
                    intent.putExtras(bundle);
                    GrassGroupZeroAdapter.this.context.startActivity(intent);
                }
            });
            // This value is read once at bind time and used only for the exposure statistic, while
            // the buy click checks the cache again at click time.
            boolean isShared = GoodsShareCache.getInstance(context).isGoodsShared(entity.itemId);
            // Pads the adapter position to three digits, so position 7 gives "007" and the keys
            // "C1020007" and "P1020007".
            final String sequence = String.format("%03d", position);
            viewHolder.buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickTracker.onClick(view);
                    // Goods that have not started only show a toast. For started goods, the buy
                    // path needs a prior share recorded in the cache and a logged-in user.
                    if (entity.isStart == 1) {
                        if (GoodsShareCache.getInstance(context).isGoodsShared(entity.itemId)) {
                            if (LogoutChecker.isLogout(context)) {
                                // Casts the stored context to Activity, so this path requires the
                                // RecyclerView to live in an Activity context.
                                RouteNavigator.newInstance("/me/login").navigation((Activity) context, 0);
                            } else {
                                goodsListener.requestZeroGoodsDetailUrl(entity.itemId);
                                StatisticsUtil.simpleStatisticsResourceIdAction(context, "C1020" + sequence, 2L);
                            }
                        } else {
                            if (shareListener != null) {
                                // Passes the adapter position, which is one more than the index
                                // into goods.
                                shareListener.onShare(position);
                            }
                            StatisticsUtil.simpleStatisticsResourceIdAction(context, "C1020" + sequence, 1L);
                        }
                    } else {
                        ToastUtils.showShortStr(R.string.zero_goods_not_buy);
                    }
                }
            });
            if (!exposedKeys.containsKey("P1020" + sequence)) {
                // Reports 2 when the item was already shared at bind time and 1 otherwise, which
                // matches the click statistic codes.
                StatisticsUtil.simpleStatisticsResourceIdAction(context, "P1020" + sequence, isShared ? 2L : 1L);
                exposedKeys.put("P1020" + sequence, 0L);
            }
        }
    }

    class TopViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public TopViewHolder(View v) {
            super(v);
            titleView = (TextView) v.findViewById(R.id.ZeroWelcomeTitleView);
        }
    }


    /**
     * Cancels every timer registered during binding without removing it from the map.
     */
    public void cancelAllTimers() {
        CountDownTimer timer;
        if (timers != null) {
            for (int i = 0; i < timers.size(); i++) {
                timer = timers.get(timers.keyAt(i));
                if (timer != null) {
                    timer.cancel();
                }
            }
        }
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView stateView;
        TextView priceView;
        SimpleDraweeView image;
        TextView couponView;
        TextView buyButton;
        View timeView;
        RelativeLayout itemLayout;
        TextView hourView;
        TextView minuteView;
        TextView secondsView;
        TextView couponPriceView;
        TextView startTimeView;
        CountDownTimer countDownTimer;

        public GoodsViewHolder(View v) {
            super(v);
            itemLayout = (RelativeLayout) v;
            image = (SimpleDraweeView) v.findViewById(R.id.ZeroListItemImg);
            startTimeView = v.findViewById(R.id.ZeroListItemStartTime);
            stateView = v.findViewById(R.id.ZeroListItemState);
            couponPriceView = v.findViewById(R.id.ZeroListItemCouponPrice);
            titleView = (TextView) v.findViewById(R.id.ZeroGoodsItemTitleView);
            priceView = (TextView) v.findViewById(R.id.ZeroListItemGetPrice);
            couponView = (TextView) v.findViewById(R.id.ZeroGoodsItemCouponView);
            timeView = v.findViewById(R.id.ZeroListItemTime);
            hourView = v.findViewById(R.id.ZeroListItemHour);
            minuteView = v.findViewById(R.id.ZeroListItemMinute);
            secondsView = v.findViewById(R.id.ZeroListItemSeconds);
            buyButton = v.findViewById(R.id.ZeroGoodsItemBuyBtn);
        }
    }

    public void setOnItemShareClickListener(ShareListener listener) {
        shareListener = listener;
    }

    /**
     * One header row plus one row per goods entry.
     */
    @Override
    public int getItemCount() {
        return 1 + goods.size();
    }
}
