/*
 * Connects a photo upload view with a presenter that submits a card id, a chosen mood and local
 * photo paths, then reports back through updateSuccess.
 */
package com.renmevex.bnzpnew.clockIn.contract;

import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

import java.util.List;

public class PhotoUploadContract {

    public interface PhotoUploadViewContract extends MvpView<PhotoUploadPresenterContract> {
        void updateSuccess(boolean update);
    }

    public interface PhotoUploadPresenterContract extends Presenter {
        void updatePhoto(String cardid, String selectedMood, List<String> photos);
    }
}
