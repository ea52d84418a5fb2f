package com.renmevex.bnzpnew.me.contract;

import android.net.Uri;

import com.renmevex.bnzpnew.me.entity.TaskEntity;
import com.renmevex.bnzpnew.me.entity.UserEntity;
import com.renmevex.bnzpnew.me.entity.ZhiMaResp;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

import java.util.List;

/**
 * The mine tab: profile, credit, tasks and the entries to the user's pages.
 */
public interface UserCenterContract {
    interface UserCenterPresenter extends Presenter {
        void refresh();

        void initBroadcast();

        void unregisterReceiver();

        void gotoEditResume();

        void gotoHealthCert();

        void gotoQingDou();

        void gotoCollect();

        void gotoAccountBalance();

        void getYunReadJumpUrl(boolean needGoto);

        void gotoYunRead();

        void gotoCommander(String linkUrl);

        void requestUserInfo();

        void requestRewardShow();

        void gotoCreditMain();

        void getCreditScore();

        void queryZhiMaAuth();
    }

    interface UserCenterView extends MvpView<UserCenterPresenter> {
        void showUserInfo(UserEntity userEntity);

        void showOtherInfo(UserEntity userEntity);

        void showUserCredit(int creditScore);

        void showRewardBean(boolean hasBean);

        void showZhiMa(ZhiMaResp resp);

        void showTasks(List<TaskEntity> tasks);

        void showAvatar(Uri uri);

        void showUnLogin(String tip, String applyCount, String collectCount);

        void showMyResume(String tip, String buttonText);

        void showHealthCert(String text);

        void showYunRead(UserEntity.IntTask task);

        void showCommander(UserEntity.IntTask task);
    }
}
