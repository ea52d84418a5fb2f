/*
 * Presenter and view interfaces for a task detail screen. The presenter starts from a Bundle,
 * loads data, handles navigation, sharing and contact actions, and has its own onDestroy. The view
 * shows the detail, recommended tasks, toasts and an error fragment chosen by code. It also
 * exposes its Activity to the presenter.
 */
package com.renmevex.bnzpnew.task.contract;

import android.app.Activity;
import android.os.Bundle;

import com.renmevex.bnzpnew.task.entity.TaskDetailBean;
import com.renmevex.bnzpnew.task.entity.TaskListBean;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

public class TaskDetailContract {

    public interface TaskDetailPresenter extends Presenter{

        void getNetData();

        void jumpToCommit();

        void jumpToList();

        void contractService();

        void getRecommandTask(long taskId);

        void jumpToTaskDetail();

        void showShare();

        void jumpToTaskLink();

        void onDestroy();

        void start(Bundle bundle);
    }
    
    public interface TaskDetailView extends MvpView<TaskDetailPresenter> {

        void showTaskDetail(TaskDetailBean task);

        void showToast(int res);

        Activity getActivity();

        void showRecommendTask(TaskListBean tasks);

        void showErrorFrag(int errorCode);
    }
}
