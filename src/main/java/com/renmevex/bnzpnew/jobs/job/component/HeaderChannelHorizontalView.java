/*
 * Builds a list header holding a horizontal row of channel items, one icon-and-title view per
 * JumpEntity. bindHeader creates the header once, rebuilds the row on every call, and adds the
 * header to the ListView only the first time. A tap on an item reaches onChannelClick, which sets
 * a position id, navigates with the entity and then records a statistics event keyed by the item's
 * one-based position.
 */
package com.renmevex.bnzpnew.jobs.job.component;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renmevex.bnzpnew.jobs.R;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.common.util.EventStatistics;
import com.obdatix.common.util.LayoutParamsUtil;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.obdatix.lib.validate.ScreenUtil2;

import java.util.List;
import java.util.Locale;

/**
 * Channel horizontal view.
 * 频道可横扫view,放在列表head
 */
public class HeaderChannelHorizontalView extends ListViewFiller<List<JumpEntity>> {

    /**
     * Stops bindHeader from adding the same header view to the ListView a second time when it runs
     * again.
     */
    private boolean headerAdded = false;
    private LinearLayout categoryContainer;
    private View headerView;
    /**
     * Constructor context, used to inflate each channel item.
     */
    private Context context2;


    public HeaderChannelHorizontalView(Context context) {
        super(context);
        context2 = context;
    }

    @Override
    protected void bindHeader(List<JumpEntity> entity, ListView listView) {
        // The header and its container are built only on the first call, so later calls refresh
        // the view that is already attached instead of a new one.
        if (headerView == null) {
            headerView = inflater.inflate(R.layout.header_channel_horizontal_layout, listView, false);
            categoryContainer = headerView.findViewById(R.id.header_channel_horizontal_viewgroup);
        }

        // The row is filled before the header is attached on the first call, and refilled in place
        // on later calls.
        populateChannels(entity);

        if(!headerAdded){
            listView.addHeaderView(headerView);
            headerAdded = true;
        }
    }

    private void populateChannels(List<JumpEntity> list) {
        // A null list leaves the current items untouched, while an empty list clears the row.
        if (list != null) {
            // Removing the old items first keeps repeated binds from appending duplicates.
            categoryContainer.removeAllViews();
            LinearLayout.LayoutParams layoutParams;
            for (int i = 0; i < list.size(); i++) {
                JumpEntity jumpEntity = list.get(i);
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The first item gets 12dp on its left and the last 12dp on its right, and every
                // other side gets 13dp, so neighbours sit 26dp apart. With a single item only this
                // branch runs, giving 12dp left and 13dp right.
                if (i == 0) {
                    layoutParams.setMargins(ScreenUtil2.dp2px(categoryContainer.getContext(), 12), 0, ScreenUtil2.dp2px(categoryContainer.getContext(), 13), 0);
                } else if (i == list.size() - 1) {
                    layoutParams.setMargins(ScreenUtil2.dp2px(categoryContainer.getContext(), 13), 0, ScreenUtil2.dp2px(categoryContainer.getContext(), 12), 0);
                } else {
                    layoutParams.setMargins(ScreenUtil2.dp2px(categoryContainer.getContext(), 13), 0, ScreenUtil2.dp2px(categoryContainer.getContext(), 13), 0);
                }
                categoryContainer.addView(createChannelItem(jumpEntity, i), layoutParams);
            }
        }
    }

    private View createChannelItem(JumpEntity jumpEntity, int position) {
        // Inflated without a parent, so the layout params that take effect are the ones passed to
        // addView.
        View item = LayoutInflater.from(context2).inflate(R.layout.job_header_category_item, null);
        SimpleDraweeView imageView = item.findViewById(R.id.category_img);
        TextView textView = item.findViewById(R.id.category_text);

        // The cast needs the helper to return LinearLayout.LayoutParams, or a ClassCastException
        // is thrown here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) LayoutParamsUtil.getLayoutParams(context2, 0, 44, 44);
        imageView.setLayoutParams(params);

        if (jumpEntity != null) {
            // With no image URL the drawee keeps whatever its layout gives it. Passing the old
            // controller lets Fresco reuse it, and animated images start playing on their own.
            if (!TextUtils.isEmpty(jumpEntity.image)) {
                imageView.setController(Fresco.newDraweeControllerBuilder()
                        .setOldController(imageView.getController())
                        .setAutoPlayAnimations(true)
                        .setUri(Uri.parse(jumpEntity.image)).build());
            }
            textView.setText(jumpEntity.title);
        }

        // The listener is set even for a null entity, and reportChannelClick then skips the
        // report.
        item.setOnClickListener(new HeaderChannelClickListener(this,jumpEntity,position));
        return item;
    }

    /**
     * Gets the tapped item's index and view from the click listener. The position id is set before
     * the jump, and the report is sent after it.
     */
    final void onChannelClick(JumpEntity data, int position, View view) {
        EventStatistics.setEnvPositionIdFir(1031L);
        JumpUtil.jump(view.getContext(), data);
        reportChannelClick(position, data);
    }

    private void reportChannelClick(int position, JumpEntity jumpEntity) {
        if (jumpEntity == null) {
            return;
        }
        // The zero-based index becomes one-based and is zero-padded to three digits, so position 3
        // gives "004" and the event id "C1201004".
        String modelResource = String.format(Locale.getDefault(), "%03d", position + 1);
        StatisticsUtil.simpleStatisticsResourceIdAction(context, "C1201" + modelResource, jumpEntity.resourceId);
    }
}
