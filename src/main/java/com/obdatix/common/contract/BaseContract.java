package com.obdatix.common.contract;

/**
 * Base view and presenter of the common screens' contracts; they can take and upload photos.
 */
public interface BaseContract {

    interface BaseView<T extends BasePresenter> extends PhotoContract.View<T> {
    }

    interface BasePresenter extends PhotoContract.Presenter {
    }
}
