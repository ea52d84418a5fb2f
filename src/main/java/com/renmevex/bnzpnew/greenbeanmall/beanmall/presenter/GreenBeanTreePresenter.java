/*
 * Builds the green bean tree screen from server data and turns clicks from its layers, dialogs and
 * popup into requests that update one shared BeanTreeInitBean. initGreenBeanTree starts the flow:
 * requestTreeData fetches the bean, and initAllManager builds a container and its layer managers,
 * or a login prompt when logged out. Later responses (collect bean, kill pest, buy water, rebirth,
 * remind toggle) change treeBean in place and push it back to the managers. Rebirth fetches fresh
 * data, builds a new container and fades it in over the old one. Every response handler checks
 * isViewInvalid before touching views.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.presenter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;

import com.renmevex.bnzpnew.greenbeanmall.beanmall.api.BeanApi;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.constant.DesignScale;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.exchange.GreenBeanTreeContract;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.component.TreeMorePopup;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.component.TreeViewContainner;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.component.dialog.TreeDeathDialog;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.component.dialog.TreeDialogs;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.component.dialog.TreeResurrentDialog;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.BeanTreeInitBean;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.ScoreBean;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.tree.BugManager;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.tree.GreenBeanLayer;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.tree.LevelProgressLayer;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.tree.NoLoginView;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.tree.TreeBackgroundController;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.tree.TreeController;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.tree.TreeStateAnimator;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.tree.TreeTalkController;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.tree.WaterDropManager;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.common.util.BroadcastUtil;
import com.obdatix.common.util.LogoutChecker;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.common.util.log.AppLog;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.exception.BusinessException;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.ToastObserver;
import com.obdatix.lib.base.mvp.BasePresenter;
import com.obdatix.lib.validate.ScreenUtils;
import com.obdatix.lib.validate.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Predicate;

/**
 * Implements the listener interfaces of the popup, dialogs, login view and layers, so each piece
 * can be handed `this` and report back into the same presenter state.
 */
