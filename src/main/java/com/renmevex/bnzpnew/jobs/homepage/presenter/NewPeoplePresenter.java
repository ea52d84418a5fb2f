/*
 * Presenter for the new-user page. It chains two requests: the red-package status loads first, and
 * only when that finishes normally is the new-user resource list loaded. Both results are stored
 * in a single container that the view renders from. Claiming the red package picks a dialog based
 * on the stored day count and then reloads the status, which in turn reloads the list. The
 * loadFailed flag links the two steps, so an empty view appears only after both a status failure
 * and a list failure.
 */
package com.renmevex.bnzpnew.jobs.homepage.presenter;

import com.renmevex.bnzpnew.jobs.homepage.contract.NewPeopleContract;
import com.renmevex.bnzpnew.jobs.homepage.entity.NewPeopleContainerEntity;
import com.renmevex.bnzpnew.jobs.homepage.entity.NewPeopleRedPackageEntity;
import com.renmevex.bnzpnew.jobs.homepage.entity.NewPeopleResourceEntity;
import com.renmevex.bnzpnew.jobs.homepage.api.NewPeopleApi;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.exception.BusinessException;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.BaseObserver;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import retrofit2.Response;

public class NewPeoplePresenter extends BasePresenter<NewPeopleContract.NewPeopleContractView> implements NewPeopleContract.NewPeopleContractPresenter {

    private NewPeopleApi newPeopleApi;
    /**
     * Shared container that both loads write into; the view renders the list from it, so each load
     * calls updateList after storing.
     */
    private NewPeopleContainerEntity containerEntity = new NewPeopleContainerEntity();

    /**
     * Set when a status load fails; the list load's error handler reads it to decide whether to
     * show the empty view. Nothing in this class sets it back to false.
     */
    private boolean loadFailed = false;

    public NewPeoplePresenter(NewPeopleContract.NewPeopleContractView view) {
        super(view);
    }

    @Override
    public void start() {
        getRedPackageStatus();
    }

    @Override
    public void startToPosition(int position) {
        loadRedPackageStatus(position);
    }

    @Override
    public void getNewPeopleData() {
    }

