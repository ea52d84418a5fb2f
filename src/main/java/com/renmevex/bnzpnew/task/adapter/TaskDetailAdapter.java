package com.renmevex.bnzpnew.task.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmevex.bnzpnew.task.R;
import com.renmevex.bnzpnew.task.entity.PhotoBean;
import com.renmevex.bnzpnew.task.entity.TaskBean;
import com.renmevex.bnzpnew.task.entity.TaskDetailSecBean;
import com.renmevex.bnzpnew.task.entity.TaskStepBean;
import com.renmevex.bnzpnew.task.entity.TaskStepImageBean;
import com.renmevex.bnzpnew.task.ui.TaskDetailActivity;
import com.obdatix.common.component.NoScrollListView;
import com.obdatix.common.route.RouteConfig;
import com.obdatix.lib.validate.StringUtils;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of the task detail page: the task's own information, its steps, and a few recommended
 * tasks. Each part is one row and shows only once its data has arrived.
 */
public class TaskDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_INFO = 0;
    private static final int TYPE_STEPS = 1;
    private static final int TYPE_RECOMMEND = 2;

    private Context context;
    /**
     * The task this page shows; recommended tasks open their own detail pages.
     */
    private long taskBaseId;
    private TaskDetailSecBean taskDetail;
    private List<TaskBean> recommendTasks;
    private OnTaskActionListener callBack;

    public TaskDetailAdapter(Context context, long taskBaseId) {
        this.context = context;
        this.taskBaseId = taskBaseId;
    }

    public void setCallBack(OnTaskActionListener callBack) {
        this.callBack = callBack;
    }

    public void setData(TaskDetailSecBean taskDetail) {
        this.taskDetail = taskDetail;
        notifyDataSetChanged();
    }

    public void setRecommand(List<TaskBean> recommendTasks) {
        this.recommendTasks = recommendTasks;
        notifyDataSetChanged();
    }

    /**
     * The rows in display order: info and steps once the detail is loaded (steps only when there
     * are any), then the recommendations when there are any.
     */
    private List<Integer> rowTypes() {
        List<Integer> types = new ArrayList<>();
        if (taskDetail != null) {
            types.add(TYPE_INFO);
            if (taskDetail.steps != null && !taskDetail.steps.isEmpty()) {
                types.add(TYPE_STEPS);
            }
        }
        if (recommendTasks != null && !recommendTasks.isEmpty()) {
            types.add(TYPE_RECOMMEND);
        }
        return types;
    }

    @Override
    public int getItemViewType(int position) {
        return rowTypes().get(position);
    }

    @Override
    public int getItemCount() {
        return rowTypes().size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_INFO:
                return new InfoHolder(inflater.inflate(R.layout.task_item_detail_info, parent, false));
            case TYPE_STEPS:
                return new StepsHolder(inflater.inflate(R.layout.task_item_detail_steps, parent, false));
            default:
                return new RecommendHolder(inflater.inflate(R.layout.task_item_detail_recommend, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof InfoHolder) {
            bindInfo((InfoHolder) holder);
        } else if (holder instanceof StepsHolder) {
            bindSteps((StepsHolder) holder);
        } else if (holder instanceof RecommendHolder) {
            bindRecommend((RecommendHolder) holder);
        }
    }

    private void bindInfo(InfoHolder holder) {
        if (!TextUtils.isEmpty(taskDetail.logoUrl))
            ImageLoaderProvider.getLoader().displayImage(holder.logoView, taskDetail.logoUrl);
        holder.nameView.setText(taskDetail.name);
        // payType 1 pays in beans (score), any other value in yuan (price).
        if (taskDetail.payType == 1) {
            holder.priceView.setText(StringUtils.getNonNUllString(taskDetail.score) + "青豆");
            holder.priceView.setTextColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            holder.priceView.setText(StringUtils.getNonNUllString(taskDetail.price) + "元");
            holder.priceView.setTextColor(context.getResources().getColor(R.color.c_ff8000));
        }
        holder.remainView.setText("剩余" + (taskDetail.quantity - taskDetail.applyCnt) + "次");

        holder.tagLayout.removeAllViews();
        if (taskDetail.tips != null && !taskDetail.tips.isEmpty()) {
            for (TaskDetailSecBean.TagBean tag : taskDetail.tips) {
                TextView tagView = (TextView) LayoutInflater.from(context).inflate(R.layout.task_item_detail_tag, holder.tagLayout, false);
                tagView.setText(tag.title);
                holder.tagLayout.addView(tagView);
            }
            holder.tagLayout.setVisibility(View.VISIBLE);
        } else {
            holder.tagLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(taskDetail.ticketMaxMsg)) {
            holder.ticketView.setText(taskDetail.ticketMaxMsg);
            holder.ticketView.setVisibility(View.VISIBLE);
        } else {
            holder.ticketView.setVisibility(View.GONE);
        }
        setLabeledText(holder.auditView, "审核方式：", taskDetail.auditTypeChar);
        if (!TextUtils.isEmpty(taskDetail.taskDesc)) {
            // The description comes as HTML.
            holder.descView.setText(Html.fromHtml(taskDetail.taskDesc));
            holder.descView.setVisibility(View.VISIBLE);
        } else {
            holder.descView.setVisibility(View.GONE);
        }
        setLabeledText(holder.remarkView, "平台提醒：", taskDetail.remark);

        // The task address row copies the link through the page's copy popup.
        if (!TextUtils.isEmpty(taskDetail.externalUrl)) {
            final String url = taskDetail.externalUrl;
            holder.urlLayout.setVisibility(View.VISIBLE);
            holder.urlView.setText(url);
            holder.copyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    if (callBack != null) {
                        callBack.onClickCopyUrl(v, url);
                    }
                }
            });
        } else {
            holder.urlLayout.setVisibility(View.GONE);
        }
    }

    private void setLabeledText(TextView view, String label, String value) {
        if (TextUtils.isEmpty(value)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(label + value);
            view.setVisibility(View.VISIBLE);
        }
    }

    private void bindSteps(StepsHolder holder) {
        final List<TaskStepBean> steps = taskDetail.steps;
        holder.stepList.setAdapter(new TaskStepAdapter(context, steps, new TaskStepCallback() {
            @Override
            public void showTaskImageCallback(int index, String imageUrl) {
                openStepImages(steps, index, imageUrl);
            }

            @Override
            public void onLongClickCopyStepTitle(View view, String copyString) {
                if (callBack != null) {
                    callBack.onClickCopyUrl(view, copyString);
                }
            }
        }));
    }

    /**
     * Opens the step image page on every image of every step, starting at the tapped one. A step's
     * number goes with each of its images, so the page can title them "步骤一", "步骤二" and so on.
     */
    private void openStepImages(List<TaskStepBean> steps, int stepIndex, String imageUrl) {
        ArrayList<TaskStepImageBean> stepImages = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < steps.size(); i++) {
            TaskStepBean step = steps.get(i);
            if (step == null || step.imgList == null) {
                continue;
            }
            for (PhotoBean photo : step.imgList) {
                if (i == stepIndex && TextUtils.equals(photo.imageMin, imageUrl)) {
                    index = stepImages.size();
                }
                TaskStepImageBean bean = new TaskStepImageBean();
                bean.stepTitle = i;
                bean.stepDetail = step.title;
                bean.imageUrl = TextUtils.isEmpty(photo.imageMax) ? photo.imageMin : photo.imageMax;
                stepImages.add(bean);
            }
        }
        if (stepImages.isEmpty()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("stepImageList", stepImages);
        bundle.putInt("position", stepIndex);
        bundle.putInt("index", index);
        RouteConfig.TaskRoutes.routerToStepImage(context, bundle);
    }

    private void bindRecommend(RecommendHolder holder) {
        holder.recommendList.setAdapter(new TaskAdapter(context, recommendTasks));
        holder.recommendList.setOnItemClickListener(ListItemClickListener.INSTANCE);
        holder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                if (callBack != null) {
                    callBack.onClickMoreTask();
                }
            }
        });
    }

    /**
     * A tapped recommendation opens its own detail page.
     */
    static void onRecommendItemClick(AdapterView parent, View view, int position, long id) {
        Object item = parent.getAdapter().getItem(position);
        if (item instanceof TaskBean) {
            Context context = parent.getContext();
            Intent intent = new Intent(context, TaskDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putLong("taskBaseId", ((TaskBean) item).taskBaseId);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    public interface OnTaskActionListener {
        /**
         * anchor is the view the copy popup is shown over; taskUrl is the text it copies.
         */
        void onClickCopyUrl(View anchor, String taskUrl);

        void onClickMoreTask();
    }

    class InfoHolder extends RecyclerView.ViewHolder {
        ImageView logoView;
        TextView nameView;
        TextView priceView;
        TextView remainView;
        LinearLayout tagLayout;
        TextView ticketView;
        TextView auditView;
        TextView descView;
        TextView remarkView;
        View urlLayout;
        TextView urlView;
        TextView copyView;

        InfoHolder(View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.task_logo);
            nameView = itemView.findViewById(R.id.task_name);
            priceView = itemView.findViewById(R.id.task_price);
            remainView = itemView.findViewById(R.id.task_remain_tv);
            tagLayout = itemView.findViewById(R.id.task_detail_tag_ll);
            ticketView = itemView.findViewById(R.id.tv_add_money);
            auditView = itemView.findViewById(R.id.task_detail_audit_tv);
            descView = itemView.findViewById(R.id.task_detail_desc_tv);
            remarkView = itemView.findViewById(R.id.task_detail_remark_tv);
            urlLayout = itemView.findViewById(R.id.task_detail_url_ll);
            urlView = itemView.findViewById(R.id.task_detail_url_tv);
            copyView = itemView.findViewById(R.id.task_detail_copy_tv);
        }
    }

    class StepsHolder extends RecyclerView.ViewHolder {
        NoScrollListView stepList;

        StepsHolder(View itemView) {
            super(itemView);
            stepList = itemView.findViewById(R.id.task_detail_step_lv);
        }
    }

    class RecommendHolder extends RecyclerView.ViewHolder {
        TextView moreView;
        NoScrollListView recommendList;

        RecommendHolder(View itemView) {
            super(itemView);
            moreView = itemView.findViewById(R.id.task_detail_more_tv);
            recommendList = itemView.findViewById(R.id.task_detail_recommend_lv);
        }
    }
}
