/*
 * Shows one product's detail page for the goods id passed in the launching intent. Each onResume
 * asks the presenter for details, and its callback setViewByData fills the texts, banner, detail
 * images and spec list, and shows the views for the product type and activity type. For logged-in
 * users that callback also requests the user's score, which arrives in changeViewByScore and
 * enables or disables the buy button. Clicks on the spec row or buy button lead to login, the spec
 * popup or the confirm-order route, carrying goodsSpec JSON and the texts on screen. goodDetail
 * and specList are replaced on each load, and the countdown timer reloads details when it runs out
 * and is released in onDestroy.
 */
package com.renmevex.bnzpnew.greenbeanshop.ui;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmevex.bnzpnew.greenbeanshop.R;
import com.renmevex.bnzpnew.greenbeanshop.adapter.VpBannerAdapter;
import com.renmevex.bnzpnew.greenbeanshop.contract.GoodDetailContract;
import com.renmevex.bnzpnew.greenbeanshop.entity.GoodDetailEntity;
import com.renmevex.bnzpnew.greenbeanshop.entity.ScoreEntity;
import com.renmevex.bnzpnew.greenbeanshop.entity.SpecEntity;
import com.renmevex.bnzpnew.greenbeanshop.presenter.GoodDetailPresenter;
import com.renmevex.bnzpnew.greenbeanshop.widget.ScrollViewWithListener;
import com.renmevex.bnzpnew.greenbeanshop.widget.SpecChoosePopup;
import com.obdatix.common.component.loopviewpager.LoopViewPager;
import com.obdatix.common.presenter.CountdownTimer;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.common.util.LogoutChecker;
import com.obdatix.common.util.PriceFormatter;
import com.obdatix.common.util.TimeUtil;
import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.validate.ToastUtils;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.quanovan.tracking.hook.ClickTracker;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Action;

/**
 * desc: 商品详情
 * <p>
 */
@Route(path = "/greenbeanshop/goodDetail")
public class GoodDetailActivity extends AbsBackActivity<GoodDetailContract.GoodDetailPresenter> implements ViewPager.OnPageChangeListener, GoodDetailContract.GoodDetailView {

    private TextView titleText;

    private TextView toHomeText;

    private TextView buyNowText;

    private RelativeLayout standardLayout;

    private LinearLayout imagesLayout;

    private TextView discountPriceText;

    private TextView originalPriceText;
    private LinearLayout buyLayout;
    private LinearLayout notHaveLayout;
    private TextView chooseItemText;
    private LinearLayout dotLayout;

    private List<ImageView> dotViews;

    private ScrollViewWithListener scrollView;

    private int goodsId;

    private TextView validityPeriodText;
    private TextView deliveryTimeText;
    private TextView updateTimeText;

    private TextView returnDesText;

    private TextView freightText;

    private LinearLayout validityRootLayout;

    private LinearLayout activityDoingLayout;

    private TextView activityDoingText;

    private ImageView timeLimitImage;

    private TextView newcomerWelfareText;

    private LinearLayout activityUndoingLayout;

    private TextView activityUndoingText;

    private TextView timeLimitPriceText;

    private TextView tuantuanSayText;

    private CountdownTimer countdownTimer;

    private SpecChoosePopup specPopup;

    private Toolbar toolbar;

    private TextView toolbarTitle;

    private LoopViewPager bannerView;

    /**
     * Starts as an empty entity and is replaced only when setViewByData receives non-null data;
     * banner URL, type and score checks read it later.
     */
    private GoodDetailEntity goodDetail = new GoodDetailEntity();

    /**
     * Parsed from the detail's JSON spec string on each load; when it is empty the spec row is
     * hidden and showSpecChoose does nothing.
     */
    private List<SpecEntity> specList = new ArrayList<>();

    /**
     * JSON of the option maps chosen in the spec popup; it stays null until the popup's build
     * callback runs, so a direct buy without the popup sends a null spec.
     */
    private String goodsSpec;

