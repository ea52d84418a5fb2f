package com.renmevex.bnzpnew.greenbeanshop;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdatix.common.util.DBUtil;
import com.renmevex.bnzpnew.greenbeanmall.BeanBackend;
import com.renmevex.bnzpnew.greenbeanshop.entity.ScoreEntity;
import com.renmevex.bnzpnew.greenbeanshop.ui.BeanShopHomeActivity;
import com.renmevex.bnzpnew.greenbeanshop.ui.ConfirmOrderActivity;
import com.renmevex.bnzpnew.greenbeanshop.ui.EditAddressActivity;
import com.renmevex.bnzpnew.greenbeanshop.ui.GoodDetailActivity;
import com.renmevex.bnzpnew.greenbeanshop.ui.MineOrderListActivity;
import com.renmevex.bnzpnew.greenbeanshop.ui.OrderDetailActivity;
import com.renmevex.bnzpnew.start.StartDriver;
import com.renmevex.bnzpnew.start.StartRunner;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.renmevex.bnzpnew.greenbeanmall.BeanBackend.field;
import static com.renmevex.bnzpnew.greenbeanmall.BeanBackend.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The green-bean shop's jobs, logged in, against the backend stand-in (data: backend/mall and the
 * user's 300 beans in backend/integralCenter/app/userScore). No default address is served.
 */
