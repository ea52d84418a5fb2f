package com.renmevex.bnzpnew.jobs.job;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.google.gson.Gson;
import com.obdatix.common.share.ShareActivity;
import com.obdatix.common.util.DBUtil;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.entity.WorkDetailEntity;
import com.renmevex.bnzpnew.jobs.job.ui.DiaryDetailActivity;
import com.renmevex.bnzpnew.jobs.job.ui.InternDetailActivity;
import com.renmevex.bnzpnew.jobs.job.ui.QTVolunteerActivity;
import com.renmevex.bnzpnew.jobs.job.ui.QuickSignActivity;
import com.renmevex.bnzpnew.jobs.job.ui.SimilarityJobActivity;
import com.renmevex.bnzpnew.jobs.job.ui.VolunteerDetailFragment;
import com.renmevex.bnzpnew.jobs.job.ui.WorkDetailContainerNewActivity;
import com.renmevex.bnzpnew.jobs.job.ui.WorkMapActivity;
import com.renmevex.bnzpnew.start.StartDriver;
import com.renmevex.bnzpnew.start.StartRunner;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Internship detail (data: backend/practiceCenter/user/practice/view.json), the work map it opens,
 * similar jobs (backend/jobCenter/recommend/user/app/detail/list.json), the volunteer detail with its
 * diaries (backend/jobApplyCenter/applyUserApp/travelLog/detailList.json), the volunteer home
 * (backend/resourceCenter/userApp/resource/business/native/travel.json) and quick sign
 * (backend/jobApplyCenter/applyUserApp/fastApply530.json).
 */
@RunWith(StartRunner.class)
public class JobDetailVariantsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void internDetailShowsTheServedInternshipAndCollectsIt() throws Exception {
        DBUtil.setToken(app, "token");
        InternDetailActivity intern = openIntern();

        assertEquals("Campus intern", JobsTestKit.text(intern, R.id.intern_name));
        assertEquals("3000/month", JobsTestKit.text(intern, R.id.intern_pay));
        assertEquals("Bright Events", JobsTestKit.text(intern, R.id.company_name));
        assertEquals("31", JobsTestKit.lastForm("/practiceCenter/user/practice/view").get("practiceId"));

