/*
 * Lays out one scrolling vote page in a RecyclerView as four row kinds in a fixed order: a rules
 * header at position 0, one row per vote result at positions 1 through resultCount, a single
 * history row right after them, and then one row per ranked person from topBean. getItemCount
 * recomputes resultCount and topCount from the two data sources, and getItemViewType and
 * bindTopItem read resultCount, so every position is mapped with the counts from the latest
 * getItemCount call. Taps on the header and the vote rows reach VoteDownClickListener with a type
 * code and an index into results. A tap on the history row starts VoteHistoryActivity instead. The
 * first bind of each vote result, and each call of onRedVoteClick or onBlueVoteClick, reports an
 * event id built from the adapter position through StatisticsUtil.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmevex.bnzpnew.greenbeanmall.R;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.HomePageVoteMode;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.VoteTopBean;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.ui.VoteHistoryActivity;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.lib.validate.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VoteDownAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int TYPE_TITLE = 1;//标题
    private final int TYPE_SECOND = 2;//选项
    private final int TYPE_THIRD = 3;//历史记录
    private final int TYPE_FOURTH = 4;//TOP3
    private Context context;
    private LayoutInflater inflater;//加载器
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private List<HomePageVoteMode.Results> results;//列表数据
    /**
     * May be null or hold a null list; both count as an empty ranking.
     */
    private VoteTopBean topBean;//TOP排行数据
    /**
     * Written only by getItemCount; getItemViewType and the bind methods rely on it matching the
     * data currently held.
     */
    private int resultCount = 0;//列表数量
    private int topCount = 0;//排行榜数量
    private VoteDownClickListener listener;
    /**
     * Results whose show event was already reported; membership uses the results' equals, and the
     * list is only appended to, so a result is reported once for the adapter's lifetime, even
     * across setResults.
     */
    private List<HomePageVoteMode.Results> shownResults;

    /**
     * Either data argument may be null; nothing is counted until getItemCount runs.
     */
    public VoteDownAdapter(Context context, List<HomePageVoteMode.Results> results, VoteTopBean topBean) {
        this.context = context;
        this.results = results;
        this.topBean = topBean;
        shownResults = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Created on the first call and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view;
        // viewType comes from getItemViewType, which only returns the four TYPE_ values; each case
        // inflates with attachToRoot false, as RecyclerView expects.
        switch (viewType) {
            case TYPE_TITLE://规则说明
                view = inflater.inflate(R.layout.bean_item_vote_down_title, parent, false);
                viewHolder = new TitleViewHolder(view);
                break;
            case TYPE_SECOND://竞猜条目
                view = inflater.inflate(R.layout.bean_item_vote_down_second, parent, false);
                viewHolder = new VoteDownViewHolder(view);
                break;
            case TYPE_THIRD://历史记录
                view = inflater.inflate(R.layout.bean_item_vote_down_third, parent, false);
                viewHolder = new HistoryViewHolder(view);
                break;
            case TYPE_FOURTH://TOP3
                view = inflater.inflate(R.layout.bean_item_vote_down_fourth, parent, false);
                viewHolder = new TopVoteViewHolder(view);
                break;
        }
        return viewHolder;
    }

    /**
     * Dispatches on the holder class made in onCreateViewHolder; each bind method gets the raw
     * adapter position and subtracts its own offset.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //绑定规则说明
        if (holder instanceof TitleViewHolder) {
            bindTitleItem(((TitleViewHolder) holder), position);
        }
        //绑定竞猜条目
        if (holder instanceof VoteDownViewHolder) {
            bindOptionItem(((VoteDownViewHolder) holder), position);
        }
        //绑定历史记录
        if (holder instanceof HistoryViewHolder) {
            bindHistoryItem(((HistoryViewHolder) holder), position);
        }
        //绑定TOP3
        if (holder instanceof TopVoteViewHolder) {
            bindTopItem(((TopVoteViewHolder) holder), position);
        }
    }

    private void bindTopItem(TopVoteViewHolder holder, int position) {
        // Index into the ranking list: the header, the history row and all vote rows come before
        // it, e.g. with 3 results position 5 gives index 0.
        int pos = position - resultCount - 1 - 1;
        final VoteTopBean.Person person = topBean.getList().get(pos);

        // Only the first ranked row shows the section title; the explicit GONE matters because
        // holders are recycled.
        if (position - resultCount - 2 == 0) {
            holder.titleView.setVisibility(View.VISIBLE);
        } else {
            holder.titleView.setVisibility(View.GONE);
        }
        // The last row of the whole list carries the footer with topBean's text; when the ranking
        // is not empty that is the last ranked row.
        if (position == (getItemCount() - 1)) {
            holder.layoutBottom.setVisibility(View.VISIBLE);
            holder.tipsView.setText(StringUtils.getNonNUllString(topBean.getText()));
        } else {
            holder.layoutBottom.setVisibility(View.GONE);
        }

        // Ranks are one-based: with 3 results, position 5 is index 0 and rank 1.
        int order = position - resultCount - 1;
        holder.orderView.setText(order + "");

        // Ranks 1 and 3 get their own circle drawables; rank 2 and every rank past 3 share the
        // gray one.
        switch (order) {
            case 1:
                holder.orderView.setBackgroundResource(R.drawable.shape_ffd500_circle);
                break;
            case 2:
                holder.orderView.setBackgroundResource(R.drawable.shape_gray_circle);
                break;
            case 3:
                holder.orderView.setBackgroundResource(R.drawable.shape_9ccc3d_circle);
                break;
            default:
                holder.orderView.setBackgroundResource(R.drawable.shape_gray_circle);
                break;
        }

        holder.headView.setImageURI(person.getLogo());
        // Only the "+amount" prefix is colored: for a pay of 50 the text is "+50个青豆" and the span
        // covers its first 3 characters.
        String pay = "+" + person.getPay();
        SpannableString spannableString = new SpannableString(pay + "个青豆");
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.c_ffaa00)),
                0, pay.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.numView.setText(spannableString);
        holder.nameView.setText(StringUtils.getNonNUllString(person.getUserName()));
    }

    /**
     * 历史记录
     */
    private void bindHistoryItem(HistoryViewHolder holder, int position) {
        // A new VoteHistoryClickListener is attached on every bind; it forwards the tap to
        // onHistoryClick.
        holder.historyView.setOnClickListener(new VoteHistoryClickListener(this));
    }

    /**
     * Starts the history screen from the adapter's context with no extras.
     */
    final void onHistoryClick(View view) {
        Intent intent = new Intent(context, VoteHistoryActivity.class);
        context.startActivity(intent);
    }

    /**
     * 竞猜条目
     */
    private void bindOptionItem(VoteDownViewHolder holder, final int position) {
        // Vote rows start at position 1, so position p shows results index p - 1.
        final HomePageVoteMode.Results result = results.get(position - 1);
        // The first two options are shown as the red and blue sides, so a row needs at least two;
        // otherwise the whole row is hidden and nothing else is bound.
        if (result == null || result.getOptionList() == null || result.getOptionList().size() <= 1) {
            holder.rootLayout.setVisibility(View.GONE);
            return;
        }
        // Needed because a recycled holder may have been hidden by the branch above.
        holder.rootLayout.setVisibility(View.VISIBLE);

        holder.mulView.setText(StringUtils.getNonNUllString(result.getOddsText()));
        // Only the title is trimmed; the other texts are shown as returned.
        String title = StringUtils.getNonNUllString(result.getTitle()).trim();
        holder.titleView.setText(title);
        holder.redView.setText(StringUtils.getNonNUllString(result.getOptionList().get(0).getTitle()));
        holder.blueView.setText(StringUtils.getNonNUllString(result.getOptionList().get(1).getTitle()));
        holder.publishTimeView.setText(StringUtils.getNonNUllString(result.getPublishTimeText()));
        holder.numView.setText(StringUtils.getNonNUllString(result.getBettingCntText()));

        // A positive stake on option 0 is checked first, so if both stakes are positive only the
        // red one is shown. Any stake disables both buttons, and disabled views ignore taps. With
        // no stake, both are enabled again, because a recycled holder may still be disabled.
        if (result.getOptionList().get(0).getBetting() > 0) {
            holder.bettingLayout.setVisibility(View.VISIBLE);
            holder.redBettingView.setText("押红方" + result.getOptionList().get(0).getBetting() + "个青豆");
            holder.blueBettingView.setVisibility(View.GONE);
            holder.redBettingView.setVisibility(View.VISIBLE);
            holder.redView.setEnabled(false);
            holder.blueView.setEnabled(false);
            // secondFloatView shows only for a red stake and firstFloatView only for a blue one.
            holder.firstFloatView.setVisibility(View.GONE);
            holder.secondFloatView.setVisibility(View.VISIBLE);

        } else if (result.getOptionList().get(1).getBetting() > 0) {
            holder.bettingLayout.setVisibility(View.VISIBLE);
            holder.blueBettingView.setText("押蓝方" + result.getOptionList().get(1).getBetting() + "个青豆");
            holder.blueBettingView.setVisibility(View.VISIBLE);
            holder.redBettingView.setVisibility(View.GONE);
            holder.redView.setEnabled(false);
            holder.blueView.setEnabled(false);
            holder.firstFloatView.setVisibility(View.VISIBLE);
            holder.secondFloatView.setVisibility(View.GONE);
        } else {
            holder.bettingLayout.setVisibility(View.GONE);
            holder.redView.setEnabled(true);
            holder.blueView.setEnabled(true);
            holder.firstFloatView.setVisibility(View.GONE);
            holder.secondFloatView.setVisibility(View.GONE);
        }

        //红方投票
        holder.redView.setOnClickListener(new BeanItemCancelClickListener(this, position));

        // The show event fires on the first bind of a result, not on every scroll back; the
        // position is appended as four digits, e.g. position 3 gives "P0980003".
        if (!shownResults.contains(result)) {
            String eventId = "P098" + String.format(Locale.getDefault(), "%04d", position);
            StatisticsUtil.simpleStatisticsAction(context, eventId);
            shownResults.add(result);
        }
        // Like the red listener, it is built with the adapter position; onRedVoteClick and
        // onBlueVoteClick turn that position into a results index themselves.
        holder.blueView.setOnClickListener(new BeanItemConfirmClickListener(this, position));
    }

    /**
     * Reports a click id in the same scheme as the show event, e.g. "C0980003" for position 3,
     * then passes type 1 and results index position - 1 to the listener, if one is set.
     */
    final void onRedVoteClick(int position, View view) {
        String eventId = "C098" + String.format(Locale.getDefault(), "%04d", position);
        StatisticsUtil.simpleStatisticsAction(context, eventId);
        if (listener != null) {
            listener.onVoteDownClick(1, position - 1);
        }
    }

    /**
     * Same as onRedVoteClick, but with type 2.
     */
    final void onBlueVoteClick(int position, View view) {
        String eventId = "C098" + String.format(Locale.getDefault(), "%04d", position);
        StatisticsUtil.simpleStatisticsAction(context, eventId);
        if (listener != null) {
            listener.onVoteDownClick(2, position - 1);
        }
    }

    /**
     * 规则说明
     */
    private void bindTitleItem(TitleViewHolder holder, int position) {
        // The whole header layout is the tap target; a new listener is attached on each bind.
        holder.rootLayout.setOnClickListener(new BeanOwnerClickListener(this));
    }

    /**
     * Does nothing until setOnVoteDownClickListener has supplied a listener.
     */
    final void onRuleClick(View view) {
        if (listener != null) {
            listener.onRuleIntro();
        }
    }

    @Override
    public int getItemCount() {
        // A null results list counts as empty; a null topBean or ranking list counts as an empty
        // ranking.
        int length = results == null ? 0 : results.size();
        int topLen = (topBean == null || topBean.getList() == null) ? 0 : topBean.getList().size();
        // Caching the counts here keeps getItemViewType and bindTopItem in step with the data.
        resultCount = length;
        topCount = topLen;
        // With no vote results the page has zero rows, even when a ranking exists; otherwise the
        // two fixed rows are added, e.g. 3 results and 2 ranked give 7 rows.
        if (length != 0) {
            length = length + topLen + 2;
        }
        return length;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 3 results: 0 is the header, 1 to 3 are vote rows, 4 is history, and 5
        // onward is the ranking.
        if (position == 0) {
            return TYPE_TITLE;
        } else if (position < (resultCount + 1)) {
            return TYPE_SECOND;
        } else if (position == (resultCount + 1)) {
            return TYPE_THIRD;
        }
        return TYPE_FOURTH;
    }

    /**
     * 设置TOP排行数据
     *
     * @param topBean
     */
    public void setTopbean(VoteTopBean topBean) {
        // Only swaps the reference; the counts refresh on the next getItemCount, so the list
        // redraws once the caller notifies the adapter.
        this.topBean = topBean;
    }

    /**
     * 设置竞猜列表
     *
     * @param results
     */
    public void setResults(List<HomePageVoteMode.Results> results) {
        // As with setTopbean, nothing redraws until the adapter is notified.
        this.results = results;
    }

    /**
     * Passing null turns rule and vote taps into no-ops, apart from the click event reports.
     */
    public void setOnVoteDownClickListener(VoteDownClickListener listener) {
        this.listener = listener;
    }

    /**
     * 竞猜头部
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootLayout;

        TitleViewHolder(View view) {
            super(view);

            rootLayout = view.findViewById(R.id.lay_vote_down_root);
        }
    }

    /**
     * 竞猜条目VH
     */
    class VoteDownViewHolder extends RecyclerView.ViewHolder {
        TextView mulView;
        TextView titleView;
        TextView redView;
        TextView blueView;
        TextView numView;
        TextView publishTimeView;
        LinearLayout rootLayout;
        LinearLayout bettingLayout;
        TextView redBettingView;
        TextView blueBettingView;
        View firstFloatView;
        View secondFloatView;

        VoteDownViewHolder(View view) {
            super(view);

            mulView = view.findViewById(R.id.tv_vote_down_mul);
            titleView = view.findViewById(R.id.tv_vote_down_title);
            redView = view.findViewById(R.id.tv_vote_down_red);
            blueView = view.findViewById(R.id.tv_vote_down_blue);
            numView = view.findViewById(R.id.tv_vote_down_num);
            publishTimeView = view.findViewById(R.id.tv_vote_down_publish_time);
            rootLayout = view.findViewById(R.id.lay_vote_down_root);
            bettingLayout = view.findViewById(R.id.lay_vote_down_betting);
            redBettingView = view.findViewById(R.id.tv_vote_down_red_betting);
            blueBettingView = view.findViewById(R.id.tv_vote_down_blue_betting);
            firstFloatView = view.findViewById(R.id.view_vote_first_float);
            secondFloatView = view.findViewById(R.id.view_vote_second_float);
        }
    }

    /**
     * 历史记录
     */
    class HistoryViewHolder extends RecyclerView.ViewHolder {
        TextView historyView;

        HistoryViewHolder(View view) {
            super(view);

            historyView = view.findViewById(R.id.tv_vote_down_history);
        }
    }

    /**
     * 排行榜
     */
    class TopVoteViewHolder extends RecyclerView.ViewHolder {
        /**
         * Visible only on the first ranked row.
         */
        TextView titleView;
        SimpleDraweeView headView;
        TextView numView;
        TextView orderView;
        TextView nameView;
        TextView tipsView;
        /**
         * The footer, shown only on the last row of the list.
         */
        LinearLayout layoutBottom;

        TopVoteViewHolder(View view) {
            super(view);
            layoutBottom = view.findViewById(R.id.lay_vote_top_bottom);
            titleView = view.findViewById(R.id.tv_vote_top_title);
            headView = view.findViewById(R.id.siv_vote_top_head);
            numView = view.findViewById(R.id.tv_vote_top_num);
            orderView = view.findViewById(R.id.tv_vote_top_order);
            nameView = view.findViewById(R.id.tv_vote_top_name);
            tipsView = view.findViewById(R.id.tv_vote_top_tips);
        }
    }


    /**
     * 监听器
     */
    public interface VoteDownClickListener {
        /**
         * 规则说明
         */
        void onRuleIntro();

        /**
         * 竞猜点击
         *
         * @param type     1：红方 2：蓝方
         * @param position 位置
         */
        void onVoteDownClick(int type, int position);
    }
}
