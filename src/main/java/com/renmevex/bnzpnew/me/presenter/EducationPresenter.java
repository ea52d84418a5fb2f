/*
 * Reads, adds and edits the user's education records for the education screen. Each public method
 * puts only the non-empty fields into a map with putIfNotEmpty and sends it through
 * transformResponse. Progress is shown on subscribe and hidden on completion or error, and the
 * outcome is reported back to the view. The three requests are independent and share only the API
 * instance created with the presenter.
 */
package com.renmevex.bnzpnew.me.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.renmevex.bnzpnew.me.contract.EducationContract;
import com.renmevex.bnzpnew.me.entity.UserEduBean;
import com.renmevex.bnzpnew.me.service.AccountApi;
import com.obdatix.common.presenter.BaseHttpPresenter;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.exception.BusinessException;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.validate.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class EducationPresenter extends BaseHttpPresenter<EducationContract.EducationView> implements EducationContract.EducationPresenter {

    private AccountApi api = HttpClient2.create(AccountApi.class);

    public EducationPresenter(EducationContract.EducationView view) {
        super(view);
    }

    /**
     * Builds the same field map as addEdu plus the record id under userEducationId, so the server
     * knows which record to change. Arguments are sent under the keys paired with them below; for
     * example endTime goes under educationType and schoolLocationName under schoolName.
     */
    @Override
    public void modifyEdu(String schoolOrPolytechnic, String schoolId, String schoolName, String beginTime, String endTime, String educationId, String schoolLocationId, String schoolLocationName) {

        HashMap<String, String> param = new HashMap<>();
        putIfNotEmpty(param,"schoolType",schoolOrPolytechnic);
        putIfNotEmpty(param,"schoolId",schoolId);
        putIfNotEmpty(param,"major",schoolName);
        putIfNotEmpty(param,"startYear",beginTime);
        putIfNotEmpty(param,"educationType",endTime);
        putIfNotEmpty(param,"userEducationId",educationId);
        putIfNotEmpty(param,"schoolTownId",schoolLocationId);
        putIfNotEmpty(param,"schoolName",schoolLocationName);

        // doOnError and doOnSubscribe only attach side effects, so their order here does not
        // change when progress is shown or hidden.
        transformResponse(api.updateEducationInfo(param))
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideProgress();
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showProgress();
                    }
                })
                .subscribe(new ToastObserver<BaseResponse<String>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<String> response) {
                        // A response not flagged as successful produces no callback to the view;
                        // the server message is toasted only on success.
                        if(response.getSuccess()) {
                            ToastUtils.showShortStr(response.getMsg());
                            view.modifyEduSuccess();
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }

                    @Override
                    public void onBusinessError(BusinessException e) {
                        // Business error code 4007 goes to showModifyEduFail with the server
                        // message so the screen can react itself; every other code falls back to
                        // the ToastObserver default handling.
                        if (e.getCode() == 4007) {
                            view.showModifyEduFail(e.getMsg());
                        } else {
                            super.onBusinessError(e);
                        }
                    }
                });
    }

    /**
     * Creates a new education record; unlike modifyEdu it sends no userEducationId, and the view
     * hears about it only when the server returns the created record.
     */
    @Override
    public void addEdu(String schoolOrPolytechnic, String schoolId, String schoolName, String beginTime, String endTime, String schoolLocationId, String schoolLocationName) {
        HashMap<String, String> param = new HashMap<>();
        putIfNotEmpty(param,"schoolType",schoolOrPolytechnic);
        putIfNotEmpty(param,"schoolId",schoolId);
        putIfNotEmpty(param,"major",schoolName);
        putIfNotEmpty(param,"startYear",beginTime);
        putIfNotEmpty(param,"educationType",endTime);
        putIfNotEmpty(param,"schoolTownId",schoolLocationId);
        putIfNotEmpty(param,"schoolName",schoolLocationName);

        transformResponse(api.addEducationInfo(param))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showProgress();
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideProgress();
                    }
                })
                .subscribe(new ToastObserver<BaseResponse<UserEduBean>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<UserEduBean> response) {
                        // Both the success flag and a non-null record are required before
                        // addEduSuccess is called.
                        if(response.getSuccess() && response.getData() != null) {
                            view.addEduSuccess(response.getData());
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }


                });

    }

    /**
     * TextUtils.isEmpty treats both null and zero-length values as empty, so a blank field is left
     * out of the request entirely rather than sent as an empty string; an empty beginTime, for
     * example, means no startYear key at all.
     */
    private void putIfNotEmpty(@NonNull Map<String,String> param,String key,String value) {
        if(!TextUtils.isEmpty(value)) {
            param.put(key,value);
        }
    }

    /**
     * Fetches the stored education record with an empty parameter map.
     */
    @Override
    public void getEdu() {
        transformResponse(api.getEducationInfo(new HashMap<>()))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showProgress();
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideProgress();
                    }
                })
                .subscribe(new ToastObserver<BaseResponse<UserEduBean>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<UserEduBean> response) {
                        // Unlike addEdu, the data is passed on even when it is null, so
                        // getEduSuccess has to handle a missing record.
                        if(response.getSuccess()) {
                            view.getEduSuccess(response.getData());
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }
}
