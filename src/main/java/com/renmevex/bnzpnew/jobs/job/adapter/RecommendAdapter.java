package com.renmevex.bnzpnew.jobs.job.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.renmevex.bnzpnew.jobs.R;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.obdatix.lib.validate.ScreenUtil2;
import com.obdatix.lib.validate.StringUtils;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.List;

/**
 * Two-per-row recommendation cards, each opening its own target when tapped.
 */
public class RecommendAdapter extends DelegateAdapter.Adapter<RecommendAdapter.RecommendViewHolder> {

    private List<JumpEntity> items;
    private com.alibaba.android.vlayout.layout.GridLayoutHelper layoutHelper;
    private LayoutInflater inflater;

    public RecommendAdapter(Context context, List<JumpEntity> items) {
        this.items = items;
        // Left and right margins of 8dp each, none above or below.
        layoutHelper = new com.alibaba.android.vlayout.layout.GridLayoutHelper(2);
        layoutHelper.setMargin(ScreenUtil2.dp2px(context, 8), 0, ScreenUtil2.dp2px(context, 8), 0);
    }

    /**
     * Copies into the existing list instead of swapping it; null input leaves the data as it is.
     * Does not notify.
     */
    public void setData(List<JumpEntity> entities) {
        if (entities != null) {
            items.clear();
            items.addAll(entities);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        View view = inflater.inflate(R.layout.jobs_recommend_item, parent, false);
        return new RecommendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecommendViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        // Rounded down to an even count, for example 5 items show as 4 and the last one is
        // dropped.
        return items == null ? 0 : items.size() / 2 * 2;
    }

    @Override
    public int getItemViewType(int position) {
        return 6;
    }

    class RecommendViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView title;
        TextView desc;

        LinearLayout root;

        RecommendViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.ivContainer);
            title = (TextView) view.findViewById(R.id.tvTitle);
            desc = (TextView) view.findViewById(R.id.tvDesc);

            root = (LinearLayout) view.findViewById(R.id.layRoot);
        }

        void bind(final JumpEntity entity) {
            ImageLoaderProvider.getLoader().displayImage(image, entity.image);
            title.setText(StringUtils.getNonNUllString(entity.title));
            desc.setText(StringUtils.getNonNUllString(entity.subTitle));

            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    // Navigation uses the clicked view's context.
                    JumpUtil.jump(v.getContext(), entity);
                }
            });
        }


    }
}
