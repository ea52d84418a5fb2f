package com.renmevex.bnzpnew.jobs.job;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.obdatix.common.util.DBUtil;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.entity.WorkDetailEntity;
import com.renmevex.bnzpnew.jobs.job.ui.CommitSignActivity;
import com.renmevex.bnzpnew.jobs.job.ui.NormalWorkDetailFragment;
import com.renmevex.bnzpnew.jobs.job.ui.PerfectWorkDetailFragment;
import com.renmevex.bnzpnew.jobs.job.ui.SignSuccessNewActivity;
import com.renmevex.bnzpnew.jobs.job.ui.WorkDetailContainerNewActivity;
import com.renmevex.bnzpnew.me.ui.LoginActivity;
import com.renmevex.bnzpnew.start.StartDriver;
import com.renmevex.bnzpnew.start.StartRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job detail and signing up from it (data: backend/jobCenter/userApp/partJob/detail.json). */
@RunWith(StartRunner.class)
public class JobDetailTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void detailOpensFromItsRouteAndShowsTheServedJob() throws Exception {
        WorkDetailContainerNewActivity detail = openDetail();

        Fragment shown = detail.getSupportFragmentManager().findFragmentById(R.id.lay_workdetail_container);
        assertTrue(shown instanceof NormalWorkDetailFragment);
        assertEquals(101L, shown.getArguments().getLong("id"));
        assertEquals("101", JobsTestKit.lastForm("/jobCenter/userApp/partJob/detail").get("partJobId"));
        assertEquals("Leaflet handout", JobsTestKit.text(detail, R.id.work_name));
        assertEquals("150", JobsTestKit.text(detail, R.id.tv_work_salary));
        assertEquals("元/day", JobsTestKit.text(detail, R.id.tv_work_salary_unit));
    }

    @Test
    public void aStoreJobIsAskedByTypeAndACategoryTwoJobShowsThePerfectPage() throws Exception {
        WorkDetailContainerNewActivity detail = openDetail("partJobTypeId", 55);

        assertEquals("55", JobsTestKit.lastForm("/jobCenter/userApp/partJob/detailByStore").get("jobTypeId"));
        Fragment shown = detail.getSupportFragmentManager().findFragmentById(R.id.lay_workdetail_container);
        assertTrue(shown instanceof PerfectWorkDetailFragment);
        assertEquals(103L, shown.getArguments().getLong("partJobId"));
        assertFalse(detail.isFinishing());
    }

    @Test
    public void aPerfectJobWithoutALogoOrACompanyStillShowsItsPage() throws Exception {
        WorkDetailContainerNewActivity detail = openDetail("partJobTypeId", 55);
        Bundle args = new Bundle();
        args.putSerializable("workDetailBean", new Gson().fromJson("{\"partJobId\":104,\"title\":\"Mall greeter\","
                + "\"partJobApplyStatus\":\"1\",\"category\":{\"key\":\"2\",\"value\":\"perfect\"}}", WorkDetailEntity.class));
        args.putLong("partJobId", 104);
        detail.showPerfect(args);
        StartDriver.pump(500);

        Fragment shown = detail.getSupportFragmentManager().findFragmentById(R.id.lay_workdetail_container);
        assertEquals(104L, shown.getArguments().getLong("partJobId"));
        assertEquals("选择门店报名", JobsTestKit.text(shown.getView(), R.id.to_sign));
    }

    @Test
    public void signUpWhenLoggedInValidatesCommitsAndOpensTheSuccessPage() throws Exception {
        DBUtil.setToken(app, "token");
        WorkDetailContainerNewActivity detail = openDetail();

        detail.findViewById(R.id.to_sign).performClick();
        StartDriver.pump(1500);
        assertEquals("101", JobsTestKit.lastForm("/jobApplyCenter/applyUserApp/validate").get("partJobId"));
        Intent commitIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommitSignActivity.class.getName(), commitIntent.getComponent().getClassName());

        CommitSignActivity commit = Robolectric.buildActivity(CommitSignActivity.class, commitIntent).setup().get();
        commit.findViewById(R.id.tv_save).performClick();
        StartDriver.pump(1500);
        assertEquals("101", JobsTestKit.lastForm("/jobApplyCenter/applyUserApp/apply530").get("partJobId"));
        assertTrue(commit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(commit).getResultCode());

        shadowOf(detail).receiveResult(commitIntent, Activity.RESULT_OK, shadowOf(commit).getResultIntent());
        StartDriver.pump(200);
        Intent success = shadowOf(app).getNextStartedActivity();
        assertEquals(SignSuccessNewActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(555L, success.getLongExtra("partJobApplyId", 0));
        assertFalse(Robolectric.buildActivity(SignSuccessNewActivity.class, success).setup().get().isFinishing());
    }

    @Test
    public void signUpForANonWhiteCompanyJobWithoutASexRequirementOpensTheCommitPage() throws Exception {
        DBUtil.setToken(app, "token");
        WorkDetailContainerNewActivity detail = openDetail();
        Fragment shown = detail.getSupportFragmentManager().findFragmentById(R.id.lay_workdetail_container);
        // the served job has no sex requirement; its company, here, is not white-listed
        ((WorkDetailEntity) shown.getArguments().getSerializable("workDetailBean")).getCompany().companyWhite = false;

        detail.findViewById(R.id.to_sign).performClick();
        StartDriver.pump(1500);
        Intent commitIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommitSignActivity.class.getName(), commitIntent.getComponent().getClassName());
        assertEquals("", commitIntent.getExtras().getString("Request"));
    }

    @Test
    public void signUpWithoutLoginGoesToLogin() throws Exception {
        DBUtil.setToken(app, "");
        WorkDetailContainerNewActivity detail = openDetail();

        detail.findViewById(R.id.to_sign).performClick();
        StartDriver.pump(200);
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertFalse(JobsTestKit.paths().contains("POST /jobApplyCenter/applyUserApp/validate"));
    }

    @Test
    public void theSuccessPageWithoutExtrasClosesWithoutCrashing() {
        SignSuccessNewActivity success =
                Robolectric.buildActivity(SignSuccessNewActivity.class, new Intent(app, SignSuccessNewActivity.class)).create().get();
        assertTrue(success.isFinishing());
    }

    private WorkDetailContainerNewActivity openDetail() throws Exception {
        return openDetail("partJobId", 101);
    }

    private WorkDetailContainerNewActivity openDetail(String idKey, long id) throws Exception {
        StartDriver.awaitARouter();
        RouteNavigator.newInstance("/jobs/workdetail").withLong(idKey, id).navigation(app);
        StartDriver.pump(200);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WorkDetailContainerNewActivity.class.getName(), intent.getComponent().getClassName());
        WorkDetailContainerNewActivity detail =
                Robolectric.buildActivity(WorkDetailContainerNewActivity.class, intent).setup().get();
        StartDriver.pump(2000);
        return detail;
    }
}