public  class GreenBeanTreePresenter extends BasePresenter<GreenBeanTreeContract.TreeView2> implements GreenBeanTreeContract.TreePresenter,
        TreeMorePopup.TreeMoreListener, TreeDeathDialog.TreeDeathListener, TreeResurrentDialog.ResurrentListener,
        NoLoginView.NoLoginListener, GreenBeanLayer.GreenBeanListener, LevelProgressLayer.NewComerTaskListener, TreeClickListener {
    private static final String TAG = "GreenBeanTreePresenter";
    private TreeTalkController talkManager;
    private TreeBackgroundController backgroundManager;
    private TreeController bodyManager;
    private BugManager bugManager;
    private GreenBeanLayer scoreManager;
    private LevelProgressLayer upgradeManager;
    private TreeStateAnimator rightBottomManager;
    private WaterDropManager waterManager;
    private NoLoginView noLoginManager;
    private TreeMorePopup morePopup;
    /**
     * Written only by setFinishKillPetAnimation and read right after it is set there.
     */
    private boolean killPetFinished = false;

    /**
     * Container currently on screen; initAllManager replaces it directly, while switchTreeView
     * replaces it only when its fade-in ends.
     */
    TreeViewContainner treeView;

    /**
     * Shared model that the response handlers change; it starts as an empty bean so reads before
     * the first response do not meet null.
     */
    private volatile BeanTreeInitBean treeBean = new BeanTreeInitBean();
    private BeanApi api = HttpClient2.create(BeanApi.class);

    public GreenBeanTreePresenter(GreenBeanTreeContract.TreeView2 view) {
        super(view);

    }

    @Override
    public void init() {
        // Passes this presenter to the death and resurrection dialogs that the fragment manager
        // already holds, so their buttons reach purchase, invite and resurrent.
        TreeDialogs.rebindTreeDeathDialog(view.getFragmentManager(), this);
        TreeDialogs.rebindTreeResurrentDialog(view.getFragmentManager(), this);
    }

    /**
     * 构造树图和控制逻辑
     */
    private TreeViewContainner buildTreeView(BeanTreeInitBean treeBean) {

        // Order matters: the background call creates the container the other layers go into, and
        // showTree must run before showTalk because showTalk binds the talk controller to
        // bodyManager.
        TreeViewContainner treeContainer = createTreeContainer(treeBean);
        showTree(treeContainer, treeBean);
        showBug(treeContainer, treeBean);
        showTalk(treeContainer, treeBean);
        showScore(treeContainer);
        // The level progress layer is built only when the once-task flag is false; refreshAll
        // checks the same flag before refreshing it.
        if (!treeBean.isOnceTaskStatus()) {
            showUpgrade(treeContainer, treeBean);
        }
        return treeContainer;
    }

    /**
     * 构造1级树的树图和控制逻辑
     */
    private TreeViewContainner buildLevelOneTreeView(BeanTreeInitBean treeBean) {
        TreeViewContainner treeContainer = createTreeContainer(treeBean);
        // Sets level 1 on the bean passed in, which initAllManager has already stored in
        // this.treeBean, so the shared bean also reports level 1; only the tree body is drawn,
        // with no bug, talk or score layers.
        treeBean.setLevel(1);
        showTree(treeContainer, treeBean);
        return treeContainer;
    }

    /**
     * 初始化各个manager
     */
    @Override
    public void initAllManager(BeanTreeInitBean treeBean) {
        // Clears the previous container's children before a new container is built.
        if (treeView != null) {
            treeView.removeAllViews();
        }
        // A null bean comes from the logged-out start or a business error; only the background is
        // drawn, and no right-bottom or water manager is created on this path.
        if (treeBean == null) {
            if (this.treeBean == null) {
                this.treeBean = new BeanTreeInitBean();
            }
            treeView = createTreeContainer(this.treeBean);
            // A logged-out user gets the login prompt laid over the bare background.
            if (LogoutChecker.isLogout(view.getViewActivity())) {
                noLoginManager = new NoLoginView(treeView);
                noLoginManager.showNoLogin();
                noLoginManager.setListener(this);
            }
        } else {
            // Stored before building so that showScore, which reads the field, sees the same bean.
            this.treeBean = treeBean;
            if (LogoutChecker.isLogout(view.getViewActivity())) {
                treeView = buildLevelOneTreeView(treeBean);
                noLoginManager = new NoLoginView(treeView);
                noLoginManager.showNoLogin();
                noLoginManager.setListener(this);
            } else {
                treeView = buildTreeView(treeBean);
            }
            // Both the logged-out and logged-in branches get right-bottom and water managers bound
            // to the new container.
            rightBottomManager = new TreeStateAnimator(treeView);
            rightBottomManager.setListener(this);
            waterManager = new WaterDropManager(treeView);
            waterManager.setListener(this);
            initRightBottomManer(this.treeBean);
            initWaterViewManager(this.treeBean);
            // The server can flag a level-up at load time, so the dialog can appear without any
            // click.
            if (this.treeBean.isUpgradePopup()) {
                TreeDialogs.showLevelUpDialog(view.getFragmentManager(), this.treeBean);
            }
        }
    }


    /**
     * Drops shown are exactly the bean's reward list; killing pests and resurrecting call this
     * again after the list changes.
     */
    public void initWaterViewManager(BeanTreeInitBean treeBean) {
        waterManager.setWaters(treeBean.getRewards());
    }

    /**
     * 设置右下角信息
     */
    public void initRightBottomManer(BeanTreeInitBean treeBean) {
        // Maps tree status to the right-bottom state: 1 gives 8 at top level, otherwise 1 plus the
        // mission list; 2 gives 2 and redraws the bug; 3 gives 4; any other status leaves it
        // unchanged. For example, status 2 sets state 2 and needs bugManager from an earlier
        // buildTreeView. Every caller passes the shared bean, so reading both the parameter and
        // this.treeBean reads one object.
        switch (treeBean.getStatus()) {
            case 1:
                if (this.treeBean.getTopLevel()) {
                    rightBottomManager.setRightState(8);
                    break;
                } else {
                    rightBottomManager.setRightState(1);
                    rightBottomManager.setMissions(this.treeBean.getRules());
                }
                break;
            case 2:
                rightBottomManager.setRightState(2);
                bugManager.showBug(treeView, this.treeBean);
                break;
            case 3:
                rightBottomManager.setRightState(4);
                break;
            default:
        }
    }

    /**
     * Cross-fades two containers for 2000 ms each, both starting at once; the field treeView keeps
     * pointing at the old container until the fade-in ends.
     */
    private void switchTreeView(final TreeViewContainner pendingRemoveTreeView, final TreeViewContainner newTreeView) {
        ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(pendingRemoveTreeView, "alpha", 1, 0);
        fadeOutAnimator.setDuration(2000);
        fadeOutAnimator.start();

        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(newTreeView, "alpha", 0, 1);
        fadeInAnimator.setDuration(2000);
        fadeInAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removes whatever treeView holds at that moment, then makes the new container
                // current.
                view.getContainer().removeView(treeView);
                treeView = newTreeView;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        fadeInAnimator.start();
    }

    /**
     * 重新生成一颗树
     */
    public void resurrect(BeanTreeInitBean treeBean) {
        // A null response leaves the dead tree on screen.
        if (treeBean != null) {
            this.treeBean = treeBean;
            // The new container is built while the old one is still visible; right-bottom and
            // water managers are bound to it at once, before the fade finishes.
            final TreeViewContainner treeContainer = buildTreeView(treeBean);
            //消失动画
            switchTreeView(treeView, treeContainer);
            rightBottomManager = new TreeStateAnimator(treeContainer);
            waterManager = new WaterDropManager(treeContainer);
            rightBottomManager.setListener(this);
            waterManager.setListener(this);
            initRightBottomManer(treeBean);
            initWaterViewManager(treeBean);

        }
    }

    /**
     * 创建背景
     */
    private TreeViewContainner createTreeContainer(BeanTreeInitBean treeBean) {
        // Screen metrics are recomputed on every build and stored in static DesignScale fields;
        // for a 1080 px wide screen treeWidth becomes (int)(1080 × 0.944) = 1019.
        DesignScale.screenWidth = ScreenUtils.getScreenWidth(view.getViewActivity());
        DesignScale.treeWidth = (int) (DesignScale.screenWidth * 0.944f);
        DesignScale.scale = DesignScale.screenWidth / (float) DesignScale.DESIGN_WIDTH;
        backgroundManager = new TreeBackgroundController();
        return backgroundManager.showTreeBack(view.getContainer(), treeBean);
    }

    /**
     * 添加树木
     */
    private void showTree(TreeViewContainner container, BeanTreeInitBean treeBean) {
        // Each build makes a fresh controller, so bodyManager always refers to the tree in the
        // latest built container.
        bodyManager = new TreeController();
        bodyManager.showTree(container, treeBean);
    }

    /**
     * 添加虫
     */
    private void showBug(TreeViewContainner treeContainner, BeanTreeInitBean treeBean) {
        bugManager = new BugManager();
        bugManager.showBug(treeContainner, treeBean);
    }

    /**
     * 添加气泡
     */
    private void showTalk(TreeViewContainner treeContainner, BeanTreeInitBean treeBean) {
        talkManager = new TreeTalkController();
        talkManager.addToContainner(treeContainner, treeBean);
        // Lets bodyManager.startTalk, called from onClickBean, reach this talk controller.
        bodyManager.bindTalk(talkManager);
    }

    /**
     * 添加绿豆
     */
    private void showScore(TreeViewContainner treeContainner) {
        scoreManager = new GreenBeanLayer();
        scoreManager.addToContainner(treeContainner, treeBean, this);
    }

    /**
     * 添加升级
     */
    private void showUpgrade(TreeViewContainner treeContainner, BeanTreeInitBean treeBean) {
        upgradeManager = new LevelProgressLayer();
        upgradeManager.addToContainner(treeContainner, treeBean, this);
    }

    /**
     * 清理卡片上的虫
     */
    public void clearBugs() {

        // Runs the local pest-removal effect only; no request is sent.
        bugManager.killPest();
    }

    @Override
    public void changeStatus() {

    }


    @Override
    public void clickShowDialog() {
        TreeDialogs.showLevelUpDialog(view.getFragmentManager(), treeBean);
    }


    @Override
    public void clickLevelTaskDialog() {
        TreeDialogs.showLevelTaskDialog(view.getFragmentManager(), treeBean);
    }

    @Override
    public void showResurrentDialog() {
        // This listener only logs; the rebirth request is reached through onClickRebirth, which
        // passes the presenter itself.
        TreeDialogs.showTreeResurrentDialog(view.getFragmentManager(), new TreeResurrentDialog.ResurrentListener() {
            @Override
            public void resurrent(TreeResurrentDialog dialog) {
                AppLog.i(TAG, "复活");
            }
        });
    }

    @Override
    public void showMorePopupWindow(View view) {
        // Shown without a callback, unlike the popup built in onClickTitleMore.
        new TreeMorePopup(view).show(true);
    }

    @Override
    public void showLevelMaxDialog() {
        TreeDialogs.showLevelMaxDialog(view.getFragmentManager());
    }

    @Override
    public void showDeathDialog() {
        // Both buttons here only log; onClickRebirth shows the same dialog with this presenter as
        // listener.
        TreeDialogs.showTreeDeathDialog(view.getFragmentManager(), treeBean, new TreeDeathDialog.TreeDeathListener() {
            @Override
            public void purchase(TreeDeathDialog dialog) {
                AppLog.i(TAG, "购买");
            }

            @Override
            public void invite(TreeDeathDialog dialog) {
                AppLog.i(TAG, "邀请");
            }
        });
    }

    @Override
    public void task() {

    }


    /**
     * Needs the managers made by buildTreeView; it is reached from receiveBean after every
     * response field has been copied into the bean.
     */
    private void refreshAll(BeanTreeInitBean treeBean) {
        backgroundManager.refresh(treeBean);
        bodyManager.refresh(treeBean);
        bugManager.refresh(treeBean);
        talkManager.refresh(treeBean);
        scoreManager.refresh(treeBean);
        if (!treeBean.isOnceTaskStatus() && upgradeManager != null) {
            upgradeManager.refresh(treeBean);
        }
    }

    @Override
    public void onDestroy() {
        // Only the water and right-bottom managers are released here.
        if (waterManager != null) {
            waterManager.onDestroyed();
        }
        if (rightBottomManager != null) {
            rightBottomManager.onDestroy();
        }
    }

    @Override
    public void initGreenBeanTree(boolean isLogin) {
        // A logged-out user sees the placeholder at once; the tree request is still sent, and a
        // successful reply rebuilds through initAllManager.
        if (!isLogin) {
            initAllManager(null);
        }
        requestTreeData(false);
    }

    /*
     * 领取绿豆
     *
     * */
    @Override
    public void onClickBean(BeanTreeInitBean.Rewards rewards) {
        // Checked before receiveBean sends its request, so these read the reward list at the time
        // of the click; when it is empty, the tree talks and the home screen is told to refresh,
        // and the collect request is still sent.
        if (treeBean.getRewards().size() == 0) {
            bodyManager.startTalk();
        }
        if (treeBean.getRewards().size() == 0) {
            BroadcastUtil.sendBroad(view.getViewActivity(), "UPDATE_HOME_FRAGMENT_DATA", null);
        }
        receiveBean(rewards);
    }

    @Override
    public void onClickMaxLevel() {
        if (view == null || treeBean == null) {
            return;
        }
        TreeDialogs.showLevelMaxDialog(view.getFragmentManager());
    }


    /**
     * 清除虫
     */
    @Override
    public void onClickSick() {
        requestKillPest();
    }

    @Override
    public void onClickRebirth() {
        // Without rebirth water the death dialog offers buying or inviting and reports back here;
        // with water the resurrection dialog calls resurrent, which sends the rebirth request.
        if (!treeBean.getRebirthWater()) {
            StatisticsUtil.simpleStatisticsAction(view.getViewActivity(), "C0890010");
            TreeDialogs.showTreeDeathDialog(view.getFragmentManager(), treeBean, this);
        } else {
            TreeDialogs.showTreeResurrentDialog(view.getFragmentManager(), this);
        }
    }

    @Override
    public void onClickMission(BeanTreeInitBean.Rules rules) {
        TreeDialogs.showLevelTaskDialog(view.getFragmentManager(), treeBean);
    }

    @Override
    public void setFinishKillPetAnimation(boolean isFinishKillPet) {
        // When the kill animation ends, drops and right-bottom state are rebuilt from the rewards
        // and status 1 that requestKillPest stored.
        this.killPetFinished = isFinishKillPet;
        if (killPetFinished) {//清虫动画执行结束
            waterManager.setWaters(treeBean.getRewards());
            initRightBottomManer(treeBean);
        }
    }

    /**
     * 购买复活水
     */
    @Override
    public void purchase(TreeDeathDialog deathDialog) {
        StatisticsUtil.simpleStatisticsAction(view.getViewActivity(), "C0890012");
        // Handing the dialog along lets the purchase response dismiss it.
        buyRebirthWater(deathDialog);
    }

    /**
     * 邀请
     */
    @Override
    public void invite(TreeDeathDialog dialog) {
        StatisticsUtil.simpleStatisticsAction(view.getViewActivity(), "C0890013");
        // Passes the whole bean to the host listener's share handler.
        view.getListener().onClickShare(treeBean);
    }

    /*小树苗登陆事件*/
    @Override
    public void onClickLogin() {
        StatisticsUtil.simpleStatisticsAction(view.getViewActivity(), "C0890001");
        view.toLogin();
    }

    /*绿豆商城登陆事件*/
    @Override
    public void onClickShopUnLogin() {
        if (view.getListener() != null) {
            view.getListener().onClickGreenBeanShop();
        }

    }

    @Override
    public void onClickTitleMore(View anchor) {
        // Kept in a field so requestRemindToggle can dismiss it after its response; show gets the
        // inverse of the current push-remind flag.
        morePopup = new TreeMorePopup(anchor);
        morePopup.setCallBack(this);
        morePopup.show(!treeBean.getPushRemind());
        StatisticsUtil.simpleStatisticsAction(view.getViewActivity(), "C0890002");
    }

    @Override
    public void openRemind(TreeMorePopup popup) {
        // The statistics event depends on the state before the toggle.
        if (treeBean.getPushRemind()) {
            StatisticsUtil.simpleStatisticsAction(view.getViewActivity(), "C0890005");
        } else {
            StatisticsUtil.simpleStatisticsAction(view.getViewActivity(), "C0890004");
        }
        // Requests the opposite of the current flag; the local flag is flipped only when the
        // response arrives.
        requestRemindToggle(!treeBean.getPushRemind());
    }

    @Override
    public void treeRule(TreeMorePopup popup) {
        if (view.getListener() != null) {
            view.getListener().onClickBeanRule(treeBean);
        }
        popup.dismiss();
        StatisticsUtil.simpleStatisticsAction(view.getViewActivity(), "C0890003");
    }

    @Override
    public void resurrent(TreeResurrentDialog dialog) {
        // The death animation starts before the request; finishReBirthAnimator in requestRebirth's
        // onComplete ends it.
        rightBottomManager.showDeathGif();
        StatisticsUtil.simpleStatisticsAction(view.getViewActivity(), "C0890011");
        requestRebirth();
    }

    @Override
    public void clickBeanNum() {
        if (view.getListener() != null) {
            view.getListener().onClickGreenBeanDetail();
        }
    }

    @Override
    public void clickBeanShop() {
        if (view.getListener() != null) {
            view.getListener().onClickGreenBeanShop();
        }
    }

    @Override
    public void clickLessWinMore() {
        if (view.getListener() != null) {
            view.getListener().onClickLessWinMore();
        }
    }

    @Override
    public void clickDailyTask() {
        if (view.getListener() != null) {
            view.getListener().onClickDailyTask();
        }
    }

    @Override
    public void addLessWinMore(View view) {
        if (this.view.getListener() != null) {
            this.view.getListener().LessWiLessWinMorenMore(view);
        }

    }

    @Override
    public void clickLevel() {
        if (view.getListener() != null) {
            view.getListener().onClickLevel();
        }
    }

    @Override
    public void clickNewComerTask() {
        if (view.getListener() != null) {
            view.getListener().onClickNewComerTask();
        }
    }

    /**
     * Invalid means no view, or a view whose activity is finishing; a view whose context is not an
     * Activity counts as valid.
     */
    private boolean isViewInvalid() {
        boolean isInvalid = true;
        if (view != null) {
            isInvalid = false;
            if (view.getViewActivity() instanceof Activity) {
                Activity activity = (Activity) view.getViewActivity();
                if (activity == null || activity.isFinishing()) {
                    isInvalid = true;
                }
            }
        }
        return isInvalid;
    }

    /**********************************************请求逻辑*********************************************/
    private void requestKillPest() {
        // Only a null response is filtered out; if that happens onNext is skipped but onComplete
        // still runs, so the sick animation still ends.
        Map<String, String> map = new HashMap();
        api.killPetTask(map).compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .filter(new Predicate<BaseResponse<List<BeanTreeInitBean.Rewards>>>() {
                    @Override
                    public boolean test(BaseResponse<List<BeanTreeInitBean.Rewards>> listBaseResponse) throws Exception {
                        return listBaseResponse != null;
                    }
                })
                .map(BaseResponse::getData)
                .subscribe(new ToastObserver<List<BeanTreeInitBean.Rewards>>(view.getViewActivity()) {
                    @Override
                    public void onNext(List<BeanTreeInitBean.Rewards> rewards) {
                        if (!isViewInvalid()) {
                            bugManager.killPest();
                            bodyManager.killPest();
                            talkManager.dismiss();
                            // Status 1 and the new rewards are stored here for
                            // setFinishKillPetAnimation to read once the kill animation ends.
                            treeBean.setStatus(1);
                            treeBean.setRewards(rewards);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (!isViewInvalid()) {
                            rightBottomManager.finishSickGIf();
                        }
                    }
                });
    }


    private void requestRebirth() {
        Map<String, String> map = new HashMap();
        // The response body is ignored; success leads to a fresh tree request in resurrect mode.
        api.reBirthTask(map).compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .subscribe(new ToastObserver<BaseResponse<Object>>(view.getViewActivity()) {
                    @Override
                    public void onNext(BaseResponse<Object> objectBaseResponse) {
                        if (!isViewInvalid()) {
                            requestTreeData(true);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (!isViewInvalid()) {
                            rightBottomManager.finishReBirthAnimator();
                        }
                    }
                });
    }


    /**
     * isResurrect picks the path: false rebuilds in place through initAllManager, true cross-fades
     * a new tree through resurrect.
     */
    private void requestTreeData(final boolean isResurrect) {
        Map<String, String> map = new HashMap();
        api.initBeanTreeTask(map).compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .filter(new Predicate<BaseResponse<BeanTreeInitBean>>() {
                    @Override
                    public boolean test(BaseResponse<BeanTreeInitBean> beanTreeInitBeanBaseResponse) throws Exception {
                        return beanTreeInitBeanBaseResponse != null;
                    }
                })
                .map(BaseResponse::getData)
                .subscribe(new ToastObserver<BeanTreeInitBean>(view.getViewActivity()) {
                    @Override
                    public void onNext(BeanTreeInitBean beanTreeInitBean) {
                        if (!isViewInvalid()) {
                            if (!isResurrect) {
                                initAllManager(beanTreeInitBean);
                            } else {
                                resurrect(beanTreeInitBean);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (isViewInvalid()) {

                        }
                    }

                    @Override
                    public void onBusinessError(BusinessException e) {
                        super.onBusinessError(e);
                        if (!isViewInvalid()) {
                            // A business error still leaves the placeholder background on screen
                            // rather than a blank container.
                            initAllManager(null);
                        }
                    }
                });
    }


    /**
     * Both the response and its data must be non-null; if the item is filtered out, onComplete
     * still dismisses the death dialog.
     */
    private void buyRebirthWater(TreeDeathDialog deathDialog) {
        Map<String, String> map = new HashMap();
        api.buyReborthWater(map).compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .filter(new Predicate<BaseResponse<ScoreBean>>() {
                    @Override
                    public boolean test(BaseResponse<ScoreBean> scoreBeanBaseResponse) throws Exception {
                        return scoreBeanBaseResponse != null && scoreBeanBaseResponse.getData() != null;
                    }
                })
                .map(BaseResponse::getData)
                .subscribe(new ToastObserver<ScoreBean>(view.getViewActivity()) {
                    @Override
                    public void onNext(ScoreBean scoreBean) {
                        if (!isViewInvalid()) {
                            treeBean.setScore(scoreBean.getScore());
                            if (scoreManager != null) {
                                scoreManager.setNum(scoreBean.getScore());
                            }
                            // With water set, the next onClickRebirth goes straight to the
                            // resurrection dialog.
                            treeBean.setRebirthWater(true);
                            TreeDialogs.showTreeResurrentDialog(view.getFragmentManager(), GreenBeanTreePresenter.this);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (!isViewInvalid()) {
                            deathDialog.dismiss();
                        }
                    }
                });

    }

    /**
     * Both ids are sent as strings taken from the tapped reward.
     */
    private void receiveBean(BeanTreeInitBean.Rewards rewards) {
        Map<String, String> map = new HashMap();
        map.put("businessType", String.valueOf(rewards.getBusinessType()));
        map.put("beansRewradId", String.valueOf(rewards.getBeansRewradId()));
        api.receiveBeanTask(map).compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .filter(new Predicate<BaseResponse<ScoreBean>>() {
                    @Override
                    public boolean test(BaseResponse<ScoreBean> scoreBeanBaseResponse) throws Exception {
                        return scoreBeanBaseResponse != null && scoreBeanBaseResponse.getData() != null;
                    }
                })
                .map(BaseResponse::getData)
                .subscribe(new ToastObserver<ScoreBean>(view.getViewActivity()) {

                    @Override
                    public void onNext(ScoreBean scoreBean) {
                        if (!isViewInvalid()) {
                            if (scoreManager != null) {
                                scoreManager.setNum(scoreBean.getScore());
                            }
                            treeBean.setScore(scoreBean.getScore());
                            //更新右下按钮的内容
                            treeBean.setRules(scoreBean.getRules());
                            treeBean.setTopLevel(scoreBean.isTopLevel());
                            if (rightBottomManager != null) {
                                // Right-bottom state is recomputed from the rules and top-level
                                // flag just stored, before the level fields below are updated.
                                initRightBottomManer(treeBean);
                            }

                            //更新进度条
                            treeBean.setLevel(scoreBean.getLevel());
                            treeBean.setUpgradeProgress(scoreBean.getUpgradeProgress());
                            if (upgradeManager != null) {
                                upgradeManager.set(treeBean);
                            }
                            treeBean.setTreeImage(scoreBean.getTreeImage());
                            treeBean.setUpgradePopup(scoreBean.isUpgradePopup());//如果升级了数据里面会带参数
                            treeBean.setContinueSignDesc(scoreBean.getContinueSignDesc());
                            // Every response field is stored before this call, so each layer
                            // refreshes from the complete bean.
                            refreshAll(treeBean);
                            // A level-up dialog takes precedence; the sign-in dialog appears only
                            // when there is no level-up and the response carries sign data.
                            if (treeBean.isUpgradePopup()) {//如果升级了数据里面会带参数
                                TreeDialogs.showLevelUpDialog(view.getFragmentManager(), treeBean);
                            } else {
                                if (scoreBean.getUserSign() != null) {
                                    TreeDialogs.showUserSignDialog(view.getFragmentManager(), scoreBean.getUserSign());
                                }

                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The flag is sent as "true" or "false"; without a data map, the observer gets the whole
     * response so its message can be shown.
     */
    private void requestRemindToggle(boolean remind) {
        Map<String, String> map = new HashMap<>();
        map.put("remind", String.valueOf(remind));
        api.remindToggle(map).compose(new DefaultTransformer<>(view.getViewActivity()))
                .compose(view.bindToLifecycle())
                .filter(new Predicate<BaseResponse<ScoreBean>>() {
                    @Override
                    public boolean test(BaseResponse<ScoreBean> scoreBeanBaseResponse) throws Exception {
                        return scoreBeanBaseResponse != null;
                    }
                }).subscribe(new ToastObserver<BaseResponse<ScoreBean>>(view.getViewActivity()) {

            @Override
            public void onNext(BaseResponse<ScoreBean> scoreBeanBaseResponse) {
                if (isViewInvalid()) {
                    return;
                }
                // Flips the local flag rather than storing the requested value; the two match
                // because openRemind asked for the opposite of this same flag.
                treeBean.setPushRemind(!treeBean.getPushRemind());
                ToastUtils.showShortStr(scoreBeanBaseResponse.getMsg());
                morePopup.dismiss();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
