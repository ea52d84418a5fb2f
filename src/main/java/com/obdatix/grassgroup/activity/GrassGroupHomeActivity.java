package com.obdatix.grassgroup.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obdatix.common.component.AutoAndVpSwipeRefreshLayout;
import com.obdatix.common.component.QTabLayout;
import com.obdatix.common.component.banner.BannerAdapter;
import com.obdatix.common.route.RouteConfig;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.common.util.LogoutChecker;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.grassgroup.R;
import com.obdatix.grassgroup.StatCodes;
import com.obdatix.grassgroup.adapter.GrassGroupVpAdapter;
import com.obdatix.grassgroup.contract.HomeContract;
import com.obdatix.grassgroup.entity.GrassGroupBannerEntity;
import com.obdatix.grassgroup.entity.GrassGroupHomeCategoryEntity;
import com.obdatix.grassgroup.entity.GrassGroupHomeEntity;
import com.obdatix.grassgroup.entity.GrassGroupZeroGoodsWrapperEntity;
import com.obdatix.grassgroup.fragment.GrassGroupGoodsListFragment;
import com.obdatix.grassgroup.presenter.HomePresenter;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Home of the grass group (goods with a reward for sharing them): a banner, the user's reward and
 * order totals (opening the assets screen, login first when logged out), the guide page, the zero
 * price goods entry with the number of goods on offer, a search entry, and one goods list per
 * category under tabs. Pulling down reloads the totals and the categories.
 */