@RunWith(StartRunner.class)
public class ShopJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() {
        DBUtil.setToken(app, "token");
    }

    @Test
    public void shopHomeShowsBalanceWelfareAndCategories() throws Exception {
        BeanShopHomeActivity home = BeanBackend.open("/greenbeanshop/home", BeanShopHomeActivity.class);
        View list = home.findViewById(R.id.rv_shop_home);
        shown(list, "青豆余额：300");
        RecyclerView welfare = home.findViewById(R.id.rv_newcomer_welfare);
        assertEquals(2, welfare.getAdapter().getItemCount());
        BeanBackend.clearStarted();
        welfare.getChildAt(1).findViewById(R.id.card_root).performClick();
        StartDriver.pump(200);
        Intent detail = BeanBackend.next();
        assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(22, detail.getIntExtra("goodsId", 0));
    }

    @Test
    public void shopHomeStillShowsWhenOneSectionIsRefused() throws Exception {
        // the banner request is refused (backend/mall/resource/app/banner.json)
        BeanShopHomeActivity home = BeanBackend.open("/greenbeanshop/home", BeanShopHomeActivity.class);
        assertTrue(ShadowToast.showedToast("banner closed"));
        shown(home.findViewById(R.id.rv_shop_home), "青豆余额：300");
    }

    @Test
    public void goodDetailShowsTheGoodAndBuyingWaitsForASpec() throws Exception {
        GoodDetailActivity detail = BeanBackend.open(new Intent(app, GoodDetailActivity.class).putExtra("goodsId", 11), GoodDetailActivity.class);
        assertEquals("Tea cup", text(detail.findViewById(R.id.tv_good_title)));
        assertEquals("200青豆", text(detail.findViewById(R.id.tv_discount_price)));
        TextView buy = detail.findViewById(R.id.btn_buy_now);
        assertEquals("立即购买", text(buy));
        assertTrue(buy.isEnabled());
        BeanBackend.clearStarted();

        // no spec chosen: the spec popup opens instead of the order
        buy.performClick();
        PopupWindow specs = field(detail, "specPopup");
        assertTrue(specs.isShowing());
        specs.getContentView().findViewById(R.id.btn_confirm).performClick();
        assertEquals("请选择商品规格", ShadowToast.getTextOfLatestToast());
        assertTrue(specs.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());

        TagFlowLayout tags = specs.getContentView().findViewById(R.id.taglayout);
        tags.getChildAt(1).performClick();
        specs.getContentView().findViewById(R.id.btn_confirm).performClick();
        StartDriver.pump(200);
        Intent order = BeanBackend.next();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(11, order.getIntExtra("goodsId", 0));
        assertEquals("Blue", order.getStringExtra("goods_spec_for_show"));
        assertEquals("[{\"Colour\":\"Blue\"}]", order.getStringExtra("goods_spec"));

        // fewer beans than the price: buying is refused
        ScoreEntity few = new ScoreEntity();
        few.setScore(199);
        detail.changeViewByScore(few);
        assertEquals("青豆不足", text(buy));
        assertFalse(buy.isEnabled());
    }

    @Test
    public void goodDetailShowsItsImagesOnceAfterAReturn() throws Exception {
        ActivityController<GoodDetailActivity> screen = Robolectric.buildActivity(GoodDetailActivity.class,
                new Intent(app, GoodDetailActivity.class).putExtra("goodsId", 11)).setup();
        StartDriver.pump(2000);
        screen.pause().stop().restart().start().resume();
        StartDriver.pump(2000);
        assertEquals(2, ((ViewGroup) screen.get().findViewById(R.id.ll_images)).getChildCount());
    }

    @Test
    public void orderOfAPostedGoodWithoutAddressIsRefused() throws Exception {
        ConfirmOrderActivity confirm = BeanBackend.open(confirmIntent(0, "200青豆"), ConfirmOrderActivity.class);
        shown(confirm.findViewById(R.id.ll_main), "Tea cup");
        confirm.findViewById(R.id.btn_pay).performClick();
        StartDriver.pump(500);

        assertEquals("请先添加您的收货地址", ShadowToast.getTextOfLatestToast());
        assertFalse(BeanBackend.<PopupWindow>field(confirm, "payPopupWindow").isShowing());
        assertFalse(BeanBackend.paths().contains("POST /mall/order/app/generateOrder"));
    }

    @Test
    public void payingWithAlipayGoesThroughTheStandInAndIsNotPaid() throws Exception {
        ConfirmOrderActivity confirm = BeanBackend.open(confirmIntent(2, "500青豆+￥9.9"), ConfirmOrderActivity.class);
        confirm.findViewById(R.id.btn_pay).performClick();
        PopupWindow pay = field(confirm, "payPopupWindow");
        assertTrue(pay.isShowing());
        assertEquals("300", text(pay.getContentView().findViewById(R.id.tv_greenbean)));
        BeanBackend.clearStarted();

        pay.getContentView().findViewById(R.id.btn_pay).performClick();
        StartDriver.pump(1500);

        Map<String, String> form = BeanBackend.lastForm("/mall/order/app/generateOrder");
        assertEquals("12", form.get("goodsId"));
        assertEquals("2", form.get("paymentMethod"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        Intent next = BeanBackend.next();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(77L, next.getLongExtra("ORDER_ID", 0));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void orderListShowsTheOrdersAndATappedOrderOpensItsDetail() throws Exception {
        MineOrderListActivity orders = BeanBackend.open("/shop/order/list", MineOrderListActivity.class);
        RecyclerView list = orders.findViewById(R.id.rv_order);
        assertEquals("Tea cup", text(list.getChildAt(0).findViewById(R.id.goods_title)));
        assertEquals("Umbrella", text(list.getChildAt(1).findViewById(R.id.goods_title)));
        BeanBackend.clearStarted();

        ((View) list.getChildAt(0)).performClick();
        StartDriver.pump(200);
        OrderDetailActivity detail = BeanBackend.open(BeanBackend.next(), OrderDetailActivity.class);
        assertEquals(81L, detail.getIntent().getLongExtra("ORDER_ID", 0));
        assertEquals("81", BeanBackend.lastForm("/mall/order/app/details").get("orderId"));
        shown(detail.findViewById(R.id.rv), "Tea cup");
    }

    @Test
    public void newAddressRefusesEmptyFields() throws Exception {
        BeanBackend.open("/shop/add/address", com.renmevex.bnzpnew.greenbeanshop.ui.AddAddressActivity.class);
        EditAddressActivity edit = BeanBackend.open(BeanBackend.next(), EditAddressActivity.class);
        View save = edit.findViewById(R.id.bt_save);

        save.performClick();
        assertEquals("收货人不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) edit.findViewById(R.id.name)).setText("Li Lei");
        save.performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) edit.findViewById(R.id.phone)).setText("13800000000");
        save.performClick();
        assertEquals("地址不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) edit.findViewById(R.id.address_detail)).setText("1 Main Road");
        save.performClick();
        assertEquals("地区不能为空", ShadowToast.getTextOfLatestToast());
        StartDriver.pump(300);
        assertFalse(BeanBackend.paths().contains("POST /mall/address/add"));
        assertFalse(edit.isFinishing());
    }

    private Intent confirmIntent(int type, String price) {
        return new Intent(app, ConfirmOrderActivity.class).putExtra("goodsId", type == 0 ? 11 : 12)
                .putExtra("goods_type", type).putExtra("goods_title", type == 0 ? "Tea cup" : "Umbrella")
                .putExtra("goods_price", price).putExtra("goods_img", "")
                .putExtra("goods_spec_for_show", "请选择").putExtra("goods_validity_period", "");
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
