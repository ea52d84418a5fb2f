/*
 * Builds a scrolling mall page out of separate section adapters and fills them from asynchronous
 * presenter callbacks. Each section adapter lives in a sparse array under a fixed integer slot.
 * The show* callbacks create, update or remove a slot, and displayData then hands the non-null
 * slots, in ascending slot order, to one DelegateAdapter on a RecyclerView. onCreateView must run
 * before onActivityCreated, because the first builds the refresh layout and list that the one-time
 * setup then uses. Voting, sign-in sharing and task lists are two-step flows: a click asks the
 * presenter for data, a later callback opens the popup, and fields such as the current vote and
 * the selected option carry state between the two steps.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.renmevex.bnzpnew.greenbeanmall.R;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.adapter.BannerSectionAdapter;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.adapter.BeanRecommendSectionAdapter;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.adapter.GreenBeanTreeAdapter;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.adapter.LimitTimeAdapter;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.adapter.PunchCardSectionAdapter;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.adapter.SignAttendanceAdapter;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.adapter.VpBannerAdapter;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.component.RuleIntroPopupWindow;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.component.SignSharePopup;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.component.VoteDownPopupWindow;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.component.dialog.TaskBottomDialog;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.BeanTaskEntity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.BeanTreeInitBean;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.ClockInCardsEntity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.ExchangeFirstScreenEntity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.ExchangeGoodsEntity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.ExchangeMallClassEntity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.ExchangeRankingEntity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.ExchangeSecondScreenEntity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.HomePageVoteMode;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.SignEntity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.SignResultEntity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.exchange.ExchangeActionCallback;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.exchange.GreenBeanExchangeContract.ExchangePresenter;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.exchange.GreenBeanExchangeContract.ExchangeView;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.exchange.LoadingView;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.presenter.ExchangeMallPresenter;
import com.obdatix.common.adapter.SingleViewDelegateAdapter;
import com.obdatix.common.component.ShareBitmapPopupWindow;
import com.obdatix.common.component.guide.GuideManager;
import com.obdatix.common.component.guide.GuideStep;
import com.obdatix.common.component.loopviewpager.LoopViewPager;
import com.obdatix.common.entity.BaseGoodEntity;
import com.obdatix.common.entity.DuiBaEntity;
import com.renmevex.bnzpnew.clockIn.entity.MiniCodeEntity;
import com.obdatix.common.event.EventTagProvider;
import com.obdatix.common.route.RouteConfig.WebRoutes;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.common.share.ShareUtil;
import com.obdatix.common.util.AppConfig;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.common.util.LogoutChecker;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.lib.base.mvp.AbsFragment;
import com.obdatix.lib.validate.ScreenUtil2;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.quanovan.qeventbus.EventBusProvider;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Serves as the presenter's view and as the listener for the vote pager, the share popups, the bet
 * popup and the bean tree fragment, so every user action and every server reply comes back to this
 * one object.
 */
