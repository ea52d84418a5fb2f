/*
 * Full-screen popup that shows a rule title and text and is dismissed by its confirm button or by
 * a touch outside. Callers fill it through setContent and setTitle, and each falls back to
 * built-in Chinese text when given an empty value. The default content says to bet on the option
 * with fewer bettors, and that the minority side wins a multiple of green beans.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.component;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renmevex.bnzpnew.greenbeanmall.R;
import com.obdatix.lib.validate.StringUtils;
import com.quanovan.tracking.hook.ClickTracker;

public class RuleIntroPopupWindow extends PopupWindow implements View.OnClickListener{

    private Context context;

    private View rootView;
    private TextView contentView,sureView,titleView;

    private String defaultContent ="1.选择你认为押注人数少的选项进行押注。\n2.结果揭晓时，押注人数少的一方获胜，获胜方可获得多倍的青豆奖励。";

    public RuleIntroPopupWindow(Context context) {
        this.context = context;

        rootView = LayoutInflater.from(this.context).inflate(R.layout.popup_vote_rule_intro,null);
        contentView = (TextView)rootView.findViewById(R.id.tv_vote_rule_content);

        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background drawable is set so that outside touches and the back key can
        // dismiss the window on older Android versions, working together with the
        // outside-touchable and focusable flags.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);

        sureView = (TextView)rootView.findViewById(R.id.tv_vote_rule_sure);
        titleView = (TextView)rootView.findViewById(R.id.tv_vote_rule_title);
        sureView.setOnClickListener(this);
    }


    public void setContent(String content){
        if(StringUtils.isEmpty(content)){
            contentView.setText(defaultContent);
        }else{
            contentView.setText(content);
        }
    }

    public void setTitle(String title){
        if(!StringUtils.isEmpty(title)){
            titleView.setText(title);
        }else{
            // An empty or missing title falls back to a fixed label meaning activity rules.
            titleView.setText("活动规则");
        }
    }


    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        int id = view.getId();
        if(id == R.id.tv_vote_rule_sure){
            dismiss();
        }
    }
}
