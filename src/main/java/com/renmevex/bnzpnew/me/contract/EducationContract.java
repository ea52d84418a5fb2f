package com.renmevex.bnzpnew.me.contract;

import com.renmevex.bnzpnew.me.entity.UserEduBean;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

/**
 * Education info of the resume: read, add and modify.
 */
public interface EducationContract {
    interface EducationPresenter extends Presenter {
        void modifyEdu(String schoolOrPolytechnic, String schoolId, String schoolName, String beginTime, String endTime, String educationId, String schoolLocationId, String schoolLocationName);

        void addEdu(String schoolOrPolytechnic, String schoolId, String schoolName, String beginTime, String endTime, String schoolLocationId, String schoolLocationName);

        void getEdu();
    }

    interface EducationView extends MvpView<EducationPresenter> {
        void modifyEduSuccess();

        void showModifyEduFail(String msg);

        void addEduSuccess(UserEduBean bean);

        void getEduSuccess(UserEduBean bean);
    }
}
