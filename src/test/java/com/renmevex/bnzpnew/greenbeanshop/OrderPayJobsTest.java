package com.renmevex.bnzpnew.greenbeanshop;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdatix.common.component.LoadMoreRecyclerView;
import com.obdatix.common.util.DBUtil;
import com.renmevex.bnzpnew.greenbeanmall.BeanBackend;
import com.renmevex.bnzpnew.greenbeanshop.adapter.OrderItemAdapter;
import com.renmevex.bnzpnew.greenbeanshop.entity.PayInfoEntity;
import com.renmevex.bnzpnew.greenbeanshop.entity.resp.OrderItemResp;
import com.renmevex.bnzpnew.greenbeanshop.ui.BeanShopHomeActivity;
import com.renmevex.bnzpnew.greenbeanshop.ui.MineOrderListActivity;
import com.renmevex.bnzpnew.greenbeanshop.ui.MineOrderListFragment;
import com.renmevex.bnzpnew.greenbeanshop.ui.OrderDetailActivity;
import com.renmevex.bnzpnew.greenbeanshop.ui.PaySuccessActivity;
import com.renmevex.bnzpnew.greenbeanshop.ui.TimeLimitSurpriseActivity;
import com.renmevex.bnzpnew.start.StartDriver;
import com.renmevex.bnzpnew.start.StartRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static com.renmevex.bnzpnew.greenbeanmall.BeanBackend.field;
import static com.renmevex.bnzpnew.greenbeanmall.BeanBackend.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Flash sale, the order list's pay and logistics actions, and the pay-success screen, logged in
 * (data: backend/mall; the user's 300 beans). The served orders are 81 (done) and 82 (to ship).
 */
@RunWith(StartRunner.class)
public class OrderPayJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() {
        DBUtil.setToken(app, "token");
    }

    @Test
    public void flashSaleShowsTheServedGoodsBuyableUntilSoldOut() throws Exception {
        TimeLimitSurpriseActivity sale = BeanBackend.open("/greenbeanshop/time_limit_suprice", TimeLimitSurpriseActivity.class);
        StartDriver.pump(1000);
        View root = sale.findViewById(R.id.vp_limit_goods);
        shown(sale.findViewById(R.id.tab_time_limit), "明日10:00");
        shown(root, "Kettle");
        shown(root, "Lamp");
        shown(root, "马上抢");
        shown(root, "仅剩5件");
        assertFalse(shown(root, "已售罄").isEnabled());
    }

    @Test
    public void payingAnUnpaidOrderWithAlipayIsNotShownAsPaid() throws Exception {
        MineOrderListActivity orders = BeanBackend.open("/shop/order/list", MineOrderListActivity.class);
        Fragment all = BeanBackend.<List<Fragment>>field(orders, "fragments").get(0);
        // the served umbrella order, as the list holds it while still unpaid
        OrderItemAdapter adapter = field(all, "adapter");
        adapter.getDataSet().get(1).setOrderStatus(10);
        LoadMoreRecyclerView list = field(all, "recyclerView");
        list.notifyDataSetChanged();
        StartDriver.pump(200);

        shown(list, "立即支付").performClick();
        StartDriver.pump(1000);
        PopupWindow pay = field(all, "payPopup");
        assertTrue(pay.isShowing());
        assertEquals("300", ((TextView) pay.getContentView().findViewById(R.id.tv_greenbean)).getText().toString());
        BeanBackend.clearStarted();

        pay.getContentView().findViewById(R.id.btn_pay).performClick();
        StartDriver.pump(1500);
        Map<String, String> form = BeanBackend.lastForm("/mall/order/app/orderPay");
        assertEquals("82", form.get("orderId"));
        assertEquals("2", form.get("paymentMethod"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void logisticsDialogShowsTheOrdersExpressAndCopiesItsNumber() throws Exception {
        MineOrderListActivity orders = BeanBackend.open("/shop/order/list", MineOrderListActivity.class);
        Fragment all = BeanBackend.<List<Fragment>>field(orders, "fragments").get(0);
        LoadMoreRecyclerView list = field(all, "recyclerView");
        OrderItemResp done = BeanBackend.<OrderItemAdapter>field(all, "adapter").getDataSet().get(0);
        done.setCourierNumber("SF1002");
        done.setCourierCompany("SF Express");

        list.getChildAt(0).findViewById(R.id.tv_check_express).performClick();
        android.app.Dialog dialog = field(all, "logisticsDialog");
        assertTrue(dialog.isShowing());
        View content = dialog.getWindow().getDecorView();
        shown(content, "快递单号：SF1002");
        shown(content, "快递公司：SF Express");
        content.findViewById(R.id.commit_text).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1002", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aBeansOnlyPaymentOpensPaySuccessWhoseButtonsGoToTheOrderAndTheShop() throws Exception {
        MineOrderListActivity orders = BeanBackend.open("/shop/order/list", MineOrderListActivity.class);
        BeanBackend.clearStarted();
        // the pay answer for an order without a cash part, as the presenter hands it on
        PayInfoEntity paid = new PayInfoEntity();
        paid.setPay(false);
        ((MineOrderListFragment) BeanBackend.<List<Fragment>>field(orders, "fragments").get(0)).setPayInfo2Pay(81, paid);
        StartDriver.pump(200);
        PaySuccessActivity done = BeanBackend.open(BeanBackend.next(), PaySuccessActivity.class);
        assertFalse(done.isFinishing());
        shown(done.findViewById(R.id.rv_recommend), "Umbrella");
        BeanBackend.clearStarted();

        done.findViewById(R.id.btn_check_detail).performClick();
        StartDriver.pump(200);
        Intent detail = BeanBackend.next();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(81L, detail.getLongExtra("ORDER_ID", 0));
        assertTrue(done.isFinishing());

        done.findViewById(R.id.btn_shopping).performClick();
        StartDriver.pump(200);
        assertEquals(BeanShopHomeActivity.class.getName(), BeanBackend.next().getComponent().getClassName());
    }
}
