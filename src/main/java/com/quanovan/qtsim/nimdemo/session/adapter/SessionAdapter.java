package com.quanovan.qtsim.nimdemo.session.adapter;

import android.content.Context;

import com.netease.nim.uikit.common.adapter.TAdapter;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.quanovan.qtsim.nimdemo.session.viewholder.TeamMemberViewHolder;

import java.util.List;

/**
 * A list of team members of a session (each a TeamMemberItem), one TeamMemberViewHolder row each.
 */
public class SessionAdapter extends TAdapter<SessionAdapter.TeamMemberItem> {

    public SessionAdapter(Context context, List<TeamMemberItem> items) {
        super(context, items);
    }

    @Override
    protected Class<? extends TViewHolder> viewHolderAtPosition(int position) {
        return TeamMemberViewHolder.class;
    }

    /**
     * One member: the team id and the member's IM account.
     */
    public static class TeamMemberItem {
        private final String tid;
        private final String account;

        public TeamMemberItem(String tid, String account) {
            this.tid = tid;
            this.account = account;
        }

        public String getTid() {
            return tid;
        }

        public String getAccount() {
            return account;
        }
    }
}
