package com.renmevex.bnzpnew.jobs.job;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.obdatix.common.util.DBUtil;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.ui.ComplainActivity;
import com.renmevex.bnzpnew.jobs.job.ui.ComplainGuideActivity;
import com.renmevex.bnzpnew.jobs.job.ui.OtherComplainFragment;
import com.renmevex.bnzpnew.start.StartDriver;
import com.renmevex.bnzpnew.start.StartRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A complaint from the guide through the form (data: backend/misc/partJobComplaint). */
@RunWith(StartRunner.class)
public class ComplainTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void complaintFormRefusesWhatItChecksThenSubmits() throws Exception {
        JobsTestKit.showToasts(app);
        DBUtil.setToken(app, "token");
        StartDriver.awaitARouter();
        RouteNavigator.newInstance("/jobs/complain").withLong("jobId", 901L).navigation(app);
        StartDriver.pump(200);
        Intent guideIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(ComplainGuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        ComplainGuideActivity guide = Robolectric.buildActivity(ComplainGuideActivity.class, guideIntent).setup().get();

        guide.findViewById(R.id.layOther).performClick();
        Intent intent = shadowOf(guide).getNextStartedActivity();
        assertEquals(ComplainActivity.class.getName(), intent.getComponent().getClassName());
        ComplainActivity complain = Robolectric.buildActivity(ComplainActivity.class, intent).setup().get();
        StartDriver.pump(1500);
        assertTrue(complain.getSupportFragmentManager().findFragmentById(R.id.fragment_id) instanceof OtherComplainFragment);

        complain.findViewById(R.id.btnsave).performClick();
        assertEquals("请选择其他投诉类型", ShadowToast.getTextOfLatestToast());

        ViewGroup tags = complain.findViewById(R.id.flowTag);
        assertEquals(2, tags.getChildCount());
        tags.getChildAt(1).performClick();
        EditText reason = complain.findViewById(R.id.reason_de);
        reason.setText("too short");
        complain.findViewById(R.id.btnsave).performClick();
        assertEquals("字数不能少于10个", ShadowToast.getTextOfLatestToast());

        reason.setText("The site had no water all day");
        complain.findViewById(R.id.btnsave).performClick();
        StartDriver.pump(1500);
        String body = JobsTestKit.lastBody("/misc/partJobComplaint/add");
        assertTrue(body, body.contains("name=\"partJobApplyId\"") && body.contains("901"));
        assertTrue(body, body.contains("22") && body.contains("The site had no water all day"));

        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        done.findViewById(R.id.tvPositive).performClick();
        assertTrue(complain.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(complain).getResultCode());
    }
}
