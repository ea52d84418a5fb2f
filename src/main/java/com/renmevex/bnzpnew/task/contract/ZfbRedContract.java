/*
 * Presenter and view interfaces. The presenter exposes taskFinish, and the view has the callbacks
 * onTaskFinished and onGetZfbRed, the latter receiving a ZfbRedBean.
 */
package com.renmevex.bnzpnew.task.contract;

import com.renmevex.bnzpnew.task.entity.ZfbRedBean;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

public class ZfbRedContract {
    
    public interface ZfbRedPresenter extends Presenter{

        void taskFinish();
    }
    
    public interface ZfbRedView extends MvpView<ZfbRedPresenter> {

        void onTaskFinished();

        void onGetZfbRed(ZfbRedBean data);
    }
}