public class ExchangeMallFragment extends AbsFragment<ExchangePresenter>
		implements ViewPager.OnPageChangeListener, ShareBitmapPopupWindow.ShareCallback, ExchangeActionCallback,
		ExchangeView, VoteDownPopupWindow.VoteClickListener, SignSharePopup.ShareClickListener, GreenBeanTreeFragment.Listener {

	/**
	 * Fragment tag that LoginSuccessReceiver looks up to find the bean tree fragment and refresh
	 * it.
	 */
	public static final String BEAN_TREE_TAG = "beanTree";

	/**
	 * Set in onAttach and again in onActivityCreated. The onAttach assignment matters because
	 * initRecyclerView, run from onCreateView, already reads it for the layout manager and the
	 * refresh color.
	 */
	private Activity mActivity;

    /**
     * 视图相关
     */
    private View mRootView;
    private FrameLayout mRootLayout;

    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    private RecyclerView.RecycledViewPool mRecycledViewPool;
    /**
     * Bottom margin in pixels under the sign section, scaled from 10 design pixels in initMargin.
     */
    private int mItemMargin;
    private DelegateAdapter mDelegateAdapter;
    /**
     * Assigned only after the one-time setup, then handed to the sign adapter so its clicks come
     * back to exchangeOnClick and the sign handlers.
     */
    private ExchangeActionCallback mViewCallback;

	/**
	 * Blocks a second task-list request while one is pending. The task click handlers set it, and
	 * only setLoadingStatus clears it.
	 */
	public boolean isTaskRequesting = false;
	private TaskBottomDialog mTaskDialog;

    /**
     * 存储所有子adapter的容器
     */
    private final List<DelegateAdapter.Adapter> mActiveAdapters = new LinkedList<>();
    /**
     * Sections keyed by the TYPE_ constants, where a null or absent key means the section is
     * hidden. displayData reads keys 0 to 11 in order, so the key also fixes where the section
     * sits on the page.
     */
    private final SparseArray<DelegateAdapter.Adapter> mAdapterSlots = new SparseArray<>(9);

    /**
     * 标识当前的View是否进行了基本初始化的标识位。
     * true 进行了
     */
    private boolean mInitialized = false;
    private boolean mDataRequested = false;

    /**
     * Slot keys: their numeric order is the order of the sections on screen.
     */
    private static final int TYPE_BEAN_TREE = 0; // 青豆树
    private static final int TYPE_USER_TASK = 1;
    private static final int TYPE_SIGN = 3; //签到
    private static final int TYPE_RANKING = 4;
    private static final int TYPE_BANNER = 5; //首页banner

    private static final int TYPE_GOODS = 6;
    private static final int TYPE_BEAN_CLASS = 7;
    private static final int TYPE_SECOND_SCREEN = 8;
    private static final int TYPE_MINI_TAB = 9;
    private static final int TYPE_CLOCK_IN = 10; //打卡
    private static final int TYPE_GOODS_GRID = 11; //青豆商城商品GRID
    private static final int TYPE_VOTE_LIST = 12;


    /**
     * Set before an exchange request and cleared in showDuiBaEntity, so repeated taps don't send
     * duplicate exchange requests.
     */
    private boolean isExchanging;
    private GreenBeanTreeAdapter mBeanTreeAdapter;
    private GreenBeanTreeFragment mBeanTreeFragment;

    private ExchangeFirstScreenEntity mFirstScreenEntity;
    private List<ExchangeMallClassEntity> mBeanClasses;
    /**
     * One goods list per class, kept at the same index as the class in mBeanClasses, and replaced
     * whenever data is reloaded.
     */
    private List<List<ExchangeRankingEntity>> mRankingLists;

    private VoteIndexReceiver mVoteIndexReceiver;
    private LoginSuccessReceiver mLoginReceiver;


    /**
     * 投票
     */
    private SingleViewDelegateAdapter mVoteAdapter;
    private LoopViewPager mVoteBannerPager;
    /**
     * Stake entered in the bet popup, kept until showGotoVoteResult writes it into the chosen
     * option.
     */
    private int mVoteBetAmount;
    private HomePageVoteMode mVoteMode;
    /**
     * Vote card the user last tapped; gotoVote, showBeanBalance and showGotoVoteResult all read
     * it.
     */
    private HomePageVoteMode.Results mCurrentVote;
    /**
     * One dot per real vote, rebuilt by buildDots and toggled by onPageSelected.
     */
    private List<ImageView> mDotViews;
    private RuleIntroPopupWindow mRuleIntroPopup;
    private VoteDownPopupWindow mVoteDownPopup;
    /**
     * 1 for the red option and 2 for the blue; the code subtracts 1 from it to index the option
     * list.
     */
    private int mSelectedOption;
    // 签到composite组合布局
    private SignAttendanceAdapter mSignAdapter;
    private SignEntity mSignEntity;
    /**
     * 1 for daily tasks and 0 for newcomer tasks; passed both to the request and to the task
     * dialog.
     */
    private int mTaskListType;


    /**
     * 打开签到分享按钮
     */
    private ShareBitmapPopupWindow mSharePopup;
    private SignSharePopup mSignResultPopup;
    /**
     * Starts as an empty object so onShareClick can read its URLs before any sign-in. It is
     * replaced in showSignResult and filled in by the two share-asset callbacks.
     */
    private SignResultEntity mSignResult = new SignResultEntity();
    /**
     * Kept as a field so onDestroy can stop its timer.
     */
    LimitTimeAdapter mCountdownAdapter;

    public static ExchangeMallFragment newInstance() {
        return new ExchangeMallFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mActivity = getActivity();

        // Guarded so the setup and the first load happen once per fragment instance, even if this
        // callback runs again. It relies on mRefreshLayout and mRecyclerView from onCreateView.
        if (!mInitialized) {
            initMargin();
            initAdapters();
            loadAllData();
            mInitialized = true;
            mViewCallback = this;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds a presenter for this view on every call; the reference is not kept here.
        new ExchangeMallPresenter(this);

        // The inflated root is cached, so a returning fragment reuses its list and adapters
        // instead of rebuilding them.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.exchange_mall_fragment, container, false);
            initRecyclerView();
        }

        // A view can have only one parent. Detaching it from the old container lets the framework
        // attach it again without an IllegalStateException.
        if (mRootView != null && mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }

        return mRootView;
    }

    private void initMargin() {
        // Scales 10 design pixels by screen width over 375. A 1080 px wide screen gives 10 × 2.88
        // = 28 px; without an activity the fallback of 720 gives 10 × 1.92 = 19 px after
        // truncation.
        mItemMargin = getRealPxValue(10, (float) ((mActivity != null ? ScreenUtil2.getScreenWidth(mActivity) : 720) * 1.00 / 375));
        // Turns the refresh spinner on for the first load; this needs mRefreshLayout from
        // onCreateView.
        showProgress();
    }

    /**
     * Multiplies the design pixels by the scale and truncates toward zero.
     */
    public static int getRealPxValue(int dessignPx, float scaleRate) {
        return (int) (dessignPx * 1.00f * scaleRate);
    }

    private void initAdapters() {
        // Pre-fills keys 0 to 11 with null so each of these slots exists before any response
        // arrives.
        for (int i = 0; i < 12; i++) {
            mAdapterSlots.put(i, null);
        }


        mBeanClasses = new ArrayList<>();

        StickyLayoutHelper stickyLayoutHelper = new StickyLayoutHelper();
        // 青豆树
        mBeanTreeFragment=new GreenBeanTreeFragment();
        mBeanTreeFragment.setListener(this);
        // The bean tree section hosts mBeanTreeFragment through the fragment manager, and the
        // fragment reports its clicks back through the Listener methods below.
        mBeanTreeAdapter = new GreenBeanTreeAdapter(getContext(), new LinearLayoutHelper(), getFragmentManager(),mBeanTreeFragment);

        mAdapterSlots.put(TYPE_BEAN_TREE, mBeanTreeAdapter);

        mRankingLists = new ArrayList<>();

        // Consumes every touch while a refresh runs, so the list can't be scrolled or tapped until
        // the refresh ends.
        mRecyclerView.setOnTouchListener((v, event) -> {
            if (mRefreshLayout.isRefreshing()) {
                return true;
            }
            return false;
        });

        // Any EventTagProvider posted on the bus switches the bean tree into its logged-out view.
        // The subscription is tagged with this class's simple name.
        EventBusProvider.getEventBus().register(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (o instanceof EventTagProvider) {
                    mBeanTreeFragment.showNoLogin();
                }
            }
        }, this.getClass().getSimpleName());
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws if a receiver was never registered, for example when mActivity
        // was null in onResume. The catch lets teardown continue.
        try {
            if(mActivity!=null) {
                mActivity.unregisterReceiver(mVoteIndexReceiver);
                mActivity.unregisterReceiver(mLoginReceiver);
            }
        } catch (Exception e) {
            Log.e("receiver", "unregister");
        }
        // Stops the countdown so its timer stops after the fragment is destroyed.
        if(mCountdownAdapter!=null){
            mCountdownAdapter.stopTimer();
        }

    }

    @Override
    public void onResume() {
        Log.e("TAG","onResume");
        super.onResume();
	    // Sign and clock-in states are refreshed on every resume, not only on the first load.
	    presenter.getSignData();
	    presenter.getClockinData();
        // Each receiver is created once. Later resumes skip registration because the field is no
        // longer null.
        if (mVoteIndexReceiver == null) {
            mVoteIndexReceiver = new VoteIndexReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("UPDATE_HOME_FRAGMENT_VOTE_INDEX_DATA");
            if(mActivity!=null) {
                mActivity.registerReceiver(mVoteIndexReceiver, intentFilter);
            }
        }

        //登录成功以后的广播
        if (mLoginReceiver == null) {
            mLoginReceiver = new LoginSuccessReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("UPDATE_LOGIN_SUCCESS");
            if(mActivity!=null) {
                mActivity.registerReceiver(mLoginReceiver, intentFilter);
            }

        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.mActivity = (Activity) context;
        }
    }
    private void initRecyclerView() {
        mRefreshLayout = mRootView.findViewById(R.id.swipe_container);
        // The color comes from the activity's resources, so this step is skipped while the
        // fragment isn't attached.
        if (isAdded() && mActivity != null) {
            mRefreshLayout.setColorSchemeColors(mActivity.getResources().getColor(R.color.green_v46));
        }
        // Pull-to-refresh reloads the bean tree, every section and the clock-in cards.
        mRefreshLayout.setOnRefreshListener(() -> {
            if (mBeanTreeAdapter != null) {
                mBeanTreeAdapter.onRefresh();
            }
            loadAllData();
            presenter.getClockinData();
        });
        mRootLayout = mRootView.findViewById(R.id.lay_exchange_root);
        mRecyclerView = mRootView.findViewById(R.id.rv_list);
        // Layout管理器
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(virtualLayoutManager);

        // ViewPool，可以被复用的ItemView的公用缓存池子
        mRecycledViewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to five recycled holders each for view types 0 to 4 and 13 in a pool shared by
        // all section adapters.
        mRecycledViewPool.setMaxRecycledViews(0, 5);
        mRecycledViewPool.setMaxRecycledViews(1, 5);
        mRecycledViewPool.setMaxRecycledViews(2, 5);
        mRecycledViewPool.setMaxRecycledViews(3, 5);
        mRecycledViewPool.setMaxRecycledViews(4, 5);
        mRecycledViewPool.setMaxRecycledViews(13, 5);
        mRecyclerView.setRecycledViewPool(mRecycledViewPool);

        // 管理多类型Adapter
        mDelegateAdapter = new DelegateAdapter(virtualLayoutManager, false);
        mRecyclerView.setAdapter(mDelegateAdapter);
    }


    private void loadAllData() {
    	// Posted to the view's message queue rather than set directly, so the spinner change runs
    	// after the work already queued there.
    	mRefreshLayout.post(() -> mRefreshLayout.setRefreshing(true));

        /**
         * 初始化排行榜
         */
        mRankingLists = new ArrayList<>();

        // Responses come back through the show* callbacks in any order. Each updates its own slot,
        // and most of them call displayData.
        presenter.getUserTask();
        presenter.getBeanClass();
        presenter.getVoteIndex();
		presenter.initData();
        presenter.getSignData();
        mDataRequested = false;
    }



    /**
     * Creates the sign section on the first call and updates it afterwards. The cached mSignEntity
     * is applied at creation because showSignData may have arrived before this adapter existed,
     * when it had nothing to update.
     */
    private void bindFirstScreen(ExchangeFirstScreenEntity mFirstScreenEntity) {
        mSignAdapter = (SignAttendanceAdapter) mAdapterSlots.get(TYPE_SIGN);
        if (mSignAdapter == null) {
            LinearLayoutHelper rankingLayoutHelper = new LinearLayoutHelper();
            rankingLayoutHelper.setMargin(0, 0, 0, mItemMargin);

            mSignAdapter = new SignAttendanceAdapter(mActivity, rankingLayoutHelper, 1, mFirstScreenEntity, mViewCallback);
            mSignAdapter.setSignEntity(mSignEntity);

            mAdapterSlots.put(TYPE_SIGN, mSignAdapter);
        } else {
            // The item count is forced back to 1 so an updated section shows again.
            mSignAdapter.setmFirstScreenEntity(mFirstScreenEntity);
            mSignAdapter.itemCount = 1;
        }
    }

    /**
     * On the first call, creates the vote section in the given slot together with its rule and bet
     * popups. Later calls only set pendingBinds to 1 on the existing adapter.
     */
    private void ensureVoteAdapter(final int insertIndex) {
        mVoteAdapter = (SingleViewDelegateAdapter) mAdapterSlots.get(insertIndex);

        if (mVoteAdapter == null) {
            SingleLayoutHelper linearLayoutHelper = new SingleLayoutHelper();

            //规则弹框
            mRuleIntroPopup=new RuleIntroPopupWindow(mActivity);
            //投票弹框
            mVoteDownPopup=new VoteDownPopupWindow(mActivity);
            mVoteDownPopup.setVoteClickListener(this);

            mVoteAdapter = new SingleViewDelegateAdapter(mActivity, linearLayoutHelper, 1) {
                @Override
                public int getItemViewType(int position) {
                    // Every item of this section reports view type 13.
                    return 13;
                }

                @Override
                public void onBindViewHolder(SingleViewDelegateAdapter.ContainerViewHolder holder, int position) {
                    // Binding runs only while pendingBinds is positive; showVoteIndex sets it to 2
                    // and ensureVoteAdapter sets it to 1.
                    if (this.pendingBinds > 0) {
                        super.onBindViewHolder(holder, position);

                        holder.addView(mActivity, R.layout.home_page_vote);

                        //投票相关
                        LinearLayout mVoteDesc = (LinearLayout) holder.findViewById(R.id.lay_main_vote_desc);
                        LinearLayout mLayVoteRoot = (LinearLayout) holder.findViewById(R.id.lay_main_vote_root);
                        mVoteDesc.setOnClickListener(view -> onVoteHomeClick(view));

                        //规则点击事件
                        FrameLayout mVoteQues = (FrameLayout) holder.findViewById(R.id.lay_main_vote_ques);
                        //首页有无投票
                        if (mVoteMode != null && mVoteMode.getResults() != null && mVoteMode.getResults().size() > 0) {
                            // Listeners on the previous pager are cleared before the reference is
                            // replaced, so the old pager no longer drives onPageSelected.
                            if (mVoteBannerPager != null) {
                                mVoteBannerPager.clearOnPageChangeListeners();
                            }
                            mVoteBannerPager = (LoopViewPager) holder.findViewById(R.id.vpVoteBanner);
                            LinearLayout dotLayout = (LinearLayout) holder.findViewById(R.id.layDot);
                            setupVoteBanner(mVoteBannerPager, mVoteMode, dotLayout);
                            mLayVoteRoot.setVisibility(View.VISIBLE);
                            //规则弹框
                            mVoteQues.setOnClickListener(view -> onRuleClick(view));
                        } else {
                            // With no votes the whole block is hidden, but the section stays in
                            // the list.
                            mLayVoteRoot.setVisibility(View.GONE);
                        }
                    }
                }

            final void onVoteHomeClick(View view) {
                StatisticsUtil.simpleStatisticsAction(mActivity,"C0960002");
                VoteHomeActivity.launchActivity(mActivity);
            }

            final void onRuleClick(View view) {
                // Clears any title and content left over from a bet-success message before the
                // rule popup is shown.
                mRuleIntroPopup.setContent(null);
                mRuleIntroPopup.setTitle(null);
                mRuleIntroPopup.showAtLocation(mRootLayout,Gravity.TOP,0,0);
            }

            @Override
            protected void onBindViewHolderWithOffset(SingleViewDelegateAdapter.ContainerViewHolder holder, int position, int offsetTotal) {
                super.onBindViewHolderWithOffset(holder, position, offsetTotal);

            }
        }; // 子view复用的adapter
    

        mAdapterSlots.put(insertIndex, mVoteAdapter);
    } else {
        mVoteAdapter.pendingBinds = 1;
    }
}

    /**
     * Rebuilds one dot per vote and enables the first. The caller guarantees a size of at least 1,
     * since get(0) fails on an empty list.
     */
    private void buildDots(int size, LinearLayout dotLayout) {
        mDotViews = new ArrayList<>();
        dotLayout.removeAllViews();
        for (int i = 0; i < size; i++) {
            ImageView dot = (ImageView) getLayoutInflater().inflate(R.layout.vote_tv_dots, dotLayout, false);
            mDotViews.add(dot);
            dotLayout.addView(dot);
        }
        dotLayout.requestLayout();
        mDotViews.get(0).setEnabled(true);
    }

    /**
     * Inflates one vote card and returns null when the vote has fewer than two options;
     * setupVoteBanner drops those nulls. The red option is checked before the blue, so a bet on
     * option 0 decides the display even if option 1 also has one. A bet of 50 on option 0 reads
     * 押红方50个青豆, and both buttons are disabled.
     */
    private View createVoteItemView(HomePageVoteMode.Results results) {
        View voteView = getLayoutInflater().inflate(R.layout.vote_home_content, null);

        TextView mTvFirst = (TextView) voteView.findViewById(R.id.tv_main_vote_first);
        TextView mTvSecond = (TextView) voteView.findViewById(R.id.tv_main_vote_second);
        TextView mJoinNum = (TextView) voteView.findViewById(R.id.tv_vote_join_num);
        TextView mTvPublish = (TextView) voteView.findViewById(R.id.tv_vote_publish_time);
        TextView mTvTitle = (TextView) voteView.findViewById(R.id.tv_vote_title);
        TextView mTvOdds = (TextView) voteView.findViewById(R.id.tv_vote_odds);
        LinearLayout mLayBet = (LinearLayout) voteView.findViewById(R.id.lay_vote_betting);
        TextView mTvRedBet = (TextView) voteView.findViewById(R.id.tv_vote_red_betting);
        TextView mTvBlueBet = (TextView) voteView.findViewById(R.id.tv_vote_blue_betting);

        View mFloatRed = voteView.findViewById(R.id.view_main_vote_red_float);
        View mFloatBlue = voteView.findViewById(R.id.view_main_vote_blue_float);

        if (results.getOptionList() != null && results.getOptionList().size() > 1) {
            mTvFirst.setText(StringUtils.getNonNUllString(results.getOptionList().get(0).getTitle()));
            mTvSecond.setText(StringUtils.getNonNUllString(results.getOptionList().get(1).getTitle()));
            mJoinNum.setText(StringUtils.getNonNUllString(results.getBettingCntText()));
            mTvPublish.setText(StringUtils.getNonNUllString(results.getPublishTimeText()));
            mTvTitle.setText(StringUtils.getNonNUllString(results.getTitle()).trim());
            mTvOdds.setText(StringUtils.getNonNUllString(results.getOddsText()));

            mTvFirst.setOnClickListener(view -> onRedBet(results, view));
            mTvSecond.setOnClickListener(view -> onBlueBet(results, view));

            if (results.getOptionList().get(0).getBetting() > 0) {
                mLayBet.setVisibility(View.VISIBLE);
                mTvRedBet.setText("押红方" + results.getOptionList().get(0).getBetting() + "个青豆");
                mTvRedBet.setVisibility(View.VISIBLE);
                mTvBlueBet.setVisibility(View.GONE);

                mTvFirst.setEnabled(false);
                mTvSecond.setEnabled(false);
                mFloatRed.setVisibility(View.GONE);
                mFloatBlue.setVisibility(View.VISIBLE);

            } else if (results.getOptionList().get(1).getBetting() > 0) {
                mLayBet.setVisibility(View.VISIBLE);
                mTvBlueBet.setText("押蓝方" + results.getOptionList().get(1).getBetting() + "个青豆");
                mTvBlueBet.setVisibility(View.VISIBLE);
                mTvRedBet.setVisibility(View.GONE);

                mTvFirst.setEnabled(false);
                mTvSecond.setEnabled(false);
                mFloatRed.setVisibility(View.VISIBLE);
                mFloatBlue.setVisibility(View.GONE);
            } else {
                // No bet yet: both buttons are enabled with their active backgrounds, and the bet
                // line is hidden.
                mLayBet.setVisibility(View.GONE);

                mTvFirst.setBackgroundResource(R.drawable.shape_red_vote_2r_enable);
                mTvSecond.setBackgroundResource(R.drawable.shape_blue_vote_2r_enable);
                mTvFirst.setEnabled(true);
                mTvSecond.setEnabled(true);
                mFloatRed.setVisibility(View.GONE);
                mFloatBlue.setVisibility(View.GONE);
            }
        } else {
            voteView = null;
        }
        return voteView;
    }

    // 投票
    final void onRedBet(HomePageVoteMode.Results results, View view) {
        if (LogoutChecker.isLogout(mActivity)) {
            toLogin();
        } else {
            //点击打开对话框
            mSelectedOption = 1;
            mVoteDownPopup.setOdds(results.getOdds());
            //获取青豆余额
            presenter.getBeanBalance();
            StatisticsUtil.simpleStatisticsAction(mActivity,"C0960001");
            mCurrentVote = results;
            mCurrentVote = results;
        }
    }

    /**
     * Same flow as onRedBet, for the blue side (option 2).
     */
    final void onBlueBet(HomePageVoteMode.Results results, View view) {
        if (LogoutChecker.isLogout(mActivity)) {
            toLogin();
        } else {
            mSelectedOption = 2;
            mVoteDownPopup.setOdds(results.getOdds());
            presenter.getBeanBalance();
            StatisticsUtil.simpleStatisticsAction(mActivity,"C0960001");
            mCurrentVote = results;
        }
    }

    /**
     * Fills the pager with one card per vote and the dot row with one dot per vote. A single vote
     * disables scrolling and looping and hides the dots; more votes autoplay with a 4000 ms delay.
     */
    private void setupVoteBanner(LoopViewPager pager, HomePageVoteMode model, LinearLayout dotLayout) {
        if (model == null || model.getResults() == null || model.getResults().isEmpty()) {
            return;
        }

        int voteResultSize = model.getResults().size();

        List<HomePageVoteMode.Results> voteResultList = new ArrayList<HomePageVoteMode.Results>();
        for (int i = 0; i < voteResultSize; i++) {
            voteResultList.add(model.getResults().get(i));
        }

        if (voteResultList.size() > 0) {
            buildDots(voteResultSize, dotLayout);

            if (voteResultList.size() == 1) {
                pager.setScrollable(false);
                pager.setLooperPic(false);
                pager.setBoundaryLooping(false);
                dotLayout.setVisibility(View.GONE);
            } else {
                pager.setDelayLongDutation(4000);
                pager.setLooperPic(true);
                // Removing the listener first keeps the fragment from being registered twice on
                // the same pager.
                pager.removeOnPageChangeListener(this);
                pager.addOnPageChangeListener(this);
                dotLayout.setVisibility(View.VISIBLE);
            }

            // Pads short lists for the looping pager: [a] becomes [a,a,a] and [a,b] becomes
            // [a,b,a,b]. The dots still count the real votes, and onPageSelected maps pages back
            // to them with a modulo.
            if (voteResultList.size() == 1) {
                voteResultList.add(voteResultList.get(0));
                voteResultList.add(voteResultList.get(0));
            } else if (voteResultList.size() == 2) {
                voteResultList.add(voteResultList.get(0));
                voteResultList.add(voteResultList.get(1));
            }
            List<View> viewList = new ArrayList<>();
            for (int j = 0; j < voteResultList.size(); j++) {
                View view = createVoteItemView(voteResultList.get(j));
                if (view != null) {
                    viewList.add(view);
                }
            }
            VpBannerAdapter voteAdapter = new VpBannerAdapter(viewList);
            pager.setAdapter(voteAdapter);
        }
    }

    /**
     * Reuses the adapter in the slot or creates a new one. When its timer fires, the initial data
     * is requested again through the presenter.
     */
    private void updateCountdown(final int insertIndex, ExchangeGoodsEntity mCountDownEntity) {
        mCountdownAdapter = (LimitTimeAdapter) mAdapterSlots.get(insertIndex);
        if (mCountdownAdapter == null) {
            mCountdownAdapter=new LimitTimeAdapter(mCountDownEntity);
            mCountdownAdapter.setTimeListener(() -> presenter.initData());
            mAdapterSlots.put(insertIndex, mCountdownAdapter);
        } else {
            mCountdownAdapter.setGoods(mCountDownEntity);
        }
    }


    /**
     * Replaces the clock-in slot with a new adapter on each call. The more button opens login when
     * the user is logged out, and the clock-in plan route otherwise.
     */
    private void putClockInCards(final int insertIndex, List<ClockInCardsEntity> clockInCardsEntities) {
        PunchCardSectionAdapter punchCardSectionAdapter = new PunchCardSectionAdapter(clockInCardsEntities, new PunchCardSectionAdapter.OnClickMoreListener() {
            @Override
            public void onClickMore() {
                if (LogoutChecker.isLogout(getContext())) {
                    RouteNavigator.newInstance("/me/login").navigation(getContext());
                } else {
                    RouteNavigator.newInstance("/clockin/plan").navigation(getContext());
                }
            }
        });
        mAdapterSlots.put(insertIndex, punchCardSectionAdapter);
    }


    /**
     * A new adapter replaces any earlier goods section in the slot.
     */
    private void putGoods(final int insertIndex, List<BaseGoodEntity> goodEntities) {
        BeanRecommendSectionAdapter beanRecommendSectionAdapter = new BeanRecommendSectionAdapter(goodEntities);


        mAdapterSlots.put(insertIndex, beanRecommendSectionAdapter);
    }

    /**
     * Nulls the slot only when that adapter is currently on screen in mActiveAdapters. The change
     * appears after the next displayData call.
     */
    private void removeAdapterSlot(int slot, DelegateAdapter.Adapter currAdapter) {
        if (currAdapter != null && mActiveAdapters.indexOf(currAdapter) >= 0) {
            mAdapterSlots.put(slot, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    // 跳到登录页
    public void toLogin() {
        // Opens the login route with request code 1.
        RouteNavigator.newInstance("/me/login").navigation(mActivity, 1);
    }

    @Override
    public void exchangeOnClick(int type, Object data) {
        // Logged-out users go to login for every type. Type 2 opens the task page when data is
        // null, or follows a JumpEntity. Type 3 starts one exchange for a ranking item while no
        // other is pending. Type 4 opens the exchange mall through the same presenter call, with a
        // null id and URL.
        if (LogoutChecker.isLogout(mActivity)) {
            toLogin();
        } else {
            switch (type) {

                case 2:
                    if (data == null) {
                        // 点击比豆任务
                        BeanTaskActivity.launchActivity(mActivity);
                    } else {
                        if(data instanceof JumpEntity) {
                            if (LogoutChecker.isLogout(mActivity)) {
                                toLogin();
                            } else {
                                JumpUtil.jump(mActivity, (JumpEntity) data);
                            }
                        }
                    }
                    break;
                case 3:  // 兑换
                    if (data != null) {
                        if (data instanceof ExchangeRankingEntity) {
                            ExchangeRankingEntity exchangeRankingEntity = (ExchangeRankingEntity) data;
                            if(!isExchanging){
                                isExchanging = true;
	                            presenter.getExchangeTask(String.valueOf(exchangeRankingEntity.getDuibdGoodsId()), exchangeRankingEntity.getUrl());
                            }

                        }
                    }
                    break;
                case 4: // 兑换商城
                    StatisticsUtil.simpleStatisticsAction(mActivity,"C0850001");
                    presenter.getExchangeTask(null, null);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onSignClick() {
        if (LogoutChecker.isLogout(mActivity)) {
            toLogin();
        } else {
            presenter.sign();
        }
    }

    @Override
    public void onShareClick() {
        // The share popup needs both the mini-program code and the sign picture. Any missing one
        // is requested, and whichever callback completes the pair opens the popup; if both are
        // already cached, it opens now.
        if(TextUtils.isEmpty(mSignResult.miniCodeUrl)){
            presenter.getMiniQRCodeUrl(mSignEntity.miniAppShareUrl,mSignEntity.urlKey);
        }
        if(TextUtils.isEmpty(mSignResult.url)){
            presenter.getAttendancePicture();
        }
        if(!TextUtils.isEmpty(mSignResult.miniCodeUrl)&&!TextUtils.isEmpty(mSignResult.url)){
            showSharePopup();
        }

    }

    @Override
    public void onClickShare(BeanTreeInitBean entity) {
        if(mActivity instanceof Activity) {
            ShareUtil.showShare(mActivity,entity.getShareLogo(),entity.getShareTitle(),entity.getShareSubTitle(),entity.getShareUrl(), false);
        }
    }

    @Override
    public void onClickLogin() {
        toLogin();
    }

    @Override
    public void onClickGreenBeanDetail() {
        WebRoutes.routeToBaseWebActivity(mActivity, AppConfig.treeLevelUrl);
    }

    @Override
    public void onClickBeanRule(BeanTreeInitBean entity) {
        WebRoutes.routeToBaseWebActivity(mActivity, entity.getRuleUrl(),"greentree","青豆树规则",500);
    }

    @Override
    public void onClickGreenBeanShop() {
        RouteNavigator.newInstance("/greenbeanshop/home").navigation();
    }

    @Override
    public void onClickLevel() {
        WebRoutes.routeToBaseWebActivity(mActivity, AppConfig.treeLevelUrl);
    }

    @Override
    public void onClickLessWinMore() {
        WebRoutes.routeToBaseWebActivity(mActivity, AppConfig.topicBetUrl);
    }

    @Override
    public void onClickDailyTask() {
        // Ignores the tap while a task-list request is pending; type 1 asks for daily tasks.
        if(!isTaskRequesting){
            mTaskListType=1;
            isTaskRequesting=true;
            presenter.getTaskList(mTaskListType);
        }
    }

    @Override
    public void onClickNewComerTask() {
        // Same guard; type 0 asks for newcomer tasks.
        if(!isTaskRequesting){
            mTaskListType=0;
            isTaskRequesting=true;
            presenter.getTaskList(mTaskListType);
        }

    }

    @Override
    public void LessWiLessWinMorenMore(View view) {
        // Shows the guide for this view only when the guide manager allows it, then records that
        // it was shown.
        if (GuideManager.getInstance().canShowLessWinMore(getContext())) {
            GuideStep guide = new GuideStep(view, R.drawable.guide_less_win_more, 0, 4, 0);
            GuideManager.getInstance().addStep(guide, 4);
            GuideManager.getInstance().showGuide(getActivity());
            GuideManager.getInstance().setLessWinMoreGuide(getContext());
        }
    }

/***********************************************************************************************
 *
 * 异步方法
 *
 *
 ***********************************************************************************************/
    @Override
    public void showBeanClass(List<ExchangeMallClassEntity> datas) {

        // A null list only resets the ranking lists and leaves mBeanClasses unchanged.
        if (datas == null) {
            mRankingLists = new ArrayList<>();
        } else {
            mBeanClasses.clear();
            mBeanClasses.addAll(datas);

            int classSize = datas.size();

            // An empty placeholder per class keeps the positions aligned. Then one goods request
            // per class carries its position back to showBeanGoodsList; three classes give
            // positions 0, 1 and 2.
            mRankingLists = new ArrayList<>();

            for (int position = 0; position < classSize; position++) {
                List<ExchangeRankingEntity> singleRanking = new ArrayList<>();
                mRankingLists.add(singleRanking);
                presenter.getBeanGoodsList(mBeanClasses.get(position).getClassId(), position, false);
            }
        }
    }

    @Override
    public void showBeanGoodsList(List<ExchangeRankingEntity> data, int position) {

        // Drops results whose position no longer exists, such as replies to a load that has since
        // been reset.
        if (mRankingLists.size() > position) {
            mRankingLists.set(position, data);
        }
    }

    @Override
    public void showLoading() {
        super.showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        super.dismissLoadingDialog();
    }


    @Override
    public void showUserTask(ExchangeFirstScreenEntity data) {
        // Null responses are ignored.
        if (data != null) {
            mFirstScreenEntity = data;
            // Without daily tasks the sign section is removed; otherwise it is created or updated.
            // Either way the page is rebuilt.
            if(CollectionUtil.isEmpty(mFirstScreenEntity.getEveryDayTask())){
                removeAdapterSlot(TYPE_SIGN, mSignAdapter);
            }else{
                bindFirstScreen(mFirstScreenEntity);
            }

            displayData();
        }
    }

    @Override
    public void showVoteIndex(HomePageVoteMode data) {
        // Stores the votes and forces a rebind by setting pendingBinds to 2. Before the vote
        // section exists, only the model is kept.
        mVoteMode = data;
        if (mVoteAdapter != null) {
            mVoteAdapter.pendingBinds = 2;
            mVoteAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showGotoVoteResult(BaseResponse<Object> baseResponse) {
        mVoteDownPopup.dismiss();
        // Code 4000 means success. The vote index is reloaded, and the chosen option's local
        // betting is set to the stake right away so the card shows the bet; mSelectedOption 1 or 2
        // maps to index 0 or 1.
        if (baseResponse.getCode() == 4000) {
            //投注成功，然后获取一次数据
            presenter.getVoteIndex();
            // 投票成功后把之前投的结果改变
            mCurrentVote.getOptionList().get(mSelectedOption - 1).setBetting(mVoteBetAmount);

            if (mVoteAdapter != null) {
                mVoteAdapter.notifyDataSetChanged();
            }

            String choice = mCurrentVote.getOptionList().get(mSelectedOption - 1).getTitle();
            String publishText = mCurrentVote.getPublishTimeText();

            // Reuses the rule popup for the success message, built from the option title and the
            // publish time.
            mRuleIntroPopup.setContent("您押注了\"" + choice + "\"话题将在" + publishText + ",请留意APP推送通知哦");
            mRuleIntroPopup.setTitle("押注成功");
            mRuleIntroPopup.showAtLocation(mRootLayout,Gravity.TOP,0,0);
        }
    }

    @Override
    public void showBeanBalance(BaseResponse beanBalance) {
        // 4000 opens the bet popup and 4004 sends the user to login; other codes do nothing.
        if (beanBalance.getCode() == 4000) {
            int balance = 0;
            try {
                // The data is parsed as a double and truncated, so 120.5 gives 120. Unparsable
                // data leaves the balance at 0.
                double num = Double.valueOf(beanBalance.getData().toString());
                balance = (int) num;
            } catch (Exception e) {
            }
            mVoteDownPopup.setBeanBalance(balance);
            // The title text and color follow the side chosen in onRedBet or onBlueBet, with the
            // current vote's limit.
            if (mSelectedOption == 1) {
                mVoteDownPopup.setBeanTitleColor(getResources().getColor(R.color.c_ff5252), "押红方青豆(个)", mCurrentVote.getLimit());
            } else if (mSelectedOption == 2) {
                mVoteDownPopup.setBeanTitleColor(getResources().getColor(R.color.c_448aff), "押蓝方青豆(个)", mCurrentVote.getLimit());
            }
            mVoteDownPopup.showAtLocation(mRootLayout,Gravity.TOP,0,0);
        } else if (beanBalance.getCode() == 4004) {
            toLogin();
        }
    }

    @Override
    public void showDuiBaEntity(DuiBaEntity duiBaEntity) {
        // Clears the exchange guard set in exchangeOnClick.
        isExchanging = false;
        String mDuiUrl = duiBaEntity.dbUrl;
        // Opens only values that begin with http, which also covers https.
        if (!TextUtils.isEmpty(mDuiUrl) &&
                (mDuiUrl.startsWith("http") || mDuiUrl.startsWith("https"))) {
            WebRoutes.routeToBaseWebActivity(mActivity, mDuiUrl);
        }
    }

    @Override
    public void showGoods(List<BaseGoodEntity> goodList) {
        // Fewer than two goods removes the grid slot. The page is rebuilt in both cases.
        if(CollectionUtil.isEmpty(goodList)||goodList.size()<2){
            mAdapterSlots.remove(TYPE_GOODS_GRID);
        }else{
            putGoods(TYPE_GOODS_GRID, goodList);
        }
        displayData();

    }

    @Override
    public void showSignData(SignEntity signData) {
        mSignEntity = signData;
        // If the sign section exists it is refreshed now; otherwise bindFirstScreen applies the
        // cached entity later.
        mSignAdapter = (SignAttendanceAdapter) mAdapterSlots.get(TYPE_SIGN);
        if (mSignAdapter != null) {
            mSignAdapter.setSignEntity(mSignEntity);
            mSignAdapter.itemCount = 1;
            mSignAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showSignResult(SignResultEntity signData) {
        // Results are dropped when no sign entity is loaded, because the share key and the
        // mini-program URL are copied from it.
        if (mSignEntity != null) {
            signData.urlKey = mSignEntity.urlKey;
            signData.miniAppShareUrl = mSignEntity.miniAppShareUrl;
            // Replacing mSignResult discards share URLs cached for the previous result, so
            // onShareClick fetches them again unless signData already carries them.
            mSignResult = signData;
            mSignResultPopup = new SignSharePopup(getContext(), mSignResult);
            mSignResultPopup.setCallBack(this);
            mSignResultPopup.showAtLocation(mRootLayout, Gravity.TOP, 0, 0);
            // Requests sign data again so the section reflects the new sign state.
            presenter.getSignData();
        }
    }

    @Override
    public void showAttendancePicture(String url) {
        mSignResult.url = url;
        // Opens the popup only once the mini-program code is also known; transMiniCodeUrl does the
        // mirror check.
        if(!TextUtils.isEmpty(mSignResult.miniCodeUrl)&&!TextUtils.isEmpty(mSignResult.url)){
            showSharePopup();
        }

    }

    @Override
    public void transMiniCodeUrl(MiniCodeEntity entity) {
        mSignResult.miniCodeUrl = entity.qrCodeUrl;
        if(!TextUtils.isEmpty(mSignResult.miniCodeUrl)&&!TextUtils.isEmpty(mSignResult.url)){
            showSharePopup();
        }
    }

    @Override
    public void closeSharePopupWindow() {
        if(mSharePopup!=null){
            mSharePopup.dismiss();
        }
    }

    @Override
    public void showTaskList(BeanTaskEntity beanTaskEntity) {
        if(beanTaskEntity!=null){
            // Committing a task in the dialog follows that task's jump target, and mTaskListType
            // tells the dialog which list it shows.
            mTaskDialog=new TaskBottomDialog(mActivity, beanTaskEntity, new TaskBottomDialog.TaskCommitListener() {

                @Override
                public void TaskCommit(BeanTaskEntity.Tasks task) {
                    JumpUtil.jump(mActivity,task.getTaskResource());
                }
            },mTaskListType);
            mTaskDialog.show();
        }

    }

    @Override
    public void setLoadingStatus() {
        // Re-enables the task-list clicks.
        isTaskRequesting=false;
    }

    /**
     * After login, refreshes the bean tree fragment found under BEAN_TREE_TAG and reloads the user
     * tasks. It also calls judegShareBtn on the host activity when that activity is a LoadingView.
     */
    class LoginSuccessReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            if (getFragmentManager() != null) {
                Fragment targetFragment = getFragmentManager().findFragmentByTag(BEAN_TREE_TAG);
                if (targetFragment instanceof GreenBeanTreeFragment) {
                    ((GreenBeanTreeFragment) targetFragment).onRefresh(true);
                }
            }
            presenter.getUserTask();
            FragmentActivity activity = getActivity();
            if (activity instanceof LoadingView) {
                ((LoadingView) activity).judegShareBtn();
            }
        }
    }

    /**
     * A voteId of -2 always reloads the votes. Any other id reloads them only when it matches the
     * first vote shown; with no extra, the default -1 is compared like any other id.
     */
    class VoteIndexReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                int voteId = bundle.getInt("voteId", -1);
                if (voteId == -2) {
                    presenter.getVoteIndex();
                } else {
                    if (mVoteMode != null && mVoteMode.getResults() != null && mVoteMode.getResults().size() > 0) {
                        //如果第一个投票id和传过来的一样，才更新，否则不更新
                        if (voteId == mVoteMode.getResults().get(0).getId()) {
                            presenter.getVoteIndex();
                        }
                    }
                }
            }

        }
    }
    @Override
    public void showBannerView(ExchangeSecondScreenEntity data) {
        // A null focus list leaves the banner slot and the page untouched.
        if (data.getFocuses() != null) {
            putBanner(data.getFocuses());
            displayData();
        }
    }

    @Override
    public void showClockinData(List<ClockInCardsEntity> clockInCardsEntities) {
        // An empty list removes the slot without a rebuild, so the cards stay visible until the
        // next displayData call.
        if(CollectionUtil.isEmpty(clockInCardsEntities)){
            mAdapterSlots.remove(TYPE_CLOCK_IN);
        }else{
            putClockInCards(TYPE_CLOCK_IN,clockInCardsEntities);
            displayData();
        }
    }

    @Override
    public void showProgress() {
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        mRefreshLayout.setRefreshing(false);
    }

/***********************************************************************************************
 *
 *
 *
 * 页面展示相关函数Fragment
 *
 *
 ***********************************************************************************************/
    private void putBanner(List<JumpEntity> banners) {
        // A new banner adapter replaces any earlier one in the banner slot.
        BannerSectionAdapter bannerSectionAdapter = new BannerSectionAdapter(banners);


        mAdapterSlots.put(TYPE_BANNER, bannerSectionAdapter);
    }

    /**
     * Rebuilds the visible section list from slots 0 to 11 in key order and hands it to the
     * DelegateAdapter; an absent key counts as null. Call it after any slot change for that change
     * to appear.
     */
    public void displayData() {
        mActiveAdapters.clear();
        for (int i = 0; i < 12; i++) {
            if (mAdapterSlots.get(i) != null) {
                mActiveAdapters.add(mAdapterSlots.get(i));
            }
        }
        mDelegateAdapter.setAdapters(mActiveAdapters);
        mDelegateAdapter.notifyDataSetChanged();
    }

	/**
	 * Called by the bet popup with the stake. Keeps the stake for showGotoVoteResult and sends the
	 * vote id, the stake and the chosen option's id.
	 */
	@Override
	public void gotoVote(int oddNum) {
		mVoteBetAmount = oddNum;
		presenter.gotoVote(String.valueOf(mCurrentVote.getId()), String.valueOf(oddNum),
				String.valueOf(mCurrentVote.getOptionList().get(mSelectedOption - 1).getId()));
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Position modulo the dot count maps padded pages back to votes: with two votes padded to
		// four pages, page 3 lights dot 1.
		for (int i = 0; i < mDotViews.size(); i++) {
			if (i == position % mDotViews.size()) {
				mDotViews.get(i).setEnabled(true);
			} else {
				mDotViews.get(i).setEnabled(false);
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}


	/**
	 * Shares as a mini program on the WEIXIN platform and then closes the share popup.
	 */
	@Override
	public void clickWechat() {
		shareToWechatMini();
		mSharePopup.dismiss();
	}

	 /**
     * Function: 分享微信小程序
     */
    private void shareToWechatMini() {
        // The share URL and the page path both add urlKey and isShare=1 to the mini-program URL;
        // with key abc the suffix is ?urlKey=abc&isShare=1. The listener callbacks only log.
        UMMin webMedia = new UMMin(mSignEntity.miniAppShareUrl+"?urlKey="+mSignEntity.urlKey+"&isShare=1");
        webMedia.setThumb(new UMImage(getContext(), "http://img.example/image/share_wechat_mini.png"));
        webMedia.setTitle("我正在参加每日签到，快来和我一起签到吧");
        webMedia.setDescription("签到领青豆，兑商城好礼");
        webMedia.setPath(mSignEntity.miniAppShareUrl+"?urlKey="+mSignEntity.urlKey+"&isShare=1");
        webMedia.setUserName("YOUR_MINI_PROGRAM_USERNAME");
        new ShareAction(getActivity()).withMedia(webMedia)
                .setPlatform(SHARE_MEDIA.WEIXIN).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.e("TAG","onStart");
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Log.e("TAG","onResult : ");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Log.e("TAG","onError : "+throwable);

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Log.e("TAG","onCancel : ");
            }
        }).share();
    }

	/**
	 * The other platforms go through the presenter with the current sign result.
	 */
	@Override
	public void clickCircle() {
		presenter.doShare(mSignResult,SHARE_MEDIA.WEIXIN_CIRCLE);
	}

	@Override
	public void clickQQ() {
        presenter.doShare(mSignResult,SHARE_MEDIA.QQ);
	}

	@Override
	public void clickQZone() {
        presenter.doShare(mSignResult,SHARE_MEDIA.QZONE);
	}

	@Override
	public void clickSina() {
        presenter.doShare(mSignResult,SHARE_MEDIA.SINA);
	}

	 /**
	  * The popup is built once, and the isShowing check keeps the two asset callbacks from opening
	  * it twice.
	  */
	 private void showSharePopup() {
        if(mSharePopup==null){
            mSharePopup=new ShareBitmapPopupWindow(getContext());
            mSharePopup.setCallBack(this);
        }
        if(!mSharePopup.isShowing()){
            mSharePopup.showAtLocation(mRootLayout, Gravity.TOP,0,0);
        }
    }


    /**
     * Tap in the sign-result popup: starts the share flow and closes that popup.
     */
    @Override
    public void onClickShare(View view) {
	    onShareClick();
        mSignResultPopup.dismiss();
    }
}
