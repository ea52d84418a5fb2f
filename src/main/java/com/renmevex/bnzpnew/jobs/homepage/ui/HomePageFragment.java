/*
 * Runs the home screen: a city label, a search bar, a coupon button, a floating promo image, and a
 * tab strip over a ViewPager of job-list fragments. The fragment list and the title list are built
 * side by side, so position i in each refers to the same page. An optional new-user page goes
 * first, and an optional local page sits right after the recommended page; LocationTabHelper flags
 * decide whether each one appears. Event-bus events rebuild the tabs when those flags change. A
 * city-change broadcast, sent after the user picks a city, starts a background intern check whose
 * result is broadcast again.
 */
package com.renmevex.bnzpnew.jobs.homepage.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.homepage.adapter.HomePageFragmentPagerAdapter;
import com.renmevex.bnzpnew.jobs.homepage.bean.FloatWindowBean;
import com.renmevex.bnzpnew.jobs.homepage.event.HomeTabShowEvent;
import com.renmevex.bnzpnew.jobs.homepage.event.NewPeopleTabShowEvent;
import com.renmevex.bnzpnew.jobs.homepage.event.NewUserInfoEvent;
import com.renmevex.bnzpnew.jobs.homepage.location.LocationTabHelper;
import com.renmevex.bnzpnew.jobs.homepage.popwindow.NNewPeopleFinishPopupWindow;
import com.renmevex.bnzpnew.jobs.homepage.api.RecommendApi;
import com.renmevex.bnzpnew.jobs.job.contract.TabChangeListener;
import com.renmevex.bnzpnew.jobs.job.entity.HintDefaultEntity;
import com.renmevex.bnzpnew.jobs.job.service.JobApplyApiService;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.obdatix.common.component.QTabLayout;
import com.obdatix.common.constant.AppConfig;
import com.obdatix.common.entity.BaseResult;
import com.obdatix.common.http.DefaultTransformer;
import com.obdatix.common.route.RouteConfig;
import com.obdatix.common.util.AnimationUtil;
import com.obdatix.common.util.BroadcastUtil;
import com.obdatix.common.util.DBUtil;
import com.obdatix.common.util.LogoutChecker;
import com.obdatix.common.util.SPUtil;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.common.util.api.NotificationSender;
import com.obdatix.disciplehttp.HttpClient2;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.disciplehttp.subscribe.BaseObserver;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.lib.base.BaseFragment;
import com.quanovan.qeventbus.EventBusProvider;
import com.obdatix.common.entity.QTStatisticsBean;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.reactivex.functions.Consumer;

public class HomePageFragment extends BaseFragment implements View.OnClickListener, TabChangeListener {

    /**
     * Keys accepted by onTabChange(String); each one maps to one page fragment class, not to a
     * fixed position, because positions shift when optional tabs appear.
     */
    private static final String NEW_USER_TAB = "newuser";
    private static final String RECOMMEND_TAB = "recommend";

    private static final String LOCAL_TAB = "local";

    private static final String HOME_TAB = "home";
    private static final String INTERESTING_TAB = "interesting";
    private static final String PERFECT_TAB = "perfect";

    /**
     * Tag under which the event-bus consumer is registered in onActivityCreated and unregistered
     * in onDestroyView; both calls must use the same tag.
     */
    private static final String IN_LOCAL_EVENT_TAG = "inLocalEvent";
    private static final String REQUEST_TAB_EVENT_TAG = "requestTabEvent";

    private View rootView;
    /**
     * Set in onAttach only when the context is an Activity, and set again in onActivityCreated;
     * measureTabLayout and the city route cast it back to Activity.
     */
    private Context activity;
    private SimpleDraweeView floatImage;

    private static final String TAG = "HomePageFragment";

    private TextView cityNameView;
    private TextView searchHintView;
    private ViewPager viewPager;
    private QTabLayout tabLayout;
    private ImageView couponBtn;
    /**
     * Written by PrdInfoReceiver and by the coupon result; title is written only by
     * PrdInfoReceiver.
     */
    private String prdUrl = "";
    private String title = "";
    private CityChangeReceiver cityChangeReceiver;

    private CouponHideReceiver couponHideReceiver;

    private ArrayList<Fragment> fragments;
    private List<String> titles;
    private List<String> titlesWithLocal;
    private HomePageFragmentPagerAdapter pagerAdapter;
    private boolean menuVisible;
    /**
     * Page to select after the first adapter setup; read from the "index" argument that
     * newInstance stores.
     */
    private int startIndex = 0;
    private static final int REQUEST_CODE_CITY = 200;

