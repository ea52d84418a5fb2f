package com.renmevex.bnzpnew.greenbeanmall;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.obdatix.common.util.DBUtil;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.ui.BeanDetailActivity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.ui.BeanTaskActivity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.ui.ExchangeMallActivity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.ui.VoteHomeActivity;
import com.renmevex.bnzpnew.greenbeanshop.ui.GoodDetailActivity;
import com.renmevex.bnzpnew.start.StartDriver;
import com.renmevex.bnzpnew.start.StartRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static com.renmevex.bnzpnew.greenbeanmall.BeanBackend.field;
import static com.renmevex.bnzpnew.greenbeanmall.BeanBackend.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The green-bean mall's jobs, logged in, against the backend stand-in (data: backend/mall/goods,
 * backend/integralCenter/app, backend/voteCenter).
 */
@RunWith(StartRunner.class)
public class MallJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() {
        DBUtil.setToken(app, "token");
    }

    @Test
    public void mallListsTheServedGoodsAndATappedGoodOpensItsDetail() throws Exception {
        ExchangeMallActivity mall = BeanBackend.open("/bean/beanmall", ExchangeMallActivity.class);
        RecyclerView sections = mall.findViewById(R.id.rv_list);
        sections.scrollToPosition(sections.getAdapter().getItemCount() - 1);
        StartDriver.pump(500);
        RecyclerView goods = mall.findViewById(R.id.rvRecommend);
        assertEquals(2, goods.getAdapter().getItemCount());
        shown(goods, "Umbrella");
        BeanBackend.clearStarted();

        ((View) shown(goods, "Tea cup").getParent()).performClick();
        StartDriver.pump(200);
        Intent detail = BeanBackend.next();
        assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(11, detail.getIntExtra("goodsId", 0));
    }

    @Test
    public void beanTreeShowsTheBalanceAndCollectsATappedBean() throws Exception {
        ExchangeMallActivity mall = BeanBackend.open("/bean/beanmall", ExchangeMallActivity.class);
        View tree = mall.findViewById(R.id.fl_bean_tree_container);
        shown(tree, "120青豆");
        shown(tree, "Apply for a job");
        shown(tree, "1/3");

        shown(tree, "5豆").performClick();
        StartDriver.pump(1000);
        Map<String, String> form = BeanBackend.lastForm("/integralCenter/beans/tree/receive");
        assertEquals("41", form.get("beansRewradId"));
        assertEquals("1", form.get("businessType"));
        shown(tree, "125青豆");
    }

    @Test
    public void beanDetailListsTheBalanceAndTheBills() throws Exception {
        BeanDetailActivity detail = BeanBackend.open("/bean/detail", BeanDetailActivity.class);
        View list = detail.findViewById(R.id.rv_green_detail);
        shown(list, "我的青豆：120");
        shown(list, "Daily sign-in");
        shown(list, "-200");
    }

    @Test
    public void beanTaskListsDailyAndOneOffTasks() throws Exception {
        BeanTaskActivity tasks = BeanBackend.open("/bean/task", BeanTaskActivity.class);
        View list = tasks.findViewById(R.id.rv_green_task);
        shown(list, "Read a job post");
        shown(list, "Go");
        shown(list, "Fill in your resume");
        shown(list, "已完成");
    }

    @Test
    public void voteHomeListsTheVoteAndABetWithinTheBalanceIsSent() throws Exception {
        VoteHomeActivity vote = BeanBackend.open("/bean/vote", VoteHomeActivity.class);
        View list = vote.findViewById(R.id.rv_vote_down);
        shown(list, "Cats or dogs?");

        shown(list, "Cats").performClick();
        StartDriver.pump(1000);
        PopupWindow bet = field(vote, "voteDownPopup");
        assertTrue(bet.isShowing());
        View popup = bet.getContentView();
        assertEquals("5", BeanBackend.<android.widget.TextView>field(bet, "balanceView").getText().toString());
        popup.findViewById(R.id.iv_vote_increase).performClick();
        popup.findViewById(R.id.tv_vote_right_now).performClick();
        StartDriver.pump(1000);

        Map<String, String> form = BeanBackend.lastForm("/voteCenter/voteResult/betting");
        assertEquals("31", form.get("voteId"));
        assertEquals("2", form.get("betting"));
        assertEquals("301", form.get("optionId"));
        assertFalse(bet.isShowing());
        shown(list, "押红方2个青豆");
    }

    @Test
    public void betDialogWithoutBeansSaysSoAndCannotBet() throws Exception {
        VoteHomeActivity vote = BeanBackend.open("/bean/vote", VoteHomeActivity.class);
        shown(vote.findViewById(R.id.rv_vote_down), "Dogs").performClick();
        StartDriver.pump(1000);

        // the balance answer as the presenter hands it on, with no beans
        BaseResponse<Object> none = new BaseResponse<>();
        none.setCode(4000);
        none.setData(0);
        vote.showBeanBalance(none);
        StartDriver.pump(100);
        PopupWindow bet = field(vote, "voteDownPopup");
        View popup = bet.getContentView();
        shown(popup, "青豆不足，您可以先去赚点青豆再来下注");
        assertFalse(popup.findViewById(R.id.tv_vote_right_now).isEnabled());
    }
}
