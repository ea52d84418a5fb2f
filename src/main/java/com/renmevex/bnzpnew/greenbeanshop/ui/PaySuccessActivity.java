/*
 * Shows the post-payment screen for one order, read from the ORDER_ID extra, with two buttons and
 * a two-column grid of recommended goods. initView wires the views, creates the recommendation
 * presenter and asks it for goods. The presenter's answer arrives in showRecommend, which fills
 * the adapter. The order detail button and the shop home button each route to another screen and
 * close this one.
 */
package com.renmevex.bnzpnew.greenbeanshop.ui;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.greenbeanshop.R;
import com.renmevex.bnzpnew.greenbeanshop.adapter.GoodsAdapter;
import com.renmevex.bnzpnew.greenbeanshop.contract.GoodsRecommendContract;
import com.renmevex.bnzpnew.greenbeanshop.presenter.RecommendPresenter;
import com.renmevex.bnzpnew.greenbeanshop.entity.resp.GoodsItemBean;
import com.obdatix.common.adapter.SimpleRecyclerAdapter;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.validate.ToastUtils;
import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.List;

@Route(path = "/shop/pay/success")
public class PaySuccessActivity extends AbsBackActivity<GoodsRecommendContract.GoodsRecommendPresenter> implements GoodsRecommendContract.GoodsRecommendView {
    private long            orderId;
    private RecyclerView    recommendList;
    private View            recommendTitle;
    private Button          shoppingButton;
    private Button          checkDetailButton;
    private GoodsAdapter recommendAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.beanshop_activity_pay_success;
    }

    @Override
    protected void initView() {
        // A missing ORDER_ID extra yields -1. finish() does not return from initView, so the rest
        // of the setup still runs after the toast.
        orderId = getIntent().getLongExtra("ORDER_ID",-1);
        if (orderId == -1){
            finish();
            ToastUtils.showShortStr("数据异常");
        }
        new RecommendPresenter(this);
        checkDetailButton = (Button)findViewById(R.id.btn_check_detail);
        shoppingButton    = (Button)findViewById(R.id.btn_shopping);
        recommendTitle    = findViewById(R.id.ll_recommend_title);
        recommendAdapter = new GoodsAdapter();
        recommendAdapter.setOnItemClick(new SimpleRecyclerAdapter.ItemClickListener<GoodsItemBean>() {
            @Override
            public void onClick(GoodsItemBean data) {
                // Tapping a recommended item opens its detail page by goods id.
                RouteNavigator.newInstance("/greenbeanshop/goodDetail").withInt("goodsId", data.getId()).navigation();
            }
        });
        recommendList = (RecyclerView)findViewById(R.id.rv_recommend);
        recommendList.setAdapter(recommendAdapter);
        recommendList.setLayoutManager(new GridLayoutManager(this, 2));
        // Turns off nested scrolling for the grid, so its scrolling is not passed to a
        // nested-scrolling parent.
        recommendList.setNestedScrollingEnabled(false);
        presenter.fetchRecommend();
        checkDetailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // Passes the same order id on to the order detail screen, then closes this one.
                RouteNavigator.newInstance("/shop/order/detail").withLong("ORDER_ID", orderId).navigation();
                finish();
            }
        });
        shoppingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                RouteNavigator.newInstance("/greenbeanshop/home").navigation();
                finish();
            }
        });
    }

    @Override
    public void showRecommend(List<GoodsItemBean> goodList) {
        // The title is hidden when the list is null or empty; for example 0 items gives GONE and 3
        // items gives VISIBLE. The list, null included, is passed to the adapter unchanged.
        recommendTitle.setVisibility(null == goodList || 0 == goodList.size() ? View.GONE : View.VISIBLE);
        recommendAdapter.updateDataSet(goodList);
    }
}
