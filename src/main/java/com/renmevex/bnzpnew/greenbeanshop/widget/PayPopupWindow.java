/*
 * Popup that shows a bean count and a price, embeds a PayChooseItemView, and reports the chosen
 * payment mode through OnPayListener when the pay button is tapped. The constructors inflate the
 * content and set up a full-width, focusable popup that closes on outside touches. Both show
 * methods dim the host activity window and register a dismiss listener that restores full
 * brightness, so the context passed in must be an Activity.
 */
package com.renmevex.bnzpnew.greenbeanshop.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renmevex.bnzpnew.greenbeanshop.R;
import com.quanovan.tracking.hook.ClickTracker;

/**
 * 选择支付方式的Popup
 */

public class PayPopupWindow extends PopupWindow {


    private Context context;
    private PayChooseItemView chooseItemView;
    private TextView greenBeanText;
    private TextView costPriceText;
    private TextView payButton;
    /**
     * Optional; while it is null, tapping the pay button does nothing beyond the click tracking.
     */
    private OnPayListener payListener;
    private LinearLayout castLayout;

    public PayPopupWindow(Context context) {
        this(context,null);
    }

    public PayPopupWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @SuppressLint("InflateParams")
    private void initView() {
        // Inflated with no parent, so any layout params on the root are dropped; the width and
        // height set on the popup below decide its size.
        View rootView = LayoutInflater.from(context).inflate(R.layout.beanshop_pay_popupwindow,null);
        chooseItemView = (PayChooseItemView) rootView.findViewById(R.id.pay_choose_item);
        castLayout = (LinearLayout) rootView.findViewById(R.id.ll_cast_pay);
        greenBeanText = (TextView) rootView.findViewById(R.id.tv_greenbean);
        costPriceText = (TextView) rootView.findViewById(R.id.tv_price);
        payButton = (TextView) rootView.findViewById(R.id.btn_pay);
        setContentView(rootView);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.beanshop_pop_animation);
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                if (payListener != null){
                    // The mode is read from the embedded chooser at tap time: 1 for WeChat, 0 for
                    // Alipay.
                    payListener.onPay(getChooseItem());
                }
            }
        });
    }

    /**
     * 是否显示需要支付的布局
     */
    public void setNeedCast(boolean need){
        // GONE rather than INVISIBLE, so the payment section takes no space when hidden.
        castLayout.setVisibility(need ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        applyDimOnShow();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        applyDimOnShow();
    }

    private void applyDimOnShow() {
        // Casts context to Activity; any other context type throws ClassCastException at show
        // time.
        backgroundAlpha(((Activity) context),0.5f);/*控制窗口背景色的亮度*/
        /*控制窗口得关闭*/
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(((Activity) context),1.0f);
            }
        });
    }

    public void setPayListener(OnPayListener payListener) {
        this.payListener = payListener;
    }

    /**
     * 设置背景色
     */
    public void backgroundAlpha(Activity activity, float alpha){
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The alpha applies to the whole activity window: 0.5 half-fades it while the popup shows,
        // and 1.0 restores it on dismiss.
        params.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The attributes are written back because changing the returned params object alone does
        // not update the window.
        activity.getWindow().setAttributes(params);
    }

    /**
     * 设置绿豆数量
     */
    public void setGreenBean(String beanCount) {
        if (greenBeanText != null){
            greenBeanText.setText(beanCount);
        }
    }

    /**
     * 设置价格
     * @param price 价格
     */
    public void setCostPrice(String price) {
        if (costPriceText != null){
            costPriceText.setText(price);
        }
    }

    /**
     * 获取选择的支付方式
     * @return
     * 1 微信
     * 0 支付宝
     */
    public int getChooseItem() {
        // Falls back to 0, the Alipay value, when the chooser view was not found in the layout.
        return chooseItemView != null ? chooseItemView.getItemChecked() : 0;
    }

    /**
     * The mode follows getItemChecked: 0 for Alipay, 1 for WeChat.
     */
    public interface OnPayListener{
        void onPay(int mode);
    }
}
