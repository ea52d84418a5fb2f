/*
 * Declares the view and presenter for a location step in applying. The presenter locates, saves
 * with a tag and records agreement. The view shows a styled tip, the agreement state, the
 * remaining count, an offline tip and location errors. location and destroy both take a Context.
 */
package com.renmevex.bnzpnew.jobs.job.contract;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Spannable;

import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

public class ApplyLocationContract {

    public interface ApplyLocationView extends MvpView<ApplyLocationPresenter> {

        void showLocationTip(@NonNull Spannable spannableString);

        /**
         * set agreed
         * @param isAgreed
         */
        void setAgreen(boolean isAgreed);

        /**
         * show toast
         * @param content
         */
        void showToast(String content);

        /**
         * 离线任务的申请按钮判断
         * @param jobId
         * @param isFilter
         */
        void getApplyValidateState(String jobId, boolean isFilter);
        /**
         * finish and setResult(int, Intent) have the same signatures as Android Activity methods,
         * so an Activity implementing this view meets both with the methods it inherits.
         */
        void finish();
        void setResult(int activityResult,Intent intent);
        /**
         * The unlimited flag travels with the count, so a caller sends a count even when the flag
         * alone decides what is shown.
         */
        void setRemainingApplyCount(boolean isUnLimited,int count);
        void showOfflineTip(boolean isShow);
        @Override
        void showProgress(String loadContent);
        void showLocationError(String error);
    }

    public interface ApplyLocationPresenter extends Presenter {

        /**
         * 位置
         * @param context
         */
        void location(Context context);

        /**
         * 保存
         * @param tag
         */
        void toSave(String tag);

        /**
         * 同意
         */
        void toAgree();

        /**
         * 关闭定位客户端
         */
        void destroy(Context context);
    }
}
