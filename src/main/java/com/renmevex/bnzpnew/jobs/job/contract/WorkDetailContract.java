/*
 * Declares the view and presenter pair for a work detail screen. The presenter fetches the detail,
 * the diary list and more of it, and the float state by job id, collects entries, and has an
 * explicit destroy call. The view shows the main info, photos, collection state, diary lists, an
 * end-of-list signal, toasts, and a notice it can show and hide.
 */
package com.renmevex.bnzpnew.jobs.job.contract;

import com.renmevex.bnzpnew.jobs.job.entity.DiaryItemResp;
import com.renmevex.bnzpnew.jobs.job.entity.WorkDetailEntity;
import com.obdatix.lib.base.mvp.MvpView;

import java.util.List;

public interface WorkDetailContract {
    interface View2 extends MvpView<Presenter> {

        void showMainInfo(WorkDetailEntity data);

        void showPhotos(WorkDetailEntity data);

        void setCollection(boolean canCanCollection);

        void showDiaryList(List<DiaryItemResp> data);

        void showMoreDiaryList(List<DiaryItemResp> data);

        void noMore();

        void showToast(String err);

        void showNotice();

        void hideNoticePop();
    }

    interface Presenter extends com.obdatix.lib.base.mvp.Presenter {

        void collect(WorkDetailEntity bean, long jobId);

        void fetchDetail();

        void jobFlashFocus();

        void fetchDiaryList(String jobId);

        void fetchMoreDiaryList(String jobId);

        void fetchFloatState(String jobId);

        void destroy();
    }
}
