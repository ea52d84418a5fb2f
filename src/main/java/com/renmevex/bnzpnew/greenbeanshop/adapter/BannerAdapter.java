/*
 * Supplies a vlayout delegate section that always holds exactly one row: a banner carousel fed
 * with a whole list of jump entries. When a view holder is built, it stores the inflated
 * BannerView in the adapter's own field. Binding then hands the list to that banner, and
 * setLooping can start or stop the banner's timer afterwards. Until a holder has been created,
 * setLooping does nothing.
 */
package com.renmevex.bnzpnew.greenbeanshop.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.renmevex.bnzpnew.greenbeanshop.R;
import com.obdatix.common.component.banner.BannerView;
import com.obdatix.common.route.entity.JumpEntity;

import java.util.List;

public class BannerAdapter extends DelegateAdapter.Adapter<BannerAdapter.BannerViewHolder> {

    /**
     * Shared by the adapter and its holder and written only in the holder constructor, so it
     * refers to the banner of the most recently created holder.
     */
    private BannerView bannerView;
    private List<JumpEntity> jumpEntities;


    public BannerAdapter(List<JumpEntity> jumpEntities) {
        this.jumpEntities = jumpEntities;
    }

    /**
     * Only replaces the stored reference; the banner receives the new list the next time
     * onBindViewHolder runs.
     */
    public void setAdapterData(List<JumpEntity> jumpEntities){
        this.jumpEntities=jumpEntities;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Lays the single banner row out as a plain linear section.
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }

    @NonNull
    @Override
    public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.beanshop_item_top_banner, viewGroup, false);
        return new BannerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder bannerViewHolder, int i) {
        if (bannerViewHolder instanceof BannerViewHolder) {
            bannerViewHolder.setData(jumpEntities);
        }
    }

    /**
     * Description : 是否轮播
     */
    public void setLooping(boolean looping) {
        // The null check covers calls made before the first holder exists, for example
        // setLooping(true) issued before the section has been laid out.
        if (null != bannerView) {
            if (looping) {
                bannerView.startTimer();
            } else {
                bannerView.stopTimer();
            }
        }
    }

    @Override
    public int getItemCount(){
        // Always one row; the entries are not split into items but shown together inside that one
        // banner.
        return 1;
    }



    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        FrameLayout firstLayout;
        FrameLayout secondLayout;
        TextView titleView;

        public BannerViewHolder(View view) {
            super(view);
            bannerView = (BannerView) view.findViewById(R.id.banner_view);
        }

        public void setData(List<JumpEntity> jumpEntityList) {
            bannerView.setData(jumpEntityList);
        }

    }

}
