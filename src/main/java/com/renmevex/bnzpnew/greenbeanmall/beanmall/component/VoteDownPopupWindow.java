/*
 * Full-screen popup for choosing how many green beans to stake on one side of a vote. The count
 * lives in an EditText, and the minus and plus buttons rewrite it. A TextWatcher clamps typed or
 * set values to maxNum, toggles the buttons and refreshes the reward line through setDesc. maxNum
 * is the smaller of the per-side limit and the bean balance, and it is recomputed by
 * setBeanTitleColor and setBeanBalance, so clamping depends on those calls. Tapping the vote
 * button hands the parsed count to the VoteClickListener.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.component;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renmevex.bnzpnew.greenbeanmall.R;
import com.quanovan.tracking.hook.ClickTracker;

public class VoteDownPopupWindow extends PopupWindow implements View.OnClickListener {

    private View rootView;
    private Context context;
    private ImageView closeView,reduceView,increaseView;
    private EditText numberInput;
    private TextView descView,beanTitleView,voteNowView,balanceView;
    private VoteClickListener voteListener;
    /**
     * Payout multiplier set by setOdds; setDesc shows the count times this value.
     */
    private int odds = 1;
    private int beanBalance = 0;
    /**
     * Per-side cap, replaced by 10 whenever setBeanTitleColor receives a limit of zero or less.
     */
    private int maxLimit = 10;
    /**
     * Upper bound for the count, equal to min(maxLimit, beanBalance); it stays 0 until
     * setBeanTitleColor or setBeanBalance runs.
     */
    private int maxNum;

    public VoteDownPopupWindow(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(this.context).inflate(R.layout.popup_vote_down,null);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background lets outside touches and the back key dismiss the window on older
        // Android versions.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);

        closeView = (ImageView)rootView.findViewById(R.id.iv_vote_close);
        reduceView = (ImageView)rootView.findViewById(R.id.iv_vote_reduce);
        increaseView = (ImageView)rootView.findViewById(R.id.iv_vote_increase);
        numberInput = (EditText)rootView.findViewById(R.id.et_vote_num);
        descView = (TextView)rootView.findViewById(R.id.tv_vote_desc);
        beanTitleView = (TextView)rootView.findViewById(R.id.tv_vote_bean_title);
        voteNowView = (TextView)rootView.findViewById(R.id.tv_vote_right_now);
        balanceView = (TextView)rootView.findViewById(R.id.tv_vote_bean_balance);

        closeView.setOnClickListener(this);
        reduceView.setOnClickListener(this);
        increaseView.setOnClickListener(this);
        voteNowView.setOnClickListener(this);

        numberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String valueStr = charSequence.toString();
                try{
                    // Empty or non-numeric text throws here, and the catch leaves the text and
                    // buttons unchanged.
                    int value = Integer.valueOf(valueStr);
                    // With no balance, maxNum is 0; without this return, 1 would be rewritten to 0
                    // and the zero branch would rewrite 0 back to 1, with each setText firing this
                    // watcher again.
                    if(value ==1&&beanBalance==0){
                        return;
                    }
                    if(value==0){
                        // Zero is raised to 1; setText re-enters this watcher with "1", which then
                        // does the button and description updates.
                        numberInput.setText(1+"");
                    }else{
                        // Example: with maxNum 10 and typed 25, the text becomes 10, plus is
                        // disabled and the description is set for 10; the nested setText call
                        // re-runs the watcher with 10, which takes the equal branch.
                        if(value>maxNum){
                            numberInput.setText(maxNum+"");
                            increaseView.setEnabled(false);
                            setDesc(maxNum);
                        }else if(value==maxNum){
                            increaseView.setEnabled(false);
                            setDesc(maxNum);
                        }else{
                            increaseView.setEnabled(true);
                            setDesc(value);
                        }

                        // Minus stays enabled only while the count can drop without going below 1.
                        if(value>1){
                            reduceView.setEnabled(true);
                        }else{
                            reduceView.setEnabled(false);
                        }
                        // Moves the cursor to the end of the text, since a rewrite through setText
                        // would otherwise leave it at the start.
                        numberInput.setSelection(numberInput.getText().toString().length());
                    }
                }catch (Exception e){
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        int id = view.getId();
        if(id == R.id.iv_vote_close){
            dismiss();
        }else if(id == R.id.iv_vote_reduce){
            reduce();
        }else if(id==R.id.iv_vote_increase){
            increase();
        }else if(id == R.id.tv_vote_right_now){
            try{
                if(voteListener!=null){
                    // Parse failures are swallowed, so empty or non-numeric text sends no vote.
                    int num = Integer.valueOf(numberInput.getText().toString());
                    voteListener.gotoVote(num);
                }
            }catch (Exception e){

            }
        }
    }

    /**
     * 设置赔率
     */
    public void setOdds(String odds){
        // Falls back to 1 when odds is null or not an integer: "abc" gives odds 1, while "3" gives
        // 3.
        int value = 1;
        try {
            value = Integer.valueOf(odds);
        }catch (Exception e){

        }
        this.odds = value;
    }

    /**
     * 设置选项标题字体颜色
     */
    public void setBeanTitleColor(int resId,String title,int limit){
        beanTitleView.setText(title);
        // resId goes straight to setTextColor, so it must be a color value, not a resource id.
        beanTitleView.setTextColor(resId);
        // Resetting to "1" runs the watcher with the old maxNum, before maxNum is recomputed
        // below.
        numberInput.setText("1");
        if(limit<=0){
            this.maxLimit = 10;
        }else{
            this.maxLimit = limit;
        }
        // Example: limit 0 and balance 7 give maxLimit 10 and maxNum 7.
        maxNum = Math.min(this.maxLimit,this.beanBalance);
    }

    /**
     * 设置青豆余额
     */
    public void setBeanBalance(int beanBalance){
        // A zero or negative balance is stored as 0. It disables voting and both stepper buttons
        // and shows a message that beans are insufficient and should be earned first.
        if(beanBalance<=0){
            voteNowView.setEnabled(false);
            this.beanBalance = 0;
            voteNowView.setBackgroundColor(context.getResources().getColor(R.color.grayE));
            balanceView.setText("0");
            increaseView.setEnabled(false);
            reduceView.setEnabled(false);
            descView.setText("青豆不足，您可以先去赚点青豆再来下注");
        }else{
            voteNowView.setEnabled(true);
            // Minus starts disabled and plus enabled; the watcher adjusts both on the next text
            // change.
            reduceView.setEnabled(false);
            increaseView.setEnabled(true);
            balanceView.setText(""+beanBalance);
            voteNowView.setBackgroundColor(context.getResources().getColor(R.color.green_v46));
            this.beanBalance = beanBalance;
            // The description is computed for the whole balance rather than the current count,
            // until the watcher runs again.
            setDesc(beanBalance);
        }
        // Example: balance 3 with maxLimit 10 gives maxNum 3, and a balance of -5 is stored as 0,
        // giving maxNum 0.
        maxNum = Math.min(this.maxLimit,this.beanBalance);
    }

    /**
     * 设置监听
     */
    public void setVoteClickListener(VoteClickListener voteListener){
        this.voteListener = voteListener;
    }

    /**
     * 设置投注描述信息
     */
    public void setDesc(int value){
        // Example: value 4 and odds 3 give "12", shown in the highlight color.
        String beanValue = ""+value*odds;
        String str = "押中少数方可获"+beanValue+"个青豆";
        SpannableString ss = new SpannableString(str);
        ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.c_ffaa00));
        // The span covers only the number, starting right after the fixed prefix and ending after
        // its digits.
        ss.setSpan(span, "押中少数方可获".length(), "押中少数方可获".length()+beanValue.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        descView.setText(ss);
    }


    /**
     * 设置数量
     */
    public void increase(){
        // Empty or non-numeric text resets the count to 1. Otherwise 1 is added with no cap here,
        // leaving the watcher to clamp the result to maxNum.
        int count = 1;
        try{
            String value = numberInput.getText().toString().trim();
            count  = Integer.valueOf(value);
            count = count+1;
        }catch (Exception e){
        }
        String countStr = ""+count;
        numberInput.setText(countStr);
    }

    public void reduce(){
        // Never goes below 1: 1 stays 1, 5 becomes 4, and unreadable text becomes 1.
        int count = 1;
        try{
            String value = numberInput.getText().toString().trim();
            count  = Integer.valueOf(value);
            if(count>1){
                count = count-1;
            }
        }catch (Exception e){
        }
        String countStr = ""+count;
        numberInput.setText(countStr);

    }

    /**
     * Receives the chosen bean count when the vote button is tapped and the text parses as an
     * integer.
     */
    public interface VoteClickListener{
        void gotoVote(int num);
    }
}