    private Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.beanshop_good_detail;
    }

    /**
     * Views are bound before the presenter is created because presenter callbacks write to them;
     * the constructed presenter is not stored here, and later calls go through the inherited
     * presenter field.
     */
    @Override
    protected void initView() {
        context = this;
        countdownTimer = new CountdownTimer();
        loadIntentData();
        bindViews();
        new GoodDetailPresenter(this);
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Details, and the score for logged-in users, are fetched again every time the screen
        // comes back to the foreground, for example on return from login or order confirmation.
        presenter.getDetailInfo(goodsId);
    }

    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        if (toolbar != null) {
            this.setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(com.obdatix.lib.R.drawable.back);
            toolbar.setTitle("");
            toolbarTitle.setText("商品详情");
            toolbar.setNavigationOnClickListener(this::onBackClick);
        }
        if (getSupportActionBar() != null) getSupportActionBar().setTitle("");

        buyLayout = findViewById(R.id.ll_buy);
        notHaveLayout = findViewById(R.id.ll_not_have);
        toHomeText = findViewById(R.id.tv_to_home);
        discountPriceText = findViewById(R.id.tv_discount_price);
        originalPriceText = findViewById(R.id.tv_original_price);
        buyNowText = findViewById(R.id.btn_buy_now);
        standardLayout = findViewById(R.id.rl_standard);
        titleText = findViewById(R.id.tv_good_title);
        chooseItemText = findViewById(R.id.tv_choose_item);
        tuantuanSayText = findViewById(R.id.tv_tuantuan_say);
        imagesLayout = findViewById(R.id.ll_images);
        validityPeriodText = findViewById(R.id.tv_validity_period);
        deliveryTimeText = findViewById(R.id.tv_delivery_time);
        freightText = findViewById(R.id.tv_freight);
        updateTimeText = findViewById(R.id.tv_update_time);
        returnDesText = findViewById(R.id.tv_return_des);
        bannerView = findViewById(R.id.banner_view);
        dotLayout = findViewById(R.id.layDot);
        newcomerWelfareText = findViewById(R.id.tv_newcomer_welfare);
        timeLimitImage = findViewById(R.id.iv_time_limit);
        validityRootLayout = findViewById(R.id.ll_validity_root);
        activityDoingLayout = findViewById(R.id.ll_activity_doing);
        activityDoingText = findViewById(R.id.tv_activity_doing);
        activityUndoingLayout = findViewById(R.id.cl_activity_undoing);
        activityUndoingText = findViewById(R.id.tv_activity_undoing);
        timeLimitPriceText = findViewById(R.id.tv_time_limit_price);
        // setFlags replaces every paint flag, so anti-aliasing is set together with the
        // strike-through on the original price.
        originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        scrollView = findViewById(R.id.sl_detail);
    }

    final void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void loadIntentData() {
        // The int extra is read first; if it is 0, because it is absent or zero, a string extra is
        // parsed instead, e.g. "42" gives 42. A non-numeric string throws NumberFormatException,
        // and with neither extra the id stays 0.
        goodsId = getIntent().getIntExtra("goodsId", 0);
        if (goodsId == 0) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("goodsId"))) {
                goodsId = Integer.parseInt(getIntent().getStringExtra("goodsId"));
            }
        }
    }

    private void bindListeners() {
        standardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                showSpecChoose();
            }
        });
        buyNowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                if (LogoutChecker.isLogout(context)) {
                    ToastUtils.showLongStr(R.string.should_login);
                    RouteNavigator.newInstance("/me/login").navigation(context);
                } else {
                    // While the spec text still shows the placeholder "请选择" and the spec row is
                    // not gone, the popup is opened instead of going on to confirm the order.
                    if (chooseItemText.getText().equals("请选择") && standardLayout.getVisibility() != View.GONE) {
                        showSpecChoose();
                    } else {
                        goConfirmOrder();
                    }
                }
            }
        });
        toHomeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // Going home only closes this screen.
                finish();
            }
        });
    }

    private void showSpecChoose() {
        if (!CollectionUtil.isEmpty(specList)) {
            // The current spec text is handed to the popup as its starting selection; on build the
            // text is updated, the choice is stored as JSON, and the user is sent to login or
            // straight to order confirmation.
            specPopup = new SpecChoosePopup(GoodDetailActivity.this, specList, chooseItemText.getText().toString(), new SpecChoosePopup.OnBuildListener() {
                @Override
                public void build(List<Map<String, String>> maps, String spec) {
                    chooseItemText.setText(spec);
                    Gson gson = new Gson();
                    goodsSpec = gson.toJson(maps);
                    if (LogoutChecker.isLogout(context)) {
                        ToastUtils.showLongStr(R.string.should_login);
                        RouteNavigator.newInstance("/me/login").navigation(context);
                    } else {
                        goConfirmOrder();
                    }
                }
            });
            // Banner images are a comma-separated URL string, and its first entry serves as the
            // product image.
            specPopup.setGoodImage(goodDetail.getBannerImgs().split(",")[0]);
            specPopup.setGoodPrice(discountPriceText.getText().toString());
            specPopup.setGoodTitle(titleText.getText().toString());
            specPopup.showAtLocation((View) findViewById(R.id.ll_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    private void goConfirmOrder() {
        // Most extras are copied from the TextViews as shown, so the price passed on is the
        // formatted discount text and the validity period is empty for types without one.
        RouteNavigator.newInstance("/shop/confirm_order")
                .withInt("goodsId", goodsId)
                .withString("goods_spec", goodsSpec)
                .withString("goods_spec_for_show", chooseItemText.getText().toString())
                .withString("goods_title", titleText.getText().toString())
                .withString("goods_img", goodDetail.getBannerImgs().split(",")[0])
                .withString("goods_price", discountPriceText.getText().toString())
                .withInt("goods_type", goodDetail.getType())
                .withString("goods_validity_period", validityPeriodText.getText().toString())
                .navigation(GoodDetailActivity.this);
    }

    @Override
    public void setViewByData(GoodDetailEntity data) {
        // A null detail shows the not-available layout and hides the buy bar and the scroll
        // content.
        if (data == null) {
            notHaveLayout.setVisibility(View.VISIBLE);
            buyLayout.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
        } else {
            notHaveLayout.setVisibility(View.GONE);
            buyLayout.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);
            goodDetail = data;
            // The score request is only made when logged in, so for logged-out users the buy
            // button keeps whatever state it already had.
            if (!LogoutChecker.isLogout(this)) { // 已登录时获取积分
                presenter.getScore();
            }
            titleText.setText(data.getTitle());
            tuantuanSayText.setText(data.getVisitDesc());
            setBanner(data.getBannerImgs());
            setDetailImages(data.getDetailImgs());

            deliveryTimeText.setText(data.getSendTimeDesc());
            updateTimeText.setText(data.getNewArrivalDesc());

            returnDesText.setText(data.getReturnDesc());

            freightText.setText(data.getFreightDesc());

            Gson gson = new Gson();
            // TypeToken keeps the generic element type so Gson builds SpecEntity objects rather
            // than maps.
            Type type = new TypeToken<List<SpecEntity>>() {
            }.getType();
            specList = gson.fromJson(data.getSpec(), type);

            // Every optional view is hidden first, so a reload, such as the one after a countdown
            // ends, drops views left over from an earlier type.
            hideAllActivityViews();

            // Type 0 shows the spec row; types 1 and 2 show the validity row, with the coupon
            // start and end timestamps formatted as dates and joined by "到". Any other type leaves
            // both hidden.
            switch (data.getType()) {
                case 0:
                    standardLayout.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    validityRootLayout.setVisibility(View.VISIBLE);
                    validityPeriodText.setText(TimeUtil.formatDate("yyyy年MM月dd日", new Date(data.getCouponStartTime())) + "到" +
                            TimeUtil.formatDate("yyyy年MM月dd日", new Date(data.getCouponEndTime())));
                    break;
                case 2:
                    validityRootLayout.setVisibility(View.VISIBLE);
                    validityPeriodText.setText(TimeUtil.formatDate("yyyy年MM月dd日", new Date(data.getCouponStartTime())) + "到" +
                            TimeUtil.formatDate("yyyy年MM月dd日", new Date(data.getCouponEndTime())));
                    break;
            }

            // Activity 1 shows the full score and price only; 2, 4 and 5 show the sale price with
            // the full price struck through; 3 shows the full price plus a separate time-limited
            // price line. The 3 and 4 countdowns reload the details when they end.
            switch (data.getActivityType()) {
                case 1:
                    discountPriceText.setText(PriceFormatter.getAllPrice(data.getScore(), data.getPrice()));
                    break;
                case 2:
                    showOriginalPrice(data);
                    break;
                case 3: // 限时惊喜
                    discountPriceText.setText(PriceFormatter.getAllPrice(data.getScore(), data.getPrice()));

                    activityUndoingLayout.setVisibility(View.VISIBLE);
                    countdownTimer.setUpTime(data.getLeftTime(), activityUndoingText, new Action() {
                        @Override
                        public void run() throws Exception {
                            presenter.getDetailInfo(goodsId);
                        }
                    });
                    timeLimitImage.setVisibility(View.VISIBLE);
                    timeLimitPriceText.setText("限时惊喜价：" + PriceFormatter.getAllPrice(data.getSaleScore(), data.getSalePrice()));
                    break;
                case 4:
                    showOriginalPrice(data);

                    activityDoingLayout.setVisibility(View.VISIBLE);
                    activityDoingText.setVisibility(View.VISIBLE);
                    countdownTimer.setUpTime(data.getLeftTime(), activityDoingText, new Action() {
                        @Override
                        public void run() throws Exception {
                            presenter.getDetailInfo(goodsId);
                        }
                    });
                    timeLimitImage.setVisibility(View.VISIBLE);
                    break;
                case 5: // 新人专享
                    showOriginalPrice(data);

                    newcomerWelfareText.setVisibility(View.VISIBLE);
                    break;
            }


            // 商品规格，如果为空，隐藏规格选择栏
            if (CollectionUtil.isEmpty(specList)) {
                // An empty or unparsed list hides the spec row.
                standardLayout.setVisibility(View.GONE);
            } else {
                for (SpecEntity spec : specList) {
                    // A single spec without options hides the row even when the other specs have
                    // options.
                    if (CollectionUtil.isEmpty(spec.getOptions())) {
                        standardLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void changeViewByScore(ScoreEntity data) {
        // Activity types 1 and 3 compare the user's score with the full score, while 2, 4 and 5
        // compare it with the sale score. Any other activity type leaves the buy button unchanged.
        switch (goodDetail.getActivityType()) {
            case 1:
                checkBuyState(data.getScore(), goodDetail.getScore());
                break;
            case 2:
                checkBuyState(data.getScore(), goodDetail.getSaleScore());
                break;
            case 3: // 限时惊喜
                checkBuyState(data.getScore(), goodDetail.getScore());
                break;
            case 4:
                checkBuyState(data.getScore(), goodDetail.getSaleScore());
                break;
            case 5: // 新人专享
                checkBuyState(data.getScore(), goodDetail.getSaleScore());
                break;
        }
    }

    /**
     * Checks run in order: sold out, then already exchanged, then score. For example, stock 5,
     * exchangeable, user score 100 and price 120 gives "青豆不足"; a user score of 120 or more enables
     * buying.
     */
    private void checkBuyState(int userScore, int price) {
        if (goodDetail.getStock() == 0) {
            disableBuyNow("已售罄");
        } else if (!goodDetail.isExchangeable()) {
            disableBuyNow("已兑换");
        } else if (userScore >= price) {
            enableBuyNow();
        } else {
            disableBuyNow("青豆不足");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its finish action cannot reload details after the screen is gone.
        countdownTimer.onDestroy();
    }

    private void showOriginalPrice(GoodDetailEntity data) {
        discountPriceText.setText(PriceFormatter.getAllPrice(data.getSaleScore(), data.getSalePrice()));
        originalPriceText.setVisibility(View.VISIBLE);
        originalPriceText.setText(PriceFormatter.getAllPrice(data.getScore(), data.getPrice()));
    }

    private void hideAllActivityViews() {
        activityDoingLayout.setVisibility(View.GONE);
        activityUndoingLayout.setVisibility(View.GONE);
        activityDoingText.setVisibility(View.GONE);
        timeLimitImage.setVisibility(View.GONE);
        newcomerWelfareText.setVisibility(View.GONE);
        originalPriceText.setVisibility(View.GONE);
        standardLayout.setVisibility(View.GONE);
        validityRootLayout.setVisibility(View.GONE);
    }

    private void enableBuyNow() {
        buyNowText.setEnabled(true);
        buyNowText.setText("立即购买");
    }

    private void disableBuyNow(String state) {
        buyNowText.setEnabled(false);
        buyNowText.setText(state);
    }

    // 设置轮播
    private void setBanner(String bannerImgString) {
        List<View> viewList = new ArrayList<>();
        if (!TextUtils.isEmpty(bannerImgString)) {
            String[] bannerImg = bannerImgString.split(",");
            // With several images the dots and looping are set up. The listener is removed before
            // it is added, so repeated loads register it only once.
            if (bannerImg.length > 1) {
                createDots(bannerImg.length);
                dotLayout.setVisibility(View.VISIBLE);
                bannerView.removeOnPageChangeListener(this);
                bannerView.addOnPageChangeListener(this);
                bannerView.setLooperPic(true);
                bannerView.setBoundaryLooping(true);
            }else{
                // With one image, swiping and looping are turned off and no dots are shown.
                bannerView.setScrollable(false);
                dotLayout.setVisibility(View.GONE);
                bannerView.setLooperPic(false);
                bannerView.setBoundaryLooping(false);
            }
            for (String url : bannerImg) {
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                ImageLoaderProvider.getLoader().displayImage(imageView, url);
                viewList.add(imageView);
            }
            // A new adapter replaces the old one on each load; an empty URL string leaves the
            // previous banner in place.
            bannerView.setAdapter(new VpBannerAdapter(viewList));
        }
    }

    // 动态添加小圆点
    private void createDots(int dotNum) {
        // Dots are rebuilt from scratch on each call, and the first one is enabled to mark the
        // page shown at start.
        dotViews = new ArrayList<ImageView>();
        dotLayout.removeAllViews();
        for(int i = 0; i < dotNum; i++){
            ImageView imageView = (ImageView)getLayoutInflater().inflate(R.layout.beanshop_indicatitor,dotLayout,false);
            dotViews.add(imageView);
            dotLayout.addView(imageView);
        }
        dotLayout.requestLayout();
        dotViews.get(0).setEnabled(true);
    }

    // 商品详情图片
    private void setDetailImages(String detailImgString) {
        // Old images are removed first, so a reload does not append a second copy.
        imagesLayout.removeAllViews();
        if (!TextUtils.isEmpty(detailImgString)) {
            String[] detailImg = detailImgString.split(",");
            for (String url : detailImg) {
                ImageView imageView = new ImageView(this);
                ImageLoaderProvider.getLoader().displayImage(imageView, url);
                imagesLayout.addView(imageView);
            }
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        for (int j = 0; j < dotViews.size(); j++) {
            // The modulo keeps the position within the dot count; with 3 dots, position 4 enables
            // dot 1 and disables the others.
            if (j == i % dotViews.size()) {
                dotViews.get(j).setEnabled(true);
            } else {
                dotViews.get(j).setEnabled(false);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
