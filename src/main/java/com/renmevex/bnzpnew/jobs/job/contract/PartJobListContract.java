/*
 * Declares the view and presenter pair for a paged job list. The presenter offers getPartJobList,
 * refresh, loadMore and loadData. The view receives a list of WorkEntity together with a
 * JianzhiTagEntity, or a tag on its own. It also has calls for no data, network error and load
 * complete, and for switching pull loading on or off.
 */
package com.renmevex.bnzpnew.jobs.job.contract;

import com.renmevex.bnzpnew.jobs.homepage.bean.JianzhiTagEntity;
import com.renmevex.bnzpnew.jobs.job.entity.WorkEntity;
import com.obdatix.lib.base.mvp.MvpView;

import java.util.List;

public class PartJobListContract {
    public interface View2 extends MvpView<Presenter> {
        public void onLoadList(List<WorkEntity> list, JianzhiTagEntity entity);
        public void onRequestTag(JianzhiTagEntity entity);
        public void setNoData();
        public void setNetError();
        public void onLoadComplete();
        public boolean isAdded();
        public void setPullLoadEnable(boolean enable);
    }

    public interface Presenter extends com.obdatix.lib.base.mvp.Presenter {
        public void getPartJobList();
        public void refresh();
        public void loadMore();
        public void loadData();
    }
}
