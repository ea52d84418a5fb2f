/*
 * Shows a bean account: an optional header row with the bean count and an exchange button,
 * followed by a striped list of bill rows. getItemCount picks one of four display modes from
 * whether bills exist and whether a score is set. getItemViewType and bindContent then read that
 * mode to map adapter positions to row types and bill indexes. The header's button opens the bean
 * mall through BeanMallClickListener and openBeanMall.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmevex.bnzpnew.greenbeanmall.R;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.GreenBeanDetailEntity.TaskBillList;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.validate.StringUtils;

import java.util.List;

public class GreenBeanDetailAdapter extends RecyclerView.Adapter
        <RecyclerView.ViewHolder> {

    private Context context;

    private List<TaskBillList> taskBills;

    private final int typeTitle = 1;
    private final int typeContent = 2;

    private LayoutInflater inflater;

    /**
     * Bean count for the header; any negative input is stored as -1, which means no header row.
     */
    private int score = -1;

    // 0 bills 1score 2 billcontent 3empty
    private int displayMode = 3;

    public GreenBeanDetailAdapter(Context context, List<TaskBillList> taskBills, int score) {
        this.taskBills = taskBills;
        this.context = context;

        if (score < 0) {
            this.score = -1;
        } else {
            this.score = score;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        RecyclerView.ViewHolder holder = null;
        switch (viewType) {

            case typeTitle:
                View titleView = inflater.inflate(R.layout.item_green_detail_title, parent, false);
                holder = new TitleViewHolder(titleView);
                break;
            case typeContent:
                View contentView = inflater.inflate(R.layout.item_green_detail_content, parent, false);
                holder = new ContentViewHolder(contentView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof TitleViewHolder) {
            TitleViewHolder titleHolder = (TitleViewHolder) holder;
            bindTitle(titleHolder, position);

        } else if (holder instanceof ContentViewHolder) {
            ContentViewHolder contentHolder = (ContentViewHolder) holder;
            bindContent(contentHolder, position);
        }
    }

    private void bindTitle(TitleViewHolder holder, int position) {
        // The header sets only the count text and a new listener on each bind; position is not
        // used.
        holder.numView.setText("我的青豆：" + score);

        holder.exchangeButton.setOnClickListener(new BeanMallClickListener(this));


    }

    /**
     * Package-private so BeanMallClickListener can call it; navigates to "/bean/beanmall" with the
     * adapter's context.
     */
    final void openBeanMall(View view) {
        RouteNavigator.newInstance("/bean/beanmall").navigation(context);
    }


    private void bindContent(ContentViewHolder contentHolder, int position) {

        // Only mode 0 has a header at position 0, so its positions shift down by one to index the
        // bills; the other modes use position directly.
        switch (displayMode) {
            case 0:
                position--;
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
        }


        // Parity follows the bill index, so the first bill is always grey: in mode 0 with 3 bills,
        // position 1 is bill 0 in grey and position 2 is bill 1 in white.
        if (position % 2 == 0) {
            contentHolder.rootLayout.setBackgroundColor(Color.parseColor("#f8f8f8"));
        } else {
            contentHolder.rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        TaskBillList list = taskBills.get(position);
        // An empty title or time leaves the view's existing text unchanged.
        if (!StringUtils.isEmpty(list.getTitle())) {
            contentHolder.descView.setText(list.getTitle());
        }
        if (!StringUtils.isEmpty(list.getCreateTime())) {
            contentHolder.timeView.setText(list.getCreateTime());
        }
        contentHolder.addNumView.setText(list.getScore());


    }


    @Override
    public int getItemCount() {
        int count = 0;

        // Example: 3 bills and score 120 give mode 0 with 4 rows; no bills and score 120 give mode
        // 1 with 1 header row; 3 bills and no score give mode 2 with 3 rows; neither gives mode 3
        // with no rows.
        if (CollectionUtil.isEmpty(taskBills) && score == -1) {
            displayMode = 3;
            count = 0;
        } else if (CollectionUtil.isEmpty(taskBills) && score != -1) {
            displayMode = 1;
            count = 1;
        } else if (score == -1 && !CollectionUtil.isEmpty(taskBills)) {
            displayMode = 2;
            count = taskBills.size();
        } else {
            displayMode = 0;
            count = taskBills.size() + 1;
        }


        return count;
    }

    @Override
    public int getItemViewType(int position) {

        int targetViewType = typeTitle;

        switch (displayMode) {
            case 0:
                targetViewType = position == 0 ? typeTitle : typeContent;
                break;
            case 1:
                targetViewType = typeTitle;
                break;
            case 2:
                targetViewType = typeContent;
                break;
            case 3:
                // Mode 3 counts no rows, so no position is expected here and the default type is
                // returned.
                targetViewType = super.getItemViewType(position);
                break;
        }


        return targetViewType;
    }

    /**
     * Normalizes the value like the constructor but does not notify, so the new count shows only
     * after the next rebind.
     */
    public void setScore(int score){
        if (score < 0) {
            this.score = -1;
        } else {
            this.score = score;
        }
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {

        TextView numView;
        Button exchangeButton;

        LinearLayout rootLayout;

        public TitleViewHolder(View itemView) {
            super(itemView);

            numView = itemView.findViewById(R.id.tv_green_detail_num);
            exchangeButton = itemView.findViewById(R.id.tv_green_detail_exchange);

            rootLayout = itemView.findViewById(R.id.lay_green_detail_data_root);

        }
    }


    class ContentViewHolder extends RecyclerView.ViewHolder {

        TextView descView;
        TextView timeView;
        TextView addNumView;
        LinearLayout rootLayout;

        public ContentViewHolder(View itemView) {
            super(itemView);

            rootLayout = itemView.findViewById(R.id.lay_green_detail_root);
            descView = itemView.findViewById(R.id.tv_green_detail_desc);
            timeView = itemView.findViewById(R.id.tv_green_detail_time);
            addNumView = itemView.findViewById(R.id.tv_green_detail_add_num);

        }
    }


}
