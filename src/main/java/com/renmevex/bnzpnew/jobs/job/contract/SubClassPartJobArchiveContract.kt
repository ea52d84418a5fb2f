/*
 * Declares the MVP contract for loading second-level categories. The presenter takes a first-level
 * category id, and the view receives the resulting list and then dismisses its loading dialog.
 */
package com.renmevex.bnzpnew.jobs.job.contract

import com.renmevex.bnzpnew.jobs.job.entity.ClassifyEntity
import com.obdatix.lib.base.mvp.IView

class SubClassPartJobArchiveContract {
    interface View : IView<Presenter> {
        /**
         * 二级分类数据回调
         */
        fun onRequestSecondClassifyData(classifyEntity:ArrayList<ClassifyEntity>)
        /**
         * 对话框消失
         */
        fun dismissLoadingDialog()
    }

    interface Presenter : com.obdatix.lib.base.mvp.IPresenter {
        /**
         * 获取二级分类数据
         */
        fun requestSecondClassifyData(classificationId :Long)
    }
}
