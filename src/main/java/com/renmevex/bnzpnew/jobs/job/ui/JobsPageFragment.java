/*
 * Shows a three-page ViewPager (part-time list, online list, intern page) under a custom tab bar
 * whose text styling and underline follow the selected page. Tab clicks and onTabChange move the
 * pager, and the pager's page-change listener restyles the tabs. A broadcast receiver registered
 * in onResume listens for "UPDATE_HAS_INTERN" and adds or removes the third page and its tab
 * through a fragment list shared with the adapter. The search icon opens the search route, passing
 * the current page index and, when the intern page has a town filter, saving that town first.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.contract.TabChangeListener;
import com.obdatix.common.util.DBUtil;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.lib.base.BaseFragment;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.List;

public class JobsPageFragment extends BaseFragment implements View.OnClickListener, TabChangeListener {

    private ImageView animationImage;
    private LinearLayout loadingLayout;
    private AnimationDrawable loadingAnimation;
    /**
     * The same list object is handed to JobsPagerAdapter, so adding or removing entries here
     * changes what the adapter reports; index 2 is always the intern page when present.
     */
    private List<Fragment> pageFragments = new ArrayList<>();
    private ViewPager viewPager;
    private JobsPagerAdapter pagerAdapter;
    private TextView onlineTabText;
    private View onlineTabLine;
    private TextView internTabText;
    private TextView jianzhiTabText;
    private View jianzhiTabLine;
    private View internTabLine;
    private RelativeLayout internTab;
    private Context context;
    private InternStatusReceiver internReceiver;
    private View rootView;
    /**
     * Holds the intern page while it is in the pager and is set to null when it is removed; the
     * search click reads it for the town filter.
     */
    private HomePageInternFragment internFragment;

    /**
     * Stores the requested tab in the arguments under "page_index" so it is kept if the system
     * recreates the fragment.
     */
    public static JobsPageFragment newInstance(Context context, int currentTab) {

        JobsPageFragment jobsPageFragment = new JobsPageFragment();
        Bundle args = new Bundle();
        args.putInt("page_index", currentTab);
        jobsPageFragment.setArguments(args);

        return jobsPageFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity context is kept for receiver registration, color lookups, DBUtil calls and
        // navigation.
        context = getActivity();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and wired only once; later onCreateView calls reuse it, so the
        // pager, adapter and tab styling are not rebuilt.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_page, container, false);
            initViews(rootView);
        }
        // A cached view may still be attached to its old container; a view can have only one
        // parent, so it is detached before being returned for reattachment.
        if(rootView.getParent() != null) {
            ((ViewGroup)rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    private void initViews(View view) {
        loadingLayout = view.findViewById(R.id.data_loading);
        animationImage = view.findViewById(R.id.animation_iv);
        // This cast requires the animation_iv background to be an AnimationDrawable, otherwise
        // initViews throws ClassCastException.
        loadingAnimation = (AnimationDrawable) animationImage.getBackground();
        viewPager = view.findViewById(R.id.home_page_viewpager);

        /** Tab */
        RelativeLayout jianzhiTab = view.findViewById(R.id.home_jianzhi_tab);
        internTab = view.findViewById(R.id.home_intern_tab);
        RelativeLayout onlineTab = view.findViewById(R.id.home_online_tab);

        // rootView and view are the same object here because onCreateView calls initViews with
        // rootView.
        rootView.findViewById(R.id.search_iv).setOnClickListener(this);
        jianzhiTab.setOnClickListener(this);
        internTab.setOnClickListener(this);
        onlineTab.setOnClickListener(this);

        jianzhiTabText = view.findViewById(R.id.home_jianzhi_tab_text);
        internTabText = view.findViewById(R.id.home_intern_tab_text);
        jianzhiTabLine = view.findViewById(R.id.home_jianzhi_tab_line);
        internTabLine = view.findViewById(R.id.home_intern_tab_line);

        onlineTabText = view.findViewById(R.id.home_online_tab_text);
        onlineTabLine = view.findViewById(R.id.home_online_tab_line);

        // Runs last because the page-change listener it installs uses the tab text and line views
        // assigned above.
        setupViewPager();

    }

    @Override
    public void onResume() {
        super.onResume();

        // The null check keeps a single registration per fragment instance, even though onResume
        // runs every time the fragment returns to the foreground.
        if(internReceiver == null) {
            internReceiver = new InternStatusReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("UPDATE_HAS_INTERN");
            context.registerReceiver(internReceiver, intentFilter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try{
            // unregisterReceiver throws IllegalArgumentException for a receiver that was never
            // registered, such as when onResume never ran and internReceiver is still null; that
            // case is caught and logged.
            context.unregisterReceiver(internReceiver);
        }catch(Exception e) {
            Log.e("reciver", "unrigister");
        }
    }

    private void setupViewPager() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each case gives the selected tab dark text, a green underline and bold text, and
                // gives the other two grey text and a white line; for example, swiping to position
                // 1 highlights the online tab.
                switch (position) {
                    case 0:
                        jianzhiTabText.setTextColor(context.getResources().getColor(R.color.c_3c3c3c));
                        jianzhiTabLine.setBackgroundResource(R.color.green_v46);

                        onlineTabText.setTextColor(context.getResources().getColor(R.color.c_6c6c6c));
                        onlineTabLine.setBackgroundResource(R.color.white);

                        internTabText.setTextColor(context.getResources().getColor(R.color.c_6c6c6c));
                        internTabLine.setBackgroundResource(R.color.white);

                        setTabStyle(jianzhiTabText, true);
                        setTabStyle(onlineTabText, false);
                        setTabStyle(internTabText, false);
                        break;
                    case 1:
                        onlineTabText.setTextColor(context.getResources().getColor(R.color.c_3c3c3c));
                        onlineTabLine.setBackgroundResource(R.color.green_v46);

                        jianzhiTabText.setTextColor(context.getResources().getColor(R.color.c_6c6c6c));
                        jianzhiTabLine.setBackgroundResource(R.color.white);

                        internTabText.setTextColor(context.getResources().getColor(R.color.c_6c6c6c));
                        internTabLine.setBackgroundResource(R.color.white);

                        setTabStyle(jianzhiTabText, false);
                        setTabStyle(onlineTabText, true);
                        setTabStyle(internTabText, false);
                        break;
                    case 2:
                        internTabText.setTextColor(context.getResources().getColor(R.color.c_3c3c3c));
                        internTabLine.setBackgroundResource(R.color.green_v46);

                        jianzhiTabText.setTextColor(context.getResources().getColor(R.color.c_6c6c6c));
                        jianzhiTabLine.setBackgroundResource(R.color.white);

                        onlineTabText.setTextColor(context.getResources().getColor(R.color.c_6c6c6c));
                        onlineTabLine.setBackgroundResource(R.color.white);

                        setTabStyle(jianzhiTabText, false);
                        setTabStyle(onlineTabText, false);
                        setTabStyle(internTabText, true);
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Insertion order fixes the page positions: 0 part-time, 1 online, 2 intern, matching the
        // indices used in onClick and setInternTabVisible.
        pageFragments.add(PartJobListFragment.newInstance());
        pageFragments.add(OnlineJobListFragment.newInstance());
        internFragment = HomePageInternFragment.newInstance(false,"",0L,0L);
        pageFragments.add(internFragment);

        // The adapter is created only once; on later calls it is refreshed so it picks up the
        // current list.
        if (pagerAdapter == null) {
            pagerAdapter = new JobsPagerAdapter(getChildFragmentManager(), pageFragments);
            viewPager.setAdapter(pagerAdapter);
        } else
            pagerAdapter.notifyDataSetChanged();

        viewPager.setCurrentItem(0);
    }

    /**
     * Sets both the typeface style and the paint's fake-bold flag, so the text appears bold or
     * normal even if the font has no bold face.
     */
    private void setTabStyle(TextView textView, boolean selected) {

        if(selected) {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.getPaint().setFakeBoldText(true);
        } else {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView.getPaint().setFakeBoldText(false);
        }
    }



    /**
     * The size checks keep at most one intern page: showing when three pages already exist, or
     * hiding when only two exist, only changes tab visibility, so repeated broadcasts with the
     * same value are harmless.
     */
    private void setInternTabVisible(boolean visible) {

        if(visible) {
            internTab.setVisibility(View.VISIBLE);
            if(pageFragments.size() <=2) {
                internFragment = HomePageInternFragment.newInstance(false,"",0L,0L);
                pageFragments.add(internFragment);
                // Together with getItemPosition returning POSITION_NONE, this makes the pager drop
                // its current pages and fetch them again from the list.
                if(pagerAdapter != null) pagerAdapter.notifyDataSetChanged();
            }

        } else{
            internTab.setVisibility(View.GONE);
            if(pageFragments.size() > 2) {
                pageFragments.remove(2);
                internFragment = null;
                if(pagerAdapter != null) pagerAdapter.notifyDataSetChanged();
            }

        }
    }


    @Override
    public void onClick(View v) {
        // The click is reported to the tracker before any handling, so every tab and search click
        // is recorded.
        ClickTracker.onClick(v);
        int id = v.getId();
        if (id == R.id.home_jianzhi_tab) {
            viewPager.setCurrentItem(0);
        } else if (id == R.id.home_intern_tab) {
            viewPager.setCurrentItem(2);
        } else if (id == R.id.home_online_tab) {
            viewPager.setCurrentItem(1);
        } else if (id == R.id.search_iv) {

            //实习页筛选了城镇时，搜索带上该城镇ID
            if(internFragment != null && internFragment.getSpecifiedTownId() > 0) {
                DBUtil.setFilterCityId(context, internFragment.getSpecifiedTownId());
            }

            // The statistics event is sent before navigating, so it is recorded even if routing
            // fails.
            StatisticsUtil.simpleStatisticsAction(context, "C0460001");
            RouteNavigator navigator = RouteNavigator.newInstance("/jobs/search");
            // The search route gets the current page index under HOME_PAGE_SEARCH_TAB_KEY; when
            // viewPager is null the key is left out.
            if(viewPager != null) {
                navigator.withInt("HOME_PAGE_SEARCH_TAB_KEY", viewPager.getCurrentItem());
            }
            navigator.navigation(context);
        }
    }

    /**
     * Starts the frame animation and shows the loading layout; the animation is obtained in
     * initViews.
     */
    private void startLoading() {

        loadingAnimation.start();
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Only the animation is null-checked; loadingLayout must already be set by initViews.
     */
    private void stopLoading() {

        if(loadingAnimation != null) loadingAnimation.stop();
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Broadcasts are ignored unless DBUtil.isCityOpen reports true for the fragment's stored
     * context; a broadcast with no extras changes nothing.
     */
    class InternStatusReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            final Bundle bundle = intent.getExtras();

            if(DBUtil.isCityOpen(JobsPageFragment.this.context)) {
                if(bundle != null){
                    // Sets a static flag on PartJobListFragment, presumably read by that page,
                    // whenever a broadcast with extras arrives in an open city.
                    PartJobListFragment.needRefresh = true;

                    // A missing "has_intern" extra counts as false, so a broadcast carrying other
                    // extras hides the intern tab.
                    boolean hasIntern = bundle.getBoolean("has_intern", false);
                    setInternTabVisible(hasIntern);
                }
            }
        }
    }

    /**
     * Indexes past the end of the list are ignored; for example, tab 2 is skipped while the intern
     * page is removed and the list has two entries.
     */
    @Override
    public void onTabChange(int tabIndex) {
        if(tabIndex <pageFragments.size()) {
            viewPager.setCurrentItem(tabIndex);
        }
    }

    /**
     * Reads pages straight from the fragment's shared list, so any change to that list followed by
     * notifyDataSetChanged is what the pager shows.
     */
    private class JobsPagerAdapter extends FragmentPagerAdapter {

        List<Fragment> fragments;

        JobsPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        private void setFragments(List<Fragment> fragments) {
            this.fragments = fragments;
        }

        /**
         * Returning POSITION_NONE for every page marks all pages as changed on each
         * notifyDataSetChanged, so a removed intern page is taken out instead of staying at its
         * old position.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
