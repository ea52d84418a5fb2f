/*
 * Presenter and view interfaces for a task home screen. The presenter runs three separate loads:
 * top entries, categories and the task total. Each load maps to its own display method on the
 * view, which also has separate bad-network and server-error states.
 */
package com.renmevex.bnzpnew.task.contract;

import com.renmevex.bnzpnew.task.entity.TaskCategoryEntity;
import com.renmevex.bnzpnew.task.entity.TaskTotalBean;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

import java.util.List;

public class TaskHomeContract {
    
    public interface TaskHomePresenter extends Presenter{

        void getTaskTop();

        void getCategory();

        void getTaskTotal();
    }
    
    public interface TaskHomeView extends MvpView<TaskHomePresenter> {

        void showTaskTop(List<JumpEntity> datas);

        void disPlayCategory(List<TaskCategoryEntity> categoryData);

        void showBadNet();

        void showTotalTask(TaskTotalBean data);

        void severError();
    }
}
