package com.renmevex.bnzpnew.jobs.famouscompany.contract;

import android.view.View;

import com.renmevex.bnzpnew.jobs.famouscompany.entity.CompanyDetailEntity;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.IFilterClass;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.IFilterEntity;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.PracticeFilterEntity;
import com.obdatix.lib.base.mvp.MvpView;

/**
 * Same shape as JobFilterContract, for practice listings. It uses PracticeFilterEntity and
 * PagePractices in place of the job types.
 */
public class PracticeFilterContract {
    /**
     * Each popup is closed through its own dismiss method. setClassTxt and setSortTxt update the
     * labels once a popup's sure button is clicked, and getSortTxt reads the current sort label
     * back.
     */
    public interface View2 extends MvpView<Presenter> {

        /**
         * show filter data
         *
         * @param data filter data
         */
        void showFilterData(PracticeFilterEntity data);

        /**
         * show practice data
         *
         * @param entities data
         */
        void showPracticeData(CompanyDetailEntity.PagePractices entities);

        /**
         * dismiss class filter popup
         */
        void dismissClassPopup();

        /**
         * dismiss sort filter popup
         */
        void dismissSortPopup();

        /**
         * dismiss normal filter popup
         */
        void dismissNormalPopup();

        /**
         * set current class filter name when filter result sure button clicked
         *
         * @param parentClass parent class
         * @param childClass  child class
         */
        void setClassTxt(IFilterClass parentClass, IFilterClass childClass);

        /**
         * set current sort filter name when filter result sure button clicked
         *
         * @param item child click entity
         */
        void setSortTxt(IFilterEntity item);

        /**
         * get current sort filter desc name
         *
         * @return desc name
         */
        String getSortTxt();
    }

    /**
     * getPracticeList takes a parent class id and a child id, like the two class levels in
     * setClassTxt. Each show*Popup method takes the anchor view and the loaded filter data.
     */
    public interface Presenter extends com.obdatix.lib.base.mvp.Presenter {
        /**
         * get practice filter data
         */
        void getFilterData();

        /**
         * get practice list by request parames
         */
        void getPracticeList(int practiceParentId, int practiceId);

        /**
         * click class filter button ,get popup option
         *
         * @param view   anchor view
         * @param filter filter result
         */
        void showClassFilterPopup(View view, PracticeFilterEntity filter);

        /**
         * click normal filter button ,get popup option
         *
         * @param view   anchor view
         * @param filter filter result
         */
        void showNormalFilterPopup(View view, PracticeFilterEntity filter);

        /**
         * click sort filter button ,get popup option
         *
         * @param view   anchor view
         * @param filter filter result
         */
        void showSortFilterPopup(View view, PracticeFilterEntity filter);

    }
}
