package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renmevex.bnzpnew.jobs.R;
import com.obdatix.common.entity.TrackPositionIdEntity;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.common.util.EventStatistics;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.quanovan.qimageloader.ImageLoaderProvider;

import java.util.List;

/**
 * Pages of the home banner (BannerAdapter2): one image per jump entity of the wrapped list; a tap
 * reports the click and opens the entity.
 */
public class VPagerAdapter extends PagerAdapter {
    private Context context;
    private BannerAdapter2 bannerAdapter;
    private List<JumpEntity> jumps;
    private RecyclerView.RecycledViewPool viewPool;
    private TrackPositionIdEntity trackEntity;

    public VPagerAdapter(Context context, BannerAdapter2 bannerAdapter, List<JumpEntity> jumps,
                         RecyclerView.RecycledViewPool viewPool, TrackPositionIdEntity trackEntity) {
        this.context = context;
        this.bannerAdapter = bannerAdapter;
        this.jumps = jumps;
        this.viewPool = viewPool;
        this.trackEntity = trackEntity;
    }

    @Override
    public int getCount() {
        return CollectionUtil.isEmpty(jumps) ? 0 : jumps.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.common_item_banner_image, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_home_image);
        JumpEntity entity = jumps.get(position);
        if (entity != null) {
            ImageLoaderProvider.getLoader().displayImage(imageView, entity.image);
            view.setOnClickListener(new PagerItemClickListener(this, position, entity));
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Reports the click with the page's one-based position, then opens the entity.
     */
    final void jumpWithStatistics(int position, JumpEntity entity, View view) {
        EventStatistics.statisticNewEventActionC(trackEntity, position + 1, entity);
        JumpUtil.jump(view.getContext(), entity);
    }
}
