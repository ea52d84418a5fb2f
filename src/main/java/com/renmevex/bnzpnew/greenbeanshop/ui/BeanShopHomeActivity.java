/*
 * Home screen that stacks up to five sections in one RecyclerView through a vlayout
 * DelegateAdapter, with each section owned by a fixed slot in slotAdapters. The HomeView callbacks
 * create a section's adapter on its first data and update it afterwards, or empty its slot when
 * data is missing. None of this reaches the screen until displayData runs. displayData rebuilds
 * the adapter list from the filled slots in slot order, and only when completeCount equals
 * netCount. onRefresh zeroes both counters and reissues the requests; pull-to-refresh, the
 * OverCallback given to TimeLimitAdapter and some onResume paths all reach it.
 */
package com.renmevex.bnzpnew.greenbeanshop.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.renmevex.bnzpnew.greenbeanshop.R;
import com.renmevex.bnzpnew.greenbeanshop.adapter.BannerAdapter;
import com.renmevex.bnzpnew.greenbeanshop.adapter.GoodCategoryTabAdapter;
import com.renmevex.bnzpnew.greenbeanshop.adapter.LoginBarAdapter;
import com.renmevex.bnzpnew.greenbeanshop.adapter.NewcomerWelfareSectionAdapter;
import com.renmevex.bnzpnew.greenbeanshop.adapter.OfficerAdapter;
import com.renmevex.bnzpnew.greenbeanshop.adapter.TimeLimitAdapter;
import com.renmevex.bnzpnew.greenbeanshop.api.OverCallback;
import com.renmevex.bnzpnew.greenbeanshop.contract.HomeContract;
import com.renmevex.bnzpnew.greenbeanshop.entity.GoodCategoryEntity;
import com.renmevex.bnzpnew.greenbeanshop.entity.TimeLimitEntity;
import com.renmevex.bnzpnew.greenbeanshop.presenter.HomePresenterImpl;
import com.renmevex.bnzpnew.greenbeanshop.widget.OuterRecyclerView;
import com.obdatix.common.entity.BaseGoodEntity;
import com.obdatix.common.presenter.CountdownTimer;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.common.util.LogoutChecker;
import com.obdatix.lib.base.mvp.AbsActivity;
import com.obdatix.lib.validate.ScreenUtil2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@Route(path = "/greenbeanshop/home")
public class BeanShopHomeActivity extends AbsActivity<HomeContract.HomePresenter> implements SwipeRefreshLayout.OnRefreshListener, HomeContract.HomeView{
    private Context context;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private SwipeRefreshLayout refreshLayout;
    private OuterRecyclerView recyclerView;
    private VirtualLayoutManager layoutManager;

    private DelegateAdapter delegateAdapter;
    private RecyclerView.RecycledViewPool recycledViewPool;

    /**
     * Used only as view-type keys for the recycled view pool limits.
     */
    private final int BANNER_ITEM_TYPE = 0;//头部banner
    private final int LOGIN_BAR_ITEM_TYPE = 1;//登录栏
    private final int WELFARE_ITEM_TYPE = 2;//新人福利
    private final int FLASH_SALE_ITEM_TYPE = 3;
    private final int PRODUCT_ITEM_TYPE = 4;//商品列表

    private final int FLASH_SALE_MIN_COUNT = 3;

    private final int SECTION_COUNT = 4;
    /**
     * Also the slot count: initSlots and displayData walk indexes 0 to 4.
     */
    private final int POOL_SIZE = 5;//pool大小
    private final int PRODUCT_COLUMN_COUNT = 3;

    /**
     * Compared only for equality in displayData and zeroed by onRefresh; the logged-out path bumps
     * both together, so it never unbalances them.
     */
    private int netCount = 0;
    private int completeCount = 0;

    /**
     * The adapters handed to delegateAdapter by the last displayData; clearSlot consults it.
     */
    private final List<DelegateAdapter.Adapter> activeAdapters = new LinkedList<>();
    /**
     * Slot index is the section's place on screen: 0 banner, 1 login bar, 2 welfare, 3 flash sale,
     * 4 product list; the next displayData leaves out any null entry.
     */
    private final SparseArray<DelegateAdapter.Adapter> slotAdapters = new SparseArray<>(4);

    /**
     * firstResume makes onResume skip its logic once, since initView already loaded. wasLoggedIn
     * is the login state recorded in initView and after each full refresh in onResume.
     * fromNewIntent forces that full refresh on the next resume.
     */
    private boolean firstResume = true;
    private boolean wasLoggedIn = false;
    private boolean fromNewIntent = false;

