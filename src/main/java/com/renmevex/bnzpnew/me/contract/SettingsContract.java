package com.renmevex.bnzpnew.me.contract;

import android.os.Handler;
import android.os.Message;

import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

/**
 * Settings: cache clearing, version check with download, logout.
 */
public interface SettingsContract {
    interface SettingsPresenter extends Presenter {
        void clearCache();

        void logout();

        void checkUpdate(Handler handler);

        void onDestroy();

        /**
         * Download progress messages of the app downloader, passed on by the view's handler.
         */
        void handleMessage(Message msg);
    }

    interface SettingsView extends MvpView<SettingsPresenter> {
        void showCacheTxt();

        void showLogoutView(String version);

        void showLoginView(String version);
    }
}
