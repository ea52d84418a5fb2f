/*
 * Shows a two-option payment picker, one item for Alipay and one for WeChat. The constructor chain
 * inflates the layout and wires both click handlers, each of which selects its own item and clears
 * the other. Callers only read getItemChecked to learn which one is chosen.
 */
package com.renmevex.bnzpnew.greenbeanshop.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.renmevex.bnzpnew.greenbeanshop.R;
import com.quanovan.tracking.hook.ClickTracker;

/**
 * 选择支付方式ItemView
 */

public class PayChooseItemView extends LinearLayout {

    private Context context;
    private CheckableLinearLayout alipayItem;
    private CheckableLinearLayout wechatItem;

    public PayChooseItemView(Context context) {
        this(context, null);
    }

    public PayChooseItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayChooseItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        // Inflated with this as the parent but with attachToRoot false, then added by hand, so the
        // explicit match-parent width set on the next line is the one that applies.
        View rootView = LayoutInflater.from(context).inflate(R.layout.beanshop_pay_item_view,this,false);
        rootView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(rootView);
        alipayItem = (CheckableLinearLayout) rootView.findViewById(R.id.check_alipay);
        wechatItem = (CheckableLinearLayout) rootView.findViewById(R.id.check_wepay);
        // Alipay starts selected, so getItemChecked returns 0 until the WeChat item is tapped.
        alipayItem.setSelected(true);
        // 设置点击事件
        alipayItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                alipayItem.setSelected(true);
                wechatItem.setSelected(false);
            }
        });
        wechatItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                alipayItem.setSelected(false);
                wechatItem.setSelected(true);
            }
        });
    }

    public int getItemChecked( ) {
        // 返回0 选择是支付宝
        // 返回1 选择是微信
        if (!alipayItem.isSelected() && wechatItem.isSelected()){
            return 1;
        }
        return 0;
    }

}
