/*
 * Declares the MVP contract for sharing a company. The presenter side loads pages of the company's
 * jobs, prepares a share bitmap, shares an image to a SHARE_MEDIA platform and requests a mini
 * URL. The view side closes the share popup and receives the updated job list.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.contract;

import com.renmevex.bnzpnew.jobs.famouscompany.entity.CompanyDetailEntity;
import com.obdatix.lib.base.mvp.MvpView;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareContract {
    public interface View2 extends MvpView<Presenter> {
        void closeSharePopupWindow();

        void updateJobList(CompanyDetailEntity entity);
    }

    public interface Presenter extends com.obdatix.lib.base.mvp.Presenter {
        /**
         * get company job list data
         */
        void getJobList(String id, int sortType, int currentPage, int current_pageSize);

        void getShareBitMap();

        void shareWithImage(SHARE_MEDIA platform);

        /**
         * Takes a path, the company id, an animation flag and the company detail used for the
         * request.
         */
        void getMiniUrl(String path,String companyId,int animation,CompanyDetailEntity companyDetailEntity);
    }

}
