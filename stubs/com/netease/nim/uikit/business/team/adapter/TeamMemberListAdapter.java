// Stand-in for the NetEase IM UI kit's
// com.netease.nim.uikit.business.team.adapter.TeamMemberListAdapter: a RecyclerView list of team
// members by display name; in manager mode each row also offers delete. Taps go to the listener.
package com.netease.nim.uikit.business.team.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.List;

public class TeamMemberListAdapter extends RecyclerView.Adapter<TeamMemberListAdapter.MemberHolder> {

    public interface ItemClickListener {
        void onItemClick(TeamMember member);

        void onDeleteClick(TeamMember member);
    }

    private final Context context;
    private final List<TeamMember> members = new ArrayList<>();
    private boolean managerMode;
    private ItemClickListener listener;

    public TeamMemberListAdapter(Context context) {
        this.context = context;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setManagerMode(boolean managerMode) {
        this.managerMode = managerMode;
        notifyDataSetChanged();
    }

    public void updateData(List<TeamMember> data) {
        List<TeamMember> copy = data == null ? new ArrayList<TeamMember>() : new ArrayList<>(data);
        members.clear();
        members.addAll(copy);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @Override
    public MemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView name = new TextView(context);
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView delete = new TextView(context);
        delete.setText("删除");
        row.addView(delete, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MemberHolder(row, name, delete);
    }

    @Override
    public void onBindViewHolder(MemberHolder holder, int position) {
        final TeamMember member = members.get(position);
        holder.name.setText(TeamHelper.getTeamMemberDisplayName(member.getTid(), member.getAccount()));
        holder.delete.setVisibility(managerMode ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(member);
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteClick(member);
                }
            }
        });
    }

    static class MemberHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView delete;

        MemberHolder(View itemView, TextView name, TextView delete) {
            super(itemView);
            this.name = name;
            this.delete = delete;
        }
    }
}
