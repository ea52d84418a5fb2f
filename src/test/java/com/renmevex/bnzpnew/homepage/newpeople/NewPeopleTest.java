package com.renmevex.bnzpnew.homepage.newpeople;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obdatix.common.ui.RegSelectSchoolActivity;
import com.obdatix.common.util.DBUtil;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.renmevex.bnzpnew.R;
import com.renmevex.bnzpnew.homepage.newpeople.edituesredu.NewPeopleEditUserEduActivity;
import com.renmevex.bnzpnew.jobs.job.ui.JobSearchActivity;
import com.renmevex.bnzpnew.start.StartDriver;
import com.renmevex.bnzpnew.start.StartEnvironment;
import com.renmevex.bnzpnew.start.StartRunner;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.renmevex.bnzpnew.homepage.Screen.assertOpened;
import static com.renmevex.bnzpnew.homepage.Screen.tap;
import static com.renmevex.bnzpnew.homepage.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The new-user area of a logged-in user: its tasks and jobs, and the education form. */
@RunWith(StartRunner.class)
@Config(qualifiers = "h1000dp")
public class NewPeopleTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        StartDriver.awaitARouter();
        app = RuntimeEnvironment.getApplication();
        DBUtil.setToken(app, "token");
        for (int i = 0; i < 50 && !JumpUtil.getsJumpMap().containsKey("JOB_SEARCH"); i++) {
            StartDriver.pump(100);
        }
    }

    @Test
    public void tasksAndJobsFillAndOpenWhereTheySay() throws Exception {
        NewPeopleActivity page = Robolectric.buildActivity(NewPeopleActivity.class).setup().get();
        StartDriver.pump(3000);
        View screen = page.getWindow().getDecorView();
        text(screen, "3.50");
        text(screen, "First shift bonus job");
        text(screen, "Share with a friend");

        tap(screen, "Claim the packet");   // already claimed: stays
        StartDriver.pump(300);
        assertNull(shadowOf(app).getNextStartedActivity());
        tap(screen, "Fill in your school");
        assertOpened(NewPeopleEditUserEduActivity.class, null, null);

        RecyclerView list = page.findViewById(R.id.rv_new_people);
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_todo).performClick();
        assertOpened(JobSearchActivity.class, "partJobId", "6002");
    }

    @Test
    public void educationFormRefusesAnEmptyNameAndAnEmptySchool() throws Exception {
        NewPeopleEditUserEduActivity form = Robolectric.buildActivity(NewPeopleEditUserEduActivity.class).setup().get();
        StartDriver.pump(1000);
        View submit = form.findViewById(R.id.btn_edit_user_submit);
        int asked = StartEnvironment.backend().requests().size();

        submit.performClick();
        assertEquals("未填写姓名", latestToast());
        ((EditText) form.findViewById(R.id.et_edit_edu_user_name)).setText("Lily");
        submit.performClick();
        assertEquals("请填写完信息再保存", latestToast());

        StartDriver.pump(500);
        List<String> requests = StartEnvironment.backend().requests();
        for (String request : requests.subList(asked, requests.size())) {
            assertFalse(request, request.contains("/update/") || request.contains("/add/"));
        }
        assertFalse(form.isFinishing());
    }

    @Test
    public void schoolPickerOpenedFromTheFormDimsBehindItsTownPopup() throws Exception {
        Intent intent = new Intent(app, RegSelectSchoolActivity.class)
                .putExtra("schoolType", "COLLEGE").putExtra("showBaseTitle", true);
        RegSelectSchoolActivity picker = Robolectric.buildActivity(RegSelectSchoolActivity.class, intent).setup().get();

        picker.findViewById(R.id.high_school_town).performClick();
        StartDriver.pump(2000);
        assertTrue(picker.getWindow().getAttributes().alpha < 0.6f);
    }

    /** The text of the latest toast, a plain one or the app's own toast view. */
    private static String latestToast() {
        String plain = ShadowToast.getTextOfLatestToast();
        if (plain != null) {
            return plain;
        }
        return ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0)).getText().toString();
    }
}