    private CountdownTimer countDownTimer;
    /**
     * Each field points at the adapter created for its slot and keeps pointing at it after the
     * slot is emptied.
     */
    BannerAdapter bannerAdapter;
    LoginBarAdapter loginBarAdapter;
    NewcomerWelfareSectionAdapter welfareAdapter;
    OfficerAdapter chiefOfficerAdapter;
    TimeLimitAdapter flashSaleAdapter;
    GoodCategoryTabAdapter productListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.beanshop_home_activity;
    }

    @Override
    protected void initView() {
        context = this;
        // The presenter and timer are created before any request, and loadHomeData runs last,
        // after setupRecyclerPool has attached the adapter that the callbacks' results end up in.
        presenter = new HomePresenterImpl(this);
        countDownTimer = new CountdownTimer();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolbarTitle);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(com.obdatix.lib.R.drawable.back);
            toolbar.setTitle("");
            toolbarTitle.setText("青豆商城");
            toolbar.setNavigationOnClickListener(new BeanShopHomeClickListener(this));
        }
        if(getSupportActionBar()!=null){
            getSupportActionBar().setTitle("");
        }

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_shop_home);
        refreshLayout.setColorSchemeColors(context.getResources().getColor(R.color.green_v46));
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (OuterRecyclerView) findViewById(R.id.rv_shop_home);
        recyclerView.setNestedScrollingEnabled(false);
        layoutManager = new VirtualLayoutManager(context);

        if (LogoutChecker.isLogout(context)) {
            wasLoggedIn = false;
        } else {
            wasLoggedIn = true;
        }

        setupRecyclerPool();

        loadHomeData();
    }

    final void onNavigationClick(View view) {
        onBackPressed();
    }

    /**
     * When logged out, welfare isn't requested; the login bar is filled locally with balance 0 and
     * both counters rise by one, leaving their difference unchanged.
     */
    private void loadHomeData(){
        presenter.getProductData();
        presenter.getTimeLimitData();
        presenter.getTopBannerData();
        if (!LogoutChecker.isLogout(this)){
            presenter.getNewWelfareData();
            presenter.getLoginBarData();
        } else {
            addLoginBarItem(0);
            addNetCount();
            addCompeletCount();
        }
    }

    private void setupRecyclerPool(){
        recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);
        // Types 0, 1 and 2 are capped at POOL_SIZE views, type 5 at 3 and type 6 at 10.
        recycledViewPool.setMaxRecycledViews(BANNER_ITEM_TYPE, POOL_SIZE);
        recycledViewPool.setMaxRecycledViews(LOGIN_BAR_ITEM_TYPE, POOL_SIZE);
        recycledViewPool.setMaxRecycledViews(WELFARE_ITEM_TYPE, POOL_SIZE);
        recycledViewPool.setMaxRecycledViews(5, 3);
        recycledViewPool.setMaxRecycledViews(6, 10);

        recyclerView.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager,false);
        recyclerView.setAdapter(delegateAdapter);
        initSlots();
    }

    /**
     * Puts explicit null entries for keys 0 to 4; displayData treats null as an empty slot.
     */
    private void initSlots(){
        for(int i = 0; i < POOL_SIZE; ++i){
            slotAdapters.put(i, null);
        }
    }

    @Override
    public void addNetCount() {
        ++netCount;
    }

    @Override
    public void addCompeletCount() {
        ++completeCount;
    }

    @Override
    public void addTopBannerItem(List<JumpEntity> topBannerBeans) {
        // Null or empty data empties slot 0 through clearSlot; otherwise the adapter is made once
        // and later given the new list.
        if (CollectionUtil.isEmpty(topBannerBeans)) {
            if (slotAdapters.get(0) != null) {
                clearSlot(0, slotAdapters.get(0));
                return;
            } else {
                return;
            }
        }
        if (slotAdapters.get(0) == null) {
            bannerAdapter = new BannerAdapter(topBannerBeans);
            slotAdapters.put(0, bannerAdapter);
        } else {
            bannerAdapter.setAdapterData(topBannerBeans);
        }
    }

    @Override
    public void addLoginBarItem(int balance){
        // The login bar slot is never emptied; later calls only change the balance.
        if (slotAdapters.get(1) == null){
            loginBarAdapter = new LoginBarAdapter(balance, context);
            slotAdapters.put(1, loginBarAdapter);
        } else {
            loginBarAdapter.setBalance(balance);
        }
    }

    @Override
    public void addNewcomerWelfareItem(List<BaseGoodEntity> welfareBeans) {
        if (CollectionUtil.isEmpty(welfareBeans)) {
            if (slotAdapters.get(2) != null) {
                clearSlot(2, slotAdapters.get(2));
            }
        } else {
            if (slotAdapters.get(2) == null) {
                welfareAdapter = new NewcomerWelfareSectionAdapter(welfareBeans);
                slotAdapters.put(2, welfareAdapter);
            } else {
                welfareAdapter.setAdapterData(welfareBeans);
            }
        }
    }

    @Override
    public void addChiefExperienceOfficerItem(List<String> chiefExperienceOfficerBean) {
    }

    @Override
    public void addTimeLimitSupriceItem(TimeLimitEntity timeLimitSupriceBean) {
        // Fewer than FLASH_SALE_MIN_COUNT items hides the section: 2 items empty slot 3, while 3
        // items fill it.
        if (timeLimitSupriceBean == null ||
                CollectionUtil.isEmpty(timeLimitSupriceBean.getFlashSaleList())
                || timeLimitSupriceBean.getFlashSaleList().size() < FLASH_SALE_MIN_COUNT) {
            if (slotAdapters.get(3) != null) {
                clearSlot(3, slotAdapters.get(3));
            }
        } else {
            if (slotAdapters.get(3) == null) {
                // When the adapter calls over(), the whole page is refreshed through onRefresh.
                flashSaleAdapter = new TimeLimitAdapter(timeLimitSupriceBean, countDownTimer, new OverCallback() {
                    @Override
                    public void over() {
                        onRefresh();
                    }
                });
                slotAdapters.put(3, flashSaleAdapter);
            } else {
                flashSaleAdapter.setGoods(timeLimitSupriceBean);
            }
        }
    }

    @Override
    public void addProductListItem(List<GoodCategoryEntity> productListBean) {
        if (CollectionUtil.isEmpty(productListBean)) {
            if (slotAdapters.get(4) != null){
                clearSlot(4, slotAdapters.get(4));
            }
            return;
        }
        // A category with id 0 is put in front on every call, so 4 categories from the server
        // become 5 tabs, the first being the extra one.
        List<GoodCategoryEntity> tempList = new ArrayList<>();
        GoodCategoryEntity allCategory =  new GoodCategoryEntity();
        allCategory.setId(0);
        allCategory.setName("全部");
        tempList.add(allCategory);
        tempList.addAll(productListBean);
        if (slotAdapters.get(4) == null) {
            // The tab adapter gets the RecyclerView and a height of screen height minus status bar
            // height minus dp2px(96).
            productListAdapter = new GoodCategoryTabAdapter(tempList, getSupportFragmentManager(),
                    ScreenUtil2.getScreenHeight((Activity) context) - ScreenUtil2.getStatusBarHeight(context) - ScreenUtil2.dp2px(context,96),recyclerView);
            slotAdapters.put(4, productListAdapter);
        } else {
            productListAdapter.setListData(tempList);
        }
    }

    @Override
    public void closeRefresh(){
        if (refreshLayout != null && refreshLayout.isRefreshing()){
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void startRefresh(){
        if (refreshLayout != null && !refreshLayout.isRefreshing()){
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void displayData(){
        // For example, netCount 4 with completeCount 3 skips the rebuild; once both read 4, every
        // non-null slot from 0 to 4 is added in order and the adapter is reset.
        if (completeCount == netCount){
            activeAdapters.clear();
            for (int index = 0; index < POOL_SIZE; index++){
                if (slotAdapters.get(index) != null){
                    activeAdapters.add(slotAdapters.get(index));
                }
            }
            delegateAdapter.clear();
            delegateAdapter.setAdapters(activeAdapters);
            delegateAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 清空指定模块
     */
    private void clearSlot(int type, DelegateAdapter.Adapter adapter){
        // A slot is emptied only when its adapter is in activeAdapters, that is, shown by the last
        // displayData; a filled slot not yet displayed stays filled. The screen changes at the
        // next displayData.
        if (adapter != null) {
            int position = activeAdapters.indexOf(adapter);
            if (position >= 0) {
                slotAdapters.put(type, null);
            }
        }
    }

    public void adjustIntercept(boolean isIntercept) {
        // Does nothing before initView has found the RecyclerView.
        if (recyclerView != null) {
            recyclerView.setNeedIntercept(isIntercept);
        }
    }

    @Override
    public void onRefresh(){
        // Zeroing first makes displayData wait for this round; when logged out, slot 2 is emptied
        // locally because no welfare request is sent.
        netCount = 0;
        completeCount = 0;
        presenter.getProductData();
        presenter.getTopBannerData();
        if (!LogoutChecker.isLogout(this)){
            presenter.getNewWelfareData();
            presenter.getLoginBarData();
        } else {
            addLoginBarItem(0);
            addNetCount();
            addCompeletCount();
            clearSlot(2, slotAdapters.get(2));
        }
        presenter.getTimeLimitData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes the next onResume take the full-refresh branch whatever the login state.
        fromNewIntent = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!firstResume) {
            // wasLoggedIn != isLogout is true when the login state is unchanged; for example,
            // staying logged in gives true != false. In that case only welfare and login bar are
            // fetched, and only when logged in. A changed state or a new intent leads to the full
            // refresh below.
            if (wasLoggedIn != LogoutChecker.isLogout(context) && !fromNewIntent) {
                if (!LogoutChecker.isLogout(context)) {
                    presenter.getNewWelfareData();
                    presenter.getLoginBarData();
                }
            } else {
                // If slot 4 is displayed, emptying it first makes addProductListItem create a new
                // tab adapter instead of updating the old one.
                clearSlot(4, productListAdapter);
                onRefresh();
                wasLoggedIn = !LogoutChecker.isLogout(context);
                fromNewIntent = false;
            }
        } else {
            firstResume = false;
        }
        // Banner looping is turned on at every resume and off in onStop.
        if (bannerAdapter != null) {
            bannerAdapter.setLooping(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer shared with TimeLimitAdapter is released with the activity.
        countDownTimer.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (bannerAdapter != null) {
            bannerAdapter.setLooping(false);
        }
    }

}
