/*
 * Manages the user's profile data for the new-user flow: it reads, adds and updates an education
 * record, saves name and sex, and loads provinces and their towns for location lists. Education
 * and base-info requests build their parameter maps only from fields that hold a value, so blank
 * fields are left out rather than sent empty. Successful education saves broadcast
 * "NEW_USER_TAST_FINISH" and call view.submitFinish; updates also broadcast
 * "UPDATE_ME_FRAGMENT_DATA". Both add and update dismiss the view's popups on completion. Province
 * results fill the view's left list, and town results for a chosen province fill its right list.
 */
package com.renmevex.bnzpnew.homepage.newpeople.presenter;

import android.text.TextUtils;

import com.renmevex.bnzpnew.homepage.newpeople.contract.EduContract;
import com.renmevex.bnzpnew.homepage.newpeople.api.NewPeopleApi;
import com.renmevex.bnzpnew.homepage.newpeople.entity.UserBean;
import com.renmevex.bnzpnew.homepage.newpeople.entity.UserEduBean;
import com.obdatix.common.entity.ProvinceVO;
import com.obdatix.common.entity.TownVO;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.common.util.BroadcastUtil;
import com.obdatix.common.util.DBUtil;
import com.obdatix.common.util.SPUtil;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.lib.validate.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserInfoPresenter extends BasePresenter<EduContract.EduView> implements EduContract.EduPresenter {

    public UserInfoPresenter(EduContract.EduView rootView) {
        super(rootView);
    }

    @Override
    public void modifyEduTask(UserEduBean bean) {
        // A null bean does nothing: no request is sent and no view callback runs.
        if (bean != null) {
            Map<String, String> paramMap = new HashMap<String, String>();

            // Typed fields send their key, and only when both the field and its key are set;
            // example: a bean with schoolId and major set but startYear empty sends schoolId and
            // major only.
            if (bean.getSchoolType() != null && !StringUtils.isEmpty(bean.getSchoolType().getKey())) {
                paramMap.put("schoolType", bean.getSchoolType().getKey());
            }
            if (!StringUtils.isEmpty(bean.getSchoolId())) {
                paramMap.put("schoolId", bean.getSchoolId());
            }
            if (!StringUtils.isEmpty(bean.getMajor())) {
                paramMap.put("major", bean.getMajor());
            }
            if (!StringUtils.isEmpty(bean.getStartYear())) {
                paramMap.put("startYear", bean.getStartYear());
            }
            if (bean.getEducationType() != null && !StringUtils.isEmpty(bean.getEducationType().getKey())) {
                paramMap.put("educationType", bean.getEducationType().getKey());
            }
            // userEducationId identifies the record being updated and is sent only when non-empty.
            if (!StringUtils.isEmpty(bean.getUserEducationId())) {
                paramMap.put("userEducationId", bean.getUserEducationId());
            }
            // The bean's town id is sent under the key "schoolTownId" and is checked with
            // Android's TextUtils rather than StringUtils.
            if (!TextUtils.isEmpty(bean.getTownId())) {//地点
                paramMap.put("schoolTownId", bean.getTownId());
            }
            HttpClient2.create(NewPeopleApi.class).updateEducationInfo(paramMap)
                    .compose(new DefaultTransformer<>(view.getViewActivity()))
                    .compose(view.bindToLifecycle())
                    .subscribe(new ToastObserver<BaseResponse<String>>(view.getViewActivity()) {
                        @Override
                        public void onNext(BaseResponse<String> response) {
                            // On success both broadcasts go out before submitFinish; on failure
                            // only the server message is toasted, and a null response is ignored.
                            if (response != null && response.getSuccess()) {
                                BroadcastUtil.sendBroad(view.getViewActivity(), "UPDATE_ME_FRAGMENT_DATA", null);
                                BroadcastUtil.sendBroad(view.getViewActivity(), "NEW_USER_TAST_FINISH", null);
                                view.submitFinish();
                            } else if (response != null) {
                                ToastUtils.showLongStr(response.getMsg());
                            }
                        }

                        @Override
                        public void onComplete() {
                            // dismissPopups runs only after normal completion, not after an error.
                            view.dismissPopups();
                        }
                    });
        }
    }

    /**
     * Creates a new education record. Like modifyEduTask, it checks response.getSuccess() before
     * broadcasting and finishing. It sends no userEducationId.
     */
    @Override
    public void addEduTask(UserEduBean bean) {
        // Same null-bean rule and non-empty field filtering as modifyEduTask.
        if (bean != null) {
            Map<String, String> paramMap = new HashMap<String, String>();

            if (bean.getSchoolType() != null && !StringUtils.isEmpty(bean.getSchoolType().getKey())) {
                paramMap.put("schoolType", bean.getSchoolType().getKey());
            }
            if (!StringUtils.isEmpty(bean.getSchoolId())) {
                paramMap.put("schoolId", bean.getSchoolId());
            }
            if (!StringUtils.isEmpty(bean.getMajor())) {
                paramMap.put("major", bean.getMajor());
            }
            if (!StringUtils.isEmpty(bean.getStartYear())) {
                paramMap.put("startYear", bean.getStartYear());
            }
            if (bean.getEducationType() != null && !StringUtils.isEmpty(bean.getEducationType().getKey())) {
                paramMap.put("educationType", bean.getEducationType().getKey());
            }
            if (!TextUtils.isEmpty(bean.getTownId())) {//地点
                paramMap.put("schoolTownId", bean.getTownId());
            }
            HttpClient2.create(NewPeopleApi.class).addEducationInfo(paramMap)
                    .compose(new DefaultTransformer<>(view.getViewActivity()))
                    .compose(view.bindToLifecycle())
                    .subscribe(new ToastObserver<BaseResponse<UserEduBean>>(view.getViewActivity()) {
                        @Override
                        public void onNext(BaseResponse<UserEduBean> response) {
                            // The server message is toasted after a success too, and only
                            // "NEW_USER_TAST_FINISH" is broadcast, not "UPDATE_ME_FRAGMENT_DATA".
                            if (response != null) {
                                if(response.getSuccess()){
                                    BroadcastUtil.sendBroad(view.getViewActivity(), "NEW_USER_TAST_FINISH", null);
                                    view.submitFinish();
                                }
                                ToastUtils.showLongStr(response.getMsg());
                            }
                        }
                        @Override
                        public void onComplete() {
                            view.dismissPopups();
                        }
                    });
        }

    }

    @Override
    public void getEduTask() {
        // Progress is shown before the request starts and hidden in onComplete.
        view.showProgress();
        HttpClient2.create(NewPeopleApi.class).getEducationInfo(new HashMap<>())
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .subscribe(new ToastObserver<BaseResponse<UserEduBean>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<UserEduBean> response) {
                        // The record is passed to displayData unchecked, so a reply without data
                        // gives the view null.
                        view.displayData(response.getData());
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

    @Override
    public void updateBaseInfoTask(String name, String sex) {
        view.showProgress();
        Map<String, String> paramMap = new HashMap<String, String>();
        // Example: a non-empty name with an empty sex sends only name; two empty arguments send an
        // empty map.
        if (!StringUtils.isEmpty(name)) {
            paramMap.put("name", name);
        }
        if (!StringUtils.isEmpty(sex)) {
            paramMap.put("sex", sex);
        }
        HttpClient2.create(NewPeopleApi.class).updateResumeBaseData(paramMap)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .subscribe(new ToastObserver<BaseResponse<UserBean>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<UserBean> response) {
                        // The stored values come from the server's reply, not from the arguments:
                        // the name goes to DBUtil and the sex key to SPUtil.
                        if (response.getData() != null) {
                            DBUtil.setName(view.getViewActivity(), response.getData().getName());
                            // A null sex in the reply stores an empty string instead of null.
                            SPUtil.setSex(view.getViewActivity(), response.getData().getSex() != null ? response.getData().getSex().getKey() : "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Progress is hidden on error as well as on completion, so the indicator
                        // clears either way.
                        view.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                });
    }

    @Override
    public void getAllProvince() {
        // An empty parameter map is sent, and the returned province list goes to the left list
        // view unchecked.
        HttpClient2.create(NewPeopleApi.class).getAllProvince(new HashMap<>())
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .subscribe(new ToastObserver<BaseResponse<List<ProvinceVO>>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<List<ProvinceVO>> response) {
                        view.updateLeftListView(response.getData());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getCityByProvinceId(int provinceId) {
        Map<String, String> paramMap = new HashMap<String, String>();
        // The province id is sent as a decimal string under "provinceId"; the returned towns fill
        // the right list view unchecked.
        paramMap.put("provinceId", String.valueOf(provinceId));
        HttpClient2.create(NewPeopleApi.class).getCityByProvinceId(paramMap)
                .compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .subscribe(new ToastObserver<BaseResponse<List<TownVO>>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<List<TownVO>> response) {
                        view.updateRightListView(response.getData());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
