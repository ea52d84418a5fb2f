/*
 * Defines the view and presenter interfaces for a clock-in detail screen. The presenter loads a
 * card and its recommendations, repairs or restarts a clock-in, and shares an image. The view
 * shows the results and opens or closes the notice and the share popup.
 */
package com.renmevex.bnzpnew.clockIn.contract;

import android.graphics.Bitmap;

import com.renmevex.bnzpnew.clockIn.bitmap.BitmapCallback;
import com.renmevex.bnzpnew.clockIn.entity.ClockInCardsEntity;
import com.renmevex.bnzpnew.clockIn.presenter.ClockInDetailPresenter;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

public interface ClockInDetailContract {
    interface ClockInDetailViewContract extends MvpView<ClockInDetailPresenterContract> {
        void showDetailWithData(ClockInCardsEntity data);

        void showRecommended(List<ClockInCardsEntity> datas);

        void showNotice();

        void hideNotice();

        void closeSharePopupWindow();

        void getShareBitmap(BitmapCallback bitmapObserable);
    }

    interface ClockInDetailPresenterContract extends Presenter {
        void getDetailData(int id);

        /**
         * Repair and restart take a CloseCallback that the presenter calls once the request
         * succeeds; a null callback is accepted.
         */
        void repairClockIn(int id,ClockInDetailPresenter.CloseCallback callback);

        void shareWithImage(Bitmap bitmap, SHARE_MEDIA platform);

        void restartClockin(int id,ClockInDetailPresenter.CloseCallback callback);

    }



}
