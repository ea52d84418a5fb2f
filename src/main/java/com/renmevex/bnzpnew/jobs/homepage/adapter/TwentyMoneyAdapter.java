/*
 * Binds a horizontal list of money job cards from JumpEntity items, with two layouts chosen per
 * item by jumpKey: a lone static image, or a card with price, image, title and subtitle. An
 * exposure event coded "P067" plus a four-digit 1-based position is sent once per entity for the
 * adapter's lifetime, tracked in viewedItems. Taps route through JumpUtil and then send the
 * matching "C067" event.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmevex.bnzpnew.jobs.R;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.common.util.ImageUrlUtil;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.common.entity.QTStatisticsBean;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TwentyMoneyAdapter extends RecyclerView.Adapter<TwentyMoneyAdapter.TwentyMoneyViewHolder> {
    private List<JumpEntity> items;
    /**
     * Entities whose exposure has already been sent; membership is tested with List.contains, so
     * it relies on JumpEntity equality.
     */
    private List<JumpEntity> viewedItems;

    public TwentyMoneyAdapter(List<JumpEntity> items) {
        this.items = items;
        viewedItems = new ArrayList<>();
    }

    @Override
    public TwentyMoneyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_twenty_money, viewGroup, false);
        return new TwentyMoneyViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(TwentyMoneyViewHolder holder, int position) {
        // 上报曝光埋点
        final JumpEntity entity = items.get(position);
        // The position is zero-padded to four digits: position 0 becomes "0001", giving "P0670001"
        // for exposure and "C0670001" for a click.
        final String positionCode = String.format(Locale.getDefault(), "%04d", position + 1);
        final Context context = holder.normalLayout.getContext();
        // Exposure is sent only the first time an entity is bound, so scrolling back to it sends
        // nothing more.
        if (!viewedItems.contains(entity)) {
            StatisticsUtil.simpleStatisticsActionNew(context, StatisticsUtil.transferToStaticsBean(entity, "P067" + positionCode));
            viewedItems.add(entity);
        }

        // Items keyed "USER_STATIC_IMAGE" show only the static image, with the card layout and the
        // divider hidden.
        if ("USER_STATIC_IMAGE".equals(entity.jumpKey)) {
            holder.normalLayout.setVisibility(View.GONE);
            holder.timeImage.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.GONE);

            // When such an item has no image the static image is hidden too, leaving that row with
            // nothing visible.
            if (!StringUtils.isEmpty(entity.image)) {
                holder.timeImage.setImageURI(entity.image);
            } else {
                holder.timeImage.setVisibility(View.GONE);
            }
            holder.timeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    // Routing happens before the click event is sent, and both use the context
                    // taken from the holder at bind time.
                    JumpUtil.jump(context, entity);
                    QTStatisticsBean bean = StatisticsUtil.transferToStaticsBean(entity, "C067" + positionCode);
                    StatisticsUtil.simpleStatisticsActionNew(context, bean);
                }
            });

        } else {
            // Each visibility is set again in this branch because recycled holders may come from
            // the static-image branch.
            holder.normalLayout.setVisibility(View.VISIBLE);
            holder.timeImage.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);

            holder.priceText.setText(StringUtils.getNoNullString(entity.salaryDesc));
            // The image is set only when present, so a recycled holder can keep the previous
            // card's picture.
            if (!StringUtils.isEmpty(entity.image)) {
                holder.image.setImageURI(ImageUrlUtil.dealImgUrlDivideFive(entity.image));
            }
            holder.title.setText(StringUtils.getNonNUllString(entity.title));
            holder.subtitle.setText(StringUtils.getNonNUllString(entity.subTitle));
            // The click is attached to the outer root here, while the static-image branch attaches
            // it to timeImage.
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    JumpUtil.jump(context, entity);
                    QTStatisticsBean bean = StatisticsUtil.transferToStaticsBean(entity, "C067" + positionCode);
                    StatisticsUtil.simpleStatisticsActionNew(context, bean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // items must be non-null; every entry gets its own row.
        return items.size();
    }

    class TwentyMoneyViewHolder extends RecyclerView.ViewHolder {
        private TextView priceText;
        private SimpleDraweeView image, timeImage;
        private View divider;
        private TextView title, subtitle;
        private LinearLayout root, normalLayout;

        public TwentyMoneyViewHolder(View itemView) {
            super(itemView);
            priceText = itemView.findViewById(R.id.tv_twenty_money_price);
            image = itemView.findViewById(R.id.siv_twenty_money);
            timeImage = itemView.findViewById(R.id.siv_twenty_money_time);
            divider = itemView.findViewById(R.id.view_line);
            title = itemView.findViewById(R.id.tv_twenty_money_title);
            subtitle = itemView.findViewById(R.id.tv_twenty_money_subtitle);
            root = itemView.findViewById(R.id.lay_twenty_money_root);
            normalLayout = itemView.findViewById(R.id.lay_twenty_money_normal);
        }
    }
}
