/*
 * Declares a view and presenter pair for sharing. The presenter's one call takes a pixel value, a
 * job id, a SignResultEntity and a SHARE_MEDIA target, and the view shows a Bitmap, shows a toast,
 * or closes its popup.
 */
package com.renmevex.bnzpnew.jobs.job.contract;

import android.graphics.Bitmap;

import com.renmevex.bnzpnew.jobs.job.entity.SignResultEntity;
import com.obdatix.lib.base.mvp.MvpView;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareContract {

    public interface View2 extends MvpView<Presenter> {

        void showToast(String msg);

        void closeSharePopupWindow();

        void showSharePic(Bitmap bitmap);
    }

    public interface Presenter extends com.obdatix.lib.base.mvp.Presenter {

        void getMiNiCodeUrl(String mPixel, String jobId, SignResultEntity entity, SHARE_MEDIA shareMedia);
    }
}
