/*
 * Defines the share screen's interfaces. The presenter loads card details and reward info, builds
 * a share picture from a mini program code, and shares it to a chosen platform. The view displays
 * each result.
 */
package com.renmevex.bnzpnew.clockIn.contract;

import android.graphics.Bitmap;

import com.renmevex.bnzpnew.clockIn.entity.ClockInCardsEntity;
import com.renmevex.bnzpnew.clockIn.entity.RewardEntity;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareContract {

    public interface ShareViewContract extends MvpView<SharePresenterContract> {
        void closeSharePopupWindow();

        void showSharePic(Bitmap bitmap);

        void showDetailData(ClockInCardsEntity clockInCardsEntity);

        void showRewardInfo(RewardEntity rewardEntity);
    }

    public interface SharePresenterContract extends Presenter {
        void getDetail(int id);

        void getMiNiCode(String cpid, String sid,String title, String keep);

        /**
         * getShareBitMap and shareWithImage take no image argument, so an implementation keeps the
         * built bitmap between the two calls.
         */
        void getShareBitMap();

        void shareWithImage(SHARE_MEDIA platform);

        void getRewardInfo(int cid);

    }




}
