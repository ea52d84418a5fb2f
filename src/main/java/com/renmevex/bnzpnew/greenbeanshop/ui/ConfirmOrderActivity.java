/*
 * Shows the order-confirmation screen for one item whose details arrive as intent extras, lets the
 * buyer pick a payment method in a popup, and asks the presenter to build the order. initView
 * reads the extras first, because the popup and the goods rows are set up from goodsPrice and
 * goodsType. Each onResume asks the presenter for the saved address and the balance, which come
 * back through setAdress2View and setBalance. The addressId set there decides whether a type-0
 * item may be paid for. After buildOrder, setPayInfo2Pay either starts a WeChat or Alipay payment
 * with this activity as the PayListener, or goes straight to the success page. Each outcome routes
 * to the success or order-detail page with orderId and then finishes.
 */
package com.renmevex.bnzpnew.greenbeanshop.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.greenbeanshop.R;
import com.renmevex.bnzpnew.greenbeanshop.contract.PayContract;
import com.renmevex.bnzpnew.greenbeanshop.entity.PayInfoEntity;
import com.renmevex.bnzpnew.greenbeanshop.entity.ScoreEntity;
import com.renmevex.bnzpnew.greenbeanshop.entity.resp.AddressDetailResp;
import com.renmevex.bnzpnew.greenbeanshop.presenter.OrderConfirmPresenter;
import com.renmevex.bnzpnew.greenbeanshop.widget.PayPopupWindow;
import com.obdatix.common.util.pay.AliPay;
import com.obdatix.common.util.pay.PayListener;
import com.obdatix.common.util.pay.WeChatPay;
import com.obdatix.lib.base.mvp.AbsBackActivity;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.validate.ToastUtils;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.quanovan.tracking.hook.ClickTracker;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

@Route(path = "/shop/confirm_order")
public class ConfirmOrderActivity extends AbsBackActivity<PayContract.PayPresenter> implements PayListener, PayContract.PayView {

    private Button payButton;
    private int goodsType;
    private int goodsId;
    private String goodsImg;
    private String goodsTitle;
    private String goodsPrice;
    private String goodsSpecForShow;
    private int addressId;
    private IWXAPI wxApi;
    private String validityPeriod;
    private ImageView goodsLogoView;
    private TextView titleView;
    private TextView infoView;
    private TextView priceView;
    private TextView addAddressView;
    private TextView receiverInfoView;
    private TextView receiverLocationView;
    private LinearLayout addressManagerLayout;

    private TextView leftTitleView;
    private TextView rightInfoView;

