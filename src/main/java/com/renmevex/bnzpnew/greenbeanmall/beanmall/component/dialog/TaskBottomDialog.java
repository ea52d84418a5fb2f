/*
 * Shows a bottom-sheet dialog listing bean tasks, either newcomer tasks (type 0) or daily tasks
 * (any other type). The constructor stores the task list, listener and type, inflates the layout
 * at full screen width, then initViews fills the header and hands the list and listener to
 * TaskListAdapter. Per-task commits go from the adapter to the TaskCommitListener given to the
 * constructor. The header shows completed/total for newcomer tasks and the summed score for daily
 * tasks.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevex.bnzpnew.greenbeanmall.R;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.adapter.TaskListAdapter;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.BeanTaskEntity;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部任务弹窗
 */
public class TaskBottomDialog extends Dialog{
    /**
     * The tasks and callBack fields declared lower down are initialised before the constructor
     * body runs, so the constructor's assignments replace the empty list.
     */
    View contentView;
    Context context;
    private RecyclerView taskList;
    private ImageView topImage;
    private ImageView closeButton;
    private TextView titleText;
    private TextView descText;
    private TextView progressText;
    private TaskListAdapter taskAdapter;
    private int taskType = 0;

    private static final String TAG = "TaskBottomDialog";
    private static final String GREENBEAN_TASK_NAME = "greenbean_task";

    public TaskBottomDialog(@NonNull Context context,BeanTaskEntity beanTaskEntity,TaskCommitListener commitListener,int type) {
        // The BottomDialog style supplies the dialog's window appearance.
        super(context,R.style.BottomDialog);
        this.context = context;
        tasks = beanTaskEntity.getTasks();
        callBack = commitListener;
        taskType = type;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_task_bottom,null);
        setContentView(contentView);
        // Layout params exist here because setContentView has attached the view to the window; the
        // width is forced to the display width in pixels so the sheet spans the screen.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = this.context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        // Must follow the assignments to tasks, callBack and taskType, which initViews reads to
        // build the adapter and header.
        initViews();
        // Gravity is applied to the window after content is set, pinning the sheet to the bottom
        // edge.
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);


    }

    @Override
    public void show() {
        super.show();
    }

    private static final String KEY_TASK_TYPE = "TASK_TYPE";

    protected void initViews() {
        topImage = (ImageView) findViewById(R.id.iv_top);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        titleText = (TextView) findViewById(R.id.tv_task_title);
        descText = (TextView) findViewById(R.id.tv_task_desc);
        progressText = (TextView) findViewById(R.id.tv_task_progress);
        taskList = (RecyclerView) findViewById(R.id.rv_task);
        taskList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives the same list the header counts, and the listener from the
        // constructor, so task commits bypass this dialog.
        taskAdapter = new TaskListAdapter(taskType,tasks,callBack);
        taskList.setAdapter(taskAdapter);
        taskList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                dismiss();
            }
        });

        // Type 0 counts tasks whose status is 1. For 5 tasks with 2 at status 1 the label reads
        // 2/5 after the completed prefix; an empty list gives 0/0.
        if (taskType == 0){
            topImage.setImageResource(R.drawable.icon_new_comer_task_big);
            titleText.setText("新手任务");
            descText.setText("完成新手任务，提高报名录取率");
            int done = 0;
            for (int i = 0; i < tasks.size(); i++) {
                if (tasks.get(i).getStatus() == 1){
                    done++;
                }
            }
            progressText.setText("已完成"+ done + "/" + tasks.size());
        }else{
            topImage.setImageResource(R.drawable.icon_daily_task_big);
            titleText.setText("每日任务");
            descText.setText("完成任务后记得去青豆树商城领青豆哦");
            // Scores are strings summed with Integer.parseInt, so each must be an integer string
            // or construction throws NumberFormatException. Scores 10, 20 and 5 give 35 before the
            // pending-beans suffix.
            int total = 0;
            for (int i = 0; i < tasks.size(); i++) {
                total = Integer.parseInt(tasks.get(i).getScore())+ total;
            }
            progressText.setText(total+"青豆待领取");
        }
    }

    private List<BeanTaskEntity.Tasks> tasks = new ArrayList<>();
    private TaskCommitListener callBack;

    private void setCallBack(TaskCommitListener callBack) {
        this.callBack = callBack;
    }

    public interface TaskCommitListener{
        void TaskCommit(BeanTaskEntity.Tasks tasks);
    }

}
