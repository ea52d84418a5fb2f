package com.renmevex.bnzpnew.task.contract;

import com.obdatix.lib.base.mvp.MvpView;

/**
 * MVP pair for the step image page. The page only shows the images it is given, so neither side
 * adds calls of its own.
 */
public class TaskStepImageContract {

    public interface Presenter extends com.obdatix.lib.base.mvp.Presenter {
    }

    public interface View extends MvpView<Presenter> {
    }
}
