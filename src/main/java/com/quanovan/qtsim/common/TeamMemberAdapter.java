/*
 * List adapter that shows a team's members, one row each, with avatar, team display name and a tag
 * on the creator's row. The team is looked up once from TeamDataCache when the adapter is built
 * and is used to find the creator. Rows are reused through a ViewHolder stored in each view's tag.
 */
package com.quanovan.qtsim.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.impl.cache.TeamDataCache;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.quanovan.qtsim.R;

import java.util.List;

public class TeamMemberAdapter extends BaseAdapter {

    private Context context;
    private Team team;
    private List<TeamMember> members;

    /**
     * The member list is held by reference. The team is read once, so later creator changes are
     * not reflected.
     */
    public TeamMemberAdapter(Context context, List<TeamMember> members, String tid) {
        this.context = context;
        this.members = members;
        team = TeamDataCache.getInstance().getTeamById(tid);
    }

    @Override
    public int getCount() {
        // A null member list counts as empty.
        return members == null ? 0 : members.size();
    }

    @Override
    public Object getItem(int position) {
        return members == null ? null : members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates only when there is no recycled view; the holder in the tag avoids repeated
        // findViewById calls on reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.nim_qts_team_member_list_item, null);
            holder.headImage = (HeadImageView) convertView.findViewById(R.id.imageViewHeader);
            holder.nameText = (TextView) convertView.findViewById(R.id.textViewName);
            holder.groupTag = (TextView) convertView.findViewById(R.id.group_tag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TeamMember teamMember = members.get(position);

        if (teamMember != null) {
            // Clears the recycled row's image before loading this member's avatar.
            holder.headImage.resetImageView();
            holder.headImage.loadBuddyAvatar(teamMember.getAccount());
            // The name is resolved by TeamHelper from the member's team id and account.
            holder.nameText.setText(TeamHelper.getTeamMemberDisplayName(teamMember.getTid(), teamMember.getAccount()));
            // Visibility is set in both branches because a recycled row may still carry the
            // creator tag from its previous member.
            if (team.getCreator().equals(teamMember.getAccount())) {
                holder.groupTag.setVisibility(View.VISIBLE);
            } else {
                holder.groupTag.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    private class ViewHolder {
        HeadImageView headImage;
        TextView nameText;
        TextView groupTag;
    }
}
