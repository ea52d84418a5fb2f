/*
 * Builds a RecyclerView list with one header row followed by one row per JumpEntity from the
 * entity's resource page. The header shows money and score from NewPeopleEntity, plus an optional
 * step view filled by setStepView. The other rows show a title and salary, and log an exposure
 * statistic the first time each entity is bound. Clicks in both row types go through small
 * listener classes back into package-private adapter methods, which log statistics and forward to
 * the OnAdapterActionListener set with setOnItemClickListener. The row count is computed in the
 * constructor.
 */
package com.renmevex.bnzpnew.homepage.newpeople;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmevex.bnzpnew.R;
import com.renmevex.bnzpnew.homepage.newpeople.entity.NewPeopleEntity;
import com.renmevex.bnzpnew.homepage.newpeople.entity.NewUserRedInfo;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.view.stepview.HorizontalStepView;
import com.obdatix.view.stepview.bean.StepBean;
import com.obdatix.common.entity.QTStatisticsBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NewPeopleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder: 1 for the
     * header row at position 0, 2 for every resource row.
     */
    private final int viewTypeFirst = 1;
    private final int viewTypeSecond = 2;
    private Context context;
    private LayoutInflater inflater;

    private NewPeopleEntity newPeopleEntity;
    /**
     * JumpEntities already logged with a P069 exposure statistic. Rebinding a row after scrolling
     * finds its entity here through contains, so each entity's exposure is sent once per adapter
     * instance.
     */
    private List<JumpEntity> exposedEntities;
    /**
     * Rows 1 to resourceCount map to indexes 0 to resourceCount - 1 of this list. It stays null
     * when the entity or its resource page is null.
     */
    private List<JumpEntity> resourceEntities;
    /**
     * Number of resource rows. getItemCount adds one for the header, so a null or empty result
     * list leaves only the header row.
     */
    int resourceCount = 0;

   /**
    * Steps for the header's HorizontalStepView, replaced by setStepView. While this list is empty,
    * the header hides the step view and its bottom tips.
    */
   private List<StepBean> stepBeans= new ArrayList<>();

    /**
     * Receiver for header and row actions. Every forwarding method checks it for null, so before
     * setOnItemClickListener a row click only logs its statistic and a header click does nothing.
     */
    private OnAdapterActionListener listener;

    /**
     * Callbacks the host supplies: bean exchange and withdraw come from the header, the item
     * callback from a resource row's action view, and onStepViewClick from a tapped step.
     */
    public interface OnAdapterActionListener {
        void onClickQingBeanExchange();

        void onClickWithdraw();

        void onClickBlackHoleItemListener(JumpEntity jumpEntity);
        void onStepViewClick(StepBean stepBean);
    }

    /**
     * newPeopleEntity may be null; then resourceEntities stays null and resourceCount is 0.
     * Otherwise resourceEntities refers to the resource page's own results list.
     */
    public NewPeopleAdapter(Context context,NewPeopleEntity newPeopleEntity) {
        this.context = context;
        this.exposedEntities = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        if (newPeopleEntity != null) {
            this.newPeopleEntity = newPeopleEntity;
            if (newPeopleEntity.getResourcePage()!=null){
                resourceEntities = newPeopleEntity.getResourcePage().results;
            }
            if (CollectionUtil.isEmpty(resourceEntities)) {
                resourceCount = 0;
            } else {
                resourceCount = resourceEntities.size();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for a view type other than 1 or 2; getItemViewType yields only those two for
        // positions below getItemCount.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case viewTypeFirst:
                View firstView = inflater.inflate(R.layout.item_new_people_first, parent, false);
                holder = new FirstViewHolder(firstView);
                break;
            case viewTypeSecond:
                View secondView = inflater.inflate(R.layout.item_new_people_second, parent, false);
                holder = new SecondViewHolder(secondView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FirstViewHolder) {
            bindFirstViewHolder((FirstViewHolder) holder, position);
        } else if (holder instanceof SecondViewHolder) {
            bindSecondViewHolder((SecondViewHolder) holder, position);
        }
    }

    /**
     * Position 0 is the header, so the resource row at adapter position p shows
     * resourceEntities.get(p - 1). A null entry returns before any view is touched.
     */
    private void bindSecondViewHolder(SecondViewHolder holder, int position) {
        if (!CollectionUtil.isEmpty(resourceEntities)) {
            JumpEntity jumpEntity = resourceEntities.get(position - 1);
            if (jumpEntity == null) return;
            // Zero-padded to four digits. Example: position 3 binds index 2 and gets "0003", so
            // the exposure code is "P0690003" and a later click logs "C0690003".
            final String positionString = String.format(Locale.getDefault(), "%04d", position);
            // The entity is recorded after logging, so rebinding the same entity on scroll sends
            // no second exposure.
            if (!exposedEntities.contains(jumpEntity)) {
                if (jumpEntity != null) {
                    QTStatisticsBean bean = StatisticsUtil.transferToStaticsBean(jumpEntity, "P069" + positionString);
                    StatisticsUtil.simpleStatisticsActionNew(context, bean);
                }
                exposedEntities.add(jumpEntity);
            }
            holder.titleView.setText(jumpEntity.title);
            holder.salaryView.setText(jumpEntity.salaryDesc);
            // Position 1 is the first resource row, so only it shows the section title.
            if (position == 1) {
                holder.topTitleView.setVisibility(View.VISIBLE);
            } else {
                holder.topTitleView.setVisibility(View.GONE);
            }

            // Rows run from 1 to resourceEntities.size(), so equality marks the last row, which
            // gets the bottom spacer.
            if (position == resourceEntities.size()) {
                holder.bottomSpaceView.setVisibility(View.VISIBLE);
            } else {
                holder.bottomSpaceView.setVisibility(View.GONE);
            }

            // A fresh listener on each bind carries this row's entity and position code, so a
            // recycled holder reports the row it now shows.
            holder.todoView.setOnClickListener(new ItemClickListener(this, jumpEntity, positionString));
        }
    }

    /**
     * Called by ItemClickListener. It forwards to the listener first, then logs the click
     * statistic with "C069" plus the four-digit position code.
     */
    final void onEntityClick(JumpEntity jumpEntity, String positionString, View v) {
        if (listener != null) {
            listener.onClickBlackHoleItemListener(jumpEntity);
        }
        if (jumpEntity != null) {
            QTStatisticsBean bean = StatisticsUtil.transferToStaticsBean(jumpEntity, "C069" + positionString);
            StatisticsUtil.simpleStatisticsActionNew(context, bean);
        }
    }

    /**
     * Money and score fall back to "0.00" when the entity is null or the value is empty. The step
     * view, tips text, middle image and container height all switch together on whether stepBeans
     * has entries.
     */
    private void bindFirstViewHolder(FirstViewHolder holder, int position) {
        if(newPeopleEntity!=null&&!StringUtils.isEmpty(newPeopleEntity.getMoney())){
            holder.moneyView.setText(newPeopleEntity.getMoney());
        }else{
            holder.moneyView.setText("0.00");
        }
        if(newPeopleEntity!=null&&!StringUtils.isEmpty(newPeopleEntity.getScore())){
            holder.qingBeanView.setText(newPeopleEntity.getScore());
        }else{
            holder.qingBeanView.setText("0.00");
        }

        holder.withdrawView.setOnClickListener(new WithdrawClickListener(this));

        holder.qingBeanWithdrawView.setOnClickListener(new QingBeanClickListener(this));

        // The cast requires rl_container's parent to be a LinearLayout. The params are changed in
        // place and reapplied after the if/else so the new height takes effect.
        LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)(holder.container.getLayoutParams());

        if(stepBeans!=null&&stepBeans.size()>0)
        {
            holder.stepView.setVisibility(View.VISIBLE);
            holder.stepView
                    //步骤标题字体大小
                    .setTextSize(11)
                    //水平方向步骤集合
                    .setStepViewTexts(stepBeans)
                    //已完成 取圆圈数字和步骤线的颜色
                    .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(context, R.color.c_salmon_f66c6c))
                    //未完成 取圆圈数字和步骤线的颜色
                    .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(context, R.color.c_whiteThree_e8e2e2))
                    //已完成 步骤标题字的颜色
                    .setStepViewComplectedTextColor(ContextCompat.getColor(context, R.color.gray9))
                    .setStepViewUnComplectedTextColor(ContextCompat.getColor(context, R.color.gray9))//未完成步骤标题字体颜色
                    .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(context, R.drawable.new_people_red_complete_icon))//已完成图片
                    .setStepsViewIndicatorFailureIcon(ContextCompat.getDrawable(context, R.drawable.new_people_red_failure_icon))//失败图片
                    .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(context, R.drawable.new_people_red_attention_icon))//正在进行图片
                    .setOnStepClickListener(bean -> {
                        if(listener!=null)
                            listener.onStepViewClick(bean);
                    });



            holder.bottomTipsView.setVisibility(View.VISIBLE);
            holder.middleImage.setBackgroundResource(R.drawable.new_people_red_middle_two_half_circle);

            // Converts 396dp to pixels for the screen density and truncates to int; at density 2.0
            // this gives 792 pixels.
            int height= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,396,context.getResources().getDisplayMetrics());
            layoutParams.height=height;

        }else{
            holder.stepView.setVisibility(View.GONE);
            holder.bottomTipsView.setVisibility(View.GONE);
            holder.middleImage.setBackgroundResource(R.color.white);
            layoutParams.height= ViewGroup.LayoutParams.MATCH_PARENT;
        }
        holder.container.setLayoutParams(layoutParams);



    }

    /**
     * Called by WithdrawClickListener for the header's withdraw view; does nothing until a
     * listener is set.
     */
    final void onWithdrawClick(View v) {
        if (listener != null) {
            listener.onClickWithdraw();

        }
    }


    /**
     * Called by QingBeanClickListener for the header's bean-exchange view; does nothing until a
     * listener is set.
     */
    final void onQingBeanClick(View v) {
        if (listener != null) {
            listener.onClickQingBeanExchange();
        }
    }

    public void setOnItemClickListener(OnAdapterActionListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the steps with one StepBean per non-null NewUserRedInfo, keeping list order. A null
     * or empty argument leaves the current steps as they are. The header shows new steps the next
     * time it is bound.
     */
    public void setStepView(List<NewUserRedInfo> redStepList)
    {
        if(redStepList!=null&&redStepList.size()>0)
        {
            stepBeans.clear();
            for(NewUserRedInfo bean:redStepList)
            {
                if(bean!=null)
                    stepBeans.add(new StepBean(bean.getRedDate(),bean.getMsg(),bean.getRedStatus(),bean.getType()));
            }
        }

    }

    @Override
    public int getItemCount() {
        return resourceCount + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return viewTypeFirst;
        } else if (position < resourceCount + 1) {
            return viewTypeSecond;
        } else {
            return super.getItemViewType(position);
        }
    }


    /**
     * Holds the header's views, looked up once by id when the row is created.
     */
    class FirstViewHolder extends RecyclerView.ViewHolder {


        ImageView middleImage;

        TextView bottomTipsView;

        HorizontalStepView stepView;

        TextView moneyView;

        TextView withdrawView;

        TextView qingBeanView;

        TextView qingBeanWithdrawView;

        RelativeLayout container;

        public FirstViewHolder(View itemView) {
            super(itemView);
            middleImage=(ImageView)itemView.findViewById(R.id.iv_middle_img);
            bottomTipsView = (TextView) itemView.findViewById(R.id.tv_bottom_tips);

            stepView =(HorizontalStepView)itemView.findViewById(R.id.hstpv_step_view);

            moneyView = (TextView) itemView.findViewById(R.id.tv_new_people_money);

            withdrawView = (TextView) itemView.findViewById(R.id.tv_new_people_withdraw);

            qingBeanView = (TextView) itemView.findViewById(R.id.tv_new_people_qing_bean);

            qingBeanWithdrawView = (TextView) itemView.findViewById(R.id.tv_new_people_qing_bean_withdraw);
            container=(RelativeLayout)itemView.findViewById(R.id.rl_container);
        }
    }


    /**
     * Holds the views of one resource row; bindSecondViewHolder shows topTitleView only on the
     * first row and bottomSpaceView only on the last.
     */
    class SecondViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        TextView todoView;

        TextView salaryView;

        View bottomSpaceView;

        TextView topTitleView;


        public SecondViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            todoView = itemView.findViewById(R.id.tv_todo);
            salaryView = itemView.findViewById(R.id.tv_salary);
            bottomSpaceView = itemView.findViewById(R.id.v_bottom_space);
            topTitleView=(TextView) itemView.findViewById(R.id.tv_top_title);
        }
    }
}
