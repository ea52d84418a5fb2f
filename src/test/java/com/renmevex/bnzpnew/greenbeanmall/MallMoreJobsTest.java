package com.renmevex.bnzpnew.greenbeanmall;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.obdatix.common.util.DBUtil;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.ui.ExchangeMallActivity;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.ui.VoteHistoryActivity;
import com.renmevex.bnzpnew.jobs.job.ui.JobSearchActivity;
import com.renmevex.bnzpnew.start.StartDriver;
import com.renmevex.bnzpnew.start.StartRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static com.renmevex.bnzpnew.greenbeanmall.BeanBackend.field;
import static com.renmevex.bnzpnew.greenbeanmall.BeanBackend.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Vote history and the mall's daily-task dialog, logged in (data: backend/voteCenter/voteDetail,
 * backend/integralCenter/app/task).
 */
@RunWith(StartRunner.class)
public class MallMoreJobsTest {

    @Before
    public void logIn() {
        DBUtil.setToken(RuntimeEnvironment.getApplication(), "token");
    }

    @Test
    public void historyListsThePastVotesWithTheirResults() throws Exception {
        VoteHistoryActivity history = BeanBackend.open("/bean/voteHis", VoteHistoryActivity.class);
        assertEquals("1", BeanBackend.lastForm("/voteCenter/voteDetail/pastList").get("pageNum"));
        View list = history.findViewById(R.id.rv_vote_history);
        shown(list, "Tea or coffee?");
        shown(list, "Tea won");
        shown(list, "60%");
        shown(list, "押红方3个青豆");
        shown(list, "Bus or bike?");
        shown(list, "Bike won");
    }

    @Test
    public void dailyTaskDialogListsTheTasksAndATaskGoesWhereItsJumpSays() throws Exception {
        ExchangeMallActivity mall = BeanBackend.open("/bean/beanmall", ExchangeMallActivity.class);
        mall.findViewById(R.id.iv_daily_task).performClick();
        StartDriver.pump(1000);
        assertEquals("1", BeanBackend.lastForm("/integralCenter/app/task/list").get("taskType"));
        Dialog tasks = field(field(mall, "fragment"), "mTaskDialog");
        assertTrue(tasks.isShowing());
        View content = tasks.getWindow().getDecorView();
        shown(content, "15青豆待领取");
        shown(content, "Search a job");
        assertFalse(shown(content, "明日再来").isEnabled());
        BeanBackend.clearStarted();

        shown(content, "Go").performClick();
        StartDriver.pump(300);
        Intent search = BeanBackend.next();
        assertEquals(JobSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("waiter", search.getStringExtra("keyword"));
    }
}
