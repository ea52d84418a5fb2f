/*
 * Full-screen popup that shows a new user's totals once a task set is finished. The constructor
 * inflates the layout and finds the views. setNewPeopleEntity then stores the data and writes
 * styled text into those views. The close icon only dismisses the popup. The other button routes
 * to the main screen with tab index 3, broadcasts the same bundle, and then dismisses.
 */
package com.renmevex.bnzpnew.jobs.homepage.popwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.homepage.entity.NewPeopleResourceEntity;
import com.obdatix.common.util.BroadcastUtil;
import com.obdatix.lib.validate.StringUtils;
import com.quanovan.tracking.hook.ClickTracker;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;

public class NNewPeopleFinishPopupWindow extends PopupWindow implements View.OnClickListener {

    private Context context;

    private View contentView;

    private ImageView closeButton;
    private TextView beanNumText;
    private TextView moneyNumText;
    private TextView percentText;
    private TextView knowButton;

    private NewPeopleResourceEntity.NewUserInfo userInfo;

    public NNewPeopleFinishPopupWindow(Context context){
        this.context = context;

        contentView = LayoutInflater.from(this.context).inflate(R.layout.jobs_n_new_people_finish_task, null, false);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // On older platform versions, a popup needs a non-null background before outside touches
        // can dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);

        // This must run before any call to setNewPeopleEntity, because fillData writes into the
        // views that initViews finds.
        initViews();
    }

    /**
     * Each call replaces the stored info and redraws all three texts right away. A null argument
     * is stored but leaves the old texts on screen.
     */
    public void setNewPeopleEntity(NewPeopleResourceEntity.NewUserInfo userInfo){
        this.userInfo = userInfo;

        fillData();
    }

    private void initViews(){
        closeButton = contentView.findViewById(R.id.ivClose);
        beanNumText = contentView.findViewById(R.id.tvBeanNum);
        moneyNumText = contentView.findViewById(R.id.tvMoneyNum);
        percentText = contentView.findViewById(R.id.tvPercent);
        knowButton = contentView.findViewById(R.id.tvKnow);

        closeButton.setOnClickListener(this);
        knowButton.setOnClickListener(this);
    }

    private void fillData(){
        if (this.userInfo != null){
            // A unit character is appended and then shrunk to 60% size. For example, totalScore
            // "120" becomes "120颗", and the span covers index 3 to 4.
            String beanNum = StringUtils.getNonNUllString(userInfo.totalScore) + "颗";
            SpannableString beanNumSpan = new SpannableString(beanNum);
            beanNumSpan.setSpan(new RelativeSizeSpan(0.6f),  beanNumSpan.length()-1, beanNumSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            beanNumText.setText(beanNumSpan);

            String moneyNum = StringUtils.getNonNUllString(userInfo.totalMoney) + "元";

            SpannableString moneyNumSpan = new SpannableString(moneyNum);
            moneyNumSpan.setSpan(new RelativeSizeSpan(0.6f),  moneyNumSpan.length()-1, moneyNumSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            moneyNumText.setText(moneyNumSpan);

            String percent = "你打败 " + StringUtils.getNonNUllString(userInfo.percent) + " 同期新用户，快去加油赚钱吧";
            SpannableString percentSpan = new SpannableString(percent);

            ForegroundColorSpan colorSpanNumber = new ForegroundColorSpan(context.getResources().getColor(R.color.team_manager_txt));

            // Index 3 is the space at the end of the four-character prefix, and the suffix is 14
            // characters long. So for percent "85%" the string has 21 characters, and the span
            // 3..7 colours " 85%".
            percentSpan.setSpan(colorSpanNumber, 3, percent.length() -14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            percentText.setText(percentSpan);
        }
    }


    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        if (v == this.closeButton){
            dismiss();
        }else if (v == this.knowButton){
            Bundle bundle = new Bundle();
            bundle.putInt("index", 3);
            bundle.putInt("tabIndex", 3);
            // The same bundle goes both to the route and to the MAIN_SELECT_TAB broadcast, so a
            // main screen that is already open can also switch tabs.
            RouteNavigator.newInstance("/main/mainfragment").withBundle(bundle).navigation(context);
            BroadcastUtil.sendBroad(context, "MAIN_SELECT_TAB" , bundle);
            dismiss();
        }
    }
}
