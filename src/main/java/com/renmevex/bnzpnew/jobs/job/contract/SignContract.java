package com.renmevex.bnzpnew.jobs.job.contract;

import com.renmevex.bnzpnew.jobs.job.entity.ComplainInfoResp;
import com.renmevex.bnzpnew.jobs.job.entity.SignBean;
import com.renmevex.bnzpnew.jobs.job.entity.SignListBean;
import com.obdatix.lib.base.mvp.IPresenter;
import com.obdatix.lib.base.mvp.IView;

/**
 * The sign list: pages of applications, deleting one, and the complaint status of one.
 */
public class SignContract {

    public interface View extends IView<Presenter> {
        /**
         * from is the complaint type the presenter was asked with, passed through unchanged.
         */
        void showComplainDialog(int from, ComplainInfoResp resp);

        void onDeletepartJob(int position);

        void onGetSignJobList(SignListBean resp);

        void netNull();
    }

    /**
     * The list screen's view; the same callbacks as {@link View}.
     */
    public interface SignListView extends View {
    }

    public interface Presenter extends IPresenter {
        void getComplainStatus(int complainType, long partJobApplyId);

        void deletepartJob(SignBean signBean, int index);

        void getSignJobList(int pageNum, int pageSize, String signType, String keyWord, String timeEnum);
    }
}
