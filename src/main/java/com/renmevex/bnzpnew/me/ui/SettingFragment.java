package com.renmevex.bnzpnew.me.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmevex.bnzpnew.me.R;
import com.renmevex.bnzpnew.me.contract.SettingsContract;
import com.renmevex.bnzpnew.me.presenter.SettingPresenter;
import com.renmevex.bnzpnew.me.userinfo.CacheUtil;
import com.obdatix.common.route.RouteConfig;
import com.obdatix.lib.base.mvp.AbsFragment;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.quanovan.tracking.hook.ClickTracker;

/**
 * Settings: version and update check, cache size and clearing, feedback, and for a logged-in user
 * account security and logout (after a confirmation).
 */
public class SettingFragment extends AbsFragment<SettingsContract.SettingsPresenter>
        implements SettingsContract.SettingsView {
    private TextView versionView;
    private TextView cacheView;
    private View logoutButton;
    private View accountSecurityItem;
    /**
     * Passes the app downloader's progress messages to the presenter.
     */
    private final Handler downloadHandler = new Handler(msg -> {
        if (presenter != null) {
            presenter.handleMessage(msg);
        }
        return true;
    });

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new SettingPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.me_setting_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        versionView = view.findViewById(R.id.tv_version);
        cacheView = view.findViewById(R.id.tv_cache);
        logoutButton = view.findViewById(R.id.btn_logout);
        accountSecurityItem = view.findViewById(R.id.rl_account_security);

        logoutButton.setOnClickListener(new SettingClickListenerA(this));
        view.findViewById(R.id.rl_check_version).setOnClickListener(new SettingClickListenerB(this));
        view.findViewById(R.id.rl_clear_cache).setOnClickListener(new SettingClickListenerC(this));
        accountSecurityItem.setOnClickListener(new SettingClickListenerD(this));
        view.findViewById(R.id.rl_feedback).setOnClickListener(v -> {
            ClickTracker.onClick(v);
            RouteNavigator.newInstance(RouteConfig.MeRoutes.feedbackPath).navigation(getContext());
        });

        showCacheTxt();
        // Shows the version and the logged-in or logged-out state.
        presenter.task();
    }

    final void onLogoutClick(View view) {
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.me_setting_logout_confirm)
                .setNegativeButton(R.string.me_cancel, null)
                .setPositiveButton(R.string.me_confirm, new SettingDialogClickListener(this))
                .show();
    }

    final void onLogoutConfirm(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        presenter.logout();
    }

    final void onCheckVersionClick(View view) {
        presenter.checkUpdate(downloadHandler);
    }

    final void onClearCacheClick(View view) {
        presenter.clearCache();
    }

    final void onAccountSecurityClick(View view) {
        RouteNavigator.newInstance(RouteConfig.MeRoutes.accountSecurityPath).navigation(getContext());
    }

    @Override
    public void showCacheTxt() {
        if (getContext() == null) {
            return;
        }
        long size = CacheUtil.GetFolderSize(getContext().getCacheDir())
                + CacheUtil.GetFolderSize(getContext().getExternalCacheDir());
        cacheView.setText(CacheUtil.GetFormatFolderSize(size));
    }

    @Override
    public void showLogoutView(String version) {
        versionView.setText(version);
        logoutButton.setVisibility(View.GONE);
        accountSecurityItem.setVisibility(View.GONE);
    }

    @Override
    public void showLoginView(String version) {
        versionView.setText(version);
        logoutButton.setVisibility(View.VISIBLE);
        accountSecurityItem.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        downloadHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