        intern.findViewById(R.id.work_detail_collect_rl).performClick();
        StartDriver.pump(1500);
        Map<String, String> form = JobsTestKit.lastForm("/evaluateCenter/partJobFavorite/add");
        assertEquals("PRACTICE", form.get("type"));
        assertEquals("31", form.get("businessId"));
    }

    @Test
    public void internShareCarriesTheInternshipsTitle() throws Exception {
        InternDetailActivity intern = openIntern();

        shadowOf(intern).clickMenuItem(R.id.job_menue_share);
        Intent share = shadowOf(intern).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("Campus intern", share.getStringExtra("title"));
    }

    @Test
    public void theMapOpensAtTheInternshipsPlace() throws Exception {
        InternDetailActivity intern = openIntern();

        ((ViewGroup) intern.findViewById(R.id.intern_detail_location_text).getParent()).performClick();
        StartDriver.pump(200);
        Intent mapIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(WorkMapActivity.class.getName(), mapIntent.getComponent().getClassName());
        assertEquals("Campus intern", mapIntent.getStringExtra("jobTitle"));

        WorkMapActivity map = Robolectric.buildActivity(WorkMapActivity.class, mapIntent).setup().get();
        assertFalse(map.isFinishing());
        ViewGroup layout = map.findViewById(R.id.map_layout);
        MapView view = (MapView) layout.getChildAt(layout.getChildCount() - 1);
        assertEquals(31.25, view.getMap().getMapStatus().target.latitude, 1e-9);
        assertEquals(121.5, view.getMap().getMapStatus().target.longitude, 1e-9);
    }

    @Test
    public void similarJobsListFillsAndATapOpensTheDetail() throws Exception {
        StartDriver.awaitARouter();
        Intent intent = new Intent(app, SimilarityJobActivity.class).putExtra("partJobId", 101L);
        SimilarityJobActivity similar = Robolectric.buildActivity(SimilarityJobActivity.class, intent).setup().get();
        StartDriver.pump(2000);

        assertEquals("101", JobsTestKit.lastForm("/jobCenter/recommend/user/app/detail/list").get("partJobId"));
        RecyclerView list = similar.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("Event staff", JobsTestKit.text(list.getChildAt(1), R.id.title));

        list.getChildAt(1).performClick();
        StartDriver.pump(200);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(WorkDetailContainerNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(202L, detail.getLongExtra("partJobId", 0));
    }

    @Test
    public void volunteerDetailShowsTheJobAndItsDiariesOpenTheDiary() throws Exception {
        VolunteerDetailFragment volunteer = showVolunteer(job());
        StartDriver.pump(2000);

        View root = volunteer.getView();
        assertEquals("Park cleanup", JobsTestKit.text(root, R.id.tv_title));
        assertEquals("City Volunteers", JobsTestKit.text(root, R.id.company_title));
        assertEquals("301", JobsTestKit.lastForm("/jobApplyCenter/applyUserApp/travelLog/detailList").get("partJobId"));
        RecyclerView diaries = root.findViewById(R.id.detail_rv);
        diaries.measure(0, 0);
        diaries.layout(0, 0, 1000, 2000);
        assertEquals("Planting trees", JobsTestKit.text(diaries.findViewHolderForAdapterPosition(1).itemView, R.id.title));
        diaries.findViewHolderForAdapterPosition(0).itemView.performClick();
        StartDriver.pump(200);
        Intent diary = shadowOf(app).getNextStartedActivity();
        assertEquals(DiaryDetailActivity.class.getName(), diary.getComponent().getClassName());
        assertEquals(555L, diary.getLongExtra("partJobApplyId", 0));
        assertEquals("61", diary.getStringExtra("id"));
    }

    @Test
    public void volunteerDetailOfAJobWithoutACompanyShowsTheJob() throws Exception {
        WorkDetailEntity job = job();
        job.setCompany(null);
        VolunteerDetailFragment volunteer = showVolunteer(job);
        StartDriver.pump(500);

        assertEquals("Park cleanup", JobsTestKit.text(volunteer.getView(), R.id.tv_title));
        assertEquals("", JobsTestKit.text(volunteer.getView(), R.id.company_title));
    }

    @Test
    public void volunteerHomeShowsATabPerServedSection() throws Exception {
        StartDriver.awaitARouter();
        RouteNavigator.newInstance("/jobs/volunteer").navigation(app);
        StartDriver.pump(200);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(QTVolunteerActivity.class.getName(), intent.getComponent().getClassName());
        QTVolunteerActivity home = Robolectric.buildActivity(QTVolunteerActivity.class, intent).setup().get();
        StartDriver.pump(2000);

        TabLayout tabs = home.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Schools", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void quickSignRefusesAnEmptyCodeThenSignsUp() throws Exception {
        JobsTestKit.showToasts(app);
        Intent intent = new Intent(app, QuickSignActivity.class).putExtra("detail", job());
        QuickSignActivity sign = Robolectric.buildActivity(QuickSignActivity.class, intent).setup().get();
        ((EditText) sign.findViewById(R.id.phone)).setText("13800000000");
        sign.findViewById(R.id.tv_save).performClick();
        StartDriver.pump(500);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(JobsTestKit.paths().contains("POST /jobApplyCenter/applyUserApp/fastApply530"));

        ((EditText) sign.findViewById(R.id.valicode)).setText("1234");
        ((EditText) sign.findViewById(R.id.name)).setText("Li Lei");
        ((RadioButton) sign.findViewById(R.id.rb_boy)).setChecked(true);
        ((TextView) sign.findViewById(R.id.tv_quick_sign_edu)).setText(R.string.bachelor);
        sign.findViewById(R.id.tv_save).performClick();
        StartDriver.pump(1500);
        Map<String, String> form = JobsTestKit.lastForm("/jobApplyCenter/applyUserApp/fastApply530");
        assertEquals("301", form.get("partJobId"));
        assertEquals("1234", form.get("verifyCode"));
        assertEquals("4", form.get("educationType"));
        assertEquals("1", form.get("sex"));
        assertTrue(sign.isFinishing());
    }

    private static WorkDetailEntity job() {
        return new Gson().fromJson("{\"partJobId\":301,\"title\":\"Park cleanup\",\"partJobApplyStatus\":\"0\","
                + "\"template\":{\"templateId\":1,\"subTitle\":\"Green week\"},\"company\":{\"name\":\"City Volunteers\"}}",
                WorkDetailEntity.class);
    }

    /** Shows the volunteer detail of the given job (id 301) in a plain host activity. */
    private static VolunteerDetailFragment showVolunteer(WorkDetailEntity job) throws Exception {
        StartDriver.awaitARouter();
        Bundle args = new Bundle();
        args.putSerializable("workDetailBean", job);
        args.putLong("id", 301);
        VolunteerDetailFragment volunteer = new VolunteerDetailFragment();
        volunteer.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, volunteer).commitNow();
        return volunteer;
    }

    private InternDetailActivity openIntern() throws Exception {
        StartDriver.awaitARouter();
        RouteNavigator.newInstance("/jobs/interdetail").withLong("practiceId", 31).navigation(app);
        StartDriver.pump(200);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(InternDetailActivity.class.getName(), intent.getComponent().getClassName());
        InternDetailActivity intern = Robolectric.buildActivity(InternDetailActivity.class, intent).setup().get();
        StartDriver.pump(2000);
        return intern;
    }
}