    @Override
    public void receiveRedPackage(boolean showLoading) {
        if (showLoading) {
            HashMap<String, String> map = new HashMap<>();
            HttpClient2.create(NewPeopleApi.class).receiveRedPackage(map)
                    .compose(new DefaultTransformer<>(view.getViewActivity()))
                    .doOnSubscribe(disposable -> view.showLoadingDialog())
                    .subscribe(new ToastObserver<BaseResponse<NewPeopleRedPackageEntity.Sign>>(view.getViewActivity()) {
                        @Override
                        public void onNext(BaseResponse<NewPeopleRedPackageEntity.Sign> resultSign) {
                            // An unsuccessful reply does nothing here beyond the observer's
                            // default handling, and the status is not reloaded.
                            if (resultSign.getSuccess()) {
                                // Day 1 uses the red popup window. Any other day, or a missing
                                // status, uses the task award dialog. For example, days 7 sets the
                                // turn-table type, days 3 sets the red-package type, and days 1
                                // skips the type and calls showRedPopupWindow.
                                if (containerEntity == null || containerEntity.redPackageEntity == null || containerEntity.redPackageEntity.days != 1) {
                                    if (resultSign.getData() != null
                                            && containerEntity != null
                                            && containerEntity.redPackageEntity != null) {
                                        // The type is set only when both the reply data and the
                                        // stored status exist; otherwise the dialog receives the
                                        // data with its type unchanged.
                                        resultSign.getData().type = containerEntity.redPackageEntity.days == 7 ? NewPeopleRedPackageEntity.Sign.SIGN_TYPE_TURN_TABLE : NewPeopleRedPackageEntity.Sign.SIGN_TYPE_RED_PACKAGE;
                                    }
                                    view.showTaskAwardDialog(resultSign.getData());
                                } else {
                                    view.showRedPopupWindow(resultSign.getData());
                                }
                                // Reloading the status after a successful claim also reloads the
                                // resource list through onComplete.
                                getRedPackageStatus();
                            }
                        }

                        @Override
                        public void onComplete() {
                            // The dialog is dismissed on completion and again on error below, so
                            // it closes on either outcome.
                            view.dismissLoadingDialog();
                        }

                        @Override
                        public void onBusinessError(BusinessException e) {
                            super.onBusinessError(e);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            view.dismissLoadingDialog();
                        }
                    });
        } else {
            // Silent path: no loading dialog and no lifecycle binding, with threading set
            // explicitly here instead of by DefaultTransformer.
            HttpClient2.create(NewPeopleApi.class).receiveRedPackage(new HashMap<>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(Response::body)
                    .subscribe(new BaseObserver<BaseResponse<NewPeopleRedPackageEntity.Sign>>(view.getViewActivity()) {
                        @Override
                        public void onNext(BaseResponse<NewPeopleRedPackageEntity.Sign> resultSign) {
                            if (resultSign.getSuccess()) {
                                if (containerEntity == null || containerEntity.redPackageEntity == null || containerEntity.redPackageEntity.days != 1) {
                                    if (resultSign.getData() != null
                                            && containerEntity != null
                                            && containerEntity.redPackageEntity != null) {
                                        resultSign.getData().type = containerEntity.redPackageEntity.days == 7 ? NewPeopleRedPackageEntity.Sign.SIGN_TYPE_TURN_TABLE : NewPeopleRedPackageEntity.Sign.SIGN_TYPE_RED_PACKAGE;
                                    }
                                    view.showTaskAwardDialog(resultSign.getData());
                                } else {
                                    view.showRedPopupWindow(resultSign.getData());
                                }
                                getRedPackageStatus();
                            }
                        }

                        @Override
                        public void onBusinessError(BusinessException e) {
                            super.onBusinessError(e);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }

    /**
     * Status load with position -1, the marker for not scrolling the list afterwards.
     */
    public void getRedPackageStatus() {
        loadRedPackageStatus(-1);
    }

    /**
     * Stores the status in the container and re-renders, then scrolls when position is not -1.
     * onComplete chains getNewPeopleResList. onComplete and onError never both run, so a failed
     * status load does not fetch the list and instead records loadFailed.
     */
    private void loadRedPackageStatus(int position) {
        if (newPeopleApi == null) {
            newPeopleApi = HttpClient2.create(NewPeopleApi.class);
        }
        newPeopleApi.getRedPackageStatus(new HashMap<>())
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> view.setRefreshing(true))
                .subscribe(new ToastObserver<BaseResponse<NewPeopleRedPackageEntity>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<NewPeopleRedPackageEntity> atHomeEntity) {
                        if (containerEntity != null) {
                            containerEntity.redPackageEntity = atHomeEntity.getData();
                            view.showRedPackageData(containerEntity.redPackageEntity);
                            view.updateList();
                            if (position != -1) {
                                view.showPosition(position);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Clearing the indicator before the chained list load is fine because that
                        // load sets it again on subscription.
                        view.setRefreshing(false);
                        getNewPeopleResList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.setRefreshing(false);
                        // Recorded so that a later list failure shows the empty view; the list
                        // itself is not requested on this path.
                        loadFailed = true;
                    }

                    @Override
                    public void onBusinessError(BusinessException e) {
                        // business code 101005 is swallowed without the default handling
                        if (e.getCode() != 101005) {
                            super.onBusinessError(e);
                        }
                    }
                });
    }

    /**
     * Loads the new-user resources into the container and re-renders. On error the empty view
     * (variant 1) appears only if a status load has failed before; otherwise the list keeps its
     * previous contents.
     */
    public void getNewPeopleResList() {
        if (newPeopleApi == null) {
            newPeopleApi = HttpClient2.create(NewPeopleApi.class);
        }
        newPeopleApi.getNewPeopleResourceEntity(new HashMap<>())
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .doOnSubscribe(disposable -> view.setRefreshing(true))
                .subscribe(new ToastObserver<BaseResponse<NewPeopleResourceEntity>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<NewPeopleResourceEntity> newPeopleResourceEntity) {
                        if (containerEntity != null) {
                            // Replaces only the resource part of the container; the red-package
                            // status stored there is kept, and the whole container is passed to
                            // the view.
                            containerEntity.newPeopleResourceEntity = newPeopleResourceEntity.getData();
                            view.showNewPeopleResourceData(containerEntity);
                            view.updateList();
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.setRefreshing(false);
                        if (loadFailed) {
                            view.showEmptyView(1);
                        }
                    }
                });
    }
}