    /**
     * Starts at 0, so the first loadCityHasIntern call runs; CityChangeReceiver sets it from the
     * broadcast extras, and -1 there means no usable city.
     */
    private int cityId;
    /**
     * Guards the one-time intern check in onActivityCreated, because the fragment keeps rootView
     * alive across view recreation.
     */
    private boolean initialized = false;
    /**
     * Set in onDestroy so the event-bus consumer ignores events that arrive after the fragment is
     * gone.
     */
    private boolean destroyed = false;

    private NNewPeopleFinishPopupWindow newPeoplePopup;

    /**
     * Set when a refresh removes a tab; onResume then moves the pager to restoreIndex and clears
     * the flag.
     */
    private boolean pendingRestore;
    private int restoreIndex;
    /**
     * Copy of the stored flag that decides, after the first layout, whether the "在家做" tab gets the
     * custom red-dot layout.
     */
    private boolean hasAtHomeRedDot;


    /**
     * Factory that passes the initial tab through the arguments Bundle, so the value survives
     * fragment recreation.
     */
    public static HomePageFragment newInstance(int startIndex) {
        HomePageFragment homePageFragment = new HomePageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", startIndex);
        homePageFragment.setArguments(bundle);
        return homePageFragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        // 请求新人分组配置
        LocationTabHelper.requestNewPeopleShow(activity);

        if (getArguments() != null) {
            startIndex = getArguments().getInt("index", 0);
        }

        // rootView is created in onCreateView, which runs before this callback, so the intern
        // check runs once, after the view exists.
        if (rootView != null && !initialized) {
            loadCityHasIntern();
            initialized = true;
        }

        EventBusProvider.getEventBus().register(new Consumer<Object>() {
            @Override
            public void accept(Object object) {
                if (destroyed) {
                    //pager已销毁, 无需响应任何事件
                    return;
                }
                if (object instanceof NewPeopleTabShowEvent) {
                    NewPeopleTabShowEvent event = (NewPeopleTabShowEvent) object;
                    // Refreshes only when the flag really changes, so repeated identical events do
                    // not rebuild every page fragment.
                    if (LocationTabHelper.defaultNewUser != event.mNewPeopleShow) {
                        LocationTabHelper.defaultNewUser = event.mNewPeopleShow;
                        refreshTabs();
                    }
                } else if (object instanceof HomeTabShowEvent) {
                    // HomeTabShowEvent always rebuilds, because it carries no value to compare
                    // against.
                    refreshTabs();
                } else if (object instanceof NewUserInfoEvent) {
                    NewUserInfoEvent newUserInfoEvent = (NewUserInfoEvent) object;
                    if (newUserInfoEvent.userInfo != null && newUserInfoEvent.userInfo.showNotice) {
                        // The popup is created lazily and then reused; if it is already showing, a
                        // second notice is dropped rather than replacing the one on screen.
                        if (newPeoplePopup == null)
                            newPeoplePopup = new NNewPeopleFinishPopupWindow(activity);

                        if (!newPeoplePopup.isShowing()) {
                            newPeoplePopup.setNewPeopleEntity(newUserInfoEvent.userInfo);
                            newPeoplePopup.showAtLocation(rootView, Gravity.TOP, 0, 0);
                        }
                    }
                }

            }
        }, IN_LOCAL_EVENT_TAG);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so initViews and the network requests
        // it starts run only on the first inflation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_home_page, container, false);
            initViews();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A View can have only one parent, so the kept view is detached from its old container
        // before it is returned for the new one.
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void initViews() {
        cityNameView = rootView.findViewById(R.id.city_name);
        // Relies on activity already being set by onAttach, which runs before onCreateView.
        cityNameView.setText(DBUtil.getCityName(activity));
        cityNameView.setOnClickListener(this);
        searchHintView = rootView.findViewById(R.id.tvSearchHint);
        LinearLayout search_ll = rootView.findViewById(R.id.home_page_search_ll);
        search_ll.setOnClickListener(this);
        couponBtn = rootView.findViewById(R.id.coupon_float_btn);
        couponBtn.setOnClickListener(this);
        tabLayout = rootView.findViewById(R.id.tabHome);
        floatImage = rootView.findViewById(R.id.siv_select_float);
        floatImage.setVisibility(View.GONE);
        tabLayout.addOnTabSelectedListener(new QTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(QTabLayout.Tab tab) {
                // Tabs without a custom view are styled through their default view. The custom
                // "在家做" tab is styled through its own text1 child, and selecting it clears the
                // stored red-dot flag for good.
                if(tab.getCustomView() == null){
                    if(tab.getView() != null) {
                        tab.getView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        tab.getView().setSingleLine(true);
                        tab.getView().setLines(1);
                    }
                }else {
                    View tabSelect = tab.getCustomView();
                    TextView text = tabSelect.findViewById(android.R.id.text1);
                    View viewRedDot = tabSelect.findViewById(R.id.viewAtHomeRedDot);
                    text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    // Clearing the flag here means the red-dot layout is not applied again after
                    // the next time the tabs are laid out.
                    DBUtil.setAtHomeRedDot(getContext(), false);
                    text.setTextColor(getResources().getColor(R.color.c_3c3c3c));
                    text.setSingleLine(true);
                    text.setLines(1);
                    viewRedDot.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(QTabLayout.Tab tab) {
                // Mirrors onTabSelected but sets a normal weight and grey color; the red dot is
                // hidden here too, so it never comes back once the tab has been left.
                if(tab.getCustomView() == null){
                    if(tab.getView() != null) {
                        tab.getView().setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        tab.getView().setSingleLine(true);
                        tab.getView().setLines(1);
                    }
                }else {
                    View tabSelect = tab.getCustomView();
                    TextView text = tabSelect.findViewById(android.R.id.text1);
                    View viewRedDot = tabSelect.findViewById(R.id.viewAtHomeRedDot);
                    text.setTextColor(getResources().getColor(R.color.c_6c6c6c));
                    text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    text.setSingleLine(true);
                    text.setLines(1);
                    viewRedDot.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabReselected(QTabLayout.Tab tab) {

            }
        });
        viewPager = rootView.findViewById(R.id.vp_home_page);

        // Base titles in page order: recommended, at-home, interesting, perfect. The local variant
        // inserts "在本地" at 1, right after "推荐", to match where InLocalFragment is inserted.
        titles = new ArrayList<>();
        titles.add("推荐");
        titles.add("在家做");
        titles.add("趣兼职");
        titles.add("优选");
        titlesWithLocal = new ArrayList<>(titles);
        // Example: titlesWithLocal becomes "推荐", "在本地", "在家做", "趣兼职", "优选"; toggleNewPeopleTitle
        // may later put "新人专区" in front of either list.
        titlesWithLocal.add(1, "在本地");

        setupViewPager();
        requestHintDefault();
        requestFloatWindow();
    }

    private void measureTabLayout() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity)activity).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        // measure(0, 0) passes UNSPECIFIED measure specs, so the tab strip measures itself at its
        // natural width rather than the screen width.
        tabLayout.measure(0 , 0);
        tabLayout.getMeasuredWidth();
    }


    /**
     * 设置ViewPager
     */
    private void setupViewPager() {
        // Reuses the list object when it already exists; refreshTabs instead replaces it with a
        // new list.
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        fragments.clear();
        NewPeopleFragment newPeopleFragment = new NewPeopleFragment();
        RecommendedFragment homeFragment = new RecommendedFragment();
        AtHomeFragment localFragment = new AtHomeFragment();
        InterestingFragment interestingFragment = new InterestingFragment();
        PlayPerfectWorkFragment perfectFragment = new PlayPerfectWorkFragment();

        if (LocationTabHelper.defaultNewUser) {
            fragments.add(newPeopleFragment);
        }
        fragments.add(homeFragment);
        fragments.add(localFragment);
        fragments.add(interestingFragment);
        fragments.add(perfectFragment);
        if (LocationTabHelper.locationTabShown) {
            InLocalFragment inLocalFragment = new InLocalFragment();
            // Puts the local page right after RecommendedFragment. Example with the new-user flag
            // set: NewPeople, Recommended, InLocal, AtHome, Interesting, Perfect.
            int index = LocationTabHelper.defaultNewUser ? 2 : 1;
            fragments.add(index, inLocalFragment);
        }
        // The title list must follow the same two flags as the fragment list, or the tab labels
        // would be out of step with the pages.
        if (LocationTabHelper.locationTabShown) {
            toggleNewPeopleTitle(titlesWithLocal);
            pagerAdapter = new HomePageFragmentPagerAdapter(getChildFragmentManager(), fragments, titlesWithLocal);
        } else {
            toggleNewPeopleTitle(titles);
            pagerAdapter = new HomePageFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
        }
        viewPager.setAdapter(pagerAdapter);
        // Binding the tab strip after the adapter is set lets it build one tab per adapter page,
        // using the adapter's titles.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(startIndex);

        StatisticsUtil.simpleStatisticsAction(activity, "P0550001");

        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reads the fragments field at selection time, so after refreshTabs replaces the
                // list, positions map to the new pages.
                Fragment fragment = fragments.get(position);
                if (fragment instanceof AtHomeFragment) {
                    ((AtHomeFragment) fragment).setVisible();
                }
                // The event id is built from the 1-based position. Example: position 0 gives
                // "P0550001", and position 2 gives "P0550003".
                StatisticsUtil.simpleStatisticsAction(activity, "P055000" + (position+1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        tabLayout.setTabMode(0);
        // Converts 16sp to pixels for the current screen density.
        tabLayout.tabTextSize = ScreenUtil.sp2px(16.0F);

        tabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the body runs once, after the tabs have been laid out for the
                // first time.
                tabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                hasAtHomeRedDot = DBUtil.getAtHomeRedDot(getContext());
                if (hasAtHomeRedDot) {
                    int count = tabLayout.getTabCount();
                    for (int i = 0; i < count; i++) {
                        final QTabLayout.Tab tab = tabLayout.getTabAt(i);
                        if (tab != null) {
                            if (!TextUtils.isEmpty(tab.getText())) {
                                // Finds the at-home tab by its title, not by index, because the
                                // optional tabs shift its position.
                                if (tab.getText().equals("在家做")) {
                                    tab.setCustomView(R.layout.item_home_page_tab);
                                    if (tab.getCustomView() != null) {
                                        TextView tabTitle = tab.getCustomView().findViewById(android.R.id.text1);
                                        if (tabTitle != null) {
                                            tabTitle.setText("在家做");
                                            // Hides the tab's default view, so only the custom
                                            // layout with the red dot is shown.
                                            tab.getView().setVisibility(View.GONE);
                                        }

                                    }
                                }
                            }
                            // Waits for the first tab's own layout pass before measuring the whole
                            // strip, then removes the listener so the measurement runs only once.
                            if (i == 0 && tab.getView() != null) {
                                tab.getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        if (tab.getView() != null) {
                                            tab.getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                            measureTabLayout();
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            }
        });

    }

    private void refreshTabs() {
        // Builds a new list instead of clearing the old one. Pages are added in the same order as
        // in setupViewPager, so both methods produce the same layout for the same flags.
        fragments = new ArrayList<>();
        RecommendedFragment homeFragment = new RecommendedFragment();
        NewPeopleFragment newPeopleFragment = new NewPeopleFragment();
        AtHomeFragment localFragment = new AtHomeFragment();
        InterestingFragment interestingFragment = new InterestingFragment();
        PlayPerfectWorkFragment perfectFragment = new PlayPerfectWorkFragment();

        if (LocationTabHelper.defaultNewUser) {
            fragments.add(newPeopleFragment);
        }
        fragments.add(homeFragment);
        fragments.add(localFragment);
        fragments.add(interestingFragment);
        fragments.add(perfectFragment);
        if (LocationTabHelper.locationTabShown) {
            InLocalFragment inLocalFragment = new InLocalFragment();
            int index = LocationTabHelper.defaultNewUser ? 2 : 1;
            fragments.add(index, inLocalFragment);
            // The count is taken before toggleNewPeopleTitle changes the list in place, so
            // onTabCountChanged can see whether the new-user title was added or removed.
            int oldCount = titlesWithLocal.size();
            toggleNewPeopleTitle(titlesWithLocal);
            onTabCountChanged(oldCount, titlesWithLocal);
            pagerAdapter.setTitles(titlesWithLocal);
        } else {
            int oldCount = titles.size();
            toggleNewPeopleTitle(titles);
            onTabCountChanged(oldCount, titles);
            pagerAdapter.setTitles(titles);
        }
        pagerAdapter.setFragment(fragments);
        // The tab strip still holds the old tab count here because notifyDataSetChanged has not
        // run yet, so a mismatch means a tab was added or removed; the measurement is posted until
        // after that change is laid out.
        if (fragments.size() != tabLayout.getTabCount()) {
            tabLayout.setTabMode(0);
            tabLayout.post(new Runnable() {
                @Override
                public void run() {
                    measureTabLayout();
                }
            });
        }
        pagerAdapter.notifyDataSetChanged();

    }

    /**
     * Only the new-user tab at position 0 changes the count. On shrink, the page under the user
     * moves one left: for example, current page 3 of 6 becomes restore index 2. On growth, the
     * pager resets to the first page.
     */
    private void onTabCountChanged(int oldCount, List tabs) {
        int newCount = tabs.size();
        if (oldCount > newCount) {
            pendingRestore = true;
            // Index 0 is clamped to 0 because the removed page was position 0 itself.
            restoreIndex = viewPager.getCurrentItem() == 0 ? 0 : viewPager.getCurrentItem() - 1;
        } else if (oldCount < newCount) {
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Changes the given list in place. The contains check makes repeated calls with the flag set
     * add the title only once.
     */
    private void toggleNewPeopleTitle(List<String> titles) {
        if (LocationTabHelper.defaultNewUser) {
            if (!titles.contains("新人专区")) {
                titles.add(0, "新人专区");
            }
        } else {
            titles.remove("新人专区");
        }
    }

    private void loadCityHasIntern() {
        // -1 marks a city the broadcast could not identify; any other value, including the initial
        // 0, starts the background check.
        if (cityId != -1) {
            new CityInternTask().execute();
        }
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        int id = view.getId();
        if (id == R.id.city_name) {
            // The chosen city comes back through onActivityResult under REQUEST_CODE_CITY.
            RouteConfig.ToolRoutes.routeToSelectCity((Activity) activity, REQUEST_CODE_CITY);
        } else if (id == R.id.home_page_search_ll) {
            //搜索点击
            StatisticsUtil.simpleStatisticsAction(activity, "C0420001");
            RouteConfig.JobRoutes.routeToSearch(activity);
        } else if (id == R.id.coupon_float_btn) {
            // Hides the button before the fall-out animation starts, so its final state is GONE
            // whether or not the animation finishes.
            couponBtn.setVisibility(View.GONE);
            couponBtn.startAnimation(AnimationUtil.getFallOutAnimation());
        }
    }

    /**
     * Records whether the fragment's menu is visible, then passes the call to the base class.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        this.menuVisible = menuVisible;
        if (activity != null && !LogoutChecker.isLogout(activity) && SPUtil.getCompanyPayNotify(activity)) {
        }
        super.setMenuVisibility(menuVisible);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only once, because the field stays set across resumes; it is unregistered in
        // onDestroy, not in onPause.
        if (cityChangeReceiver == null) {
            cityChangeReceiver = new CityChangeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("UPDATE_HOME_FRAGMENT_DATA");
            activity.registerReceiver(cityChangeReceiver, filter);
        }
        // Repeated on every resume, so the floating image follows the latest server data.
        requestFloatWindow();
        // Applies a restore queued by onTabCountChanged when a refresh removed a tab.
        if(pendingRestore){
            viewPager.setCurrentItem(restoreIndex);
            pendingRestore = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onActivityCreated registers the consumer again each time the view is made, so it is
        // released with the view.
        EventBusProvider.getEventBus().unregister(this, IN_LOCAL_EVENT_TAG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set before the receiver is unregistered, so events the consumer is still handling are
        // ignored from this point on.
        destroyed = true;
        try {
            activity.unregisterReceiver(cityChangeReceiver);
        } catch (Exception e) {
            Log.e("reciver", "unrigister");
        }
    }

    class PrdInfoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The product link and title are kept only while the user is logged in.
            if (!LogoutChecker.isLogout(context)) {
                prdUrl = intent.getStringExtra("prdUrl");
                title = intent.getStringExtra("title");
            }
        }
    }

    class CouponHideReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            couponBtn.setVisibility(View.GONE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The label is refreshed whatever the result code, because the city store is read directly
        // instead of relying on the returned intent.
        if (requestCode == REQUEST_CODE_CITY) {
            cityNameView.setText(DBUtil.getCityName(activity));
            // Only open cities trigger the data-refresh broadcast, which this fragment's
            // CityChangeReceiver also receives.
            if (DBUtil.isCityOpen(activity)) {//已开放城市
                Bundle bundle = new Bundle();
                bundle.putInt("cityId", DBUtil.getCityId(activity));
                BroadcastUtil.sendBroad(activity, "UPDATE_HOME_FRAGMENT_DATA", bundle);
            }
        }
    }

    /**
     * Runs the city-has-intern request off the main thread; onPostExecute hands the result back on
     * the main thread.
     */
    private class CityInternTask extends AsyncTask<Void, Void, BaseResult> {

        @Override
        protected BaseResult doInBackground(Void... voids) {
            return requestCityHasIntern(voids);
        }

        @Override
        protected void onPostExecute(BaseResult result) {
            onCityHasInternResult(result);
        }

        protected BaseResult requestCityHasIntern(Void... voids) {
            return NotificationSender.getInstance().cityHasIntern(activity);
        }

        protected void onCityHasInternResult(BaseResult result) {
            if (result != null && result.isSuccess()) {
                // Boolean.parseBoolean is true only for "true" (ignoring case), so null or any
                // other data leaves the flag false.
                AppConfig.hasIntern = Boolean.parseBoolean(result.getData());
                Bundle bundle = new Bundle();
                bundle.putBoolean("has_intern", AppConfig.hasIntern);
                // The new flag is sent as the "has_intern" extra of an UPDATE_HAS_INTERN
                // broadcast, so other screens can react without polling AppConfig.
                BroadcastUtil.sendBroad(activity, "UPDATE_HAS_INTERN", bundle);
            }
        }
    }

    class CityChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 请求新人分组配置
            LocationTabHelper.requestNewPeopleShow(context);
            // Compares the stored city with the last id this fragment handled, so a repeated
            // broadcast for the same city does not start another check.
            if (cityId != DBUtil.getCityId(activity)) {
                Bundle bundle = intent.getExtras();
                // A broadcast without extras leaves cityId as it was and still runs the check.
                if (bundle != null) {
                    cityId = bundle.getInt("cityId", -1);
                    if (cityId == -1) {
                        return;
                    }
                }
                loadCityHasIntern();
            }
        }
    }

    /**
     * Fetches coupon status off the main thread and updates the coupon button from onPostExecute
     * on the main thread.
     */
    private class CouponTask extends AsyncTask<String, Void, BaseResult> {

        @Override
        protected BaseResult doInBackground(String... strings) {
            return requestCouponInfo(strings);
        }

        @Override
        protected void onPostExecute(BaseResult result) {
            onCouponInfoResult(result);
        }

        protected BaseResult requestCouponInfo(String... args) {
            return NotificationSender.getInstance().getCouponInfo(activity);
        }

        protected void onCouponInfoResult(BaseResult result) { //优惠券是否启用
            if (result != null && result.isSuccess()) {
                // Shows the button only on a GONE-to-VISIBLE change, so the rise-in animation does
                // not play again while it is already shown.
                if (result.getAsJsonObject().getBoolean("use")) {
                    if (couponBtn.getVisibility() == View.GONE) {
                        couponBtn.setVisibility(View.VISIBLE);
                        couponBtn.startAnimation(AnimationUtil.getRiseInAnimation());
                    }
                } else {
                    if (couponBtn.getVisibility() == View.VISIBLE) {
                        couponBtn.setVisibility(View.GONE);
                    }
                }
                // The target URL is stored whether or not the coupon is enabled.
                prdUrl = result.getAsJsonObject().getString("targetUrl");
            }
        }
    }

    /**
     * 切换到指定key对应的tab，没有匹配时不切换
     */
    public void onTabChange(String params) {
        if (params != null) {
            switch (params) {
                case NEW_USER_TAB: {
                    selectTabByClass(NewPeopleFragment.class);
                    break;
                }
                case RECOMMEND_TAB: {
                    selectTabByClass(RecommendedFragment.class);
                    break;
                }
                case LOCAL_TAB: {
                    selectTabByClass(InLocalFragment.class);
                    break;
                }
                case HOME_TAB: {
                    selectTabByClass(AtHomeFragment.class);
                    break;
                }
                case INTERESTING_TAB: {
                    selectTabByClass(InterestingFragment.class);
                    break;
                }
                case PERFECT_TAB: {
                    selectTabByClass(PlayPerfectWorkFragment.class);
                    break;
                }
            }
        }
    }

    /**
     * Indices at or past the page count are ignored, since the count changes with the optional
     * tabs.
     */
    @Override
    public void onTabChange(int index) {
        if (index < fragments.size()) {
            viewPager.setCurrentItem(index);
        }
    }

    /**
     * Selects the first page that is an instance of the class, so the key keeps working after
     * optional tabs shift positions.
     */
    private void selectTabByClass(Class clazz) {
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                if (clazz.isInstance(fragments.get(i))) {
                    viewPager.setCurrentItem(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A non-Activity context leaves activity unchanged; onActivityCreated sets it from
        // getActivity() later.
        if (context instanceof Activity) {
            this.activity = context;

        }
    }

    /**
     * 获取搜索框默认文字
     */
    private void requestHintDefault() {
        // The request sends no parameters; the server picks the default hint.
        Map<String, String> params = new HashMap<>();
        HttpClient2.create(JobApplyApiService.class)
                .requestHintDefaut(params)
                .compose(new DefaultTransformer<>(getContext()))
                .map(BaseResponse::getData)
                .subscribe(new BaseObserver<HintDefaultEntity>(getContext()) {
                    @Override
                    public void onNext(HintDefaultEntity hintDefaultEntity) {
                        // The response can arrive after the fragment is detached, so the view is
                        // touched only while it is still added.
                        if (!isAdded() || getActivity() == null) {
                            return;
                        }
                        // An empty name leaves the hint the layout already shows.
                        if (StringUtils.isEmpty(hintDefaultEntity.name)) {
                            return;
                        }
                        if (searchHintView != null) {
                            searchHintView.setText(hintDefaultEntity.name);
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void requestFloatWindow() {
        Map<String, String> params = new HashMap<>();
        // Also composed with bindToLifecycle(), unlike the hint request, so a response that
        // arrives after the fragment's lifecycle ends is not delivered.
        HttpClient2.create(RecommendApi.class)
                .floatWindow(params)
                .compose(new DefaultTransformer<>(getActivity()))
                .compose(bindToLifecycle())
                .map(BaseResponse::getData)
                .subscribe(new BaseObserver<FloatWindowBean>(getActivity()) {
                    @Override
                    public void onNext(FloatWindowBean floatWindowBean) {
                        showFloatWindow(floatWindowBean);
                    }

                    @Override
                    public void onComplete() {
                        Log.i(TAG,"");
                    }
                });
    }

    private void showFloatWindow(final FloatWindowBean floatWindowBean) {
        // Hides the image when there is no bean or no buoyRecon data. A present entry with an
        // empty image URL leaves the current visibility as it is.
        if (floatWindowBean == null || floatWindowBean.buoyRecon == null) {
            floatImage.setVisibility(View.GONE);
        } else {
            if (!StringUtils.isEmpty(floatWindowBean.buoyRecon.image)){
                floatImage.setVisibility(View.VISIBLE);
                // The index is fixed, so index_str is always "0001", giving the ids "P0810001" for
                // the show event and "C0810001" for the click event.
                int index = 1;
                // The controller loads the image from the given URI, and animated images play
                // automatically.
                AbstractDraweeController controller =   Fresco.newDraweeControllerBuilder()
                        .setAutoPlayAnimations(true) //自动播放gif动画
                        .setUri(Uri.parse(floatWindowBean.buoyRecon.image))
                        .build();

                final String index_str = String.format(Locale.getDefault(), "%04d", index);
                final QTStatisticsBean showStatistics = new QTStatisticsBean();
                showStatistics.setEventId("P081" + index_str);
                // The show event is logged each time a response with an image arrives, which can
                // be once per resume.
                StatisticsUtil.simpleStatisticsActionNew(getContext(), showStatistics);

                final QTStatisticsBean qtStatisticsBean = new QTStatisticsBean();
                qtStatisticsBean.setEventId("C081" + index_str);

                floatImage.setController(controller);
                // The click statistics bean and the data are handed to the listener with this
                // fragment, so a later response replaces both the image and its click target.
                floatImage.setOnClickListener(new FloatWindowClickListener(this,qtStatisticsBean ,floatWindowBean));
            }

        }
    }

    /**
     * Logs the click event first, then opens the destination described by buoyRecon.
     */
    final void onFloatWindowClick(QTStatisticsBean qtStatisticsBean,FloatWindowBean floatWindowBean,View v){
        StatisticsUtil.simpleStatisticsActionNew(getContext(), qtStatisticsBean);
        JumpUtil.jump(getContext(), floatWindowBean.buoyRecon);
    }

}
