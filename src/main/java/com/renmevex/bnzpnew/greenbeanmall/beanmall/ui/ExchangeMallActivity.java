/*
 * Hosts ExchangeMallFragment and owns the toolbar share menu for this screen. The share item is
 * shown only when the user is not logged out. Tapping it is routed to the fragment tagged
 * "beanTree", and if that is a GreenBeanTreeFragment its onClickTitleMore handles the action.
 * Share results are forwarded to UMShareAPI, and leaving the screen broadcasts a request for the
 * home page to refresh.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import cn.magicwindow.mlink.annotation.MLinkRouter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.greenbeanmall.R;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.exchange.LoadingView;
import com.obdatix.common.util.BroadcastUtil;
import com.obdatix.common.util.LogoutChecker;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.lib.base.BaseBackActivity;
import com.umeng.socialize.UMShareAPI;

@MLinkRouter(keys = {"exchangeMall"})
@Route(path = "/bean/beanmall")
public class ExchangeMallActivity extends BaseBackActivity implements LoadingView {
    // Null until onCreateOptionsMenu runs, which is why the show and hide helpers check it first.
    private MenuItem shareMenuItem;
    private ExchangeMallFragment fragment;

    // Puts the given value in the intent extras under the key "autoClockIn".
    public static void launchAutoClockIn(Context context, int autoClockIn) {
        Intent intent = new Intent(context, ExchangeMallActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("autoClockIn", autoClockIn);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void launch(Context context){
        context.startActivity(new Intent(context,ExchangeMallActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 每个界面分享都需要处理这个
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bean_activity_exchange_mall;
    }

    @Override
    protected void initView() {
        setTitle("赚青豆");
        StatisticsUtil.simpleStatisticsAction(this, "P0750002");

        // After recreation the fragment manager may still hold the fragment under its class-name
        // tag, and reusing it keeps a single instance in the container.
        fragment = (ExchangeMallFragment) getSupportFragmentManager().findFragmentByTag(ExchangeMallFragment.class.getSimpleName());
        if (fragment == null) {
            fragment = ExchangeMallFragment.newInstance();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment, fragment.getClass().getSimpleName()).commitAllowingStateLoss();
        // The share item is matched by identity against the stored shareMenuItem; returning false
        // reports the click as not consumed.
        getToolbar().setOnMenuItemClickListener(item -> {
            if (item == shareMenuItem) { // 嵌套fragment的问题 判断跳转
                toShare(findViewById(R.id.menu_share));
            }
            return false;
        });
    }

    private void showShareMenu() {
        if (shareMenuItem != null) shareMenuItem.setVisible(true);
    }

    private void hideShareMenu() {
        if (shareMenuItem != null) shareMenuItem.setVisible(false);
    }

    // Hides the share item when LogoutChecker reports the user as logged out and shows it
    // otherwise; before the menu exists it changes nothing.
    @Override
    public void judegShareBtn() {
        if (LogoutChecker.isLogout(this)) {
            hideShareMenu();
        } else {
            showShareMenu();
        }
    }

    @Override
    public void showLoading(String message) {
        showLoadingDialog();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_share, menu);
        // Stored so the click listener set in initView can match the item, and so login changes
        // can toggle its visibility.
        shareMenuItem = menu.findItem(R.id.menu_share);
        shareMenuItem.setIcon(R.drawable.title_more);
        judegShareBtn();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // The broadcast is sent with no extras.
        super.onDestroy();
        // 通知首页刷新任务
        BroadcastUtil.sendBroad(this, "UPDATE_HOME_FRAGMENT_DATA", null);
    }

    @Override
    public void dismissProgressDialog() {
        dismissLoadingDialog();
    }

    // Does nothing if no fragment is tagged "beanTree" or if that fragment is of another type.
    public void toShare(View view) {
        // 由activity调用fragment的方法
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("beanTree");
        if (fragment instanceof GreenBeanTreeFragment) {
            ((GreenBeanTreeFragment) fragment).onClickTitleMore(view);
        }

    }

}
