/*
 * Presenter and view interfaces for a filterable task list. getClassify feeds initMenu.
 * getTaskList pages by number, size, type and sort, and feeds initTaskList along with an init
 * flag. noNet and noData cover the failure and empty outcomes.
 */
package com.renmevex.bnzpnew.task.contract;

import com.renmevex.bnzpnew.task.entity.TaskBean;
import com.renmevex.bnzpnew.task.entity.TaskMenuEntity;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

import java.util.List;

public class TaskListContract {

    public interface TaskListPresenter extends Presenter{

        void getClassify();

        void getTaskList(int pageNo, int pageSize, int type, int sort);
    }
    
    public interface TaskListView extends MvpView<TaskListPresenter> {

        void initMenu(List<TaskMenuEntity> datas);

        void initTaskList(List<TaskBean> datas, boolean init);

        void noNet();

        void noData();
    }
}
