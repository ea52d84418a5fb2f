/*
 * Hosts the green bean tree screen: it inflates a RelativeLayout root and exposes it to
 * GreenBeanTreePresenter through getContainer. On view creation it builds the presenter, calls
 * init and then initGreenBeanTree(false), and then reads its arguments to decide whether to add a
 * set of debug buttons that trigger presenter dialogs. Host actions go out through the Listener
 * set by setListener, with login requests arriving via toLogin, while onRefresh and showNoLogin
 * let the host re-run presenter setup.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.renmevex.bnzpnew.greenbeanmall.R;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.exchange.GreenBeanTreeContract;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.BeanTreeInitBean;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.presenter.GreenBeanTreePresenter;
import com.obdatix.lib.base.mvp.AbsFragment;
import com.quanovan.tracking.hook.ClickTracker;

public class GreenBeanTreeFragment extends AbsFragment<GreenBeanTreeContract.TreePresenter> implements GreenBeanTreeContract.TreeView2 {
    /**
     * Argument key read by initArguments; a true boolean under it adds the debug buttons, and an
     * absent key counts as false.
     */
    public static final String NEED_TEST_BUTTON_KEY = "needTestButton";
    private boolean needTestButton;
    /**
     * Cached in onAttach so getContext keeps returning a value even when the base implementation
     * would return null after detach.
     */
    private Context context;
    private Listener listener;
    private View rootView;
    /**
     * Same view as rootView, cast in onViewCreated; it is null before the view is created.
     */
    RelativeLayout container;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context != null ? context : super.getContext();
    }

    @Override
    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_green_bean_tree, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        container = (RelativeLayout) rootView;
        // presenter must be set by the time this constructor returns, since init is called next.
        new GreenBeanTreePresenter(this);
        presenter.init();
        presenter.initGreenBeanTree(false);
        // Arguments are read after the presenter calls, so the debug buttons are added after the
        // presenter's initial setup.
        initArguments();
    }

    /**
     * Before onViewCreated the presenter is null, and the call is skipped.
     */
    public void showNoLogin() {
        if (presenter != null)
            presenter.initAllManager(null);
    }

    private void initArguments() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            needTestButton = bundle.getBoolean(NEED_TEST_BUTTON_KEY, false);
            if (needTestButton) {
                addTestButton();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public RelativeLayout getContainer() {
        return container;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Assumes onViewCreated has run, since the presenter is only created there.
        presenter.onDestroy();
    }

    /**
     * The layout is inflated without attaching and then added at index 0, so it is the first child
     * of the RelativeLayout and is drawn beneath later children. Each button reports the click to
     * ClickTracker before calling its presenter action. The views are looked up through container,
     * so the inflated layout must include every id used below.
     */
    public void addTestButton() {
        View testButtonLayout = LayoutInflater.from(getContext()).inflate(R.layout.layer_test_buttons, container, false);
        container.addView(testButtonLayout, 0);
        container.findViewById(R.id.tree_btn_clear_bug).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                presenter.changeStatus();
            }
        });
        container.findViewById(R.id.tree_btn_show_upgrade_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                presenter.clickShowDialog();
            }
        });
        container.findViewById(R.id.tree_btn_show_level_task_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                presenter.clickLevelTaskDialog();
            }
        });
        container.findViewById(R.id.tree_btn_show_resurrent_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                presenter.showResurrentDialog();
            }
        });
        container.findViewById(R.id.tree_btn_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                presenter.showMorePopupWindow(container.findViewById(R.id.tree_btn_more));
            }
        });
        container.findViewById(R.id.tree_btn_resurrect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
            }
        });
        container.findViewById(R.id.tree_btn_death).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                presenter.showDeathDialog();
            }
        });
        container.findViewById(R.id.tree_btn_level_max).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                presenter.showLevelMaxDialog();
            }
        });
    }

    public void onClickTitleMore(View view) {
        presenter.onClickTitleMore(view);
    }

    /**
     * Nothing happens when no listener has been set.
     */
    @Override
    public void toLogin() {
        if (listener != null) {
            listener.onClickLogin();
        }
    }

    /**
     * loginSuccess is passed straight to initGreenBeanTree, whereas onViewCreated always passes
     * false.
     */
    public void onRefresh(boolean loginSuccess) {
        presenter.initGreenBeanTree(loginSuccess);
    }

    /**
     * Callbacks to the host; within this class only onClickLogin is called, from toLogin.
     */
    public interface Listener {
        void onClickBeanRule(BeanTreeInitBean treeInitBean);

        void onClickNewComerTask();

        void onClickDailyTask();

        void onClickGreenBeanShop();

        void onClickGreenBeanDetail();

        void LessWiLessWinMorenMore(View owner);

        void onClickLessWinMore();

        void onClickLevel();

        void onClickShare(BeanTreeInitBean bean);

        void onClickLogin();
    }
}
