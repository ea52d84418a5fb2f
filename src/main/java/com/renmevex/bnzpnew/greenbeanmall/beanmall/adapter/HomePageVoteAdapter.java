package com.renmevex.bnzpnew.greenbeanmall.beanmall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmevex.bnzpnew.greenbeanmall.R;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.HomePageVoteMode;
import com.obdatix.lib.validate.StringUtils;

import java.util.List;

/**
 * Rows of the vote history: each past vote with its two sides (red first, blue second), the share
 * of bets on each side, the result text and the user's own stake. The list is the caller's own, so
 * the caller refreshes the rows after changing it.
 */
public class HomePageVoteAdapter extends RecyclerView.Adapter<HomePageVoteAdapter.VoteHistoryViewHolder> {
    private Context context;
    private List<HomePageVoteMode.Results> results;

    public HomePageVoteAdapter(Context context, List<HomePageVoteMode.Results> results) {
        this.context = context;
        this.results = results;
    }

    @Override
    public VoteHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bean_item_vote_history, parent, false);
        return new VoteHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VoteHistoryViewHolder holder, int position) {
        HomePageVoteMode.Results result = results.get(position);
        holder.titleView.setText(StringUtils.getNonNUllString(result.getTitle()).trim());
        holder.numView.setText(StringUtils.getNonNUllString(result.getBettingCntText()));
        holder.publishTimeView.setText(StringUtils.getNonNUllString(result.getPublishTimeText()));
        holder.resultView.setText(StringUtils.getNonNUllString(result.getText()));
        holder.redPercentView.setText(result.getPercentA() + "%");
        holder.bluePercentView.setText(result.getPercentB() + "%");

        // Rows need both sides; a vote with fewer options shows only its title and texts.
        if (result.getOptionList() == null || result.getOptionList().size() < 2) {
            holder.redView.setText("");
            holder.blueView.setText("");
            holder.bettingView.setVisibility(View.GONE);
            return;
        }
        HomePageVoteMode.OptionList red = result.getOptionList().get(0);
        HomePageVoteMode.OptionList blue = result.getOptionList().get(1);
        holder.redView.setText(StringUtils.getNonNUllString(red.getTitle()));
        holder.blueView.setText(StringUtils.getNonNUllString(blue.getTitle()));
        // The winning side is shown selected.
        holder.redView.setSelected(red.getOn());
        holder.blueView.setSelected(blue.getOn());

        if (red.getBetting() > 0) {
            holder.bettingView.setVisibility(View.VISIBLE);
            holder.bettingView.setText("押红方" + red.getBetting() + "个青豆");
        } else if (blue.getBetting() > 0) {
            holder.bettingView.setVisibility(View.VISIBLE);
            holder.bettingView.setText("押蓝方" + blue.getBetting() + "个青豆");
        } else {
            holder.bettingView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return results == null ? 0 : results.size();
    }

    static class VoteHistoryViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView redView;
        TextView blueView;
        TextView redPercentView;
        TextView bluePercentView;
        TextView resultView;
        TextView bettingView;
        TextView numView;
        TextView publishTimeView;

        VoteHistoryViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_vote_history_title);
            redView = itemView.findViewById(R.id.tv_vote_history_red);
            blueView = itemView.findViewById(R.id.tv_vote_history_blue);
            redPercentView = itemView.findViewById(R.id.tv_vote_history_red_percent);
            bluePercentView = itemView.findViewById(R.id.tv_vote_history_blue_percent);
            resultView = itemView.findViewById(R.id.tv_vote_history_result);
            bettingView = itemView.findViewById(R.id.tv_vote_history_betting);
            numView = itemView.findViewById(R.id.tv_vote_history_num);
            publishTimeView = itemView.findViewById(R.id.tv_vote_history_publish_time);
        }
    }
}
