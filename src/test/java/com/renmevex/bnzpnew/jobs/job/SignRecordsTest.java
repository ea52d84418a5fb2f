package com.renmevex.bnzpnew.jobs.job;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.obdatix.common.util.DBUtil;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.ui.ComplainGuideActivity;
import com.renmevex.bnzpnew.jobs.job.ui.SignArchiveActivity;
import com.renmevex.bnzpnew.jobs.job.ui.SignDetailActivityNew;
import com.renmevex.bnzpnew.jobs.job.ui.SignHandleActivity;
import com.renmevex.bnzpnew.start.StartDriver;
import com.renmevex.bnzpnew.start.StartRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign records: the list, a record's detail, cancelling (data: backend/jobApplyCenter/applyUserApp). */
@RunWith(StartRunner.class)
public class SignRecordsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private SignArchiveActivity archive;
    private ListView list;

    @Before
    public void openRecords() throws Exception {
        JobsTestKit.showToasts(app);
        DBUtil.setToken(app, "token");
        StartDriver.awaitARouter();
        RouteNavigator.newInstance("/jobs/sign_archive").navigation(app);
        StartDriver.pump(200);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SignArchiveActivity.class.getName(), intent.getComponent().getClassName());
        archive = Robolectric.buildActivity(SignArchiveActivity.class, intent).setup().get();
        StartDriver.pump(2000);
        ViewPager pager = archive.findViewById(R.id.viewpager);
        list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.base_list);
    }

    @Test
    public void recordsFillAndATappedRecordOpensItsDetail() throws Exception {
        assertTrue(JobsTestKit.paths().contains("POST /jobApplyCenter/applyUserApp/listAll/v1"));
        // the list has one header (positions count it)
        assertEquals(2, list.getCount() - list.getHeaderViewsCount());
        assertEquals("Cafe helper", JobsTestKit.text(row(2), R.id.bm_name));

        list.performItemClick(row(1), 1, 0);
        Intent intent = shadowOf(archive).getNextStartedActivity();
        assertEquals(SignDetailActivityNew.class.getName(), intent.getComponent().getClassName());
        assertEquals(901L, intent.getLongExtra("partJobApplyId", 0));

        SignDetailActivityNew detail = Robolectric.buildActivity(SignDetailActivityNew.class, intent).setup().get();
        StartDriver.pump(1500);
        assertEquals("901", JobsTestKit.lastForm("/jobApplyCenter/applyUserApp/detail").get("partJobApplyId"));
        assertEquals("Leaflet handout", JobsTestKit.text(detail, R.id.bm_name));
        assertEquals("150元/天", JobsTestKit.text(detail, R.id.sale));
    }

    @Test
    public void reportOnARecordsDetailOpensTheComplaint() throws Exception {
        Intent intent = new Intent(app, SignDetailActivityNew.class).putExtra("partJobApplyId", 901L);
        SignDetailActivityNew detail = Robolectric.buildActivity(SignDetailActivityNew.class, intent).setup().get();
        StartDriver.pump(1500);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.report_tv).getVisibility());
        detail.findViewById(R.id.report_tv).performClick();
        StartDriver.pump(300);
        ShadowActivity.IntentForResult complain = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(ComplainGuideActivity.class.getName(), complain.intent.getComponent().getClassName());
        assertEquals(901L, complain.intent.getLongExtra("jobId", 0));
        assertEquals(380, complain.requestCode);
    }

    @Test
    public void cancellingARecordSendsTheChosenReasonAndTheNoteAndCloses() throws Exception {
        row(1).findViewById(R.id.tv_Cancel).performClick();
        Intent intent = shadowOf(archive).getNextStartedActivity();
        assertEquals(SignHandleActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("cancel", intent.getStringExtra("signType"));

        // "cancel" preselects the first reason; another is chosen and a note typed
        SignHandleActivity handle = Robolectric.buildActivity(SignHandleActivity.class, intent).setup().get();
        handle.findViewById(R.id.layThird).performClick();
        ((EditText) handle.findViewById(R.id.reason_de)).setText("Shop closed that day");
        handle.findViewById(R.id.btnsave).performClick();
        StartDriver.pump(1500);
        Map<String, String> form = JobsTestKit.lastForm("/jobApplyCenter/applyUserApp/cancel");
        assertEquals("901", form.get("partJobApplyId"));
        assertEquals("联系不上商家负责人", form.get("reason"));
        assertEquals("Shop closed that day", form.get("reasonDesc"));
        assertEquals("取消报名成功", ShadowToast.getTextOfLatestToast());
        assertTrue(handle.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(handle).getResultCode());
    }

    @Test
    public void askingToCancelWorkRefusesAnEmptyReason() throws Exception {
        Intent intent = new Intent(app, SignHandleActivity.class)
                .putExtra("signType", "applycancel").putExtra("jobId", 901L);
        SignHandleActivity handle = Robolectric.buildActivity(SignHandleActivity.class, intent).setup().get();
        long before = cancelRequests();

        handle.findViewById(R.id.btnsave).performClick();
        assertEquals("请填写理由", ShadowToast.getTextOfLatestToast());
        StartDriver.pump(500);
        assertFalse(handle.isFinishing());
        assertEquals(before, cancelRequests());
    }

    private android.view.View row(int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static long cancelRequests() {
        return JobsTestKit.paths().stream().filter(p -> p.endsWith("/partJobApply/apply/cancel")).count();
    }
}