@Route(path = RouteConfig.GrassGroupRoutes.homePath)
public class GrassGroupHomeActivity extends GrassGroupShareActivity<HomeContract.HomePresenter>
        implements HomeContract.HomeView, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private static final int REQUEST_LOGIN = 1;

    private AutoAndVpSwipeRefreshLayout swipeRefreshLayout;
    private ViewPager bannerPager;
    private TextView rewardText;
    private TextView orderText;
    private View assetsLayout;
    private TextView guideText;
    private View searchView;
    private View zeroLayout;
    private TextView zeroCountText;
    private QTabLayout categoryTab;
    private ViewPager goodsPager;
    private String guideUrl;
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.grassgroup_activity_home;
    }

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar_base);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                finish();
            }
        });
        TextView title = toolbar.findViewById(R.id.tv_base_title);
        title.setText(R.string.grassgroup_home_title);

        swipeRefreshLayout = findViewById(R.id.swipe_grassgroup_home);
        bannerPager = findViewById(R.id.vp_grassgroup_banner);
        assetsLayout = findViewById(R.id.lay_grassgroup_assets);
        rewardText = findViewById(R.id.tv_grassgroup_reward);
        orderText = findViewById(R.id.tv_grassgroup_order);
        guideText = findViewById(R.id.tv_grassgroup_guide);
        searchView = findViewById(R.id.tv_grassgroup_search);
        zeroLayout = findViewById(R.id.lay_grassgroup_zero);
        zeroCountText = findViewById(R.id.tv_grassgroup_zero_count);
        categoryTab = findViewById(R.id.tab_grassgroup_category);
        goodsPager = findViewById(R.id.vp_grassgroup_goods);

        swipeRefreshLayout.setOnRefreshListener(this);
        assetsLayout.setOnClickListener(this);
        guideText.setOnClickListener(this);
        searchView.setOnClickListener(this);
        zeroLayout.setOnClickListener(this);
        guideText.setVisibility(View.GONE);
        zeroLayout.setVisibility(View.GONE);
        bannerPager.setVisibility(View.GONE);
        categoryTab.setTabMode(QTabLayout.MODE_SCROLLABLE);

        new HomePresenter(this);
        presenter.requestBanner();
        presenter.requestHomeInfo(false);
        presenter.requestCategoryList(false);
        presenter.requestZeroGoodsList();
        StatisticsUtil.simpleStatisticsAction(this, StatCodes.PageCodes.PAGE_P0900001);
    }

    public AutoAndVpSwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    @Override
    public void onRefresh() {
        presenter.requestHomeInfo(true);
        presenter.requestCategoryList(true);
        presenter.requestZeroGoodsList();
    }

    @Override
    public void setRefreshing(boolean refresh) {
        swipeRefreshLayout.setRefreshing(refresh);
    }

    @Override
    public void showBanner(GrassGroupBannerEntity entity) {
        final ArrayList<JumpEntity> banners = entity.caoTuanBanners;
        if (banners == null || banners.isEmpty()) {
            bannerPager.setVisibility(View.GONE);
            return;
        }
        List<View> views = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.vp_banner_new, bannerPager, false);
            ImageView imageView = view.findViewById(R.id.iv_banner);
            ImageLoaderProvider.getLoader().displayImage(imageView, banners.get(i).image);
            view.setOnClickListener(new HomeClickListener(this, i, banners));
            views.add(view);
        }
        bannerPager.setAdapter(new BannerAdapter(views, bannerPager));
        bannerPager.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the banner at position of items (JumpEntity).
     */
    final void onBannerClick(int position, List items, View view) {
        if (position >= 0 && position < items.size()) {
            StatisticsUtil.simpleStatisticsAction(this, StatCodes.PageCodes.CLICK_C0910001);
            JumpUtil.jump(this, (JumpEntity) items.get(position));
        }
    }

    @Override
    public void showHomeInfo(GrassGroupHomeEntity entity) {
        if (entity.my != null) {
            rewardText.setText(TextUtils.isEmpty(entity.my.reward) ? "0" : entity.my.reward);
            orderText.setText(TextUtils.isEmpty(entity.my.order) ? "0" : entity.my.order);
        }
        if (entity.guide != null && !TextUtils.isEmpty(entity.guide.url)) {
            guideUrl = entity.guide.url;
            guideText.setVisibility(View.VISIBLE);
        } else {
            guideText.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCategoryList(List<GrassGroupHomeCategoryEntity> list) {
        fragments.clear();
        titles.clear();
        for (int i = 0; i < list.size(); i++) {
            GrassGroupHomeCategoryEntity category = list.get(i);
            fragments.add(GrassGroupGoodsListFragment.newInstance(category.categoryId, i));
            titles.add(category.categoryName);
        }
        goodsPager.setAdapter(new GrassGroupVpAdapter(getSupportFragmentManager(), fragments, titles));
        categoryTab.setupWithViewPager(goodsPager);
    }

    @Override
    public void showZeroGoodsList(GrassGroupZeroGoodsWrapperEntity entity) {
        int count = entity == null || entity.begin == null ? 0 : entity.begin.size();
        if (count > 0) {
            zeroCountText.setText(getString(R.string.grassgroup_home_zero_count, count));
            zeroLayout.setVisibility(View.VISIBLE);
        } else {
            zeroLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        if (v == assetsLayout) {
            StatisticsUtil.simpleStatisticsAction(this, StatCodes.PageCodes.CLICK_C0910002);
            if (LogoutChecker.isLogout(this)) {
                RouteNavigator.newInstance("/me/login").navigation(this, REQUEST_LOGIN);
            } else {
                startActivity(new Intent(this, GrassGroupAssetsActivity.class));
            }
        } else if (v == guideText) {
            RouteConfig.WebRoutes.routeToBaseWebActivity(this, guideUrl);
        } else if (v == searchView) {
            startActivity(new Intent(this, GrassGroupSearchGoodsActivity.class));
        } else if (v == zeroLayout) {
            StatisticsUtil.simpleStatisticsAction(this, StatCodes.PageCodes.CLICK_C0900001);
            startActivity(new Intent(this, GrassGroupZeroActivity.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN && !LogoutChecker.isLogout(this)) {
            presenter.requestHomeInfo(true);
        }
    }
}