    private PayPopupWindow payPopupWindow;
    private LinearLayout phoneLayout;
    private LinearLayout showAddressLayout;
    private String goodsSpec = "";
    private long orderId;
    private final int maxRetryCount = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.beanshop_confirm_order_activity;
    }

    @Override
    protected void initView() {
        // Creates and registers the WeChat API when the screen starts, before any payment request
        // can be built in setPayInfo2Pay.
        wxApi = WXAPIFactory.createWXAPI(ConfirmOrderActivity.this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // The new presenter is not kept in a local variable; later calls go through the inherited
        // presenter field.
        new OrderConfirmPresenter(this);
        setTitle("确认订单");

        // Must run before initPayPopup and bindGoodsData, which read goodsPrice, goodsType and the
        // other fields filled from these extras.
        initIntentData();
        payButton = (Button) findViewById(R.id.btn_pay);
        goodsLogoView = (ImageView) findViewById(R.id.iv_goods_logo);
        titleView = (TextView) findViewById(R.id.tv_good_title);
        infoView = (TextView) findViewById(R.id.tv_good_info);
        priceView = (TextView) findViewById(R.id.tv_good_price);
        phoneLayout = (LinearLayout) findViewById(R.id.ll_phone);
        showAddressLayout = (LinearLayout) findViewById(R.id.ll_show_adress);
        addAddressView = (TextView) findViewById(R.id.tv_add_adress);
        receiverInfoView = (TextView) findViewById(R.id.tv_receiver_info);
        receiverLocationView = (TextView) findViewById(R.id.tv_receiver_location);
        addressManagerLayout = (LinearLayout) findViewById(R.id.ll_adrress_manager);
        leftTitleView = (TextView) findViewById(R.id.tv_left_title);
        rightInfoView = (TextView) findViewById(R.id.tv_right_info);

        initPayPopup();

        bindGoodsData();
        setListeners();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A missing respCode defaults to -1, so only an explicit 0 leads to the success page;
        // anything else opens the order detail page for the same orderId.
        int respCode = intent.getIntExtra("respCode", -1);
        if(respCode == 0){
            RouteNavigator.newInstance("/shop/pay/success").withLong("ORDER_ID",orderId).navigation();
            finish();
        }else {
            RouteNavigator.newInstance("/shop/order/detail").withLong("ORDER_ID", orderId).withBoolean("ORDER_FROM",true).navigation();
            finish();
        }
    }

    private void initPayPopup() {
        payPopupWindow = new PayPopupWindow(this);
        // A price string containing the ￥ sign sets the popup's need-cast flag and any other
        // string clears it; onPay repeats the same test to force payType 3.
        if(goodsPrice.contains("￥")){
            payPopupWindow.setNeedCast(true);
        }else {
            payPopupWindow.setNeedCast(false);
        }
        payPopupWindow.setCostPrice(goodsPrice);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetching on every resume picks up an address added or edited in the screens opened
        // from addressManagerLayout.
        presenter.getAdressInfo();
        presenter.getBalance();
    }

    private void initIntentData(){
            // Missing int extras default to 0, so an absent goods_type is handled as type 0, the
            // only type that requires an address.
            goodsId = getIntent().getIntExtra("goodsId",0);
            goodsType = getIntent().getIntExtra("goods_type",0);
            goodsSpec = getIntent().getStringExtra("goods_spec");
            goodsImg = getIntent().getStringExtra("goods_img");
            goodsTitle = getIntent().getStringExtra("goods_title");
            goodsPrice = getIntent().getStringExtra("goods_price");
            goodsSpecForShow = getIntent().getStringExtra("goods_spec_for_show");
            validityPeriod = getIntent().getStringExtra("goods_validity_period");
        }

    private void bindGoodsData(){
        ImageLoaderProvider.getLoader().displayImage(goodsLogoView,goodsImg);
        priceView.setText(goodsPrice);
        // The "请选择" placeholder spec is shown as an empty line rather than as text.
        infoView.setText("请选择".equals(goodsSpecForShow)?"":goodsSpecForShow);
        titleView.setText(goodsTitle);
        // Type 0 shows a postage row and the address section; type 1 shows the validity period and
        // the phone row and hides the spec line; type 2 shows the validity period with neither
        // section. Any other value leaves the layout's defaults.
        switch (goodsType){
            case 0:
                leftTitleView.setText("邮费");
                phoneLayout.setVisibility(View.GONE);
                addressManagerLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                leftTitleView.setText("有效期");
                rightInfoView.setText(validityPeriod);
                infoView.setVisibility(View.GONE);
                phoneLayout.setVisibility(View.VISIBLE);
                addressManagerLayout.setVisibility(View.GONE);
                break;
            case 2:
                leftTitleView.setText("有效期");
                rightInfoView.setText(validityPeriod);
                phoneLayout.setVisibility(View.GONE);
                addressManagerLayout.setVisibility(View.GONE);
                break;
        }
    }

    private void setListeners(){
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // Only type 0 needs a saved address (addressId non-zero, set by setAdress2View)
                // before the popup opens; otherwise a toast asks the user to add one.
                if(goodsType != 0){
                    payPopupWindow.showAtLocation((View) findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    if(addressId != 0){
                        payPopupWindow.showAtLocation((View) findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    } else {
                        ToastUtils.showShortStr("请先添加您的收货地址");
                    }
                }


            }
        });
        payPopupWindow.setPayListener(new PayPopupWindow.OnPayListener() {
            @Override
            public void onPay(int payType) {
                // Maps the popup choice to the payType that setPayInfo2Pay reads. For example,
                // popup option 0 becomes 2 (Alipay), option 1 becomes 1 (WeChat), and any other
                // option stays 0.
                int index = 0; // 默认0
                switch (payType) {
                    case 0:
                        index = 2;
                        break;
                    case 1:
                        index = 1;
                        break;
                }
                ConfirmOrderActivity.this.payType = index;
                // A price without ￥ overrides the choice with 3, which matches neither SDK branch
                // in setPayInfo2Pay.
                if(!goodsPrice.contains("￥")){
                    ConfirmOrderActivity.this.payType = 3;
                }
                // payType is kept in the field because the presenter's reply, setPayInfo2Pay,
                // needs it to choose the SDK.
                presenter.buildOrder(goodsId,"YOUR_WECHAT_APP_ID",addressId,ConfirmOrderActivity.this.payType,goodsSpec);
            }
        });
        addressManagerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // An existing address id is passed under EditAddressActivity.TAG so that screen
                // loads and edits it; without one the add-address screen opens.
                if(addressId != 0){
                    RouteNavigator.newInstance("/shop/edit/address").withInt(EditAddressActivity.TAG,addressId).navigation();
                } else {
                    RouteNavigator.newInstance("/shop/add/address").navigation();
                }
            }
        });
    }

    @Override
    public void setAdress2View(AddressDetailResp addressDetailResp) {
        // Tel, address and consignee must all be non-empty to show the address. Otherwise the add
        // prompt shows and addressId is reset to 0.
        if(addressDetailResp !=null && !TextUtils.isEmpty(addressDetailResp.getTel()) && !TextUtils.isEmpty(addressDetailResp.getAddress()) && !TextUtils.isEmpty(addressDetailResp.getConsigneeName())){
            // 有数据 展示数据
            addAddressView.setVisibility(View.GONE);
            showAddressLayout.setVisibility(View.VISIBLE);
            receiverInfoView.setText(addressDetailResp.getConsigneeName() + "   " + addressDetailResp.getTel());
            receiverLocationView.setText(addressDetailResp.getRegion() + addressDetailResp.getAddress());
            // A non-zero id here is what unlocks payment for type-0 items; the else branch resets
            // it to 0.
            addressId = addressDetailResp.getAddressId();
        } else {
            addAddressView.setVisibility(View.VISIBLE);
            showAddressLayout.setVisibility(View.GONE);
            addressId = 0;
        }
    }

    /**
     * Written in onPay just before buildOrder and read when the pay info returns; only the values
     * 1 and 2 start an SDK payment.
     */
    int payType = 0;
    @Override
    public void setPayInfo2Pay(PayInfoEntity payInfoEntity) {
        // Stored before branching so that every later route carries the order id: success,
        // failure, cancel, buyWithError and onNewIntent.
        orderId = payInfoEntity.getOrderId();
        if(payInfoEntity.isPay()){
            // 如果是微信支付
            if (payType == 1) {
                WeChatPay weChatPay = WeChatPay.getInstance(ConfirmOrderActivity.this);
                weChatPay.setPayListener(this);
                // The request is filled from the server's signed prepay data and uses the same app
                // id that was registered in initView.
                PayReq request = new PayReq();
                request.appId = "YOUR_WECHAT_APP_ID";
                request.partnerId = payInfoEntity.getObject().getPartnerid();
                request.prepayId = payInfoEntity.getObject().getPrepayid();
                request.nonceStr = payInfoEntity.getObject().getNonceStr();
                request.timeStamp = payInfoEntity.getObject().getTimeStamp();
                request.packageValue = payInfoEntity.getObject().getPackages();
                request.sign = payInfoEntity.getObject().getPaySign();
                weChatPay.pay(request);
            }
            if (payType == 2) {
                // 如果是阿里支付
                AliPay aliPay = new AliPay(ConfirmOrderActivity.this);
                aliPay.setPayListener(this);
                // Alipay takes the server's order-info string as is; its result returns through
                // the PayListener callbacks below.
                aliPay.payV2(payInfoEntity.getObject().getOrderInfo());
            }
        }else{
            // 不需要支付时直接跳转支付成功页
                RouteNavigator.newInstance("/shop/pay/success").withLong("ORDER_ID",orderId).navigation();
                finish();
        }
    }

    @Override
    public void setBalance(ScoreEntity scoreEntity) {
        if(payPopupWindow!=null){
            // The score is shown in the popup as the bean balance; the null check guards the popup
            // reference.
            payPopupWindow.setGreenBean(String.valueOf(scoreEntity.getScore()));
        }
    }

    @Override
    public void buyWithError() {
        // When building the order fails, the user still lands on the order detail page, using
        // whatever orderId was last stored.
        RouteNavigator.newInstance("/shop/order/detail").withLong("ORDER_ID", orderId).withBoolean("ORDER_FROM",true).navigation();
        finish();
    }

    @Override
    public void onPaySuccess() {
        RouteNavigator.newInstance("/shop/pay/success").withLong("ORDER_ID",orderId).navigation();
        finish();
    }

    @Override
    public void onPayFailure() {
        ToastUtils.showShortStr("支付失败");
        RouteNavigator.newInstance("/shop/order/detail").withLong("ORDER_ID", orderId).withBoolean("ORDER_FROM",true).navigation();
        finish();
    }

    @Override
    public void onPayCancel() {
        // Cancelling leads to the same detail page as a failure, but with a different toast.
        RouteNavigator.newInstance("/shop/order/detail").withLong("ORDER_ID", orderId).withBoolean("ORDER_FROM",true).navigation();
        ToastUtils.showShortStr("您已取消支付");
        finish();
    }

    /**
     * A waiting result does nothing, so the screen stays open until another callback or
     * onNewIntent arrives.
     */
    @Override
    public void onPayWaiting() {

    }
}
