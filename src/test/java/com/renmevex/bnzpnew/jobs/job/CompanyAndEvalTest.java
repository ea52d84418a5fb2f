package com.renmevex.bnzpnew.jobs.job;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obdatix.common.util.DBUtil;
import com.obdatix.disciplehttp.response.BaseResponse;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.presenter.WorkEvalPresenter;
import com.renmevex.bnzpnew.jobs.job.ui.CompanyHomeActivity;
import com.renmevex.bnzpnew.jobs.job.ui.WorkDetailContainerNewActivity;
import com.renmevex.bnzpnew.jobs.job.ui.WorkEvalActivity;
import com.renmevex.bnzpnew.start.StartDriver;
import com.renmevex.bnzpnew.start.StartRunner;

import java.lang.reflect.Field;

import io.reactivex.Observable;
import retrofit2.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Company home and the evaluation form (data: backend/accountCenter/company/content/info/user.json). */
@RunWith(StartRunner.class)
public class CompanyAndEvalTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void companyHomeShowsTheCompanyAndOpensOneOfItsJobs() throws Exception {
        CompanyHomeActivity home = openCompanyHome();

        assertEquals("7", JobsTestKit.lastForm("/accountCenter/company/content/info/user").get("companyId"));
        assertEquals("Bright Events", JobsTestKit.text(home, R.id.tv_companyhome_name));
        ViewPager pager = home.findViewById(R.id.vp_scroll);
        ListView jobs = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView()
                .findViewById(R.id.companyhome_parttime_showlist);
        assertEquals(2, jobs.getAdapter().getCount());
        assertEquals("Cafe helper", JobsTestKit.text(jobs.getAdapter().getView(1, null, jobs), R.id.jianzhi_title));

        jobs.performItemClick(jobs.getAdapter().getView(1, null, jobs), 1, 1);
        StartDriver.pump(200);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WorkDetailContainerNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(102L, next.getLongExtra("partJobId", 0));
    }

    @Test
    public void evaluationRefusesEmptyAndShortTextThenSubmits() throws Exception {
        JobsTestKit.showToasts(app);
        DBUtil.setToken(app, "token");
        StartDriver.awaitARouter();
        RouteNavigator.newInstance("/jobs/work_eval").withLong("jobId", 901L).withString("title", "Leaflet handout").navigation(app);
        StartDriver.pump(200);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WorkEvalActivity.class.getName(), intent.getComponent().getClassName());
        WorkEvalActivity eval = Robolectric.buildActivity(WorkEvalActivity.class, intent).setup().get();
        StartDriver.pump(500);

        eval.findViewById(R.id.tv_submit).performClick();
        assertEquals(eval.getString(R.string.choose_or_fill), ShadowToast.getTextOfLatestToast());
        EditText text = eval.findViewById(R.id.eval_edit);
        text.setText("Fine");
        eval.findViewById(R.id.tv_submit).performClick();
        assertEquals(android.view.View.VISIBLE, eval.findViewById(R.id.eva_content_10_char_alert).getVisibility());

        text.setText("Friendly boss, paid on time");
        eval.findViewById(R.id.tv_submit).performClick();
        StartDriver.pump(1500);
        String body = JobsTestKit.lastBody("/evaluateCenter/user/evaluation/add");
        assertTrue(body, body.contains("901") && body.contains("Friendly boss, paid on time"));
        assertEquals(eval.getString(R.string.eval_success), ShadowToast.getTextOfLatestToast());
        assertTrue(eval.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(eval).getResultCode());
    }

    @Test
    public void evaluationTheServerRefusesKeepsTheFormOpen() throws Exception {
        JobsTestKit.showToasts(app);
        Intent intent = new Intent(app, WorkEvalActivity.class).putExtra("jobId", 901L);
        WorkEvalActivity eval = Robolectric.buildActivity(WorkEvalActivity.class, intent).setup().get();
        Field service = WorkEvalPresenter.class.getDeclaredField("service");
        service.setAccessible(true);
        BaseResponse<?> refused = new Gson().fromJson("{\"code\":4000,\"success\":false,\"msg\":\"Already evaluated\"}", BaseResponse.class);
        service.set(JobsTestKit.presenterOf(eval), JobsTestKit.serviceAnswering(Observable.just(Response.success(refused))));

        ((EditText) eval.findViewById(R.id.eval_edit)).setText("Friendly boss, paid on time");
        eval.findViewById(R.id.tv_submit).performClick();
        StartDriver.pump(1000);
        assertEquals("Already evaluated", ShadowToast.getTextOfLatestToast());
        assertFalse(eval.isFinishing());
    }

    @Test
    public void usefulVoteOnAnEvaluationWithoutACountShowsOne() throws Exception {
        DBUtil.setToken(app, "token");
        CompanyHomeActivity home = openCompanyHome();
        ViewPager pager = home.findViewById(R.id.vp_scroll);
        ListView comments = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView()
                .findViewById(R.id.base_list);
        // position 0 is the score header
        TextView useful = comments.getAdapter().getView(1, null, comments).findViewById(R.id.appreciate_tv);

        useful.performClick();
        StartDriver.pump(1500);

        assertEquals("31", JobsTestKit.lastForm("/evaluateCenter/user/evaluation/addUserClickUserfulEvaluation").get("partJobEvaluationId"));
        assertEquals("有用(1)", useful.getText().toString());
    }

    /** Opens company 7's home from its route, as a job's company link does, and waits for its data. */
    private CompanyHomeActivity openCompanyHome() throws Exception {
        StartDriver.awaitARouter();
        RouteNavigator.newInstance("/jobs/company_home").withLong("companyId", 7L).navigation(app);
        StartDriver.pump(200);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CompanyHomeActivity.class.getName(), intent.getComponent().getClassName());
        CompanyHomeActivity home = Robolectric.buildActivity(CompanyHomeActivity.class, intent).setup().get();
        StartDriver.pump(1500);
        return home;
    }
}
