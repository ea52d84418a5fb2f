/*
 * Shows one goods item and lets the user share it. initView reads itemId and the zero-goods flags
 * from the launching intent, then asks the presenter for detail data. The presenter answers
 * through showDetail, which fills the text views and builds the image banner, or shows a retry
 * error fragment when the result is null. A tap on the share button sends a logged-out user to
 * login; otherwise isZeroGoods picks one of two share flows, whose presenter results come back
 * through showShareResult, showPageShare and jumpToDetail. onPageSelected keeps the banner dots in
 * step with the pager.
 */
package com.obdatix.grassgroup.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obdatix.common.component.loopviewpager.LoopViewPager;
import com.obdatix.common.fragment.ErrorFragment;
import com.obdatix.common.route.RouteConfig;
import com.obdatix.common.util.LogoutChecker;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.grassgroup.R;
import com.obdatix.grassgroup.adapter.GrassGroupBannerPagerAdapter;
import com.obdatix.grassgroup.contract.DetailContract;
import com.obdatix.grassgroup.cache.GoodsShareCache;
import com.obdatix.grassgroup.dialog.GoodsShareDialog;
import com.obdatix.grassgroup.dialog.ZeroGoodsShareDialog;
import com.obdatix.grassgroup.entity.GrassGroupGoodsEntity;
import com.obdatix.grassgroup.entity.GrassGroupShareEntity;
import com.obdatix.grassgroup.entity.PageShareEntity;
import com.obdatix.grassgroup.presenter.DetailPresenterImpl;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.validate.StringUtils;
import com.obdatix.lib.validate.ToastUtils;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/grassgroup/detail")
public class GrassGroupGoodsDetailActivity extends GrassGroupShareActivity<DetailContract.DetailPresenter> implements ViewPager.OnPageChangeListener, View.OnClickListener, DetailContract.DetailView {
    private LoopViewPager bannerPager;

    private TextView shareButton;

    private TextView titleView;
    private TextView nowPriceView;
    private TextView originPriceView;
    private TextView sellCountView;
    private TextView promotionView;
    private TextView commissionView;
    private TextView promoPriceView;

    private LinearLayout dotsLayout;

    /**
     * One dot per image as delivered by the server. The list is built before the image list is
     * padded, so it can be shorter than the number of banner pages.
     */
    private List<TextView> dotViews;

    private String itemId;

    private List<View> bannerViews;
    /**
     * Last value passed to showDetail; null before the first load and after a failed one, so the
     * share handler checks it before using itemId.
     */
    private GrassGroupGoodsEntity goods;
    /**
     * Share data cached after the first successful request, so later taps on the share button
     * reopen the dialog without asking the presenter again.
     */
    private GrassGroupShareEntity shareEntity;
    private Toolbar toolbar;
    private TextView titleText;
    private ErrorFragment errorFragment;

    /**
     * Both read from intent extras and false when absent. isZeroGoods selects the share flow and
     * labels; isZeroGoodsStart decides whether that flow may proceed.
     */
    private boolean isZeroGoods, isZeroGoodsStart;
    @Override
    protected int getLayoutId() {
        return R.layout.grassgroup_activity_goods_detail;
    }

