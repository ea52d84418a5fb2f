/*
 * Presenter and view interfaces for submitting a remark on a task id. The presenter starts from a
 * Bundle. The view shows toasts by text or resource id, dismisses progress and finishes on
 * success.
 */
package com.renmevex.bnzpnew.task.contract;

import android.os.Bundle;

import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

public class SubmitContract {

    public interface SubmitPresenter extends Presenter{

        void submit(long taskId, String remark);

        void start(Bundle bundle);
    }
    
    public interface SubmitView extends MvpView<SubmitPresenter> {

        void showToast(String error);

        void dismissProgressDialog();

        void successFinish();

        void showToast(int res);
    }
}
