/*
 * Declares the MVP pair for an education-info screen: EduView, bound to an EduPresenter through
 * MvpView, and the presenter it drives. The presenter loads, adds and modifies a UserEduBean,
 * updates base info by city and province id, and fetches all provinces or the cities of one
 * province. The view receives the bean through displayData, province and town lists for its left
 * and right lists, and error and submit-finished notices.
 */
package com.renmevex.bnzpnew.homepage.newpeople.contract;

import android.view.View;

import com.renmevex.bnzpnew.homepage.newpeople.entity.UserEduBean;
import com.obdatix.common.entity.ProvinceVO;
import com.obdatix.common.entity.TownVO;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

import java.util.List;

public interface EduContract {


    interface EduView extends MvpView<EduPresenter> {

        void onError();

        void submitFinish();

        void displayData(UserEduBean userEduBean);

        /**
         * The to_ methods take the tapped View, so click handlers can pass their view straight
         * through.
         */
        void to_select(View v);

        void to_selectColl(View v);

        void updateLeftListView(List<ProvinceVO> provinceVOList);

        void updateRightListView(List<TownVO> townVOList);

        void to_colldate(View v);

        void to_highdate(View v);

        void to_school_location(View v);

        void to_degree(View v);

        void dismissPopups();

    }


    interface EduPresenter extends Presenter {

        void getEduTask();

        /**
         * Takes the ids as strings, city first, while getCityByProvinceId takes an int province
         * id.
         */
        void updateBaseInfoTask(String cityId,String provinceId);

        void getAllProvince();//获取所有的省

        void getCityByProvinceId(int provinceId);//根据省获取对应的城市

        void addEduTask(UserEduBean bean);

        void modifyEduTask(UserEduBean bean);//修改数据


    }


}