    @Override
    protected void initView() {
        shareButton = findViewById(R.id.tv_detail_share);

        bannerPager = findViewById(R.id.vp_detail_banner);
        titleView = findViewById(R.id.tv_detail_title);
        nowPriceView = findViewById(R.id.tv_detail_now_price);
        originPriceView = findViewById(R.id.tv_detail_origin_price);
        sellCountView = findViewById(R.id.tv_detail_sell_count);
        dotsLayout = findViewById(R.id.lay_detail_dot);
        promotionView = findViewById(R.id.tv_detail_promotion);
        commissionView = findViewById(R.id.tv_detail_commission);
        toolbar = findViewById(R.id.toolbar_base);
        titleText = findViewById(R.id.tv_base_title);
        promoPriceView = findViewById(R.id.GoodsDetailPrompoView);
        titleText.setText("商品详情");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // With no extras at all, itemId stays null and getDetailData receives null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            itemId = extras.getString("itemId", "");
            // Bundle.getString returns the default when the stored value is not a String, so an id
            // passed as a long falls through here: a long 123 becomes "123", and a missing key
            // becomes "0".
            if (StringUtils.isEmpty(itemId)) {
                itemId = String.valueOf(extras.getLong("itemId", 0));
            }
            isZeroGoods = extras.getBoolean("isZeroGoods", false);
            isZeroGoodsStart = extras.getBoolean("isZeroGoodsStart", false);
        }
        if (isZeroGoods){
            promoPriceView.setText(R.string.zero_goods_detail_promo_price);
        }else {
            promoPriceView.setText(R.string.goods_detail_promo_price);
        }
        shareButton.setOnClickListener(this);
        toolbar.setNavigationOnClickListener(new GoodsDetailClickListener(this));
        // The created object is not kept; the next line relies on the presenter field being set by
        // this point.
        new DetailPresenterImpl(this);
        presenter.getDetailData(itemId);
    }

    final void onBackClick(View view) {//左上角回退的点击事件
        finish();
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        // Only the share button is routed to this listener; other views are ignored.
        if (v == shareButton) {
            if (LogoutChecker.isLogout(this)) {
                RouteNavigator.newInstance("/me/login").navigation(this, 0);
            } else {
                if (isZeroGoods){
                    // Zero-goods flow: the first tap requests page share info, and showPageShare
                    // then marks the item shared in GoodsShareCache. Later taps find that mark and
                    // request the detail URL, which arrives in jumpToDetail. With goods still null
                    // nothing happens.
                    if (isZeroGoodsStart){
                        if (goods != null && GoodsShareCache.getInstance(this).isGoodsShared(String.valueOf(goods.itemId))){
                            presenter.requestZeroGoodsDetailUrl(String.valueOf(goods.itemId));
                        }else if (goods != null) {
                            presenter.requestPageShareInfo();
                        }
                    }else {
                        ToastUtils.showShortStr(R.string.zero_goods_not_buy);
                    }
                }else {
                    StatisticsUtil.simpleStatisticsAction(v.getContext(), "C0940005");
                    // Non-zero flow: if nothing is cached yet, getShareResult is requested and its
                    // answer reaches showShareResult, which stores it for the next tap.
                    if (shareEntity == null){
                        if (goods != null){
                            presenter.getShareResult(goods.itemId);
                        }
                    }else {
                        showShareResult(shareEntity);
                    }
                }
            }
        }
    }

    @Override
    public void showDetail(GrassGroupGoodsEntity goods) {
        this.goods = goods;
        if (isZeroGoods){
            shareButton.setText(R.string.home_zero_item_btn);
        }else {
            shareButton.setText("分享赚钱");
        }
        if (goods != null){
            titleView.setText(StringUtils.getNonNUllString(this.goods.title));
            nowPriceView.setText(StringUtils.getNonNUllString(this.goods.promoPriceToShow));
            // The strikethrough span covers the whole string, including the currency sign prefix;
            // SPAN_INCLUSIVE_INCLUSIVE also extends it over text inserted at either end.
            String text = "\uffe5" + StringUtils.getNonNUllString(this.goods.originPriceToShow);
            SpannableString strikeText = new SpannableString(text);
            StrikethroughSpan lineSpan = new StrikethroughSpan();
            strikeText.setSpan(lineSpan, 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            originPriceView.setText(strikeText);

            StringBuilder saleCount = new StringBuilder();
            saleCount.append(getString(R.string.tb_sailed)).append(StringUtils.getNonNUllString(this.goods.soldCount)).append(getString(R.string.tb_detail_item));
            sellCountView.setText(saleCount.toString());

            StringBuilder promotion = new StringBuilder();
            promotion.append(getString(R.string.tb_detail_discount)).append(StringUtils.getNonNUllString(this.goods.couponPriceToShow)).append(getString(R.string.rmb));
            promotionView.setText(promotion.toString());

            StringBuilder commission = new StringBuilder();
            commission.append(getString(R.string.tb_detail_share)).append(StringUtils.getNonNUllString(this.goods.qtsCommissionTotalToShow)).append(getString(R.string.rmb));
            commissionView.setText(commission.toString());
            showBanner();
            hideErrorFragment();
        }else {
            // The error fragment is only created and shown when none exists yet; tapping its root
            // reloads the same itemId through the presenter.
            if (errorFragment == null){
                errorFragment = new ErrorFragment();
                ErrorFragment.RootClickListener listener = new ErrorFragment.RootClickListener() {
                    @Override
                    public void onClickRoot() {
                        presenter.getDetailData(itemId);
                    }
                };
                errorFragment.setListener(listener);
                showErrorFragment(2);
            }
        }
    }

    private void showErrorFragment(int status) {
        if (errorFragment == null){
            errorFragment = new ErrorFragment();
        }
        // Passing -1 keeps the fragment's current status and tip, and only puts it back into the
        // container.
        if (status != -1){
            errorFragment.setStatus(status);
            errorFragment.setTextTip(getString(R.string.clickRefresh));
        }
        // commitAllowingStateLoss lets this run after the activity state has been saved, such as
        // when a late presenter callback arrives, without the transaction throwing.
        getSupportFragmentManager().beginTransaction().replace(R.id.lay_tb_detail_root,errorFragment).commitAllowingStateLoss();
    }

    private void hideErrorFragment() {
        // isAdded guards against removing a fragment that was created but never committed.
        if (errorFragment != null && errorFragment.isAdded()){
            getSupportFragmentManager().beginTransaction().remove(errorFragment).commitAllowingStateLoss();
        }
    }

    private void showBanner() {
        final ArrayList<GrassGroupGoodsEntity.Img> images = goods.img;
        // An empty or null image list leaves the banner and dots untouched.
        if (images != null && images.size() > 0) {
            createDots(images.size());
            // A single image disables scrolling and looping and hides the dots. From two images
            // up, looping is on and page changes drive the dots.
            if (images.size() == 1) {
                bannerPager.setScrollable(false);
                bannerPager.setLooperPic(false);
                bannerPager.setBoundaryLooping(false);
                dotsLayout.setVisibility(View.GONE);
            } else {
                bannerPager.setDelayLongDutation(5000);
                bannerPager.setLooperPic(true);
                // Removing first keeps a repeated showBanner call from registering this activity
                // twice.
                bannerPager.removeOnPageChangeListener(this);
                bannerPager.addOnPageChangeListener(this);
                dotsLayout.setVisibility(View.VISIBLE);
            }
            // Short lists are padded in place inside goods.img: one image becomes three copies,
            // and [a, b] becomes [a, b, a, b]. Dots were already created from the original size,
            // so onPageSelected maps pages back with a modulo.
            if (images.size() == 1) {
                images.add(images.get(0));
                images.add(images.get(0));
            } else if (images.size() == 2) {
                images.add(images.get(0));
                images.add(images.get(1));
            }
            bannerViews = new ArrayList<>();

            for (int i = 0; i < images.size(); i++) {
                View view = getLayoutInflater().inflate(R.layout.vp_banner_new, bannerPager, false);
                ImageView imageView = view.findViewById(R.id.iv_banner);
                ImageLoaderProvider.getLoader().displayImage(imageView, images.get(i).getUrl());
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickTracker.onClick(v);
                        Intent intent = new Intent(GrassGroupGoodsDetailActivity.this, ImageShowSaveActivity.class);
                        Bundle bundle = new Bundle();
                        // The padded list is passed along, so the viewer receives the duplicated
                        // entries too.
                        bundle.putParcelableArrayList("imgs", images);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                bannerViews.add(view);
            }
            GrassGroupBannerPagerAdapter adapter = new GrassGroupBannerPagerAdapter(bannerViews);
            bannerPager.setAdapter(adapter);
        }
    }

    /**
     * count must be at least 1, because the first dot is enabled at the end.
     */
    private void createDots(int count) {
        dotViews = new ArrayList<>();
        dotsLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            TextView textView = (TextView) getLayoutInflater().inflate(R.layout.tv_dots, dotsLayout, false);
            dotViews.add(textView);
            dotsLayout.addView(textView);
        }
        dotsLayout.requestLayout();
        dotViews.get(0).setEnabled(true);
    }

    @Override
    public void showShareResult(GrassGroupShareEntity shareEntity) {
        // Cached here so the next share tap skips the request; the dialog is shown before it
        // receives its data.
        this.shareEntity = shareEntity;
        GoodsShareDialog dialog = new GoodsShareDialog(this,R.style.GrassGroupDialog);
        dialog.show();
        dialog.setData(shareEntity);
    }

    @Override
    public void showPageShare(PageShareEntity entity) {
        ZeroGoodsShareDialog dialog = new ZeroGoodsShareDialog(this,R.style.GrassGroupDialog);
        dialog.setData(entity);
        dialog.show();
        // Marking the item shared is what makes the next zero-goods share tap request the detail
        // URL instead of this dialog.
        if (!StringUtils.isEmpty(goods.itemId)){
            GoodsShareCache.getInstance(this).setGoodsShared(goods.itemId);
        }
        StatisticsUtil.simpleStatisticsAction(this,"P1010002");
    }

    @Override
    public void jumpToDetail(String url) {
        // An empty URL is ignored silently.
        if (!StringUtils.isEmpty(url)){
            RouteConfig.WebRoutes.routeToBaseWebActivity(this,url);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < dotViews.size(); i++) {
            // Maps the page back onto the original images: with two images padded to four pages,
            // position 3 gives 3 % 2 = 1, so the second dot is enabled.
            if (i == position % dotViews.size()) {
                dotViews.get(i).setEnabled(true);
            } else {
                dotViews.get(i).setEnabled(false);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every pending callback and message on the pager's handler, so none runs against
        // this destroyed activity.
        bannerPager.getSelfHandler().removeCallbacksAndMessages(null);
    }
}
