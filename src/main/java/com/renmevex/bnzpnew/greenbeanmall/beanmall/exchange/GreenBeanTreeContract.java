/*
 * Contract for the bean tree screen. TreePresenter declares initialisation, dialog and popup
 * triggers, a status change and onDestroy. TreeView2 lets the presenter trigger login and reach
 * the screen's FragmentManager, container layout and GreenBeanTreeFragment.Listener.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.exchange;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.BeanTreeInitBean;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.ui.GreenBeanTreeFragment;
import com.obdatix.lib.base.mvp.MvpView;
import com.obdatix.lib.base.mvp.Presenter;

public class GreenBeanTreeContract {

    public interface TreePresenter extends Presenter{
        void init();
        void showDeathDialog();
        void showResurrentDialog();
        void clickShowDialog();
        void clickLevelTaskDialog();//等级任务弹窗
        void showMorePopupWindow(View view);//显示MorePopupWindow
        void changeStatus();
        /**
         * Declared on the presenter itself, so the screen has to forward its own teardown to it.
         */
        void onDestroy();
        void onClickTitleMore(View view);
        void showLevelMaxDialog();
        /**
         * Unlike init, it takes a reqData flag.
         */
        void initGreenBeanTree(boolean reqData);
        /**
         * Takes an already built BeanTreeInitBean, unlike init and initGreenBeanTree.
         */
        void initAllManager(BeanTreeInitBean beanTreeInitBean);
    }

    public interface TreeView2 extends MvpView<TreePresenter>{

        void toLogin();

        /**
         * Hands out the screen's own FragmentManager, so the presenter side can work with
         * fragments directly.
         */
        FragmentManager getFragmentManager();

        /**
         * Exposes a RelativeLayout of the screen to the presenter.
         */
        RelativeLayout getContainer();

        GreenBeanTreeFragment.Listener getListener();
    }
}
