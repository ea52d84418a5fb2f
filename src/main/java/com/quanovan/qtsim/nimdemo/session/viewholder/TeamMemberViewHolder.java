/*
 * Binds one team member row, an avatar and a display name, for a list driven by SessionAdapter.
 * refresh casts the item to TeamMemberItem, calls resetImageView on the avatar view and then binds
 * the name and the account's avatar. A tap on the avatar opens the member info screen for that
 * account and team id, started for a result.
 */
package com.quanovan.qtsim.nimdemo.session.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.business.team.activity.AdvancedTeamMemberInfoActivity;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.adapter.TAdapter;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.quanovan.qtsim.R;
import com.quanovan.qtsim.nimdemo.session.adapter.SessionAdapter;
import com.quanovan.qtsim.nimdemo.session.adapter.SessionAdapter.TeamMemberItem;
import com.quanovan.tracking.hook.ClickTracker;

public class TeamMemberViewHolder extends TViewHolder {

    private HeadImageView headImage;

    private TextView nameText;

    private TeamMemberItem item;

    @Override
    protected TAdapter getAdapter() {
        return getSessionAdapter();
    }

    protected SessionAdapter getSessionAdapter() {
        // The cast requires the holder's adapter to be a SessionAdapter; any other adapter throws
        // ClassCastException here.
        return (SessionAdapter) super.getAdapter();
    }

    @Override
    protected int getResId() {
        return R.layout.ack_msg_detail_item;
    }

    @Override
    protected void inflate() {
        headImage = (HeadImageView) view.findViewById(R.id.imageViewHeader);
        nameText = (TextView) view.findViewById(R.id.textViewName);
    }

    @Override
    protected void refresh(Object item) {
        this.item = (TeamMemberItem) item;
        headImage.resetImageView();
        bindMember(this.item);
    }

    private void bindMember(final TeamMemberItem item) {
        // The shown name is resolved by TeamHelper from the team id and account, not stored on the
        // item.
        nameText.setText(TeamHelper.getTeamMemberDisplayName(item.getTid(), item.getAccount()));

        headImage.loadBuddyAvatar(item.getAccount());
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // Starting for a result needs an Activity, so the holder's context must be one or
                // the cast fails.
                AdvancedTeamMemberInfoActivity.startActivityForResult((Activity) context,
                        item.getAccount(), item.getTid());
            }
        });
    }
}
