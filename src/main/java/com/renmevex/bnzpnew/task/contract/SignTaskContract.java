/*
 * Presenter and view interfaces for a paged task list. The presenter loads a page by number, size
 * and type. The view receives the whole BaseResponse, a bad-network signal or a refresh call.
 */
package com.renmevex.bnzpnew.task.contract;

import com.renmevex.bnzpnew.task.entity.TaskListBean;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

public class SignTaskContract {
    public interface SignTaskPresenter extends Presenter {
        void getSignTaskListTask(int pageNo, int pageSize, int type);
    }

    public interface SignTaskView extends MvpView<SignTaskPresenter> {
        void showResult(BaseResponse<TaskListBean> response);

        void badNet();

        void refresh();
    }
}
