/*
 * Declares a view and presenter pair for paged lists. The presenter requests a page by number,
 * page size and type. The view receives the BaseResponse wrapping an InternSignListBean, or a
 * badNet call.
 */
package com.renmevex.bnzpnew.jobs.job.contract;

import com.renmevex.bnzpnew.jobs.job.entity.InternSignListBean;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.lib.base.mvp.MvpView;

public class InternSignContract {
    public interface View2 extends MvpView<Presenter> {

        void badNet();

        void showInterSignResult(BaseResponse<InternSignListBean> result);
    }

    public interface Presenter extends com.obdatix.lib.base.mvp.Presenter {
        void getInternSignListByType(int num,int pageSize,int type);
    }
}
