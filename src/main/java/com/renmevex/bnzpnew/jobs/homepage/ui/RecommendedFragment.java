/*
 * Builds the recommended home feed as a stack of vlayout sub-adapters inside one DelegateAdapter,
 * and a pull to refresh asks the presenter to reload. showFirstScreen and showSecondScreen create
 * or drop one adapter per section key in the sections map, but only stage the change.
 * showAllScreen then copies the non-null entries, in key order, into the DelegateAdapter and
 * appends a footer, or shows an error fragment when no section remains. Each section gets tracking
 * ids derived from TRACK_BASE_ID and its key. addStatisticSequence reports resources under page
 * codes that carry position numbers.
 */
package com.renmevex.bnzpnew.jobs.homepage.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.homepage.adapter.FootSpaceAdapter;
import com.renmevex.bnzpnew.jobs.homepage.adapter.BannerAdapter2;
import com.renmevex.bnzpnew.jobs.homepage.adapter.ChannelAdapter;
import com.renmevex.bnzpnew.jobs.homepage.adapter.FamousEnterpriseDelegate;
import com.renmevex.bnzpnew.jobs.homepage.adapter.HomeTitleAdapter;
import com.renmevex.bnzpnew.jobs.homepage.adapter.InterestingJobsSection;
import com.renmevex.bnzpnew.jobs.homepage.adapter.LocalTypeAdapter;
import com.renmevex.bnzpnew.jobs.homepage.adapter.QualityJobAdapter;
import com.renmevex.bnzpnew.jobs.homepage.contract.RecommendContract;
import com.renmevex.bnzpnew.jobs.homepage.bean.FloatWindowBean;
import com.renmevex.bnzpnew.jobs.homepage.bean.HomeTitleItemBean;
import com.renmevex.bnzpnew.jobs.homepage.bean.RecommendSecondEntity;
import com.renmevex.bnzpnew.jobs.homepage.bean.RecommendedFirstEntity;
import com.renmevex.bnzpnew.jobs.homepage.bean.StatisticsBean;
import com.renmevex.bnzpnew.jobs.homepage.bean.StatisticsMapBean;
import com.renmevex.bnzpnew.jobs.homepage.component.host.JumpHost;
import com.renmevex.bnzpnew.jobs.homepage.presenter.RecommendPresenter;
import com.obdatix.common.entity.TrackPositionIdEntity;
import com.obdatix.common.fragment.ErrorFragment;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.lib.base.mvp.AbsFragment;
import com.obdatix.lib.validate.StringUtils;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class RecommendedFragment extends AbsFragment<RecommendContract.RecommendContractPresenter> implements View.OnClickListener, RecommendContract.RecommendContractView, JumpHost {

    /**
     * Number of section keys that showAllScreen scans. Only keys 0 to 7 are ever given adapters,
     * so keys 8 to 11 stay null and are skipped.
     */
    private static final int SECTION_COUNT = 12;
    private DelegateAdapter adapter;
    /**
     * Created lazily by the first showEmptyView and reused afterwards, so each later empty state
     * puts the same instance back into the container.
     */
    private ErrorFragment errorFragment;
    /**
     * Kept outside sections so setUserVisibleHint can reach the channel adapter. It stays null
     * until a non-empty channel list has been shown.
     */
    private ChannelAdapter channelAdapter;

    /**
     * Base for every section's TrackPositionIdEntity. The first id is always 1001 and the second
     * is 1001 plus the section key, so SECTION_CHANNEL (1) gives 1002 and SECTION_QUALITY (7)
     * gives 1008.
     */
    private static final long TRACK_BASE_ID = 1001;
    /**
     * Section keys also fix the display order, because showAllScreen walks the keys upward from 0:
     * the banner comes first and the quality list last.
     */
    private static final int SECTION_FOCUS = 0;
    private static final int SECTION_CHANNEL = 1;
    private static final int SECTION_STAR_COMPANY = 2;
    private static final int SECTION_LOCATION = 3;
    private static final int SECTION_TODAY = 4;
    private static final int SECTION_HOME = 5;
    private static final int SECTION_INTEREST = 6;
    private static final int SECTION_QUALITY = 7;

    /**
     * Rebuilt from scratch on every showAllScreen and handed to the DelegateAdapter as its full
     * sub-adapter list.
     */
    private final List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    /**
     * Maps a section key to its staged adapter. A null or absent key means that section is hidden.
     */
    private final SparseArray<DelegateAdapter.Adapter> sections = new SparseArray<>(SECTION_COUNT);
    /**
     * Cached across onCreateView calls, so the layout is inflated and wired once per fragment
     * instance.
     */
    private View rootView;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RecyclerView.RecycledViewPool recycledViewPool;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // 初始化默认的值
        com.renmevex.bnzpnew.jobs.homepage.config.HomeDefaultValues.initDefaultValues(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On later calls the first inflated view is returned as is, so initViews, the refresh
        // listener and the adapter setup are not repeated.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.frag_base_list, container, false);
            initViews(rootView);
        }
        return rootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Seeds the sections and starts the presenter only on the first onActivityCreated of this
        // instance, when no presenter exists yet.
        if (null == presenter) {
            initSections();
            // The new object is not assigned here, yet the next line dereferences presenter. The
            // start call therefore depends on this constructor having bound itself to the view's
            // presenter field.
            new RecommendPresenter(this);
            presenter.start();

        }
    }

    @Override
    public void showProgress() {
        // Posting queues the spinner change on the view's message queue instead of applying it at
        // once. hideProgress and setRefreshing do the same, so these calls take effect in the
        // order they were made.
        refreshLayout.post(() -> refreshLayout.setRefreshing(true));
    }

    @Override
    public void hideProgress() {
        refreshLayout.post(() -> refreshLayout.setRefreshing(false));
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        switch (v.getId()) {
            default:
                break;
        }
    }


    private void initViews(View rootView) {
        refreshLayout = rootView.findViewById(R.id.swipe_container);
        refreshLayout.setColorSchemeColors(getContext().getResources().getColor(R.color.green_v46));
        // A pull reloads both the main data and the local tags through the presenter.
        refreshLayout.setOnRefreshListener(() -> {
            presenter.initData();
            presenter.requestLocalTag();
        });

        recyclerView = rootView.findViewById(R.id.rv_list);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // One pool is shared by the RecyclerView and the banner adapter created in
        // setFocusSection, so holders can be reused between them. Each of view types 0 to 12 keeps
        // at most 5 spare holders.
        recycledViewPool = new RecyclerView.RecycledViewPool();
        // 根据类型设置 RecycledViewPool 缓存个数

        recycledViewPool.setMaxRecycledViews(0, 5);
        recycledViewPool.setMaxRecycledViews(1, 5);
        recycledViewPool.setMaxRecycledViews(2, 5);
        recycledViewPool.setMaxRecycledViews(3, 5);
        recycledViewPool.setMaxRecycledViews(4, 5);
        recycledViewPool.setMaxRecycledViews(5, 5);
        recycledViewPool.setMaxRecycledViews(6, 5);
        recycledViewPool.setMaxRecycledViews(7, 5);
        recycledViewPool.setMaxRecycledViews(8, 5);
        recycledViewPool.setMaxRecycledViews(9, 5);
        recycledViewPool.setMaxRecycledViews(10, 5);
        recycledViewPool.setMaxRecycledViews(11, 5);
        recycledViewPool.setMaxRecycledViews(12, 5);
        recyclerView.setRecycledViewPool(recycledViewPool);

        // Starts with no sub-adapters. showAllScreen installs them, so the list stays empty until
        // it runs.
        adapter = new DelegateAdapter(layoutManager,false);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Pre-filling keys 0 to 11 with null makes sections.size() equal SECTION_COUNT. showAllScreen
     * uses SECTION_COUNT as its key bound.
     */
    private void initSections() {
        for (int i = 0; i < SECTION_COUNT; i++) {
            sections.put(i, null);
        }
    }

    @Override
    public void setRefreshing(final boolean isRefreshing) {
        refreshLayout.post(() -> refreshLayout.setRefreshing(isRefreshing));
    }

    @Override
    public void showFirstScreen(final RecommendedFirstEntity entity) {
        // 焦点图
        final List<JumpEntity> focuses = entity.getFocuses();
        // A non-empty focus list replaces the banner. An empty list calls cancelTimer on the old
        // banner before dropping it, while the adapter is still reachable through sections.
        if (!CollectionUtil.isEmpty(focuses)) {
            setFocusSection(SECTION_FOCUS, focuses);
        } else {
            final BannerAdapter2 bannerAdapter = (BannerAdapter2) sections.get(SECTION_FOCUS);
            if (null != bannerAdapter) {
                bannerAdapter.cancelTimer();
            }
            removeSection(SECTION_FOCUS);
        }
        // 频道
        final List<JumpEntity> channels = entity.getChannels();
        if (!CollectionUtil.isEmpty(channels)) {
            setChannelSection(SECTION_CHANNEL, channels);
        } else {
            removeSection(SECTION_CHANNEL);
        }
        // 知名企业
        final HomeTitleItemBean starCompany = entity.getStarCompany();
        // Star companies need at least three resources. A list of 2 hides the section even though
        // the list is not empty.
        if (null == starCompany || null == starCompany.getResources() || starCompany.getResources().size() < 3) {
            removeSection(SECTION_STAR_COMPANY);
        } else {
            setStarCompanySection(SECTION_STAR_COMPANY, starCompany);
        }
        // 本地精选
        final HomeTitleItemBean location = entity.getLocation();
        // A null location bean or an empty resource list hides the local section. Any other list,
        // even with one item, shows it.
        if (null != location && !CollectionUtil.isEmpty(location.getResources())) {
            setLocationSection(SECTION_LOCATION, location);
        } else {
            removeSection(SECTION_LOCATION);
        }
    }


    @Override
    public void showSecondScreen(RecommendSecondEntity entity) {
        // 今日之选
        final HomeTitleItemBean today = entity.getToday();
        // Each section here is decided on its own: a missing bean or an empty list removes only
        // that key. Sections set by showFirstScreen are left as they are.
        if (null == today || CollectionUtil.isEmpty(today.getResources()) || today.getResources().size() <= 0) {
            removeSection(SECTION_TODAY);
        } else {
            setTodaySection(SECTION_TODAY, entity.getToday());
        }
        // 宅家赚钱
        final HomeTitleItemBean home = entity.getHome();
        if (null == home || CollectionUtil.isEmpty(home.getResources())) {
            removeSection(SECTION_HOME);
        } else {
            setHomeSection(SECTION_HOME, home);
        }
        // 有趣的工作
        final HomeTitleItemBean interest = entity.getInterest();
        // Interest needs at least four resources, so a list of 3 removes the section.
        if (null == interest || CollectionUtil.isEmpty(interest.getResources()) || interest.getResources().size() < 4) {
            removeSection(SECTION_INTEREST);
        } else {
            setInterestSection(SECTION_INTEREST, interest);
        }
        // 优质工作
        final HomeTitleItemBean qualityRecommends = entity.getQualityRecommends();
        if (null == qualityRecommends || CollectionUtil.isEmpty(qualityRecommends.getResources())) {
            removeSection(SECTION_QUALITY);
        } else {
            setQualitySection(SECTION_QUALITY, qualityRecommends);
        }


    }




    @Override
    public void showAllScreen() {
        // Clearing first keeps the sub-adapter list an exact snapshot of sections, with key order
        // 0 to 11 setting the on-screen order.
        adapters.clear();
        for (int i = 0; i < SECTION_COUNT; i++) {
            if (sections.get(i) != null) adapters.add(sections.get(i));
        }
        // If no section is left, the error fragment is shown with status 3 and the DelegateAdapter
        // gets an empty list. Otherwise a FootSpaceAdapter is appended as the last block and any
        // error view is removed.
        if (adapters.size() == 0) showEmptyView(3);
        else {
            adapters.add(new FootSpaceAdapter());
            hideEmptyView();
        }
        // Both calls run on every path, so an emptied feed also clears the items that were on
        // screen before.
        adapter.setAdapters(adapters);
        adapter.notifyDataSetChanged();
    }




    @Override
    public void showFloat(final FloatWindowBean floatWindow) {
    }

    private void removeSection(final int type) {
        // Removing the key has the same effect for showAllScreen as storing null, since it only
        // checks whether get returns null.
        if (null != sections.get(type)) {
            sections.remove(type);
        }
    }


    private void setFocusSection(final int type, final List<JumpEntity> focuses) {
        // An existing banner's timer is cancelled before its entry is overwritten, because the old
        // adapter becomes unreachable afterwards. The new banner shares recycledViewPool and
        // receives this fragment as its JumpHost.
        final BannerAdapter2 bannerAdapter = (BannerAdapter2) sections.get(type);
        if (null != bannerAdapter) {
            bannerAdapter.cancelTimer();
        }
        sections.put(type, BannerAdapter2.createAdapter(getContext(), focuses, recycledViewPool, this, new TrackPositionIdEntity(TRACK_BASE_ID, TRACK_BASE_ID + type)));
    }




    @SuppressWarnings("unchecked")
    private void setChannelSection(final int type, final List<JumpEntity> channels) {
        // Each call builds a fresh ChannelAdapter and stores the same instance both in sections
        // and in the channelAdapter field.
        channelAdapter = new ChannelAdapter(channels, this, new StatisticsBean("P0010", "C0010"), new TrackPositionIdEntity(TRACK_BASE_ID, TRACK_BASE_ID + type));
        sections.put(type, channelAdapter);
    }

    private void setStarCompanySection(final int type, final HomeTitleItemBean starCompany) {
        sections.put(type, new FamousEnterpriseDelegate(starCompany, new StatisticsMapBean("P1111", "C1111"), new StatisticsMapBean("P1110", "C1110"), new TrackPositionIdEntity(TRACK_BASE_ID, TRACK_BASE_ID + type)));
    }



    private void setLocationSection(final int type, final HomeTitleItemBean location) {
        // Writes a default title into the passed bean itself when the title is empty, so the
        // change is also seen by anyone else holding that bean.
        if (StringUtils.isEmpty(location.getTitle())) {
            location.setTitle("本地精选");
        }
        final LocalTypeAdapter localAdapter = new LocalTypeAdapter(location, 0, false);
        localAdapter.setStatistics(new StatisticsBean("P0580", "C0580"), new StatisticsBean("P0710", "C0710"));
        localAdapter.setTagStatistics(new StatisticsBean("P0581", "C0581"));
        localAdapter.setPositionIdEntity(new TrackPositionIdEntity(TRACK_BASE_ID, TRACK_BASE_ID + type));
        sections.put(type, localAdapter);
    }

    private void setTodaySection(final int type, final HomeTitleItemBean today) {
        sections.put(type, new HomeTitleAdapter(today, new TrackPositionIdEntity(TRACK_BASE_ID, TRACK_BASE_ID + type)).setStatisticsBean(new StatisticsBean("P0700", "C0700"), new StatisticsBean("P0570", "C0570")));
    }

    private void setHomeSection(final int type, final HomeTitleItemBean home) {
        if (StringUtils.isEmpty(home.getTitle())) {
            home.setTitle("宅家赚钱");
        }
        // Uses the same adapter type as the location section, but with true as the third argument,
        // customer mode on and its own statistics codes.
        final LocalTypeAdapter localAdapter = new LocalTypeAdapter(home, 0, true);
        localAdapter.setCustomer(true);
        localAdapter.setStatistics(new StatisticsBean("P0590", "C0590"), new StatisticsBean("P0720", "C0720"));
        localAdapter.setTagStatistics(new StatisticsBean("P0591", "C0591"));
        localAdapter.setPositionIdEntity(new TrackPositionIdEntity(TRACK_BASE_ID, TRACK_BASE_ID + type));
        sections.put(type, localAdapter);
    }

    private void setInterestSection(final int type, final HomeTitleItemBean interest) {
        sections.put(type, new InterestingJobsSection(interest, InterestingJobsSection.MODE_INTERESTING, new StatisticsBean("P0730", "C0730"), new StatisticsBean("P0600", "C0600"), new TrackPositionIdEntity(TRACK_BASE_ID, TRACK_BASE_ID + type)));
    }

    private void setQualitySection(final int type, final HomeTitleItemBean qualityRecommends) {
        sections.put(type, new QualityJobAdapter(qualityRecommends, new StatisticsBean("P0020", "C0020"), new TrackPositionIdEntity(TRACK_BASE_ID, TRACK_BASE_ID + type)));
    }

    @Override
    public void addStatisticSequence(JumpEntity jumpEntity, List<JumpEntity> interests, String pageCode, int index) {
        // Skips all reporting once the fragment is no longer added, since every report needs
        // getContext().
        if (!isAdded()) return;
        if (null != jumpEntity) {
            // The main resource is reported under the unchanged pageCode.
            StatisticsUtil.simpleStatisticsResourceIdAction(getContext(), pageCode, jumpEntity.resourceId);
        }
        if (interests != null && interests.size() > 0) {
            String newPageCode;
            for (int i = 0; i < interests.size(); i++) {
                // Each list item is reported under pageCode plus its position, index + i + 1,
                // padded to four digits. With pageCode X and index 2, items 0 and 1 go to X00003?
                // No: they go to X0003 and X0004.
                String count = String.format(Locale.getDefault(), "%04d", index + i + 1);
                newPageCode = pageCode + count;
                StatisticsUtil.simpleStatisticsResourceIdAction(getContext(), newPageCode, interests.get(i).resourceId);
            }
        }
    }

    @Override
    public void showEmptyView(int errorType) {
        // Without an activity the child fragment manager is not used, so the call is dropped.
        if (getActivity() == null) return;
        if (errorFragment == null) {
            errorFragment = new ErrorFragment();
        }
        errorFragment.setStatus(errorType);
        errorFragment.setTextTip(getString(R.string.pullRefresh));
        // replace swaps whatever sits in lay_perfect_root for the error fragment.
        // commitAllowingStateLoss lets this run even after the state has been saved, and accepts
        // that the transaction may be lost on restore.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.lay_perfect_root, errorFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void hideEmptyView() {
        if (getActivity() == null) return;
        // Removes the fragment only when it is actually added, so calling this with no error view
        // showing does nothing.
        if (errorFragment != null && errorFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().remove(errorFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released only if onActivityCreated ever created one.
        if (null != presenter) presenter.destroy();
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            // Reads the hint after super has stored it. When the fragment is visible, the last
            // channel adapter is switched to guide mode and refreshed with a null argument. Any
            // exception from the adapter is printed and swallowed.
            if (getUserVisibleHint()) {
                if (null != channelAdapter) {
                    channelAdapter.setShowGuide(true);
                    channelAdapter.onRefresh(null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
