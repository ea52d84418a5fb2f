/*
 * Builds a list header holding a five-column grid of channel entries backed by a
 * JobCategoryAdapter. bindHeader inflates the header, fills the grid and adds the header to the
 * ListView only the first time. The adapter is made once, and later lists replace its data. A tap
 * on a grid cell sets a position id, navigates with the entity and records a statistics event.
 */
package com.renmevex.bnzpnew.jobs.job.component;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.adapter.JobCategoryAdapter;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.common.util.EventStatistics;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Channel view.
 * 频道列表的view,放在列表的head
 */
public class HeaderChannelView extends ListViewFiller<List<JumpEntity>> {

    /**
     * Keeps the header from being added to the ListView more than once.
     */
    private boolean headerAdded = false;
    private JobCategoryAdapter adapter;
    private FixedGridView channelGrid;


    public HeaderChannelView(Context context) {
        super(context);
    }

    @Override
    protected void bindHeader(List<JumpEntity> entity, ListView listView) {
        View headerView = inflater.inflate(R.layout.header_channel_layout, listView, false);
        //Channel layout.
        channelGrid = headerView.findViewById(R.id.gv_channel);

        populateChannels(entity);

        if(!headerAdded){
            listView.addHeaderView(headerView);
            headerAdded = true;
        }
    }


    private void populateChannels(List<JumpEntity> list){
        // A null list leaves the grid as it is.
        if(list != null){
            channelGrid.setNumColumns(5);
            if(adapter == null) {
                adapter = new JobCategoryAdapter(list, context);
                adapter.setClickCallBack(position -> {
                    // The position id is 1010 plus the one-based index, so the first cell gives
                    // 1011 and the fifth gives 1015.
                    EventStatistics.setEnvPositionIdFir(1010L + position + 1L);
                    JumpEntity data = (JumpEntity) adapter.getItem(position);
                    JumpUtil.jump(context, data);
                    reportChannelClick(position, data);
                });
                channelGrid.setAdapter(adapter);
            }else {
                // Later lists go into the existing adapter rather than replacing it.
                adapter.setBeanList(list);
            }
        }
    }

    private void reportChannelClick(int position, JumpEntity categoryEntity) {
        // The index is made one-based and padded to four digits, so position 2 gives "0003" and
        // the event id "C0220003".
        String modelResource = String.format(Locale.getDefault(), "%04d", position + 1);
        StatisticsUtil.simpleStatisticsResourceIdAction(context, "C022" + modelResource, categoryEntity.resourceId);
    }

    /**
     * Null or empty data is ignored. channelGrid must already be set by bindHeader, because
     * populateChannels uses it. populateChannels also creates the adapter if needed, so the notify
     * call that follows never acts on a null adapter.
     */
    public void setHeadIcon(ArrayList<JumpEntity> data) {
        if (data != null && data.size() > 0) {
            populateChannels(data);
            adapter.notifyDataSetChanged();
        }
    }
}
