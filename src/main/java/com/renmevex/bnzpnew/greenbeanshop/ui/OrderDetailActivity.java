/*
 * Shows one order's detail page, opened by route with the order id in the ORDER_ID extra, as a
 * vertical list of section adapters plus a bottom action bar. The presenter loads the detail, and
 * showDetail spreads it over the sections and the bottom view and prepares the pay popup with the
 * order's price. Paying, cancelling and deleting go through the presenter and return here. The
 * page then reloads or closes and posts an OrderListEvent so that order list tabs mark themselves
 * stale. A CountdownTimer shared with the status header reloads the detail through its callback
 * and is released in onDestroy.
 */
package com.renmevex.bnzpnew.greenbeanshop.ui;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.renmevex.bnzpnew.greenbeanshop.R;
import com.renmevex.bnzpnew.greenbeanshop.adapter.OrderDetailGoodsAdapter;
import com.renmevex.bnzpnew.greenbeanshop.adapter.OrderNumAdapter;
import com.renmevex.bnzpnew.greenbeanshop.adapter.OrderDetailInfoAdapter;
import com.renmevex.bnzpnew.greenbeanshop.adapter.OrderStatusAdapter;
import com.renmevex.bnzpnew.greenbeanshop.contract.OrderDetailContract;
import com.renmevex.bnzpnew.greenbeanshop.presenter.OrderDetailPresenter;
import com.renmevex.bnzpnew.greenbeanshop.entity.OrderListEvent;
import com.renmevex.bnzpnew.greenbeanshop.entity.PayInfoEntity;
import com.renmevex.bnzpnew.greenbeanshop.entity.resp.OrderDetailResp;
import com.renmevex.bnzpnew.greenbeanshop.util.ShopUtils;
import com.renmevex.bnzpnew.greenbeanshop.widget.BeanShopDialog;
import com.renmevex.bnzpnew.greenbeanshop.widget.LogisticsDialog;
import com.renmevex.bnzpnew.greenbeanshop.widget.OrderBottomView;
import com.renmevex.bnzpnew.greenbeanshop.widget.PayPopupWindow;
import com.obdatix.common.presenter.CountdownTimer;
import com.obdatix.common.util.PriceFormatter;
import com.obdatix.common.util.pay.AliPay;
import com.obdatix.common.util.pay.PayListener;
import com.obdatix.common.util.pay.WeChatPay;
import com.obdatix.lib.validate.ToastUtils;
import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.quanovan.qeventbus.EventBusProvider;
import com.quanovan.tracking.hook.ClickTracker;
import com.tencent.mm.opensdk.modelpay.PayReq;

