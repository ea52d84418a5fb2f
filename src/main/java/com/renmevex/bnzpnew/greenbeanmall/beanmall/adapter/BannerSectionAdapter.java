/*
 * Shows a list of jump entries as one carousel row inside a vlayout DelegateAdapter page. The
 * adapter always reports a single item, so on bind the whole list goes to one BannerViewHolder,
 * which passes it on to its BannerView. The holder registers a callback once, at construction.
 * That callback sends a statistics event for every banner shown or clicked, keyed by the slot
 * position and the entry's resourceId.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.renmevex.bnzpnew.greenbeanmall.R;
import com.obdatix.common.component.banner.BannerView;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.common.util.StatisticsUtil;

import java.util.List;
import java.util.Locale;

public class BannerSectionAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored by reference and read on every bind, so a replaced list only reaches the view once
     * the row is bound again.
     */
    private List<JumpEntity> banners;

    public BannerSectionAdapter(List<JumpEntity> banners) {
        this.banners = banners;
    }

    @Override
    public int getItemViewType(int position) {
        // A fixed type for the only row of this section. It also keys the pool of recycled
        // holders, so it must differ from the other section adapters' types, or onBindViewHolder
        // could receive a foreign holder and fail the cast.
        return 102;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new BannerViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.mall_item_banner, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BannerViewHolder bannerViewHolder = (BannerViewHolder) viewHolder;
        bannerViewHolder.setData(banners);
    }

    @Override
    public int getItemCount() {
        // Always one row, whatever the list size, even when it is empty; the entries are paged
        // inside BannerView rather than shown as separate rows.
        return 1;
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        List<JumpEntity> jumps;
        BannerView bannerView;

        public BannerViewHolder(View view) {
            super(view);
            bannerView = view.findViewById(R.id.banner_view);
            bannerView.setBannerCallBack(new BannerView.BannerCallBack() {
                @Override
                public void onBannerShow(int position, JumpEntity jumpEntity) {
                    // Pads the position to four digits. For example, position 3 becomes "0003" and
                    // the event code becomes "P0780003"; positions above 9999 give longer codes.
                    String positionCode = String.format(Locale.getDefault(), "%04d", position);
                    StatisticsUtil.simpleStatisticsResourceIdAction(bannerView.getContext(), "P078" + positionCode, jumpEntity.resourceId);
                }

                @Override
                public void onBannerClicked(int position, JumpEntity jumpEntity) {
                    String positionCode = String.format(Locale.getDefault(), "%04d", position);
                    // Uses the same padding with the "C078" prefix, so the show and click events
                    // of a slot share the same four trailing digits.
                    StatisticsUtil.simpleStatisticsResourceIdAction(bannerView.getContext(), "C078" + positionCode, jumpEntity.resourceId);
                }
            });
        }

        public void setData(List<JumpEntity> jumps) {
            this.jumps = jumps;
            bannerView.setData(jumps);
        }
    }
}
