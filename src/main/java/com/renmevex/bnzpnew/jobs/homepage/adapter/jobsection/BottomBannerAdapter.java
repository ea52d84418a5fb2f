/*
 * Renders one banner row in a vlayout section. A text view and a rounded image are both filled
 * from the single JumpEntity given at construction. Tapping the image records the click with
 * ClickTracker and then routes through JumpUtil using the held activity. The row is always counted
 * as present, even when the entity is null; in that case the inflated layout is shown unfilled and
 * no click handler is attached.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter.jobsection;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.homepage.adapter.HomePageAdapter;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.quanovan.tracking.hook.ClickTracker;

public class BottomBannerAdapter extends DelegateAdapter.Adapter<BottomBannerAdapter.BottomBannerViewHolder> {

    /**
     * Fixed item type 2. The sibling section adapters use 1, 3, 4 and 5, so when types are shared
     * across sections their holders land in separate recycling pools.
     */
    private final int viewType = 2;
    private LayoutInflater inflater;
    private Activity activity;

    private JumpEntity entity;

    public BottomBannerAdapter(Activity activity, JumpEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }

    @Override
    public BottomBannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created once from the first parent's context and reused for every later
        // holder.
        if (inflater == null) inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.job_new_people_item_bottom_src, parent, false);

        return new BottomBannerViewHolder(view);
    }


    @Override
    public void onBindViewHolder(BottomBannerViewHolder holder, int position) {
        // A null entity skips all binding, leaving the layout's default text and image and no
        // listener on the image.
        if (entity != null) {
            holder.skipView.setText(entity.title);
            ImageLoaderProvider.getLoader().displayRoundCornersImage(holder.logoView, entity.image);

            holder.logoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    JumpUtil.jump(activity, entity);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Always one row, whatever the entity holds.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    class BottomBannerViewHolder extends HomePageAdapter.BaseHolder {
        ImageView logoView;
        TextView skipView;

        BottomBannerViewHolder(View view) {
            super(view);
            logoView = (ImageView) view.findViewById(R.id.ivBottom);
            skipView = (TextView) view.findViewById(R.id.tvBottomSkip);
        }
    }
}
