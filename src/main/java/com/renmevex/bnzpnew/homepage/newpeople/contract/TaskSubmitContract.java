/*
 * Declares the MVP pair for submitting a task. The presenter loads task details by id, uploads an
 * image file, submits an answer for a task and assignment, claims a finished red package, and
 * receives activity results. The view validates input, dims the background, opens a photo popup,
 * builds step views into a layout, and shows details, submission items and an award dialog with a
 * money amount.
 */
package com.renmevex.bnzpnew.homepage.newpeople.contract;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;

import com.renmevex.bnzpnew.task.entity.TaskDetailBean;
import com.renmevex.bnzpnew.task.entity.TaskStepBean;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public interface TaskSubmitContract {

    interface TaskSubmitPresenter extends Presenter {
        void getSignTaskDetailTask(long taskId);

        void uploadTaskImage(File file);

        void submitTask(long taskId, String answer, long assignmentId);
        void receiveRedPackage();//领取已完成的红包
        /**
         * Same parameters as Activity.onActivityResult, so the screen can hand its result straight
         * to the presenter.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    interface TaskSubmitView extends MvpView<TaskSubmitPresenter> {
        boolean checkSubmitData();

        void backgroundAlpha(float bgAlpha);

        void openPop(Uri imageUri, String outputPath, Context context);

        void netNull();

        void onError();

        void commitPhoto(int index);

        void addStepView(LinearLayout layout, ArrayList<TaskStepBean> taskStepBeanList);//添加任务详情描述

        void showProgressLayoutDetail(TaskDetailBean taskDetailBean);

        void displaySubmitItem(List<TaskStepBean> taskStepBeanList);//提交内容显示

        void showNewPeopleRedTaskAwardDialog(float money);//新手红包任务完成领取红包弹出框
    }
}
