/*
 * Renders a bottom action bar from an OrderDetailResp. updateByStatus first shows the bar, then
 * picks by order status: the cancel and pay pair, a single delete button, a single express button,
 * or no bar. Each button's click is tracked and forwarded to the presenter set through
 * setPresenter. Clicks are ignored while no presenter is set.
 */
package com.renmevex.bnzpnew.greenbeanshop.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renmevex.bnzpnew.greenbeanshop.R;
import com.renmevex.bnzpnew.greenbeanshop.contract.OrderActionContract;
import com.renmevex.bnzpnew.greenbeanshop.entity.resp.OrderDetailResp;
import com.quanovan.tracking.hook.ClickTracker;

public class OrderBottomView extends FrameLayout {
    private OrderActionContract.OrderActionPresenter presenter;
    private TextView btnLeft, btnRight;
    private View bottomLayout;
    private BeanShopDialog dialog;


    public OrderBottomView(@NonNull Context context) {
        this(context,null);
    }

    public OrderBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);

    }

    public OrderBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        // Inflated with attachToRoot true, so the returned view is this FrameLayout and the
        // lookups search its new children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.beanshop_order_bottom,this,true);
        btnLeft = view.findViewById(R.id.btn_a);
        btnRight = view.findViewById(R.id.btn_b);
        bottomLayout = view.findViewById(R.id.ll_bottom);

    }

    public void updateByStatus(OrderDetailResp respEntity){
        // Made visible first, so a bar hidden by an earlier call comes back for statuses that show
        // buttons.
        bottomLayout.setVisibility(VISIBLE);
        switch (respEntity.getOrderStatus()){
            case 10:

                showPayButtons();
                break;
            // These statuses share one right button wired to deleteOrder, and the left button is
            // hidden.
            case 15:
            case 20:
            case 25:
            case 30:
            case 40:

                showRightButton("删除订单");
                // Listeners are replaced on every call, so only the latest status decides what a
                // tap does.
                btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickTracker.onClick(v);
                        if (presenter != null) {
                            presenter.deleteOrder();
                        }
                    }
                });
                break;
            case 80:

                hideBottom();
                break;
            case 100:
                // Status 100 shows the checkExpress button, except for order type 2, which hides
                // the bar as unlisted statuses do.
                if (respEntity.getOrderType() != 2) {
                    showRightButton("查看物流");
                    btnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClickTracker.onClick(v);
                            if (presenter != null) {
                                presenter.checkExpress();
                            }
                        }
                    });

                } else {
                    bottomLayout.setVisibility(GONE);
                }
                break;
            // Any status not listed hides the bar.
            default:
                bottomLayout.setVisibility(GONE);
                break;
        }
    }

    /**
     * May be called before or after updateByStatus, since the listeners read this field at click
     * time.
     */
    public void setPresenter(OrderActionContract.OrderActionPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Restyles the right button with the gray cancel look, because it may still carry the pay
     * styling from showPayButtons.
     */
    private void showRightButton(String text) {
        btnLeft.setVisibility(GONE);
        btnRight.setBackground(getContext().getResources().getDrawable(R.drawable.beanshop_cancel_gray_bg));
        btnRight.setTextColor(getContext().getResources().getColor(R.color.c_3c3c3c));
        btnRight.setText(text);
    }

    /**
     * 隐藏底部栏
     */
    private void hideBottom() {
        bottomLayout.setVisibility(GONE);
    }
    /**
     * 展示付款按钮
     */
    private void showPayButtons() {
        // Sets text, color, background and listener on both buttons: the left one calls
        // cancelOrder and the right one calls prePay.
        btnLeft.setText("取消订单");
        btnLeft.setTextColor(getContext().getResources().getColor(R.color.c_3c3c3c));
        btnLeft.setBackground(getContext().getResources().getDrawable(R.drawable.beanshop_cancel_gray_bg));
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                if (presenter != null) {
                    presenter.cancelOrder();
                }
            }
        });

        btnRight.setText("立即付款");
        btnRight.setTextColor(getContext().getResources().getColor(R.color.white));
        btnRight.setBackground(getContext().getResources().getDrawable(R.drawable.beanshop_button_red_bg));
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                if (presenter != null) {
                    presenter.prePay();
                }
            }
        });
    }
}
