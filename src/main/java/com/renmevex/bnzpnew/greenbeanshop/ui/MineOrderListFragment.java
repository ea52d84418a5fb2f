/*
 * Shows one tab of the user's order list, filtered by an order type taken from the fragment
 * arguments. A presenter calls back into the OrderListView methods here to fill the list and run
 * order actions. Loading is lazy: needLoad marks the list stale, and fetchIfNeeded starts the
 * spinner and calls presenter.fetchList only when the list is stale, the views are bound and no
 * refresh is running; finishComplete stops the spinner. Tabs stay in step through the event bus:
 * after a pay, cancel or delete, an OrderListEvent carrying bit flags is posted, and a receiving
 * tab whose bit is set marks itself stale in accept. Payment runs in two steps: the pay popup
 * records payType, then setPayInfo2Pay uses it to start WeChat or Alipay, and the result returns
 * through the PayListener methods.
 */
package com.renmevex.bnzpnew.greenbeanshop.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renmevex.bnzpnew.greenbeanshop.R;
import com.renmevex.bnzpnew.greenbeanshop.adapter.OrderItemAdapter;
import com.renmevex.bnzpnew.greenbeanshop.contract.OrderListContract;
import com.renmevex.bnzpnew.greenbeanshop.presenter.OrderListPresenter;
import com.renmevex.bnzpnew.greenbeanshop.entity.OrderListEvent;
import com.renmevex.bnzpnew.greenbeanshop.entity.PayInfoEntity;
import com.renmevex.bnzpnew.greenbeanshop.entity.resp.OrderItemResp;
import com.renmevex.bnzpnew.greenbeanshop.util.ShopUtils;
import com.renmevex.bnzpnew.greenbeanshop.widget.BeanShopDialog;
import com.renmevex.bnzpnew.greenbeanshop.widget.LogisticsDialog;
import com.renmevex.bnzpnew.greenbeanshop.widget.PayPopupWindow;
import com.obdatix.common.adapter.SimpleRecyclerAdapter;
import com.obdatix.common.component.ListDividerDecoration;
import com.obdatix.common.component.LoadMoreRecyclerView;
import com.obdatix.common.util.pay.AliPay;
import com.obdatix.common.util.pay.PayListener;
import com.obdatix.common.util.pay.WeChatPay;
import com.obdatix.lib.validate.ScreenUtil2;
import com.obdatix.lib.validate.ToastUtils;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.quanovan.qeventbus.EventBusProvider;
import com.quanovan.tracking.hook.ClickTracker;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineOrderListFragment extends BaseOrderListFragment<OrderListContract.OrderListPresenter> implements SwipeRefreshLayout.OnRefreshListener,
        PayListener, OrderListContract.OrderListView, Consumer {
    private static final String KEY_ORDER_TYPE = MineOrderListFragment.class.getSimpleName();

    /**
     * Stays 0 when there are no arguments. It selects the presenter's filter, the event bus tag
     * and this tab's bit in typeFlags.
     */
    private int orderType = 0;

    private SwipeRefreshLayout refreshLayout;
    private OrderItemAdapter adapter;
    private LoadMoreRecyclerView recyclerView;
    private View emptyView;
    private View rootView;
    private BeanShopDialog orderDialog;
    private LogisticsDialog logisticsDialog;
    private PayPopupWindow payPopup;

    /**
     * Set by the pay popup callback and read later by setPayInfo2Pay to choose the SDK, so it must
     * hold the choice for the payment in progress.
     */
    private int payType;
    /**
     * Stored as an int by setPayInfo2Pay so that onPaySuccess can route to the success page for
     * the paid order.
     */
    private int orderId;
    private boolean needLoad;
    private Map<Integer, Integer> typeFlags;

    /**
     * The type is stored under KEY_ORDER_TYPE. Both onCreateView and getPageTitle read it back
     * from there.
     */
    public static MineOrderListFragment getInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ORDER_TYPE, type);
        MineOrderListFragment fragment = new MineOrderListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            orderType = getArguments().getInt(KEY_ORDER_TYPE);
        }
        // Starts true so that the first fetchIfNeeded, from loadData or from becoming visible,
        // fetches the list.
        needLoad = true;
        // order type -> its bit in the OrderListEvent flags
        typeFlags = new HashMap<>();
        typeFlags.put(0, 1);
        typeFlags.put(10, 2);
        typeFlags.put(80, 4);
        typeFlags.put(100, 8);
        // The new presenter is not kept in a local variable; later calls go through the inherited
        // presenter field.
        new OrderListPresenter(this, orderType);
        // The order type is used as the tag. This is paired with the unregister call in
        // onDestroyView, and events arrive in accept.
        EventBusProvider.getEventBus().register(this, Integer.toString(orderType));
        return inflater.inflate(R.layout.beanshop_fragment_mine_order, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        refreshLayout = view.findViewById(R.id.swl_order);
        refreshLayout.setColorSchemeColors(getContext().getResources().getColor(R.color.beanshop_fa5555));
        refreshLayout.setOnRefreshListener(this);

        // The adapter receives the presenter, so this must run after onCreateView has created it.
        adapter = new OrderItemAdapter(presenter);
        recyclerView = view.findViewById(R.id.rv_order);
        recyclerView.addItemDecoration(new ListDividerDecoration(getContext(), 1, ScreenUtil2.dp2px(getContext(), 8), getResources().getColor(R.color.c_f3f4f5)));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Load-more stays off until the presenter turns it on through isLoadMore.
        recyclerView.setLoadMore(false);
        emptyView = view.findViewById(R.id.layout_empty);
        rootView = view.findViewById(R.id.rootView);

        adapter.setOnItemClick(new SimpleRecyclerAdapter.ItemClickListener<OrderItemResp>() {
            @Override
            public void onClick(OrderItemResp source) {
                // A null item still opens the detail page, but with -1 as the id.
                // OrderDetailActivity treats -1 as an error, shows a toast and finishes.
                if(source != null) {
                    RouteNavigator.newInstance("/shop/order/detail")
                            .withLong("ORDER_ID", source.getOrderId())
                            .navigation();
                } else {
                    RouteNavigator.newInstance("/shop/order/detail")
                            .withLong("ORDER_ID", -1L)
                            .navigation();
                }
            }
        });

        recyclerView.setOnLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadMore();
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // fetchIfNeeded does not fetch while refreshLayout is null. The views are therefore bound
        // before the base class runs.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible) {
        // Only becoming visible triggers a fetch; a stale hidden tab waits here until it is shown.
        if (isVisible) {
            fetchIfNeeded();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusProvider.getEventBus().unregister(this, Integer.toString(orderType));
    }

    @Override
    public void onPaySuccess() {
        // orderId here is the value setPayInfo2Pay stored for the payment in progress.
        RouteNavigator.newInstance("/shop/pay/success")
                .withLong("ORDER_ID", orderId)
                .navigation();

        if(payPopup != null && payPopup.isShowing()) {
            payPopup.dismiss();
        }

        // Other tabs learn of the payment through the event. This tab's bit is removed before
        // posting, and the tab reloads itself directly with fetchList right after.
        OrderListEvent event = new OrderListEvent(7);
        event.removeOrderFlag(getStatusFlag());
        EventBusProvider.getEventBus().post(event);
        presenter.fetchList();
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

    @Override
    protected void loadData() {
        fetchIfNeeded();
    }

    public String getPageTitle() {
        // Without arguments, the type passed is -1.
        return ShopUtils.getOrderTypesName(getArguments() != null ? getArguments().getInt(KEY_ORDER_TYPE) : -1);
    }

    @Override
    public void onRefresh() {
        // The pull gesture already shows the spinner, so fetchList is called directly and needLoad
        // is left unchanged.
        presenter.fetchList();
    }

    @Override
    public void finishComplete() {
        // Called when a fetch ends. It clears the spinner started by fetchIfNeeded or by the pull
        // gesture, which lets fetchIfNeeded run again.
        if(refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showListContent(@NonNull List<OrderItemResp> data) {
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.INVISIBLE);
        // Replaces the whole data set. The adapter is not notified here; the following
        // notifyDataSetChanged on the recycler view does the redraw.
        adapter.updateDataSetWithoutNotify(data);
        recyclerView.notifyDataSetChanged();
    }

    @Override
    public void showMoreContent(List<OrderItemResp> data) {
        // A null page is ignored; otherwise the items are appended after the existing ones.
        if(data != null) {
            adapter.addDataSetWithoutNotify(data);
            recyclerView.notifyDataSetChanged();
        }
    }

    @Override
    public void showEmpty() {
        recyclerView.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void isLoadMore(boolean flag) {
        recyclerView.setLoadMore(flag);
    }

    @Override
    public void showPaySuccess(int orderId) {
    }

    @Override
    public void showDeleteSuccess(int position) {
        ToastUtils.showShortStr("删除成功");
        // The row is removed locally instead of refetching, so position must be a valid index in
        // the current data set. When the last row goes, the empty view is shown.
        adapter.getDataSet().remove(position);
        recyclerView.notifyDataSetChanged();
        if(adapter.getDataSet().size() == 0) {
            showEmpty();
        }

        OrderListEvent event = new OrderListEvent(9);
        event.removeOrderFlag(getStatusFlag());
        EventBusProvider.getEventBus().post(event);
    }

    @Override
    public void showCancelSuccess(int position) {
        ToastUtils.showShortStr("取消成功");
        OrderItemResp resp = adapter.getDataSet().get(position);
        // The row is updated in place to status 25 rather than removed or refetched.
        resp.setOrderStatus(25);
        recyclerView.notifyDataSetChanged();

        OrderListEvent event = new OrderListEvent(11);

        event.removeOrderFlag(getStatusFlag());
        EventBusProvider.getEventBus().post(event);
    }

    @Override
    public void showPayPop(long orderId, String price, String beans) {
        // One popup is created lazily and reused. Each call resets its price, beans and listener,
        // so the listener captures the orderId and price of the latest request.
        if(payPopup == null) {
            payPopup = new PayPopupWindow(getContext());
        }

        // A price containing the ￥ sign turns needCast on; without it the order counts as
        // bean-only below.
        if(price.contains("￥")) {
            payPopup.setNeedCast(true);
        } else {
            payPopup.setNeedCast(false);
        }

        payPopup.setCostPrice(price);
        payPopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        payPopup.setGreenBean(beans);
        payPopup.setPayListener(new PayPopupWindow.OnPayListener() {
            @Override
            public void onPay(int type) {
                // Reset first, so a choice other than 0 or 1 leaves payType at 0.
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

                // The bean-only check overrides the popup choice: when the price lacks ￥, type 3
                // is sent whatever option was picked.
                if(!price.contains("￥")) {
                    payType = 3;
                }
                presenter.pay(orderId, payType);
            }
        });
    }

    @Override
    public void setPayInfo2Pay(long orderId, PayInfoEntity entity) {
        // Kept for onPaySuccess. When isPay is false, no SDK runs and the success page opens at
        // once.
        this.orderId = (int) orderId;
        if(entity.isPay()) {
            // With isPay true, only payType 1 and 2 start an SDK; any other value starts nothing.
            if(payType == 1) {
                WeChatPay pay = WeChatPay.getInstance(getActivity());
                pay.setPayListener(this);

                // The request is filled field by field from the server's prepay data, and the SDK
                // reports back through this fragment's PayListener methods.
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
                AliPay pay = new AliPay(getActivity());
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
    public void showDeleteOrderDialog(DialogInterface.OnClickListener listener) {
        // Delete and cancel share one dialog, so each call resets the title, texts and both
        // listeners. Setting the unused button's listener to null keeps the other action from
        // firing through it.
        if(orderDialog == null) {
            orderDialog = new BeanShopDialog(getContext());
        }
        orderDialog.setTitle("删除订单");
        orderDialog.setMsg("删除订单后，该订单将不会在订单列表展示， 是否确认删除？");
        orderDialog.setNegativeText("取消");
        orderDialog.setPositiveText("确定删除");
        orderDialog.setPositiveListener(listener);
        orderDialog.setNegativeListener(null);

        if(!orderDialog.isShowing()) {
            orderDialog.show();
        }
    }

    @Override
    public void showCancelOrderDialog(DialogInterface.OnClickListener listener) {
        if(orderDialog == null) {
            orderDialog = new BeanShopDialog(getContext());
        }
        // In this dialog the negative button carries the confirm action, and the positive button
        // gets no listener.
        orderDialog.setTitle("取消订单");
        orderDialog.setMsg("取消订单后，该订单将不会在订单列表展示， 是否确认删除？");
        orderDialog.setNegativeText("忍痛取消");
        orderDialog.setPositiveText("我再想想");
        orderDialog.setNegativeListener(listener);
        orderDialog.setPositiveListener(null);

        if(!orderDialog.isShowing()) {
            orderDialog.show();
        }
    }

    @Override
    public void showCheckExpressDialog(final String expressNumber, String expressCompany) {
        if(logisticsDialog == null) {
            logisticsDialog = new LogisticsDialog(getContext());
        }
        // The listener is replaced on each call so that the copy action uses this call's express
        // number.
        logisticsDialog.setExpressNumber(expressNumber);
        logisticsDialog.setExpressCompany(expressCompany);
        logisticsDialog.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ClickTracker.onClick(this, dialog, which);
                ShopUtils.CopyToClipboard(getContext(), expressNumber);
                ToastUtils.showShortStr("复制成功");
                dialog.dismiss();
            }
        });

        if(!logisticsDialog.isShowing()) {
            logisticsDialog.show();
        }
    }

    @Override
    public void accept(Object o) throws Exception {
        if(o instanceof OrderListEvent) {
            OrderListEvent event = (OrderListEvent) o;
            // Stale marks accumulate: once needLoad is true it stays true until a fetch starts.
            // For a type-10 tab (bit 2), flags of 7 give 7 & 2 = 2 and mark it stale. For a
            // type-100 tab (bit 8), 7 & 8 = 0 leaves needLoad unchanged.
            needLoad |= (event.getOrderFlag() & getStatusFlag()) > 0;

            // A hidden tab only records the mark, and fetches when it next becomes visible.
            if(isVisibleToUser()) {
                fetchIfNeeded();
            }
        }
    }

    private Integer getStatusFlag() {
        // Looks up this tab's bit; only types 0, 10, 80 and 100 have an entry.
        return typeFlags.get(orderType);
    }

    private void fetchIfNeeded() {
        // A refresh in progress blocks a new fetch but leaves needLoad set, so a later call still
        // fetches. needLoad is cleared only when a fetch actually starts.
        if(needLoad && refreshLayout != null && !refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
            presenter.fetchList();
            needLoad = false;
        }
    }
}