@Route(path = "/shop/order/detail")
public class OrderDetailActivity extends AbsBackActivity<OrderDetailContract.OrderDetailPresenter> implements
        PayListener, OrderDetailContract.OrderDetailView {
    private RecyclerView recyclerView;
    private OrderBottomView bottomView;

    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private OrderStatusAdapter headerAdapter;
    private OrderDetailGoodsAdapter detailAdapter;
    private OrderNumAdapter addressAdapter;
    private OrderDetailInfoAdapter extraAdapter;
    private RecyclerView.RecycledViewPool viewPool;

    private LogisticsDialog logisticsDialog;
    private BeanShopDialog deleteDialog, cancelDialog;

    /**
     * Read from the ORDER_ID extra; -1 means the extra was absent or was passed as -1.
     */
    private long orderId;
    /**
     * The formatted total from the last showDetail. The pay popup callback reads it to detect
     * bean-only orders.
     */
    private String price;
    /**
     * Set when a pay option is picked and read by setPayInfo2Pay to choose the SDK.
     */
    private int payType;

    private PayPopupWindow payPopup;
    private CountdownTimer detailLoader;

    /**
     * True when ORDER_FROM was set. In that case back routes to the shop home instead of just
     * closing.
     */
    private boolean fromHome = false;

    @Override
    protected int getLayoutId() {
        return R.layout.beanshop_activity_detail;
    }

    @Override
    protected void initView() {
        setTitle("订单详情");

        orderId = getIntent().getLongExtra("ORDER_ID", -1);
        fromHome = getIntent().getBooleanExtra("ORDER_FROM", false);
        // finish does not stop initView, so the views are still built; only the detail request
        // below is skipped for -1.
        if(orderId == -1) {
            ToastUtils.showShortStr("订单错误");
            finish();
        }
        new OrderDetailPresenter(this, Long.toString(orderId));

        // Reloads the detail for the same id. It is handed to the status header and released in
        // onDestroy.
        detailLoader = new CountdownTimer(() -> {
            presenter.getDetail(Long.toString(orderId));
        });

        recyclerView = findViewById(R.id.rv);
        bottomView = findViewById(R.id.btn_order);

        layoutManager = new VirtualLayoutManager(this);
        delegateAdapter = new DelegateAdapter(layoutManager, false);

        viewPool = new RecyclerView.RecycledViewPool();
        // Caps the cached views at five each for view types 0, 1 and 2, in a pool attached to this
        // list.
        viewPool.setMaxRecycledViews(0, 5);
        viewPool.setMaxRecycledViews(1, 5);
        viewPool.setMaxRecycledViews(2, 5);

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(delegateAdapter);
        recyclerView.setRecycledViewPool(viewPool);

        headerAdapter = new OrderStatusAdapter(detailLoader);
        addressAdapter = new OrderNumAdapter();

        detailAdapter = new OrderDetailGoodsAdapter();
        extraAdapter = new OrderDetailInfoAdapter();

        // The order in which adapters are added is the top-to-bottom order of the sections:
        // status, extra info, goods, then OrderNumAdapter.
        delegateAdapter.addAdapter(headerAdapter);
        delegateAdapter.addAdapter(extraAdapter);
        delegateAdapter.addAdapter(detailAdapter);
        delegateAdapter.addAdapter(addressAdapter);
        bottomView.setPresenter(presenter);

        payPopup = new PayPopupWindow(this);

        if(orderId != -1) {
            presenter.getDetail(Long.toString(orderId));
        }
    }

    @Override
    public void showDetail(OrderDetailResp resp) {
        headerAdapter.updateDataSet(resp);

        // The extra section appears only for status 100 with order type 2. Any other detail clears
        // it, so a reload after a status change removes it.
        if(resp.getOrderStatus() == 100 && resp.getOrderType() == 2) {
            extraAdapter.updateDataSet(resp);
        } else {
            extraAdapter.removeDataSet();
        }

        detailAdapter.updateDataSet(resp);
        addressAdapter.updateDataSet(resp);
        bottomView.updateByStatus(resp);

        // Recomputed on each load. Whether it contains ￥ decides needCast here and the bean-only
        // check in the pay callback.
        price = PriceFormatter.getAllPrice(resp.getScore(), resp.getOrderPrice());

        if(price.contains("￥")) {
            payPopup.setNeedCast(true);
        } else {
            payPopup.setNeedCast(false);
        }

        payPopup.setCostPrice(price);
        payPopup.setGreenBean("" + resp.getGreenBeans());
        // The listener is replaced on every load. Type 3 overrides the popup choice whenever price
        // has no ￥.
        payPopup.setPayListener(new PayPopupWindow.OnPayListener() {
            @Override
            public void onPay(int type) {
                payType = 0;

                // popup choice -> pay type sent to the server (1 WeChat, 2 Alipay, 3 beans only)
                switch (type) {
                    case 0:
                        payType = 2;
                        break;

                    case 1:
                        payType = 1;
                        break;
                }

                if(!price.contains("￥")) {
                    payType = 3;
                }
                // The choice is also kept in the payType field, because setPayInfo2Pay reads it
                // when the server's pay data arrives.
                presenter.performPay(Integer.toString(payType));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Neither branch calls super. When opened from home, this page is not finished here.
        if(fromHome) {
            RouteNavigator.newInstance("/greenbeanshop/home")
                    .navigation();
        } else {
            finish();
        }
    }

    @Override
    public void showCancelSuccess() {
        ToastUtils.showShortStr("取消成功");

        // Reloading shows the new status, and the event lets list tabs whose bit is set refetch.
        presenter.getDetail(Long.toString(orderId));

        EventBusProvider.getEventBus().post(new OrderListEvent(11));
    }

    @Override
    public void showDeleteSuccess() {
        ToastUtils.showShortStr("删除成功");
        // finish only schedules the close, so the event below is still posted.
        finish();
        EventBusProvider.getEventBus().post(new OrderListEvent(9));
    }

    @Override
    public void showPayPop() {
        payPopup.showAtLocation((android.view.View) findViewById(R.id.rootView), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void setPayInfo2Pay(PayInfoEntity entity) {
        // With isPay false no SDK runs and the success page opens at once. With isPay true, only
        // payType 1 or 2 starts an SDK.
        if(entity.isPay()) {
            if(payType == 1) {
                WeChatPay pay = WeChatPay.getInstance(this);
                pay.setPayListener(this);

                PayReq req = new PayReq();
                req.appId = "YOUR_WECHAT_APP_ID";
                req.partnerId = entity.getObject().getPartnerid();
                req.prepayId = entity.getObject().getPrepayid();
                req.nonceStr = entity.getObject().getNonceStr();
                req.timeStamp = entity.getObject().getTimeStamp();
                req.packageValue = entity.getObject().getPackages();
                req.sign = entity.getObject().getPaySign();

                pay.pay(req);
            }

            if(payType == 2) {
                AliPay pay = new AliPay(this);
                pay.setPayListener(this);
                pay.payV2(entity.getObject().getOrderInfo());
            }
        } else {
            RouteNavigator.newInstance("/shop/pay/success")
                    .withLong("ORDER_ID", orderId)
                    .navigation();
        }
    }

    @Override
    public void showCheckExpressDialog(final String expressNumber, String expressCompany) {
        if(logisticsDialog == null) {
            logisticsDialog = new LogisticsDialog(this);
        }
        logisticsDialog.setExpressNumber(expressNumber);
        logisticsDialog.setExpressCompany(expressCompany);
        logisticsDialog.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ClickTracker.onClick(this, dialog, which);
                ShopUtils.CopyToClipboard(OrderDetailActivity.this, expressNumber);
                ToastUtils.showShortStr("复制成功");
                dialog.dismiss();
            }
        });

        if(!logisticsDialog.isShowing()) {
            logisticsDialog.show();
        }
    }

    @Override
    public void showDeleteOrderDialog(DialogInterface.OnClickListener listener) {
        // Each dialog is built and labelled once; later calls only swap in the new listener.
        if(deleteDialog == null) {
            deleteDialog = new BeanShopDialog(this);
            deleteDialog.setTitle("删除订单");
            deleteDialog.setMsg("删除订单后，该订单将不会在订单列表展示， 是否确认删除？");
            deleteDialog.setNegativeText("取消");
            deleteDialog.setPositiveText("确定删除");
        }
        deleteDialog.setPositiveListener(listener);

        if(!deleteDialog.isShowing()) {
            deleteDialog.show();
        }
    }

    @Override
    public void showCancelOrderDialog(DialogInterface.OnClickListener listener) {
        if(cancelDialog == null) {
            cancelDialog = new BeanShopDialog(this);
            cancelDialog.setTitle("取消订单");
            cancelDialog.setMsg("取消订单后，该订单将不会在订单列表展示， 是否确认删除？");
            cancelDialog.setNegativeText("忍痛取消");
            cancelDialog.setPositiveText("我再想想");
        }
        // The confirming action sits on the negative button.
        cancelDialog.setNegativeListener(listener);

        if(!cancelDialog.isShowing()) {
            cancelDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(detailLoader != null) {
            detailLoader.onDestroy();
        }
    }

    @Override
    public void onPaySuccess() {
        ToastUtils.showShortStr("支付成功");

        // Unlike the list tab, success here stays on this page: it closes the popup, reloads the
        // detail and posts the event for the lists.
        if(payPopup != null && payPopup.isShowing()) {
            payPopup.dismiss();
        }

        presenter.getDetail(Long.toString(orderId));

        EventBusProvider.getEventBus().post(new OrderListEvent(7));
    }

    @Override
    public void onPayFailure() {
        ToastUtils.showShortStr("支付失败");
    }

    @Override
    public void onPayCancel() {
        ToastUtils.showShortStr("您已取消支付");
    }

    @Override
    public void onPayWaiting() {

    }
}
