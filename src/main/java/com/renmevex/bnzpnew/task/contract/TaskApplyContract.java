/*
 * Presenter and view interfaces for applying to a task. The presenter loads the task detail, the
 * client's tickets and recommended tasks, and applies with a task part id, ticket id and client
 * id. Each result comes back through a matching show method on the view, and showLimitDialog
 * carries an error text.
 */
package com.renmevex.bnzpnew.task.contract;

import com.renmevex.bnzpnew.task.entity.TaskApplyBean;
import com.renmevex.bnzpnew.task.entity.TaskDetailSecBean;
import com.renmevex.bnzpnew.task.entity.TaskListBean;
import com.renmevex.bnzpnew.task.entity.TicketBean;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

import java.util.List;

public class TaskApplyContract {

    public interface TaskApplyPresenter extends Presenter{

        void getTaskDetail(long taskId);

        void applyTask(long taskPartId, long ticketId, long clientId);

        void getTicketList(long clientId);

        void getRecommandTask(long taskId);
    }
    
    public interface TaskApplyView extends MvpView<TaskApplyPresenter> {

        void showTaskDetail(TaskDetailSecBean task);

        void showTicketList(List<TicketBean> tickets);

        void showLimitDialog(String error);

        void showRecommendTask(TaskListBean tasks);

        void showApplyResult(TaskApplyBean taskApplyResult);
    }

}
