/*
 * Fills a task list in one of two styles chosen by type at construction. Type 0 shows each task's
 * logo image, and any other value shows the task's remark as a subtitle instead. Each row also
 * shows the title, the reward and a commit button whose text and enabled state depend on the
 * task's status. Tapping an enabled button passes that task to the supplied commit listener.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevex.bnzpnew.greenbeanmall.R;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.component.dialog.TaskBottomDialog;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.BeanTaskEntity;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.List;

public class TaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<BeanTaskEntity.Tasks> tasks;
    TaskBottomDialog.TaskCommitListener listener;
    /**
     * Fixed for the adapter's life, so every row uses the same style and recycled holders never
     * switch between the two.
     */
    int type = 0;

    public TaskListAdapter(int type,List<BeanTaskEntity.Tasks> tasks,TaskBottomDialog.TaskCommitListener listener) {
        this.type = type;
        this.tasks = tasks;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new TaskViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_task,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        TaskViewHolder taskViewHolder = (TaskViewHolder) viewHolder;
        if (type == 0){
            ImageLoaderProvider.getLoader().displayImage(taskViewHolder.logoImage,tasks.get(i).getImage());
            taskViewHolder.subTitleText.setVisibility(View.GONE);
        }else{
            taskViewHolder.logoImage.setVisibility(View.GONE);
            taskViewHolder.subTitleText.setVisibility(View.VISIBLE);
            taskViewHolder.subTitleText.setText(tasks.get(i).getRemark());
        }

        // Status 1 marks a finished task. Its button is disabled and labelled as done for type 0,
        // or as come-back-tomorrow otherwise. Any other status enables the button with the task's
        // own text.
        if (tasks.get(i).getStatus() == 1){
            if (type == 0) {
                taskViewHolder.commitButton.setText("已完成");
            }else{
                taskViewHolder.commitButton.setText("明日再来");
            }
            // The enabled state is set in both branches because holders are recycled and would
            // otherwise keep the previous row's state.
            taskViewHolder.commitButton.setEnabled(false);
        }else{
            taskViewHolder.commitButton.setEnabled(true);
            taskViewHolder.commitButton.setText(tasks.get(i).getButtonDesc());
        }



        // The reward is a plus sign, the score and a fixed unit suffix, so a score of 10 gives
        // "+10" followed by the suffix.
        taskViewHolder.rewardText.setText("+"+tasks.get(i).getScore()+"青豆");
        taskViewHolder.nameText.setText(tasks.get(i).getTitle());

        taskViewHolder.commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                if (listener != null){
                    // Passes the task at the position this row was bound with. If no listener was
                    // given, the tap is only tracked.
                    listener.TaskCommit(tasks.get(i));
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list yields no rows instead of an exception.
        return tasks != null? tasks.size():0;
    }


    class TaskViewHolder extends RecyclerView.ViewHolder {
        private ImageView logoImage;
        private TextView nameText;
        private TextView rewardText;
        private TextView commitButton;
        private TextView subTitleText;

        public TaskViewHolder(View view) {
            super(view);
            logoImage = view.findViewById(R.id.iv_task_logo);
            nameText = view.findViewById(R.id.tv_task_name);
            rewardText = view.findViewById(R.id.tv_task_reward);
            commitButton =  view.findViewById(R.id.btn_commit);
            subTitleText = view.findViewById(R.id.tv_task_sub_title);

        }
    }

}
