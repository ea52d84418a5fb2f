/*
 * Builds a ranking section for a vlayout page: a single row holding a two-column grid of
 * exchangeable goods and a "more" link. The outer adapter hands the whole list to
 * ExchangeSectionHolder, which installs a fresh inner ExchangeRankingAdapter on every bind; that
 * adapter shows each entity through ExchangeItemViewHolder. Both the "more" link and each item
 * first check LogoutChecker, and a logged-out user is routed to the login page. Otherwise "more"
 * calls the OnExchangeMoreListener, and an item opens its jumpUrl in a web page with the session
 * token appended.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.adapter;

import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.renmevex.bnzpnew.greenbeanmall.R;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.ExchangeRankingEntity;
import com.obdatix.common.util.DBUtil;
import com.obdatix.common.util.LogoutChecker;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.quanovan.qimageloader.ImageLoaderProvider;

import java.util.List;

public class ExchangeRankingSectionAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    OnExchangeMoreListener listener;
    List<ExchangeRankingEntity> exchanges;

    /**
     * A callback supplied by the host for the "more" link; it is invoked only when the user is
     * logged in.
     */
    public interface OnExchangeMoreListener{
        public void onClickMore();
    }
    public ExchangeRankingSectionAdapter(List<ExchangeRankingEntity> exchanges,OnExchangeMoreListener listener) {
        this.exchanges = exchanges;
        this.listener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The listener is captured by each holder at creation, so reassigning the field later does
        // not reach holders that already exist.
        return new ExchangeSectionHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bean_item_recommend,viewGroup,false),listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ExchangeSectionHolder holder = (ExchangeSectionHolder) viewHolder;
        holder.bindData(exchanges);

    }


    @Override
    public int getItemCount() {
        // A single row; the items are laid out by the nested grid rather than as rows of the outer
        // page.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // A constant type key that must be unique among the page's adapters, since
        // onBindViewHolder casts to ExchangeSectionHolder.
        return 1099;
    }


    static class ExchangeSectionHolder extends RecyclerView.ViewHolder{
        TextView titleText;
        RecyclerView recommendList;
        TextView moreText;

        public ExchangeSectionHolder(View itemView, OnExchangeMoreListener listener) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_title);
            recommendList = itemView.findViewById(R.id.rvRecommend);
            // Two columns, matching the even item count enforced in
            // ExchangeRankingAdapter.getItemCount.
            recommendList.setLayoutManager(new GridLayoutManager(itemView.getContext(),2));

            moreText = itemView.findViewById(R.id.tv_more);
            moreText.setOnClickListener(new ExchangeMoreClickListener(itemView,listener));
        }

        static final void onMoreClick(View itemView,OnExchangeMoreListener listener,View clickedView){
            // The login state is checked at click time rather than at bind time, so a user who
            // logs in after the list was shown goes straight to the listener.
            if (LogoutChecker.isLogout(itemView.getContext())) {
                RouteNavigator.newInstance("/me/login")
                        .navigation(itemView.getContext());
            } else {
                listener.onClickMore();
            }
        }

        public void bindData(List<ExchangeRankingEntity> exchanges) {
            // A new inner adapter is created on every bind, so the grid always reflects the list
            // passed in, at the cost of rebuilding its holders.
            recommendList.setAdapter(new ExchangeRankingAdapter(exchanges));
        }
    }

    private static class ExchangeRankingAdapter extends RecyclerView.Adapter{
        List<ExchangeRankingEntity> exchanges;

        public ExchangeRankingAdapter(List<ExchangeRankingEntity> exchanges) {
            this.exchanges = exchanges;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ExchangeItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.green_item_beanmall_recommend_goods,viewGroup,false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ExchangeItemViewHolder holder = (ExchangeItemViewHolder) viewHolder;
            // Index i stays below getItemCount, which never exceeds the list size, so get never
            // reads past the end; an odd last entry is simply never shown.
            holder.bindData(exchanges.get(i));
        }

        @Override
        public int getItemCount() {
            // Integer division rounds down to an even count, so the two-column grid has no
            // half-filled row. Five entries give 5/2*2 = 4, one entry gives 0, and null counts as
            // empty.
            return exchanges == null?0:exchanges.size()/2*2;
        }
    }

    static class ExchangeItemViewHolder extends RecyclerView.ViewHolder{
        ImageView logoImage;
        TextView titleText;
        TextView scoreText;


        public ExchangeItemViewHolder(View itemView) {
            super(itemView);
            logoImage = itemView.findViewById(R.id.ivCommodityIcon);
            titleText = itemView.findViewById(R.id.tvCommodityTitle);
            scoreText = itemView.findViewById(R.id.tvBeanValue);
        }

        public void bindData(ExchangeRankingEntity entity) {
            ImageLoaderProvider.getLoader().displayImage(logoImage,entity.logo);
            titleText.setText(entity.title);
            scoreText.setText(entity.score);

            // A new listener is set on every bind, tied to the current entity, so a recycled view
            // never opens a previous item's link.
            itemView.setOnClickListener(new ExchangeItemClickListener(this,entity));

        }

        final void onItemClick(ExchangeRankingEntity entity,View v) {
            if (LogoutChecker.isLogout(itemView.getContext())) {
                RouteNavigator.newInstance("/me/login").navigation(itemView.getContext());
            } else {
                // appendQueryParameter encodes the token and keeps any existing query. For
                // example, ".../item?id=7" becomes ".../item?id=7&token=...".
                String url = Uri.parse(entity.jumpUrl).buildUpon().appendQueryParameter("token", DBUtil.getToken(itemView.getContext())).
                        build().toString();
                // The finished URL is passed to the web route under the "prdUrl" key.
                RouteNavigator.newInstance("/common/baseweb").withString("prdUrl", url).navigation(itemView.getContext());
            }
        }
    }
}
