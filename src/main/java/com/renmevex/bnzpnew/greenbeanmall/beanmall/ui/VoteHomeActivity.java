/*
 * Shows the current votes under a top-3 header and lets a logged-in user bet beans on one option.
 * loadVoteData asks the presenter for the first 20 votes, the top-3 data and the share content. It
 * runs at start, from the status view's retry and when an UPDATE_HOME_FRAGMENT_DATA broadcast
 * arrives. A bet is a chain of calls: onVoteDownClick records the vote and option and requests the
 * bean balance, and showBeanBalance fills in and shows the bet popup. The popup then calls
 * gotoVote with the amount, and showVoteResult updates the row and confirms. optionIndex, position
 * and currentVote carry state through this chain and are set only in onVoteDownClick.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmevex.bnzpnew.greenbeanmall.R;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.adapter.VoteDownAdapter;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.exchange.VoteContract;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.component.RuleIntroPopupWindow;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.component.VoteDownPopupWindow;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.HomePageVoteMode;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.VoteShareMode;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.VoteTopBean;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.presenter.VotePresenter;
import com.obdatix.common.component.LoadMoreRecyclerView;
import com.obdatix.common.fragment.ErrorFragment;
import com.obdatix.common.util.ShareHelper;
import com.obdatix.common.util.BroadcastUtil;
import com.obdatix.common.util.LogoutChecker;
import com.obdatix.common.util.StatisticsUtil;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.lib.base.mvp.AbsActivity;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.validate.StringUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/bean/vote")
public class VoteHomeActivity extends AbsActivity<VoteContract.VotePresenter> implements VoteDownAdapter.VoteDownClickListener, VoteContract.VoteView, VoteDownPopupWindow.VoteClickListener {
    private LoadMoreRecyclerView recyclerView;
    private VoteDownAdapter voteAdapter;
    private List<HomePageVoteMode.Results> results;
    private FrameLayout rootLayout;
    private RuleIntroPopupWindow ruleIntroPopup;
    private VoteDownPopupWindow voteDownPopup;
    /**
     * A 1-based option number: 1 gives the red title and 2 the blue title in the bet popup, and
     * optionIndex - 1 indexes the vote's option list.
     */
    private int optionIndex;
    /**
     * Despite its name, it holds the bean amount bet, which is written back onto the chosen option
     * after a bet is accepted.
     */
    private int bettingOption;
    /**
     * Indexes results directly, while showVoteResult refreshes the row at position + 1.
     */
    private int position;
    /**
     * Share type sent to the presenter for this screen's share content.
     */
    private int shareType =0;
    private VoteShareMode shareBean;
    private boolean shareOnFetch;
    private HomePageVoteMode.Results currentVote;
    private ErrorFragment statusFragment;
    private UpdateReceiver updateReceiver;
    private Toolbar toolbar;

    /**
     * Reloads all vote data whenever the registered broadcast arrives.
     */
    class UpdateReceiver  extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            loadVoteData();
        }
    }

    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, VoteHomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bean_activity_vote_main;
    }

    @Override
    protected void initView() {
         recyclerView = findViewById(R.id.rv_vote_down);
        TextView titleView = (TextView) findViewById(R.id.tv_base_title);
        toolbar = (Toolbar) findViewById(R.id.toolbar_base);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            //去掉标题    
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        titleView.setText("以少胜多");
        recyclerView = findViewById(R.id.rv_vote_down);
        rootLayout = findViewById(R.id.lay_vote_home_root);
                   LinearLayoutManager layoutManager =  new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        results = new ArrayList<>();
          // An empty header bean stands in until showTop3 hands the adapter the real one.
          VoteTopBean bean = new VoteTopBean();
        voteAdapter = new VoteDownAdapter(this,results,bean);
        recyclerView.setAdapter(voteAdapter);
        voteAdapter.setOnVoteDownClickListener(this);
        recyclerView.setLoadMore(false);
        new VotePresenter(this);
      // Runs after the presenter is created, since it calls presenter methods.
      loadVoteData();
        StatisticsUtil.simpleStatisticsAction(this, "P0970001");
        setListeners();
    }
    private void setListeners(){
        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.menu_share) {
                toShare();
            }
            return false;
        });
        toolbar.setNavigationOnClickListener(this::onBackClick);
    }
     final void onBackClick(View view) {
        
        finish();
    }
    /**
     * Same share flow as the history screen, but a loading dialog is shown while the share content
     * is fetched.
     */
    private void toShare(){
        if (shareBean == null){
            shareOnFetch = true;
            showLoadingDialog();
            presenter.getVoteShareBean(shareType);
        }else {
            String img = StringUtils.getNonNUllString(shareBean.getShareLogo());
            String title = StringUtils.getNonNUllString(shareBean.getTitle());
            String desc =StringUtils.getNonNUllString(shareBean.getContent())+" ";
            String link = StringUtils.getNonNUllString(shareBean.getShareUrl());
            shareOnFetch = false;
            ShareHelper.showShare(this,img,title, desc,link,false);
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onRuleIntro() {
        // The same popup instance also shows the bet confirmation with its own text, so content
        // and title are reset to null before it is shown as the rule intro.
        if (ruleIntroPopup==null){
            ruleIntroPopup = new RuleIntroPopupWindow(this);
        }
        ruleIntroPopup.setContent(null);
        ruleIntroPopup.setTitle(null);
        ruleIntroPopup.showAtLocation(rootLayout, Gravity.TOP,0,0);
    }

    @Override
    public void onVoteDownClick(int optionIndex, int position) {
        // Logged-out users are sent to login with request code 1, and no bet is started.
        if (LogoutChecker.isLogout(this)){
            RouteNavigator.newInstance("/me/login").navigation(this,1);
        }else {
            if (voteDownPopup==null){
                voteDownPopup = new VoteDownPopupWindow(this);
                voteDownPopup.setVoteClickListener(this);
            }
            this.optionIndex = optionIndex;
            this.position = position;
            // The vote is captured before the balance request, so showBeanBalance and gotoVote
            // work on this vote.
            currentVote = results.get(position);
                       showLoadingDialog();
                       presenter.getBeanBanlance();
        }
    }

    @Override
    public void gotoVote(int beans) {
        bettingOption = beans;
        // Sends the vote id, the amount and the chosen option's id as strings; optionIndex 2, for
        // example, picks option list entry 1.
        presenter.gotoVote(""+currentVote.getId(),""+beans,""+(currentVote.getOptionList().get(optionIndex-1).getId()));
    }

    @Override
    public void showEmpty() {
        showStatusView(3);
    }

    private void loadVoteData() {
        // Always page 1 with 20 items; load-more is off, so no further pages are requested.
        presenter.getVoteList(1,20);
        presenter.getVoteTop3();
        presenter.getVoteShareBean(shareType);

    }

    @Override
    public void showNoNet() {
        showStatusView(2);
    }

    @Override
    public void showVoteList(HomePageVoteMode data) {
        // A non-empty list replaces both the results field and the adapter's list; a null or empty
        // reply shows the empty status instead.
        if (data!=null&&data.getResults()!=null&&!data.getResults().isEmpty()){
            removeStatusView();
            results = data.getResults();
            voteAdapter.setResults(results);
            recyclerView.notifyDataSetChanged();
        }else {
            showEmpty();
        }

    }

    @Override
    public void showTop3(VoteTopBean data) {
        voteAdapter.setTopbean(data);
        recyclerView.notifyDataSetChanged();
    }

    @Override
    public void showBeanBalance(BaseResponse response) {
        int balance = 0;
        // The response data is parsed as a double and truncated, so "152.0" becomes 152; any
        // failure, null data included, leaves the balance at 0.
        try {
            balance = Double.valueOf(response.getData().toString()).intValue();
        } catch (Exception e) {
        }
        voteDownPopup.setOdds(currentVote.getOdds());
        voteDownPopup.setBeanBalance(balance);
        // Only options 1 and 2 set a title; any other value leaves the popup's previous title in
        // place.
        if (optionIndex==1){
            voteDownPopup.setBeanTitleColor(getResources().getColor(R.color.c_ff5252),"押红方青豆(个)",currentVote.getLimit());
        }else if (optionIndex==2){
            voteDownPopup.setBeanTitleColor(getResources().getColor(R.color.c_448aff),"押蓝方青豆(个)",currentVote.getLimit());
        }
        // The popup is shown from a task posted to the root layout's queue rather than shown
        // inline.
        rootLayout.post(() -> voteDownPopup.showAtLocation(rootLayout, Gravity.TOP,0,0));
    }

    @Override
    public void showVoteResult(BaseResponse response) {
        voteDownPopup.dismiss();
        if (ruleIntroPopup==null){
            ruleIntroPopup = new RuleIntroPopupWindow(this);
        }
        // Only a response code of 4000 updates anything; any other code just dismisses the bet
        // popup. On 4000 the vote id is broadcast and the amount is stored on the option. The
        // count text becomes bettingCnt + 1, so 11 shows "12人已参与". Then the row is refreshed and
        // the confirmation popup is shown.
        if (response.getCode()==4000){
            Bundle extras = new Bundle();
            extras.putInt("voteId",currentVote.getId());
            // This action differs from the one UpdateReceiver listens for, so this screen's own
            // broadcast does not reload it.
            BroadcastUtil.sendBroad(this,"UPDATE_HOME_FRAGMENT_VOTE_INDEX_DATA",extras);
            currentVote.getOptionList().get(optionIndex-1).setBetting(bettingOption);
            int count = currentVote.getBettingCnt()+1;
            currentVote.setBettingCntText(count+"人已参与");
            recyclerView.notifyItemChanged(position+1);
            String name =  currentVote.getOptionList().get(optionIndex-1).getTitle();
            String time = currentVote.getPublishTimeText();
            ruleIntroPopup.setContent("您押注了\""+name+"\",结果将在"+time+",请留意APP推送通知哦");
            ruleIntroPopup.setTitle("押注成功");
            rootLayout.post(() -> ruleIntroPopup.showAtLocation(rootLayout, Gravity.TOP,0,0));
        }
    }

    @Override
    public void showShareBean(VoteShareMode bean) {
        shareBean=bean;
        if (shareOnFetch){
            String img = StringUtils.getNonNUllString(shareBean.getShareLogo());
            String title = StringUtils.getNonNUllString(shareBean.getTitle());
            String desc =StringUtils.getNonNUllString(shareBean.getContent())+" ";
            String link = StringUtils.getNonNUllString(shareBean.getShareUrl());
            shareOnFetch = false;
            ShareHelper.showShare(this,img,title, desc,link,false);
        }
    }

    private void showStatusView(int status) {
        if (statusFragment == null) {
            statusFragment = new ErrorFragment();
            // The retry listener is set once, when the fragment is created, and reloads all three
            // data sets.
            statusFragment.setListener(() -> loadVoteData());
        }
        if (status != -1) {
            statusFragment.setStatus(status);
            statusFragment.setTextTip(getString(R.string.clickRefresh));
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.lay_vote_home_root, statusFragment).commitAllowingStateLoss();
    }

    private void removeStatusView() {
        if (statusFragment != null && statusFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(statusFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Registering is guarded, so it happens on the first resume only. The receiver stays
     * registered until onDestroy, so broadcasts reload the data even while the screen is paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (updateReceiver==null){
            updateReceiver = new UpdateReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("UPDATE_HOME_FRAGMENT_DATA");
            registerReceiver(updateReceiver,intentFilter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (updateReceiver!=null){
            unregisterReceiver(updateReceiver);
        }
    }
}
