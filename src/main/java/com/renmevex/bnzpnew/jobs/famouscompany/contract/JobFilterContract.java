package com.renmevex.bnzpnew.jobs.famouscompany.contract;

import android.view.View;

import com.renmevex.bnzpnew.jobs.famouscompany.entity.CompanyDetailEntity;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.IFilterClass;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.IFilterEntity;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.JobFilterEntity;
import com.obdatix.lib.base.mvp.MvpView;

/**
 * Contract for the company job list and its class, sort and normal filter popups.
 */
public class JobFilterContract {
    /**
     * Each of the three popups is closed through its own dismiss method. setClassTxt and
     * setSortTxt update the labels after a sure click, and getSortTxt reads the sort label back.
     */
    public interface View2 extends MvpView<Presenter> {

        /**
         * show filter data
         *
         * @param data filter data
         */
        void showFilter(JobFilterEntity data);

        /**
         * show job data
         *
         * @param entities data
         */
        void showJobList(CompanyDetailEntity.PartJobEntity entities);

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
     * getJobList takes a parent class id and a child id, like the two class levels passed to
     * setClassTxt. Each show*Popup method takes the anchor view for the popup and the loaded
     * filter data.
     */
    public interface Presenter extends com.obdatix.lib.base.mvp.Presenter {
        /**
         * get job filter data
         */
        void getJobFilter();

        /**
         * get job list by request parames
         */
        void getJobList(int jobParentId, int jobId);

        /**
         * click class filter button ,get popup option
         *
         * @param view   anchor view
         * @param filter filter result
         */
        void showClassFilterPopup(View view, JobFilterEntity filter);

        /**
         * click normal filter button ,get popup option
         *
         * @param view   anchor view
         * @param filter filter result
         */
        void showNormalFilterPopup(View view, JobFilterEntity filter);

        /**
         * click sort filter button ,get popup option
         *
         * @param view   anchor view
         * @param filter filter result
         */
        void showSortFilterPopup(View view, JobFilterEntity filter);

    }
}
